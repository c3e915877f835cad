// Stand-in for the app's REST server and its OSS bucket: a JDK HTTP server over in-memory state seeded from seed.json.
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's REST calls and OSS-style object PUT/GET from one JDK HTTP server on loopback,
 * over in-memory State built from seed.json. Each exchange is read whole, its path split into
 * decoded segments and routed under the server's lock, so State sees one request at a time; the
 * test hooks (reset, lastCaptcha, advanceClock, deviceToken) take the same lock. A State.Fail
 * becomes a JSON error, or an XML error for object calls, and any other exception becomes a 500.
 * Login sets a SESSION cookie that every logout, customer, company, resign and deliveryItem call
 * must carry, and any other GET or PUT path of two or more segments is taken as bucket/key.
 */
public class StubServer {

    private static final String COOKIE = "SESSION";

    private final HttpServer http;
    private final ExecutorService executor;
    private State state;

    private StubServer(int port) throws IOException {
        state = new State(loadSeed());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Drops sessions, captchas, uploads and changes: the state is the seed again. */
    public synchronized void reset() {
        state = new State(loadSeed());
    }

    /** The captcha last sent to this phone and not yet used, or null. */
    public synchronized String lastCaptcha(String phone) {
        return state.captchas.get(phone);
    }

    /** Moves the clock of the captcha rules (rate limits, expiry) on, as time passing would. */
    public synchronized void advanceClock(long millis) {
        state.clockSkew += millis;
    }

    /** The push token this driver last sent (PUT /customer/deviceToken), or null. */
    public synchronized String deviceToken(int customerId) {
        return state.deviceTokens.get(customerId);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl());
    }

