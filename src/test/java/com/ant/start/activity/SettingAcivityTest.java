package com.ant.start.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.bean.HistoryVidewBeanDao;
import com.ant.start.utils.ShareUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M36: logging out forgets the user and the watch history and leaves only the login screen open. */
@RunWith(RobolectricTestRunner.class)
public class SettingAcivityTest {

    @Test
    public void logOutLeavesOnlyTheLoginScreen() throws Exception {
        Replacement.start();
        ShareUtils.putString(RuntimeEnvironment.getApplication(), "userId", "1");
        HistoryVidewBeanDao history = new HistoryVidewBeanDao();
        history.setVideoName("周末街舞随拍");
        history.save();
        WatchHistoryActivity opened = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        SettingAcivity setting = Robolectric.buildActivity(SettingAcivity.class).setup().get();

        setting.findViewById(R.id.tv_tuichu).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals("", ShareUtils.getString(setting, "userId", ""));
        assertEquals(0, LitePal.order("id desc").find(HistoryVidewBeanDao.class).size());
        assertTrue(setting.isFinishing() && opened.isFinishing());
        assertFalse(login.isFinishing());
    }
}
