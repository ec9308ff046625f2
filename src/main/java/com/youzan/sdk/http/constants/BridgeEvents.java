/*
 * Event name constants for the web bridge. As interface fields they are implicitly public static
 * final.
 */
package com.youzan.sdk.http.constants;

public interface BridgeEvents {

    String webReadyEvent = "webReady";

    String returnShareDataEvent = "returnShareData";

    String getUserInfoEvent = "getUserInfo";

    String appWxPayEvent = "appWXPay";

}
