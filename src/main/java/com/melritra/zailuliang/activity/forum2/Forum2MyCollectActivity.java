/*
 * Shows the signed-in user's posts fetched through myCollectionForumList in a paged,
 * pull-to-refresh list, and keeps those rows in step with actions taken here and elsewhere.
 * initView wires the adapter callbacks and starts the first load. Requests go out through
 * ForumRequestHelper, and every answer comes back through dispatchNetResponse, which branches on
 * the raw code to fill the list, remove a row, or flip a post's like state. forumBBsList is shared
 * by the adapter and all handlers, and positions saved before a request are read again when its
 * answer arrives. EventBus events adjust matching rows on the main thread; registration in
 * setRootView is paired with unregistration in onDestroy.
 */
package com.melritra.zailuliang.activity.forum2;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.forum2.Forum2PostListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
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
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.DialogUtils;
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
 * 话题-我的收藏
 */
public class Forum2MyCollectActivity extends BaseTitleBarActivity {

	/**
	 * Hosts the list; every response handler calls methods on it, so it must be bound before any
	 * response can arrive.
	 */
	AutoRefreshLayout mAutoRefreshLayout;
	/**
	 * Backing list shared with mPostAdapter; adapter positions index straight into it.
	 */
	private List<ForumBBsListBean> forumBBsList;
	private Forum2PostListAdapter mPostAdapter;
	/**
	 * Loaded from preferences in initWidget and replaced on each login callback; while it is null,
	 * getForumListData sends no request.
	 */
	private LoginBean mLoginBean;
	/**
	 * Zero-based page sent with the next list request; pullDown resets it and only setData
	 * advances it.
	 */
	private int mPage = 0;
	/**
	 * The row picked for deletion is saved before the confirm dialog because it is removed later,
	 * when the delete response arrives.
	 */
	private int mDeletePosition = 0;

