// Stands in for the app's REST backend: a local HTTP server for its API, the IM relay and uploaded files.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * Runs a loopback HTTP server with one handler that routes by method and path: POST under /app/
 * goes to JSON API dispatch, PUT saves the request body under its decoded path, and GET returns a
 * saved file or, for /ph/ plus six hex digits plus .png, a generated solid-colour PNG. Relay and
 * POI search calls skip the signature check; other operations the store knows must carry a
 * matching SHA-256 signature. Each reply runs its supplier while holding the store's lock and
 * wraps the result, or a Fail's code and message, in a code/msg/data envelope sent with status
 * 200. Other exceptions give 500 with the exception text, and every exchange is closed in a
 * finally block.
 */
public class StubServer {
    /** The salt of the request signature; the app's SignUtils uses the same. */
    private static final String SIGN_SALT = "io.mivorio.app";
    static final int PH_W = 300, PH_H = 400;

    final Store store;

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server listening on " + server.baseUrl());
    }

    /** Starts a server on 127.0.0.1 at the port, or at a free port when it is 0. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The base URL the app's api.base.url takes, ending in "app/". */
    public String baseUrl() {
        return store.root + "app/";
    }

    /**
     * The request signature: lowercase hex SHA-256 of the UTF-8 bytes of
     * C(data) + C(device) + d.r + d.t + SIGN_SALT, where C(x) is {@code new Gson().toJson(tree)} of the JSON tree
     * of x as sent (a missing value is JSON null).
     */
    private static String sign(JsonElement data, JsonElement device, String r, String t) {
        Gson plain = new Gson();
        String text = plain.toJson(data == null ? JsonNull.INSTANCE : data)
                + plain.toJson(device == null ? JsonNull.INSTANCE : device) + r + t + SIGN_SALT;
        return sha256(text.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && path.startsWith("/app/")) {
                api(ex, path.substring(5));
            } else if ("PUT".equals(method)) {
                // Uploads, the OSS client's included: no OSS signature check here.
                store.files.put(path, read(ex));
                send(ex, 200, "text/plain", new byte[0]);
            } else if ("GET".equals(method)) {
                byte[] body = path.matches("/ph/[0-9a-fA-F]{6}\\.png") ? placeholder(Integer.parseInt(path.substring(4, 10), 16))
                        : store.files.get(path);
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, body == null ? 404 : 200, type == null ? "application/octet-stream" : type, body == null ? new byte[0] : body);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String op) throws IOException {
        byte[] raw = read(ex);
        JsonElement parsed = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        JsonObject body = parsed instanceof JsonObject ? (JsonObject) parsed : new JsonObject();
        if (op.startsWith("im-relay/")) {
            reply(ex, () -> store.relay.call(op.substring(9), body));
        } else if (op.equals("poi-stub/search")) {
            reply(ex, () -> store.searchPoi(body));
        } else if (store.has(op)) {
            JsonObject d = body.get("d") instanceof JsonObject ? body.getAsJsonObject("d") : new JsonObject();
            String s = Store.str(body, "s");
            JsonObject data = body.get("data") instanceof JsonObject ? body.getAsJsonObject("data") : new JsonObject();
            if (s == null || !s.equalsIgnoreCase(sign(body.get("data"), body.get("device"), Store.str(d, "r"), Store.str(d, "t")))) {
                reply(ex, () -> {
                    throw new Store.Fail(1, "签名错误");
                });
            } else {
                reply(ex, () -> store.call(op, data));
            }
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private void reply(HttpExchange ex, Supplier<Object> call) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (store) {
                data = call.get();
            }
            result.put("code", 0);
            result.put("msg", "ok");
            result.put("data", data);
        } catch (Store.Fail f) {
            result.put("code", f.code);
            result.put("msg", f.getMessage());
        }
        send(ex, 200, "application/json; charset=UTF-8", Store.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid placeholder picture in the given colour, for seed photos and icons. */
    private static byte[] placeholder(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(PH_W, PH_H, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[PH_W * PH_H];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, PH_W, PH_H, pixels, 0, PH_W);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
