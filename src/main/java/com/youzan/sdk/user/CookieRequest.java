/*
 * A request whose parsed result is the session cookie taken from the response headers. The JSON
 * body is ignored, so a successful query hands the callback's onSuccess a String.
 */
package com.youzan.sdk.user;

import com.youzan.sdk.YouzanException;
import com.youzan.sdk.http.engine.BaseRequest;
import com.youzan.sdk.internal.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

final class CookieRequest extends BaseRequest{

    @Override
    protected Object parseResponse(JSONObject json) throws YouzanException, JSONException {
        return parseCookie(json);
    }

    protected String parseCookie( JSONObject json) throws YouzanException, JSONException {
        return SessionStore.extractCookie(getResponseHeader());
    }
}