	/**
	 * The post whose like state is being toggled; the like response branch reads it and assumes
	 * onZanClick has set it.
	 */
	private ForumBBsListBean zanItem;
	/**
	 * Row index paired with zanItem for the partial rebind; it stays -1 until the first like.
	 */
	private int curPosition = -1;
	private Unbinder unbinder;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_my_forum_activity);
		// Binding has to follow setContentView so that the views exist; the Unbinder is kept for
		// onDestroy.
		unbinder = ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle(getString(R.string.title_my_forum_collect));
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		initView();
	}

	private void initView() {
		forumBBsList = new ArrayList<>();
		mPostAdapter = new Forum2PostListAdapter(this, forumBBsList, false);
		mPostAdapter.setIsShowForm(true);

		HomeResultBean homeResultBean = mAppcation.getHomeResult();
		// The category list is handed to the adapter only when the cached home result has a
		// non-empty one.
		if (homeResultBean != null && homeResultBean.getmForumCategory() != null && homeResultBean.getmForumCategory().size() > 0) {
			mPostAdapter.setCategoryList(homeResultBean.getmForumCategory());
		}
		// Sets 8 dp between rows, converted to pixels for the current screen density.
		int bottom=DensityUtils.dip2px(mContext,8f);
		mAutoRefreshLayout.setItemSpacing(bottom);
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setAdapter(mPostAdapter);
		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Video rows that slide away are paused while scrolling; playback is tried only
				// once scrolling settles to idle.
				ForumUtil.handleVideoSlidePause(mContext,recyclerView,mAutoRefreshLayout,forumBBsList);
			}
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					ForumUtil.handleVideoSlidePlay(mContext,recyclerView,mAutoRefreshLayout,forumBBsList);
				}
			}
		});
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				// A pull to refresh starts again from page 0, while load more reuses the current
				// mPage.
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getForumListData();
			}
		});
		mPostAdapter.setPostItemClickListener(new PostItemCallBack() {
			@Override
			public void postItemClickListener(int position) {
				// The item's numeric id is sent as a string, together with its type, to the detail
				// screen.
				ForumBBsListBean bBsListBean = forumBBsList.get(position);
				IntentUtils.toForumDetail(mContext,bBsListBean.id + "",bBsListBean.type_id);
			}

			@Override
			public void onHeadClickListener(int position) {
				ForumBBsListBean forumBBsListBean = forumBBsList.get(position);
				ForumMyHomePageActivity.launchActivity(mContext, forumBBsListBean.userid);
			}
		});
		mPostAdapter.setPostZanCallListener(new PostZanCallBack() {
			@Override
			public void onZanClick(final int position) {
				//点赞
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean res) {
						// Position and item are saved before the request so that the response
						// branch updates this same row.
						curPosition = position;
						mLoginBean = res;
						zanItem = forumBBsList.get(position);
						showProgressDialog();
						// Sends the inverse of the current flag: a good_flag of 1 sends type 0,
						// and any other value sends 1.
						focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);
					}
				});
			}
		});
		mPostAdapter.setForumCollectDeleteListener(new ForumCollectDeleteListener() {
			@Override
			public void OnCollectDeleteListener(int position) {
				mDeletePosition = position;
				DialogUtils.ComfirmDialog.collectDeleteDialog(mContext,new DialogCallBack() {
					@Override
					public void onCallBack() {
						// Uses mDeletePosition rather than the callback argument, because that is
						// also the index the response branch removes.
						showProgressDialog(TipStringUtils.deleteDataLoading());
						ForumRequestHelper.deteteMyColForum(Forum2MyCollectActivity.this,
								forumBBsList.get(mDeletePosition).id + "", mLoginBean.id, 5);
					}
				});
			}
		});
		// loading() shows the loading state before the first page is requested.
		loading();
		pullDown();
	}

	private void getForumListData() {
		// Without a user, no request is made and loadSuccess simply clears the loading state.
		if (mLoginBean != null) {
			ForumRequestHelper.myCollectionForumList(this, mLoginBean.id, mPage, 5);
		} else {
			loadSuccess();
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
	protected void dispatchNetResponse(String code, int rawCode, String timeStamp, Object objData) {
		// Every response first ends the progress dialog, the refresh animation and the loading
		// state, whichever request it answers.
		super.dispatchNetResponse(code, rawCode, timeStamp, objData);
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (rawCode) {
			// Code "500" with a List payload goes to setData; with any other payload, mPage is
			// shown as having no data and load more is closed.
			case 1793:
				if ("500".equals(code)) {
					if (objData != null && objData instanceof List) {
						setData((List<ForumBBsListBean>) objData);
					} else {
						loadNoData(mPage);
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					loadFailure(mPage);
					mAutoRefreshLayout.onLoadMoreError();
				} else {
					// Any other code on the first page shows the empty state, using the payload
					// text as the message when it is non-blank; on later pages only the load-more
					// error is shown.
					if (mPage == 0) {
						if (objData == null || StringUtils.isNullWithTrim(objData.toString())) {
							loadNoData();
						} else {
							loadNoData(objData.toString());
						}
					} else {
						mAutoRefreshLayout.onLoadMoreError();
					}
				}
				break;
			case 1794:
				if ("500".equals(code)) {
					// Removes the row saved when the dialog was confirmed, so that index has to
					// still point at the same post.
					forumBBsList.remove(mDeletePosition);
					mAutoRefreshLayout.notifyDataSetChanged();
					ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(this, TipStringUtils.executeFailure(), objData);
				}
				break;
			case 16659:
				cancelProgressDialog();
				if ("500".equals(code)) {
					// The flag before toggling sets the direction: flag 0 with count 4 becomes
					// flag 1 with count 5, and flag 1 with count 5 becomes flag 0 with count 4.
					if (zanItem.good_flag == 0) {
						zanItem.good_count += 1;
						ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanSucced());
						zanItem.good_flag = 1;
					} else {
						zanItem.good_count -= 1;
						ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
						zanItem.good_flag = 0;
					}
					// This list has no header, so the list index curPosition is also the row. The
					// "zan" payload asks for a partial rebind.
					mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
				} else if ("504".equalsIgnoreCase(code)) {
					// On "504" the row is marked as liked without changing the count, then
					// redrawn.
					zanItem.good_flag = 1;
					mAutoRefreshLayout.notifyItemChanged(curPosition, "zan");
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, ForumTipStringUtils.zanFailure(), objData);
				}
				break;
		}
	}

	/**
	 * Page 0 clears the list first, so a refresh replaces rows instead of appending. The page
	 * advances only when a batch holds at least 10 entries: 10 entries on page 0 make mPage 1 and
	 * keep load more open, while 7 entries leave mPage at 0 and finish load more. An empty batch
	 * shows no-data and also finishes load more.
	 */
	private void setData(List<ForumBBsListBean> objData) {
		if (mPage == 0) {
			forumBBsList.clear();
		}
		if (objData != null) {
			if (objData.size() > 0) {
				forumBBsList.addAll(objData);
			} else {
				loadNoData(mPage);
			}
			if (objData.size() >= 10) {
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		} else {
			loadNoData(mPage);
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the subscriber added in setRootView and releases the view bindings.
		EventBus.getDefault().unregister(this);
		unbinder.unbind();
	}

	/**
	 * Ids are compared as strings (id + ""), and only the first matching row changes. A reply flag
	 * of 0 adds one comment; any other flag removes one.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRepleyEvent(ForumReplyEvent event) {
		if (event == null) return;
		if (forumBBsList != null && forumBBsList.size() > 0) {
			for (int i = 0; i < forumBBsList.size(); i++) {
				if ((forumBBsList.get(i).id + "").equals(event.getForumId())) {
					if (event.getReplyFlag() == 0) {
						forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
					} else {
						forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count - 1;
					}
					mAutoRefreshLayout.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSayEvent(ForumSayEvent event) {
		if (event == null) return;
		if (forumBBsList != null && forumBBsList.size() > 0) {
			for (int i = 0; i < forumBBsList.size(); i++) {
				if ((forumBBsList.get(i).id + "").equals(event.getForumId())) {
					// A say count of 0 keeps the current click_count, while any other value
					// replaces it; setState(-1) is applied to the matching row in both cases.
					forumBBsList.get(i).click_count = event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
					forumBBsList.get(i).setState(-1);
					mAutoRefreshLayout.notifyDataSetChanged();
					break;
				}
			}

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeleteEvent(ForumPostDeleteEvent event) {
		if (event == null) return;
		// A blank reply id means the post itself was deleted; otherwise a reply under it was.
		if (StringUtils.isNullWithTrim(event.getReplyId())) {
			deleteEventDispose(event, true);
		} else {
			deleteEventDispose(event, false);
		}
	}

	private void deleteEventDispose(ForumPostDeleteEvent event, boolean flag) {
		if (forumBBsList != null && forumBBsList.size() > 0) {
			for (int i = 0; i < forumBBsList.size(); i++) {
				if ((forumBBsList.get(i).id + "").equals(event.getForumId())) {
					if (flag) {
						// Removing the row and then breaking at once keeps the loop index valid.
						forumBBsList.remove(i);
					} else {
						// Deleting a reply lowers comment_count by one plus its replyCount: a
						// count of 10 with replyCount 3 becomes 6, and with replyCount 0 it
						// becomes 9.
						forumBBsList.get(i).comment_count = event.getReplyCount() == 0 ? forumBBsList.get(i).comment_count - 1 : (forumBBsList.get(i).comment_count - event.getReplyCount()) - 1;
					}
					mAutoRefreshLayout.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * The answer comes back to dispatchNetResponse, whose like branch reads zanItem and
	 * curPosition.
	 */
	private void focusForum(String userId, int forumId, int type) {
		ForumRequestHelper.bbsForumGood(Forum2MyCollectActivity.this, forumId, userId, type);
	}
}
