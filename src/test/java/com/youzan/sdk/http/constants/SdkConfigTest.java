/*
 * Checks that SdkConfig.init reads the app id and secret from the application's manifest
 * meta-data. It also checks that init prefixes the user agent with "kdtUnion_", and that a value
 * already prefixed in another letter case is kept as it is.
 */
package com.youzan.sdk.http.constants;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void initReadsMetaDataAndPrefixesUserAgent() {
        Context context = RuntimeEnvironment.getApplication();
        // as the host app's manifest would give them
        Bundle metaData = new Bundle();
        metaData.putString("YZ_APP_ID", "app-1");
        metaData.putString("YZ_APP_SECRET", "secret-1");
        // Robolectric's shadow package manager lets the test set the meta-data the app would read
        // from its manifest.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;

        // A singleton, so values from init stay on the one instance, and a second init overwrites
        // them.
        SdkConfig config = SdkConfig.getInstance();
        config.init(context, "shop");
        assertTrue(config.isInitialized());
        assertEquals("app-1", config.getAppId());
        assertEquals("secret-1", config.getAppSecret());
        assertEquals("kdtUnion_shop", config.getUserAgent());
        // The full agent is the WebView's default agent, a space, then the SDK's agent.
        assertEquals(WebSettings.getDefaultUserAgent(context) + " kdtUnion_shop", config.getFullUserAgent());

        // "KDTUNION_" counts as the prefix, so no second prefix is added.
        config.init(context, "KDTUNION_shop");
        assertEquals("KDTUNION_shop", config.getUserAgent());
    }
}
