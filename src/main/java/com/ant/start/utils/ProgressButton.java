/*
 * A TextView that fills a bar from the left in proportion to downloaded over total size, with the
 * percentage as its text. setProgress stores the value, updates the text and redraws.
 */
package com.ant.start.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import zlc.season.rxdownload4.Progress;

/**
 * 升级弹窗里的下载进度按钮：按已下载/总大小画出进度条，并显示百分比。
 */
public class ProgressButton extends TextView {

    private final Paint paint = new Paint();
    private Progress progress = new Progress(0, 0);

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFBD00);
        setGravity(Gravity.CENTER);
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
        // With a total of 0 the text stays as it was, which avoids division by zero. For example,
        // 30 of 120 gives 30 * 100 / 120 = 25%.
        if (progress.getTotalSize() > 0) {
            setText(progress.getDownloadSize() * 100 / progress.getTotalSize() + "%");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress.getTotalSize() > 0) {
            // For example, 30 of 120 on a 200-pixel-wide view fills 50 pixels.
            canvas.drawRect(0, 0, getWidth() * progress.getDownloadSize() / (float) progress.getTotalSize(),
                    getHeight(), paint);
        }
        // Calling super after the rectangle paints the text on top of the bar.
        super.onDraw(canvas);
    }
}
