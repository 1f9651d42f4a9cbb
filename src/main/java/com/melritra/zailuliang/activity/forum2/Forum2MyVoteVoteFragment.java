/*
 * Shows the signed-in user's forum posts as a paged, pull-to-refresh list, loaded once the
 * fragment has both created its view and become visible. Requests go out through
 * ForumRequestHelper with the page in mPage, and every reply comes back to dispatchNetResponse.
 * That method branches on request code: list pages go to setData, and like toggles update one
 * item. forumBBsList is changed in place and the layout is then told to redraw. EventBus
 * subscriptions, live from inflaterView until onDestroyView, adjust counts or remove posts when
 * other screens post reply, say or delete events.
 */
package com.melritra.zailuliang.activity.forum2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.eventbus.ForumPostDeleteEvent;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的投票
 */
public class Forum2MyVoteVoteFragment extends BaseTitleBarFragment {

	private Context mContext;            //上下文
	/**
	 * Zero-based page index: pullDown resets it to 0, and setData advances it only after a full
	 * page arrives, so load-more asks for the next page.
	 */
	private int mPage = 0;                //分页
	private AutoRefreshLayout mAutoRefreshLayout;    //自动刷新加载view

	private Forum2PostListAdapter mPostAdapter;                //话题列表适配器
	private List<ForumBBsListBean> forumBBsList;    //当前展示的全部数据
	private int mDeletePosition = 0;        //删除的位置
	/**
	 * True from inflaterView until onDestroyView, which lets setUserVisibleHint start the first
	 * load only once views exist.
	 */
	private boolean isCreate;                //是否创建了view
	/**
	 * Set when the first load starts, so setUserVisibleHint and initView cannot both start it.
	 */
	private boolean isFirst;                //是否是第一次请求

	/**
	 * curPosition and zanItem hold the latest like tap; the like branch of dispatchNetResponse
	 * reads whatever they hold when the reply arrives.
	 */
	private int curPosition = -1;       //当前操作的位置
	private ForumBBsListBean zanItem;       //当前点赞的item

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Covers the view being created before the fragment becomes visible; the check at the end
		// of initView covers the reverse order.
		if (isVisibleToUser && !isFirst && isCreate) {
			initPullData();
		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
		// Registered here and unregistered in onDestroyView, so event handlers only run while the
		// list and layout exist.
		EventBus.getDefault().register(this);
		mContext = view.getContext();
		initView(view);
		isCreate = true;
		return view;
	}

	/**
	 * 当前登录用户
	 */
	private LoginBean mLoginBean;

