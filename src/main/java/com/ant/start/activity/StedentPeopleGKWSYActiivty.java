/*
 * Shows one store's students as a paged, searchable list that can be narrowed by admin, by card
 * package and by one of four card-type tabs. onCreate reads a StudentAggregateBean, a type and a
 * title from the intent extras. initView then wires the title strip, the package chooser, the
 * student list and the refresh layout, and initDate sends the first query and attaches the search
 * watcher. Each filter change stores its value in a field, resets page to 1 and calls post, which
 * builds the request from those shared fields. getQueryByCondition sends the request; its response
 * refills queryByConditionBean, which the tabs and the chooser later read, and either replaces or
 * extends the rows in condition.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentPeopleGKWSYAdapter;
import com.ant.start.adapter.StudentTitleAdapter;
import com.ant.start.adapter.TaoCanCardAdapter;
import com.ant.start.bean.PostQueryByConditionBean;
import com.ant.start.bean.QueryByConditionBean;
import com.ant.start.bean.StudentAggregateBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StedentPeopleGKWSYActiivty extends BaseActivity implements View.OnClickListener {


    private TextView tv_title_name;
    private Bundle extras;
    /**
     * Supplies the admin entries shown in the title strip; after each first-page response their
     * isYn flags are rewritten so that only entries matching adminId are set.
     */
    private StudentAggregateBean bean;
    private RelativeLayout ll_choose;
    private RecyclerView rl_choose;
    /**
     * Holds the last accepted response. It is null until the first success, and the tab and
     * package-chooser handlers read card types and card ids from it.
     */
    private QueryByConditionBean queryByConditionBean;
    private TaoCanCardAdapter taoCanCardAdapter;
    private StudentPeopleGKWSYAdapter studentPeopleZSAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. Every filter change resets it to 1, load-more raises it, and a failed
     * request lowers it again.
     */
    private int page = 1;
    /**
     * Sets the page size sent to the server, and is also the threshold below which a page counts
     * as the last one.
     */
    private int limit = 10;
    /**
     * Taken from the extras and sent as the request type. It also chooses the type code passed on
     * by the add button: "day" sends "4", "degree" sends "5", and anything else sends "1".
     */
    private String type = "";
    /**
     * An empty value means no package filter, so post leaves the request's packageId unset.
     */
    private String packageId = "";
    /**
     * Stays empty until post picks a default or a title item is tapped; once set, it is kept
     * across later requests.
     */
    private String adminId = "";
    private String search = "";
    private RecyclerView rv_title;
    private RecyclerView rv_liebiaoId;
    private StudentTitleAdapter studentTitleAdapter;
    /**
     * Stays null until a card-type tab is tapped, and is sent as it is, so the first requests
     * carry no package type.
     */
    private String packageType = null;
    private PostQueryByConditionBean postQueryByConditionBean;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_juese;
    private EditText et_search;
    private TextView tv_right;
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_peoplle_gkwsy);
        // The launching intent must carry extras, because getExtras is dereferenced directly.
        extras = getIntent().getExtras();
        bean = (StudentAggregateBean) extras.getSerializable("bean");
        type = extras.getString("type", "");
        name = extras.getString("name", "");
        // initView must run before initDate, because the first request's response writes into the
        // adapters and views created there.
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(name);
        et_search = findViewById(R.id.et_search);
        tv_juese = findViewById(R.id.tv_juese);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_right).setOnClickListener(this);
        ll_choose = findViewById(R.id.ll_choose);
        rv_title = findViewById(R.id.rv_title);
        // A single-row horizontal grid lays the admin titles out as a scrolling strip.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        gridLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        gridLayoutManager1.setAutoMeasureEnabled(true);
        rv_title.setLayoutManager(gridLayoutManager1);
        studentTitleAdapter = new StudentTitleAdapter(R.layout.item_student_title_adapter);
        rv_title.setAdapter(studentTitleAdapter);
        studentTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                page = 1;
                // The position indexes bean.getJurisdiction(), because that same list is handed to
                // studentTitleAdapter after each first-page response. Setting adminId here stops
                // post from choosing its own default.
                adminId = bean.getJurisdiction().get(position).getAdminId() + "";
                post(search, packageType);
            }
        });
        // The package chooser lives inside ll_choose, which rl_right shows and hides.
        rl_choose = findViewById(R.id.rl_choose);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(gridLayoutManager);
        taoCanCardAdapter = new TaoCanCardAdapter(R.layout.item_user_type);
        rl_choose.setAdapter(taoCanCardAdapter);
        taoCanCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                page = 1;
                // storeCardList is the list given to taoCanCardAdapter on the first page, so the
                // position lines up with it. The chosen card's name is shown in tv_juese, and the
                // panel closes after the new query is sent.
                packageId = queryByConditionBean.getStoreCardList().get(position).getCardId() + "";
                tv_juese.setText(queryByConditionBean.getStoreCardList().get(position).getCardName() + "");
                post(search, packageType);
                ll_choose.setVisibility(View.GONE);
            }
        });
        rv_liebiaoId = findViewById(R.id.rv_liebiao);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 1);
        gridLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager2.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(gridLayoutManager2);
        studentPeopleZSAdapter = new StudentPeopleGKWSYAdapter(R.layout.item_student_zs_people_adapter);
        rv_liebiaoId.setAdapter(studentPeopleZSAdapter);
        studentPeopleZSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // condition is the list handed to the student adapter, so an adapter position
                // indexes it directly.
                startActivity(new Intent(StedentPeopleGKWSYActiivty.this, StudentXQActivity.class)
                        .putExtra("StudentId", condition.get(position).getUserId() + ""));
            }
        });
        studentPeopleZSAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The add button passes the student's name, phone and id. Only the "day" and
                // "degree" types also pass the card status as mealcardid.
                switch (view.getId()) {
                    case R.id.tv_add:
                        if (type.equals("day")) {
                            startActivity(new Intent(StedentPeopleGKWSYActiivty.this, AddStudentPeopleActivity.class)
                                    .putExtra("name", "" + condition.get(position).getRealname())
                                    .putExtra("phone", "" + condition.get(position).getMobile())
                                    .putExtra("userid", "" + condition.get(position).getUserId())
                                    .putExtra("type", "4")
                                    .putExtra("mealcardid", "" + condition.get(position).getCardStatus()));
                        } else if (type.equals("degree")) {
                            startActivity(new Intent(StedentPeopleGKWSYActiivty.this, AddStudentPeopleActivity.class)
                                    .putExtra("name", "" + condition.get(position).getRealname())
                                    .putExtra("phone", "" + condition.get(position).getMobile())
                                    .putExtra("userid", "" + condition.get(position).getUserId())
                                    .putExtra("type", "5")
                                    .putExtra("mealcardid", "" + condition.get(position).getCardStatus()));
                        } else {
                            startActivity(new Intent(StedentPeopleGKWSYActiivty.this, AddStudentPeopleActivity.class)
                                    .putExtra("name", "" + condition.get(position).getRealname())
                                    .putExtra("phone", "" + condition.get(position).getMobile())
                                    .putExtra("userid", "" + condition.get(position).getUserId())
                                    .putExtra("type", "1"));
                        }
                        break;
                    case R.id.tv_xufei:
                        // GiveMoneyActivity receives the name and mobile joined by five spaces as
                        // one display string, plus the raw user id.
                        startActivity(new Intent(StedentPeopleGKWSYActiivty.this, GiveMoneyActivity.class)
                                .putExtra("name",condition.get(position).getRealname()
                                +"     "+condition.get(position).getMobile())
                                .putExtra("studentId",condition.get(position).getUserId()));
                        break;
                }
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh clears the no-more-data flag before reloading page 1; otherwise a list
        // that once reached its end could never load more.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                StedentPeopleGKWSYActiivty.this.refreshLayout.setNoMoreData(false);
                page = 1;
                post(search, packageType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and onFault rolls it back if the request
                // fails.
                page += 1;
                post(search, packageType);
            }
        });
    }

    private List<QueryByConditionBean.CardListBean> condition = new ArrayList<>();

    /**
     * item is the search condition. packageType is passed in, but each caller passes the field of
     * the same name.
     */
    private void post(String item, String packageType) {
        postQueryByConditionBean = new PostQueryByConditionBean();
        // With no admin entries the request uses adminId "0". Otherwise an empty adminId is filled
        // by scanning the flags, and the loop does not break, so the last flagged entry wins. For
        // example, entries with ids 7, 8 and 9 flagged false, true, true give "9". If none is
        // flagged, adminId stays empty.
        if (bean == null || bean.getJurisdiction() == null || bean.getJurisdiction().size() == 0) {
            adminId = "0";
        } else {
            if (adminId.equals("")) {
                for (int i = 0; i < bean.getJurisdiction().size(); i++) {
                    if (bean.getJurisdiction().get(i).isYn()) {
                        adminId = bean.getJurisdiction().get(i).getAdminId() + "";
                    }
                }
            }
        }

        postQueryByConditionBean.setAdminId(adminId + "");
        postQueryByConditionBean.setCondition(item);
        // page and limit are sent as strings.
        postQueryByConditionBean.setPage(page + "");
        postQueryByConditionBean.setLimit(limit + "");
        if (!packageId.equals("")) {
            postQueryByConditionBean.setPackageId(packageId);
        }
        postQueryByConditionBean.setPackageType(packageType);
        // storeId and userId come from ShareUtils under those keys and default to empty strings.
        postQueryByConditionBean.setStoreId(ShareUtils.getString(this, "storeId", ""));
        postQueryByConditionBean.setType(type);
        postQueryByConditionBean.setUserId(ShareUtils.getString(this, "userId", ""));
        getQueryByCondition(postQueryByConditionBean);
    }

    @Override
    protected void initDate() {
        // The first load has an empty search and a null packageType.
        post(search, packageType);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // a new search starts again from the first page
                page = 1;
                // Each text change sends a new request carrying the current text. An empty field
                // clears the search so the full list returns.
                if (s.toString().equals("")) {
                    search = "";
                    post(search, packageType);
                } else {
                    search = et_search.getText().toString();
                    post(search, packageType);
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
            case R.id.rl_right:
                // Toggles the package chooser panel.
                if (ll_choose.getVisibility() == View.VISIBLE) {
                    ll_choose.setVisibility(View.GONE);
                } else {
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
            // The four tabs read their card type from the last successful response, so they do
            // nothing until queryByConditionBean has been filled.
            case R.id.tv_1:
                if (queryByConditionBean == null) {
                    break;
                }
                page = 1;
                // The chosen card type stays in packageType, so later searches, refreshes and
                // load-mores keep this tab's filter. The selected tab gets the FFBD00 background
                // and the other three get F5F5F8.
                packageType = queryByConditionBean.getCardTypeList().getAllMap().getCardType() + "";
                post(search, packageType);
                tv_1.setBackgroundResource(R.color.FFBD00);
                tv_2.setBackgroundResource(R.color.F5F5F8);
                tv_3.setBackgroundResource(R.color.F5F5F8);
                tv_4.setBackgroundResource(R.color.F5F5F8);
                break;
            case R.id.tv_2:
                if (queryByConditionBean == null) {
                    break;
                }
                page = 1;
                // Same as the first tab but reads the adult card type from getAdoutMap.
                packageType = queryByConditionBean.getCardTypeList().getAdoutMap().getCardType() + "";
                post(search, packageType);
                tv_1.setBackgroundResource(R.color.F5F5F8);
                tv_2.setBackgroundResource(R.color.FFBD00);
                tv_3.setBackgroundResource(R.color.F5F5F8);
                tv_4.setBackgroundResource(R.color.F5F5F8);
                break;
            case R.id.tv_3:
                if (queryByConditionBean == null) {
                    break;
                }
                page = 1;
                // Same again with the card type from getYongMap.
                packageType = queryByConditionBean.getCardTypeList().getYongMap().getCardType() + "";
                post(search, packageType);
                tv_1.setBackgroundResource(R.color.F5F5F8);
                tv_2.setBackgroundResource(R.color.F5F5F8);
                tv_3.setBackgroundResource(R.color.FFBD00);
                tv_4.setBackgroundResource(R.color.F5F5F8);
                break;
            case R.id.tv_4:
                if (queryByConditionBean == null) {
                    break;
                }
                page = 1;
                // Same again with the card type from getOtherMap.
                packageType = queryByConditionBean.getCardTypeList().getOtherMap().getCardType() + "";
                post(search, packageType);
                tv_1.setBackgroundResource(R.color.F5F5F8);
                tv_2.setBackgroundResource(R.color.F5F5F8);
                tv_3.setBackgroundResource(R.color.F5F5F8);
                tv_4.setBackgroundResource(R.color.FFBD00);
                break;

        }
    }

    /**
     * The parameter hides the bean field, so the callback reaches the admin list through
     * StedentPeopleGKWSYActiivty.this.bean.
     */
    public void getQueryByCondition(PostQueryByConditionBean bean) {
        // Records the page at send time. For example, if a page-2 load-more is still pending when
        // a refresh sets page back to 1, its reply has requestPage 2 and is dropped. Only the page
        // number is compared, not the other filters.
        final int requestPage = page;
        // The request is serialised with baseGson, passed through RSAUtil.encryptByPublic and
        // wrapped by getStartMapUtils.getStart before sending.
        HttpSubscribe.getQueryByCondition(getStartMapUtils.getStart(this,
                RSAUtil.encryptByPublic(baseGson.toJson(bean))),
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(result);
                        if (requestPage != page) {
                            return;
                        }
                        // Replaced on every accepted reply, including later pages, so the tabs
                        // always read the newest card types.
                        queryByConditionBean = baseGson.fromJson(result, QueryByConditionBean.class);
                        List<QueryByConditionBean.CardListBean> cardList = queryByConditionBean.getCardList();
                        // The first page refreshes the package list, the four tab counts, the
                        // admin selection and the row list. Later pages only append rows.
                        if (page == 1) {
                            taoCanCardAdapter.setNewData(queryByConditionBean.getStoreCardList());
                            tv_1.setText("全部:" + queryByConditionBean.getCardTypeList().getAllMap().getCardCount());
                            tv_2.setText("成人:" + queryByConditionBean.getCardTypeList().getAdoutMap().getCardCount());
                            tv_3.setText("少儿:" + queryByConditionBean.getCardTypeList().getYongMap().getCardCount());
                            tv_4.setText("特殊:" + queryByConditionBean.getCardTypeList().getOtherMap().getCardCount());
                            // Marks each admin entry whose id matches adminId and clears the
                            // others, so the strip shows the current admin and post's scan agrees
                            // with it.
                            for (int i = 0; i < StedentPeopleGKWSYActiivty.this.bean.getJurisdiction().size(); i++) {
                                if ((StedentPeopleGKWSYActiivty.this.bean.getJurisdiction().get(i).getAdminId() + "").equals(adminId)) {
                                    StedentPeopleGKWSYActiivty.this.bean.getJurisdiction().get(i).setYn(true);
                                } else {
                                    StedentPeopleGKWSYActiivty.this.bean.getJurisdiction().get(i).setYn(false);
                                }
                            }
                            studentTitleAdapter.setNewData(StedentPeopleGKWSYActiivty.this.bean.getJurisdiction());

                            // condition is cleared and refilled rather than reassigned, so the
                            // click handlers keep reading the same list instance.
                            condition.clear();
                            condition.addAll(cardList);
                            studentPeopleZSAdapter.setNewData(condition);
                            // A page with fewer rows than limit is taken as the last one.
                            if (condition == null || condition.size() == 0 || condition.size() < limit) {
                                // With limit 10, a reply of 7 rows ends loading, while 10 rows
                                // leaves load-more enabled.
                                refreshLayout.setNoMoreData(true);
                            } else {
                                refreshLayout.setNoMoreData(false);
                            }
                        } else {
                            // Appended pages can only set the no-more-data flag. It is cleared
                            // again by pull-to-refresh or by a later first-page reply.
                            studentPeopleZSAdapter.addData(cardList);
                            if (cardList == null || cardList.size() == 0 || cardList.size() < limit) {
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        // Both indicators are finished whichever gesture started the request; the
                        // argument is a delay in milliseconds.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishLoadMore(2000);
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        // Shows the error text and stops both indicators.
                        Toast.makeText(StedentPeopleGKWSYActiivty.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Rolls back the page that load-more advanced, but never below 1. For
                        // example, a failed request for page 3 leaves page at 2, so the next
                        // load-more asks for page 3 again.
                        if (page - 1 > 0) {
                            page -= 1;
                        }
                    }
                }));
    }
}
