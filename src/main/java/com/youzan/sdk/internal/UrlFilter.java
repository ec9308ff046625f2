package com.youzan.sdk.internal;

import android.net.Uri;

public final class UrlFilter {

    /**
     * True for what is no web page to go back to: a URL whose scheme is not http or https.
     */
    public static boolean isFiltered(String url) {
        String scheme = Uri.parse(url).getScheme();
        return !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }
}
