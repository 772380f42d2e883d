// Stand-in for RxPermissions (not served on Maven Central): asks the Activity for runtime
// permissions and emits true when every one of them is granted, false otherwise. Permissions
// already granted are answered at once, on the subscribing thread.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final AtomicInteger nextKey = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // An empty permissions array passes this check, so the stub emits true at once,
                // whereas the real RxPermissions throws IllegalArgumentException when it is given
                // no permission at all.
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                ResultCallback callback = new ResultCallback(emitter);
                String key = "RxPermissions#" + nextKey.incrementAndGet();
                callback.launcher = activity.getActivityResultRegistry()
                        .register(key, new ActivityResultContracts.RequestMultiplePermissions(), callback);
                callback.launcher.launch(permissions);
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 收到系统的授权结果：全部同意才发 true */
    private static class ResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
        private final ObservableEmitter<Boolean> emitter;
        private ActivityResultLauncher<String[]> launcher;

        ResultCallback(ObservableEmitter<Boolean> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            launcher.unregister();
            emitter.onNext(!result.isEmpty() && !result.containsValue(false));
            emitter.onComplete();
        }
    }
}
