package com.ant.start.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement of the Aliyun OSS upload service (a cloud service), over HTTPS on localhost at a
 * free port: the app's OSS SDK sends PutObject to the endPoint that getAliyun hands out. A PUT of
 * /<key> signed with the key pair in oss_setting stores the bytes in oss_object; a GET of /<key>
 * answers them. A bad signature answers 403 with an OSS error document. The TLS key is
 * target/oss-tls.p12, made by keytool in the build and trusted by the tests (pom.xml).
 */
public class OssServer {

    private final Store store;
    private final HttpsServer https;

    OssServer(Store store) throws Exception {
        this.store = store;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        // Robolectric puts Conscrypt first; the JDK's own TLS for this server is set up without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            Security.removeProvider("Conscrypt");
        }
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            tls.createSSLEngine();
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, 1);
            }
        }
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    /** The endPoint the app's OSS client is given (the SDK refuses https://<ip>). */
    public String endPoint() {
        return "localhost:" + https.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String key = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), StandardCharsets.UTF_8);
            if ("GET".equals(exchange.getRequestMethod())) {
                // A GET answers any stored key with no signature check, unlike OSS, where reading
                // an object that is not public-read needs a signed request.
                Map<String, Object> object = store.row("SELECT bytes FROM oss_object WHERE objectKey = ?", key);
                if (object == null) {
                    error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
                } else {
                    reply(exchange, 200, (byte[]) object.get("bytes"));
                }
                return;
            }
            Headers headers = exchange.getRequestHeaders();
            Map<String, Object> setting = store.row("SELECT bucket, accessKeyId, accessSecret FROM oss_setting");
            String expected = "OSS " + setting.get("accessKeyId") + ":"
                    + sign((String) setting.get("accessSecret"), stringToSign(headers, setting.get("bucket") + "/" + key));
            // Any method other than PUT, such as DELETE or HEAD, gets 403 here, unlike OSS, which
            // serves those requests.
            if (!"PUT".equals(exchange.getRequestMethod()) || !expected.equals(headers.getFirst("Authorization"))) {
                error(exchange, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match.");
                return;
            }
            // The Date header is not checked against the clock, and Content-MD5 is not compared
            // with the body, unlike OSS, which rejects a request whose time is too far off or
            // whose digest does not match.
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            store.update("MERGE INTO oss_object(objectKey, contentType, bytes) KEY(objectKey) VALUES (?, ?, ?)",
                    key, headers.getFirst("Content-Type"), bytes);
            String etag = '"' + hex(MessageDigest.getInstance("MD5").digest(bytes)) + '"';
            exact(exchange.getResponseHeaders(), "ETag", etag);
            exact(exchange.getResponseHeaders(), "x-oss-request-id", UUID.randomUUID().toString());
            reply(exchange, 200, new byte[0]);
        } catch (Exception e) {
            error(exchange, 500, "InternalError", e.toString());
        }
    }

    /** PUT, Content-MD5, Content-Type, Date, the sorted x-oss-* headers, then /bucket/key. */
    private static String stringToSign(Headers headers, String resource) {
        StringBuilder text = new StringBuilder("PUT\n");
        for (String name : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String value = headers.getFirst(name);
            text.append(value == null ? "" : value).append('\n');
        }
        Map<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : headers.entrySet()) {
            String name = h.getKey().toLowerCase();
            if (name.startsWith("x-oss-")) {
                oss.put(name, h.getValue().get(0));
            }
        }
        oss.forEach((name, value) -> text.append(name).append(':').append(value).append('\n'));
        return text.append('/').append(resource).toString();
    }

    private static String sign(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1", "SunJCE");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02X", b));
        }
        return s.toString();
    }

    /** The SDK reads these names case-sensitively; Headers would re-case them, so they go in as is. */
    @SuppressWarnings("unchecked")
    private static void exact(Headers headers, String name, String value) throws Exception {
        Field map = Headers.class.getDeclaredField("map");
        map.setAccessible(true);
        ((Map<String, List<String>>) map.get(headers)).put(name, List.of(value));
    }

    private static void error(HttpExchange exchange, int code, String error, String message) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        reply(exchange, code, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + error + "</Code><Message>"
                + message + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>localhost</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
