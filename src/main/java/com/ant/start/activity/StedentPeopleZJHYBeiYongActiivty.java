/*
 * Declares a screen on the same layout as the enrolled-member screen, with click and date-set
 * callbacks whose bodies do nothing. onCreate sets the layout and calls initView and initDate,
 * which are both empty, so no views are bound and no data is loaded.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.ant.start.R;

/**
 * 学员维护-在籍会员 - StedentPeopleZJHYBeiYongActiivty
 */
public class StedentPeopleZJHYBeiYongActiivty extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_zjhy);
        initView();
        initDate();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                break;
            case R.id.tv_lishi_time:

                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    }


}
