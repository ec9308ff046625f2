/*
 * Builds a URL-encoded form from the parameters in the order they were put, posts it with
 * HttpURLConnection on a new thread, and hands the answer's body to the subclass's parseResponse.
 * The parsed value, or the failure's message, is posted back to the main looper for the callback.
 * Call url and put before post, because the worker thread reads params and url when it runs. The
 * params map and responseHeader are shared between the calling thread and the worker thread.
 */
package com.youzan.sdk.http.engine;

import android.os.Handler;
import android.os.Looper;

import com.youzan.sdk.YouzanException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A form POST run on a background thread. A 2xx JSON answer goes through parseResponse; its result,
 * or the error, reaches the OnQuery on the main thread.
 */
public abstract class BaseRequest {

    /**
     * A LinkedHashMap keeps put order, so the form lists keys in that order. Putting a key again
     * replaces its value but keeps the key in its first place.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private String url;
    /**
     * Null until an answer arrives. Execute sets it before the status check, so the headers of a
     * non-2xx answer are kept too.
     */
    private Map<String, List<String>> responseHeader;

    public BaseRequest url(String url) {
        this.url = url;
        return this;
    }

    public BaseRequest put(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * The last answer's header fields.
     */
    public Map<String, List<String>> getResponseHeader() {
        return responseHeader;
    }

    /**
     * The returned value goes to onSuccess as it is. A YouzanException or JSONException thrown
     * here goes to onFailed with that exception's message.
     */
    protected abstract Object parseResponse(JSONObject json) throws YouzanException, JSONException;

    public void post(final OnQuery callback) {
        // The Handler is bound to the main looper, so both callbacks run on the main thread
        // whatever thread called post.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    // Execute blocks on the network. A body that is not a JSON object, such as the
                    // empty string, makes the JSONObject constructor throw JSONException.
                    final Object data = parseResponse(new JSONObject(execute()));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                } catch (IOException | JSONException | YouzanException e) {
                    // Only the message is kept. A 404, for example, reaches onFailed as "HTTP 404:
                    // " followed by the error body.
                    final QueryError error = new QueryError(e.getMessage());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(error);
                        }
                    });
                }
            }
        }.start();
    }

    private String execute() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as empty, so put("a", null) gives "a=".
            String value = param.getValue() == null ? "" : param.getValue();
            // URLEncoder form-encodes both sides. For example, put("name", "Lin Li") becomes
            // "name=Lin+Li", and "&" becomes "%26".
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Getting the response code completes the request and reads the status line.
            int code = conn.getResponseCode();
            responseHeader = conn.getHeaderFields();
            // Integer division groups statuses by hundreds. 204 / 100 = 2 passes, while 302 / 100
            // = 3 and 404 / 100 = 4 throw.
            if (code / 100 != 2) {
                // getErrorStream can be null when there is no error body; read then gives "".
                throw new IOException("HTTP " + code + ": " + read(conn.getErrorStream()));
            }
            return read(conn.getInputStream());
        } finally {
            // Runs on both the returning and the throwing paths.
            conn.disconnect();
        }
    }

    /**
     * Reads the whole stream into memory, closes it and decodes the bytes as UTF-8. A null stream
     * gives "".
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end. Only the n bytes just read are copied, because the buffer
        // may be only partly filled.
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
