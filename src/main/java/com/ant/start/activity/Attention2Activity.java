/*
 * Shows a paged list of the users that one user follows, with a signed-in user able to unfollow
 * rows and open profiles in their own list. The viewed user's id comes from the intent, and each
 * onResume reloads page 1 and reinstalls the pull-to-refresh and load-more listeners. Requests are
 * built from beans serialized with baseGson, RSA-encrypted and wrapped by getStartMapUtils.
 * Responses fill attentionList, which backs the adapter, and the unfollow path removes one row
 * after the server succeeds.
 */
package com.ant.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.Attention2TeacherAdapter;
import com.ant.start.bean.AttentionBean;
import com.ant.start.bean.PostAttentionUserBean;
import com.ant.start.bean.PostMyFavoriteBean;
import com.ant.start.internet.HttpSubscribe;
import com.ant.start.internet.OnSuccessAndFaultListener;
import com.ant.start.internet.OnSuccessAndFaultSub;
import com.ant.start.utils.RSAUtil;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Attention2Activity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_my;
    private Attention2TeacherAdapter attentionAdapter;
    private Bundle bundle;
    private PostMyFavoriteBean postMyFavoriteBean;
    private SmartRefreshLayout refreshLayout;
    private List<AttentionBean.AttentionListBean> attentionList = new ArrayList<>();
    private PostAttentionUserBean postAttentionUserBean;
    /**
     * page is the next page sent to the server. It starts at 1, is raised by load-more, reset by
     * refresh and onResume, and lowered again when a request fails.
     */
    private int quanjuPosition, page = 1;
    private TextView tv_title_name;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        bundle = getIntent().getExtras();
        // The extras bundle must exist. The id of the user whose follow list is shown defaults to
        // "" when absent.
        userId = bundle.getString("userId", "");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.attentionList));
        rv_my = findViewById(R.id.rv_my);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_my.setLayoutManager(manager);
        // The adapter flag is true only when the viewed user is the signed-in user stored in
        // ShareUtils, so row controls differ between one's own list and someone else's.
        if (userId.equals(ShareUtils.getString(this, "userId", ""))) {
            attentionAdapter = new Attention2TeacherAdapter(R.layout.item_attention2, true);
        } else {
            attentionAdapter = new Attention2TeacherAdapter(R.layout.item_attention2, false);
        }
        rv_my.setAdapter(attentionAdapter);
        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row clicks act only in one's own list. For any other user's list both unfollow
                // and opening a profile are ignored.
                if (userId.equals(ShareUtils.getString(Attention2Activity.this, "userId", ""))) {
                    if (view.getId() == R.id.tv_guanzhu) {
                        postAttentionUserBean = new PostAttentionUserBean();
                        // Holds the row of the latest unfollow request. The success callback
                        // finds that request's entry again and removes its current row.
                        quanjuPosition = position;
                        postAttentionUserBean.setAttentionUserId("" + attentionList.get(position).getId());
                        postAttentionUserBean.setType("2");
                        postAttentionUserBean.setUserId(ShareUtils.getString(Attention2Activity.this, "userId", ""));
                        attentionUser(postAttentionUserBean, "2");
                    } else if (view.getId() == R.id.rl_all) {
                        // A teacherId of "0" opens the plain user profile with the row's id. Any
                        // other value opens the teacher profile with that teacherId, an empty
                        // storeId and the row's user id.
                        if (attentionList.get(position).getTeacherId().equals("0")) {
                            startActivity(new Intent(Attention2Activity.this, PeopleMain3Activity.class).putExtra("userId", attentionList.get(position).getId()));
                        } else {
                            startActivity(new Intent(Attention2Activity.this, TeacherMain3Activity.class).putExtra("teacherId", attentionList.get(position).getTeacherId()).putExtra("storeId", "").putExtra("userId", attentionList.get(position).getId()));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initDate() {
    }

    public void getAttentionUser(String dataVlues, String type) {
        // The server response and type are not read. The row removed is whatever quanjuPosition
        // holds, so the caller must refresh it first.
        attentionAdapter.remove(quanjuPosition);
    }

    public void attentionUser(PostAttentionUserBean postAttentionUserBean, final String type) {
        // The entry is captured before the request because attentionList can change while it is in
        // flight. The success path relies on this reference, not the old index.
        final AttentionBean.AttentionListBean item = attentionList.get(quanjuPosition);
        // The bean is turned into JSON, encrypted with the public key, then wrapped into the
        // request map. The same chain is used by getMyAttention.
        HttpSubscribe.getAttentionUser(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The entry's current index is recomputed. If it is no longer in attentionList,
                // indexOf gives -1 and no row is removed.
                quanjuPosition = attentionList.indexOf(item);
                if (quanjuPosition >= 0) {
                    getAttentionUser(result, type);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(Attention2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, Attention2Activity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // A fresh request is built on every resume. userId is the signed-in user, uid is the user
        // being viewed, and it asks for page 1 with 10 rows.
        postMyFavoriteBean = new PostMyFavoriteBean();
        postMyFavoriteBean.setUserId(ShareUtils.getString(Attention2Activity.this, "userId", ""));
        postMyFavoriteBean.setUid(userId);
        postMyFavoriteBean.setPage("1");
        postMyFavoriteBean.setLimit("10");
        getMyAttention(postMyFavoriteBean);
        // Setting the listeners again on each resume replaces the ones from the previous resume.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                postMyFavoriteBean.setUserId(ShareUtils.getString(Attention2Activity.this, "userId", ""));
                postMyFavoriteBean.setPage(page+"");
                postMyFavoriteBean.setLimit("10");
                getMyAttention(postMyFavoriteBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before sending, e.g. 1 to 2. onFault undoes this if the request
                // fails.
                page++;
                postMyFavoriteBean.setUserId(ShareUtils.getString(Attention2Activity.this, "userId", ""));
                postMyFavoriteBean.setPage(page+"");
                postMyFavoriteBean.setLimit("10");
                getMyAttention(postMyFavoriteBean);
            }
        });
    }

    public void getMyAttention(PostMyFavoriteBean postMyFavoriteBean) {
        HttpSubscribe.myFocusOn(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postMyFavoriteBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            private AttentionBean attentionBean;

            @Override
            public void onSuccess(String result) {
                attentionBean = baseGson.fromJson(result, AttentionBean.class);
                List<AttentionBean.AttentionListBean> list;
                // A missing list in the response is treated as an empty page.
                if (attentionBean.getAttentionList() != null) {
                    list = attentionBean.getAttentionList();
                } else {
                    list = new ArrayList<>();
                }

                if (page == 1) {
                    attentionList.clear();
                    attentionList.addAll(list);
                    // attentionList is handed to the adapter, so click positions from the adapter
                    // index into this same list.
                    attentionAdapter.setNewData(attentionList);
                    // Fewer than 10 rows means the last page was reached. For example, 7 rows on
                    // page 1 turns off further load-more.
                    if (attentionList == null || attentionList.size() == 0 || attentionList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    attentionAdapter.addData(list);
                    if (list == null || list.size() == 0 || list.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both finishers are called because either a refresh or a load-more may have
                // started this request; each ends after 2000 ms.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(Attention2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // page is stepped back only above 1. A failed page 3 returns to 2, while a failed
                // page 1 stays at 1.
                if (page - 1 > 0) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, Attention2Activity.this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }
}
