/*
 * Shows a paged, pull-to-refresh list of teachers and lets a logged-in user open a teacher or
 * follow and unfollow one, with requests made through Teacher2AllPresenter. initView attaches the
 * presenter, and initData starts the Baidu location client once and builds the list. Each fetch
 * asks for 10 rows of the current page, along with the stored userId, latitude and longitude: on
 * the first location fix, on each onResume, on pull-to-refresh and on load-more. ExcellentTeacher
 * parses the JSON and replaces or appends rows. The page field is shared by all of these: refresh
 * and resume set it to 1, load-more raises it, and an empty response steps it back.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.LoginActivity;
import com.ant.start.activity.TeacherMain3Activity;
import com.ant.start.adapter.Teacher2newAdapter;
import com.ant.start.bean.ExcellentTeacherBean;
import com.ant.start.bean.PostAllTeacherBean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostExcellentTeacherBean;
import com.ant.start.isinterface.Teacher2View;
import com.ant.start.presenter.Teacher2AllPresenter;
import com.ant.start.utils.ShareUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Teacher2Fragment extends BaseFragment implements Teacher2View {

    private View rootView;
    private Teacher2AllPresenter teacherAllPresenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_teacher;
    /**
     * Page numbers start at 1; each request sends this value as a string.
     */
    private int page = 1;
    /**
     * Only "0" and "1" let parsed rows through in ExcellentTeacher; this class never assigns
     * another value, so it stays "0".
     */
    private String type = "0";
    private String chooseLX = "0";
    /**
     * Sent as the storeId extra when a teacher is opened; this class never assigns it, so it stays
     * empty.
     */
    private String storeid = "";
    private Teacher2newAdapter teacherAdapter;
    /**
     * Click handlers index this list by adapter position, so it must keep matching what the
     * adapter shows.
     */
    private List<ExcellentTeacherBean.TeacherListBean> teacherList = new ArrayList<>();
    private ExcellentTeacherBean excellentTeacherBean;
    private PostAllTeacherBean postAllTeacherBean;
    private PostExcellentTeacherBean postExcellentTeacherBean;
    private PostAttentionUserBean postAttentionUserBean;
    /**
     * Row of the last follow tap, read later by getAttentionUser; a second tap before the first
     * answer overwrites it.
     */
    private int quanjuPosition;
    /**
     * Stays true until the first accepted location fix, so only that fix starts a fetch from the
     * listener.
     */
    private boolean ynOne = true;

    @Override
    public View initView() {
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_teacher2, null);
        teacherAllPresenter = new Teacher2AllPresenter();
        // The presenter must be attached before any fetch; onDestroy detaches it.
        teacherAllPresenter.attachView(this, getContext());
        return rootView;
    }

    /**
     * 定位管理
     */
    public void initLocationOption() {
        locationClient = new LocationClient(getContext());
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //注册监听函数
        locationClient.registerLocationListener(bdAbstractLocationListener);
        //定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //坐标类型
        option.setCoorType("gcj02");
        //定位请求的间隔，单位ms
        option.setScanSpan(1000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
        //不需要设备方向
        option.setNeedDeviceDirect(false);
        //GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //stop的时候不杀死定位进程
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        //需要POI结果
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        //开启Gps定位
        option.setOpenGps(true);
        //不需要海拔信息
        option.setIsNeedAltitude(false);
        //打开自动回调位置模式
        option.setOpenAutoNotifyMode();
        //自动回调参数：检测时间间隔、检测模式、位置变化距离
        option.setOpenAutoNotifyMode(3000, 1, 1);
        // Options take effect only if set before start().
        locationClient.setLocOption(option);
        //开始定位！
        locationClient.start();

    }

    public LocationClient locationClient;
    /**
     * Stores each accepted fix in shared preferences, then stops the client, so later fetches
     * reuse the saved coordinates.
     */
    BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // Every location type except a server error is accepted; values are turned into
                // strings with + "", so a latitude of 31.2 is stored as "31.2" and a null city as
                // "null".
                if (bdLocation.getLocType() != BDLocation.TypeServerError) {
                    ShareUtils.putAddressString(getContext(), "latitude", bdLocation.getLatitude() + "");
                    ShareUtils.putAddressString(getContext(), "longitude", bdLocation.getLongitude() + "");
                    ShareUtils.putAddressString(getContext(), "City", bdLocation.getCity() + "");
                    ShareUtils.putAddressString(getContext(), "Addresss", bdLocation.getAddrStr() + "");
                    // The request reads back the coordinates just written, so the first list uses
                    // this fix.
                    if (ynOne) {
                        ynOne = false;
                        //首次定位成功后请求优秀老师列表
                        postExcellentTeacherBean = new PostExcellentTeacherBean();
                        postExcellentTeacherBean.setLimit("10");
                        postExcellentTeacherBean.setPage("" + page);
                        postExcellentTeacherBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                        postExcellentTeacherBean.setLatitude(ShareUtils.getAddressString(getContext(), "latitude", ""));
                        postExcellentTeacherBean.setLongitude(ShareUtils.getAddressString(getContext(), "longitude", ""));
                        teacherAllPresenter.getExcellentTeacher(postExcellentTeacherBean);
                    }
                    // Stopping here keeps the 1000 ms scan span from reporting again; after a
                    // server error the client is not stopped and keeps trying.
                    locationClient.stop();
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initData has already created locationClient.
        locationClient.stop();
        teacherAllPresenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is reloaded each time the fragment resumes; before any fix, the
        // coordinates come from earlier saved values or fall back to "".
        page = 1;
        postExcellentTeacherBean = new PostExcellentTeacherBean();
        postExcellentTeacherBean.setLimit("10");
        postExcellentTeacherBean.setPage("" + page);
        postExcellentTeacherBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
        postExcellentTeacherBean.setLatitude(ShareUtils.getAddressString(getContext(), "latitude", ""));
        postExcellentTeacherBean.setLongitude(ShareUtils.getAddressString(getContext(), "longitude", ""));
        teacherAllPresenter.getExcellentTeacher(postExcellentTeacherBean);
    }

    @Override
    public void initData() {
        super.initData();
        // Creates the client only once, even if initData runs again.
        if (locationClient == null) {
            initLocationOption();
        }
        // Must run before the listeners are set, because teacherAdapter is created in findView.
        findView();


        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty stored userId means no user is logged in, so the login screen opens
                // instead.
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(
                            new Intent(getContext(), TeacherMain3Activity.class).
                                    putExtra("teacherId", teacherList.get(position).getTeacherId()).
                                    putExtra("storeId", storeid).
                                    putExtra("userId", teacherList.get(position).getUserId()));
                }
            }
        });

        teacherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (ShareUtils.getString(getContext(), "userId", "").equals("")) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Only the follow button acts; other child views do nothing.
                    if (R.id.rl_attention == view.getId()) {
                        postAttentionUserBean = new PostAttentionUserBean();
                        quanjuPosition = position;
                        // A teacher already followed gets type "2" (unfollow); otherwise type "1"
                        // (follow). The same string is passed as the second argument.
                        if (teacherList.get(position).isIsAttention()) {
                            postAttentionUserBean.setAttentionUserId("" + teacherList.get(position).getUserId());
                            postAttentionUserBean.setType("2");
                            postAttentionUserBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            teacherAllPresenter.attentionUser(postAttentionUserBean, "2");
                        } else {
                            postAttentionUserBean.setAttentionUserId("" + teacherList.get(position).getUserId());
                            postAttentionUserBean.setType("1");
                            postAttentionUserBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                            teacherAllPresenter.attentionUser(postAttentionUserBean, "1");
                        }


                    }
                }
            }
        });
    }

    private void findView() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Load-more fires by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);

        rv_teacher = rootView.findViewById(R.id.rv_teacher);
        // A grid with one span lays the items out as a single vertical column.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_teacher.setLayoutManager(manager);
        teacherAdapter = new Teacher2newAdapter(R.layout.item_teacher2new);
        rv_teacher.setAdapter(teacherAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data flag that a previous short page may have set, so
                // load-more works again after a refresh.
                Teacher2Fragment.this.refreshLayout.setNoMoreData(false);
                page = 1;
                postExcellentTeacherBean = new PostExcellentTeacherBean();
                postExcellentTeacherBean.setLimit("10");
                postExcellentTeacherBean.setPage("" + page);
                postExcellentTeacherBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postExcellentTeacherBean.setLatitude(ShareUtils.getAddressString(getContext(), "latitude", ""));
                postExcellentTeacherBean.setLongitude(ShareUtils.getAddressString(getContext(), "longitude", ""));
                teacherAllPresenter.getExcellentTeacher(postExcellentTeacherBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the response is empty,
                // ExcellentTeacher lowers it again.
                page = page + 1;
                postExcellentTeacherBean = new PostExcellentTeacherBean();
                postExcellentTeacherBean.setLimit("10");
                postExcellentTeacherBean.setPage("" + page);
                postExcellentTeacherBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
                postExcellentTeacherBean.setLatitude(ShareUtils.getAddressString(getContext(), "latitude", ""));
                postExcellentTeacherBean.setLongitude(ShareUtils.getAddressString(getContext(), "longitude", ""));
                teacherAllPresenter.getExcellentTeacher(postExcellentTeacherBean);
            }
        });
    }


    @Override
    public void getTeacher(String response) {

    }

    @Override
    public void ExcellentTeacher(String response) {
        List<ExcellentTeacherBean.TeacherListBean> teacherListBeans = new ArrayList<>();
        // An empty response leaves the list as it is and steps the page back, so page 3 becomes 2
        // and the next load-more asks for 3 again; page 1 never drops below 1.
        if (response.equals("")) {
            //没有数据时页码回退一页
            if (page - 1 > 0) {
                page = page - 1;
            }
        } else {
            excellentTeacherBean = baseGson.fromJson(response, ExcellentTeacherBean.class);
            // Types "0" and "1" are handled the same way, and a missing teacherList becomes an
            // empty list; any other type shows nothing.
            if (type.equals("0")) {
                if (excellentTeacherBean.getTeacherList() != null) {
                    teacherListBeans = excellentTeacherBean.getTeacherList();
                } else {
                    teacherListBeans = new ArrayList<>();
                }
            } else if (type.equals("1")) {
                if (excellentTeacherBean.getTeacherList() != null) {
                    teacherListBeans = excellentTeacherBean.getTeacherList();
                } else {
                    teacherListBeans = new ArrayList<>();
                }
            } else {
                teacherListBeans = new ArrayList<>();
            }
            // Page 1 replaces the list, whether it came from resume, refresh or the first fix.
            if (page == 1) {
                teacherList.clear();
                teacherList.addAll(teacherListBeans);
                teacherAdapter.setNewData(teacherList);
                // The limit is 10, so a first page of, say, 7 rows means there is nothing more to
                // load.
                if (teacherList == null || teacherList.size() == 0 || teacherList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                // Later pages are appended, and a short page such as 4 rows turns off further
                // loading.
                teacherAdapter.addData(teacherListBeans);
                if (teacherListBeans == null || teacherListBeans.size() == 0 || teacherListBeans.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            }
        }
        // Both indicators are closed after 2000 ms whatever triggered the request, including an
        // empty response.
        refreshLayout.finishRefresh(2000);
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void getAttentionUser(String response, String attentionType) {
        // The flag is set from attentionType alone ("1" followed, "2" unfollowed), and only the
        // row at quanjuPosition is redrawn; the response text is not read.
        if (attentionType.equals("1")) {
            teacherList.get(quanjuPosition).setIsAttention(true);
            teacherAdapter.notifyItemChanged(quanjuPosition);
        } else if (attentionType.equals("2")) {
            teacherList.get(quanjuPosition).setIsAttention(false);
            teacherAdapter.notifyItemChanged(quanjuPosition);
        }
    }
}
