/*
 * Shows a paged, single-column list of video lessons for the user id passed in the arguments under
 * "followUserId", fetched ten at a time. findView, run from initData, builds the adapter, sends
 * the first page request and wires up pull-to-refresh, load-more and item clicks. Refresh resets
 * page to 1 and load-more increments it; getVideoUserList then either replaces videoList or
 * appends to the adapter, depending on page. Like and favorite taps go through followVideo, which
 * changes a row's counts and flags only after the server reports success. Each request body is
 * serialized to JSON and encrypted with RSA before it is sent.
 */
package com.ant.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.VideoPlayerHotActivity;
import com.ant.start.activity.VideoPlayerTeacherActivity;
import com.ant.start.adapter.Teacher1ListAdapter;
import com.ant.start.bean.Json1VideoTeacherListBean;
import com.ant.start.bean.PostFollowVideoBean;
import com.ant.start.bean.PostVideoTeacherListBean;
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

public class People3ListFragment extends BaseFragment {

	private Teacher1ListAdapter teacher1ListAdapter;
	private PostVideoTeacherListBean postVideoTeacherListBean;
	private View allView;
	private RecyclerView rv_all;
	private Bundle bundle;
	private Json1VideoTeacherListBean json1VideoTeacherListBean;
	private SmartRefreshLayout refreshLayout;
	/**
	 * Current page number, starting at 1; requests send it as a string, and getVideoUserList reads
	 * it to choose between replacing and appending rows.
	 */
	private int page = 1;
	private String followUserId = "";
	/**
	 * Rows the click handlers read at the adapter position; the shown code clears and refills it
	 * only when page 1 loads.
	 */
	private List<Json1VideoTeacherListBean.VideoListBean> videoList = new ArrayList<>();
	/**
	 * One request body is reused for every like and favorite tap, and each tap overwrites all four
	 * of its fields before sending.
	 */
	private PostFollowVideoBean postFollowVideoBean = new PostFollowVideoBean();

	@Override
	public View initView() {
		// The view is inflated with no parent; findView looks up the list and the refresh layout
		// inside allView, so it depends on this assignment.
		allView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_teacher_list_bast, null);
		return allView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initData() {
		super.initData();
		findView();
	}

