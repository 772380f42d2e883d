/*
 * Lists the users who bought one package card, chosen by the cardId extra, with keyword search;
 * tapping a row opens StudentXQActivity for that user. post builds a PostPurchasedUserBean from
 * cardId, the current keyword and the stored storeId and userId. getPurchasedUser encrypts and
 * sends it, parses the PurchasedUserBean reply and replaces the whole list. userList keeps the
 * last reply's list so an item click can turn a position into a user id.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentTaoCanCardXQAdapter;
import com.ant.start.bean.PostPurchasedUserBean;
import com.ant.start.bean.PurchasedUserBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class StedentTaoCanCardXQActiivty  extends BaseActivity implements View.OnClickListener {

    private Bundle extras;
    private RecyclerView rv_liebiaoId;
    private StudentTaoCanCardXQAdapter studentTaoCanCardXQAdapter;
    private EditText et_search;
    private TextView tv_title_name;
    private PostPurchasedUserBean postPurchasedUserBean;
    private PurchasedUserBean purchasedUserBean;
    private String search = "";
    private String cardId = "";
    /**
     * Set only by a successful reply and handed straight to the adapter, so a clicked position
     * indexes the same row in both.
     */
    private List<PurchasedUserBean.UserListBean> userList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_tao_can_card_xq);
        extras = getIntent().getExtras();
        if (extras != null) {
            // cardId stays "" when the intent carries no extras.
            cardId = extras.getString("cardId","");
        }
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("套餐详情");
        et_search = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.rl_back).setOnClickListener(this);
        rv_liebiaoId = (RecyclerView) findViewById(R.id.rv_liebiao);
        GridLayoutManager manager3 = new GridLayoutManager(this, 1);
        manager3.setOrientation(RecyclerView.VERTICAL);
        manager3.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(manager3);
        studentTaoCanCardXQAdapter = new StudentTaoCanCardXQAdapter(R.layout.item_student_tao_can_xq_adapter);
        rv_liebiaoId.setAdapter(studentTaoCanCardXQAdapter);
        studentTaoCanCardXQAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked user's id is passed as a string under the key "StudentId".
                startActivity(new Intent(StedentTaoCanCardXQActiivty.this,StudentXQActivity.class)
                        .putExtra("StudentId",userList.get(position).getUserId()+""));
            }
        });
        // The first request is sent here, before initDate adds the text watcher, so adding the
        // watcher sends no extra request.
        post(search);
    }
    /**
     * There is no paging; each call fetches the full list for the keyword and the reply replaces
     * what is shown.
     */
    private  void  post(String search){
        postPurchasedUserBean = new PostPurchasedUserBean();
        postPurchasedUserBean.setCardId(cardId);
        postPurchasedUserBean.setKeyword(search);
        postPurchasedUserBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postPurchasedUserBean.setUserId(ShareUtils.getString(this, "userId", ""));
        getPurchasedUser(postPurchasedUserBean);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initDate() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends a new request; an empty field clears the keyword,
                // otherwise the field's current text is used.
                if(s.toString().equals("")){
                    search = "";
                    post(search);
                }else{
                    search = et_search.getText().toString();
                    post(search);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }
    public void  getPurchasedUser(PostPurchasedUserBean postPurchasedUserBean) {
        // The request is turned into JSON, encrypted with RSAUtil's public key and wrapped by
        // getStartMapUtils.getStart before HttpSubscribe sends it.
        HttpSubscribe.getPurchasedUser(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postPurchasedUserBean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        // The reply is parsed as a whole; its user list replaces the adapter's
                        // data and is kept for item clicks.
                        purchasedUserBean = baseGson.fromJson(result, PurchasedUserBean.class);
                        userList = purchasedUserBean.getUserList();
                        studentTaoCanCardXQAdapter.setNewData(userList);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // On failure only a toast is shown; the list and userList keep their
                        // previous contents.
                        Toast.makeText(StedentTaoCanCardXQActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }
}
