/*
 * A chrome client that injects the bridge script into each page as it loads and turns prompt calls
 * from that script into dispatcher calls. onProgressChanged tracks an injected flag for each load:
 * progress at or under 25 clears it, and the next report above 25 loads the script and then a
 * ready marker. onJsPrompt passes messages that BridgeMessageParser accepts to the dispatcher on a
 * new thread. It answers the prompt at once with a fixed success JSON. The setters can replace the
 * default script and the ready content.
 */
package com.youzan.sdk.web.plugin;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.youzan.sdk.YouzanLog;
import com.youzan.sdk.web.bridge.BridgeMessageParser;
import com.youzan.sdk.web.bridge.BridgeScript;
import com.youzan.sdk.web.bridge.IBridgeDispatcher;

/**
 * try to inject JS bridge code into WebView for methods
 * callback.
 */
public class YouzanChromeClient extends WebChromeClient {

    private static final String jsReadyScript = "javascript:var isReadyForYouZanJSBridge='2.0'";
    private IBridgeDispatcher dispatcher;
    /**
     * Defaults to true. When it is false, onProgressChanged neither injects nor clears the
     * injected flag.
     */
    private boolean injectEnabled = true;
    /**
     * Records whether the script has been loaded for the current page load. It is cleared when
     * progress is low.
     */
    private boolean injected;
    private String jsReadyContent;
    private String injectString;

    public String getSetJsReadyContent() {
        return jsReadyContent;
    }

    public void setSetJsReadyContent(String setJsReadyContent) {
        this.jsReadyContent = setJsReadyContent;
    }

    public IBridgeDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public void setDispatcher(IBridgeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public String getInjectString() {
        return this.injectString;
    }

    public void setInjectString(String inject) {
        this.injectString = inject;
    }

    public void enableInjected(boolean enable) {
        injectEnabled = enable;
    }

    public boolean isEnableInjected() {
        return injectEnabled;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize,
                                        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Every quota request is answered with 5 MB (5 * 1024 * 1024 = 5242880 bytes), whatever
        // the estimated size.
        quotaUpdater.updateQuota(5 * 1024 * 1024);
    }

    @Override
    public void onProgressChanged(WebView webview, int newProgress) {
        if (isEnableInjected()) {
            // For example, progress 10 clears the flag, 40 injects once, and 70 and 100 do
            // nothing. A load whose first report is already past 25 still injects on that report.
            if (newProgress <= 25) {
                injected = false;
            } else if (!injected) {
                startInject(webview);
            }

            if (newProgress > 80 && !injected) {
                startInject(webview);
            }
        }
        super.onProgressChanged(webview, newProgress);
    }

    private void startInject(WebView web) {
        // This is set before the null check, so a null view still counts as injected for this
        // load.
        injected = true;
        if (web != null) {
            String injectedJs = getInjectString();
            if (TextUtils.isEmpty(injectedJs)) {
                // An empty or null custom script falls back to the generated bridge script.
                injectedJs = new BridgeScript().getScript();
            }
            web.loadUrl(injectedJs);
            if (TextUtils.isEmpty(getSetJsReadyContent())) {
                setSetJsReadyContent(jsReadyScript);
            }
            // Runs after the bridge script. When no custom content was set, the default ready
            // script is stored and reused on later loads.
            web.loadUrl(getSetJsReadyContent());
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        boolean bRet;
        if (dealJsPromptMessage(message)) {
            // Because dispatch runs on another thread, the prompt is answered before dispatch
            // ends. The page learns only that the message was accepted.
            result.confirm("{\"code\": 200, \"result\":\"\"}");
            bRet = true;
        } else {
            // Invalid messages, and any message that arrives while no dispatcher is set, get the
            // default prompt handling.
            bRet = super.onJsPrompt(view, url, message, defaultValue, result);
        }
        return bRet;
    }

    private boolean dealJsPromptMessage(final String message) {

        if (getDispatcher() != null) {
            final BridgeMessageParser parser = new BridgeMessageParser(message);
            if (parser.isValid()) {
                // A new thread for each message keeps the WebView callback from waiting on
                // dispatch. Dispatch therefore runs off the calling thread, with no set order
                // between messages.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        getDispatcher().dispatch(parser.getMethod(), parser.getParams());
                    }
                };
                thread.start();
                return true;
            }
        } else {
            YouzanLog.w("Dispatcher is Null");
        }
        return false;
    }
}
