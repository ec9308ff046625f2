package com.youzan.sdk.http.engine;

/**
 * A request's answer, on the main thread: the parsed data or the error.
 */
public interface OnQuery {

    void onSuccess(Object data);

    void onFailed(QueryError error);
}
