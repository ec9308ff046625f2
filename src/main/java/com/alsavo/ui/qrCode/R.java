package com.alsavo.ui.qrCode;

public final class R {
    public static final class color {
        public static final int clarity = 0x7f060037;
        public static final int header_border = 0x7f060036;
        public static final int link_text = 0x7f060034;
        public static final int possible_result_points;
        public static final int result_label = 0x7f060033;
        public static final int result_view;
        public static final int save_text = 0x7f060035;
        public static final int transparent = 0x7f060013;
        public static final int viewfinder_bottom;
        public static final int viewfinder_frame;
        public static final int viewfinder_laser;
        public static final int viewfinder_mask;
        public static final int viewfinder_white;
        public static final int viewfinder_yellow;

        static {
            possible_result_points = 0x7f060032;
            result_view = 0x7f060031;
            viewfinder_bottom = 0x7f06002e;
            viewfinder_frame = 0x7f06002b;
            viewfinder_laser = 0x7f06002c;
            viewfinder_mask = 0x7f06002d;
            viewfinder_white = 0x7f060030;
            viewfinder_yellow = 0x7f06002f;
        }
    }

    public static final class drawable {
        public static final int actionbar_back = 0x7f020000;
        public static final int dd_list_item_selector = 0x7f020078;
        public static final int dd_qrscan_result_touxiang_2x = 0x7f0200d9;
        public static final int dialog_corner = 0x7f02012e;
        public static final int header_shape = 0x7f02013b;
        public static final int ic_launcher = 0x7f02013c;
        public static final int save_selector = 0x7f020184;
    }

    public static final class id {
        public static final int add_connect_laytout;
        public static final int auto_focus;
        public static final int back_layout;
        public static final int button_openAlbum;
        public static final int cancle;
        public static final int card_layout;
        public static final int decode;
        public static final int decode_failed;
        public static final int decode_succeeded;
        public static final int encode_failed = 0x7f0b005b;
        public static final int encode_succeeded = 0x7f0b005c;
        public static final int launch_product_query;
        public static final int preview_view;
        public static final int qrscan_title;
        public static final int quit;
        public static final int restart_preview;
        public static final int result_address_layout;
        public static final int result_content_layout;
        public static final int result_email_layout;
        public static final int result_info_layout = 0x7f0b0074;
        public static final int result_note_layout;
        public static final int result_org_layout;
        public static final int result_phone_layout;
        public static final int result_title;
        public static final int result_url_layout;
        public static final int return_scan_result;
        public static final int search_book_contents_failed = 0x7f0b0061;
        public static final int search_book_contents_succeeded = 0x7f0b0062;
        public static final int sure;
        public static final int textView1 = 0x7f0b013d;
        public static final int textview_title;
        public static final int tv_number = 0x7f0b013e;
        public static final int tv_scan_result;
        public static final int user_info_address;
        public static final int user_info_email;
        public static final int user_info_name;
        public static final int user_info_note;
        public static final int user_info_org;
        public static final int user_info_phone;
        public static final int user_info_url;
        public static final int viewfinderView;

        static {
            add_connect_laytout = 0x7f0b0082;
            auto_focus = 0x7f0b0057;
            back_layout = 0x7f0b029f;
            button_openAlbum = 0x7f0b02a1;
            cancle = 0x7f0b013f;
            card_layout = 0x7f0b0073;
            decode = 0x7f0b0058;
            decode_failed = 0x7f0b0059;
            decode_succeeded = 0x7f0b005a;
            launch_product_query = 0x7f0b005d;
            preview_view = 0x7f0b0064;
            qrscan_title = 0x7f0b0063;
            quit = 0x7f0b005e;
            restart_preview = 0x7f0b005f;
            result_address_layout = 0x7f0b0078;
            result_content_layout = 0x7f0b0071;
            result_email_layout = 0x7f0b007a;
            result_note_layout = 0x7f0b0080;
            result_org_layout = 0x7f0b007c;
            result_phone_layout = 0x7f0b0076;
            result_title = 0x7f0b0070;
            result_url_layout = 0x7f0b007e;
            return_scan_result = 0x7f0b0060;
            sure = 0x7f0b0140;
            textview_title = 0x7f0b02a0;
            tv_scan_result = 0x7f0b0072;
            user_info_address = 0x7f0b0079;
            user_info_email = 0x7f0b007b;
            user_info_name = 0x7f0b0075;
            user_info_note = 0x7f0b0081;
            user_info_org = 0x7f0b007d;
            user_info_phone = 0x7f0b0077;
            user_info_url = 0x7f0b007f;
            viewfinderView = 0x7f0b0065;
        }
    }

    public static final class layout {
        public static final int activity_capture;
        public static final int activity_result;
        public static final int dialog_add_connect;
        public static final int result_line = 0x7f030098;
        public static final int view_qrcode_actionbar = 0x7f0300df;

        static {
            activity_capture = 0x7f030000;
            activity_result = 0x7f030002;
            dialog_add_connect = 0x7f030062;
        }
    }

    public static final class raw {
        public static final int beep;

        static {
            beep = 0x7f050000;
        }
    }

    public static final class string {
        public static final int result_content = 0x7f08009d;
        public static final int user_addresses = 0x7f08009f;
        public static final int user_emails = 0x7f0800a0;
        public static final int user_note = 0x7f0800a3;
        public static final int user_org = 0x7f0800a1;
        public static final int user_phones = 0x7f08009e;
        public static final int user_save = 0x7f0800a4;
        public static final int user_url = 0x7f0800a2;
    }

    public static final class style {
        public static final int MyDialog;

        static {
            MyDialog = 0x7f090020;
        }
    }
}
