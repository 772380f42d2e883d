/*
 * Shows the transaction records of one package-card deal, chosen by the uid, dealType and
 * mealCardDealId extras, under a fixed title. initView sets up a one-column list and sends the
 * only request. post builds that request from the extras plus the stored storeId and userId, and
 * getUseMealCardDeal encrypts it, sends it and fills the list with the reply's record list.
 * Missing extras leave the ids as empty strings.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentJiaoYiJiLuXQAdapter;
import com.ant.start.bean.JsonUseMealCardDealBean;
import com.ant.start.bean.UseMealCardDealBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;

public class StedentTuiKuanCardXQActiivty  extends BaseActivity implements View.OnClickListener {

    private Bundle extras;
    private RecyclerView rv_liebiaoId;
    private StudentJiaoYiJiLuXQAdapter studentJiaoYiJiLuXQAdapter;
    private UseMealCardDealBean useMealCardDealBean;
    private TextView tv_title_name;
    /**
     * These three ids stay "" when the intent has no extras and are sent as given.
     */
    private String uid = "";
    private String dealType = "";
    private String mealCardDealId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_jiao_yi_ji_lu);
        extras = getIntent().getExtras();
        if (extras != null) {
            uid = extras.getString("uid","");
            dealType = extras.getString("dealType","");
            mealCardDealId = extras.getString("mealCardDealId","");
        }
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("交易记录");
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_liebiaoId = (RecyclerView) findViewById(R.id.rv_liebiao);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(manager);
        studentJiaoYiJiLuXQAdapter = new StudentJiaoYiJiLuXQAdapter(R.layout.item_student_jyjl_adapter);
        rv_liebiaoId.setAdapter(studentJiaoYiJiLuXQAdapter);
        // This is the only request; nothing on the screen sends it again.
        post();
    }
    /**
     * Builds a fresh request bean each call, taking storeId and userId from ShareUtils with "" as
     * default.
     */
    private  void  post(){
            useMealCardDealBean = new UseMealCardDealBean();
            useMealCardDealBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
            useMealCardDealBean.setUserId(ShareUtils.getString(this, "userId", ""));
            useMealCardDealBean.setUid(uid);
            useMealCardDealBean.setDealType(dealType);
            useMealCardDealBean.setMealCardDealId(mealCardDealId);
            getUseMealCardDeal(useMealCardDealBean);

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initDate() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }
    public void  getUseMealCardDeal(UseMealCardDealBean useMealCardDealBean) {
        // The bean is turned into JSON with baseGson, encrypted with RSAUtil's public key and
        // wrapped by getStartMapUtils.getStart before HttpSubscribe sends it.
        HttpSubscribe.getUseMealCardDeal(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(useMealCardDealBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        // The reply's record list replaces all rows in the adapter.
                        JsonUseMealCardDealBean bean = baseGson.fromJson(result, JsonUseMealCardDealBean.class);
                        studentJiaoYiJiLuXQAdapter.setNewData(bean.getRecordList());
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure only a toast is shown, so the list stays empty.
                        Toast.makeText(StedentTuiKuanCardXQActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }
}
