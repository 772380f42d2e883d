/*
 * Wraps a CalendarView in a dialog that outside taps cannot close. The caller shows the dialog and
 * then takes the calendar from getCalendarView to set dates or a change listener. That getter
 * returns null before onCreate, which runs on the first show.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CalendarView;

import androidx.annotation.NonNull;

import com.ant.start.R;

public class ChooseTimeDialog extends Dialog {


    private CalendarView cv;

    public ChooseTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_time);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        cv = (CalendarView) findViewById(R.id.cv);
    }


    public CalendarView getCalendarView() {
        return cv;
    }

}
