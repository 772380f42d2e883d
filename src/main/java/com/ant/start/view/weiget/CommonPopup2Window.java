/*
 * A PopupWindow made only through its Builder. The Builder collects the layout, size,
 * outside-touch behaviour and a callback. create() inflates the layout, applies the settings and
 * hands the inflated root to the callback before returning the window. Dimming is separate: the
 * caller sets a level on the host Activity's window, and dismiss resets it to full opacity. A
 * context that is not an Activity skips both the dimming and the reset.
 */
package com.ant.start.view.weiget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 首页 "+" 弹窗（拍摄 / 上传）。由 Builder 给出布局、尺寸和子控件的点击设置；
 * setBackGroundLevel 让界面变暗，关闭时恢复。
 */
public class CommonPopup2Window extends PopupWindow {

    private Context context;

    /**
     * Private, so windows come only from Builder.create().
     */
    private CommonPopup2Window(Context context) {
        this.context = context;
    }

    /**
     * 布局加载后调用，调用方在这里找到子控件并设点击。
     */
    public interface ViewInterface {
        /**
         * Receives both the inflated root and the layout id, so one callback can serve several
         * layouts.
         */
        void getChildView(View view, int layoutResId);
    }

    /**
     * 界面透明度，1 为不变暗。
     */
    public void setBackGroundLevel(float level) {
        // A context that is not an Activity has no window to dim, so the call does nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // The alpha applies to the whole Activity window: 0.5 shows it half transparent, and
            // 1.0 restores it.
            params.alpha = level;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // PopupWindow routes outside taps and back presses through dismiss(), so the reset runs on
        // each of those paths as well.
        super.dismiss();
        setBackGroundLevel(1.0f);
    }

    public static class Builder {
        private Context context;
        private int layoutResId;
        /**
         * Without setWidthAndHeight, the window wraps its content.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopup2Window create() {
            CommonPopup2Window popupWindow = new CommonPopup2Window(context);
            // With a null parent the root's layout_ attributes are dropped, so the size comes from
            // setWidth and setHeight. setView must be called first, because resource id 0 cannot
            // be inflated.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // Focusable so the popup receives key events, which the back key needs in order to
            // close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(outsideTouchable);
            // 有背景时点外部和返回键才能关闭
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (listener != null) {
                // Runs after every setting has been applied and before the caller shows the
                // window.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
