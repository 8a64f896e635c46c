/*
 * Backend stand-in (test-bench replacement for the app's real API server): a small HTTP server
 * on 127.0.0.1 (JDK HttpServer + Gson) that keeps real state in memory (State, seeded from
 * /stubserver/seed.json) and answers the app's endpoints (UserApi, CourseApi, OrderApi) with the
 * envelope {"code": 1|0, "msg": "...", "data": ...}, always HTTP 200.
 * Paths are case-insensitive and "//" is folded; the user token comes from the "token" header
 * (fallback: form/query field, then cookie). Stand-ins for outside services: SMS codes are printed
 * on the log and readable by smsCode(); WeChat Pay stays unpaid until wechatPayNotify() is called,
 * as WeChat's payment notification would.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final String EXPIRED = "用户令牌已过期";
    static final Object LIST = new ArrayList<>(), OBJ = new LinkedHashMap<>(), ZERO = 0;
    static final SecureRandom RANDOM = new SecureRandom();

    final State state;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();

    /** A handler returns the envelope's data; it refuses by throwing Fail. */
    interface Handler { Object run(Req r) throws Exception; }
    private static final class Route { boolean auth; Object empty; Handler h; }
    static final class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

    /** One request: its parameters (query, form, JSON top level or multipart fields), JSON body, upload and user. */
    static final class Req {
        final Map<String, String> p = new HashMap<>(), headers = new HashMap<>();
        JsonObject json;
        byte[] file;
        String fileName = "", fileType = "", token = "", msg = "成功";
        State.User user;

        String s(String k) { String v = p.get(k); return v == null || v.equals("null") ? "" : v.trim(); }
        int i(String k) { return num(s(k)); }
        String header(String k) { String v = headers.get(k); return v == null ? "" : v; }
    }

    private BackendServer(int port) throws IOException {
        state = State.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        UserApi.register(this);
        CourseApi.register(this);
        OrderApi.register(this);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with a fresh state from the seed. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" — the value for HostUtils.HOST (system property dongke.host). */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public State state() { return state; }

    /** The last SMS code sent to this phone (as an SMS gateway's test bench shows it), or null. */
    public String smsCode(String phone) { synchronized (state) { return state.smsCodes.get(phone); } }

    /**
     * WeChat Pay's payment notification for a prepay id: marks that order, card purchase or
     * exclusive card paid. Returns false for an unknown or already paid prepay id.
     */
    public boolean wechatPayNotify(String prepayId) { synchronized (state) { return OrderApi.paid(this, prepayId); } }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stubserver] backend stand-in listening on " + s.url());
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        System.out.println("[stubserver] SMS to " + phone + ": " + code);
        return code;
    }

    void on(String path, boolean auth, Object empty, Handler h) {
        Route r = new Route();
        r.auth = auth; r.empty = empty; r.h = h;
        routes.put(path.toLowerCase(Locale.ROOT), r);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return map;
    }

    /** A seed picture path made absolute on this server ("" stays ""). */
    String img(String path) { return path == null ? "" : path.isEmpty() || path.startsWith("http") ? path : url() + path; }

    private void serve(HttpExchange ex) throws IOException {
        String json;
        try {
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
            String key = path.toLowerCase(Locale.ROOT);
            if (key.startsWith("upload/files/")) {
                State.Upload u;
                synchronized (state) { u = state.uploads.get(path.substring("upload/files/".length())); }
                if (u != null) { send(ex, u.type, u.bytes); return; }
            }
            Req r = parse(ex);
            Route rt = routes.get(key);
            Map<String, Object> env;
            synchronized (state) {
                if (rt == null) {
                    env = m("code", 0, "msg", "接口不存在", "data", LIST);
                } else {
                    Integer uid = state.tokens.get(r.token);
                    r.user = uid == null ? null : state.users.get(uid);
                    try {
                        if (rt.auth && r.user == null) throw new Fail(EXPIRED);
                        Object data = rt.h.run(r);
                        env = m("code", 1, "msg", r.msg, "data", data == null ? LIST : data);
                    } catch (Fail f) {
                        env = m("code", 0, "msg", f.getMessage(), "data", rt.empty);
                    }
                }
            }
            json = gson.toJson(env);
        } catch (Exception e) {
            e.printStackTrace();
            json = gson.toJson(m("code", 0, "msg", "服务器错误", "data", LIST));
        }
        send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        ex.getRequestHeaders().forEach((k, v) -> { if (!v.isEmpty()) r.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)); });
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = r.header("content-type").toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.header("content-type"));
            if (b.find()) multipart(body, b.group(1), r);
        } else if (type.contains("json") || text.startsWith("{")) {
            JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
            if (e != null && e.isJsonObject()) {
                r.json = e.getAsJsonObject();
                r.json.entrySet().forEach(en -> { if (en.getValue().isJsonPrimitive()) r.p.put(en.getKey(), en.getValue().getAsString()); });
            }
        } else {
            form(text, r.p);
        }
        r.token = r.header("token");
        if (r.token.isEmpty()) r.token = r.s("token");
        Matcher c = Pattern.compile("(?:^|;\\s*)token=([^;]*)").matcher(r.header("cookie"));
        if (r.token.isEmpty() && c.find()) r.token = c.group(1).trim();
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(b, sep, start);
            int head = indexOf(b, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String hdr = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(hdr);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(hdr);
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(hdr);
            if (file.find()) {
                r.file = content; r.fileName = file.group(1); r.fileType = ct.find() ? ct.group(1) : "application/octet-stream";
            } else if (name.find()) {
                r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    static int num(String s) {
        try { return (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** Parses a number list such as "18,19" or "[4, 7]". */
    static List<Integer> ints(String s) {
        List<Integer> out = new ArrayList<>();
        for (String x : s.replaceAll("[\\[\\]\\s]", "").split(","))
            if (!x.isEmpty()) try { out.add(Integer.parseInt(x)); } catch (NumberFormatException e) { throw new Fail("参数错误"); }
        return out;
    }
}
