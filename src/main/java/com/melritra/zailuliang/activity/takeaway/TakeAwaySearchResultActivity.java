/*
 * Shows takeaway shop search results in a paged list and lets the user re-sort or filter them. The
 * first page comes in through the launching intent. Later pages, and every reload after a sort or
 * filter change, go through searchInfoThread, which sends the keyword, location, page, cache
 * value, order type and filter types; the reply comes back through dispatchNetResponse into
 * setData. mPage, mCache, mOrderType and takeawayScreenSortList are the shared state:
 * onScreenLoading resets page and cache before requesting, and setData advances mPage only when a
 * reply holds 10 or more shops. setScreenTypeBold redraws the header tabs from mOrderType and the
 * filter list after each change.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayInTypeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySortTempEntity;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TakeAwayScreenWindow;
import com.melritra.zailuliang.view.popwindow.TakeAwaySortWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 外卖--搜索结果页面
 * 
 */
public class TakeAwaySearchResultActivity extends BaseTitleBarActivity {
	/**
	 * These view fields are filled by ButterKnife.bind in initWidget and set back to null by
	 * unbinder.unbind in onDestroy, so they may only be touched between those two calls.
	 */
	AutoRefreshLayout mAutoRefreshLayout;
	private Unbinder unbinder;
	LinearLayout takeawayItemScreenLayout;

	// 筛选头部布局
	TextView takeawayScreenComprehensiveTv;
	TextView takeawayScreenDispatchingTv;
	TextView takeawayScreenSalesTv;
	LinearLayout takeawayScreenInfoLayout;
	TextView takeawayScreenInfoTv;
	TextView takeawayScreenNumTv;
	TextView takeawayScreenInfoFlagIv;
	
	/**
	 * Index of the next page to request: starts at 0, is raised only after a page of 10 or more
	 * shops, and returns to 0 for a fresh search.
	 */
	private int mPage = 0;
	/**
	 * Holds getCache from the last reply and is sent back with the next page request; it is zeroed
	 * whenever the search restarts.
	 */
	private int mCache;
	/**
	 * 5 selects the dispatch tab, 4 the sales tab, and any other value is shown on the
	 * comprehensive tab under its TakeAwayTypeBySort name.
	 */
	private int mOrderType;// 排序
	
	/**
	 * Filters picked in the screen window; setScreenTypeBold reads its size, so the list must
	 * exist before that is first called.
	 */
	private List<TakeAwaySortTempEntity> takeawayScreenSortList;
	

	private TakeAwayInTypeAdapter takeAwayInTypeAdapter;

