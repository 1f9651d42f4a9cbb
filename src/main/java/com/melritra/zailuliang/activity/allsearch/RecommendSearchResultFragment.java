/*
 * Runs one keyword search over several content categories and shows all the results in one list.
 * pullDown starts a chain. getData sends the request for one category. Each search response that
 * carries the current keywordTime appends its rows to mYellowPageDataList and then calls getData
 * for the next category, in the order store takeaway, store e-business, product, Taobao,
 * information, yellow page, news and forum. keywordTime is stamped whenever the keyword is set, so
 * a response for an older keyword adds no rows and does not move the chain on. Like taps and
 * Taobao share taps need a login, and their replies come back through the same dispatch method,
 * told apart by request code.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumPostGoodListActivity;
import com.melritra.zailuliang.activity.rebate.TaobaoShareActivity;
import com.melritra.zailuliang.adapter.AllSearchRecommendListAdater;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchForumBean;
import com.melritra.zailuliang.data.AllSearchInfomationPageBean;
import com.melritra.zailuliang.data.AllSearchMerchantBean;
import com.melritra.zailuliang.data.AllSearchNeswsBean;
import com.melritra.zailuliang.data.AllSearchRecommendProductBean;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.AllSearchTaoBaoProductBean;
import com.melritra.zailuliang.data.AllSearchYellowPageBean;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.AllSearchRecommendFindProdListBean;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.information.InformationAllSearchBean;
import com.melritra.zailuliang.data.information.InformationAllSearchItemBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsLinkBean;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener1;
import com.melritra.zailuliang.listener.PostItemCallBack1;
import com.melritra.zailuliang.listener.forum.PostZanCallBack1;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TaobaoAuthorizationDialog;
import com.melritra.zailuliang.widget.recyleview.TakeAwayStickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全站搜索关联推荐
 *
 */
public class RecommendSearchResultFragment extends BaseTitleBarFragment{
	/**
	 * Root view from inflaterView. initListView looks the refresh layout up inside it, so it must
	 * be set before initView runs.
	 */
	private View mView;

	/**列表滚动控制*/
	private AutoRefreshLayout mAutoRefreshLayout;
	/**Adapter*/
	private AllSearchRecommendListAdater pageListAdapter;
	/**
	 * The one backing list shared with the adapter. Every category's rows are appended here in
	 * chain order, and it is cleared only when a search response arrives while curType is the
	 * first category.
	 */
	private List<AllSearchRecommendTemplatesEntity> mYellowPageDataList;
	/**
	 * Set to "0" by initData when no logged-in user is stored.
	 */
	private String mUserid;
	/**
	 * Reset to 0 by pullDown and onRefresh before each chain and passed unchanged to every
	 * category request.
	 */
	private int mPage;
	/**
	 * Kept so that a second initListView call can remove the old decoration before adding a new
	 * one, which stops headers from being drawn twice.
	 */
	private TakeAwayStickyHeaderDecoration headerDecoration;
	/**
	 * Millisecond timestamp, as a string, of the last keyword change. Each search request sends
	 * it, and the response handler compares it with the value echoed back to drop stale replies.
	 */
	private String keywordTime;
	/**是否必须加载数据 当Fragment切换到前台时，并且isLoadData 为true时加载 */
	private boolean isLoadData = false;
	/**搜索*/
	private String keyword;
	/**当前请求的搜索类型，对应 FORTYPE_* */
	private int curType;
	/**
	 * Both coordinates fall back to 0 when there is no last location. They are sent as strings
	 * made by concatenation, for example "0.0".
	 */
	private double lbsLatitude;
	private double lbsLongitude;
	/**店铺*/
	public static final int FORTYPE_STORE_TAKEAWAY = 1;
	/**
	 * Uses the same store request as FORTYPE_STORE_TAKEAWAY and differs only in the type it sends.
	 * setStoreData gives these shops type_id 0.
	 */
	public static final int FORTYPE_STORE_EBUSSINESS = 2;
	/**产品*/
	public static final int FORTYPE_PRO = 3;
	/**淘宝*/
	public static final int FORTYPE_TAOBAO = 4;
	/**资讯*/
	public static final int FORTYPE_INFORMATION = 5;
	/**电话薄*/
	public static final int FORTYPE_YELLOWPAGE = 6;
	/**新闻*/
	public static final int FORTYPE_NEWS = 7;
	/**论坛*/
	public static final int FORTYPE_FORUM = 8;

