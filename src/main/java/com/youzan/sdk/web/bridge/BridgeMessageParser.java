package com.youzan.sdk.web.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a prompt message that YouzanJSBridge.call sends: {"method": ..., "params": ...}.
 */
public class BridgeMessageParser {

    private String method;
    private String params;

    public BridgeMessageParser(String message) {
        try {
            JSONObject json = new JSONObject(message);
            Object name = json.opt("method");
            if (name instanceof String && !((String) name).isEmpty()) {
                method = (String) name;
                Object value = json.opt("params");
                params = value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
            }
        } catch (JSONException e) {
            // not a bridge message: isValid stays false
        }
    }

    public boolean isValid() {
        return method != null;
    }

    public String getMethod() {
        return method;
    }

    /**
     * The params as JSON text.
     */
    public String getParams() {
        return params;
    }
}
