/*
 * Robolectric tests of HttpSubscribe's request methods against the local ApiServer. Each request's
 * JSON is RSA-encrypted with the public key and wrapped by GetStartMapUtils. The answer comes back
 * through OnSuccessAndFaultSub to a listener that stores it in success or fault. Each test polls
 * with Replacement.await until a callback has stored its result, then checks which path was taken
 * and what it carried.
 */
package com.ant.start.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.GetStartMapUtils;
import com.ant.start.utils.RSAUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpSubscribeTest {

    private ApiServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by the callbacks and read after await; JUnit creates a fresh instance for each test,
     * so both fields start as null.
     */
    private String success, fault;

    private final OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener() {
        @Override
        public void onSuccess(String resultData) {
            success = resultData;
        }

        @Override
        public void onFault(String error) {
            fault = error;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
    }

    /**
     * Builds the parameter map as the app does: the JSON is encrypted first, then passed to
     * GetStartMapUtils with the application context.
     */
    private Map<String, String> request(String json) {
        return new GetStartMapUtils().getStart(context, RSAUtil.encryptByPublic(json));
    }

    @Test
    public void longChineseAnswerIsDecryptedAsStored() throws Exception {
        HttpSubscribe.scheduleTeaching(request("{\"page\":\"1\",\"limit\":\"10\",\"userId\":\"0\"}"),
                new OnSuccessAndFaultSub(listener));
        // Waits for either callback, so a fault also ends the wait and is then reported by
        // assertNull.
        Replacement.await(() -> success != null || fault != null);

        assertNull(fault);
        // The expected names are read straight from the database's first ten videos by videoId, so
        // the test checks that the long Chinese text comes back unchanged after decryption.
        List<Map<String, Object>> stored = server.store.rows("SELECT name FROM teaching_video ORDER BY videoId LIMIT 10");
        JsonArray list = JsonParser.parseString(success).getAsJsonObject().getAsJsonArray("teachingList");
        assertEquals(10, list.size());
        for (int i = 0; i < 10; i++) {
            assertEquals(stored.get(i).get("name"), list.get(i).getAsJsonObject().get("name").getAsString());
        }
    }

    @Test
    public void failedAnswerReachesOnFaultWithItsMsg() throws Exception {
        HttpSubscribe.getLogin(request("{\"mobile\":\"13900000000\",\"verCode\":\"000000\"}"),
                new OnSuccessAndFaultSub(listener));
        Replacement.await(() -> success != null || fault != null);

        assertNull(success);
        // The server's message for a wrong verification code reaches onFault unchanged.
        assertEquals("验证码错误", fault);
    }

    @Test
    public void unservedPathReachesOnFault() throws Exception {
        // The ApiServer does not answer this path, and the test expects its fixed not-found
        // message in onFault.
        HttpSubscribe.getDanceCategory(request("{}"), new OnSuccessAndFaultSub(listener));
        Replacement.await(() -> fault != null);

        assertEquals("请求的地址不存在", fault);
    }
}
