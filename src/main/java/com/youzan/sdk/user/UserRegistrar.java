/*
 * Registers an app user with the server. register posts the user's profile fields to the union
 * index endpoint, saves the returned cookie through SessionStore, and then notifies the callback.
 * init binds SessionStore to a context, clears it and sets the session's user to null.
 */
package com.youzan.sdk.user;

import android.content.Context;

import com.youzan.sdk.YouzanLog;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.constants.ApiConstants;
import com.youzan.sdk.http.engine.OnQuery;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;
import com.youzan.sdk.internal.SessionStore;

/**
 * SDK 用户注册类，提供用户注册能力.
 */
public final class UserRegistrar {

    public static void init(Context cxt){
        SessionStore.init(cxt);
        SessionStore.clear();
        UserSession.getInstance().setUser(null);
    }

    public static void register(final Context context, final YouzanUser user,
                               final OnRegister callback) {
        // If the context or the user is missing, no request is sent. The callback, if there is
        // one, receives a QueryError; otherwise only a warning is logged.
        if(context != null && user != null){
            new CookieRequest().url(ApiConstants.unionIndexUrl)
                    .put("user_id",user.getUserId())
                    .put("user_name",user.getUserName())
                    .put("telephone",user.getTelephone())
                    .put("avatar",user.getAvatar())
                    .put("gender",user.getGender())
                    .put("nick_name",user.getNickName())
                    .put("customer_type",user.getCustomerType())
                    .post(new OnQuery(){
                        @Override
                        public void onSuccess(Object data) {
                            // The cast relies on CookieRequest returning the cookie string from
                            // parseResponse.
                            handleCookie((String) data);
                        }

                        @Override
                        public void onFailed(QueryError error) {
                            // Failures are logged even when there is no callback to report them
                            // to.
                            YouzanLog.e(error.getMsg());
                            if (callback != null){
                                callback.onFailed(error);
                            }
                        }

                        public void handleCookie(String data) {
                            // The cookie is saved before onSuccess runs, so the callback already
                            // sees the stored session.
                            SessionStore.saveCookie(context,data);
                            if(callback != null){
                                callback.onSuccess();
                            }else {
                                YouzanLog.i("register youzan user callback is null");
                            }
                        }
                    });
        }else if(callback != null){
            callback.onFailed(new QueryError("initialize failed"));
        }else {
            YouzanLog.w("http query params is wrong");
        }

    }

}
