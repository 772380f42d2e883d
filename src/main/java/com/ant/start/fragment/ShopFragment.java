/*
 * Shows a points shop screen with a banner, the user's points and sign-in state, and a two-column
 * product grid loaded ten items per page. initData wires the views through findView and asks the
 * presenter for page 1; the presenter calls back shoppingHome with JSON. The flag ynShuaXin
 * decides whether that response replaces the grid or is appended to it. The sort tabs, the type
 * filter panel and load-more all build a PostShopBean from the shared fields chooseLX, type and
 * page. Tapping sign-in goes through signInNum, and coming back from a detail screen with code 88
 * subtracts the spent points from the shown total.
 */
package com.ant.start.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.ant.start.activity.DuiHuanActivity;
import com.ant.start.activity.ShopMingXiActivity;
import com.ant.start.activity.ShopShuoMingActivity;
import com.ant.start.activity.ShopXQNameActivity;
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

public class ShopFragment extends BaseFragment implements ShopFragmentView, View.OnClickListener {

    private View shopView;

    private ShopPingHomeBean shopPingHomeBean;
    private LinearLayout ll_shuihuan;
    private MZBannerView banner;
    private List<ShopPingHomeBean.SlideshowListBean> slideshowList;
    private ShopFragmentPresenter shopFragmentPresenter;
    private PostShopBean postShopBean;
    private RelativeLayout ll_choose;

    private ImageView iv_qiandao, iv_wenhao;
    private TextView tv_jifen;

    /**
     * Starts true, so a tap on the sign-in icon is refused until the first shoppingHome response
     * sets the real state from the server.
     */
    private boolean ynQD = true;
    private PostBaseBean postBaseBean;

    private QianDaoDialog qianDaoDialog;
    private QianDaoTimeBean qianDaoTimeBean;

    private TextView tv_1, tv_2, tv_3;
    private ImageView iv_1, iv_2, iv_3;

    private ShopChooseAdapter chooseAdapter;

    private RecyclerView rl_shop, rl_choose;
    private SmartRefreshLayout refreshLayout;
    private ShopListAdapter shopListAdapter;
    private List<ShopPingHomeBean.ShoppingListBean> list;
    /**
     * Sort condition sent with every list request: "0", "1" or "2", set by the tabs rl_1, rl_2 and
     * rl_3.
     */
    private String chooseLX = "0";
    /**
     * True means the next shoppingHome response replaces the grid and refreshes the header; false
     * means it is appended as a further page. Each new query sets it back to true.
     */
    private boolean ynShuaXin = true;
    /**
     * Page index of the last list request; load-more adds one before sending, and each new query
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Holds only the most recent appended page, which is used to decide whether more pages exist.
     */
    private List<ShopPingHomeBean.ShoppingListBean> list3;
    /**
     * Selected product type id, "0" for all; the sort tabs reset it to "0".
     */
    private String type = "0";
    /**
     * Rows of the type filter grid; selection is kept on the rows themselves through setYn.
     */
    private List<ShopTypeBean.ShopTypeListBean> shopTypeList;

    @Override
    public View initView() {

        // Inflates the root that every later findViewById call in findView reads from, so it has
        // to be set before initData runs.
        shopView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_shop, null);
        shopView.findViewById(R.id.rl_teacher_up).setFitsSystemWindows(false);

        // The presenter sends the network requests and calls back shoppingHome, signInNum and
        // shopType on this fragment.
        shopFragmentPresenter = new ShopFragmentPresenter();
        shopFragmentPresenter.attachView(this, getContext());

