package com.ant.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ant.start.internet.URLConstant;
import com.ant.start.server.ApiServer;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

/** Test helpers: the API replacement the app talks to, and waiting for its answers. */
public class Replacement {

    /** Starts the replacement once and points the app at it. */
    public static ApiServer start() throws Exception {
        // The OSS SDK's verifier asks the JVM default, which refuses every host.
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        ApiServer server = ApiServer.start();
        URLConstant.BASE_URL = server.baseUrl();
        return server;
    }

    /** The n of a COUNT(*) AS n query on the store (usable in the conditions await waits on). */
    public static int count(String sql, Object... params) {
        try {
            return ((Number) start().store.row(sql, params).get("n")).intValue();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
