/*
 * Shows paged comments for one video lesson and lets the user post a comment from the input box or
 * like and unlike a comment. Each request bean is serialised with baseGson, encrypted by
 * RSAUtil.encryptByPublic, wrapped by getStartMapUtils.getStart and sent through HttpSubscribe,
 * whose OnSuccessAndFaultSub callbacks update the UI. The page counter and commentList are shared
 * by refresh, load-more and the list callback. commentPosition and ynComment carry a like click
 * into getlikeComment. The first page is requested from initView once the refresh layout exists.
 */
package com.ant.start.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.adapter.PlayerCommentAdapter;
import com.ant.start.bean.PlayerCommentListBean;
import com.ant.start.bean.PostLikeCommentBean;
import com.ant.start.bean.PostListBean;
import com.ant.start.bean.PostPublishCommen;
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

public class CommentListActivity extends BaseActivity {

    private RecyclerView rv_my;
    private TextView tv_title_name;
    private PlayerCommentAdapter playerCommentAdapter;
    private Bundle extras;
    /**
     * Null when the intent has no extras; otherwise the extra, or an empty string if the key is
     * absent.
     */
    private String videoLessonId;
    private PostListBean postListBean;
    private PlayerCommentListBean playerCommentListBean;
    /**
     * Page last requested. Refresh resets it to 1, load-more increments it, and an empty or failed
     * response steps it back.
     */
    private int page = 1;
    /**
     * List handed to the adapter on page 1. Like clicks and getlikeComment index it by adapter
     * position, so this same object is cleared and refilled rather than replaced.
     */
    private List<PlayerCommentListBean.CommentListBean> commentList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private EditText et_comment;
    private PostPublishCommen postPublishCommen;
    private PostLikeCommentBean postLikeCommentBean;
    /**
     * Direction of the pending like request: true adds a like, false removes one.
     */
    private boolean ynComment;
    private int commentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
         extras = getIntent().getExtras();
         if (extras!=null)videoLessonId = extras.getString("videoLessonId","");
        initView();
        initDate();
    }

    @Override
    protected void initView() {
        rv_my = (RecyclerView)findViewById(R.id.rv_my);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_comment = (EditText) findViewById(R.id.et_comment);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("评论列表");
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rv_my.setLayoutManager(manager);
        playerCommentAdapter = new PlayerCommentAdapter(R.layout.item_player_comment);
        rv_my.setAdapter(playerCommentAdapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        postListBean = new PostListBean();
        postListBean.setUserId(ShareUtils.getString(this,"userId",""));
        // The initial request uses page 1, matching the page field's starting value, and limit 10.
        // The limit is also the threshold getCommentList uses to decide there is no more data.
        postListBean.setPage("1");
        postListBean.setLimit("10");
        postListBean.setVideoLessonId(videoLessonId);
        getCommentList(postListBean);

        // Pull-to-refresh starts over at page 1, whose response replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                postListBean = new PostListBean();
                postListBean.setUserId(ShareUtils.getString(CommentListActivity.this, "userId", ""));
                postListBean.setPage(page + "");
                postListBean.setLimit("10");
                postListBean.setVideoLessonId(videoLessonId);
                getCommentList(postListBean);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the next page. If it comes back empty or fails, getCommentList undoes
                // this increment.
                page = page + 1;
                postListBean = new PostListBean();
                postListBean.setUserId(ShareUtils.getString(CommentListActivity.this, "userId", ""));
                postListBean.setPage(page + "");
                postListBean.setLimit("10");
                postListBean.setVideoLessonId(videoLessonId);
                getCommentList(postListBean);
            }
        });

        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the IME send or done action, or on an Enter key-down. Returning true
                // consumes the event so the editor does not handle it further.
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    postPublishCommen = new PostPublishCommen();
                    postPublishCommen.setUserId(ShareUtils.getString(CommentListActivity.this,"userId",""));
                    // The text is sent as typed, and the field is cleared only on success.
                    postPublishCommen.setContent(et_comment.getText().toString());
                    postPublishCommen.setVideoLessonId(videoLessonId);
                    getPublishComment(postPublishCommen);

                    return true;
                }
                return false;
            }
        });

        playerCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position and direction are kept in fields, which getlikeComment reads when
                // the request is sent.
                commentPosition = position;
                int id = view.getId();
                // An already-liked comment sends type "2" with ynComment false. Any other comment
                // sends type "1" with ynComment true.
                if (id == R.id.iv_dianzan) {
                    if (commentList.get(position).isLike()){

                        postLikeCommentBean = new PostLikeCommentBean();
                        postLikeCommentBean.setCommentId(commentList.get(position).getId()+"");
                        postLikeCommentBean.setType("2");
                        postLikeCommentBean.setUserId(ShareUtils.getString(CommentListActivity.this,"userId",""));
                        ynComment = false;
                        getlikeComment(postLikeCommentBean);
                    }else {

                        postLikeCommentBean = new PostLikeCommentBean();
                        postLikeCommentBean.setCommentId(commentList.get(position).getId()+"");
                        postLikeCommentBean.setType("1");
                        postLikeCommentBean.setUserId(ShareUtils.getString(CommentListActivity.this,"userId",""));
                        ynComment = true;
                        getlikeComment(postLikeCommentBean);
                    }

                }
            }
        });
    }

    public void getlikeComment(PostLikeCommentBean postLikeCommentBean) {
        // Captures the comment and direction now, so a later click that changes commentPosition or
        // ynComment cannot redirect this response. The comment is found again by identity when the
        // result arrives.
        final PlayerCommentListBean.CommentListBean comment = commentList.get(commentPosition);
        final boolean like = ynComment;

        HttpSubscribe.getlikeComment(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postLikeCommentBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // Updates the local item without refetching. Liking adds 1 to the count and
                // unliking subtracts 1, e.g. 5 becomes 6 or 4.
                if (like) {
                    comment.setLike(true);
                    comment.setLikeCount(comment.getLikeCount()+1);
                }else  {
                    comment.setLike(false);
                    comment.setLikeCount(comment.getLikeCount() -1);
                }
                // A refresh between request and response may have refilled the list. indexOf then
                // returns -1 and no row is redrawn.
                int index = commentList.indexOf(comment);
                if (index >= 0) playerCommentAdapter.notifyItemChanged(index);
            }

            @Override
            public void onFault(String errorMsg) {

                Toast.makeText(CommentListActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    public void getPublishComment(PostPublishCommen postPublishCommen) {

        HttpSubscribe.getPublishComment(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postPublishCommen))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e(result);
                // The new comment is not added to the list; the toast says it is under review.
                et_comment.setText("");
                Toast.makeText(CommentListActivity.this, "评论成功，正在审核……", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFault(String errorMsg) {

                Toast.makeText(CommentListActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }

    public void getCommentList(PostListBean postListBean) {

        HttpSubscribe.getCommentList(getStartMapUtils.getStart(this, RSAUtil.encryptByPublic(baseGson.toJson(postListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(String result) {
                // An empty body means no comments for this page. The counter steps back but never
                // below 1, both spinners stop and load-more is disabled. For example, a load-more
                // to page 4 that returns empty sets page back to 3.
                if (result.equals("")){
                    if (page - 1 > 0) page = page - 1;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(true);
                }else {
                    playerCommentListBean = baseGson.fromJson(result, PlayerCommentListBean.class);
                    List<PlayerCommentListBean.CommentListBean> commentList;
                    // A missing comment list is treated as empty, so the size checks below always
                    // run on a list.
                    if (playerCommentListBean.getCommentList() != null) commentList = playerCommentListBean.getCommentList();
                    else commentList = new ArrayList<>();

                    // Page 1 replaces the contents of the shared list, and later pages are
                    // appended through the adapter.
                    if (page == 1) {
                        CommentListActivity.this.commentList.clear();
                        CommentListActivity.this.commentList.addAll(commentList);
                        playerCommentAdapter.setNewData(CommentListActivity.this.commentList);
                        // Fewer items than the request limit of 10 means this was the last page,
                        // e.g. 7 comments disables load-more.
                        if (CommentListActivity.this.commentList == null || CommentListActivity.this.commentList.size() == 0 || CommentListActivity.this.commentList.size() < 10)
                            refreshLayout.setNoMoreData(true);
                    } else {
                        playerCommentAdapter.addData(commentList);
                        if (commentList == null || commentList.size() == 0 || commentList.size() < 10)
                            refreshLayout.setNoMoreData(true);
                    }
                    // Both spinners are finished with a 2000 ms delay, whichever gesture started
                    // the request.
                    refreshLayout.finishRefresh(2000);
                    refreshLayout.finishLoadMore(2000);
                }
            }

            @Override
            public void onFault(String errorMsg) {

                Toast.makeText(CommentListActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                // Steps the page back like an empty response, so the next load-more asks for the
                // same page again. Both gestures are marked failed, but unlike the empty case
                // load-more stays enabled.
                if (page - 1 > 0) page = page - 1;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }, this));
    }

    @Override
    protected void initDate() {

    }
}
