/*
 * Shows one store's details. onCreate reads the store id from the intent's "store" extra before
 * calling initView and initDate, because initDate puts that id and the stored user id into an
 * encrypted request. The success callback fills the header images, name, phone, address and
 * introduction, and hands the store's image list to a single-column adapter. A failure only shows
 * a toast.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StorePhotoXQAdapter;
import com.ant.start.bean.PostProductShowBean;
import com.ant.start.bean.StoreShowBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.facebook.drawee.view.SimpleDraweeView;

public class LocationActivity extends BaseActivity implements View.OnClickListener {

    private SimpleDraweeView sd_photo;
    private TextView tv_store_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_jianjie;
    private TextView tv_title;
    private RecyclerView rv_hot;
    private SimpleDraweeView sd_photo_bg;

    private StorePhotoXQAdapter storePhotoXQAdapter;
    private Bundle bundle;
    /**
     * storeid is null when the intent carries no extras, and "" when the extras lack the "store"
     * key.
     */
    private String storeid,lon = "",lat = "";

    private String[] split;

    private PostProductShowBean postProductShowBean;
    private StoreShowBean storeShowBean;
    private StoreShowBean.StoreBean store;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        StatusbarUtil3Kt.setStatusBarTraslucent(this);
        bundle = getIntent().getExtras();//得到从上级页面传过来的bundle
        if (bundle!=null){
            storeid = bundle.getString("store","");
        }
        // initView must run before initDate, because the request's callback writes into the views
        // and the adapter set up there.
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        sd_photo_bg=findViewById(R.id.sd_photo_bg);
        sd_photo=findViewById(R.id.sd_photo);
        tv_store_name=findViewById(R.id.tv_store_name);
        tv_phone=findViewById(R.id.tv_phone);
        tv_address=findViewById(R.id.tv_address);
        tv_jianjie=findViewById(R.id.tv_jianjie);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.mdxq));
        rv_hot=findViewById(R.id.rv_hot);
        // One column, so the store images list one below another.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_hot.setLayoutManager(gridLayoutManager);
        storePhotoXQAdapter=new StorePhotoXQAdapter(R.layout.item_shop_xq);
        rv_hot.setAdapter(storePhotoXQAdapter);

    }

    @Override
    protected void initDate() {
        postProductShowBean=new PostProductShowBean();
        postProductShowBean.setStoreId(storeid);
        postProductShowBean.setUserId(ShareUtils.getString(this,"userId",""));
        postStoreShow(postProductShowBean);
    }

    public void postStoreShow(PostProductShowBean postProductShowBean) {
        // Same request path as the other screens: JSON from baseGson, encrypted by
        // RSAUtil.encryptByPublic, then passed through getStartMapUtils.getStart.
        HttpSubscribe.postStoreShow(getStartMapUtils.getStart(this,RSAUtil.encryptByPublic(baseGson.toJson(postProductShowBean))),new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                storeShowBean = baseGson.fromJson(result, StoreShowBean.class);
                store = storeShowBean.getStore();
                // The image list goes straight to the adapter; the fields below come from the
                // nested store object.
                storePhotoXQAdapter.setNewData(storeShowBean.getStoreImages());
                sd_photo_bg.setImageURI(""+store.getImgUrl2());
                sd_photo.setImageURI(""+store.getImgUrl());
                tv_store_name.setText(store.getStoreName());
                tv_phone.setText(store.getPhone());
                tv_address.setText(store.getDetailedAddress());
                tv_jianjie.setText(store.getIntroduce());

            }

            @Override
            public void onFault(String errorMsg) {
                // Shows the error text; the views keep their layout defaults.
                Toast.makeText(LocationActivity.this, ""+errorMsg, Toast.LENGTH_SHORT).show();
            }
        },this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
