/*
 * Drives the points shop screen: a banner carousel, a two-column product grid with paged loading,
 * a daily sign-in button, the points balance, three sort tabs and a category filter panel.
 * Requests go through ShopFragmentPresenter, which is attached in onCreate before initDate fires
 * the first request and detached in onDestroy. Results come back through shoppingHome, signInNum
 * and shopType. The query sent to shoppingHome is built from shared state: page, chooseLX for the
 * sort condition, and type for the category. The flag ynShuaXin decides whether the next
 * shoppingHome response replaces the grid or appends to it. Buying in the detail screen returns a
 * spent amount that is subtracted from the shown balance.
 */
package com.ant.start.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.ShopChooseAdapter;
import com.ant.start.adapter.ShopListAdapter;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostShopBean;
import com.ant.start.bean.QianDaoTimeBean;
import com.ant.start.bean.ShopPingHomeBean;
import com.ant.start.bean.ShopTypeBean;
import com.ant.start.isinterface.ShopFragmentView;
import com.ant.start.presenter.ShopFragmentPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.ant.start.view.weiget.QianDaoDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class ShopActivity extends BaseActivity implements ShopFragmentView,
        View.OnClickListener {



    /**
     * Attached in onCreate and detached in onDestroy; every network call on this screen goes
     * through it.
     */
    private ShopFragmentPresenter shopFragmentPresenter;

    private SmartRefreshLayout refreshLayout;

    private LinearLayout ll_shuihuan;
    private ImageView iv_qiandao;
    private ImageView iv_wenhao;
    private TextView tv_jifen;

    private MZBannerView banner;
    private TextView tv_1, tv_2, tv_3;
    private ImageView iv_1, iv_2, iv_3;

    private RecyclerView rl_shop;
    private ShopListAdapter shopListAdapter;

    private RecyclerView rl_choose;
    private RelativeLayout ll_choose;
    private ShopChooseAdapter chooseAdapter;

    private ShopPingHomeBean shopPingHomeBean;
    private List<ShopPingHomeBean.SlideshowListBean> slideshowList;
    /**
     * Rows of the first page, set whenever a refresh response arrives. The grid click handler
     * reads product fields from it by position.
     */
    private List<ShopPingHomeBean.ShoppingListBean> list;
    /**
     * Rows of the latest load-more page, which are appended to the adapter.
     */
    private List<ShopPingHomeBean.ShoppingListBean> list3;
    /**
     * Sign-in status from the latest refresh response, used to choose the button icon.
     */
    private ShopPingHomeBean.SignInBean signIn;

    private PostShopBean postShopBean;
    private PostBaseBean postBaseBean;

    private QianDaoDialog qianDaoDialog;

    /**
     * Response of the sign-in call. Its integral is the new total and its continuous value is
     * passed to the dialog.
     */
    private QianDaoTimeBean qianDaoTimeBean;
    private QianDaoTimeBean.ResultBean result1;

    private ShopTypeBean shopTypeBean;
    private List<ShopTypeBean.ShopTypeListBean> shopTypeList;

    private ShopPingHomeBean.ShoppingListBean shoppingList;
    /**
     * True when the user is already signed in today. While it is true, a tap on the sign-in button
     * only shows a toast.
     */
    private boolean ynQD = true;
    /**
     * Sort condition sent as "condition". The tabs rl_1, rl_2 and rl_3 set it to "0", "1" and "2".
     */
    private String chooseLX = "0";
    /**
     * True when the next shoppingHome response should replace the grid. It is cleared after each
     * refresh, so later responses append until a tab or the confirm button sets it again.
     */
    private boolean ynShuaXin = true;

    /**
     * Page number of the most recent request. A new query resets it to 1, and each load-more
     * increments it first.
     */
    private int page = 1;

    /**
     * Category id sent as "type". "0" is used by initDate and by the three sort tabs; a category
     * tap sets it to that category's id.
     */
    private String type = "0";
    /**
     * Amount returned by the detail screen, subtracted from the displayed points.
     */
    private String number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shop);
        shopFragmentPresenter = new ShopFragmentPresenter();
        shopFragmentPresenter.attachView(this,this);
        initView();
        initDate();
    }

    @Override
    public void onResume() {
        // The banner plays only while the activity is visible: it starts here and pauses in
        // onPause.
        super.onResume();
        //开始轮播
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        banner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner reference, and the presenter is detached so that late callbacks are
        // no longer delivered to this activity.
        banner = null;
        shopFragmentPresenter.detachView();
    }

    @Override
    protected void initView() {
        //设置状态栏透明
        findViewById(R.id.rl_teacher_up).setFitsSystemWindows(false);
        // One dialog instance is created here and reused for every sign-in result.
        qianDaoDialog = new QianDaoDialog(this,R.style.dialog);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Only load-more paging is used; pull-to-refresh is turned off on the next line.
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        ll_shuihuan = findViewById(R.id.ll_shuihuan);
        iv_qiandao = findViewById(R.id.iv_qiandao);
        iv_qiandao.setOnClickListener(this);
        iv_wenhao = findViewById(R.id.iv_wenhao);
        tv_jifen = findViewById(R.id.tv_jifen);
        iv_wenhao.setOnClickListener(this);
        findViewById(R.id.rl_jfmx).setOnClickListener(this);
        findViewById(R.id.rl_wdjp).setOnClickListener(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        findViewById(R.id.rl_4).setOnClickListener(this);

        banner = findViewById(R.id.banner);

        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);

        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);

        ll_choose = findViewById(R.id.ll_choose);
        findViewById(R.id.tv_quedin).setOnClickListener(this);

        rl_shop = findViewById(R.id.rl_shop);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_shop.setLayoutManager(gridLayoutManager);
        shopListAdapter = new ShopListAdapter(R.layout.item_shoplist);
        rl_shop.setAdapter(shopListAdapter);
        shopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转商品详情
                startActivityForResult(new Intent(ShopActivity.this, ShopXQNameActivity.class).putExtra("id",""+list.get(position).getId())
                        .putExtra("name",""+list.get(position).getName())
                        .putExtra("price",""+list.get(position).getPrice())
                        .putExtra("purchases",list.get(position).getPurchases())
                        .putExtra("imgUrl",""+list.get(position).getImgUrl())
                ,88);
            }
        });
        rl_choose = findViewById(R.id.rl_choose);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        gridLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager2.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(gridLayoutManager2);
        chooseAdapter = new ShopChooseAdapter(R.layout.item_shopchoose);
        rl_choose.setAdapter(chooseAdapter);
        chooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects a category locally: it stores the id and marks only the tapped item. No
                // request is sent until the confirm button is pressed.
                type = ""+shopTypeList.get(position).getId();
                // Sets the flag on every item so that exactly one is marked. For example, a tap on
                // position 2 of 4 sets item 2 to true and items 0, 1 and 3 to false.
                for (int j = 0; j < shopTypeList.size(); j++) {
                    if (j == position){
                        shopTypeList.get(j).setYn(true);
                    }else{
                        shopTypeList.get(j).setYn(false);
                    }
                }
                chooseAdapter.notifyDataSetChanged();
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request. After the first page, the first
                // load-more asks for page 2 with limit 10. ynShuaXin is false by then, so the
                // reply is appended.
                page++;
                postShopBean = new PostShopBean();
                postShopBean.setCondition(chooseLX);
                // A new bean is built here with the current sort and category, so load-more keeps
                // the active filters.
                postShopBean.setPage(""+page);
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(ShopActivity.this,"userId",""));
                shopFragmentPresenter.shoppingHome(postShopBean);
            }
        });
    }


    @Override
    protected void initDate() {
        postShopBean = new PostShopBean();
        postShopBean.setCondition(chooseLX);
        postShopBean.setPage("1");
        postShopBean.setLimit("10");
        postShopBean.setType(type);
        postShopBean.setUserId(ShareUtils.getString(this,"userId",""));
        shopFragmentPresenter.shoppingHome(postShopBean);
    }


    @Override
    public void shoppingHome(String result) {
        LogUtils.e(result);
        // A refresh response replaces the grid, the banner, the sign-in icon and the points. A
        // load-more response only appends products.
        if (ynShuaXin){
            shopPingHomeBean = baseGson.fromJson(result, ShopPingHomeBean.class);
            slideshowList = shopPingHomeBean.getSlideshowList();
            list = shopPingHomeBean.getShoppingList();
            shopListAdapter.setNewData(list);
            //判断是否签到
            signIn = shopPingHomeBean.getSignIn();
            // Sets the button icon and ynQD together, so the click handler and the icon agree.
            if (signIn.isIs_signIn()){//已签到
                iv_qiandao.setBackgroundResource(R.mipmap.yiqiandao);
                ynQD = true;
            }else{//未签到
                iv_qiandao.setBackgroundResource(R.mipmap.qiandao);
                ynQD = false;
            }
            tv_jifen.setText(""+shopPingHomeBean.getIntegral().getIntegral());
            banner.setIndicatorRes(R.drawable.shape_banner_orcal, R.mipmap.ju2);
            //设置数据
            banner.setPages(shopPingHomeBean.getSlideshowList(), new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // From now on, responses are treated as load-more pages until a new query sets the
            // flag again.
            ynShuaXin = false;

            //判断页面加载完毕
            if (list == null || list.size() == 0 || list.size() <10){
                refreshLayout.setNoMoreData(true);
            }
        }else{//加载更多
            shopPingHomeBean = baseGson.fromJson(result, ShopPingHomeBean.class);
            slideshowList = shopPingHomeBean.getSlideshowList();
            list3 = shopPingHomeBean.getShoppingList();
            shopListAdapter.addData(list3);
            // Ends the load-more animation before the end-of-data check.
            refreshLayout.finishLoadMore();
            //判断页面加载完毕
            if (list3 == null || list3.size() == 0 || list3.size() <10){
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void signInNum(String result) {
        LogUtils.e(result);
        iv_qiandao.setBackgroundResource(R.mipmap.yiqiandao);
        ynQD = true;
        qianDaoTimeBean = baseGson.fromJson(result, QianDaoTimeBean.class);
        result1 = qianDaoTimeBean.getResult();
        if (qianDaoDialog.isShowing()){
            qianDaoDialog.dismiss();
        }else{
            qianDaoDialog.show();
            //显示已签到的积分值
            tv_jifen.setText(""+result1.getIntegral());
            // Points gained are the new total minus the total from the last refresh, for example
            // 130 - 100 = 30. This relies on shopPingHomeBean having been loaded already.
            qianDaoDialog.setDate(result1.getIntegral() - shopPingHomeBean.getIntegral().getIntegral(),result1.getContinuous());
            if (qianDaoDialog != null){
                // The close listener is attached again each time the dialog is shown.
                qianDaoDialog.getClose().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        qianDaoDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen that returns result code 88 for request 88 changes the balance. The
        // new balance is the displayed text minus the returned number, for example 120 - 50 = 70.
        // Both values are parsed with Double.valueOf, so the label must hold a number.
        if (requestCode == 88 && resultCode == 88){
            // If the detail screen sent no "number", "0" is used and the balance stays the same.
            number = data.getExtras().getString("number","0");
            shopPingHomeBean.getIntegral().setIntegral(Double.valueOf(tv_jifen.getText().toString()) - Double.valueOf(number));
            tv_jifen.setText(""+shopPingHomeBean.getIntegral().getIntegral());
        }
    }



    @Override
    public void shopType(String result) {
        // Fills the filter panel with the categories from the server. It is requested each time
        // the panel is opened.
        LogUtils.e(result);
        shopTypeBean = baseGson.fromJson(result, ShopTypeBean.class);
        shopTypeList = shopTypeBean.getShopTypeList();
        chooseAdapter.setNewData(shopTypeList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_qiandao://签到
                // When already signed in, the tap only shows a toast. Otherwise it sends the
                // sign-in request, and signInNum handles the reply.
                if (ynQD){
                    Toast.makeText(this,"您已签到",Toast.LENGTH_SHORT).show();
                }else{//未签到 点击进行签到
                    postBaseBean = new PostBaseBean();
                    postBaseBean.setUserId(ShareUtils.getString(this,"userId",""));
                    shopFragmentPresenter.signInNum(postBaseBean);
                }
                break;
            case R.id.iv_wenhao://积分说明
                startActivity(new Intent(this,ShopShuoMingActivity.class));
                break;
            case R.id.rl_jfmx://积分明细
                startActivity(new Intent(this,ShopMingXiActivity.class));
                break;
            case R.id.rl_wdjp://我的礼品
                startActivity(new Intent(this,DuiHuanActivity.class));
                break;
            // Each of the three sort tabs starts a new query at page 1 with category "0" and its
            // own condition. It then highlights its own label and arrow and resets the other two.
            case R.id.rl_1:
                //进行刷新加载未加载的功能
                refreshLayout.setNoMoreData(false);
                type = "0";
                // Makes the reply replace the grid instead of appending to it.
                ynShuaXin = true;
                chooseLX = "0";
                postShopBean = new PostShopBean();
                postShopBean.setCondition(chooseLX);
                page = 1;
                postShopBean.setPage(""+page);
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(this,"userId",""));
                shopFragmentPresenter.shoppingHome(postShopBean);
                tv_1.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_1.setBackgroundResource(R.mipmap.updownyellow2);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                iv_2.setBackgroundResource(R.mipmap.updownblack2);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                iv_3.setBackgroundResource(R.mipmap.updownblack2);
                break;
            case R.id.rl_2:
                //进行刷新加载未加载的功能
                refreshLayout.setNoMoreData(false);
                type = "0";
                ynShuaXin = true;
                chooseLX = "1";
                postShopBean = new PostShopBean();
                postShopBean.setCondition(chooseLX);
                page = 1;
                postShopBean.setPage(""+page);
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(this,"userId",""));
                shopFragmentPresenter.shoppingHome(postShopBean);
                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                iv_1.setBackgroundResource(R.mipmap.updownblack2);
                tv_2.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_2.setBackgroundResource(R.mipmap.updownyellow2);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                iv_3.setBackgroundResource(R.mipmap.updownblack2);
                break;
            case R.id.rl_3:
                //进行刷新加载未加载的功能
                refreshLayout.setNoMoreData(false);
                type = "0";
                ynShuaXin = true;
                chooseLX = "2";
                postShopBean = new PostShopBean();
                postShopBean.setCondition(chooseLX);
                page = 1;
                postShopBean.setPage(""+page);
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(this,"userId",""));
                shopFragmentPresenter.shoppingHome(postShopBean);
                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                iv_1.setBackgroundResource(R.mipmap.updownblack2);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                iv_2.setBackgroundResource(R.mipmap.updownblack2);
                tv_3.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_3.setBackgroundResource(R.mipmap.updownyellow2);
                break;
            // Toggles the filter panel. Opening it always reloads the category list with an empty
            // request bean.
            case R.id.rl_4://筛选
                if (ll_choose.getVisibility() == View.VISIBLE){
                    ll_choose.setVisibility(View.GONE);
                }else{
                    ll_choose.setVisibility(View.VISIBLE);
                    shopFragmentPresenter.shopType(new PostBaseBean());
                }
                break;
            // Applies the selected category with the current sort, goes back to page 1 and closes
            // the panel. It reuses the existing postShopBean instead of creating a new one.
            case R.id.tv_quedin://确定
                //进行刷新加载未加载的功能
                refreshLayout.setNoMoreData(false);
                ynShuaXin = true;
                page = 1;
                postShopBean.setCondition(chooseLX);
                postShopBean.setPage("1");
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(this,"userId",""));
                shopFragmentPresenter.shoppingHome(postShopBean);
                ll_choose.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 轮播图的ViewHolder，实现MZViewHolder接口
     */
    public class BannerViewHolder implements MZViewHolder<ShopPingHomeBean.SlideshowListBean> {
        /**
         * Image view created in createView and filled in onBind for the same holder.
         */
        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_shop_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ShopPingHomeBean.SlideshowListBean data) {
            // 数据绑定
            mImageView.setImageURI(Uri.parse(""+data.getImgUrl()));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the product id is passed here, unlike the grid click, which also sends
                    // the name, price, purchases and image URL.
                    startActivityForResult(new Intent(ShopActivity.this, ShopXQNameActivity.class).putExtra("id",""+data.getShoppingId()),88);
                }
            });
        }
    }
}
