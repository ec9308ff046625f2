package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.youzan.sdk.http.constants.ApiConstants;
import com.youzan.sdk.web.bridge.BridgeScript;
import com.youzan.sdk.web.bridge.IBridgeDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {

    private Activity activity;
    private final List<String> loaded = new ArrayList<String>();
    private WebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records every loadUrl before the real load, so the test sees exactly which scripts the
        // client injected.
        webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
                super.loadUrl(url);
            }
        };
        activity.setContentView(webView);
    }

    @Test
    public void injectsBridgeThenReadyScriptOnceALoad() {
        YouzanChromeClient client = new YouzanChromeClient();
        webView.setWebChromeClient(client);
        List<String> once = Arrays.asList(new BridgeScript().getScript(), ApiConstants.jsBridgeReadyScript);

        // One rising run from 10 to 100 is one page load, and each script is loaded once.
        for (int progress : new int[]{10, 30, 90, 100}) {
            client.onProgressChanged(webView, progress);
        }
        assertEquals(once, loaded);
        // Progress falling from 100 back to 20 starts a new load, so both scripts are injected
        // again by 60.
        client.onProgressChanged(webView, 20);
        client.onProgressChanged(webView, 60);
        assertEquals(4, loaded.size());
        assertEquals(once, loaded.subList(2, 4));

        // With injection off, a new load adds nothing.
        client.enableInjected(false);
        client.onProgressChanged(webView, 10);
        client.onProgressChanged(webView, 60);
        assertEquals(4, loaded.size());
    }

    @Test
    public void bridgeCallsReachTheDispatcher() throws Exception {
        YouzanChromeClient client = new YouzanChromeClient();
        // The dispatcher is called off the main thread, so calls cross through a blocking queue
        // and are polled with a timeout.
        final BlockingQueue<String> calls = new ArrayBlockingQueue<String>(2);
        client.setDispatcher(new IBridgeDispatcher() {
            @Override
            public void dispatch(String method, String params) {
                calls.add(method + " " + params);
            }
        });
        final List<String> confirmed = new ArrayList<String>();
        // The receiver records the text the prompt was answered with, to show the client completed
        // it.
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                confirmed.add(((JsPromptResult) result).getStringResult());
            }
        });

        // what YouzanJSBridge.call('share', {title: 'T'}) sends
        String message = "{\"method\":\"share\",\"params\":{\"title\":\"T\"}}";
        // True means the client handled the prompt itself.
        assertTrue(client.onJsPrompt(webView, "https://shop.example/", message, "", result));
        // The params object arrives as JSON text.
        assertEquals("share {\"title\":\"T\"}", calls.poll(10, TimeUnit.SECONDS));
        // The prompt was answered exactly once.
        assertEquals(1, confirmed.size());

        // Plain prompt text is not JSON, so the client returns false and the WebView handles the
        // prompt as usual.
        assertFalse(client.onJsPrompt(webView, "https://shop.example/", "Your name?", "", result));
        // JSON without a method is not a bridge message.
        assertFalse(client.onJsPrompt(webView, "https://shop.example/", "{\"params\":{}}", "", result));
        // Neither rejected prompt reached the dispatcher.
        assertNull(calls.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void keepsPageStack() {
        YouzanWebClient client = new YouzanWebClient();
        // The test expects a, then null. It expects the redirect step b, the second load of c, and
        // about:blank, whose scheme is not http or https, to add no entries that popLastPageUrl
        // returns.
        client.onPageStarted(webView, "https://shop.example/a", null);
        client.onPageFinished(webView, "https://shop.example/a");
        // a redirect: the second start comes before the first load finished
        client.onPageStarted(webView, "https://shop.example/b", null);
        client.onPageStarted(webView, "https://shop.example/c", null);
        client.onPageFinished(webView, "https://shop.example/c");
        client.onPageStarted(webView, "https://shop.example/c", null);
        client.onPageFinished(webView, "https://shop.example/c");
        client.onPageStarted(webView, "about:blank", null);
        client.onPageFinished(webView, "about:blank");

        assertEquals("https://shop.example/a", client.popLastPageUrl());
        assertNull(client.popLastPageUrl());
    }

    @Test
    public void weixinPayUrlOpensWeChat() {
        YouzanWebClient client = new YouzanWebClient();
        // Without a target activity, the pay URL could not be handed to WeChat.
        client.setTargetActivity(activity);
        String pay = "weixin://wap/pay?prepayid=1";

        // True keeps the WebView from loading the URL. The started intent is ACTION_VIEW with the
        // pay URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, pay));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(pay, started.getDataString());

        // An https URL is left to the WebView, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://shop.example/pay"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
