/*
 * Holds the API method names and fixed strings the SDK sends or loads. As interface fields they
 * are implicitly public static final compile-time constants.
 */
package com.youzan.sdk.http.constants;

public interface ApiConstants {

    // API：获取标签信息
    String tagsGet = "kdt.itemcategories.tags.get";

    // API：标签列表
    String tagsGetPage = "kdt.itemcategories.tags.getpage";

    // API：创建支付单
    String weixinPrepay = "kdtpartner.pay.weixin.prepayV2";

    // API：获取商品
    String itemGet = "kdt.item.get";

    // API：获取商品列表（在售）
    String onsaleGet = "kdt.items.onsale.get";

    // API：获取商品列表（库存）
    String inventoryGet = "kdt.items.inventory.get";

    // API：获取订单信息
    String tradeGet = "kdt.trade.get";

    /**
     * UserRegistrar posts the user's profile fields to this endpoint, and the registration cookie
     * is read from the response headers.
     */
    String unionIndexUrl = "https://wap.mall-union.example/v2/buyer/kdtunion/index.json";

    String shareJsBridgeScript = "javascript:window.YouzanJSBridge.trigger('share')";

    /**
     * Same text as the default ready script that YouzanChromeClient loads after injecting the
     * bridge.
     */
    String jsBridgeReadyScript = "javascript:var isReadyForYouZanJSBridge='2.0'";
}
