/*
 * Shows the comment thread for one video lesson and lets the user like comments and post new ones.
 * initView inflates the layout, reads the lesson id and attaches the presenter. initData then
 * binds the views, asks for page 1 and wires pull-to-refresh and load-more. The presenter answers
 * through commentList, likeComment and publishComment. The page counter and commentList are shared
 * between the request side and these callbacks. Update swaps the lesson and reloads from page 1,
 * and onDestroy detaches the presenter.
 */
package com.ant.start.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.ant.start.isinterface.PlayerCommentView;
import com.ant.start.presenter.PlayerCommentPresenter;
import com.ant.start.utils.LogUtils;
import com.ant.start.utils.ShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//播放器评论fragment
public class PlayerCommentFragment extends BaseFragment implements PlayerCommentView {


    private View playerComment;
    private RecyclerView rv_pleyer_comment;

    private PlayerCommentAdapter playerCommentAdapter;

    private PlayerCommentPresenter playerCommentPresenter;
    private PostListBean postListBean;
    private PlayerCommentListBean playerCommentListBean;
    private PostLikeCommentBean postLikeCommentBean;
    private PostPublishCommen postPublishCommen;

    private List<PlayerCommentListBean.CommentListBean> commentList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each list request, and also read in commentList to decide
     * whether a reply replaces or appends rows.
     */
    private int page = 1;
    private EditText et_comment;
    /**
     * Lesson whose comments are listed and commented on, sent with every list and publish request.
     * Update can replace it.
     */
    private String videoLessonId;

    @Override
    public View initView() {
        playerComment = LayoutInflater.from(mActivity).inflate(R.layout.fragment_player_comment,null);
        // The lesson id comes from the fragment arguments. If the key is absent, requests go out
        // with an empty id.
        videoLessonId = getArguments().getString("videoLessonId", "");
        playerCommentPresenter = new PlayerCommentPresenter();
        // The presenter is attached before any request is made, because initData and the listeners
        // all call into it.
        playerCommentPresenter.attachView(this, getContext());
        return playerComment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here keeps the presenter from calling back into the fragment once it is
        // destroyed.
        playerCommentPresenter.detachView();
    }

