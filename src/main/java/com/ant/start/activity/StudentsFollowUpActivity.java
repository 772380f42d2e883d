/*
 * Shows a paged list of student follow-up records for the stored store and user, filtered by a
 * role taken from the CONSULTANT and MANAGER entries of the roleTypes extra. Every load builds or
 * updates postStudentsFollowUpBean and passes it to getQueryFollowByAdmin: first open,
 * pull-to-refresh, role switch, search and load-more. That method's callback replaces the list
 * when page is 1 and appends otherwise. The page field is shared by all these paths and the
 * callback, so each reset path sets page to 1 before sending. Tapping a row opens the student
 * detail screen with that row's user id and the current role.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.StudentsFolloUpAdapter;
import com.ant.start.adapter.UserTypeAdapter;
import com.ant.start.bean.PostStudentsFollowUpBean;
import com.ant.start.bean.QueryFollowByAdminBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.ant.start.utils.StatusbarUtil3Kt;
import com.ant.start.view.weiget.SearchDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StudentsFollowUpActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rl_querenduihuan;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_liebiaoId;
    private TextView dialog_cancel_btn;
    private TextView dialog_submit_btn;

    private TextView tv_title_name;//标题
    private TextView tv_right;//搜索
    private EditText search_edit;//搜索
    private SearchDialog searchDialog;
    private RelativeLayout ll_choose;
    private RecyclerView rl_choose;
    private TextView tv_juese;//身份
    private StudentsFolloUpAdapter studentsFolloUpAdapter;
    private UserTypeAdapter userTypeAdapter;
    /**
     * Role sent as identity in every request and passed on to the detail screen; it starts as the
     * first kept entry of typeList.
     */
    private String type;//用户身份
    /**
     * One-based page of the latest request; the success callback reads it to choose replace or
     * append, and onFault steps it back after a failed load-more.
     */
    private int page=1;
    /**
     * Roles kept from roleTypes, in the order they appear there; it backs the role picker list.
     */
    private List<String> typeList=new ArrayList<>();
    /**
     * Rows on screen; page-1 results are copied into this list and it is handed to the adapter,
     * and item clicks look up user ids in it by position.
     */
    private List<QueryFollowByAdminBean.HistoryListBean> historyList=new ArrayList<>();
    private QueryFollowByAdminBean queryFollowByAdminBean;
    private PostStudentsFollowUpBean postStudentsFollowUpBean;//请求分页

    private Bundle bundle;
    /**
     * Comma-separated roles from the launching Intent; "" when the key is missing, and null when
     * the Intent has no extras at all.
     */
    private String roleTypes;
    private String[] split;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_follow_up);
        StatusbarUtil3Kt.setLightMode(this);
         bundle = getIntent().getExtras();
        if(bundle!=null){
            roleTypes = bundle.getString("roleTypes", "");
        }
        // initView must run before initDate because it sets type, which initDate puts into the
        // first request.
        initView();
        initDate();
    }

    @Override
    protected void initView() {


        searchDialog = new SearchDialog(this, R.style.dialog);

        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        rl_querenduihuan= (RelativeLayout) findViewById(R.id.rl_querenduihuan);
        rl_querenduihuan.setOnClickListener(this);
        tv_title_name.setText("学员跟进");

        tv_right=(TextView)findViewById(R.id.tv_right);
        tv_right.setBackgroundResource(R.mipmap.search2);
        tv_right.setOnClickListener(this);

        ll_choose=(RelativeLayout)findViewById(R.id.ll_choose);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);

        findViewById(R.id.rl_back).setOnClickListener(this);

        tv_juese=(TextView) findViewById(R.id.tv_juese);
        tv_juese.setOnClickListener(this);

        rv_liebiaoId= (RecyclerView)findViewById(R.id.rv_liebiao);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(StudentsFollowUpActivity.this, 1);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_liebiaoId.setLayoutManager(gridLayoutManager);
        studentsFolloUpAdapter=new StudentsFolloUpAdapter(R.layout.item_student_follow_adapter);
        rv_liebiaoId.setAdapter(studentsFolloUpAdapter);
        studentsFolloUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // studentId is sent as a string built from the row's user id, and identity carries
                // the role now selected, so the detail query uses the same role.
                startActivity(new Intent(StudentsFollowUpActivity.this,StudentsXQUserActivity.class)
                        .putExtra("studentId",""+historyList.get(position).getUserId())
                        .putExtra("identity",type));
            }
        });

        //只保留顾问和店长身份
        split = roleTypes.split(",");
        // Keeps only CONSULTANT and MANAGER, in order and with duplicates; for example
        // "TEACHER,MANAGER,CONSULTANT" gives [MANAGER, CONSULTANT], so the screen opens as
        // MANAGER.
        for (int i = 0; i < split.length; i++) {
            if(split[i].equals("CONSULTANT")){
                typeList.add(split[i]);
            }else  if(split[i].equals("MANAGER")){
                typeList.add(split[i]);
            }
        }

        // Requires at least one kept role; with an empty typeList, get(0) throws
        // IndexOutOfBoundsException.
        type=typeList.get(0);
        //设置头文字
        if(type.equals("CONSULTANT")){
            tv_juese.setText("课程顾问");
        }else if(type.equals("MANAGER")){
            tv_juese.setText("店长");
        }
        //身份列表
        rl_choose=(RecyclerView)findViewById(R.id.rl_choose);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(StudentsFollowUpActivity.this, 1);
        gridLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager2.setAutoMeasureEnabled(true);
        rl_choose.setLayoutManager(gridLayoutManager2);
        userTypeAdapter=new UserTypeAdapter(R.layout.item_user_type);
        rl_choose.setAdapter(userTypeAdapter);
        //添加
        userTypeAdapter.setNewData(typeList);
        userTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching role clears the no-more-data flag and restarts at page 1 with a new
                // bean and no keyword, so any earlier search is dropped.
                type=typeList.get(position);
                ll_choose.setVisibility(View.GONE);
                //重置身份
                refreshLayout.setNoMoreData(false);
                page=1;
                if(type.equals("CONSULTANT")){
                    tv_juese.setText("课程顾问");
                }else if(type.equals("MANAGER")){
                    tv_juese.setText("店长");
                }
                postStudentsFollowUpBean=new PostStudentsFollowUpBean();
                postStudentsFollowUpBean.setPage(""+page);
                postStudentsFollowUpBean.setLimit("10");
                postStudentsFollowUpBean.setStoreId(ShareUtils.getString(StudentsFollowUpActivity.this,"storeId",""));
                postStudentsFollowUpBean.setUserId(ShareUtils.getString(StudentsFollowUpActivity.this,"userId",""));
                postStudentsFollowUpBean.setIdentity(type);
                postStudentsFollowUpBean.setKeyword(null);
                getQueryFollowByAdmin(postStudentsFollowUpBean);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh builds a fresh bean, so it also clears any search keyword.
                page=1;
                postStudentsFollowUpBean=new PostStudentsFollowUpBean();
                postStudentsFollowUpBean.setPage(""+page);
                postStudentsFollowUpBean.setLimit("10");
                postStudentsFollowUpBean.setStoreId(ShareUtils.getString(StudentsFollowUpActivity.this,"storeId",""));
                postStudentsFollowUpBean.setUserId(ShareUtils.getString(StudentsFollowUpActivity.this,"userId",""));
                postStudentsFollowUpBean.setIdentity(type);
                postStudentsFollowUpBean.setKeyword(null);
                getQueryFollowByAdmin(postStudentsFollowUpBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current bean instead of building one, so the keyword of the
                // last search stays in force and only the page moves on, for example from 1 to 2.
                page+=1;
                postStudentsFollowUpBean.setPage(""+page);
                postStudentsFollowUpBean.setLimit("10");
                postStudentsFollowUpBean.setStoreId(ShareUtils.getString(StudentsFollowUpActivity.this,"storeId",""));
                postStudentsFollowUpBean.setUserId(ShareUtils.getString(StudentsFollowUpActivity.this,"userId",""));
                postStudentsFollowUpBean.setIdentity(type);
                getQueryFollowByAdmin(postStudentsFollowUpBean);
            }
        });

    }



    @Override
    protected void initDate() {
        // Sends page 1, the initial value of page.
        postStudentsFollowUpBean=new PostStudentsFollowUpBean();
        postStudentsFollowUpBean.setPage(""+page);
        postStudentsFollowUpBean.setLimit("10");
        postStudentsFollowUpBean.setStoreId(ShareUtils.getString(StudentsFollowUpActivity.this,"storeId",""));
        postStudentsFollowUpBean.setUserId(ShareUtils.getString(StudentsFollowUpActivity.this,"userId",""));
        postStudentsFollowUpBean.setIdentity(type);
        postStudentsFollowUpBean.setKeyword(null);
        getQueryFollowByAdmin(postStudentsFollowUpBean);
    }



    public void getQueryFollowByAdmin(PostStudentsFollowUpBean bean){
        // The bean is turned into JSON with baseGson, encrypted by RSAUtil.encryptByPublic and
        // wrapped by getStartMapUtils before HttpSubscribe sends it; the listener below receives
        // the response.
        HttpSubscribe.getQueryFollowByAdmin(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(bean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                queryFollowByAdminBean = baseGson.fromJson(result, QueryFollowByAdminBean.class);
                List<QueryFollowByAdminBean.HistoryListBean> historyList2 =null;
                // A missing historyList is treated as an empty page, so the code below never works
                // on null.
                if(queryFollowByAdminBean.getHistoryList()!=null){
                    historyList2=queryFollowByAdminBean.getHistoryList();
                }else{
                    historyList2=new ArrayList<>();
                }
                // page is read when the response arrives, so it holds the value set by whichever
                // path sent the request.
                if(page==1){
                    historyList.clear();
                    historyList.addAll(historyList2);
                    studentsFolloUpAdapter.setNewData(historyList);
                    // Fewer rows than the limit of 10 marks the last page; for example 7 rows on
                    // page 1 stop further load-more.
                    if(historyList==null||historyList.size()==0||historyList.size()<10){
                        refreshLayout.setNoMoreData(true);
                    }
                }else{
                    studentsFolloUpAdapter.addData(historyList2);
                    if(historyList2==null||historyList2.size()==0||historyList2.size()<10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both are finished because the callback cannot tell whether a refresh or a
                // load-more started the request; the argument is a delay in milliseconds.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(StudentsFollowUpActivity.this,""+errorMsg,Toast.LENGTH_SHORT).show();
                // Undoes the page step of a failed load-more so the next try asks for the same
                // page; for example a failure on page 3 leaves page at 2, and page 1 is never
                // lowered to 0.
                if(page-1>0){
                    page-=1;
                }
                // Passing false ends the refresh or load-more as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        },this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right:
                if (searchDialog.isShowing()) {
                    searchDialog.dismiss();
                } else {
                    // The buttons and text field are read from the dialog after show() and get
                    // fresh UpdateClickLsn listeners each time it opens.
                    searchDialog.show();
                    if (searchDialog != null) {
                        dialog_cancel_btn = searchDialog.getCancelTv();
                        dialog_submit_btn = searchDialog.getSubmitTv();
                        search_edit = searchDialog.getUpdateNameEt();
                        dialog_cancel_btn.setOnClickListener(new UpdateClickLsn());
                        dialog_submit_btn.setOnClickListener(new UpdateClickLsn());
                    }
                }

                break;
            case R.id.rl_querenduihuan://添加跟进
                startActivity(new Intent(StudentsFollowUpActivity.this,AddTourists2GenJinActivity.class));
                break;
            case R.id.tv_juese://选择身份
                // Toggles the role picker panel; picking a role also hides it.
                if(ll_choose.getVisibility()==View.VISIBLE){
                    ll_choose.setVisibility(View.GONE);
                }else{
                    ll_choose.setVisibility(View.VISIBLE);
                }
                break;
        }

    }
    /**
     * Handles the search dialog's two buttons; a search with text resets paging and queries page 1
     * with that keyword and the current role.
     */
    class UpdateClickLsn implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_cancel_btn:
                    searchDialog.dismiss();
                    break;
                case R.id.dialog_submit_btn:
                    // An empty field only shows a toast and leaves the dialog open.
                    if (search_edit.getText().length() > 0) {
                        searchDialog.dismiss();
                        //重置
                        refreshLayout.setNoMoreData(false);
                        page=1;
                        postStudentsFollowUpBean=new PostStudentsFollowUpBean();
                        postStudentsFollowUpBean.setPage(""+page);
                        postStudentsFollowUpBean.setLimit("10");
                        postStudentsFollowUpBean.setStoreId(ShareUtils.getString(StudentsFollowUpActivity.this,"storeId",""));
                        postStudentsFollowUpBean.setUserId(ShareUtils.getString(StudentsFollowUpActivity.this,"userId",""));
                        postStudentsFollowUpBean.setIdentity(type);
                        postStudentsFollowUpBean.setKeyword(search_edit.getText().toString());
                        getQueryFollowByAdmin(postStudentsFollowUpBean);
                    } else {
                        Toast.makeText(StudentsFollowUpActivity.this, "搜索不能为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
