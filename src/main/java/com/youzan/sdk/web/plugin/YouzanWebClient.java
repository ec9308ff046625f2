/*
 * A web client that keeps its own history of visited URLs in a stack, which popLastPageUrl uses
 * for back navigation. It routes link loads through Utils.dealWAPWxPay with an optional, weakly
 * held activity. onPageStarted pushes each non-empty, unfiltered URL that differs
 * case-insensitively from the top entry. pageStarted tracks whether the current load's URL is on
 * top until onPageFinished clears it.
 */
package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.Utils;
import com.youzan.sdk.internal.UrlFilter;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class YouzanWebClient extends WebViewClient {

    private final Stack<String> pageStack = new Stack<String>();
    private boolean pageStarted = false;
    private WeakReference<Activity> targetActivity;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A start that comes before the previous load finished, such as a redirect, replaces the
        // top entry instead of adding a new one, if that load's URL is the top entry.
        if (pageStarted && pageStack.size() > 0) {
            pageStack.pop();
        }
        recordUrl(url);
        // This is true only when the URL was just pushed or was already on top. An empty or
        // filtered URL leaves it false, so the next start will not pop.
        pageStarted = url != null && url.equalsIgnoreCase(getLastPageUrl());
    }

    private void recordUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(getLastPageUrl()) && !UrlFilter.isFiltered(url)) {
            pageStack.push(url);
        }
    }

    private synchronized String getLastPageUrl() {
        return pageStack.size() > 0 ? pageStack.peek() : null;
    }

    public String popLastPageUrl() {

        String url = null;
        // At least two entries are needed: the current page is discarded, and the one before it is
        // removed and returned. With [a, b, c] it returns b and leaves [a]. With fewer entries it
        // returns null and leaves the stack unchanged.
        if (pageStack.size() >= 2) {
            pageStack.pop();
            url = pageStack.pop();
        }
        return url;
    }

    public void setTargetActivity(Activity activity) {
        // Held weakly so this client does not keep a finished activity alive. getActivity returns
        // null once the activity is collected, or if none was ever set.
        targetActivity = new WeakReference<Activity>(activity);
    }

    protected Activity getActivity() {
        return (targetActivity != null) ? targetActivity.get() : null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Pages starting with "about:" also clear the flag. Once it is cleared, the next start
        // pushes a new entry instead of replacing the top one.
        if (pageStarted || url.startsWith("about:")) {
            pageStarted = false;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // reject pages whose certificate is invalid
        super.onReceivedSslError(view, handler, error);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // for wap wx pay only
        return Utils.dealWAPWxPay(getActivity(), url, true);
    }
}
