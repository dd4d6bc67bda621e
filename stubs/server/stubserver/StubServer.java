package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's own server (and the partner site's pages it opens), for the tests and the start;
 * runnable alone: java stubserver.StubServer [port]. State lives in memory, seeded from /stubserver/seed.json.
 */
public class StubServer {

    /** The data every answer comes from; tests read it (e.g. state.smsCodes) and set state.updateVersion. */
    public volatile State state;
    /** While set, every request is answered 503, as a server that is down behind its front end (tests set it). */
    public volatile boolean down;
    final Map<String, Action> actions = new HashMap<String, Action>();
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        state = State.seed();
        IndexActions.register(actions);
        UserActions.register(actions);
        ProjectActions.register(actions);
        AccountActions.register(actions);
        MoreActions.register(actions);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        state.baseUrl = "http://127.0.0.1:" + port() + "/";
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a freshly seeded server on the port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return state.baseUrl;
    }

    /** Starts again from the seed data (each test begins from the same state). */
    public void reseed() {
        State fresh = State.seed();
        fresh.baseUrl = state.baseUrl;
        state = fresh;
        down = false;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("[stub] server stand-in at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equals(ex.getRequestMethod());
            if (down) send(ex, 503, "text/plain", "server down".getBytes(StandardCharsets.UTF_8));
            else if (post && path.startsWith("/android_api/")) api(ex, path.substring("/android_api/".length()));
            else if (post && (path.equals("/account.asp") || path.equals("/more.asp"))) asp(ex, path.substring(1));
            else if ("GET".equals(ex.getRequestMethod())) {
                System.out.println("[stub] GET " + ex.getRequestURI());
                Pages.serve(this, ex, path, form(ex.getRequestURI().getRawQuery()));
            } else send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The /android_api protocol: plain form -> {code, resultMsg, resultData}. */
    private void api(HttpExchange ex, String name) throws IOException {
        Map<String, String> form = form(body(ex));
        System.out.println("[stub] POST /android_api/" + name + " " + shown(form));
        Action a = name.contains("/") ? null : actions.get(name);
        if (a == null) {
            System.out.println("[stub]   unknown action " + name);
            send(ex, 404, "text/plain", ("unknown action " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject out;
        synchronized (state) {
            String t = state.tokenStatus(form.get("token"));
            if (!name.equals("login") && !t.equals("1")) {
                out = new Reply(t, t.equals("4") ? "账号已在其他设备登录" : "登录已过期,请重新登录", "").toApi();
            } else {
                out = a.handle(state, form).toApi();
            }
        }
        System.out.println("[stub]   -> " + out.get("code").getAsString() + " " + out.get("resultMsg").getAsString());
        sendJson(ex, out);
    }

    /** The inverse of the app's Encryptor.encrypt: AES/ECB/PKCS5Padding under the key both sides hold, Base64. */
    static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("gv9cvc.app.key16".getBytes(), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** The encrypted .asp protocol: one field pwdStr = Encryptor.encrypt("k=v&k=v...") -> {code, msg, loginState, result}. */
    private void asp(HttpExchange ex, String file) throws IOException {
        String plain;
        try {
            plain = decrypt(form(body(ex)).get("pwdStr"));
        } catch (Exception e) {
            System.out.println("[stub] POST /" + file + " undecodable pwdStr");
            send(ex, 400, "text/plain", "bad pwdStr".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String kv : plain.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) fields.put(kv.substring(0, i), kv.substring(i + 1));
        }
        String name = file + "/" + fields.get("action");
        System.out.println("[stub] POST /" + file + "? " + shown(fields));
        Action a = actions.get(name);
        if (a == null) {
            System.out.println("[stub]   unknown action " + name);
            send(ex, 404, "text/plain", ("unknown action " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject out;
        synchronized (state) {
            String t = state.tokenStatus(fields.get("token"));
            if (!t.equals("1")) {
                // loginState "0" = logged in elsewhere, "1" = session expired
                out = new Reply("1", t.equals("4") ? "账号已在其他设备登录" : "登录已过期,请重新登录", "").toAsp();
                out.addProperty("loginState", t.equals("4") ? "0" : "1");
            } else {
                out = a.handle(state, fields).toAsp();
            }
        }
        System.out.println("[stub]   -> " + out.get("code").getAsString() + " " + out.get("msg").getAsString());
        sendJson(ex, out);
    }

    private static String body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Decodes a urlencoded form or query string. */
    static Map<String, String> form(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    /** The fields for the log, long values (images) cut short. */
    private static String shown(Map<String, String> form) {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, String> e : form.entrySet()) {
            String v = e.getValue();
            if (b.length() > 1) b.append(", ");
            b.append(e.getKey()).append('=').append(v.length() > 40 ? v.substring(0, 40) + "...(" + v.length() + ")" : v);
        }
        return b.append('}').toString();
    }

    private static void sendJson(HttpExchange ex, JsonObject out) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One request a connection: the app's client never reuses one the server may already have closed.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
