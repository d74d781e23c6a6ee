/*
 * Stand-in for the shop's backend (the real server can't be had), written from the app's callers:
 * a small HTTP server on a loopback address that answers every /user, /mall and /order path the
 * app calls in the envelope {"code":"00","msg":"...","data":...}, from in-memory data seeded from
 * stubs/server/data.json. Changes last for the run. Also serves uploaded files (/files/...) and
 * plain one-colour placeholder pictures (/img/...). See stubs/server/README.md.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A handler answers the data part of the envelope: a JsonElement, a String, a Number or null. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: an error code (not "00") and a message; status 401 for a missing login. */
    static class Fail extends RuntimeException {
        final String mCode;
        final int mStatus;

        Fail(String code, String msg) {
            this(code, msg, 200);
        }

        Fail(String code, String msg, int status) {
            super(msg);
            mCode = code;
            mStatus = status;
        }
    }

    private static class Route {
        final Handler mHandler;
        final boolean mPublic;

        Route(Handler handler, boolean pub) {
            mHandler = handler;
            mPublic = pub;
        }
    }

    private final HttpServer mServer;
    private final Map<String, Route> mExact = new HashMap<>();
    private final Map<String, Route> mPrefix = new HashMap<>();
    final Data mData;
    final File mUploads;

    private StubServer(int port, File dataFile) throws IOException {
        mData = new Data(dataFile);
        mUploads = Files.createTempDirectory("stubserver-files").toFile();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        UserApi.register(this);
        MallApi.register(this);
        SocialApi.register(this);
        OrderApi.register(this);
        AdApi.register(this);
    }

    /** Starts on the loopback address; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            String path = System.getProperty("stubserver.data", "stubs/server/data.json");
            StubServer s = new StubServer(port, new File(path));
            s.mServer.start();
            log("listening on http://" + s.mServer.getAddress().getHostString() + ":" + s.getPort());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start: " + e, e);
        }
    }

    /** The data's settings (versionNum, androidUrl, ...); changes show in the next answers. */
    public JsonObject settings() {
        return mData.settings();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
        File[] files = mUploads.listFiles();
        if (files != null) for (File f : files) f.delete();
        mUploads.delete();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
        System.out.flush();
    }

    /** Registers a path that needs a logged-in user (AppId + Authorization headers). "/x/*" matches by prefix. */
    void on(String method, String path, Handler h) {
        add(method, path, h, false);
    }

    /** Registers a path that anyone may call; a valid token, if sent, still names the user. */
    void pub(String method, String path, Handler h) {
        add(method, path, h, true);
    }

    private void add(String method, String path, Handler h, boolean pub) {
        if (path.endsWith("*")) mPrefix.put(method + " " + path.substring(0, path.length() - 1), new Route(h, pub));
        else mExact.put(method + " " + path, new Route(h, pub));
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/img/") || path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Route route = mExact.get(method + " " + path);
            String tail = "";
            if (route == null) {
                String best = null;
                for (String k : mPrefix.keySet()) {
                    String p = k.substring(method.length() + 1);
                    if (k.startsWith(method + " ") && path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) {
                    route = mPrefix.get(method + " " + best);
                    tail = path.substring(best.length());
                }
            }
            if (route == null) {
                log(method + " " + path + " -> 404");
                send(ex, 404, envelope("404", "没有这个接口: " + path, null));
                return;
            }
            Req r = new Req(this, ex, tail);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            String appId = ex.getRequestHeaders().getFirst("AppId");
            if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
            if (token != null && !token.isEmpty()) {
                String uid = mData.mSessions.get(token);
                if (uid == null || (appId != null && !appId.isEmpty() && !appId.equals(uid)))
                    throw new Fail("401", "登录已过期，请重新登录", 401);
                r.mUser = mData.user(uid);
                r.mToken = token;
            }
            if (!route.mPublic && r.mUser == null) throw new Fail("401", "请先登录", 401);
            Object data = route.mHandler.handle(r);
            log(method + " " + path + " -> 00");
            send(ex, 200, envelope("00", "成功", data).replace("\"/img/", "\"" + r.mBase + "/img/")
                    .replace("\"/files/", "\"" + r.mBase + "/files/"));
        } catch (Fail f) {
            log(method + " " + path + " -> " + f.mCode + " " + f.getMessage());
            send(ex, f.mStatus, envelope(f.mCode, f.getMessage(), null));
        } catch (Exception e) {
            log(method + " " + path + " -> error " + e);
            e.printStackTrace(System.out);
            send(ex, 500, envelope("500", "服务器错误: " + e, null));
        }
    }

    private static String envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", whole(toJson(data).deepCopy()));
        return GSON.toJson(o);
    }

    /** Writes whole numbers without ".0": the app reads int fields through Integer.parseInt of the text. */
    private static JsonElement whole(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, whole(a.get(i)));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(whole(m.getValue()));
        }
        return e;
    }

    static JsonElement toJson(Object data) {
        if (data == null) return JsonNull.INSTANCE;
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof String) return new JsonPrimitive((String) data);
        if (data instanceof Number) return new JsonPrimitive((Number) data);
        return GSON.toJsonTree(data);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Uploaded files, and plain one-colour pictures for the seeded image URLs. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        byte[] b;
        String type = "image/png";
        if (path.startsWith("/files/")) {
            File f = new File(mUploads, name.replace("/", "").replace("..", ""));
            if (!f.isFile()) {
                send(ex, 404, envelope("404", "文件不存在", null));
                return;
            }
            b = Files.readAllBytes(f.toPath());
            String t = Files.probeContentType(f.toPath());
            type = t != null ? t : "application/octet-stream";
        } else {
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
            for (int y = 0; y < 240; y++)
                for (int x = 0; x < 240; x++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            b = bo.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** One request: path tail segments, parameters (JSON body, form or query), uploads, the user. */
    static class Req {
        final StubServer mStubServer;
        final String[] mArgs;
        final JsonObject mParams = new JsonObject();
        JsonElement mBody = JsonNull.INSTANCE;
        final Map<String, byte[]> mFiles = new LinkedHashMap<>();
        final String mBase;
        JsonObject mUser;
        String mToken;

        Req(StubServer s, HttpExchange ex, String tail) throws IOException {
            mStubServer = s;
            List<String> a = new ArrayList<>();
            for (String seg : tail.split("/")) if (!seg.isEmpty()) a.add(URLDecoder.decode(seg, "UTF-8"));
            mArgs = a.toArray(new String[0]);
            String host = ex.getRequestHeaders().getFirst("Host");
            mBase = "http://" + (host != null ? host : "127.0.0.1:" + s.getPort());
            form(ex.getRequestURI().getRawQuery());
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                multipart(raw, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
                return;
            }
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                mBody = JsonParser.parseString(text);
                if (mBody.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : mBody.getAsJsonObject().entrySet()) mParams.add(e.getKey(), e.getValue());
            } else if (!text.isEmpty() && !text.equals("null")) {
                form(text);
            }
        }

        private void form(String q) throws IOException {
            if (q == null) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) mParams.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String body = part.substring(h + 4);
                if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
                String name = attr(head, "name");
                String file = attr(head, "filename");
                byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
                if (file != null) mFiles.put(file.isEmpty() ? "upload" : file, bytes);
                else if (name != null) mParams.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        String arg(int i) {
            return i < mArgs.length ? mArgs[i] : "";
        }

        int argInt(int i, int def) {
            try {
                return Integer.parseInt(arg(i));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A parameter as text ("" when absent or null). */
        String text(String key) {
            return Json.text(mParams, key);
        }

        int integer(String key, int def) {
            try {
                String v = text(key);
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double number(String key) {
            try {
                return Double.parseDouble(text(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String key) {
            return !text(key).isEmpty();
        }

        String uid() {
            return mUser == null ? "" : Json.text(mUser, "userId");
        }

        /** The page the caller asks for: {pageNum, pages, total, list} (page/size or mPage/mSize). */
        JsonObject page(List<? extends JsonElement> rows) {
            int page = integer("page", integer("mPage", 1));
            int size = integer("size", integer("mSize", 10));
            return Json.page(rows, page, size);
        }
    }
}