    public void Update(String videoLessonId)
    {
        this.videoLessonId = videoLessonId;
        // The page is reset before reloading so that commentList treats the reply as a fresh first
        // page and clears the old lesson's rows.
        page = 1;
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        // Each call rebinds the views and builds a new adapter and listeners, so Update also
        // starts from an empty adapter.
        findView();
        /**
         * 评论列表接口
         */
        postListBean = new PostListBean();
        postListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
        postListBean.setPage("1");
        postListBean.setLimit("10");
        postListBean.setVideoLessonId(videoLessonId);
        playerCommentPresenter.getCommentList(postListBean);
        // Pull-to-refresh rebuilds the request from scratch for page 1, using the current
        // videoLessonId.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                postListBean = new PostListBean();
                postListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                postListBean.setPage(page+"");
                postListBean.setLimit("10");
                postListBean.setVideoLessonId(videoLessonId);
                playerCommentPresenter.getCommentList(postListBean);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If the reply comes back empty,
                // commentList steps it back.
                page = page + 1;
                postListBean = new PostListBean();
                postListBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                postListBean.setPage(page+"");
                postListBean.setLimit("10");
                postListBean.setVideoLessonId(videoLessonId);
                playerCommentPresenter.getCommentList(postListBean);
            }
        });
    }

    private void findView() {
        refreshLayout = (SmartRefreshLayout)playerComment.findViewById(R.id.refreshLayout);
        // Auto load-more requests the next page when the list is scrolled near its end, which
        // triggers the listener above.
        refreshLayout.setEnableAutoLoadMore(true);
        rv_pleyer_comment = (RecyclerView)playerComment.findViewById(R.id.rv_pleyer_comment);
        et_comment = (EditText)playerComment.findViewById(R.id.et_comment);
        // A one-column grid behaves as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        //设置manager纵向
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rv_pleyer_comment.setLayoutManager(gridLayoutManager);
        playerCommentAdapter = new PlayerCommentAdapter(R.layout.item_player_comment);
        rv_pleyer_comment.setAdapter(playerCommentAdapter);

        playerCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                if (view.getId() == R.id.iv_dianzan) {
                    // The current liked flag picks the request: type "2" for an item that is
                    // already liked, type "1" otherwise. The local flag is flipped at once, and
                    // the row is redrawn only when likeComment is called back.
                    if (commentList.get(position).isLike())
                    {
                        postLikeCommentBean = new PostLikeCommentBean();
                        // Rows are looked up in commentList by adapter position, so this list must
                        // mirror the rows the adapter shows.
                        postLikeCommentBean.setCommentId(commentList.get(position).getId()+"");
                        postLikeCommentBean.setType("2");
                        postLikeCommentBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                        playerCommentPresenter.getlikeComment(postLikeCommentBean);
                        commentList.get(position).setLike(false);
                    } else
                    {
                        postLikeCommentBean = new PostLikeCommentBean();
                        postLikeCommentBean.setCommentId(commentList.get(position).getId()+"");
                        postLikeCommentBean.setType("1");
                        postLikeCommentBean.setUserId(ShareUtils.getString(getContext(),"userId",""));
                        playerCommentPresenter.getlikeComment(postLikeCommentBean);
                        commentList.get(position).setLike(true);
                    }
                }
            }
        });

        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                // Send, Done or an Enter key-down each submit the typed text. The key event can be
                // null for IME actions, so it is checked first.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction()))
                {

                    postPublishCommen = new PostPublishCommen();
                    postPublishCommen.setUserId(ShareUtils.getString(getContext(),"userId",""));
                    postPublishCommen.setContent(et_comment.getText().toString());
                    postPublishCommen.setVideoLessonId(videoLessonId);
                    playerCommentPresenter.getPublishComment(postPublishCommen);

                    // Returning true consumes the action. The text stays in the box, and the list
                    // is not reloaded here.
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void commentList(String result)
    {
        // An empty result closes both indicators and rolls back a load-more page. For example, if
        // the page 3 reply is empty, page drops to 2, so the next load-more asks for page 3 again.
        // Page 1 is never decremented.
        if (result.equals(""))
        {
            if (page - 1 > 0) {
                page = page - 1;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }else
        {
            playerCommentListBean = baseGson.fromJson(result,PlayerCommentListBean.class);
            List<PlayerCommentListBean.CommentListBean> dataList;
            // A reply without a comment array is treated as zero items, so the size checks below
            // still apply.
            if (playerCommentListBean.getCommentList() != null) {
                dataList = playerCommentListBean.getCommentList();
            } else {
                dataList = new ArrayList<>();
            }
            // Page 1 replaces the list, and later pages append. Fewer than 10 items means the last
            // page: a page-1 reply of 7 comments disables load-more.
            if (page == 1) {
                commentList.clear();
                commentList.addAll(dataList);
                playerCommentAdapter.setNewData(commentList);
                if (commentList == null || commentList.size() == 0 || commentList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }
            } else {
                playerCommentAdapter.addData(dataList);
                if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
                    refreshLayout.setNoMoreData(true);
                }

            }
            // The refresh and load-more indicators close after a 2000 ms delay.
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadMore(2000);
        }
    }

    @Override
    public void publishComment(String result)
    {
        LogUtils.e(result);
        // The success toast is shown for any reply, and the result is only logged, not checked.
        Toast.makeText(getContext(),"发表评论成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void likeComment(String result)
    {
        LogUtils.e(result);
        // The whole list is redrawn so that like icons show the flags already flipped in the click
        // handler.
        playerCommentAdapter.notifyDataSetChanged();
    }




}