	private void initView(View view) {
		// May be null when nobody is signed in; getForumListData then sends no request.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.my_forum_autolayout);
		forumBBsList = new ArrayList<>();
		mPostAdapter = new Forum2PostListAdapter(mActivity, forumBBsList, false);
		mPostAdapter.setIsShowForm(true);//需要显示类型
		HomeResultBean result = mAppcation.getHomeResult();
		if (result != null) {
			//获取论坛分区
			if (result.getmForumCategory() != null && result.getmForumCategory().size() > 0) {
				mPostAdapter.setCategoryList(result.getmForumCategory());
			}
		}
		// 7.5dp converted to pixels for the gap between items.
		int itemV = DensityUtils.dip2px(mContext, 7.5f);
		mAutoRefreshLayout.setItemSpacing(itemV);
		//设置可以上下拉动
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setAdapter(mPostAdapter);
		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The live list is handed to ForumUtil on every scroll step, and again in
				// onScrollStateChanged once scrolling settles to SCROLL_STATE_IDLE.
				ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
				}
			}
		});
		//设置item的点击回调
		mPostAdapter.setPostItemClickListener(new PostItemCallBack() {
			@Override
			public void postItemClickListener(int position) {
				// The adapter position is used directly as the forumBBsList index.
				ForumBBsListBean item = forumBBsList.get(position);
				IntentUtils.toForumDetail(mContext, item.id + "", item.type_id);
			}

			@Override
			public void onHeadClickListener(int position) {
				ForumBBsListBean bbsListBean = forumBBsList.get(position);
				ForumMyHomePageActivity.launchActivity(mContext, bbsListBean.userid);
			}
		});
		//点赞
		mPostAdapter.setPostZanCallListener(new PostZanCallBack() {
			@Override
			public void onZanClick(final int position) {
				// The like is sent only from inside onLogin, which also replaces mLoginBean with
				// the bean it receives.
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean bean) {
						curPosition = position;

						mLoginBean = bean;
						zanItem = forumBBsList.get(position);

						showProgressDialog();
						// Sends the opposite of the current state: an item with good_flag 1 sends
						// 0 to cancel, and any other flag sends 1 to like.
						focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);

					}
				});
			}
		});
		// Pull-down restarts from page 0; load-more requests the current mPage, which setData has
		// already moved past the last full page.
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getForumListData();
			}
		});

		// Starts the first load right away if the fragment is already visible when its view is
		// built.
		if (!isFirst && getUserVisibleHint()) {
			initPullData();
		}
	}

	private void initPullData() {
		// Set before the request starts, so a visibility change while it is loading does not start
		// a second first load.
		isFirst = true;
		loading();
		pullDown();
	}

	/**
	 * 获取论坛列表
	 */
	private void getForumListData() {
		// With no user, no request is made, and the loading view and both refresh states are
		// closed so nothing keeps spinning.
		if (mLoginBean != null) {
			ForumRequestHelper.bbsforumlist(this, mPage, mLoginBean.id, 2, "1");
		} else {
			loadSuccess();
			mAutoRefreshLayout.onRefreshComplete();
			mAutoRefreshLayout.onLoadMoreFinish();
		}
	}

	private void pullDown() {
		mPage = 0;
		getForumListData();
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}


	@Override
	protected void dispatchNetResponse(String status, int requestCode, String strResult, Object object) {
		// The progress dialog, refresh spinner and loading view are closed for every response
		// before branching on the request code.
		super.dispatchNetResponse(status, requestCode, strResult, object);
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (requestCode) {
			case 16386: //论坛列表
				// Status "500" is the success branch here; "-1" is treated as no network, and any
				// other status as an empty or failed page.
				if ("500".equals(status)) {
					if (object != null && object instanceof List) {
						setData((List<ForumBBsListBean>) object);
					} else {
						loadNodata(mPage);
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(status)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
					loadFailure(mPage);
					mAutoRefreshLayout.onLoadMoreError();
				} else {
					// Only on the first page, and only with a non-blank reply object, is its text
					// shown as the empty-state message; otherwise the empty state for mPage is
					// shown.
					if (mPage == 0 && object != null && !StringUtils.isNullWithTrim(object.toString())) {
						loadNodata(object.toString());
					} else {
						loadNodata(mPage);
					}
					mAutoRefreshLayout.onLoadMoreError();
				}
				break;

			case 16391: //删除帖子
				if ("500".equals(status)) {
					forumBBsList.remove(mDeletePosition);
					mAutoRefreshLayout.notifyDataSetChanged();
					ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
				} else if ("-1".equals(status)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.deleteFailure(), strResult);
				}
				break;

			case 16659: //点赞取消点赞
				cancelProgressDialog();
				if ("500".equals(status)) {
					// Flips the local like state without reloading: good_flag 0 with good_count 4
					// becomes flag 1 and count 5, and flag 1 with count 5 goes back to flag 0 and
					// count 4.
					if (zanItem.good_flag == 0) {
						zanItem.good_count++;
						ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
						zanItem.good_flag = 1;
					} else {
						zanItem.good_count--;
						ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
						zanItem.good_flag = 0;
					}
					// Positions given to notifyItemChanged are the forumBBsList indexes, as there
					// is no header. For example, list index 0 refreshes item 0.
					mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
				} else if ("504".equalsIgnoreCase(status)) {
					// For status "504" the item is marked as liked and redrawn, with good_count
					// left unchanged.
					zanItem.good_flag = 1;
					mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
				} else if ("-1".equals(status)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), strResult);
				}

				break;

			default:
				break;
		}
	}


	/**
	 * 网络请求成功填充数据
	 *
	 * @param list
	 */
	private void setData(List<ForumBBsListBean> list) {
		// A first-page reply replaces the list, and later pages append to it.
		if (mPage == 0) {
			forumBBsList.clear();
		}
		if (list != null) {
			if (list.size() > 0) {
				forumBBsList.addAll(list);
			} else {
				loadNodata(mPage);
			}
			// Ten items count as a full page. For example, 10 items on page 0 move mPage to 1 and
			// keep load-more open, while 7 items leave mPage at 0 and end loading.
			if (list.size() >= 10) {
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		} else {
			loadNodata(mPage);
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both flags are reset so that a recreated view loads its data again on the next visible
		// check.
		EventBus.getDefault().unregister(this);
		isCreate = false;
		isFirst = false;
	}

	/**
	 * 点赞/取消点赞
	 *
	 * @param userId
	 * @param postId 帖子id
	 * @param type   1 点赞，0 取消点赞
	 */
	private void focusForum(String userId, int postId, int type) {
		// The helper takes the post id before the user id, the reverse of this method's own
		// parameter order.
		ForumRequestHelper.bbsForumGood(this, postId, userId, type);
	}

	/**
	 * 接收回复后更新数据
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSayEvent(ForumSayEvent event) {
		if (event == null) {
			return;
		}
		if (forumBBsList != null && forumBBsList.size() > 0) {
			for (int i = 0; i < forumBBsList.size(); i++) {
				// Post ids are turned into strings to compare with the event's id; only the first
				// match is updated.
				if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
					// A say count of 0 keeps the old click_count, and any other value replaces it.
					forumBBsList.get(i).click_count = event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
					forumBBsList.get(i).setState(-1);
					// 实现刷新界面
					mAutoRefreshLayout.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * 接受删除回调
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeleteEvent(ForumPostDeleteEvent event) {
		if (event == null) {
			return;
		}
		//删除回帖：通知item更新回帖数
		if (StringUtils.isNullWithTrim(event.getReplyId())) {
			//删除帖子data.remove当前位置东西
			deleteEventDispose(event, true);
		} else {
			deleteEventDispose(event, false);
		}
	}

	/**
	 * 接收删除回调后处理
	 *
	 * @param event
	 * @param isRemove
	 */
	private void deleteEventDispose(ForumPostDeleteEvent event, boolean isRemove) {
		if (forumBBsList != null && forumBBsList.size() > 0) {
			for (int i = 0; i < forumBBsList.size(); i++) {
				if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
					if (isRemove) {
						forumBBsList.remove(i);
					} else {
						// Removes the deleted reply and any count the event carries: 10 comments
						// with replyCount 0 become 9, and with replyCount 3 become 6.
						forumBBsList.get(i).comment_count =
								event.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1 : forumBBsList.get(i).comment_count - event.getReplyCount() - 1;
					}
					// 实现刷新界面
					mAutoRefreshLayout.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * 接收回复回调
	 *
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRepleyEvent(ForumReplyEvent event) {
		if (event == null) {
			return;
		}
		if (forumBBsList != null && forumBBsList.size() > 0) {
			for (int i = 0; i < forumBBsList.size(); i++) {
				if (("" + forumBBsList.get(i).id).equals(event.getForumId())) {
					// A reply flag of 0 adds one comment; any other flag takes one away.
					if (event.getReplyFlag() == 0) {
						forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
					} else {
						forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
					}
					// 实现刷新界面
					mAutoRefreshLayout.notifyDataSetChanged();
					break;
				}
			}
		}
	}
}
