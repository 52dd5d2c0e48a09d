/*
 * Stand-in for the platform server that the SDK frame talks to (sign-in check and orders): a small
 * plain server on loopback, started by the tests and by the README's start. It is not the real
 * platform.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformServer {
    public static final int LOGIN_OK = 15;
    public static final int LOGIN_REFUSED = 16;
    public static final int ORDER_OK = 0;
    public static final int ORDER_REFUSED = 21;
    private static final String SIGN_KEY = "platform-stand-in-key";

    private final HttpServer server;
    private final String base;
    private final AtomicInteger orders = new AtomicInteger();

    private PlatformServer(HttpServer server, String base) {
        this.server = server;
        this.base = base;
    }

    /** Starts on this machine's loopback, on the port of base (the app's platform address). */
    public static PlatformServer start(String base) throws IOException {
        int port = URI.create(base).getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final PlatformServer platform = new PlatformServer(http, base);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                platform.handle(exchange);
            }
        });
        http.start();
        return platform;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply;
        String type = "application/json; charset=utf-8";
        try {
            if (path.equals("/checkToken")) {
                reply = checkToken(body).toString();
            } else if (path.equals("/order")) {
                reply = order(new JSONObject(body)).toString();
            } else {
                type = "text/html; charset=utf-8";
                reply = "<html><body><p>" + path + "</p></body></html>";
            }
        } catch (JSONException e) {
            reply = "{\"code\":400,\"message\":\"bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A non-empty uid and token sign in; the data echoes the request's args. */
    private JSONObject checkToken(String args) throws JSONException {
        JSONObject request = new JSONObject(args);
        String uid = request.optString("uid");
        JSONObject data = new JSONObject().put("args", args);
        if (uid.isEmpty() || request.optString("token").isEmpty()) {
            return reply(LOGIN_REFUSED, "账号或令牌无效", data);
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        data.put("timestamp", timestamp)
                .put("sign", md5(uid + timestamp + SIGN_KEY))
                .put("h5Url", base + "/game/index.html");
        return reply(LOGIN_OK, "登录成功", data);
    }

    /** Creates an order for a positive amount (in fen) of a known role; the reply's money is in yuan. */
    private JSONObject order(JSONObject request) throws JSONException {
        int money = request.optInt("money");
        if (money <= 0 || request.optString("roleId").isEmpty()) {
            return reply(ORDER_REFUSED, "订单信息有误", null);
        }
        JSONObject data = new JSONObject()
                .put("orderId", "QY" + System.currentTimeMillis() + orders.incrementAndGet())
                .put("money", money / 100.0)
                .put("notifyUrl", base + "/notify")
                .put("goodsDesc", request.optString("productName"));
        return reply(ORDER_OK, "下单成功", data);
    }

    private static JSONObject reply(int code, String message, JSONObject data) throws JSONException {
        JSONObject reply = new JSONObject().put("code", code).put("message", message);
        return data == null ? reply : reply.put("data", data);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
