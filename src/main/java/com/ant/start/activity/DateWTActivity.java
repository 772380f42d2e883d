/*
 * Shows the tuning records for one year-month, filtered by a keyword typed into the search box.
 * The month lives only as the "yyyy-MM" text of tv_right: it is set from the current date at start
 * and from the date picker later. post() reads that text together with the stored store and user
 * ids and the keyword to build a request. getSaleReportDetailForTuning then sends the request,
 * encrypted and wrapped, and loads the parsed list into the adapter. Every keystroke and every
 * date change fires a new request, and a sequence counter makes sure only the newest reply updates
 * the list.
 */
package com.ant.start.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.DateClassWTAdapter;
import com.ant.start.bean.PostSaleReportDetailForTuningBean;
import com.ant.start.bean.SaleReportDetailForTuningBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 微调
 */
public class DateWTActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private PostSaleReportDetailForTuningBean postSaleReportDetailForTuningBean;
    private SaleReportDetailForTuningBean saleReportDetailForTuningBean;
    private TextView tv_title_name;
    private TextView tv_right;
    private DatePickerDialog dialog;
    private Calendar calendar;
    private RecyclerView rl_course;
    private DateClassWTAdapter dateClassWTAdapter;
    private EditText et_search;
    /**
     * Keyword sent with every request; it starts empty, so the first load is unfiltered, and it is
     * replaced on each edit of et_search.
     */
    private String search="";
    private List<SaleReportDetailForTuningBean.TuningListBean> tuningList;
    /**
     * Count of requests issued so far; only the request whose number still equals this value may
     * update the list.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_xs_wt);
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so indexes 0 to 8 (months 1 to 9) get a leading zero:
        // index 2 gives "-03", while index 10 gives "-11".
        if (calendar.get(Calendar.MONTH) < 9) {
            tv_right.setText(calendar.get(Calendar.YEAR) + "-" + "0" + (calendar.get(Calendar.MONTH) + 1));
        } else {
            tv_right.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        }

        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("微调详情");
        findViewById(R.id.rl_back).setOnClickListener(this);

        rl_course = (RecyclerView) findViewById(R.id.rl_course);
        GridLayoutManager mManager = new GridLayoutManager(this, 1);
        mManager.setOrientation(GridLayoutManager.VERTICAL);
        mManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(mManager);
        dateClassWTAdapter = new DateClassWTAdapter(R.layout.item_date_class_xs_wt);
        rl_course.setAdapter(dateClassWTAdapter);
    }

    @Override
    protected void initDate() {
        // The first load runs before the watcher is attached, so it happens exactly once, with the
        // empty keyword and the current month.
        post();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches store the current text as the keyword, "" when the box is cleared,
                // and request again, so each character typed or deleted triggers a network call.
                if (s.toString().equals("")) {
                    search="";
                    post();
                } else {
                    search = et_search.getText().toString();
                    post();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void post() {
        postSaleReportDetailForTuningBean = new PostSaleReportDetailForTuningBean();
        postSaleReportDetailForTuningBean.setStoreId(ShareUtils.getString(DateWTActivity.this, "storeId", ""));
        postSaleReportDetailForTuningBean.setUserId(ShareUtils.getString(DateWTActivity.this, "userId", ""));
        // The month is read back from the label text rather than kept in a field, so tv_right must
        // always hold a valid "yyyy-MM" string.
        postSaleReportDetailForTuningBean.setYearMonth(tv_right.getText().toString());
        postSaleReportDetailForTuningBean.setKeyword(search);
        getSaleReportDetailForTuning(postSaleReportDetailForTuningBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                // The picker always opens on the day captured in initView, because calendar is not
                // changed after a date is picked.
                dialog = new DatePickerDialog(DateWTActivity.this, this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();

                break;
        }

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Same zero-based padding as in initView; dayOfMonth is ignored because the report works
        // per month.
        if (month < 9) {
            tv_right.setText(year + "-" + "0" + (month + 1));
        } else {
            tv_right.setText(year + "-" + (month + 1));
        }
        post();

    }

    public void getSaleReportDetailForTuning(PostSaleReportDetailForTuningBean postSaleReportDetailForTuningBean) {
        // Each call takes a new number before sending. If "a" then "ab" is typed, calls 1 and 2 go
        // out and requestSeq becomes 2, so a late reply to call 1 is dropped.
        final int seq = ++requestSeq;
        HttpSubscribe.getSaleReportDetailForTuning(getStartMapUtils.getStart(DateWTActivity.this, RSAUtil.encryptByPublic(baseGson.toJson(postSaleReportDetailForTuningBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // Replies from older requests are only logged and then discarded, so a slow
                // earlier search cannot overwrite newer results.
                if (seq != requestSeq) {
                    return;
                }
                saleReportDetailForTuningBean = baseGson.fromJson(result, SaleReportDetailForTuningBean.class);
                tuningList = saleReportDetailForTuningBean.getTuningList();

                // Replaces the whole adapter content with the new list rather than appending to
                // it.
                dateClassWTAdapter.setNewData(tuningList);
            }

            @Override
            public void onFault(String errorMsg) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                Toast.makeText(DateWTActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();

            }
        }));
    }
}
