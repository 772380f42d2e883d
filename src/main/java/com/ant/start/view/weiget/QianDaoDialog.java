/*
 * Shows a check-in reward popup with a points label, an explanation line and a one-row strip of
 * seven dates. onCreate inflates the layout, turns off cancel-on-outside-touch and attaches a
 * QDTimeAdapter to the horizontal list. After the dialog is created, callers call setDate; it
 * fills both labels and passes the adapter the list that getTime builds. The close icon is only
 * exposed through getClose, so the caller wires its own dismissal.
 */
package com.ant.start.view.weiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.QDTimeAdapter;
import com.ant.start.bean.TimeQDBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 积分
 */
public class QianDaoDialog extends Dialog {


    private ImageView iv_close;
    private TextView tv_shuoming;
    public TextView tv_jfen;
    private RecyclerView rv_qiandao;
    private QDTimeAdapter qdTimeAdapter;

    public QianDaoDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qiandao);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        tv_jfen = findViewById(R.id.tv_jfen);
        tv_shuoming = findViewById(R.id.tv_shuoming);
        rv_qiandao = findViewById(R.id.rv_qiandao);
        // A GridLayoutManager with one span and HORIZONTAL orientation places every item in a
        // single row that scrolls sideways.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.setAutoMeasureEnabled(true);
        rv_qiandao.setLayoutManager(manager);
        qdTimeAdapter = new QDTimeAdapter(R.layout.item_time_qd);
        rv_qiandao.setAdapter(qdTimeAdapter);
    }

    public ImageView getClose() {
        return iv_close;
    }

    private Calendar cal;
    private String dayLabel;
    private TimeQDBean timeQDBean;
    private int signedDays;

    /**
     * Uses views that are found in onCreate, so calling it before the dialog is created throws a
     * NullPointerException. jifen is a double, so 5 points shows as "+5.0".
     */
    public void setDate(double jifen, int days) {
        tv_jfen.setText("+" + jifen);
        tv_shuoming.setText("您已连续签到" + days + "天，获得" + jifen + "积分，连续签到最高可获得30积分");
        qdTimeAdapter.setNewData(getTime(days));

    }

    /**
     * The same list instance is cleared and refilled on every getTime call and handed to the
     * adapter each time, so it is never replaced, only rewritten.
     */
    private List<TimeQDBean> timeDate = new ArrayList<>();

    /**
     * Builds seven entries. Past days, marked signed, end with today; future days, unsigned, start
     * tomorrow. With days = 3: signed offsets are -2, -1 and 0, followed by unsigned +1 to +4.
     * With days >= 7: seven signed entries ending today and no future ones. With days = 0: seven
     * unsigned entries from tomorrow, and today is absent.
     */
    private List<TimeQDBean> getTime(int days) {
        timeDate.clear();
        if (days >= 7){
            signedDays = 7;
        }else {
            signedDays = days;
        }
        // 已签到的天数，截止到今天
        for (int i = 0; i <= signedDays-1; i++) {
                cal = Calendar.getInstance();
                // The offset runs from -(signedDays-1) up to 0, so the last signed entry is today.
                cal.add(Calendar.DATE, (i -signedDays+1));
                // The pattern leaves a trailing space in each label and formats in the default
                // locale.
                dayLabel = new SimpleDateFormat("MM/dd ").format(cal.getTime());
                timeQDBean = new TimeQDBean();
                timeQDBean.setYn(true);
                timeQDBean.setTime(dayLabel);
                timeDate.add(timeQDBean);
        }
        // This fills the strip up to seven entries. It runs 7 - signedDays times, using offsets +1
        // upward from today.
        for (int i = 0; i < ( 7- signedDays); i++) {
            cal = Calendar.getInstance();
            cal.add(Calendar.DATE, (i +1));
            dayLabel = new SimpleDateFormat("MM/dd ").format(cal.getTime());
            timeQDBean = new TimeQDBean();
            timeQDBean.setYn(false);
            timeQDBean.setTime(dayLabel);
            timeDate.add(timeQDBean);
        }
        return timeDate;
    }


}
