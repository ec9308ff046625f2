package com.youzan.sdk.user;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the union site, which can't be had here: an HTTPS server on 127.0.0.1:443 that
 * answers POST /v2/buyer/kdtunion/index.json. A form with a user_id opens a new session for that
 * user and answers 200 with JSON and a session cookie; one with no user_id gets 400 and a JSON
 * error. Its key is the trust store that the build makes with keytool (see pom.xml).
 */
public class UnionSiteStub {

    public static final String COOKIE_NAME = "KDTSESSIONID";

    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private HttpsServer server;

    public void start() throws Exception {
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v2/buyer/kdtunion/index.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = parseForm(exchange.getRequestBody());
                String userId = form.get("user_id");
                if (userId == null || userId.isEmpty()) {
                    answer(exchange, 400, "{\"code\":400,\"msg\":\"user_id is required\"}");
                    return;
                }
                String session = UUID.randomUUID().toString().replace("-", "");
                sessions.put(userId, session);
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE_NAME + "=" + session + "; Path=/");
                answer(exchange, 200, "{\"code\":0,\"user_id\":" + JSONObject.quote(userId) + "}");
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The session id last opened for this user, or null.
     */
    public String sessionOf(String userId) {
        return sessions.get(userId);
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
