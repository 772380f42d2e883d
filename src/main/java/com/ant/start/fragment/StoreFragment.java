/*
 * Shows a store list that can be filtered from three header tabs, sending requests through
 * StoreFragmentPresenter and handling every list reply with a single allJsonBean routine. onClick
 * keeps the tabs exclusive: the tapped tab is highlighted, the other two are reset, the dropdown
 * panel ll_choose toggles, and the choice list is refilled with sort, dance-category or distance
 * entries. The type field records which tab last opened the panel. The page field decides whether
 * a reply replaces the rows or is appended.
 */
package com.ant.start.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StoreAdapter;
import com.ant.start.adapter.StoreChooseAdapter;
import com.ant.start.bean.DanceCategoryIndexBean;
import com.ant.start.bean.PostBaseBean;
import com.ant.start.bean.PostDacncategoryBean;
import com.ant.start.bean.PostRangeStoreBean;
import com.ant.start.bean.PostStoreIndexBean;
import com.ant.start.bean.StoreIndexBean;
import com.ant.start.isinterface.StoreFragmentView;
import com.ant.start.presenter.StoreFragmentPresenter;
import com.ant.start.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter view for the store list; store-index, dance-category and range-store replies all end
 * up in the same list.
 */
public class StoreFragment extends BaseFragment implements View.OnClickListener, StoreFragmentView {

    private View storeView;
    private RelativeLayout ll_choose;
    private ImageView iv_defaults;
    private TextView tv_defaults;
    private TextView tv_dancename;
    private ImageView iv_dancename;
    private ImageView iv_distance;
    private TextView tv_distance;
    private RecyclerView rl_choose;
    private PostBaseBean postBaseBean;
    private PostStoreIndexBean postStoreIndexBean;
    private int danceid;
    private DanceCategoryIndexBean danceCategoryIndexBean;
    private StoreIndexBean storeIndexBean;
    private String addressName;
    private List<DanceCategoryIndexBean.VideoCategoryListBean> videoCategoryList;
    private DanceCategoryIndexBean.VideoCategoryListBean videoCategoryListBean;
    private RecyclerView rl_store;
    private List<DanceCategoryIndexBean.VideoCategoryListBean> videoCategoryList1;
    private StoreAdapter storeAdapter;
    /**
     * Rows currently shown, cleared and refilled in place when a page-1 reply arrives.
     */
    private List<StoreIndexBean.StoreListBean> storeList = new ArrayList<>();
    private StoreChooseAdapter storeChooseAdapter;
    private PostDacncategoryBean postDacncategoryBean;
    private PostRangeStoreBean postRangeStoreBean;
    private SmartRefreshLayout refreshLayout;
    private ViewGroup.LayoutParams lp;
    private StoreFragmentPresenter storeFragmentPresenter;
    /**
     * Tab that last opened the choice panel: "0" sort, "1" dance category, "2" distance; closing
     * the panel leaves it unchanged.
     */
    private String type = "0";
    /**
     * Current page; a reply for page 1 replaces the rows, and later pages are appended.
     */
    private int page = 1;

