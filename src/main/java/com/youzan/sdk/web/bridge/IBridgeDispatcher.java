package com.youzan.sdk.web.bridge;

/**
 * Runs a call from the page's YouzanJSBridge; the app implements it. Called off the main thread.
 */
public interface IBridgeDispatcher {

    void dispatch(String method, String params);
}
