package com.youzan.sdk.internal;

import android.content.Context;
import android.webkit.WebSettings;

public final class UserAgentBuilder {

    /**
     * The WebView's default user agent, a space, then the SDK's.
     */
    public static String build(Context context, String userAgent) {
        return WebSettings.getDefaultUserAgent(context) + " " + userAgent;
    }
}