    @Override
    public View initView() {
        storeView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_store, null);
        storeFragmentPresenter = new StoreFragmentPresenter();
        // The presenter takes this fragment as its view, and onDestroy detaches it.
        storeFragmentPresenter.attachView(this, getContext());
        return storeView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        storeFragmentPresenter.detachView();
    }


    @Override
    public void initData() {
        super.initData();
    }


    private void findView() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sort tab: opening the panel sets type "0". The entry list is rebuilt with a single
            // default-sort entry whether the panel opens or closes.
            case R.id.rl_1:
                tv_defaults.setTextColor(getResources().getColor(R.color.homeyellow));
                // A visible panel means this tap closes it and the arrow switches to the upyellow
                // icon; otherwise the panel opens with the donwyellow icon.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    iv_defaults.setBackground(getResources().getDrawable(R.mipmap.upyellow));

                    ll_choose.setVisibility(View.GONE);
                } else {
                    iv_defaults.setBackground(getResources().getDrawable(R.mipmap.donwyellow));

                    ll_choose.setVisibility(View.VISIBLE);
                    type = "0";
                }

                tv_dancename.setTextColor(getResources().getColor(R.color.black));
                iv_dancename.setBackground(getResources().getDrawable(R.mipmap.down));
                tv_distance.setTextColor(getResources().getColor(R.color.black));
                iv_distance.setBackground(getResources().getDrawable(R.mipmap.down));
                // videoCategoryList is reused as the entry list for both the sort and distance
                // tabs, so it is cleared before each refill.
                videoCategoryList.clear();
                videoCategoryListBean = new DanceCategoryIndexBean.VideoCategoryListBean();
                videoCategoryListBean.setName("默认排序");
                videoCategoryList.add(videoCategoryListBean);
                storeChooseAdapter.setNewData(videoCategoryList);
                break;
            // Dance tab: the panel shows the categories last received in getDanceCategoryIndex,
            // and only when this tap opens it.
            case R.id.rl_2:
                tv_defaults.setTextColor(getResources().getColor(R.color.black));
                iv_defaults.setBackground(getResources().getDrawable(R.mipmap.down));
                tv_dancename.setTextColor(getResources().getColor(R.color.homeyellow));
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    iv_dancename.setBackground(getResources().getDrawable(R.mipmap.upyellow));

                    ll_choose.setVisibility(View.GONE);
                } else {
                    type = "1";
                    iv_dancename.setBackground(getResources().getDrawable(R.mipmap.donwyellow));
                    ll_choose.setVisibility(View.VISIBLE);
                    storeChooseAdapter.setNewData(videoCategoryList1);
                }
                tv_distance.setTextColor(getResources().getColor(R.color.black));
                iv_distance.setBackground(getResources().getDrawable(R.mipmap.down));

                break;
            // Distance tab: the panel toggles like the others, and the entries are always rebuilt.
            case R.id.rl_3:
                tv_defaults.setTextColor(getResources().getColor(R.color.black));
                iv_defaults.setBackground(getResources().getDrawable(R.mipmap.down));
                tv_dancename.setTextColor(getResources().getColor(R.color.black));
                tv_distance.setTextColor(getResources().getColor(R.color.homeyellow));
                iv_dancename.setBackground(getResources().getDrawable(R.mipmap.down));
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    iv_distance.setBackground(getResources().getDrawable(R.mipmap.upyellow));
                    ll_choose.setVisibility(View.GONE);
                } else {
                    type = "2";
                    iv_distance.setBackground(getResources().getDrawable(R.mipmap.donwyellow));
                    ll_choose.setVisibility(View.VISIBLE);
                }
                videoCategoryList.clear();
                // Builds five entries named 2, 4, 6, 8 and 10, from i * 2 for i = 1 to 5.
                for (int i = 1; i < 6; i++) {
                    videoCategoryListBean = new DanceCategoryIndexBean.VideoCategoryListBean();
                    videoCategoryListBean.setName("" + i * 2);
                    videoCategoryList.add(videoCategoryListBean);
                }
                storeChooseAdapter.setNewData(videoCategoryList);
                break;
        }
    }

    @Override
    public void postDanceCategory(String bean) {
        // Filtered replies share the store-list handling, so they follow the same paging rules as
        // storeIndex.
        allJsonBean(bean);
    }

    @Override
    public void postRangeStore(String bean) {
        // Range replies also go through allJsonBean and replace or extend the rows according to
        // the current page.
        allJsonBean(bean);
    }

    @Override
    public void getDanceCategoryIndex(String bean) {
        LogUtils.e(bean);
        danceCategoryIndexBean = baseGson.fromJson(bean, DanceCategoryIndexBean.class);
        // The category list saved here is what the dance tab shows when its panel opens.
        videoCategoryList1 = danceCategoryIndexBean.getVideoCategoryList();
    }

    @Override
    public void storeIndex(String bean) {
        allJsonBean(bean);
    }

    @Override
    public void getVideoDetail(String bean) {

    }

    /**
     * An empty reply is a failure: page steps back (never below 1) and both indicators close. Any
     * other reply is parsed, a missing store list counts as empty, and the rows are replaced or
     * extended according to page.
     */
    private void allJsonBean(String bean) {
        if (bean.equals("")) {
            if ((page - 1) > 0) {
                page--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            storeIndexBean = baseGson.fromJson(bean, StoreIndexBean.class);
            List<StoreIndexBean.StoreListBean> pageStoreList;
            if (storeIndexBean.getStoreList() != null) {
                pageStoreList = storeIndexBean.getStoreList();
            } else {
                pageStoreList = new ArrayList<>();
            }

            if (page == 1) {
                storeList.clear();
                storeList.addAll(pageStoreList);
                storeAdapter.setNewData(storeList);
                // Any page with fewer than ten rows turns load-more off, for example 6 rows on
                // page 1.
                if (storeList == null || storeList.size() == 0 || storeList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }

            } else {
                storeAdapter.addData(pageStoreList);
                // A later page with fewer than ten rows, for example 0 rows on page 3, also turns
                // load-more off.
                if (pageStoreList == null || pageStoreList.size() == 0 || pageStoreList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }

            // On success the indicators close after a 2000 ms delay; on an empty reply they close
            // at once.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }


}