	private void findView() {
		bundle = getArguments();

		// Without arguments, followUserId stays empty and is still sent in every list request.
		if (bundle != null) {
			followUserId = bundle.getString("followUserId", "");
		}

		rv_all = allView.findViewById(R.id.rv_all);
		// A grid with one column, laid out vertically, renders as a plain list.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
		gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
		gridLayoutManager.setAutoMeasureEnabled(true);
		rv_all.setLayoutManager(gridLayoutManager);
		teacher1ListAdapter = new Teacher1ListAdapter(R.layout.item_teacher1_list);
		rv_all.setAdapter(teacher1ListAdapter);

		// The first page request is page 1 with limit 10 and type "2", plus the user id stored
		// under "userId" in ShareUtils, or empty if none is stored.
		postVideoTeacherListBean = new PostVideoTeacherListBean();
		postVideoTeacherListBean.setPage("" + page);
		postVideoTeacherListBean.setLimit("" + 10);
		postVideoTeacherListBean.setFollowUserId(followUserId);
		postVideoTeacherListBean.setType("2");
		postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
		getVideoUserList(postVideoTeacherListBean);

		refreshLayout = allView.findViewById(R.id.refreshLayout);
		refreshLayout.setEnableAutoLoadMore(true);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				//刷新
				People3ListFragment.this.refreshLayout.setNoMoreData(false);
				// Resetting page before the request matters, because the success handler checks
				// page == 1 to clear the old rows instead of appending.
				page = 1;
				postVideoTeacherListBean = new PostVideoTeacherListBean();
				postVideoTeacherListBean.setPage("" + page);
				postVideoTeacherListBean.setLimit("" + 10);
				postVideoTeacherListBean.setFollowUserId(followUserId);
				postVideoTeacherListBean.setType("2");
				postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
				getVideoUserList(postVideoTeacherListBean);
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				//加载更多
				page++;
				// page has already been incremented, so this asks for the next page; if it fails,
				// onFault steps page back so the next load-more asks for the same page again.
				postVideoTeacherListBean = new PostVideoTeacherListBean();
				postVideoTeacherListBean.setPage("" + page);
				postVideoTeacherListBean.setLimit("" + 10);
				postVideoTeacherListBean.setFollowUserId(followUserId);
				postVideoTeacherListBean.setType("2");
				postVideoTeacherListBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
				getVideoUserList(postVideoTeacherListBean);
			}
		});

		teacher1ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Excellent lessons open the hot player with the publisher type; the others open
				// the teacher player with the video URL and a fixed type "1".
				if (videoList.get(position).isExcellent()) {
					startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
							.putExtra("name", videoList.get(position).getName())
							.putExtra("videoLessonId", "" + videoList.get(position).getVideoLessonId())
							.putExtra("publisherType", "" + videoList.get(position).getUpType()));
				} else {
					startActivity(new Intent(getContext(), VideoPlayerTeacherActivity.class)
							.putExtra("url", videoList.get(position).getVideoUrl())
							.putExtra("name", videoList.get(position).getName())
							.putExtra("videoLessonId", "" + videoList.get(position).getVideoLessonId())
							.putExtra("type", "1"));
				}
			}
		});

		teacher1ListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.iv_like://点赞
						// followType "1" is like and "2" is favorite; type "1" adds and "2"
						// removes. The type code tells followVideo which local count to change:
						// "1" like, "2" favorite, "3" unlike, "4" unfavorite.
						if (videoList.get(position).isIsLike()) {
							postFollowVideoBean.setFollowType("1");
							postFollowVideoBean.setType("2");
							postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getVideoLessonId());
							postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
							followVideo(postFollowVideoBean, position, "3");
						} else {
							postFollowVideoBean.setFollowType("1");
							postFollowVideoBean.setType("1");
							postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getVideoLessonId());
							postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
							followVideo(postFollowVideoBean, position, "1");
						}
						break;
					case R.id.iv_pinglun://评论
						// Comment taps always open the hot player, even for lessons that are not
						// excellent.
						startActivity(new Intent(getContext(), VideoPlayerHotActivity.class)
								.putExtra("name", videoList.get(position).getName())
								.putExtra("videoLessonId", "" + videoList.get(position).getVideoLessonId())
								.putExtra("publisherType", "" + videoList.get(position).getUpType()));
						break;
					case R.id.iv_sc://收藏
						if (videoList.get(position).isIsFavorite()) {
							postFollowVideoBean.setFollowType("2");
							postFollowVideoBean.setType("2");
							postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getVideoLessonId());
							postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
							followVideo(postFollowVideoBean, position, "4");
						} else {
							postFollowVideoBean.setFollowType("2");
							postFollowVideoBean.setType("1");
							postFollowVideoBean.setVideoLessonId("" + videoList.get(position).getVideoLessonId());
							postFollowVideoBean.setUserId(ShareUtils.getString(getContext(), "userId", ""));
							followVideo(postFollowVideoBean, position, "2");
						}
						break;
				}
			}
		});
	}

	/**
	 * 关注视频
	 */
	public void followVideo(PostFollowVideoBean postFollowVideoBean, int position, String type) {
		// The bean is serialized with Gson, encrypted with the RSA public key and passed through
		// getStartMapUtils before the call; the callback captures type and position.
		HttpSubscribe.getFollowVideo(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postFollowVideoBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(String result100) {
				// Example: liking a row with likeCount 4 (type "1") sets the count to 5 and isLike
				// to true; unliking it afterwards (type "3") brings the count back to 4 and isLike
				// to false.
				if (type.equals("1")) {
					videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() + 1);
					videoList.get(position).setIsLike(true);
				} else if (type.equals("2")) {
					videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() + 1);
					videoList.get(position).setIsFavorite(true);
				} else if (type.equals("3")) {
					videoList.get(position).setLikeCount(videoList.get(position).getLikeCount() - 1);
					videoList.get(position).setIsLike(false);
				} else if (type.equals("4")) {
					videoList.get(position).setFavoriteCount(videoList.get(position).getFavoriteCount() - 1);
					videoList.get(position).setIsFavorite(false);
				}
				// Only the tapped row is redrawn to show its new count and flag.
				teacher1ListAdapter.notifyItemChanged(position);
			}

			@Override
			public void onFault(String errorMsg) {
				// On failure, the row's counts and flags are left as they were, and only the error
				// text is shown.
				Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
			}
		}, getContext()));
	}

	/**
	 * 分页获取视频列表
	 */
	public void getVideoUserList(PostVideoTeacherListBean postVideoTeacherListBean) {
		HttpSubscribe.getVideoUserList(getStartMapUtils.getStart(getContext(), RSAUtil.encryptByPublic(baseGson.toJson(postVideoTeacherListBean))), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(String result100) {
				LogUtils.e(result100);
				// The whole response string is parsed into Json1VideoTeacherListBean, and only its
				// video list is used.
				json1VideoTeacherListBean = baseGson.fromJson(result100, Json1VideoTeacherListBean.class);
				List<Json1VideoTeacherListBean.VideoListBean> videoList = json1VideoTeacherListBean.getVideoList();
				// Page 1 replaces every row, whether it comes from the first load or from a
				// refresh; later pages are appended to the adapter.
				if (page == 1) {
					People3ListFragment.this.videoList.clear();
					People3ListFragment.this.videoList.addAll(videoList);
					teacher1ListAdapter.setNewData(People3ListFragment.this.videoList);
					// A page shorter than the limit of 10 is taken as the last one. For example, a
					// page of 7 rows stops further load-more until a refresh calls
					// setNoMoreData(false).
					if (People3ListFragment.this.videoList == null || People3ListFragment.this.videoList.size() == 0 || People3ListFragment.this.videoList.size() < 10) {
						People3ListFragment.this.refreshLayout.setNoMoreData(true);
					}
				} else {
					teacher1ListAdapter.addData(videoList);
					if (videoList == null || videoList.size() == 0 || videoList.size() < 10) {
						People3ListFragment.this.refreshLayout.setNoMoreData(true);
					}
				}
				// Both finish calls run whichever gesture started the request, and each ends its
				// animation after 2000 ms.
				People3ListFragment.this.refreshLayout.finishRefresh(2000);
				People3ListFragment.this.refreshLayout.finishLoadMore(2000);
			}

			@Override
			public void onFault(String errorMsg) {
				// page is stepped back only while it is above 1, so it never drops below 1. For
				// example, a failed page 3 leaves page at 2, and the next load-more requests page
				// 3 again.
				if (page - 1 > 0) {
					page--;
				}
				// Passing false marks the refresh or the load-more as failed.
				People3ListFragment.this.refreshLayout.finishRefresh(false);
				People3ListFragment.this.refreshLayout.finishLoadMore(false);
				Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
			}
		}, getContext()));
	}
}
