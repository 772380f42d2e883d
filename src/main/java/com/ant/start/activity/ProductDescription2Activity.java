/*
 * Shows a store's products as a list of playable videos and, when a row is tapped, a dialog of the
 * packages that apply to that product. onCreate reads the store id and attaches
 * ProductShowPresenter to this activity. initView builds the list and sends the first product
 * request, whose answer comes back through getProductShowView. A row tap sends a package request
 * for that product's id, and getproductPackage fills and toggles MySYTCDialog. The GSYVideoManager
 * singleton is shared by the lifecycle hooks and the scroll listener, which pause, resume or
 * release playback with the activity and when the playing row scrolls away.
 */
package com.ant.start.activity;

import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.MySYTCAdapter;
import com.ant.start.bean.Json3ProductDetailsBean;
import com.ant.start.bean.JsonProductPackageBean;
import com.ant.start.bean.PostProductPackageBean;
import com.ant.start.bean.PostProductShowBean;
import com.ant.start.isinterface.ProductShowView;
import com.ant.start.presenter.ProductShowPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.videoutils.RecyclerNormalAdapter;
import com.ant.start.view.weiget.MySYTCDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class ProductDescription2Activity extends BaseActivity implements View.OnClickListener, ProductShowView {
    /**
     * Store id from the launching intent, sent with both the product request and every package
     * request.
     */
    private String storeId;
    private TextView tv_title_name;
    private RecyclerView rv_product;
    private Bundle extras;
    private ProductShowPresenter productShowPresenter;
    private PostProductShowBean postProductShowBean;
    private PostProductPackageBean postProductPackageBean;
    private Json3ProductDetailsBean json3ProductDetailsBean;
    private RecyclerNormalAdapter recyclerNormalAdapter;
    /**
     * Page number sent with the product request; nothing here changes it, so only page 1 with a
     * limit of 10 is ever requested.
     */
    private int page = 1;
    /**
     * Starts empty so the adapter has a list at creation. getProductShowView replaces this field
     * with the parsed list, and the row-tap handler reads it by position, so it must match what
     * the adapter shows.
     */
    private List<Json3ProductDetailsBean.ProduceListBean> produceList = new ArrayList<>();
    private JsonProductPackageBean jsonProductPackageBean;
    private List<JsonProductPackageBean.PackageListBean> packageList;
    private boolean isPause;
    private MySYTCAdapter mySYTCAdapter;
    private MySYTCDialog mySYTCDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions exist from Lollipop on, and requestFeature must run before
        // setContentView or the framework throws; an explode animation is used for both entering
        // and leaving.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        setContentView(R.layout.activity_product_description);
        // The launching intent must carry extras, because they are read without a null check; a
        // missing storeId key falls back to an empty id.
        extras = getIntent().getExtras();
        storeId = extras.getString("storeId", "");
        productShowPresenter = new ProductShowPresenter();
        // Attach before initView, which already sends the first request through the presenter.
        productShowPresenter.attachView(this, this);
        initView();
        initDate();
    }

    @Override
    public void onBackPressed() {
        // When a video is in full-window mode, back only returns it to its row and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause the playing video while the activity is not in front; onResume below resumes it.
        GSYVideoManager.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release every video held by the shared player, then detach the presenter from this view.
        GSYVideoManager.releaseAllVideos();
        productShowPresenter.detachView();
    }

    @Override
    protected void initView() {
        // Built once here so every package response can show or dismiss the same dialog instance.
        mySYTCDialog=new MySYTCDialog(ProductDescription2Activity.this,R.style.dialog,"适用套餐");
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.productDescription));

        rv_product = (RecyclerView) findViewById(R.id.rv_product);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_product.setLayoutManager(layoutManager);
        // Created over the still-empty produceList; real rows arrive later through setListData.
        recyclerNormalAdapter = new RecyclerNormalAdapter(this, produceList);

        rv_product.setAdapter(recyclerNormalAdapter);
        postProductShowBean = new PostProductShowBean();
        postProductShowBean.setStoreId(storeId);
        // First request: page 1, 10 items, and the user id saved in preferences, or an empty
        // string if none is stored.
        postProductShowBean.setPage(page + "");
        postProductShowBean.setLimit("10");
        postProductShowBean.setUserId(ShareUtils.getString(ProductDescription2Activity.this,"userId",""));
        productShowPresenter.getProductShowView(postProductShowBean);
        rv_product.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            //滚动停止时候的监听
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            //滚动过程中的监听（会执行多次）
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动的时候监听当前第一个控件和最后一个控件的位置
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Act only while the player reports a position of 0 or more, that is, while some
                // row is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("RecyclerView2List")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // Only videos tagged RecyclerView2List belong to this list. Example: first
                        // visible row 3, last 6, playing row 1, so 1 < 3 and playback is released.
                        // A video in full screen is left playing even though its row has scrolled
                        // away.
                        if (GSYVideoManager.isFullState(ProductDescription2Activity.this)) {
                            return;
                        }
                        //滑出屏幕上方或下方时释放播放
                        GSYVideoManager.releaseAllVideos();
                        // Redraw all rows after the release so the released row is rebound.
                        recyclerNormalAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Tapping a row asks for the packages of that row's product, sending the product's id as
        // categoryId together with the store and user ids.
        recyclerNormalAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(int position) {
                postProductPackageBean = new PostProductPackageBean();
                postProductPackageBean.setStoreId(storeId);
                postProductPackageBean.setUserId(ShareUtils.getString(ProductDescription2Activity.this, "userId", ""));
                postProductPackageBean.setCategoryId(produceList.get(position).getId() + "");
                productShowPresenter.getproductPackage(postProductPackageBean);

            }

        });
    }

    @Override
    protected void initDate() {

    }

    /**
     * Row-tap callback type that RecyclerNormalAdapter.setOnItemClickListener takes here; position
     * is the index into produceList of the tapped row.
     */
    public interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getProductShowView(String data) {
        // Replaces produceList rather than adding to it, so each response shows only its own rows
        // and later taps index the new list.
        json3ProductDetailsBean = baseGson.fromJson(data, Json3ProductDetailsBean.class);
        produceList = json3ProductDetailsBean.getProduceList();
        recyclerNormalAdapter.setListData(produceList);
    }

    @Override
    public void getproductPackage(String data) {
        LogUtils.e(data);
        jsonProductPackageBean = baseGson.fromJson(data, JsonProductPackageBean.class);
        packageList = jsonProductPackageBean.getPackageList();
        // Each package response toggles the dialog: if it is already open it is closed and the new
        // list is not shown; otherwise it is opened and filled.
        if (mySYTCDialog.isShowing()){
            mySYTCDialog.dismiss();
        }else{
            mySYTCDialog.show();
            if (mySYTCDialog != null) {
                // The dialog exposes its list adapter; its close text is wired to dismiss it, and
                // the new package list replaces whatever the adapter held.
                mySYTCAdapter=mySYTCDialog.getRV_choose();
                mySYTCDialog.getTv_close().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mySYTCDialog.dismiss();
                            }
                        }
                );
                if (mySYTCAdapter==null){
                    mySYTCAdapter=mySYTCDialog.getRV_choose();
                    mySYTCAdapter.setNewData(packageList);
                }else {
                    mySYTCAdapter.setNewData(packageList);
                }


            }
        }

    }
}
