/*
 * Year picker. A year label sits between left and right arrows, and a three-column grid of
 * PeopleZJHYTimeAdapter items lies below. onCreate sets the label to the current year and builds
 * the grid. The dialog attaches no click listeners and binds no data itself. Callers fetch the
 * arrows, label and adapter through the getters, after the dialog is created, to step years and
 * fill the grid. Outside touches do not close it.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.PeopleZJHYTimeAdapter;
import com.ant.start.bean.PostOnlineMemberListBean;

import java.util.Calendar;

/**
 * 在线选择年份
 */
public class TitleTimeDialog extends Dialog {


    private TextView tv_year;
    private RelativeLayout rl_left;
    private RelativeLayout rl_right;
    private RecyclerView rl_time;
    private PeopleZJHYTimeAdapter peopleZJHYTimeAdapter;

    public TitleTimeDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_time_name);

         setCanceledOnTouchOutside(false);
        initView();
    }
    /**
     * Used only in initView to read the current year once.
     */
    private Calendar calendar;
    private String date;

    private void initView() {
        // The label starts at the current year from the device clock each time onCreate runs.
        // Stepping years is left to callers, through the arrows and getTv_year.
        calendar = Calendar.getInstance();
        // The int year is turned into a string by concatenating it with an empty string.
        date = calendar.get(Calendar.YEAR)+"";
        tv_year = findViewById(R.id.tv_year);
        tv_year.setText(date);
        rl_left = findViewById(R.id.rl_left);
        rl_right = findViewById(R.id.rl_right);
        rl_time = findViewById(R.id.rl_time);


        // Three spans in VERTICAL orientation fill rows of three, so twelve items give four rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rl_time.setLayoutManager(manager);
        peopleZJHYTimeAdapter = new PeopleZJHYTimeAdapter(R.layout.item_people_time_zjhy);
        rl_time.setAdapter(peopleZJHYTimeAdapter);

    }

    private PostOnlineMemberListBean postOnlineMemberListBean;

    /**
     * Returns the grid adapter that callers fill; it is null before onCreate.
     */
    public PeopleZJHYTimeAdapter getAdapter() {
        return peopleZJHYTimeAdapter;
    }

    /**
     * Returns the year label; callers read and rewrite its text when stepping years.
     */
    public TextView getTv_year(){
        return tv_year;
    }


    /**
     * Left arrow container; the caller attaches the click that steps the year back.
     */
    public RelativeLayout getRl_left(){
        return rl_left;
    }
    /**
     * Right arrow container; the caller attaches the click that steps the year forward.
     */
    public RelativeLayout getRl_right(){
        return rl_right;
    }


}
