/*
 * Lists, page by page, the fans of the user whose id arrives in the intent extras, and lets the
 * signed-in user follow or unfollow fans and open their profiles when the list is their own.
 * onResume loads page 1 and registers the refresh and load-more listeners, which update the shared
 * PostMyFavoriteBean and call getFan; getFan replaces the rows on page 1 and appends them on later
 * pages. A follow tap sets quanjuPosition and calls attentionUser, whose success path has
 * getAttentionUser flip that row's isAttention and redraw it. page, fansList and quanjuPosition
 * are shared by the click handler and the network callbacks.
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
import com.ant.start.adapter.Fan2TeacherAdapter;
import com.ant.start.bean.FanBean;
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

public class Fan2Activity extends BaseActivity implements  View.OnClickListener {
    private TextView tv_title_name;

    private SmartRefreshLayout refreshLayout;

    private Bundle bundle;
    private String userId;
    private RecyclerView rv_my;
    private Fan2TeacherAdapter fanAdapter;
    /**
     * Rows behind the adapter; click positions and quanjuPosition index into this list.
     */
    private List<FanBean.FansListBean> fansList=new ArrayList<>();
    private int page=1;
    private PostMyFavoriteBean postMyFavoriteBean;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan);
        // getExtras returns null when the intent carries no extras, so callers must put userId
        // into the intent.
        bundle=getIntent().getExtras();
        userId=bundle.getString("userId","");
        initView();
        initDate();
    }

    @Override
    protected void initView() {

        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        findViewById(R.id.rl_back).setOnClickListener(this);

        tv_title_name=findViewById(R.id.tv_title_name);
        tv_title_name.setText(getResources().getString(R.string.FanList));
        rv_my=findViewById(R.id.rv_my);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_my.setLayoutManager(gridLayoutManager);
        // The adapter flag is true only when the listed user is the signed-in user, the same test
        // the click handler repeats.
        if(userId.equals(ShareUtils.getString(Fan2Activity.this,"userId",""))){
            fanAdapter = new Fan2TeacherAdapter(R.layout.item_attention2,true);
        }else{
            fanAdapter = new Fan2TeacherAdapter(R.layout.item_attention2,false);
        }
        rv_my.setAdapter(fanAdapter);

        fanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored entirely while viewing another user's fans.
                if(userId.equals(ShareUtils.getString(Fan2Activity.this, "userId", ""))){
                    if (view.getId() == R.id.rl_attention) {
                        postAttentionUserBean = new PostAttentionUserBean();
                        // The response updates the row that was clicked for that request.
                        quanjuPosition = position;
                        // Type 2 is sent for a fan already followed and type 1 otherwise;
                        // getAttentionUser later sets isAttention to true for 1 and false for 2.
                        if (fansList.get(position).isIsAttention()) {

                            postAttentionUserBean.setAttentionUserId(fansList.get(position).getId()+"");
                            postAttentionUserBean.setType("2");
                            postAttentionUserBean.setUserId(ShareUtils.getString(Fan2Activity.this, "userId", ""));
                            //	6.接口加密
                            attentionUser(postAttentionUserBean, "2");
                        } else {
                            postAttentionUserBean.setAttentionUserId(fansList.get(position).getId()+"");
                            postAttentionUserBean.setType("1");
                            postAttentionUserBean.setUserId(ShareUtils.getString(Fan2Activity.this, "userId", ""));
                            //	6.接口加密
                            attentionUser(postAttentionUserBean, "1");
                        }

                    }else if(view.getId() == R.id.rl_all){

                        // A teacherId of "0" opens the user profile with the fan's id; any other
                        // value opens the teacher profile with that teacherId, an empty storeId
                        // and the fan's id.
                        if(fansList.get(position).getTeacherId().equals("0")){
                            //用户
                            startActivity(new Intent(Fan2Activity.this, PeopleMain3Activity.class).putExtra("userId",""+fansList.get(position).getId()));
                        }else{
                            //老师
                            startActivity(new Intent(Fan2Activity.this, TeacherMain3Activity.class).putExtra("teacherId",fansList.get(position).getTeacherId()).putExtra("storeId","").putExtra("userId",fansList.get(position).getId()));
                        }


                    }


                }
            }
        });

    }

    @Override
    protected void initDate() {

    }




    /**
     * The result string is not read; the change comes from type alone. A type other than 1 or 2
     * leaves the row unchanged but still redraws it.
     */
    public void getAttentionUser(String result, String type) {

        if (type.equals("1")) {
            fansList.get(quanjuPosition).setIsAttention(true);

        } else if (type.equals("2")) {
            fansList.get(quanjuPosition).setIsAttention(false);

        }
        fanAdapter.notifyItemChanged(quanjuPosition);
    }

    /**
     * Row targeted by the pending follow request; the click handler must set it before calling
     * attentionUser, which reads it to pick the fan.
     */
    private int  quanjuPosition;

    private PostAttentionUserBean postAttentionUserBean;
    public void attentionUser(PostAttentionUserBean postAttentionUserBean, final  String type) {
        //2.对json进行RSA加密
        String postData = RSAUtil.encryptByPublic(baseGson.toJson(postAttentionUserBean));
        // The fan object is captured now so the response can be matched to it even if rows move
        // while the request is in flight.
        final FanBean.FansListBean clickedFan = fansList.get(quanjuPosition);
        HttpSubscribe.getAttentionUser(getStartMapUtils.getStart(this,postData), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // If a reload cleared and refilled fansList meanwhile, indexOf may no longer find
                // the fan; it then returns -1 and the response is dropped instead of toggling
                // another row.
                int clickedPosition = fansList.indexOf(clickedFan);
                if (clickedPosition < 0) {
                    return;
                }
                // Set again because a later tap may have changed quanjuPosition since this request
                // began.
                quanjuPosition = clickedPosition;
                getAttentionUser(result,type);
            }

            @Override
            public void onFault(String errorMsg) {

                Toast.makeText(Fan2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();

            }

        },this));
    }



    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the list is reloaded from page 1 and the
        // listeners are registered again each time.
        super.onResume();
        //      1.将需要的参数放入json
        page=1;
        // Uid is the listed user and userId the signed-in user; the listeners below reuse this
        // bean and change only userId, page and limit.
        postMyFavoriteBean=new PostMyFavoriteBean();
        postMyFavoriteBean.setUserId(ShareUtils.getString(this,"userId",""));
        postMyFavoriteBean.setUid(userId);
        postMyFavoriteBean.setPage("1");
        postMyFavoriteBean.setLimit("10");
        getFan(postMyFavoriteBean);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                postMyFavoriteBean.setUserId(ShareUtils.getString(Fan2Activity.this,"userId",""));
                postMyFavoriteBean.setPage("" + page);
                postMyFavoriteBean.setLimit("10");
                getFan(postMyFavoriteBean);
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; getFan's onFault steps it back on failure.
                page++;
                postMyFavoriteBean.setUserId(ShareUtils.getString(Fan2Activity.this,"userId",""));
                postMyFavoriteBean.setPage("" + page);
                postMyFavoriteBean.setLimit("10");
                getFan(postMyFavoriteBean);
            }
        });

    }

    /**
     * Encrypts the JSON of the request with RSAUtil.encryptByPublic and posts it through
     * HttpSubscribe.getFan; the listener below handles the response.
     */
    public void getFan(PostMyFavoriteBean postMyFavoriteBean) {
        //2.对json进行RSA加密
        String postData = RSAUtil.encryptByPublic(baseGson.toJson(postMyFavoriteBean));
        HttpSubscribe.getFan(getStartMapUtils.getStart(this,postData), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            private FanBean fanBean;

            @Override
            public void onSuccess(String result) {
                //3.数据返回后将返回json转为Bean
                fanBean = baseGson.fromJson(result, FanBean.class);
                List<FanBean.FansListBean> fansList2;
                // A null fan list counts as empty, so the paging logic below still runs.
                if (fanBean.getFansList() != null) {
                    fansList2 = fanBean.getFansList();
                } else {
                    fansList2 = new ArrayList<>();
                }

                // page is read when the response arrives, so the branch follows the latest refresh
                // or load-more.
                if (page == 1) {
                    fansList.clear();
                    fansList.addAll(fansList2);
                    fanAdapter.setNewData(fansList);
                    // Fewer rows than the limit of 10 marks the last page: 4 rows on page 1 gives
                    // 4 < 10 and disables load-more.
                    if (fansList == null || fansList.size() == 0 || fansList.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    fanAdapter.addData(fansList2);
                    if (fansList2 == null || fansList2.size() == 0 || fansList2.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                // Both indicators are closed after 2000 ms because this callback serves both
                // gestures.
                refreshLayout.finishRefresh(2000);
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onFault(String errorMsg) {

                Toast.makeText(Fan2Activity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Only pages above 1 are stepped back: a failed page 2 returns page to 1, so the
                // next load-more asks for page 2 again.
                if (page - 1 > 0) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

        },this));
    }


    @Override
    public void onClick(View view) {
        // The back button closes the screen; no other view is routed here.
        if(view.getId()==R.id.rl_back){
            finish();
        }
    }
}
