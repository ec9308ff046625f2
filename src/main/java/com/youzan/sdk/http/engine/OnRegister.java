/*
 * A callback for a registration that succeeds or fails.
 */
package com.youzan.sdk.http.engine;

public interface OnRegister {

    void onSuccess();

    void onFailed(QueryError error);
}
