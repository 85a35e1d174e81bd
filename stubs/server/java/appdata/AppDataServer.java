// Stand-in for the app-data server (POST /CommonAPI/api/appData/): answers getAppInfo from apps.json.
package appdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves on a free loopback port. The app reaches it through the JVM's http.proxyHost and
 * http.proxyPort, which {@link #start()} points here, so the app's own URL stays as it is.
 */
public class AppDataServer {
    private final HttpServer server;
    private final JSONObject apps;

    public AppDataServer() throws IOException, JSONException {
        try (InputStream in = AppDataServer.class.getResourceAsStream("/apps.json")) {
            apps = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/CommonAPI/api/appData/", this::handle);
    }

    /** Starts serving and routes the JVM's plain-http traffic to this server. */
    public AppDataServer start() {
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    /** Stops serving and clears the proxy properties, so later plain-http traffic is not sent to a dead port. */
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JSONObject answer = new JSONObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                answer.put("status", 405).put("message", "POST only");
            } else {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String packageName = request.optJSONObject("param") == null ? "" : request.getJSONObject("param").optString("package_name");
                if (!"getAppInfo".equals(request.optString("name"))) {
                    answer.put("status", 400).put("message", "unknown request " + request.optString("name"));
                } else if (!apps.has(packageName)) {
                    answer.put("status", 404).put("message", "unknown package " + packageName);
                } else {
                    answer.put("status", 200).put("result", new JSONArray().put(apps.getJSONObject(packageName)));
                }
            }
        } catch (JSONException e) {
            code = 400;
            answer = new JSONObject();
            try {
                answer.put("status", 400).put("message", "bad JSON");
            } catch (JSONException ignored) {
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
