/*
 * Shows forum posts that match a search keyword in a paged pull-to-refresh list, and loads only
 * once the fragment is visible and its views exist. setKeyword, setUserVisibleHint and initView
 * share the isLoadData flag, so a load asked for while hidden runs on the next visible moment.
 * pullDown resets mPage and getData sends the search with user id, keyword, page and last
 * coordinates. dispatchNetResponse passes results to setData, which replaces or extends
 * forumBBsList, the list the adapter shows. Like taps pass through login, and the toggle response
 * updates the post locally, while EventBus events adjust counts on matching posts.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumPostGoodListActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AllSearchForumBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.eventbus.ForumReplyEvent;
import com.melritra.zailuliang.eventbus.ForumSayEvent;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛搜索结果列表
 */
public class ForumSearchResultFragment extends BaseTitleBarFragment{

	private View mView;
	/**
	 * Zero-based page index: pullDown sets it to 0 and setData raises it only after a page of 10
	 * or more items, so response handling reads mPage == 0 as a first-page reply.
	 */
	private int mPage;
	// 视图
	private AutoRefreshLayout mAutoRefreshLayout;
	private String keyword;
	/**
	 * True while a load waits for the fragment to become visible with its views created.
	 */
	private boolean isLoadData = false;

	/**
	 * "0" when no login is cached under APP_USER_KEY.
	 */
	private String mUserid;
	// 列表数据
	private ForumPostListAdapter mPostListAdapter;

	/**
	 * Both coordinates fall back to 0 when no last location exists.
	 */
	private double lbsLatitude;
	private double lbsLongitude;
	private List<ForumBBsListBean> forumBBsList;

	private int curPosition = -1;
	private LoginBean mLoginBean;
	/**
	 * Post whose like toggle is awaiting a response; set in the login callback and updated in the
	 * matching response branch.
	 */
	private ForumBBsListBean zanItem;
	/**
	 * Inflated once in initView and attached as the list header only when a first-page result has
	 * datatype "2".
	 */
	private View headerView;

	/**
	 * The keyword goes into the arguments so initData and initView can read it back when the
	 * fragment is created.
	 */
	public static ForumSearchResultFragment getInstance(String keyword){
		ForumSearchResultFragment fragment = new ForumSearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString("keyword",keyword);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Loads at once only if the fragment is visible and initView has run; otherwise isLoadData
	 * stays true and setUserVisibleHint or initView starts the load later.
	 */
	public void setKeyword(String keyword){
		this.keyword = keyword;
		isLoadData = true;
		if(getUserVisibleHint() && mAutoRefreshLayout != null) {
			loading();
			pullDown();
			isLoadData = false;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Nothing is fetched when the fragment is hidden or no load is pending, so switching back
		// to this page does not refetch by itself.
		if(!isVisibleToUser || !isLoadData){
			return;
		}
		// Before inflaterView the layout is null; the flag then stays set for initView to act on.
		if(mAutoRefreshLayout != null){
			loading();
			pullDown();
			isLoadData = false;
		}
	}

	@Override
	protected View inflaterView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		mView = setContentView(layoutInflater, container, R.layout.csl_mine_coupon_listview);
		initData();
		initView();
		// The check stops a second registration when the view is inflated again, since
		// unregistering happens only in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return mView;
	}

	@Override
	public void initData() {
		LocationEntity lastLocation = LBSUtils.getLastLocation();
		lbsLatitude = lastLocation == null ? 0 : lastLocation.getLat();
		lbsLongitude = lastLocation == null ? 0 : lastLocation.getLng();

		if (getArguments() != null) {
			keyword = getArguments().getString("keyword");
		}
		LoginBean cache = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (cache != null) {
			mUserid = cache.id;
		} else {
			mUserid = "0";
		}
	}

	private View createheaderView(){
		headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header,null,false);
		return headerView;
	}

