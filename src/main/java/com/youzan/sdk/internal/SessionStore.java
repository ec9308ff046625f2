package com.youzan.sdk.internal;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.youzan.sdk.YouzanException;
import com.youzan.sdk.http.constants.ApiConstants;

import java.util.List;
import java.util.Map;

/**
 * The union site's session, kept in the WebView's CookieManager.
 */
public final class SessionStore {

    public static void init(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public static void clear() {
        CookieManager.getInstance().removeSessionCookies(null);
    }

    /**
     * The answer's Set-Cookie values, one a line.
     */
    public static String extractCookie(Map<String, List<String>> header) throws YouzanException {
        if (header != null) {
            for (Map.Entry<String, List<String>> field : header.entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(field.getKey()) && !field.getValue().isEmpty()) {
                    return TextUtils.join("\n", field.getValue());
                }
            }
        }
        throw new YouzanException("no session cookie in the answer");
    }

    /**
     * Sets the cookies for the union site, so a WebView that opens it sends the session.
     */
    public static void saveCookie(Context context, String cookie) {
        for (String value : cookie.split("\n")) {
            CookieManager.getInstance().setCookie(ApiConstants.unionIndexUrl, value);
        }
    }
}
