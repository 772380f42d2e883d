// Stand-in for GSYVideoPlayer's LockClickListener (not served on Maven Central): told when the
// fullscreen lock button is toggled.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
