package com.youzan.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class Utils {

    /**
     * A weixin:// URL is WeChat's WAP pay: it returns true so the WebView doesn't load it, and
     * with open and an activity, hands the URL to WeChat. Any other URL gives false.
     */
    public static boolean dealWAPWxPay(Activity activity, String url, boolean open) {
        if (!url.startsWith("weixin://")) {
            return false;
        }
        if (open && activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                YouzanLog.w("no app opens " + url);
            }
        }
        return true;
    }
}