	/**
	 * Read once in initListView and handed to the adapter there. Setting it after the view is
	 * created updates only this field, not the adapter.
	 */
	private PageSwitch onPageSwitchCallBack;

	public PageSwitch getOnPageSwitchCallBack() {
		return onPageSwitchCallBack;
	}

	public void setOnPageSwitchCallBack(PageSwitch onPageSwitchCallBack) {
		this.onPageSwitchCallBack = onPageSwitchCallBack;
	}

	/**
	 * Stores the keyword and the current time in the arguments. initData reads both back, so the
	 * first chain's keywordTime matches what its requests send.
	 */
	public static RecommendSearchResultFragment getInstance(String keyword){
		RecommendSearchResultFragment fragment = new RecommendSearchResultFragment();
		Bundle args = new Bundle();
		args.putString("keyword",keyword);
		args.putString("keywordtime", System.currentTimeMillis()+"");
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Runs a deferred load when the page becomes visible, but only if one is pending and the view
	 * already exists. The flag is then cleared so later visibility changes do not reload.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser && isLoadData && mAutoRefreshLayout!=null) {
			loading();
			pullDown();
			isLoadData = false;
		}
	}

	/**
	 * initData must run before initView: initListView passes keyword to the adapter, and initView
	 * may start requests that use the user id, location and keywordTime.
	 */
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
		initData();
		initView();
		return mView;
	}

	@Override
	public void initData() {
		LocationEntity lastLocation=LBSUtils.getLastLocation();
		lbsLatitude=lastLocation==null?0:lastLocation.getLat();
		lbsLongitude=lastLocation==null?0:lastLocation.getLng();
		if(getArguments()!=null){
			keyword = getArguments().getString("keyword");
			keywordTime = getArguments().getString("keywordtime");
		}
		// The stored login object gives the user id sent with every search. A guest searches as
		// "0".
		LoginBean loginBean=(LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if(loginBean!=null){
			mUserid=loginBean.id;
		}else {
			mUserid="0";
		}
	}

	private void initView(){
		initListView();
		// A tap on the no-data view restarts the whole chain from the first category.
		setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {

			@Override
			public void onclick() {
				loading();
				pullDown();
			}
		});

		// Loads now if already visible. Otherwise isLoadData makes setUserVisibleHint load later.
		if(getUserVisibleHint()){//是否可见
			loading();
			pullDown();
			isLoadData = false;
		}else{
			isLoadData = true;
		}
	}

	/**
	 * The new timestamp makes every in-flight response for the previous keyword fail the
	 * keywordTime check, so that old chain stops. The arguments are updated too, so a recreated
	 * view's initData picks up the new keyword. If the page is hidden or has no view yet, only the
	 * pending flag is set.
	 */
	public void setKeyword(String key){
		this.keyword = key;
		keywordTime = System.currentTimeMillis()+"";
		if(getArguments()!=null){
			getArguments().putString("keyword", key);
			getArguments().putString("keywordtime", keywordTime);
		}
		isLoadData = true;
		if(getUserVisibleHint() && mAutoRefreshLayout != null){
			loading();
			pullDown();
			isLoadData = false;
		}
	}

	/**
	 * Goods from the last share tap, kept so the link response can attach its link bean and open
	 * sharing for it.
	 */
	private TaobaoGoodsBean mTaobaoGoodsBean;
	private LoginBean mLoginBean;
	/**
	 * Post and user of the last like request. The like response edits this item, so a second like
	 * tap before the first reply overwrites which post gets updated.
	 */
	private ForumBBsListBean zanItem;

	@Override
	protected void dispatchNetResponse(String retCode, int requestCode,	String msg, Object result) {
	}

	/**初始化*/
	private void initListView() {
		mYellowPageDataList = new ArrayList<AllSearchRecommendTemplatesEntity>();
		mAutoRefreshLayout = (AutoRefreshLayout) mView.findViewById(R.id.autorefresh_layout);
		// The list uses no spacing between items.
		mAutoRefreshLayout.setItemSpacing(0);

		// Pull-to-refresh resets the page and reruns the whole category chain.
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				mPage = 0;
				pullDown();
			}

			@Override
			public void onLoadMore() {
			}
		});
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);//刷新模式
		pageListAdapter = new AllSearchRecommendListAdater(mContext, mYellowPageDataList);
		pageListAdapter.setKeyword(keyword);
		pageListAdapter.setOnPageSwitchCallBack(onPageSwitchCallBack);
		mAutoRefreshLayout.setAdapter(pageListAdapter);
		// Removing first keeps decorations from piling up if the list is initialised again.
		if (headerDecoration != null) {
			mAutoRefreshLayout.getRecyclerView().removeItemDecoration(headerDecoration);
		}
		headerDecoration = new TakeAwayStickyHeaderDecoration(pageListAdapter, false);
		// The header decoration is added at index 1 in the RecyclerView's decoration list.
		mAutoRefreshLayout.getRecyclerView().addItemDecoration(headerDecoration, 1);
		// Makes the sticky headers clickable, using the decoration to find which header lies under
		// a touch.
		final StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(mAutoRefreshLayout.getRecyclerView(), headerDecoration);
		mAutoRefreshLayout.getRecyclerView().addOnItemTouchListener(touchListener);

		pageListAdapter.setTaoBaoShareOnClick(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Only views tagged with a TaobaoGoodsBean start sharing. The tag is read again
				// inside the login callback, after login has finished.
				if (v.getTag() != null && v.getTag() instanceof TaobaoGoodsBean) {
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(LoginBean bean) {
							mTaobaoGoodsBean = (TaobaoGoodsBean) v.getTag();
							// If the goods already have an authorised link, sharing opens at once.
							// Otherwise a link request is sent, and its response is handled in
							// dispatchNetResponseWithReqParam.
							if (mTaobaoGoodsBean.getLinkBean() != null && mTaobaoGoodsBean.getLinkBean().isAuth == 1) {
								TaobaoShareActivity.launchActivity(mContext, mTaobaoGoodsBean);
							} else {
								showProgressDialog();
								RebateRequestHelper.getTaobaoGoodsLink(RecommendSearchResultFragment.this, mTaobaoGoodsBean.numIid, bean.id);
							}
						}
					});
				}
			}
		});

		// Post taps open the post detail; avatar taps open that user's home page.
		pageListAdapter.setPostItemClickListener(new PostItemCallBack1() {
			@Override
			public void postItemClickListener(ForumBBsListBean item) {
				//帖子详情
				IntentUtils.toForumDetail(mContext, String.valueOf(item.id), item.type_id);
			}

			@Override
			public void onHeadClickListener(ForumBBsListBean item) {
				ForumMyHomePageActivity.launchActivity(mContext, item.userid);
			}
		});

		pageListAdapter.setForumCollectDeleteListener(new ForumCollectDeleteListener1() {
			@Override
			public void OnCollectDeleteListener(ForumBBsListBean item) {
			}
		});

		// Toggles the like: good_flag 1 sends state 0 and anything else sends 1. For example,
		// good_flag 0 sends 1. The item and user are saved for the response handler.
		pageListAdapter.setPostZanCallListener(new PostZanCallBack1() {
			@Override
			public void onZanClick(final ForumBBsListBean item) {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean loginBean) {
						mLoginBean = loginBean;
						zanItem = item;
						showProgressDialog();
						focusForum(mLoginBean.id, zanItem.id, zanItem.good_flag == 1 ? 0 : 1);
					}
				});
			}
		});

		// Same toggle as the listener above, for the forum post adapter's own click interface. The
		// second callback opens the list of users who liked the post.
		pageListAdapter.setPostZanClickListener(new ForumPostListAdapter.PostZanClickListener() {
			@Override
			public void postZanClickListener(final ForumBBsListBean item) {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean loginBean) {
						mLoginBean = loginBean;
						zanItem = item;
						showProgressDialog();
						focusForum(mLoginBean.id, item.id, item.good_flag == 1 ? 0 : 1);
					}
				});
			}

			@Override
			public void postZanListClickListener(ForumBBsListBean item) {
				ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(item.id));
			}
		});


	}

	/**点赞*/
	private void focusForum(String userId, int postId, int state){
		// Sends the like or unlike request. Its reply arrives in dispatchNetResponseWithReqParam
		// in the like branch.
		ForumRequestHelper.bbsForumGood(this, postId, userId, state);
	}

	/**
	 * Catches touches on sticky headers. It asks the decoration which header position is under the
	 * finger and sends a tap there to that header's view.
	 */
	public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
		private final GestureDetector mTapDetector;
		private final RecyclerView mRecyclerView;
		private final TakeAwayStickyHeaderDecoration mDecor;

		public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, TakeAwayStickyHeaderDecoration decor) {
			mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
			mRecyclerView = recyclerView;
			mDecor = decor;
		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
			// Intercepts a recognised tap, or an ACTION_DOWN over a header, so the list does not
			// handle it. Once it intercepts, RecyclerView sends the following events to
			// onTouchEvent, which keeps feeding the detector until the tap-up is recognised.
			boolean isTap = mTapDetector.onTouchEvent(e);
			if (isTap) {
				return true;
			}
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				// findHeaderPositionUnder returns -1 when no header is under the point.
				int position = mDecor.findHeaderPositionUnder((int)e.getX(), (int)e.getY());
				return position != -1;
			}
			return false;

		}

		@Override
		public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
			// Only feeds the detector; the click itself is carried out in SingleTapDetector.
			mTapDetector.onTouchEvent(motionEvent);
		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean b) {
		}

		private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				final View view;
				// On tap-up over a header, clicks its view, plays the click sound and passes the
				// event on. It returns false when no header is hit, so that tap is not reported as
				// handled.
				int position = mDecor.findHeaderPositionUnder((int)e.getX(), (int)e.getY());
				if (position != -1) {
					view = mDecor.getHeader(mRecyclerView, position).itemView;
					view.performClick();
					mRecyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
					view.onTouchEvent(e);
					return true;
				}
				return false;
			}
			/**
			 * Reports double taps as handled, so the second quick tap over a header is also seen
			 * as a tap and intercepted.
			 */
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				return true;
			}
		}
	}

	/**
	 * Wraps each shop with head and row template 1. While the takeaway category is current, each
	 * shop and each of its products gets type_id 1; shops in the other store category get 0. An
	 * empty or null list adds nothing and skips the refresh.
	 */
	private void setStoreData(List<AppRecommendedShopEntity> list){
		OLog.e("%%%%%%%%%%%%%%1");
		if(list!=null && !list.isEmpty()){
			OLog.e("%%%%%%%%%%%%%%2");
			for (AppRecommendedShopEntity fragmentPageEntity : list) {
				AllSearchRecommendTemplatesEntity templatesEntity=new AllSearchRecommendTemplatesEntity();
				templatesEntity.setHeadTemplate(1);
				templatesEntity.setTemplate(1);
				if(curType == FORTYPE_STORE_TAKEAWAY){
					OLog.e("%%%%%%%%%%%%%%3");
					fragmentPageEntity.setType_id(1);
					for (FindProdListBean bean:fragmentPageEntity.product) {
						bean.type_id=1;
					}
				}else{
					fragmentPageEntity.setType_id(0);
				}
				OLog.e("%%%%%%%%%%%%%%4");
				templatesEntity.setTempleteData(fragmentPageEntity);
				mYellowPageDataList.add(templatesEntity);
			}
			OLog.e("%%%%%%%%%%%%%%5");
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	/**
	 * Each product becomes one row with head and row template 2.
	 */
	private void setProData(List<AllSearchRecommendFindProdListBean> list){
		if(list!=null && !list.isEmpty()){
			for (AllSearchRecommendFindProdListBean bean : list) {
				AllSearchRecommendTemplatesEntity templatesEntity=new AllSearchRecommendTemplatesEntity();
				templatesEntity.setHeadTemplate(2);
				templatesEntity.setTemplate(2);
				templatesEntity.setTempleteData(bean);
				mYellowPageDataList.add(templatesEntity);
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	/**
	 * Each Taobao goods item becomes one row with head and row template 3.
	 */
	private void setTaoBaoProData(List<TaobaoGoodsBean> list){
		if(list!=null && !list.isEmpty()){
			for (TaobaoGoodsBean bean : list) {
				AllSearchRecommendTemplatesEntity templatesEntity=new AllSearchRecommendTemplatesEntity();
				templatesEntity.setHeadTemplate(3);
				templatesEntity.setTemplate(3);
				templatesEntity.setTempleteData(bean);
				mYellowPageDataList.add(templatesEntity);
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	/**
	 * Each yellow page entry becomes one row with head and row template 5.
	 */
	private void setYellowPageData(List<YellowPageBean540> list){
		if(list!=null && !list.isEmpty()){
			for (YellowPageBean540 bean : list) {
				AllSearchRecommendTemplatesEntity templatesEntity=new AllSearchRecommendTemplatesEntity();
				templatesEntity.setHeadTemplate(5);
				templatesEntity.setTemplate(5);
				templatesEntity.setTempleteData(bean);
				mYellowPageDataList.add(templatesEntity);
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	/**
	 * Head template 6; the row template comes from getNewsItemViewType for each item.
	 */
	private void setNewsData(List<NewsListBean> list){
		if(list!=null && !list.isEmpty()){
			for (NewsListBean bean : list) {
				AllSearchRecommendTemplatesEntity templatesEntity=new AllSearchRecommendTemplatesEntity();
				templatesEntity.setHeadTemplate(6);
				templatesEntity.setTemplate(getNewsItemViewType(bean));
				templatesEntity.setTempleteData(bean);
				mYellowPageDataList.add(templatesEntity);
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	/**
	 * Forum rows use head template 7. The row template depends on bbs_type and on bbsTemplate from
	 * the cached home result, which counts as 0 if absent.
	 */
	private void setForumsData(List<ForumBBsListBean> list){
		if(list!=null && !list.isEmpty()){
			for (ForumBBsListBean bean : list) {
				AllSearchRecommendTemplatesEntity templatesEntity=new AllSearchRecommendTemplatesEntity();
				templatesEntity.setHeadTemplate(7);
				int value = 0;
				HomeResultBean homeBean = BaseApplication.getInstance().getHomeResult();
				if (homeBean != null && homeBean.getAbout() != null) {
					value = homeBean.getAbout().bbsTemplate;
				}
				// Worked cases. bbs_type 2 gives 702 when the value is 0 and 704 otherwise.
				// bbs_type 3 gives 703 when the value is non-zero and stays 701 when it is 0. Any
				// other bbs_type with a non-zero value gives 706 if the video parses, else 705 if
				// img_count > 0, else 707. Any other bbs_type with value 0 stays 701.
				int template = 701;
				if (bean.bbs_type == 2) {//文章帖
					template = value == 0 ? 702 : 704;
				}else if(bean.bbs_type == 3){//视频帖
					if (value != 0) {
						template = 703;
					}
				}else if(value != 0){//照片 文本帖
					if (!StringUtils.isNullWithTrim(bean.video) && Util.parseVideoInfo(bean.video) != null) {
						template = 706;
					} else if (bean.img_count > 0) {
						template = 705;
					} else {
						template = 707;
					}
				}
				templatesEntity.setTemplate(template);
				templatesEntity.setTempleteData(bean);
				mYellowPageDataList.add(templatesEntity);
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	/**
	 * Maps news type to a row template. Types 3 and 4 give 601, 2 gives 602, -1 gives 607, 0 gives
	 * 604. Type 5 gives 606 with a non-blank video, or 605 with no video and at least one image.
	 * Everything else falls through to 603, including type 5 with neither.
	 */
	public int getNewsItemViewType(NewsListBean mBean) {
		if (mBean.type == 3) {
			return 601;
		} else if (mBean.type == 2) {
			return 602;
		} else if (mBean.type == -1) {
			return 607;
		} else if(mBean.type == 0) {
			return 604;
		}else if (mBean.type == 5) {
			if(!StringUtils.isNullWithTrim(mBean.video)){
				return 606;
			}else if(StringUtils.isNullWithTrim(mBean.video) && mBean.image!=null && mBean.image.length>0){
				return 605;
			}
		} else if(mBean.type == 4){
			return 601;
		}
		return 603;
	}

	/**
	 * Every information row gets head template 4. Classify "8" gives row template 401 and any
	 * other value, null included, gives 402.
	 */
	private void setInformationData(List<InformationAllSearchItemBean> list){
		if(list!=null && !list.isEmpty()){
			for (InformationAllSearchItemBean bean : list) {
				AllSearchRecommendTemplatesEntity templatesEntity=new AllSearchRecommendTemplatesEntity();
				if("8".equals(bean.getClassify())){
					templatesEntity.setHeadTemplate(4);
					templatesEntity.setTemplate(401);
				}else{
					templatesEntity.setHeadTemplate(4);
					templatesEntity.setTemplate(402);
				}
				templatesEntity.setTempleteData(bean);
				mYellowPageDataList.add(templatesEntity);
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	/**
	 * Retrying after a failure restarts the chain from the first category.
	 */
	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	/**下拉刷新*/
	private void pullDown() {
		// Always starts again from the first category. That category's response clears the old
		// rows.
		mPage = 0;
		getData(FORTYPE_STORE_TAKEAWAY);
	}

	/**
	 * curType is set before the request so the response handler knows which category it answers. A
	 * type outside 1 to 8 sets curType and sends nothing.
	 */
	private void getData(int type) {
		curType = type;
		mAutoRefreshLayout.autoLoadMore();
		if(type == FORTYPE_STORE_TAKEAWAY){
			searchByKeywordWithRecommendByStore(mUserid,keyword, keywordTime, type,mPage,lbsLatitude+"",lbsLongitude+"");
		}else if(type == FORTYPE_STORE_EBUSSINESS){
			OLog.e("~~~~");
			searchByKeywordWithRecommendByStore(mUserid,keyword, keywordTime, type,mPage,lbsLatitude+"",lbsLongitude+"");
		}else if(type == FORTYPE_PRO){
			searchByKeywordWithRecommendByPro(mUserid, keyword, keywordTime, type,mPage,lbsLatitude+"",lbsLongitude+"");
		}else if(type == FORTYPE_TAOBAO){
			searchByKeywordWithRecommendByTaoBao(mUserid, keyword, keywordTime, type,mPage,lbsLatitude+"",lbsLongitude+"");
		}else if(type == FORTYPE_INFORMATION){
			searchByKeywordWithRecommendByInformation(mUserid,keyword, keywordTime, type,mPage,lbsLatitude+"",lbsLongitude+"");
		}else if(type == FORTYPE_YELLOWPAGE){
			searchByKeywordWithRecommendByYellowPage(mUserid,keyword, keywordTime, type,mPage,lbsLatitude+"",lbsLongitude+"");
		}else if(type == FORTYPE_NEWS){
			searchByKeywordWithRecommendByNews(mUserid,keyword, keywordTime, type,mPage,lbsLatitude+"",lbsLongitude+"");
		}else if(type == FORTYPE_FORUM){
			searchByKeywordWithRecommendByForums(mUserid, keyword, keywordTime, type,mPage,lbsLatitude+"",lbsLongitude+"");
		}
	}

	/**商家*/
	private void searchByKeywordWithRecommendByStore(String userid, final String keyword, final String keywordTime, final int type,final int page,String lat,String lon) {
		SearchRequestHelper.searchAllRecommendStoreList(this, userid, keyword, keywordTime, type,page,null, null, lat, lon);
	}

	/**商品*/
	private void searchByKeywordWithRecommendByPro(String userid,String keyword, String keywordTime, int type,int page,String lat,String lon) {
		SearchRequestHelper.searchAllRecommendProList(this, userid, keyword, keywordTime, type,page,null, null, lat, lon);
	}

	/**淘宝*/
	private void searchByKeywordWithRecommendByTaoBao(String userid,String keyword, String keywordTime, int type,int page,String lat,String lon) {
		SearchRequestHelper.searchAllRecommendTaoBaoList(this, userid, keyword, keywordTime, type,page,null, null, lat, lon);
	}

	/**资讯*/
	private void searchByKeywordWithRecommendByInformation(String userid,String keyword, String keywordTime, int type,int page,String lat,String lon) {
		SearchRequestHelper.searchAllRecommendInformationList(this, userid, keyword, keywordTime, type,page,null, null, lat, lon);
	}

	/**电话薄*/
	private void searchByKeywordWithRecommendByYellowPage(String userid,String keyword, String keywordTime, int type,int page,String lat,String lon) {
		SearchRequestHelper.searchAllRecommendYellowPageList(this, userid, keyword, keywordTime, type,page,null, null, lat, lon);
	}


	/**新闻*/
	private void searchByKeywordWithRecommendByNews(String userid,String keyword, String keywordTime, int type,int page,String lat,String lon) {
		SearchRequestHelper.searchAllRecommendNewsList(this, userid, keyword, keywordTime, type,page,null, null, lat, lon);
	}


	/**论坛*/
	private void searchByKeywordWithRecommendByForums(String userid,String keyword, String keywordTime, int type,int page,String lat,String lon) {
		SearchRequestHelper.searchAllRecommendForumsList(this, userid, keyword, keywordTime, type,page,null, null, lat, lon);
	}

	@Override
	protected void dispatchNetResponseWithReqParam(String retCode, int requestCode, String msg, Object result,
												   Object reqParam) {
		// For this request, retCode "500" is the success path, "-1" shows a no-network toast, and
		// any other code goes to the generic failure message.
		if (requestCode == 16659) {//论坛点赞
			cancelProgressDialog();
			if ("500".equals(retCode)) {
				// Not liked before: the count goes up by one (for example 4 becomes 5), the flag
				// becomes 1, and the current user is put at the front of goodlist, which is
				// created if null.
				if(zanItem.good_flag==0){
					zanItem.good_count+=1;
					ToastUtils.showShortToast(mContext, ForumTipStringUtils.zanAlready());
					zanItem.good_flag = 1;
					if (zanItem.goodlist == null) {
						zanItem.goodlist = new ArrayList<>();
					}
					ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
					recentFansBean.id = mLoginBean.id;
					recentFansBean.nickName = mLoginBean.nickname;
					zanItem.goodlist.add(0, recentFansBean);
				}else{
					// Unliking: the count goes down by one, the flag is cleared and the first fan
					// with the user's id is removed. The break is needed, because going on with
					// the for-each after a remove would throw ConcurrentModificationException.
					zanItem.good_count = zanItem.good_count - 1;
					ToastUtils.showShortToast(mContext, ForumTipStringUtils.cancelSucced());
					zanItem.good_flag=0;
					if(zanItem.goodlist!=null){
						for(ForumRecentFansBean recentFansBean : zanItem.goodlist){
							if(recentFansBean.id.equals(mLoginBean.id)){
								zanItem.goodlist.remove(recentFansBean);
								break;
							}
						}
					}
				}
				// The whole list is refreshed because the row index of zanItem is not tracked.
				mAutoRefreshLayout.notifyDataSetChanged();
			} else {
				if ("-1".equals(retCode)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
				}
			}
		}else if (requestCode == 69632) {//搜索
			OLog.e("===============dispatchNetResponseWithReqParam==============SEARCH_APPINDEX==================");
			String key=null;
			String keytime=null;
			// reqParam is the request's parameter map. The keyword and keyword time come back in
			// it and are compared with the current fields below.
			if(reqParam!=null){
				Map<String,String> map=(Map<String,String>) reqParam;
				key = map.get("keyword");
				keytime = map.get("keywordtime");
			}
			// A response for the first category clears the rows before anything else runs,
			// whatever its retCode or keyword time. This gives a new chain an empty list and
			// passes the current keyword to the adapter.
			if(curType == FORTYPE_STORE_TAKEAWAY ){
				mYellowPageDataList.clear();
				mAutoRefreshLayout.notifyDataSetChanged();
				pageListAdapter.setKeyword(keyword);
			}
			if("500".equals(retCode)){
				// The category is chosen by the runtime type of the result. Each branch appends
				// rows only when the echoed time matches keywordTime.
				if(result!=null && result instanceof AllSearchMerchantBean){//全部
					AllSearchMerchantBean bean=(AllSearchMerchantBean) result;
					if(keywordTime!=null && keywordTime.equals(keytime)){
						OLog.e("############1");
						setStoreData(bean.getList());
					}
				}else if(result!=null && result instanceof AllSearchRecommendProductBean){//产品
					AllSearchRecommendProductBean bean=(AllSearchRecommendProductBean) result;
					if(keywordTime!=null && keywordTime.equals(keytime)){
						setProData(bean.getList());
					}
				}else if(result!=null && result instanceof AllSearchTaoBaoProductBean){//淘宝
					AllSearchTaoBaoProductBean bean=(AllSearchTaoBaoProductBean) result;
					if(keywordTime!=null && keywordTime.equals(keytime)){
						setTaoBaoProData(bean.getList());
					}
				}else if(result!=null && result instanceof AllSearchInfomationPageBean){//资讯
					AllSearchInfomationPageBean bean=(AllSearchInfomationPageBean) result;
					if(keywordTime!=null && keywordTime.equals(keytime)){
						// Flattens the groups into one list. Each item gets its group's type,
						// type_id, type_name and classify, and its image gets img_url put in
						// front. An item with a blank image uses the group's default_img instead,
						// so "base" plus "a.jpg" becomes "basea.jpg".
						List<InformationAllSearchBean> informationAllSearchBeans = bean.getList();
						if(informationAllSearchBeans!=null && !informationAllSearchBeans.isEmpty()){
							List<InformationAllSearchItemBean> list=new ArrayList<InformationAllSearchItemBean>();
							for (InformationAllSearchBean informationAllSearchBean : informationAllSearchBeans) {
								List<InformationAllSearchItemBean> items = informationAllSearchBean.getList();
								for (InformationAllSearchItemBean item : items) {
									item.setType(informationAllSearchBean.getType());
									item.setType_id(informationAllSearchBean.getType_id());
									item.setType_name(informationAllSearchBean.getType_name());
									item.setClassify(informationAllSearchBean.getClassify());
								}
								for (InformationAllSearchItemBean inFormationItem : items) {
									if(!StringUtils.isNullWithTrim(inFormationItem.getImage())){
										inFormationItem.setImage(bean.getImg_url()+inFormationItem.getImage());
									}else{
										inFormationItem.setImage(bean.getImg_url()+informationAllSearchBean.getDefault_img());
									}
									list.add(inFormationItem);
								}
							}
							setInformationData(list);
						}
					}
				}else if(result!=null && result instanceof AllSearchYellowPageBean){//电话薄
					AllSearchYellowPageBean bean=(AllSearchYellowPageBean) result;
					if(keywordTime!=null && keywordTime.equals(keytime)){
						setYellowPageData(bean.getList());
					}
				}else if(result!=null && result instanceof AllSearchNeswsBean){//新闻
					AllSearchNeswsBean bean=(AllSearchNeswsBean) result;
					if(keywordTime!=null && keywordTime.equals(keytime)){
						setNewsData(bean.getList());
					}
				}else if(result!=null && result instanceof AllSearchForumBean){//论坛
					AllSearchForumBean bean=(AllSearchForumBean) result;
					if(keywordTime!=null && keywordTime.equals(keytime)){
						setForumsData(bean.getList());
					}
				}
			}
			// The chain moves on whenever the echoed time matches, even after a failed retCode, so
			// one failed category does not stop the later ones. A mismatch ends the chain here.
			if(keywordTime!=null && keywordTime.equals(keytime)){
				// Shows the list as soon as any category has rows, while later categories are
				// still loading.
				if(!mYellowPageDataList.isEmpty()){
					loadSuccess();
				}
				// Forum is the last category. The no-data view appears only if nothing was found
				// at all, and the load-more footer is finished here.
				if(curType == FORTYPE_FORUM ){
					if(mYellowPageDataList.isEmpty()){
						loadNodata();
					}
					mAutoRefreshLayout.onLoadMoreSuccesse();
					mAutoRefreshLayout.onLoadMoreFinish();
				}

				// Each matching response asks for the category after the current one. Forum has no
				// successor, so the chain ends with it.
				if(curType == FORTYPE_STORE_TAKEAWAY){
					getData(FORTYPE_STORE_EBUSSINESS);
				}else if(curType == FORTYPE_STORE_EBUSSINESS){
					getData(FORTYPE_PRO);
				}else if(curType == FORTYPE_PRO){
					getData(FORTYPE_TAOBAO);
				}else if(curType == FORTYPE_TAOBAO){
					getData(FORTYPE_INFORMATION);
				}else if(curType == FORTYPE_INFORMATION){
					getData(FORTYPE_YELLOWPAGE);
				}else if(curType == FORTYPE_YELLOWPAGE){
					getData(FORTYPE_NEWS);
				}else if(curType == FORTYPE_NEWS){
					getData(FORTYPE_FORUM);
				}
			}
		} else if (requestCode == 606225) {//淘宝商品链接
			cancelProgressDialog();
			if ("500".equals(retCode)) {
				if (result instanceof TaobaoGoodsLinkBean) {
					TaobaoGoodsLinkBean linkBean = (TaobaoGoodsLinkBean) result;
					// An authorised link is stored on the saved goods bean, so the next share tap
					// for it skips this request. Without authorisation, a dialog opens with the
					// returned authUrl.
					if (linkBean.isAuth == 1) {
						mTaobaoGoodsBean.setLinkBean(linkBean);
						TaobaoShareActivity.launchActivity(mContext, mTaobaoGoodsBean);
					} else {
						TaobaoAuthorizationDialog dlg = new TaobaoAuthorizationDialog(mActivity, linkBean.authUrl);
						dlg.show();
					}
				} else {
					Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), msg);
				}
			} else {
				if ("-1".equals(retCode)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), msg);
				}
			}
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Implemented by the host and passed to the adapter in initListView; it receives an int
	 * category value.
	 */
	public interface PageSwitch {
		void onCallBack(int curType);
	}
}
