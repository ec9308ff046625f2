/*
 * Keeps process-wide SDK settings in a lazily created singleton. init first builds the user agent
 * from the caller's value, then reads the app id and secret from the application's manifest
 * meta-data with the same context. The getters return null until init has set the matching value.
 * isInitialized reports only whether the meta-data lookup succeeded.
 */
package com.youzan.sdk.http.constants;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.youzan.sdk.internal.UserAgentBuilder;

public final class SdkConfig {

    private static final String appIdKey = "YZ_APP_ID";
    private static final String appSecretKey = "YZ_APP_SECRET";

    private static final String userAgentPrefix = "kdtUnion_";

    private static SdkConfig instance;

    private String appId;
    private String appSecret;
    private String userAgent;
    private String fullUserAgent;
    private boolean initialized = false;


    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    /**
     * A null userAgent leaves any earlier user agent in place, while the meta-data is still read
     * again on every call.
     */
    public void init(Context context, String userAgent) {
        setUserAgent(context, userAgent);
        loadMetaData(context);
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getFullUserAgent() {
        return this.fullUserAgent;
    }

    private void setUserAgent(Context context, String userAgent) {
        if (null != userAgent) {
            // The prefix match ignores case, so "KDTUNION_shop" is kept as it is and "shop"
            // becomes "kdtUnion_shop". The full user agent is always built from the prefixed
            // value.
            this.userAgent = userAgent.toLowerCase().startsWith(userAgentPrefix.toLowerCase()) ? userAgent : userAgentPrefix + userAgent;
            this.fullUserAgent = UserAgentBuilder.build(context, this.userAgent);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    private void loadMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An app without any meta-data gets null values, as for an absent key.
            if (metaData == null) {
                metaData = Bundle.EMPTY;
            }
            this.appId = metaData.getString(appIdKey);
            this.appSecret = metaData.getString(appSecretKey);
            // This is set even when either key is missing, so a true isInitialized does not
            // promise a non-null appId or appSecret.
            this.initialized = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This is reached when the package cannot be found. appId and appSecret then keep
            // whatever values they held before.
            this.initialized = false;
            Log.e("YzSDK", "Cannot find YouZan app id & key");
        }
    }
}