	public static final String SEARCH_DATA_KEY = "search_info";
	public static final String SEARCH_KEY_WORD = "key_word";
	private String searchKeyWord;
	/**
	 * setData clears and refills this same list in place, and item clicks and expand toggles index
	 * into it.
	 */
	private List<TakeAwayOutShopBean> hotSearchBeanList;
	/**
	 * Non-null once a no-result header has been shown; a later first page without the buybefore
	 * flag removes that header.
	 */
	private View mHeadView;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.activity_takeaway_searchresult_main);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		unbinder = ButterKnife.bind(this);
		setTitle("搜索结果");
		// 筛选综合加粗
		setScreenTypeBold();
		loading();
		// The caller's search reply serves as the first page, so opening the screen sends no
		// request; the extras and this bean must be present.
		TakeAwayMainBean bean = (TakeAwayMainBean) getIntent().getExtras().getSerializable(SEARCH_DATA_KEY);
		hotSearchBeanList = bean.getShoplist();
		if (hotSearchBeanList == null) {
			hotSearchBeanList = new ArrayList<>();
		}
		searchKeyWord = getIntent().getExtras().getString(SEARCH_KEY_WORD);
		// Uses the same rule as setData: for example, 10 shops set mPage to 1 and keep load-more
		// on, while 6 shops end paging at once.
		if (hotSearchBeanList != null && hotSearchBeanList.size() >= 10) {
			mPage++;
			mAutoRefreshLayout.onLoadMoreSuccesse();
		} else {
			mAutoRefreshLayout.onLoadMoreFinish();
		}
		
		LocationEntity locationEntity = LBSUtils.getManuallyLocation();
		// Without a manual location the adapter gets 0 for both coordinates.
		takeAwayInTypeAdapter = new TakeAwayInTypeAdapter(mContext, hotSearchBeanList, locationEntity == null ? 0 :
				locationEntity.getLng(), locationEntity == null ? 0 : locationEntity.getLat());
		// Only the load-more end is used; a pull refresh just ends itself in onRefresh.
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
		mAutoRefreshLayout.setItemSpacing(0);
		mAutoRefreshLayout.setAdapter(takeAwayInTypeAdapter);
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				mAutoRefreshLayout.onRefreshComplete();
			}

			@Override
			public void onLoadMore() {
				// Requests page mPage with the current sort and filters, without resetting page or
				// cache.
				searchInfoThread();
			}
		});
		takeAwayInTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Opens the shop's detail, passing its prod_count.
				TakeAwayOutShopBean bean = hotSearchBeanList.get(position);
				// 某个门店的详情
				if(bean != null){
					IntentUtils.showTakeawayActivity(mContext, bean, bean.prod_count,0);
				}
			}
		});
		
		takeAwayInTypeAdapter.setOnExpandClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The adapter stores the row index in the view tag; flipping isExpand and
				// refreshing redraws that row expanded or collapsed.
				int postion = (int) view.getTag();
				hotSearchBeanList.get(postion).isExpand = !hotSearchBeanList.get(postion).isExpand;
				mAutoRefreshLayout.notifyDataSetChanged();
			}
		});
		loadSuccess();
	}

	@Override
	public void initData() {
		super.initData();
		takeawayScreenSortList = new ArrayList<>();
	}

	/**
	 * Click handler for the four header tabs. Dispatch and sales set mOrderType to 5 and 4
	 * directly, while comprehensive and filter open popups whose callbacks store the choice. Each
	 * path redraws the header and reloads from page 0.
	 */
	public void onSaleClick(android.view.View view) {
		switch (view.getId()) {
		// 综合
		case R.id.takeaway_screen_comprehensive_tv:
			// The popup receives the current mOrderType so it can mark the active sort.
			TakeAwaySortWindow sortWindow = new TakeAwaySortWindow(mContext, mOrderType,
					new TakeAwaySortWindow.TakeAwaySortCallBack() {
						
						@Override
						public void onSortListener(int OrderType) {
							mOrderType = OrderType;
							setScreenTypeBold();
							onScreenLoading();
						}
					});
			sortWindow.showSortWindow(takeawayItemScreenLayout);
			// The arrow points up while the popup is open and turns back down when it is
			// dismissed.
			sortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setComprehensiveArrow(false);
				}
			});
			setComprehensiveArrow(true);
			break;
		// 配送
		case R.id.takeaway_screen_dispatching_tv:
			mOrderType = 5;
			setScreenTypeBold();
			onScreenLoading();
			break;
		// 销量
		case R.id.takeaway_screen_sales_tv:
			mOrderType = 4;
			setScreenTypeBold();
			onScreenLoading();
			break;
		// 筛选
		case R.id.takeaway_screen_info_layout:
			TakeAwayScreenWindow screenWindow = new TakeAwayScreenWindow(mContext, takeawayScreenSortList,
					new TakeAwayScreenWindow.TakeAwayScreenCallBack() {
						
						@Override
						public void onScreenItemListener(List<TakeAwaySortTempEntity> list) {
							// The window's list replaces the previous filters as a whole.
							takeawayScreenSortList = list;
							setScreenTypeBold();
							onScreenLoading();
						}
					});
			screenWindow.showSortWindow(takeawayItemScreenLayout);
			break;
		}
	}

	/**
	 * Chooses the up or down arrow as the right-hand drawable of the comprehensive tab.
	 */
	private void setComprehensiveArrow(boolean flag) {
		if (flag) {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
		} else {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
		}
	}


	/**
	 * 设置筛选bold
	 */
	private void setScreenTypeBold() {
		if (takeawayScreenSortList.size() > 0) {
			takeawayScreenNumTv.setVisibility(View.VISIBLE);
			takeawayScreenNumTv.setText(takeawayScreenSortList.size() + "");
			takeawayScreenInfoTv.setCompoundDrawables(null, null, null, null);
			takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			takeawayScreenInfoFlagIv.setVisibility(View.GONE);
		} else {
			takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			takeawayScreenNumTv.setVisibility(View.GONE);
			takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
		}

		// Example: mOrderType 4 resets the comprehensive tab to the name for 0 in normal style,
		// and the check below bolds the sales tab. Any other value, such as one picked in the sort
		// window, shows that sort's name in bold on the comprehensive tab.
		switch (mOrderType) {
		case 5:
		case 4:
			takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
			break;
		default:
			takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
			takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			break;
		}

		if (mOrderType == 5) {
			takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}

		if (mOrderType == 4) {
			takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
	}

	
	@Override
	public void LoadingFarlureClickCallBack() {
		mPage = 0;
		mCache = 0;
		searchInfoThread();
	}

	/**
	 * Restarts the search from page 0 and shows a progress dialog, which dispatchNetResponse
	 * cancels when the reply arrives.
	 */
	private void onScreenLoading() {
		mPage = 0;
		mCache = 0;
		searchInfoThread();
		showProgressDialog();
	}


	/**
	 * 获取搜索结果数据
	 */
	private void searchInfoThread() {
		// 0.0 is sent for both coordinates when there is no manual location.
		double lat = 0.0, lng = 0.0;
		LocationEntity locationEntity = LBSUtils.getManuallyLocation();
		if (locationEntity != null) {
			lat =locationEntity.getLat();
			lng =locationEntity.getLng();
		}
		JSONArray typeArray, sourceTypeArray;
		typeArray = new JSONArray();
		sourceTypeArray = new JSONArray();
		// Entries with source 1 go into sourceTypeArray and all other entries go into typeArray,
		// each contributing its type.
		if (takeawayScreenSortList != null && takeawayScreenSortList.size() > 0) {
			for (int i = 0; i < takeawayScreenSortList.size(); i++) {
				TakeAwaySortTempEntity bean = takeawayScreenSortList.get(i);
				if (bean.source == 1) {
					sourceTypeArray.put(bean.type);
				} else {
					typeArray.put(bean.type);
				}
			}
		}

		// Longitude is passed before latitude, and an empty array is sent as null.
		TakeAwayRequestHelper.setOutShopList(this, String.valueOf(lng), String.valueOf(lat), searchKeyWord, mPage, mCache, mOrderType,
				typeArray.length() == 0 ? null : typeArray, sourceTypeArray.length() == 0 ? null : sourceTypeArray);
	}

	@Override
	protected void dispatchNetResponse(String code, int serviceId, String msg, Object arg){
		super.dispatchNetResponse(code,serviceId,msg,arg);
		// Only replies with serviceId 0x1602 are handled here; all others are left to the
		// superclass.
		if(serviceId == 0x1602){
			cancelProgressDialog();
			mAutoRefreshLayout.onRefreshComplete();
			// Only code "500" with a non-null bean is taken as data; any other code, or a null
			// bean, marks load-more as failed.
			if (code.equals("500")) {
				TakeAwayMainBean mainBean = (TakeAwayMainBean) arg;
				if (mainBean != null) {
					setData(mainBean);
				}else{
					mAutoRefreshLayout.onLoadMoreError();
				}
			} else if (code.equals("-1")) {
				mAutoRefreshLayout.onLoadMoreError();
			} else {
				mAutoRefreshLayout.onLoadMoreError();
			}
		}
	}

	/**
	 * Page 0 replaces the list and later pages append to it; mCache is updated from every reply.
	 */
	private void setData(TakeAwayMainBean mainBean) {
		List<TakeAwayOutShopBean> list = mainBean.getShoplist();
		mCache = mainBean.getCache();
		if (mPage == 0) {
			hotSearchBeanList.clear();
		}
		if (list != null && list.size() > 0) {
			hotSearchBeanList.addAll(list);
		}
		// On the first page, the buybefore flag adds the no-result header sized by the shops now
		// in the list; later pages leave the header as it is.
		if (mPage == 0 && mainBean.getBuybefore() == 1) {
			addNoSearchResultView(hotSearchBeanList.size());
		} else if(mPage == 0 && mHeadView != null){
			mAutoRefreshLayout.setHeaderView(null);
		}

		// Example: a reply of 10 shops on page 1 moves mPage to 2, while 7 shops end paging.
		if (list != null && list.size() >= 10) {
			mPage++;
			mAutoRefreshLayout.onLoadMoreSuccesse();
		} else {
			mAutoRefreshLayout.onLoadMoreFinish();
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}
	
	/**
	 * Inflates a new header each time. The takeaway_everybody_consumption_layout section is shown
	 * only when size is above 0.
	 */
	private void addNoSearchResultView(int size){
		mHeadView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search_noresult_layout, null);
		mAutoRefreshLayout.setHeaderView(mHeadView);
		TextView clearScreenBtnTv = (TextView) mHeadView.findViewById(R.id.clear_screen_btn_tv);
		LinearLayout linearLayout = (LinearLayout) mHeadView.findViewById(R.id.takeaway_everybody_consumption_layout);
		setClearBtnBg(clearScreenBtnTv);
		if(size > 0){
			linearLayout.setVisibility(View.VISIBLE);
		}else{
			linearLayout.setVisibility(View.GONE);
		}
		clearScreenBtnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears every filter but keeps the sort order, then reloads from page 0.
				takeawayScreenSortList.clear();
				setScreenTypeBold();
				onScreenLoading();
			}
		});
	}
	
	/**
	 * 主题色改变
	 * @param tv
	 */
	private void setClearBtnBg(TextView tv){
		int radi = DensityUtils.dip2px(BaseApplication.getInstance(), 30);
		int color = SkinUtils.getInstance().getThemeColor();
		int width = DensityUtils.dip2px(mContext, 1);
		Drawable drawable = GradientDrawableUtils.getRectangleShapDrawable(0x00, width, color, 0x00, 0x00, radi, radi, radi, radi);
		tv.setBackground(drawable);
		tv.setTextColor(color);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulls the bound view fields and removes the tab click listeners set up in initWidget.
		unbinder.unbind();
	}
	
}
