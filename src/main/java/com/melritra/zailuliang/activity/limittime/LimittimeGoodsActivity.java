/*
 * Shows a paged list of limited-time products under a header holding an ad carousel and a
 * horizontal category strip, inside an AutoRefreshLayout that supports both pull-down refresh and
 * load-more. Pull-down, load-more, retry and category taps all lead to getGroupBuyingThread, which
 * sends page, tagId and tagFetch through FindRequestHelper. The reply arrives in
 * dispatchNetResponse as request type 4128, and setData merges it into groupProdList and tagList,
 * the lists both adapters were built with. The page counter goes up only when a reply carries at
 * least 10 products, and pullDown resets it to 0 so the next reply replaces the list. A scroll
 * listener moves the one category RecyclerView between its slot in the header and a floating top
 * bar, so it stays reachable once the header scrolls away.
 */
package com.melritra.zailuliang.activity.limittime;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.limittime.LimittimeGoodsTypeAdapter;
import com.melritra.zailuliang.adapter.limittime.LimmittimeGoodsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.LimittimeProductBean;
import com.melritra.zailuliang.data.find.TagBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.listener.TypeItemCickListener;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class LimittimeGoodsActivity extends BaseTitleBarActivity {

	@BindView(R.id.autorefresh_layout)AutoRefreshLayout mAutoRefreshLayout;// 下拉刷新
	@BindView(R.id.mean_up)ImageView meanUpIv;
	private Unbinder unbinder;

	private LimittimeGoodsTypeAdapter goodsTypeAdapter;
	private LimmittimeGoodsAdapter mGroupBuyAdapter;// 团购adapter

	/**
	 * Zero-based page sent with each request; on page 0 setData replaces the list and refreshes
	 * share, tag and ad data instead of appending.
	 */
	private int page = 0;
	/**
	 * Sent with each request; set to 0 once a category list is held in the home result and to 1
	 * when none is cached.
	 */
	private int tagFetch = 1;
	/**
	 * Id of the selected category, parsed from its TagBean; ads are refreshed only while it is 0.
	 */
	private int tagId;
	/**
	 * Position of the highlighted category; taps on this same position are ignored.
	 */
	private int selectedId = 0;
	private RecyclerView mRecyclerView;
	private View headView;
	private CarouselAdPagerMode mCarouselAdPagerMode;
	private List<AppAdvEntity> advEntityList;
	private FrameLayout topBarTypeLayout;
	private LinearLayout typeLayout;
	/**
	 * Running sum of vertical scroll deltas, reset by moveToTop; decides where the category strip
	 * is shown.
	 */
	private int scrollHeight = 0;
	private List<TagBean> tagList;// 类型数据源
	private List<FindProdListBean> groupProdList;// 商品数据源
	private int msgNumber = 0;
	/**
	 * Scroll distance past which the back-to-top button appears, e.g. 1.5 × 1920 px screen = 2880.
	 */
	private int mMaxHeight = 0;
	private String shareUrl ;
	private String shareTitle ;
	private String shareTxt ;

	@Override
	public void setRootView() {
		setContentView(R.layout.groupbuying_activity_main);
		// Binding must follow setContentView, since ButterKnife looks the views up in the inflated
		// layout; mAutoRefreshLayout and meanUpIv are null before this.
		unbinder = ButterKnife.bind(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		// setData only clears, fills and notifies these lists, so they are created once here and
		// must not be reassigned later.
		tagList = new ArrayList<TagBean>();
		groupProdList = new ArrayList<FindProdListBean>();
		topBarTypeLayout = (FrameLayout) findViewById(R.id.type_layout);
		topBarTypeLayout.setVisibility(View.GONE);
		headView = LayoutInflater.from(mContext).inflate(R.layout.limittime_goods_activity_head, null);
		mAutoRefreshLayout.setHeaderView(headView);
		// Assigns typeLayout and mRecyclerView, which the scroll listener and moveToTop depend on,
		// so it must run before either is used.
		setGoodsTypeView(headView);

		advEntityList =  new ArrayList<AppAdvEntity>();
		mCarouselAdPagerMode = new CarouselAdPagerMode(headView);
		mGroupBuyAdapter = new LimmittimeGoodsAdapter(mContext, groupProdList);
		mAutoRefreshLayout.setItemSpacing(1);
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setAdapter(mGroupBuyAdapter);
		
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			
			@Override
			public void onRefresh() {
				pullDown();
			}
			
			@Override
			public void onLoadMore() {
				// Load-more reuses the current page, which setData already advanced after a full
				// page.
				loadData();
			}
		});
		
		// Runs before the first request so tagFetch and any cached categories are in place.
		hasLimittimeGoodsType();
		setFloatedTypeLayout();
		loading();
		loadData();
	}
	
	private void setFloatedTypeLayout(){
		mMaxHeight = (int) (DensityUtils.getScreenH(mContext)*1.5);
		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				scrollHeight += dy;
				if (mCarouselAdPagerMode.getCarouselVisible()==View.VISIBLE) {
					// With the carousel showing, the strip floats once only the strip would remain
					// on screen, e.g. header 600 px and strip 100 px float at scrollHeight 500.
					if (scrollHeight>=(headView.getHeight()-mRecyclerView.getHeight())) {
						// 滚动范围大于广告范围
						typeLayout.removeAllViews();
						topBarTypeLayout.removeAllViews();
						topBarTypeLayout.addView(mRecyclerView);
						topBarTypeLayout.setVisibility(View.VISIBLE);
					}else {
						topBarTypeLayout.removeAllViews();
						typeLayout.removeAllViews();
						typeLayout.addView(mRecyclerView);
						topBarTypeLayout.setVisibility(View.GONE);
					}
				}else {
					// Without the carousel, the strip floats as soon as scrolling passes its own
					// height.
					if (scrollHeight>mRecyclerView.getHeight()) {
						// 滚动范围大于分类范围
						typeLayout.removeAllViews();
						topBarTypeLayout.removeAllViews();
						topBarTypeLayout.addView(mRecyclerView);
						topBarTypeLayout.setVisibility(View.VISIBLE);
					}else {
						// 滚动范围小于或等于分类范围
						topBarTypeLayout.removeAllViews();
						typeLayout.removeAllViews();
						typeLayout.addView(mRecyclerView);
						topBarTypeLayout.setVisibility(View.GONE);
					}
				}
				if (scrollHeight>mMaxHeight) {
					meanUpIv.setVisibility(View.VISIBLE);
				}else {
					meanUpIv.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			}
		});
		
		meanUpIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAutoRefreshLayout.smoothScrollToPosition(0);
				meanUpIv.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {

		setTitleIcon(SkinUtils.getInstance().getTopLimitTitleIcon());
		setRightIcon(SkinUtils.getInstance().getTopMoreIcon());

		setmOnRightClickListener(new OnTitleBarRightClickListener() {

			@Override
			public void onClick(View view) {
				showMoreItem(view);

			}
		});
	}

	/**
	 * 顶部右边更多点击事件
	 */
	private void showMoreItem(View view){
		List<OMenuItem> mOMenuItema = new ArrayList<OMenuItem>();

		OMenuItem home = MenuUtils.getMenuItem(1002);
		mOMenuItema.add(home);

		OMenuItem mokyInfo = MenuUtils.getMenuItem(1003);
		mokyInfo.setMsgNumber(msgNumber);
		mOMenuItema.add(mokyInfo);
		TopNavMenuWindow itemWindow = new TopNavMenuWindow(LimittimeGoodsActivity.this, mOMenuItema,
				new MenuItemClickCallBack() {
					@Override
					public boolean onCallBack(OMenuItem item, int position) {

						return false;
					}
				});
		// Gets null when the share URL or text is blank.
		itemWindow.setmShareObj(getShareObj());
		itemWindow.showPopupwindow(view);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The carousel runs only between onResume and onPause.
		mCarouselAdPagerMode.start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mCarouselAdPagerMode.stop();
	}

	/**
	 * 创建分享对象
	 */
	private ShareObj getShareObj() {
		// A share object needs both a non-blank URL and text; a blank title falls back to a string
		// resource, which is also kept in shareTitle.
		if (!StringUtils.isNullWithTrim(shareUrl)&&!StringUtils.isNullWithTrim(shareTxt)) {
			ShareObj shareObj = new ShareObj();
			if (StringUtils.isNullWithTrim(shareTitle)) {
				shareTitle = getResources().getString(R.string.home_limittime_title);
			}
			shareObj.setTitle(shareTitle);
			shareObj.setContent(shareTxt);
			shareObj.setShareType(16);
			shareObj.setShareUrl(shareUrl);
			return shareObj;
		}
		return null;
	}
	
	// 判断首页是否有限时时购类型数据
	private void hasLimittimeGoodsType(){
		// Any null home result or empty cached list leaves tagFetch at 1; a non-empty list fills
		// tagList and sets it to 0.
		HomeResultBean home = mAppcation.getHomeResult();
		if (home!=null) {
			List<TagBean> limittimeGoodsTypeList = home.getLimittimeGoodsType();
			if (limittimeGoodsTypeList!=null&&limittimeGoodsTypeList.size()>0) {
				tagFetch = 0;
				tagList.clear();
				tagList.addAll(limittimeGoodsTypeList);
			}else {
				tagFetch = 1;
			}
		}else {
			tagFetch = 1;
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		loadData();
	}
	
	private void pullDown() {
		page = 0;
		getGroupBuyingThread();
	}

	private void loadData() {
		getGroupBuyingThread();
	}
	
	private void getGroupBuyingThread() {
		// The result comes back later through dispatchNetResponse.
		FindRequestHelper.getLimittimeProductNew(this, page, tagId, tagFetch);
	}

	@Override
	protected void dispatchNetResponse(String code, int requestType, String msg, Object data) {
		super.dispatchNetResponse(code, requestType, msg, data);
		// Every response ends the spinner and the refresh indicator before the request type is
		// checked.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		switch (requestType) {
		case 4128: // 限时抢购
			loadSuccess();
			// "500" is the success code here; data of any other type is treated as an empty
			// result, and the toast shows only for the first page.
			if ("500".equals(code)) {
				if (data!=null&&data instanceof LimittimeProductBean) {
					LimittimeProductBean findlistbean = (LimittimeProductBean)data;
					setData(findlistbean);
				}else {
					mAutoRefreshLayout.onLoadMoreFinish();
					loadNoData(page);
					// 没有数据
					if (page == 0) {
						ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
					}
				}
			} else if ("-1".equals(code)) {// 网络错误
				// Network failure marks load-more as an error so it can be retried, and the first
				// page also shows a failure toast.
				mAutoRefreshLayout.onLoadMoreError();
				loadFailure(page);
				if (page == 0) {
					ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFaulure());
				}
			} else {
				// Any other code shows the no-data state; on the first page Util.parseJsonMsg gets
				// the reply data with the default failure text.
				mAutoRefreshLayout.onLoadMoreError();
				loadNoData(page);
				// 请求失败
				if (page == 0) {
					Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), data);
				}
			}
			break;
		}
	}
	
	private void setData(LimittimeProductBean findlistbean){
		if (findlistbean!=null) {
			// On the first page, share fields change only for non-blank values, the list is
			// cleared, tags are replaced only by a non-empty tag list, and the view returns to the
			// top.
			if (page==0) {
				if (!StringUtils.isNullWithTrim(findlistbean.getShare_url())) {
					shareUrl = findlistbean.getShare_url();
				}
				if (!StringUtils.isNullWithTrim(findlistbean.getShare_txt())) {
					shareTxt = findlistbean.getShare_txt();
				}
				if (!StringUtils.isNullWithTrim(findlistbean.getShareTitle())) {
					shareTitle = findlistbean.getShareTitle();
				}
				
				groupProdList.clear();
				if (findlistbean.getTag()!=null&&findlistbean.getTag().size()>0) {
					tagList.clear();
					tagList.addAll(findlistbean.getTag());
					saveTagList(findlistbean.getTag());
				}
				// Ads are replaced only when no category is selected; a null ad list leaves the
				// carousel with an empty list.
				if (page==0&&tagId==0) {
					advEntityList.clear();
					if (findlistbean.getAd()!=null) {
						advEntityList.addAll(findlistbean.getAd());
					}
					mCarouselAdPagerMode.setAdvList(advEntityList);
				}
				moveToTop();
			}
			List<FindProdListBean> prodlist = findlistbean.getProdlist();
			if (prodlist != null && prodlist.size() > 0) {
				groupProdList.addAll(prodlist);
			} else {
				ToastUtils.showShortToast(this, "暂无数据");
			}
			// Ten or more products are taken as a full page, e.g. 10 items move page 0 to 1 and
			// keep load-more open, while 7 items end it.
			if (prodlist != null && prodlist.size() >= 10) {
				page++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
			// Both lists may have changed, so both views are notified.
			goodsTypeAdapter.notifyDataSetChanged();
			mAutoRefreshLayout.notifyDataSetChanged();
		}else {
			mAutoRefreshLayout.onLoadMoreFinish();
			loadNoData(page);
		}
	}
	
	private void moveToTop(){
		// Tracking is reset along with the jump to position 0, and the strip goes back into the
		// header slot.
		scrollHeight = 0;
		typeLayout.removeAllViews();
		topBarTypeLayout.removeAllViews();
		topBarTypeLayout.setVisibility(View.GONE);
		typeLayout.addView(mRecyclerView);
		mAutoRefreshLayout.scrollToPosition(0);
	}
	
	/**
	 * The parameter shadows the field; the tags are stored in the home result so
	 * hasLimittimeGoodsType finds them next time, and tagFetch becomes 0 only if a home result
	 * exists.
	 */
	private void saveTagList(List<TagBean> tagList){
		if (tagList!=null) {
			HomeResultBean home = mAppcation.getHomeResult();
			if (home!=null) {
				home.setLimittimeGoodsTypeList(tagList);
				tagFetch = 0;
			}
		}
	}
	
	/**
	 * 设置商品类型View
	 */
	public void setGoodsTypeView(View headView) {
		typeLayout = (LinearLayout) headView.findViewById(R.id.limittime_floated_layout);
		mRecyclerView = (RecyclerView) headView.findViewById(R.id.rlv_goods_type_name);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		mRecyclerView.setLayoutManager(mLayoutManager);
		LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
		mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
		// The adapter gets a fifth of the display width, e.g. 1080 px gives 216.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// The adapter is created once and reused if this method runs again.
		if (goodsTypeAdapter == null) {
			goodsTypeAdapter = new LimittimeGoodsTypeAdapter(tagList, width / 5);
		}

		mRecyclerView.setAdapter(goodsTypeAdapter);

		goodsTypeAdapter.setTitleItemClickListener(new TypeItemCickListener() {

			@Override
			public void OnItemCickListener(final int position) {
				// selectedId starts at 0, so tapping the first category before any other choice
				// does nothing.
				if (position==selectedId) {
					return;
				}
				setScrollItem(position);
				selectedId = position;
				goodsTypeAdapter.setSelectTypePosition(position);
				// A non-numeric id makes parseInt throw NumberFormatException.
				tagId = Integer.parseInt(tagList.get(position).getId());
				showProgressDialog();
				// pullDown resets page, so the new category replaces the list rather than adding
				// to it.
				pullDown();
			}
		});
		
	}
	
	private void setScrollItem(int position){
		// Moving right scrolls to two items past the tap when that index exists, e.g. from 1 to 4
		// scrolls to 6 if there are 7 or more tags; moving left scrolls to one before the tap only
		// when the tap is past position 2, e.g. tapping 3 scrolls to 2.
		if (selectedId<position) {
			int mPosition = position+2;
			if (mPosition<tagList.size()){
				mRecyclerView.smoothScrollToPosition(mPosition);
			}
		}else {
			if (position-2>0){
				mRecyclerView.smoothScrollToPosition(position-1);
			}
		}
	}
	
	public void desroryResourse(boolean isChildDestory){
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		desroryResourse(true);
		mCarouselAdPagerMode.destoryResource();
		// Unbinding sets the bound view fields to null, so it comes last.
		unbinder.unbind();
	}
	
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (isLevelRelease(level)) {
			desroryResourse(false);
		}
	}
}
