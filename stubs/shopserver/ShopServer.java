/*
 * Stand-in for the app's shop server (http://api.shop.example/, 46 endpoints of shoppingportal, shoporder,
 * shoppinglucky and cam/user), written on the JDK's com.sun.net.httpserver. It keeps a catalogue read from
 * stubs/shopserver/catalogue.txt and per-user state (by accessToken), answers in the reply layouts the app's
 * parser reads (JSON "response" envelope; XML for cam/user), serves placeholder pictures under /pic/ and the
 * files of stubs/shopserver/files/ under /files/. The app reaches it with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT (proxy-style absolute request URIs) or directly.
 *
 * Run: java -cp target/classes shopserver.ShopServer [port (0 = a free one)] [data folder]
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {
    public static final String HOST = "api.shop.example";
    static final String ACCOUNT_HOST = "account.service.example";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** An error reply: errorCode and errorDesc (JSON) or errorCode and errordesc (XML). */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    public static final String NO_TOKEN = "100020";
    public static final String TOKEN_EXPIRED = "100026";
    public static final String BAD_PARAM = "200001";
    public static final String UNKNOWN_GOOD = "200002";
    public static final String EMPTY_CART = "200003";
    public static final String BAD_ORDER = "200004";
    public static final String NO_STOCK = "200005";
    public static final String BAD_STATUS = "200006";
    public static final String UNKNOWN_ITEM = "200007";

    /** One request: its path and parameters (query and form or JSON body merged). */
    public static class Req {
        final String path;
        final Map<String, String> params;
        final ShopServer server;

        Req(ShopServer server, String path, Map<String, String> params) {
            this.server = server;
            this.path = path;
            this.params = params;
        }

        public String s(String k) {
            String v = params.get(k);
            return v == null || v.equals("null") ? "" : v;
        }

        public long l(String k) {
            String v = s(k).trim();
            try {
                return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_PARAM, "bad number in " + k + ": " + v);
            }
        }

        public int i(String k) {
            return (int) l(k);
        }

        /** The caller's state; an error reply when no accessToken came. */
        public ShopState.User user() {
            String token = s("accessToken");
            if (token.isEmpty()) {
                throw new ApiError(NO_TOKEN, "accessToken missing");
            }
            return server.state.user(token);
        }

        /** The caller's state, or null for a request without accessToken. */
        public ShopState.User userOrNull() {
            return s("accessToken").isEmpty() ? null : user();
        }
    }

    /** An endpoint: JSON endpoints answer the payload map, cam/user endpoints the XML inside response. */
    public interface Endpoint {
        Object handle(Req r);
    }

    final Catalogue cat;
    final ShopState state = new ShopState();
    final File dir;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<String, Endpoint>();
    private final Set<String> expiring = new HashSet<String>();
    private HttpServer http;

    /** A server over the catalogue and files of dir (the folder holding catalogue.txt). */
    public ShopServer(File dir) throws IOException {
        this.dir = dir;
        this.cat = new Catalogue(new File(dir, "catalogue.txt").toPath());
        new Portal(this).register(endpoints);
        new Shop(this).register(endpoints);
    }

    /** The data folder: system property shopserver.dir, else stubs/shopserver under the working folder. */
    public static File defaultDir() {
        return new File(System.getProperty("shopserver.dir", "stubs/shopserver"));
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) over the default data folder. */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer(defaultDir());
        s.listen(port);
        return s;
    }

    public synchronized void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer s = new ShopServer(args.length > 1 ? new File(args[1]) : defaultDir());
        s.listen(port);
        System.out.println("Shop server for " + HOST + " listening on 127.0.0.1:" + s.getPort());
    }

    // ---- hooks for tests (a payment stand-in never pays; tests move orders on) ----

    /** Sets an order's status (Const.OrderStatus codes); 5 to 8 also mark it paid, 6 to 8 ship it. */
    public void setOrderStatus(String orderSn, int status) {
        synchronized (state) {
            new Shop(this).moveOrder(orderSn, status);
        }
    }

    /** Marks an order as paid on delivery. */
    public void setCashOnDelivery(String orderSn) {
        synchronized (state) {
            new Shop(this).markCashOnDelivery(orderSn);
        }
    }

    /** The next request carrying this token gets the token-expired error once. */
    public void expireToken(String token) {
        synchronized (state) {
            expiring.add(token);
        }
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            }
            String path = uri.getPath();
            // The account service's avatars (http://account.service.example/pic/headN.png) are served here too.
            boolean avatar = host.equals(ACCOUNT_HOST) && path.startsWith("/pic/");
            if (!avatar && !host.equals(HOST) && !host.equals("127.0.0.1") && !host.equals("localhost")) {
                send(ex, 404, "text/plain", ("unknown host " + host).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/pic/")) {
                send(ex, 200, "image/png", png(path.substring(5).replaceFirst("\\.png$", "")));
                return;
            }
            if (path.startsWith("/files/")) {
                File f = new File(new File(dir, "files"), path.substring(7));
                if (path.contains("..") || !f.isFile()) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    byte[] data = Files.readAllBytes(f.toPath());
                    String type = f.getName().endsWith(".apk") ? "application/vnd.android.package-archive"
                            : "application/octet-stream";
                    // A resumed download asks for the rest with "Range: bytes=FROM-" or "bytes=FROM-TO".
                    Matcher range = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
                    if (range.matches() && Long.parseLong(range.group(1)) < data.length) {
                        int from = Integer.parseInt(range.group(1));
                        int to = range.group(2).isEmpty() ? data.length - 1
                                : (int) Math.min(Long.parseLong(range.group(2)), data.length - 1);
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
                        send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1));
                    } else {
                        send(ex, 200, type, data);
                    }
                }
                return;
            }
            String name = path.replaceFirst("^/+", "");
            Endpoint e = endpoints.get(name);
            if (e == null) {
                send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<String, String>();
            form(uri.getRawQuery(), params);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                Object o = Json.parse(body);
                for (Map.Entry<?, ?> en : ((Map<?, ?>) o).entrySet()) {
                    Object v = en.getValue();
                    params.put(String.valueOf(en.getKey()), v == null ? "" : v instanceof String ? (String) v : Json.write(v));
                }
            } else {
                form(body, params);
            }
            boolean xml = name.startsWith("cam/user/");
            Object reply;
            try {
                synchronized (state) {
                    String token = params.get("accessToken");
                    if (token != null && expiring.remove(token)) {
                        throw new ApiError(TOKEN_EXPIRED, "accessToken expired");
                    }
                    reply = e.handle(new Req(this, name, params));
                }
            } catch (ApiError err) {
                reply = err;
            } catch (IllegalArgumentException err) {
                reply = new ApiError(BAD_PARAM, String.valueOf(err.getMessage()));
            }
            String text = xml ? xml(reply) : json(reply);
            send(ex, 200, xml ? "text/xml; charset=UTF-8" : "application/json; charset=UTF-8",
                    text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException err) {
            err.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(err).getBytes(StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private static String json(Object reply) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        if (reply instanceof ApiError) {
            r.put("resultCode", 1);
            r.put("errorCode", ((ApiError) reply).code);
            r.put("errorDesc", ((ApiError) reply).getMessage());
        } else {
            r.put("resultCode", 0);
            r.put("errorCode", "");
            r.put("errorDesc", "");
            r.putAll((Map<String, Object>) reply);
        }
        return Json.write(Json.obj("response", r));
    }

    private static String xml(Object reply) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
        if (reply instanceof ApiError) {
            b.append("<resultCode>1</resultCode><errorCode>").append(esc(((ApiError) reply).code))
                    .append("</errorCode><errordesc>").append(esc(((ApiError) reply).getMessage()))
                    .append("</errordesc>");
        } else {
            b.append("<resultCode>0</resultCode>").append(reply);
        }
        return b.append("</response>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    // ---- pictures ----

    /** The URL of a picture name (names without "://" are served here under /pic/). */
    static String pic(String name) {
        if (name == null || name.isEmpty() || name.contains("://")) {
            return name == null ? "" : name;
        }
        return "http://" + HOST + "/pic/" + name + ".png";
    }

    /** MD5 (hex) of the picture bytes this server serves for a name. */
    static String picMd5(String name) {
        if (name == null || name.isEmpty() || name.contains("://")) {
            return "";
        }
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(png(name))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small solid PNG whose colour follows from the name (mixed, so names one character apart differ visibly). */
    static byte[] png(String name) {
        int w = 16, h = 16, rgb = (name.hashCode() * 0x9E3779B1) >>> 8;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int zlen = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        byte[] z = new byte[zlen];
        System.arraycopy(buf, 0, z, 0, zlen);
        chunk(out, "IDAT", z);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int4(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int4(out, (int) crc.getValue());
    }

    private static void int4(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /** Throws the error reply for a list entry that is not a JSON object. */
    static Map<?, ?> object(Object o) {
        if (!(o instanceof Map)) {
            throw new ApiError(BAD_PARAM, "JSON object expected");
        }
        return (Map<?, ?>) o;
    }

    static List<Object> array(Req r, String key) {
        try {
            return Json.array(r.s(key));
        } catch (IllegalArgumentException e) {
            throw new ApiError(BAD_PARAM, key + ": " + e.getMessage());
        }
    }
}
