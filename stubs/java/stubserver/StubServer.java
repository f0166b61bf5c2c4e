// A stand-in for the app's two back-end servers, the ads-config server (addmob_admin/api.php) and
// the app's own server (login, wallet, recharge and payment pages), serving on 127.0.0.1. It is
// for tests and manual runs only; see stubs/README.md. Every answer is computed from
// stub-server.json (a classpath resource) and from the users and orders this server keeps.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern FIELD_NAME =
            Pattern.compile("(?i)content-disposition:[^\r\n]*\\bname=\"([^\"]*)\"");

    private static final class User {
        final String phone;
        final String token = UUID.randomUUID().toString();
        int coins;
        User(String phone, int coins) { this.phone = phone; this.coins = coins; }
    }

    private static final class Order {
        final int id;
        final int amount;
        final User user;
        String status = "0";
        boolean credited;
        Order(int id, int amount, User user) { this.id = id; this.amount = amount; this.user = user; }
    }

    private record Reply(int code, String type, String body) {}

    private final JsonObject ads;
    private final Map<String, Integer> seededCoins = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Integer, Order> orders = new HashMap<>();
    private int nextOrderId = 1;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StubServer(int port) throws IOException {
        JsonObject data;
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server.json")) {
            if (in == null) throw new IOException("stub-server.json is not on the classpath");
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        ads = data.getAsJsonObject("ads");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            seededCoins.put(u.get("phone_no").getAsString(), u.get("wallet_coins").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Test hook for the billing stand-in: "1" = paid (credits the amount once), "2" = failed. */
    public synchronized void setOrderStatus(int orderId, String status) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderId);
        if (!"1".equals(status) && !"2".equals(status)) throw new IllegalArgumentException("status must be \"1\" or \"2\"");
        o.status = status;
        if (status.equals("1") && !o.credited) {
            o.credited = true;
            o.user.coins += o.amount;
        }
    }

    /** Test hook: the configs by package, as the ads-config server serves them, to change or remove. */
    public JsonObject adsConfigs() {
        return ads;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server running at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Map<String, String> form = form(ex);
            r = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("Authorization"), form);
        } catch (RuntimeException e) {
            r = json(500, obj("success", 0, "message", e.toString()));
        }
        byte[] bytes = r.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.code(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private synchronized Reply route(String method, String path, String auth, Map<String, String> form) {
        boolean post = method.equals("POST");
        switch (path) {
            case "/addmob_admin/api.php": {
                if (!post) return json(405, obj("success", 0, "message", "method not allowed"));
                JsonElement config = ads.get(String.valueOf(form.get("package_name")));
                return config == null ? json(404, obj("success", 0, "message", "unknown package")) : json(200, config);
            }
            case "/api/login": {
                if (!post) return json(405, obj("success", 0, "message", "method not allowed"));
                String phone = form.get("phone_no");
                if (phone == null || phone.isBlank()) return json(400, obj("success", 0, "message", "phone_no is required"));
                User u = usersByPhone.get(phone);
                boolean isNew = u == null;
                if (isNew) {
                    u = new User(phone, seededCoins.getOrDefault(phone, 0));
                    usersByPhone.put(phone, u);
                    usersByToken.put(u.token, u);
                }
                return json(200, obj("success", 1, "message", isNew ? "registered" : "logged in",
                        "data", obj("token", u.token, "phone_no", u.phone)));
            }
            case "/api/balance": case "/api/spend": case "/api/recharge": case "/api/checkrecharge":
                return wallet(path.substring(5), post, auth, form);
            default:
                if (path.startsWith("/pay/") && method.equals("GET")) return payPage(number(path.substring(5)));
                return json(404, obj("success", 0, "message", "not found"));
        }
    }

    private Reply wallet(String call, boolean post, String auth, Map<String, String> form) {
        User u = auth == null ? null : usersByToken.get(auth);
        if (u == null) return json(401, obj("success", 0, "message", "unauthorized"));
        if (call.equals("balance") == post) return json(405, obj("success", "0", "message", "method not allowed"));
        if (call.equals("balance")) return json(200, obj("success", "1", "wallet_coins", String.valueOf(u.coins)));
        if (call.equals("spend")) {
            Integer coins = number(form.get("wallet_coins"));
            if (coins == null) return json(400, obj("success", "0", "message", "wallet_coins must be a whole number"));
            if (u.coins < coins) return json(400, obj("success", "0", "message", "not enough coins"));
            u.coins -= coins;
            return json(200, obj("success", "1", "wallet_coins", String.valueOf(u.coins)));
        }
        if (call.equals("recharge")) {
            Integer amount = number(form.get("amount"));
            if (amount == null || amount == 0) return json(400, obj("success", "0", "message", "amount must be a positive whole number"));
            Order o = new Order(nextOrderId++, amount, u);
            orders.put(o.id, o);
            return json(200, obj("success", "1", "order_id", o.id, "link", baseUrl() + "pay/" + o.id));
        }
        Integer id = number(form.get("order_id"));
        Order o = id == null ? null : orders.get(id);
        if (o == null || o.user != u) return json(404, obj("success", "0", "message", "unknown order"));
        return json(200, obj("success", o.status));
    }

    private Reply payPage(Integer id) {
        Order o = id == null ? null : orders.get(id);
        if (o == null) return new Reply(404, "text/plain; charset=utf-8", "unknown order\n");
        String state = o.status.equals("1") ? "paid" : o.status.equals("2") ? "failed" : "unpaid";
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<title>Order " + o.id + "</title></head><body>\n<h1>Stand-in payment page</h1>\n"
                + "<p>Order: " + o.id + "</p>\n<p>Amount: " + o.amount + "</p>\n"
                + "<p>Status: " + state + " (" + o.status + ")</p>\n</body></html>\n");
    }

    /** Reads the fields of a multipart/form-data body; other bodies give no fields. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return fields;
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int blank = part.indexOf("\r\n\r\n");
            if (blank < 0) continue;
            Matcher m = FIELD_NAME.matcher(part.substring(0, blank));
            if (!m.find()) continue;
            String value = part.substring(blank + 4);
            fields.put(m.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
        }
        return fields;
    }

    /** A non-negative whole number, or null. */
    private static Integer number(String s) {
        if (s == null || !s.trim().matches("\\d{1,9}")) return null;
        return Integer.valueOf(s.trim());
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement e) o.add(key, e);
            else if (v instanceof Number n) o.addProperty(key, n);
            else o.addProperty(key, String.valueOf(v));
        }
        return o;
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body));
    }
}
