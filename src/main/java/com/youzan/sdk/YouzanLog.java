/*
 * Wrappers that send a message to Android's log at error, info or warning level.
 */
package com.youzan.sdk;

import android.util.Log;

/**
 * The SDK's log, under the tag "YzSDK".
 */
public final class YouzanLog {

    /**
     * One shared tag, so the SDK's lines can be filtered together.
     */
    private static final String TAG = "YzSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
