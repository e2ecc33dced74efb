// Stand-in for the app's backend, used by the launcher and the tests: in-memory state per install id,
// real logic. POST /api/<path> + JSON body + X-Install-Id -> HTTP 200 {"code":0,"msg":"ok","data":..}.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Acct> accts = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    private static class Fail extends RuntimeException { final int code; Fail(int c, String m) { super(m); code = c; } }

    private static class Acct { // the non-transient fields are the user JSON
        String openid, visitorName, nickname; long wzShortAccountId; String wzAccountId, headimgurl, city;
        transient String alipay; transient double balance; transient JsonArray log = new JsonArray();
        transient Map<String, JsonArray> tasks = new LinkedHashMap<>();
        Acct(int n) { wzAccountId = "wz" + n; wzShortAccountId = 100000 + n; visitorName = "Visitor" + wzShortAccountId; }
    }

    private BackendServer(String raw) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        data = G.fromJson(raw.replace("${base}", baseUrl()), JsonObject.class);
        http.createContext("/api/", ex -> {
            JsonObject out;
            try { out = call(ex); } catch (Fail f) { out = obj("code", f.code, "msg", f.getMessage()); }
            catch (RuntimeException e) { out = obj("code", 500, "msg", String.valueOf(e)); }
            send(ex, "application/json", G.toJson(out));
        });
        http.createContext("/payout", ex -> send(ex, "text/html", "<html><body><h1>Payout</h1></body></html>"));
        http.start();
    }

    public static BackendServer start() throws IOException {
        return new BackendServer(Files.readString(Path.of("stubs/server/cloud_config.json")));
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public synchronized List<JsonObject> reports() { return new ArrayList<>(reports); }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] b = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private JsonObject call(HttpExchange ex) throws IOException {
        String id = ex.getRequestHeaders().getFirst("X-Install-Id");
        if (id == null || id.isBlank()) throw new Fail(401, "missing install id");
        if (!"POST".equals(ex.getRequestMethod())) throw new Fail(404, "not found");
        String s = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        JsonObject b = null;
        try { b = s.isBlank() ? new JsonObject() : G.fromJson(s, JsonObject.class); } catch (Exception e) { }
        if (b == null) throw new Fail(400, "malformed body");
        synchronized (this) { // obj() copies: no live state leaves the lock
            return obj("code", 0, "msg", "ok", "data", handle(ex.getRequestURI().getPath().substring(5), id, b));
        }
    }

    private JsonElement handle(String path, String id, JsonObject b) {
        Acct a = accts.computeIfAbsent(id, k -> new Acct(accts.size() + 1));
        switch (path) {
            case "auth/wx-login":
                String c = need(b, "code");
                a.openid = "o_" + c;
                a.nickname = "WeChat " + c;
                a.headimgurl = baseUrl() + "avatar/" + a.wzAccountId + ".png";
                return G.toJsonTree(a);
            case "auth/logout":
                if (a.openid == null) throw new Fail(1002, "not logged in");
                a.openid = a.nickname = a.headimgurl = null;
                return null;
            case "auth/alipay-check":
                if (a.alipay == null) throw new Fail(1003, "alipay not authorized");
                return null;
            case "auth/alipay": a.alipay = need(b, "authCode"); return null;
            case "product/tasks":
                return a.tasks.computeIfAbsent(need(b, "itemCode"), ic -> {
                    JsonArray l = new JsonArray();
                    for (int i = 1; i <= 3; i++) l.add(obj("taskId", ic + "-" + i, "itemCode", ic, "title", "Task " + i, "done", false));
                    return l;
                });
            case "product/tasks/all":
                JsonArray all = new JsonArray();
                a.tasks.values().forEach(all::addAll);
                return all;
            case "product/asset-log": return a.log;
            case "product/ecpm": need(b, "ecpm", false); return report(b, id, "ecpm");
            case "product/debug-mode": return report(b, id, "debug");
            case "product/cloud-config":
                String k = str(b, "key");
                JsonElement l = k == null ? null : data.getAsJsonObject("configs").get(k);
                if (l == null) throw new Fail(1004, "no config");
                return l;
            case "account/reward":
                double amt = r2(need(b, "ecpm", true) / 10);
                a.balance = r2(a.balance + amt);
                return obj("amount", amt, "assetVal", a.balance);
            case "account/asset": return obj("assetVal", a.balance);
            case "account/task-report":
                for (JsonElement t : a.tasks.getOrDefault(str(b, "itemCode"), new JsonArray()))
                    if (!t.getAsJsonObject().get("done").getAsBoolean()) { t.getAsJsonObject().addProperty("done", true); return null; }
                throw new Fail(1005, "no open task");
            case "account/info": return G.toJsonTree(a);
            case "withdrawal/apply":
                double amount = need(b, "amount", true);
                double ded = Objects.requireNonNullElse(num(b, "assetDeduction"), amount);
                if (ded < 0) throw new Fail(1001, "bad assetDeduction");
                if (ded > a.balance) throw new Fail(2001, "insufficient balance");
                a.balance = r2(a.balance - ded);
                String wx = str(b, "isWx");
                a.log.add(obj("amount", amount, "withdrawCode", str(b, "withdrawCode"),
                        "channel", "true".equals(wx) || "1".equals(wx) ? "wx" : "alipay", "createTime", System.currentTimeMillis()));
                return null;
            case "withdrawal/tasks":
                String wc = str(b, "withdrawCode");
                JsonArray r = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("withdrawalTiers"))
                    if (wc == null || wc.equals(str(t.getAsJsonObject(), "withdrawCode"))) r.add(t);
                return r;
            default: throw new Fail(404, "not found");
        }
    }

    private JsonElement report(JsonObject b, String id, String kind) {
        b.addProperty("installId", id); b.addProperty("kind", kind); reports.add(b); return null;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    private static double r2(double x) { return BigDecimal.valueOf(x).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    private static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String need(JsonObject b, String k) {
        String s = str(b, k);
        if (s == null || s.isBlank()) throw new Fail(1001, "empty " + k);
        return s;
    }

    // a JSON number or numeric string; null when absent
    private static Double num(JsonObject b, String k) {
        if (b.get(k) == null || b.get(k).isJsonNull()) return null;
        try { double d = Double.parseDouble(str(b, k).trim()); if (Double.isFinite(d)) return d; } catch (Exception e) { }
        throw new Fail(1001, "bad " + k);
    }

    private static double need(JsonObject b, String k, boolean positive) {
        Double d = num(b, k);
        if (d == null || positive && d <= 0) throw new Fail(1001, "bad " + k);
        return d;
    }
}
