package com.alsavo.ui.extend;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats an extra field's raw value by the field's type.
 */
public final class DDExtendFieldValueUtils {

    /**
     * A "time" value is Unix seconds written in dateFormat; any other value comes back as it is.
     */
    public static String getValue(String data, String type, String dateFormat) {
        if (data == null) {
            return "";
        }
        if ("time".equals(type) && !TextUtils.isEmpty(dateFormat)) {
            try {
                return new SimpleDateFormat(dateFormat).format(new Date(Long.parseLong(data) * 1000));
            } catch (NumberFormatException e) {
                return data;
            }
        }
        return data;
    }
}