	private void initView() {
		if (getArguments() != null) {
			keyword = getArguments().getString("keyword");
		}
		LoginBean cache = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (cache != null) {
			mUserid = cache.id;
		} else {
			mUserid = "0";
		}
		// 无数据点击回调
		setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
			public void onclick() {
				loading();
				pullDown();
			}
		});

		mAutoRefreshLayout = mView.findViewById(R.id.autorefresh_layout);
		mAutoRefreshLayout.setItemSpacing(1);
		createheaderView();
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			public void onRefresh() {
				pullDown();
			}

			public void onLoadMore() {
				getData();
			}
		});

		forumBBsList = new ArrayList<ForumBBsListBean>();
		// Three columns across the screen less a 30dp margin; if dip2px returns 90 on a 1080px
		// screen, each item is (1080 - 90) / 3 = 330px.
		int itemWidth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 30))/3;
		forumBBsList = new ArrayList<>();
		mPostListAdapter = new ForumPostListAdapter(mActivity, forumBBsList,itemWidth, false);
		mPostListAdapter.setIsShowFrom(true);
		mAutoRefreshLayout.setAdapter(mPostListAdapter);
		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Video playback is handled only once scrolling settles, while onScrolled pauses
				// during motion.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					ForumUtil.handleVideoSlidePlay(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				ForumUtil.handleVideoSlidePause(mContext, recyclerView, mAutoRefreshLayout, forumBBsList);
			}
		});

		mPostListAdapter.setPostItemClickListener(new PostItemClickListener() {

			@Override
			public void postItemClickListener(int position) {
				// The position indexes forumBBsList directly, the same list handed to the adapter.
				ForumBBsListBean item=forumBBsList.get(position);
				IntentUtils.toForumDetail(mContext, item.id + "",item.type_id);
			}
		});

		//点击头像去管理页面时的点击事件
		mPostListAdapter.setHeadItemClickListener(new ForumHeadClickListener(){
			@Override
			public void FormHeadItemClickListener (int position){
				ForumBBsListBean bean = forumBBsList.get(position);
				ForumMyHomePageActivity.launchActivity(mContext,bean.userid);
			}
		});

		mPostListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {
			@Override
			public void postZanClickListener(ForumBBsListBean bean) {
				// Liking requires login; the callback keeps the user and post for the response
				// branch that updates them.
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean loginBean) {
						mLoginBean = loginBean;
						zanItem = bean;
						showProgressDialog();
						// Requests the opposite of the current state: good_flag 1 sends 0, any
						// other value sends 1.
						focusForum(mLoginBean.id, bean.id, bean.good_flag == 1 ? 0 : 1);
					}
				});
			}

			@Override
			public void postZanListClickListener(ForumBBsListBean bean) {
				ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(bean.id));
			}
		});


		// First load runs now only if visible; otherwise it is deferred through isLoadData.
		if (getUserVisibleHint()) {
			loading();
			pullDown();
			isLoadData = false;
		} else {
			isLoadData = true;
		}
	}

	/**
	 * 点赞
	 */
	private void focusForum(String userId, int forumid, int flag) {
		ForumRequestHelper.bbsForumGood(this, forumid, userId, flag);
	}

	// 点击回调
	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	// 下拉刷新
	private void pullDown() {
		// Page 0 makes setData clear the list before adding, so a refresh replaces old results.
		mPage = 0;
		getData();
	}

	// 获取数据
	private void getData() {
		// Coordinates are sent as strings, for example "0.0" when no location was found.
		searchProductByKeyword(mUserid,keyword,mPage,lbsLatitude+"",lbsLongitude+"");
	}


	private void searchProductByKeyword(String userId, String keyword, int mPage, String latitude, String longitude) {
		SearchRequestHelper.searchAllForumList(this,userId,keyword, mPage, latitude, longitude);
	}

	// 数据回调处理
	@Override
	protected void dispatchNetResponse(String content, int requestCode, String errcode, Object ex) {
		// Every reply first ends the dialog, the refresh indicator and the loading view, whatever
		// its request code.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (requestCode) {
		case 69632:
			// With "500" only an AllSearchForumBean payload is shown; any other payload shows the
			// no-data view on the first page and ends load-more.
			if ("500".equals(content)) {
				if (ex != null && ex instanceof AllSearchForumBean){
					AllSearchForumBean bean = (AllSearchForumBean)ex;
					// On the first page the adapter gets the keyword, and the no-result header is
					// shown for datatype "2" and removed for any other value.
					if (mPage == 0) {
						mPostListAdapter.setKeyword(keyword);
						if("2".equals(bean.getDatatype())){
							mAutoRefreshLayout.setHeaderView(headerView);
						}else{
							mAutoRefreshLayout.setHeaderView(null);
						}
					}
					setData(bean.getList());
				} else {
					if(mPage == 0){
						loadNodata();
					}
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			} else if ("-1".equals(content)) {
				loadFailure(mPage);
				mAutoRefreshLayout.onLoadMoreError();
			} else {
				// Other replies show the no-data view, with the exception text if present, on the
				// first page; later pages only report a load-more error and keep the list.
				if(mPage == 0){
					if (ex != null) {
						loadNodata(ex.toString());
					}else{
						loadNodata();
					}
				}else {
					mAutoRefreshLayout.onLoadMoreError();
				}
			}

			break;
			case 16659:
				cancelProgressDialog();
				if ("500".equals(content)) {
					// The like is toggled locally instead of reloading: flag 0 with count 4
					// becomes flag 1 with count 5 and the user added at the front of goodlist;
					// otherwise the count drops and the first liker with the user's id is removed.
					if (zanItem.good_flag == 0) {
						zanItem.good_count++;
						ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
						zanItem.good_flag = 1;
						if (zanItem.goodlist == null) {
							zanItem.goodlist = new ArrayList<ForumRecentFansBean>();
						}
						ForumRecentFansBean item = new ForumRecentFansBean();
						item.id = mLoginBean.id;
						item.nickName = mLoginBean.nickname;
						zanItem.goodlist.add(0, item);
					} else {
						zanItem.good_count--;
						ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
						zanItem.good_flag = 0;
						if (zanItem.goodlist != null) {
							Iterator<ForumRecentFansBean> iterator = zanItem.goodlist.iterator();
							while (iterator.hasNext()) {
								ForumRecentFansBean item = iterator.next();
								if (item.id.equals(mLoginBean.id)) {
									// The break right after remove ends the loop, so the iterator
									// is not advanced after the list changes.
									zanItem.goodlist.remove(item);
									break;
								}
							}
						}
					}

					mAutoRefreshLayout.notifyDataSetChanged();
				} else if ("-1".equals(content)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errcode);
				}
				break;
		}

	}

	// 设置数据
	private void setData(List<ForumBBsListBean> list) {

		// A first page replaces the list; later pages append.
		if (mPage == 0) {
			forumBBsList.clear();
		}
		if (list!= null) {
			if(list.size()>0){
				forumBBsList.addAll(list);
			}else if(mPage == 0){
				loadNodata();
			}

			// A page of 10 or more items is taken to mean more may follow: 10 items at page 0 set
			// mPage to 1 and keep load-more on, while 7 items finish loading and leave mPage
			// unchanged.
			if (list.size() >= 10) {
				++mPage;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		} else if(mPage == 0){
			loadNodata();
		} else {
			mAutoRefreshLayout.onLoadMoreFinish();
		}

		mAutoRefreshLayout.notifyDataSetChanged();
	}

	/**
	 * 监听刷新帖子评论
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSayEvent(ForumSayEvent event) {
		if (event == null) return;

		if (forumBBsList != null && forumBBsList.size() > 0) {
			for (int i = 0; i < forumBBsList.size(); i++) {

				// Ids are compared as strings because the event carries the post id as a string.
				if (String.valueOf(forumBBsList.get(i).id).equals(event.getForumId())) {
					// A say count of 0 keeps the existing click_count.
					forumBBsList.get(i).click_count = event.getSayCount() == 0 ? forumBBsList.get(i).click_count : event.getSayCount();
					forumBBsList.get(i).setState(-1);
					mAutoRefreshLayout.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * 监听刷新帖子回复
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRepleyEvent(ForumReplyEvent event) {
		if (event == null) return;
		if (forumBBsList != null && forumBBsList.size() > 0) {
			for (int i = 0; i < forumBBsList.size(); i++) {
				if (String.valueOf(forumBBsList.get(i).id).equals(event.getForumId())) {
					// Reply flag 0 adds one comment; any other value removes one.
					if (event.getReplyFlag() == 0) {
						forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count + 1;
					} else {
						forumBBsList.get(i).comment_count = forumBBsList.get(i).comment_count -1;
					}
					mAutoRefreshLayout.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in inflaterView.
		EventBus.getDefault().unregister(this);
	}
}
