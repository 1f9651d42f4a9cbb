/*
 * Drives the lottery-shopping home screen. It shows a refreshable list of open items under a
 * header that holds an ad carousel, a grid of ended items and a row of four sort tabs, plus a copy
 * of that tab row which floats over the list once the header has scrolled away. A tab click sets
 * order_type and calls pullDown, which resets paging and asks OneShoppingRequestHelper for the
 * index. The reply comes back through dispatchNetResponse into setIndexData, which refills the
 * lists and advances page. page, order_type and openOnly are fields shared by the request and
 * response sides, and setOrderTypeLayout keeps both tab rows in step.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.OneShoppingEndAdater;
import com.melritra.zailuliang.adapter.OneShoppingOpenAdater;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.oneshopping.OneShoppingEndBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingIndexBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOpenBean;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OneShoppingMainActivity extends BaseActivity {

	ImageView backIv;
	ImageView gzResultIv;
	ImageView cartIconIv;
	TextView cartNumTv;
	RelativeLayout titleBarLayout;
	TextView titleNameTv;
	View titleBarLineView;
	RelativeLayout oneShoppingCartLayout;
	View mBarBarBg;

	AutoRefreshLayout mAutoRefreshLayout;
	ImageView moveToTop;
	LoadDataView mLoadDataView;

	// 悬浮筛选
	LinearLayout floatedScreenTypeLayout;
	RelativeLayout floateNewestLayout;
	TextView floateNewestTv;
	View floateNewestView;
	RelativeLayout floateReconmandLayout;
	TextView floateReconmandTv;
	View floateReconmandView;
	RelativeLayout floateFastLayout;
	TextView floateFastTv;
	View floateFastView;
	RelativeLayout floatePriceLayout;
	TextView floatePriceTv;
	ImageView floatePriceUpdownIv;
	View floatePriceView;


	// 头部筛选
	RelativeLayout headNewestLayout;
	TextView headNewestTv;
	View headNewestView;
	RelativeLayout headReconmandLayout;
	TextView headReconmandTv;
	View headReconmandView;
	RelativeLayout headFastLayout;
	TextView headFastTv;
	View headFastView;
	RelativeLayout headPriceLayout;
	TextView headPriceTv;
	ImageView headPriceUpdownIv;
	View headPriceView;

	/**
	 * Unselected tab text colour; selColor is the skin's tab colour, used for selected text and
	 * underlines.
	 */
	int defColor;
	int selColor;
	private List<OneShoppingOpenBean> oneOpenList;
	private OneShoppingOpenAdater oneShoppingOpeanAdapter;
	private LinearLayout newOpenLayout;
	private IGridView newOpenGridView;
	private OneShoppingEndAdater oneEndAdater;
	private List<OneShoppingEndBean> oneEndList;
	private LoginBean mLoginBean;
	private View headView;

	private List<AppAdvEntity> advEntityList;
	private CarouselAdPagerMode mCarouselAdPagerMode;

	/**
	 * Paging state sent with each index request: page is the next page to ask for, order_type
	 * picks the sort (1 to 3 for the first three tabs, 4 or 5 for the two price directions), and
	 * openOnly is 0 on a full refresh and 1 on load-more.
	 */
	private int page = 0;
	private int order_type = 1;
	private int openOnly = 0;

	/**
	 * scrollHeight sums the list's vertical scroll deltas, headViewHeight is the scroll distance
	 * after which the header's tab row has left the screen, and mMaxHeight is the distance past
	 * which the back-to-top button shows.
	 */
	private int scrollHeight = 0;
	private int mMaxHeight = 0;
	private int headViewHeight = 0;

	/**
	 * Stays true until the first response tagged "500"; while it is true, an empty or failed first
	 * load fills the whole screen instead of showing a toast.
	 */
	private boolean isinit = true;

	@Override
	public void setRootView() {
		setContentView(R.layout.one_shopping_main_activity);
		unbinder = ButterKnife.bind(this);
		// One and a half screen heights, e.g. a 1920 px screen gives 2880 px of scrolling before
		// the back-to-top button appears.
		mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
	}

	private Unbinder unbinder;
	@Override
	public void initData() {
		super.initData();
		defColor = getResources().getColor(R.color.gray_4a);
		// initHeadView paints the header underlines with selColor, so it must be set before that
		// runs.
		selColor = SkinUtils.getInstance().getContentTabColor();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// initView's getFloatedHeight reads headView and headNewestLayout, so the header must be
		// inflated first.
		initTitleBar();
		initHeadView();
		initView();
		// Highlights the first tab to match the initial order_type of 1, then shows the loading
		// view and fetches page 0.
		setOrderTypeLayout(0);
		mLoadDataView.loading();
		pullDown();

		// 重新请求数据
		mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
			// Retrying from the full-screen failure view repeats the initial load.
			@Override
			public void onclick() {
				mLoadDataView.loading();
				pullDown();
			}
		});
	}

	private void initTitleBar() {
		initStatusBar();
		titleNameTv.setText("同城抽奖");
		// 头部背景颜色
		ThemeColorUtils.setTopNavBgColor(mBarBarBg,null);
		// 动态设置头部大小
		SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);

		ThemeColorUtils.setTopNavBgColor(titleBarLayout,titleBarLineView);
		ThemeColorUtils.setTopNavTxtColor(titleNameTv);
		gzResultIv.setImageDrawable(SkinUtils.getInstance().getTopHelpIcon());
		cartIconIv.setImageDrawable(SkinUtils.getInstance().getTopShopCarIcon());
		backIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
	}

	private void initView() {
		// 初始化悬浮选择栏
		floatedScreenTypeLayout.setVisibility(View.GONE);
		// 设置筛选按钮的触摸事件
		floateNewestLayout.setOnClickListener(onTypeClickListener);
		floateReconmandLayout.setOnClickListener(onTypeClickListener);
		floateFastLayout.setOnClickListener(onTypeClickListener);
		floatePriceLayout.setOnClickListener(onTypeClickListener);

		oneOpenList = new ArrayList<OneShoppingOpenBean>();
		oneShoppingOpeanAdapter = new OneShoppingOpenAdater(mContext, oneOpenList);

		mAutoRefreshLayout.setItemSpacing(1);
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setAdapter(oneShoppingOpeanAdapter, null, 2);
		// Pull-down restarts from page 0, while load-more keeps page and sets openOnly.
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				loadData();
			}
		});

		// 添加到购物车
		oneShoppingOpeanAdapter.setAddCartListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button's tag is expected to carry its row's item; addToCart ignores a null
				// one.
				OneShoppingOpenBean item = (OneShoppingOpenBean) view.getTag();
				addToCart(item);
			}
		});

		mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Example: a 600 px header with a 100 px tab row gives headViewHeight 500, so the
				// floating row appears once 500 px have been scrolled and hides above that. Until
				// getFloatedHeight has measured, headViewHeight is 0 and the floating row shows as
				// soon as the list scrolls down.
				scrollHeight += dy;
				if (scrollHeight >= headViewHeight) {
					floatedScreenTypeLayout.setVisibility(View.VISIBLE);
				} else {
					floatedScreenTypeLayout.setVisibility(View.GONE);
				}
				if (scrollHeight > mMaxHeight) {
					moveToTop.setVisibility(View.VISIBLE);
				} else {
					moveToTop.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

			}
		});

		// The measurement is posted to the decor view so it runs after layout, when heights are
		// known.
		getFloatedHeight();
	}

	private void initHeadView() {
		// Inflated without a parent; this same view becomes mAutoRefreshLayout's header.
		headView = LayoutInflater.from(mContext).inflate(R.layout.one_shopping_item_main_head_view, null);
		headNewestLayout = (RelativeLayout) headView.findViewById(R.id.one_shopping_main_newest_rl_2);
		headNewestTv = (TextView) headView.findViewById(R.id.one_shopping_main_newest_2);
		headNewestView = headView.findViewById(R.id.one_shopping_main_newest_index_2);
		headNewestView.setBackgroundColor(selColor);
		headReconmandLayout = (RelativeLayout) headView.findViewById(R.id.one_shopping_main_reconmand_rl_2);
		headReconmandTv = (TextView) headView.findViewById(R.id.one_shopping_main_reconmand_2);
		headReconmandView = headView.findViewById(R.id.one_shopping_main_reconmand_index_2);
		headReconmandView.setBackgroundColor(selColor);
		headFastLayout = (RelativeLayout) headView.findViewById(R.id.one_shopping_main_fast_rl_2);
		headFastTv = (TextView) headView.findViewById(R.id.one_shopping_main_fast_2);
		headFastView = headView.findViewById(R.id.one_shopping_main_fast_index_2);
		headFastView.setBackgroundColor(selColor);
		headPriceLayout = (RelativeLayout) headView.findViewById(R.id.one_shopping_main_price_rl_2);
		headPriceTv = (TextView) headView.findViewById(R.id.one_shopping_main_price_2);
		headPriceUpdownIv = (ImageView) headView.findViewById(R.id.one_shopping_main_price_updowniv_2);
		headPriceView = headView.findViewById(R.id.one_shopping_main_price_index_2);
		headPriceView.setBackgroundColor(selColor);

		// 设置筛选按钮的触摸事件
		headNewestLayout.setOnClickListener(onTypeClickListener);
		headReconmandLayout.setOnClickListener(onTypeClickListener);
		headFastLayout.setOnClickListener(onTypeClickListener);
		headPriceLayout.setOnClickListener(onTypeClickListener);

		// oneEndList is shared by the adapter and the item callback, which reads items by grid
		// position.
		oneEndList = new ArrayList<>();
		newOpenLayout = (LinearLayout) headView.findViewById(R.id.one_shopping_main_end_ll);
		newOpenGridView = (IGridView) headView.findViewById(R.id.one_shopping_main_end_gridview);
		oneEndAdater = new OneShoppingEndAdater(newOpenGridView, oneEndList);
		newOpenGridView.setAdapter(oneEndAdater);

		advEntityList = new ArrayList<AppAdvEntity>();
		mCarouselAdPagerMode = new CarouselAdPagerMode(headView);

		mAutoRefreshLayout.setHeaderView(headView);

		// Opens the detail screen for the tapped ended item with its id and term_id; setIndexData
		// attaches an identical callback to each rebuilt adapter.
		oneEndAdater.setCallBack(new ItemClickCallBack() {
			@Override
			public void onCallBack(View view, Object obj, int position) {
				Intent intent = new Intent(mContext,OneShoppingDetailActivity.class);
				intent.putExtra("id", oneEndList.get(position).getId());
				intent.putExtra("term_id", oneEndList.get(position).getTerm_id());
				startActivity(intent);
			}
		});

		TextView allTextView = (TextView) headView.findViewById(R.id.one_shopping_main_look_all);
		allTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IntentUtils.showActivity(mContext,OneShoppingEndActivity.class);
			}
		});
	}

	/**
	 * 设置点击事件
	 *
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.one_shopping_main_back_img:
				finish();
				break;
			// Back-to-top button.
			case R.id.mean_up:
				moveToTop();
				break;
			case R.id.one_shopping_main_cart_right:
				// The cart opens only after login succeeds; the returned login is kept for later
				// cart adds.
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean loginBean) {
						mLoginBean = loginBean;
						IntentUtils.showActivity(mContext, OneShoppingShopCartActivity.class);
					}
				});
				break;
			case R.id.one_shopping_main_gz:
				// The rules page opens in the web view with sharing turned off.
				Bundle bundle = new Bundle();
				bundle.putString("uri_key", WebSiteUtils.getOneshopRuleSite());
				bundle.putString("name","同城抽奖规则");
				bundle.putBoolean("shareflag",false);
				showActivity(this,WebViewActivity.class,bundle);
				break;
		}
	}

	private void moveToTop(){
		mAutoRefreshLayout.scrollToPosition(0);
		// Resets the running total so the floating-row and back-to-top checks start again from the
		// top.
		scrollHeight = 0;
		floatedScreenTypeLayout.setVisibility(View.GONE);
	}

	private View.OnClickListener onTypeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// These tabs refetch only when the sort actually changes, but every tap resets the
			// price arrow to its unchecked icon.
			switch (view.getId()) {
				case R.id.one_shopping_main_newest_rl_2:
					if (order_type != 1) {
						order_type = 1;
						showProgressDialog();
						setOrderTypeLayout(0);
						pullDown();
					}
					resetNeedImg();
					break;
				case R.id.one_shopping_main_reconmand_rl_2:
					if (order_type != 2) {
						order_type = 2;
						showProgressDialog();
						setOrderTypeLayout(1);
						pullDown();
					}
					resetNeedImg();
					break;
				case R.id.one_shopping_main_fast_rl_2:
					if (order_type != 3) {
						order_type = 3;
						showProgressDialog();
						setOrderTypeLayout(2);
						pullDown();
					}
					resetNeedImg();
					break;
				case R.id.one_shopping_main_price_rl_2:
					// The price tab starts at 4 (down arrow) when coming from any other sort, then
					// alternates 4, 5, 4; unlike the other tabs it refetches on every tap, even a
					// repeat.
					if (order_type == 4) {
						order_type = 5;
					} else if (order_type == 5) {
						order_type = 4;
					} else {
						order_type = 4;
					}
					setOrderTypeLayout(3);
					int resid = order_type == 4 ? R.drawable.one_shopping_main_down : R.drawable.one_shopping_main_up;
					floatePriceUpdownIv.setImageResource(resid);
					headPriceUpdownIv.setImageResource(resid);
					showProgressDialog();
					pullDown();
					break;
			}
		}
	};

	/**
	 * 根据点击情况设置排序的文本颜色，及下划线
	 *
	 * @param position
	 */
	private void setOrderTypeLayout(int position) {
		// 重置筛选索引的颜色
		floateNewestTv.setTextColor(defColor);
		floateFastTv.setTextColor(defColor);
		floateReconmandTv.setTextColor(defColor);
		floatePriceTv.setTextColor(defColor);

		headNewestTv.setTextColor(defColor);
		headFastTv.setTextColor(defColor);
		headReconmandTv.setTextColor(defColor);
		headPriceTv.setTextColor(defColor);

		floateNewestView.setVisibility(View.INVISIBLE);
		floateFastView.setVisibility(View.INVISIBLE);
		floateReconmandView.setVisibility(View.INVISIBLE);
		floatePriceView.setVisibility(View.INVISIBLE);
		// The floating underlines get selColor on each call, since setup colours only the header
		// ones.
		floateNewestView.setBackgroundColor(selColor);
		floateFastView.setBackgroundColor(selColor);
		floateReconmandView.setBackgroundColor(selColor);
		floatePriceView.setBackgroundColor(selColor);

		headNewestView.setVisibility(View.INVISIBLE);
		headFastView.setVisibility(View.INVISIBLE);
		headReconmandView.setVisibility(View.INVISIBLE);
		headPriceView.setVisibility(View.INVISIBLE);


		// All labels and underlines were reset above, so exactly one tab is highlighted in both
		// rows; a position outside 0 to 3 leaves none highlighted. Positions 0 to 2 match
		// order_type 1 to 3, and position 3 matches price.
		switch (position) {
			case 0:
				headNewestTv.setTextColor(selColor);
				headNewestView.setVisibility(View.VISIBLE);
				floateNewestTv.setTextColor(selColor);
				floateNewestView.setVisibility(View.VISIBLE);
				break;
			case 1:
				floateReconmandTv.setTextColor(selColor);
				floateReconmandView.setVisibility(View.VISIBLE);
				headReconmandTv.setTextColor(selColor);
				headReconmandView.setVisibility(View.VISIBLE);
				break;
			case 2:
				floateFastTv.setTextColor(selColor);
				floateFastView.setVisibility(View.VISIBLE);
				headFastTv.setTextColor(selColor);
				headFastView.setVisibility(View.VISIBLE);
				break;
			case 3:
				floatePriceTv.setTextColor(selColor);
				floatePriceView.setVisibility(View.VISIBLE);
				headPriceTv.setTextColor(selColor);
				headPriceView.setVisibility(View.VISIBLE);
				break;
		}
	}

	private void resetNeedImg() {
		floatePriceUpdownIv.setImageResource(R.drawable.one_shopping_main_nocheck);
		headPriceUpdownIv.setImageResource(R.drawable.one_shopping_main_nocheck);
	}

	// 下拉刷新
	private void pullDown() {
		// With page and openOnly both 0, setIndexData treats the reply as a full refresh that also
		// rebuilds the ended grid and ads.
		page = 0;
		openOnly = 0;
		getOneShoppingIndexThread();
	}

	// 上拉加载
	private void loadData() {
		// page keeps the value advanced by the last reply, so load-more asks for the next page;
		// openOnly stays 1 until the next pullDown.
		openOnly = 1;
		getOneShoppingIndexThread();
	}

	private void getOneShoppingIndexThread() {
		// The result arrives through dispatchNetResponse, which reads page and openOnly as they
		// are at arrival time.
		OneShoppingRequestHelper.getOneYuanIndex(this, page, order_type,openOnly);
	}

	// 添加到购物车
	private void addToCart(OneShoppingOpenBean item) {
		// A null item is ignored; otherwise the add runs only after login, sending the default buy
		// count as a string.
		if (item != null) {
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					mLoginBean = loginBean;
					showProgressDialog();
					OneShoppingRequestHelper.getOneShoppingAddCart(OneShoppingMainActivity.this,
							mLoginBean.id, item.getId(), item.getTerm_id(), OneShoppingRequestHelper.DEFAULT_BUYCOUNT + "");
				}
			});
		}
	}

	@Override
	protected void dispatchNetResponse(String tag, int id, String s, Object o) {
		super.dispatchNetResponse(tag, id, s, o);
		// Every response, whatever its id, closes the progress dialog and ends the refresh
		// animation before it is handled.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();

		switch (id) {
			case 86041: //悬浮框请求成功之后要重新定位才能正确显示在顶部
				// Only a "500" tag with an OneShoppingIndexBean payload updates the lists; "500"
				// with any other payload shows the empty state, "-1" reports failure, and any
				// other tag shows the empty state. isinit clears only on "500".
				if ("500".equals(tag)) {
					if (o != null && o instanceof OneShoppingIndexBean) {
						mLoadDataView.loadSuccess();
						setIndexData(((OneShoppingIndexBean)o));
					} else {
						mAutoRefreshLayout.onLoadMoreFinish();
						loadNoData();
					}
					isinit = false;
				} else if("-1".equals(tag)){
					mAutoRefreshLayout.onLoadMoreError();
					loadFaulre();
				} else {
					mAutoRefreshLayout.onLoadMoreError();
					loadNoData();
				}
				break;
			case 5383:
				// Cart-add reply: "500" toasts success, "-1" the network tip, and anything else a
				// failure message parsed from the payload.
				if ("500".equals(tag)) {
					ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
				} else if ("-1".equals(tag)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), o);
				}
				break;
		}
	}

	private void getFloatedHeight(){
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				// Scroll distance before the tab row reaches the top is header height minus tab
				// row height; if the header is not taller, the previous value is kept.
				if(headView.getHeight() > headNewestLayout.getHeight()){
					headViewHeight = headView.getHeight() - headNewestLayout.getHeight();
				}
			}
		});
	}

	private void setIndexData(OneShoppingIndexBean indexBean){
		if (null != indexBean) {
			// Only a full refresh rebuilds the ended grid and ads; load-more replies leave them
			// untouched.
			if(openOnly == 0 && page == 0){
				oneEndList.clear();
				advEntityList.clear();
				if (indexBean.getEndlist() != null && indexBean.getEndlist().size() > 0) {
					oneEndList.addAll(indexBean.getEndlist());
				}

				// A new adapter is created over the same list, so its item callback has to be
				// attached again below.
				oneEndAdater = new OneShoppingEndAdater(newOpenGridView, oneEndList);
				oneEndAdater.calutetimer(oneEndList);
				newOpenGridView.setAdapter(oneEndAdater);

				oneEndAdater.setCallBack(new ItemClickCallBack() {
					@Override
					public void onCallBack(View view, Object obj, int position) {
						Intent intent = new Intent(mContext,OneShoppingDetailActivity.class);
						intent.putExtra("id", oneEndList.get(position).getId());
						intent.putExtra("term_id", oneEndList.get(position).getTerm_id());
						startActivity(intent);
					}
				});

				if (indexBean.getAdlist() != null && indexBean.getAdlist().size() > 0) {
					advEntityList.addAll(indexBean.getAdlist());
					mCarouselAdPagerMode.setAdvList(advEntityList);
				} else {
					mCarouselAdPagerMode.setCarouselAdViewGone();
				}
				// Header content may have changed height, so the floating threshold is measured
				// again.
				getFloatedHeight();
			}

			// Page 0 replaces the open list and jumps to the top; later pages append.
			if(page == 0){
				oneOpenList.clear();
				moveToTop();
			}

			List<OneShoppingOpenBean> openList = indexBean.getOpenlist();
			if (openList != null && openList.size() > 0) {
				oneOpenList.addAll(openList);
			}

			// A full page is 10 or more items. Example: page 0 returns 10, so page becomes 1 and
			// load-more stays on; page 1 then returns 4, which are appended, page stays 1 and
			// load-more ends.
			if(openList != null && openList.size() >= 10){
				page++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}

			mAutoRefreshLayout.notifyDataSetChanged();
		} else {
			mAutoRefreshLayout.onLoadMoreFinish();
			loadNoData();
		}
	}

	private void loadNoData(){
		// The full-screen empty view shows only on the very first full load, later page-0 loads
		// toast instead, and once page is above 0 nothing is shown.
		if(page == 0 && openOnly == 0 && isinit){
			mLoadDataView.loadNoData();
		} else if( page == 0){
			ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
		}
	}

	private void loadFaulre(){
		// Same rule as loadNoData, applied to failures.
		if (page == 0 && openOnly == 0 && isinit) {
			mLoadDataView.loadFailure();
		} else if (page == 0) {
			ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFaulure());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The carousel runs only while the screen is in the foreground.
		mCarouselAdPagerMode.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mCarouselAdPagerMode.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases carousel resources and drops the view bindings made in setRootView.
		mCarouselAdPagerMode.destoryResource();
		unbinder.unbind();
	}

}
