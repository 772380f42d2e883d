/*
 * Shared helpers for the tests on HomeActivity's tabs. home() grants permissions, marks a push
 * service as unbindable and launches the activity. find() idles the main looper, then searches
 * fragments depth-first, and row() lays a list out at a fixed size so that the view for a position
 * exists. Callers go in that order: launch, find the tab, then read its rows through list().
 */
package com.ant.start.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.Replacement;
import com.ant.start.activity.HomeActivity;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** HomeActivity as the launcher opens it, and the tab fragments inside it. */
class HomeTabs {

    static HomeActivity home() {
        // Granted before setup, so the activity's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Umeng 的常驻服务也未在清单中声明（Replacement 的列表之外）
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(
                RuntimeEnvironment.getApplication(), "com.taobao.accs.ChannelService$KernelService"));
        // An empty Intent starts the home screen with no extras, as a launch from the launcher
        // does.
        return Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
    }

    /** The fragment of this class among the activity's fragments and their children. */
    static <T extends Fragment> T find(HomeActivity home, Class<T> type) {
        // Idling first runs pending fragment transactions, including the tab shown by a click just
        // before this call.
        shadowOf(Looper.getMainLooper()).idle();
        T found = find(home.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Each fragment's children are searched before its later siblings, and the first match
            // is returned.
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the list shows rows, then lays them out; returns the row at position. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        Replacement.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        shadowOf(Looper.getMainLooper()).idle();
        // A list that has not been laid out has no view holders; measuring and laying it out at
        // 1080 by 1920 binds the row, so findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static RecyclerView list(Fragment fragment) {
        // Each tab's list is looked up under the same id, rv_teacher.
        return fragment.getView().findViewById(R.id.rv_teacher);
    }
}
