/*
 * Sends feedback as user 1 through CustomerFeedbackActivity and checks the toast and the feedback
 * row in the server store. setUp starts the server and sets the userId preference before the
 * screen is built.
 */
package com.ant.start.activity;

import static com.ant.start.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.server.ApiServer;
import com.ant.start.utils.ShareUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sending feedback stores it for the user. */
@RunWith(RobolectricTestRunner.class)
public class CustomerFeedbackActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
    }

    @Test
    public void feedbackIsStored() throws Exception {
        CustomerFeedbackActivity feedback = Robolectric.buildActivity(CustomerFeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.et_problem)).setText("希望增加夜间模式");
        // tv_much shows the typed length over 120, so the eight-character text gives 8/120.
        assertEquals("8/120", text(feedback, R.id.tv_much));
        feedback.findViewById(R.id.tv_up).performClick();
        // The screen finishes after sending, so the toast and the row are checked only after this
        // wait.
        Replacement.await(feedback::isFinishing);

        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The stored userId comes back as an integer, so it is compared with 1 and not with the
        // string kept in the preference.
        assertEquals(1, server.store.row("SELECT userId FROM feedback WHERE content = '希望增加夜间模式'").get("userId"));
    }
}