    private static Map<String, Object> loadSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stubserver/seed.json is not on the classpath");
            }
            return Json.map(Json.parse(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private static final class Reply {
        int status;
        byte[] body;
        String type;
        final Headers headers = new Headers();

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            List<String> segments = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/")) {
                if (!s.isEmpty()) {
                    segments.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
                }
            }
            synchronized (this) {
                reply = route(ex, ex.getRequestMethod(), segments, body);
            }
        } catch (State.Fail f) {
            reply = json(f.status, Json.obj("errorCode", f.code, "message", f.getMessage()));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply = json(500, Json.obj("errorCode", "INTERNAL_ERROR", "message", String.valueOf(e)));
        }
        if (reply.type != null) {
            reply.headers.set("Content-Type", reply.type);
        }
        ex.getResponseHeaders().putAll(reply.headers);
        boolean empty = reply.body.length == 0;
        ex.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply route(HttpExchange ex, String method, List<String> segments, byte[] body) throws IOException {
        String path = "/" + String.join("/", segments);
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host : baseUrl();
        if (method.equals("GET") && path.equals("/update.json")) {
            return json(200, state.manifest(base));
        }
        if (method.equals("POST") && path.equals("/sendSMS")) {
            Map<String, Object> form = form(body);
            String code = state.sendSms(form);
            System.out.println("captcha for " + form.get("phone") + ": " + code);
            return json(200, Json.obj("phone", form.get("phone"), "expiresIn", State.CAPTCHA_LIFE / 1000));
        }
        if (method.equals("POST") && path.equals("/validCaptcha")) {
            int id = Json.num(state.validCaptcha(form(body)), "id", -1);
            Reply reply = json(200, state.profile(id, base));
            reply.headers.add("Set-Cookie", COOKIE + "=" + state.newSession(id) + "; Path=/; HttpOnly");
            return reply;
        }
        if (method.equals("GET") && path.equals("/staticimage")) {
            return staticImage(ex.getRequestURI().getRawQuery());
        }
        String first = segments.isEmpty() ? "" : segments.get(0);
        if (!first.matches("logout|customer|company|resign|deliveryItem")) {
            if (segments.size() >= 2 && (method.equals("PUT") || method.equals("GET"))) {
                return oss(ex, method, segments, body);
            }
            throw new State.Fail(404, "NOT_FOUND", "没有这个接口: " + method + " " + path);
        }
        String token = session(ex);
        Integer id = token == null ? null : state.sessions.get(token);
        if (id == null) {
            throw new State.Fail(401, "UNAUTHORIZED", "登录已失效，请重新登录");
        }
        String last = segments.get(segments.size() - 1);
        String pattern = path;
        if (segments.size() == 4 && path.startsWith("/deliveryItem/mobile/")) {
            pattern = "/deliveryItem/mobile/" + segments.get(2) + "/*";
        } else if (segments.size() == 2 && first.equals("resign")) {
            pattern = "/resign/*";
        }
        switch (method + " " + pattern) {
            case "GET /logout":
                state.sessions.remove(token);
                Reply reply = json(200, Json.obj("customerId", id));
                reply.headers.add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
                return reply;
            case "GET /customer/validData":
                return json(200, state.profile(id, base));
            case "PUT /customer/update":
                return json(200, state.updateRegistration(id, form(body), base));
            case "PUT /customer/deviceToken":
                return json(200, state.deviceToken(id, form(body)));
            case "GET /company/getCompanyListByCustomerId":
                return json(200, state.companyList(id));
            case "DELETE /resign/*":
                return json(200, state.resign(id, last));
            case "GET /deliveryItem/mobile/listView":
                return json(200, state.listView(id));
            case "GET /deliveryItem/mobile/start/*":
                return json(200, state.start(id, last));
            case "GET /deliveryItem/mobile/reject/*":
                return json(200, state.reject(id, last));
            case "GET /deliveryItem/mobile/pickGoods/*":
                return json(200, state.step(id, last, "load", null));
            case "GET /deliveryItem/mobile/unload/*":
                return json(200, state.step(id, last, "unload", null));
            case "PUT /deliveryItem/mobile/pickContainer": {
                Map<String, Object> form = form(body);
                return json(200, state.step(id, Json.str(form, "deliveryItemId"), "mentionedCabinet", form));
            }
            case "POST /deliveryItem/mobile/reachFence":
                return json(200, state.reachFence(id, form(body)));
            case "POST /deliveryItem/mobile/history":
                return json(200, state.page(state.history(id, null, null), form(body)));
            case "POST /deliveryItem/mobile/list":
                return json(200, state.moreList(id, form(body)));
            case "POST /deliveryItem/mobile/search":
                return json(200, state.search(id, form(body)));
            default:
                if (method.equals("GET") && segments.size() == 3 && path.startsWith("/deliveryItem/mobile/")) {
                    return json(200, state.delivery(state.own(id, last)));
                }
                throw new State.Fail(404, "NOT_FOUND", "没有这个接口: " + method + " " + path);
        }
    }

    /** OSS PutObject / GetObject, path-style: /bucket/key... */
    private Reply oss(HttpExchange ex, String method, List<String> segments, byte[] body) {
        String bucket = segments.get(0), key = String.join("/", segments.subList(1, segments.size()));
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
        Reply reply;
        try {
            byte[] data;
            if (method.equals("PUT")) {
                String md5 = ex.getRequestHeaders().getFirst("Content-MD5");
                // Only a Content-MD5 header, when present, is checked here, and no Authorization
                // signature is verified, whereas OSS refuses unsigned writes to a bucket that is
                // not public-write.
                if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(digest("MD5", body)))) {
                    throw new State.Fail(400, "InvalidDigest", "The Content-MD5 you specified was invalid.");
                }
                state.putObject(bucket, key, body, ex.getRequestHeaders().getFirst("Content-Type"));
                data = body;
                reply = new Reply(200, new byte[0], null);
            } else {
                // Reads are not signature-checked either, and the stored Content-Type, or null, is
                // sent back as the object's type.
                State.Blob blob = state.getObject(bucket, key);
                data = blob.data;
                reply = new Reply(200, blob.data, blob.type);
            }
            reply.headers.set("ETag", "\"" + hex(digest("MD5", data)).toUpperCase(Locale.ROOT) + "\"");
        } catch (State.Fail f) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + f.code + "</Code><Message>"
                    + f.getMessage() + "</Message><RequestId>" + requestId + "</RequestId><BucketName>" + bucket
                    + "</BucketName><Key>" + key.replace("&", "&amp;").replace("<", "&lt;") + "</Key></Error>";
            reply = new Reply(f.status, xml.getBytes(StandardCharsets.UTF_8), "application/xml");
        }
        reply.headers.set("x-oss-request-id", requestId);
        return reply;
    }

    /**
     * Stand-in for a static-map image service, as no map renderer can be had here: a PNG of the
     * requested width and height, a solid background with a dot for the marker, placed from the
     * centre at the zoom level as on a Web Mercator map.
     */
    private static Reply staticImage(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        int width, height, zoom;
        double[] center, marker;
        try {
            width = Integer.parseInt(query.get("width"));
            height = Integer.parseInt(query.get("height"));
            zoom = query.containsKey("zoom") ? Integer.parseInt(query.get("zoom")) : 11;
            center = lngLat(query.get("center"));
            marker = query.containsKey("markers") ? lngLat(query.get("markers")) : null;
        } catch (RuntimeException e) {
            throw new State.Fail(400, "BAD_REQUEST", "center、markers 应为 经度,纬度，width、height、zoom 应为整数");
        }
        if (width < 1 || height < 1 || width > 2048 || height > 2048 || zoom < 3 || zoom > 19) {
            throw new State.Fail(400, "BAD_REQUEST", "width、height 应在 1-2048，zoom 应在 3-19");
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE4EBE0));
        g.fillRect(0, 0, width, height);
        if (marker != null) {
            double scale = 256 * Math.pow(2, zoom);
            long x = Math.round(width / 2.0 + (marker[0] - center[0]) / 360 * scale);
            long y = Math.round(height / 2.0 + (mercator(center[1]) - mercator(marker[1])) / (2 * Math.PI) * scale);
            int radius = Math.max(3, Math.min(width, height) / 12);
            g.setColor(new Color(0xD32F2F));
            g.fillOval((int) x - radius, (int) y - radius, 2 * radius, 2 * radius);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, out.toByteArray(), "image/png");
    }

    /** "longitude,latitude" as two numbers. */
    private static double[] lngLat(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException(text);
        }
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static String session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String pair : header.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, Object> form(byte[] body) {
        try {
            Object parsed = Json.parse(new String(body, StandardCharsets.UTF_8));
            if (parsed instanceof Map) {
                return Json.map(parsed);
            }
        } catch (IOException e) {
            // falls through to the error below
        }
        throw new State.Fail(400, "BAD_REQUEST", "请求体应为 JSON 对象");
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, Json.write(value).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