        return shopView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scrolls only while the fragment is resumed and is paused again in
        // onPause.
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        banner = null;
        // Detaches the presenter so later callbacks are not delivered to a destroyed fragment.
        shopFragmentPresenter.detachView();
    }


    /**
     * Latest sign-in result; its integral is the new points total after signing in.
     */
    private QianDaoTimeBean.ResultBean result1;

    @Override
    public void initData() {
        super.initData();
        // Views and listeners have to exist before the first request, because shoppingHome writes
        // into them.
        findView();

        postShopBean = new PostShopBean();
        postShopBean.setCondition(chooseLX);
        // First load: page "1" with ten items, the same size that shoppingHome uses to detect the
        // last page.
        postShopBean.setPage("1");
        postShopBean.setLimit("10");
        postShopBean.setType(type);
        // The user id is read from shared preferences with an empty string as the default.
        postShopBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        shopFragmentPresenter.shoppingHome(postShopBean);
    }

    private void findView() {
        qianDaoDialog = new QianDaoDialog(getContext(),R.style.dialog);

        refreshLayout = shopView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; new queries come only from the tabs and the filter confirm
        // button, and this layout handles load-more alone.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        ll_shuihuan = shopView.findViewById(R.id.ll_shuihuan);
        iv_qiandao = shopView.findViewById(R.id.iv_qiandao);
        iv_qiandao.setOnClickListener(this);
        iv_wenhao = shopView.findViewById(R.id.iv_wenhao);
        tv_jifen = shopView.findViewById(R.id.tv_jifen);
        iv_wenhao.setOnClickListener(this);

        shopView.findViewById(R.id.rl_jfmx).setOnClickListener(this);
        shopView.findViewById(R.id.rl_wdjp).setOnClickListener(this);
        shopView.findViewById(R.id.rl_1).setOnClickListener(this);
        shopView.findViewById(R.id.rl_2).setOnClickListener(this);
        shopView.findViewById(R.id.rl_3).setOnClickListener(this);
        shopView.findViewById(R.id.rl_4).setOnClickListener(this);

        banner = shopView.findViewById(R.id.banner);

        tv_1 = shopView.findViewById(R.id.tv_1);
        tv_2 = shopView.findViewById(R.id.tv_2);
        tv_3 = shopView.findViewById(R.id.tv_3);
        iv_1 = shopView.findViewById(R.id.iv_1);
        iv_2 = shopView.findViewById(R.id.iv_2);
        iv_3 = shopView.findViewById(R.id.iv_3);

        ll_choose = shopView.findViewById(R.id.ll_choose);
        shopView.findViewById(R.id.tv_quedin).setOnClickListener(this);

        rl_shop = shopView.findViewById(R.id.rl_shop);
        // Two columns, so a ten-item page fills five rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);/*创建一个默认垂直方向的GridLayoutManager*/
        manager.setOrientation(GridLayoutManager.VERTICAL);  /*设置列表项的方向为垂直方向*/
        manager.setAutoMeasureEnabled(true);
        rl_shop.setLayoutManager(manager);

        shopListAdapter = new ShopListAdapter(R.layout.item_shoplist);
        rl_shop.setAdapter(shopListAdapter);

        shopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail with request code 88. onActivityResult reacts only when
                // the result code is also 88. The position indexes into list, the list passed to
                // setNewData.
                startActivityForResult(new Intent(getContext(), ShopXQNameActivity.class)
                        .putExtra("id", "" + list.get(position).getId())
                        .putExtra("name", "" + list.get(position).getName())
                        .putExtra("price", "" + list.get(position).getPrice())
                        .putExtra("purchases", list.get(position).getPurchases())
                        .putExtra("imgUrl", "" + list.get(position).getImgUrl())
                        , 88);
            }
        });

        rl_choose = shopView.findViewById(R.id.rl_choose);
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(),3);
        manager1.setOrientation(GridLayoutManager.VERTICAL);
        manager1.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(manager1);

        chooseAdapter = new ShopChooseAdapter(R.layout.item_shopchoose);
        rl_choose.setAdapter(chooseAdapter);

        chooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Choosing a type only stores it and moves the highlight; no request is sent until
                // tv_quedin is tapped.
                type = "" + shopTypeList.get(position).getId();

                // Clears every other row, so exactly one type is marked selected. For example,
                // tapping position 2 of 4 leaves only row 2 with yn true.
                for (int i = 0; i < shopTypeList.size(); i++) {
                    if (i == position) {
                        shopTypeList.get(i).setYn(true);
                    } else {
                        shopTypeList.get(i).setYn(false);
                    }
                }
                chooseAdapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before building the request: after page 1 has loaded, the first
                // load-more asks for page 2. ynShuaXin is already false by then, so the response
                // is appended.
                page++;
                postShopBean = new PostShopBean();
                postShopBean.setCondition(chooseLX);
                postShopBean.setPage("" + page);
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                shopFragmentPresenter.shoppingHome(postShopBean);

            }
        });
    }

    private ShopPingHomeBean.ShoppingListBean shoppingList;
    private ShopPingHomeBean.SignInBean signIn;
    private ShopTypeBean shopTypeBean;

    @Override
    public void shoppingHome(String result) {
        LogUtils.e(result);
        // Full reload path: replaces the grid, sign-in icon, points total and banner pages from
        // one response.
        if (ynShuaXin) {
            shopPingHomeBean = baseGson.fromJson(result, ShopPingHomeBean.class);
            slideshowList = shopPingHomeBean.getSlideshowList();
            list = shopPingHomeBean.getShoppingList();
            shopListAdapter.setNewData(list);

            signIn = shopPingHomeBean.getSignIn();
            // The server's sign-in flag sets both the icon and ynQD, which controls whether a tap
            // on the icon sends a sign-in request.
            if (signIn.isIs_signIn()) {
                //代表已签到
                iv_qiandao.setBackgroundResource(R.mipmap.yiqiandao);
                ynQD = true;
            } else {
                //代表未签到
                iv_qiandao.setBackgroundResource(R.mipmap.qiandao);
                ynQD = false;

            }

            // The points total is shown as a double converted to text; onActivityResult parses
            // that text back.
            tv_jifen.setText("" + shopPingHomeBean.getIntegral().getIntegral());

            banner.setIndicatorRes(R.drawable.shape_banner_orcal, R.mipmap.ju2);
            banner.setPages(shopPingHomeBean.getSlideshowList(), new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Cleared so that later load-more responses take the append branch.
            ynShuaXin = false;

            // Fewer than ten items means this was the last page. For example, 7 items stops
            // load-more, while exactly 10 leaves it enabled.
            if (list == null || list.size() == 0 || list.size() < 10) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            shopPingHomeBean = baseGson.fromJson(result, ShopPingHomeBean.class);
            slideshowList = shopPingHomeBean.getSlideshowList();
            list3 = shopPingHomeBean.getShoppingList();
            // Appends the page below the items already shown instead of replacing them.
            shopListAdapter.addData(list3);

            // A short page ends paging; a full page of ten only closes the loading footer so the
            // next scroll can load again.
            if (list3 == null || list3.size() == 0 || list3.size() < 10) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void signInNum(String result) {
        LogUtils.e(result);
        qianDaoTimeBean = baseGson.fromJson(result, QianDaoTimeBean.class);
        result1 = qianDaoTimeBean.getResult();
        // If the dialog is already open, this response only closes it; otherwise it shows the
        // result and marks the user as signed in.
        if (qianDaoDialog.isShowing()) {
            qianDaoDialog.dismiss();
        } else {
            qianDaoDialog.show();
            // Set before anything else, so further taps on the icon only show the
            // already-signed-in toast.
            ynQD = true;
            iv_qiandao.setBackgroundResource(R.mipmap.yiqiandao);
            tv_jifen.setText("" + result1.getIntegral());
            // Points gained is the new total minus the total from the last home load. For example,
            // 105 after signing in minus 100 before gives 5, shown with the consecutive-day count.
            qianDaoDialog.setDate(result1.getIntegral() - shopPingHomeBean.getIntegral().getIntegral(), result1.getContinuous());
            if (qianDaoDialog != null) {
                qianDaoDialog.getClose().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        qianDaoDialog.dismiss();
                    }
                });
            }

        }
    }

    private String number;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 88 is used both by the grid items and by the banner slides, so a result from either
        // detail screen updates the points here.
        if (requestCode == 88 && resultCode == 88) {
            // The amount spent defaults to "0" if the extra is missing.
            number = data.getExtras().getString("number", "0");
            // The new total is computed from the text on screen, not from the bean. For example,
            // "120.0" minus "20" gives 100.0, which is stored back in the bean and shown.
            shopPingHomeBean.getIntegral().setIntegral(Double.valueOf(tv_jifen.getText().toString()) - Double.valueOf(number));
            tv_jifen.setText("" + shopPingHomeBean.getIntegral().getIntegral());
        }
    }

    @Override
    public void shopType(String result) {
        LogUtils.e(result);
        shopTypeBean = baseGson.fromJson(result, ShopTypeBean.class);
        shopTypeList = shopTypeBean.getShopTypeList();
        // The filter grid is refilled each time the panel is opened.
        chooseAdapter.setNewData(shopTypeList);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_qiandao:
                // ynQD true only shows a toast; false sends the sign-in request, whose answer
                // comes back in signInNum.
                if (ynQD) {
                    //代表已签到
                    Toast.makeText(getContext(), "您已签到", Toast.LENGTH_SHORT).show();
                } else {
                    //代表未签到，可以签到
                    postBaseBean = new PostBaseBean();
                    postBaseBean.setUserId( ShareUtils.getString(getContext(), "userId", ""));
                    shopFragmentPresenter.signInNum(postBaseBean);
                }
                break;
            case R.id.iv_wenhao:
                startActivity(new Intent(getContext(), ShopShuoMingActivity.class));
                break;
            case R.id.rl_jfmx:
                //积分明细
                startActivity(new Intent(getContext(), ShopMingXiActivity.class));
                break;
            case R.id.rl_wdjp:
                //我的奖品
                startActivity(new Intent(getContext(), DuiHuanActivity.class));
                break;
            case R.id.rl_1:
                // Each sort tab clears the end-of-list state and sets type back to "0". It sets
                // ynShuaXin so that the page-1 response replaces the grid, then highlights its own
                // label and icon and greys out the other two.
                refreshLayout.setNoMoreData(false);
                type = "0";
                ynShuaXin = true;
                chooseLX = "0";
                postShopBean = new PostShopBean();
                postShopBean.setCondition(chooseLX);
                page = 1;
                postShopBean.setPage("" + page);
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                shopFragmentPresenter.shoppingHome(postShopBean);
                tv_1.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_1.setBackgroundResource(R.mipmap.updownyellow2);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                iv_2.setBackgroundResource(R.mipmap.updownblack2);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                iv_3.setBackgroundResource(R.mipmap.updownblack2);
                break;
            case R.id.rl_2:
                // Same as rl_1, but with condition "1".
                refreshLayout.setNoMoreData(false);
                type = "0";
                ynShuaXin = true;
                chooseLX = "1";
                postShopBean = new PostShopBean();
                postShopBean.setCondition(chooseLX);
                page = 1;
                postShopBean.setPage("" + page);
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                shopFragmentPresenter.shoppingHome(postShopBean);
                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                iv_1.setBackgroundResource(R.mipmap.updownblack2);
                tv_2.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_2.setBackgroundResource(R.mipmap.updownyellow2);
                tv_3.setTextColor(getResources().getColor(R.color.black_333));
                iv_3.setBackgroundResource(R.mipmap.updownblack2);
                break;
            case R.id.rl_3:
                // Same as rl_1, but with condition "2".
                refreshLayout.setNoMoreData(false);
                type = "0";
                ynShuaXin = true;
                chooseLX = "2";
                postShopBean = new PostShopBean();
                postShopBean.setCondition(chooseLX);
                page = 1;
                postShopBean.setPage("" + page);
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                shopFragmentPresenter.shoppingHome(postShopBean);
                tv_1.setTextColor(getResources().getColor(R.color.black_333));
                iv_1.setBackgroundResource(R.mipmap.updownblack2);
                tv_2.setTextColor(getResources().getColor(R.color.black_333));
                iv_2.setBackgroundResource(R.mipmap.updownblack2);
                tv_3.setTextColor(getResources().getColor(R.color.FFBD00));
                iv_3.setBackgroundResource(R.mipmap.updownyellow2);
                break;
            case R.id.rl_4:
                //筛选类型
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                    // The type request carries an empty PostBaseBean, with no user id set.
                    shopFragmentPresenter.shopType(new PostBaseBean());
                }
                break;
            case R.id.tv_quedin:
                // Applies the type chosen in the filter panel together with the current sort
                // condition and reloads from page 1. The last PostShopBean is reused and its
                // fields are overwritten.
                refreshLayout.setNoMoreData(false);
                //设置shuaXIN
                ynShuaXin = true;
                postShopBean.setCondition(chooseLX);
                page = 1;
                postShopBean.setPage("1");
                postShopBean.setLimit("10");
                postShopBean.setType(type);
                postShopBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                shopFragmentPresenter.shoppingHome(postShopBean);
                ll_choose.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Builds each banner slide: createView inflates the page and onBind loads the slide image and
     * opens its product with request code 88.
     */
    public class BannerViewHolder implements MZViewHolder<ShopPingHomeBean.SlideshowListBean> {

        private SimpleDraweeView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_shop_item, null);
            // Kept in a field because onBind, called after createView, loads the image into this
            // same view.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final ShopPingHomeBean.SlideshowListBean data) {
            // 数据绑定
            mImageView.setImageURI(Uri.parse("" + data.getImgUrl()));
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the product id is passed here, while grid items also pass the name,
                    // price, purchases and image URL.
                    startActivityForResult(new Intent(getContext(),ShopXQNameActivity.class)
                            .putExtra("id",""+data.getShoppingId()),88);
                }
            });
        }
    }
}
