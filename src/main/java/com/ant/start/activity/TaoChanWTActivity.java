/*
 * Fetches and shows the package tuning data for one card. onCreate takes uid and cardId from the
 * launch extras. initView builds the header and a single-column list. initDate packs those ids,
 * with the stored store and user ids, into a request that getPackageTuning sends. On success the
 * reply fills the header text and replaces the list rows; on failure the error text is shown in a
 * toast.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.TaoChanWTAdapter;
import com.ant.start.bean.PackageTuningBean;
import com.ant.start.bean.PostPackageTuningBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

public class TaoChanWTActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_xx, tv_title_name;
    private Bundle extras;
    private String uid, cardId;
    private TaoChanWTAdapter taoChanWTAdapter;
    private PostPackageTuningBean postPackageTuningBean;
    private PackageTuningBean packageTuningBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_wt);
        extras = getIntent().getExtras();
        // Both extras fall back to an empty string when absent.
        uid = extras.getString("uid", "");
        cardId = extras.getString("cardId", "");
        // initView must run first, because the reply handled in getPackageTuning writes to
        // tv_title_xx and taoChanWTAdapter, which initView creates.
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_xx = findViewById(R.id.tv_title_xx);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("套餐微调详情");
        findViewById(R.id.rl_back).setOnClickListener(this);
        RecyclerView rl_course = findViewById(R.id.rl_course);

        // A one-span grid acts as a plain single-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_course.setLayoutManager(gridLayoutManager);

        taoChanWTAdapter = new TaoChanWTAdapter(R.layout.item_tao_chan_wt_adapter);
        rl_course.setAdapter(taoChanWTAdapter);
    }

    @Override
    protected void initDate() {
        postPackageTuningBean = new PostPackageTuningBean();
        // Store and user ids come from shared preferences and are empty strings when nothing is
        // stored under those keys.
        postPackageTuningBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postPackageTuningBean.setUserId(ShareUtils.getString(this, "userId", ""));
        postPackageTuningBean.setUserMealCardId(cardId);
        postPackageTuningBean.setUid(uid);
        getPackageTuning(postPackageTuningBean);
    }

    public void getPackageTuning(PostPackageTuningBean postPackageTuningBean) {
        // The bean is turned into JSON with baseGson, encrypted with RSAUtil's public-key method,
        // and wrapped by getStartMapUtils.getStart before HttpSubscribe sends it. The listener is
        // wrapped in OnSuccessAndFaultSub together with this activity.
        HttpSubscribe.getPackageTuning(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postPackageTuningBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        packageTuningBean = baseGson.fromJson(result, PackageTuningBean.class);
                        // The header joins the card name, getNumber after the count label and
                        // getConsume after the days label; e.g. name A, 5 and 30 give "A 可消费次数：5
                        // 可消费天数：30".
                        tv_title_xx.setText(packageTuningBean.getCardMap().getCardName() + " 可消费次数：" + packageTuningBean.getCardMap().getNumber() + " 可消费天数：" + packageTuningBean.getCardMap().getConsume());
                        // setNewData replaces any rows already shown rather than appending to
                        // them.
                        taoChanWTAdapter.setNewData(packageTuningBean.getTuningList());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Concatenating with "" turns the message into a String before it is
                        // shown.
                        Toast.makeText(TaoChanWTActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
