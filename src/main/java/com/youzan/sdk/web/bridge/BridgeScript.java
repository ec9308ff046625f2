package com.youzan.sdk.web.bridge;

/**
 * The script that defines window.YouzanJSBridge in the page: call(method, params) sends one
 * prompt() message that BridgeMessageParser reads; on(event, handler) and trigger(event) run the
 * page's handlers for an event.
 */
public class BridgeScript {

    private static final String script = "javascript:(function(){"
            + "if(window.YouzanJSBridge)return;"
            + "var handlers={};"
            + "window.YouzanJSBridge={"
            + "call:function(method,params){"
            + "return prompt(JSON.stringify({method:method,params:params}));},"
            + "on:function(event,handler){(handlers[event]=handlers[event]||[]).push(handler);},"
            + "trigger:function(event,data){var list=handlers[event]||[];"
            + "for(var i=0;i<list.length;i++){list[i](data);}}"
            + "};})()";

    public String getScript() {
        return script;
    }
}
