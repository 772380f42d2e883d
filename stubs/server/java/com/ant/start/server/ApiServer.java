package com.ant.start.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.crypto.Cipher;

/**
 * Replacement of the app's API server, on 127.0.0.1 at a free port. Every path of HttpApi that a
 * job calls has a handler. A request carries the form fields of GetStartMapUtils: "data" is the
 * request JSON encrypted with the public key (in blocks, Base64). The answer is
 * {"success":true,"payload":<JSON encrypted with the private key>} or {"success":false,"msg":..};
 * a path without a handler answers 404.
 */
public class ApiServer {

    /** Computes the payload of one path from the request JSON and the store. */
    public interface Handler {
        Object handle(JsonObject request) throws Exception;
    }

    /** Thrown by a handler to answer success=false with this message. */
    public static class Fault extends Exception {
        public Fault(String msg) {
            super(msg);
        }
    }

    private static final Logger LOG = Logger.getLogger("ApiServer");
    private static final int KEY_BYTES = 256;
    private static ApiServer instance;

    public final Store store;
    public final OssServer oss;
    private final HttpServer http;
    private final PrivateKey privateKey;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ApiServer() throws Exception {
        store = new Store();
        oss = new OssServer(store);
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/rsa_private.key")) {
            byte[] der = Base64.getDecoder().decode(new String(in.readAllBytes(), StandardCharsets.US_ASCII).trim());
            privateKey = KeyFactory.getInstance("RSA", "SunRsaSign").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        Api.registerAll(this);
        http.start();
    }

    /** Starts the replacement once per JVM and returns it. */
    public static synchronized ApiServer start() throws Exception {
        if (instance == null) {
            instance = new ApiServer();
        }
        return instance;
    }

    /** The address the app's URLConstant.BASE_URL is set to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** One handler per path: a second registration of a path is refused. */
    public void register(String path, Handler handler) {
        if (handlers.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** The answer the handler of path gives to the request (a web report shows a report's figures). */
    public Object answer(String path, JsonObject request) throws Exception {
        CourseApi.cardsDue(store);
        return handlers.get(path).handle(request);
    }

    /** Serves the paths under prefix (e.g. "/vod/") with a plain HTTP handler: uploads. */
    public void context(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** Bytes of a file that a plain GET names (the path after the prefix); null when there is none. */
    public interface FileSource {
        byte[] bytes(String name) throws Exception;
    }

    /** Serves plain GET downloads under /prefix (e.g. the apk of a new version). */
    public void registerFiles(String prefix, FileSource source) {
        http.createContext("/" + prefix, exchange -> {
            byte[] bytes = null;
            try {
                bytes = source.bytes(exchange.getRequestURI().getPath().substring(prefix.length() + 1));
            } catch (Exception e) {
                LOG.warning(prefix + ": " + e);
            }
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (bytes != null) {
                    out.write(bytes);
                }
            }
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = handlers.get(path);
        if (handler == null) {
            reply(exchange, 404, "{}");
            return;
        }
        Map<String, Object> answer = new HashMap<>();
        try {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String data = form.get("data");
            JsonObject request = data == null || data.isEmpty() ? new JsonObject()
                    : JsonParser.parseString(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(data), KEY_BYTES)).getAsJsonObject();
            LOG.info(path + " <- " + request);
            Object result = answer(path, request);
            String payload = result instanceof String ? (String) result : gson.toJson(result);
            answer.put("success", true);
            answer.put("payload", Base64.getEncoder().encodeToString(
                    crypt(Cipher.ENCRYPT_MODE, payload.getBytes(StandardCharsets.UTF_8), KEY_BYTES - 11).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Fault f) {
            answer.put("success", false);
            answer.put("msg", f.getMessage());
        } catch (Exception e) {
            LOG.warning(path + ": " + e);
            answer.put("success", false);
            answer.put("msg", "服务器异常");
        }
        reply(exchange, 200, gson.toJson(answer));
    }

    /** Encrypts or decrypts in blocks with the private key; the result bytes as ISO-8859-1 / UTF-8 text. */
    private String crypt(int mode, byte[] data, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
        cipher.init(mode, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return new String(out.toByteArray(), mode == Cipher.DECRYPT_MODE ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
