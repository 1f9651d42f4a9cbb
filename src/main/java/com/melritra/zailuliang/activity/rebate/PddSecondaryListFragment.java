/*
 * Shows a paged, sortable product list inside a refreshable recycler, fed either by a
 * PddProdListBean passed in the arguments or by requests through RebateRequestHelper. getData
 * sends the current mOrderType, mType and mPage, and the reply comes back through
 * dispatchNetResponse, which calls setData to fill mBeanList and move mPage forward. The header
 * tabs change mOrderType, restyle themselves in setScreenTypeBold and reload from page 0 through
 * onScreenLoading. The first request waits until the fragment is visible, using isVisibleToUser,
 * isLoadData and inInit. The adapter's timer is started and stopped as the fragment resumes,
 * pauses, hides or shows.
 */
package com.melritra.zailuliang.activity.rebate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.rebate.PddListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.PddGoodsBean;
import com.melritra.zailuliang.data.rebate.PddProdListBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PddSecondaryListFragment extends BaseFragment {
	private Unbinder unbinder;

	/**
	 * Argument keys written by getInstance and read back in initData.
	 */
	public static String KEY_TYPE = "KEY_TYPE";
	public static String KEY_LIST = "KEY_LIST";

	ImageView meanUpIv;

	LoadDataView mLoadDataView;

	AutoRefreshLayout mAutorefreshLayout;

	TextView mPddRecommendTv;

	RelativeLayout mPddRecommendLayout;

	TextView mPddProportionTv;

	RelativeLayout mPddProportionLayout;

	TextView mPddPriceLevelTv;

	RelativeLayout mPddPriceLevelLayout;

	TextView mPddSaleNumTv;

	RelativeLayout mPddSaleNumLayout;

	LinearLayout mPddHeadLl;

	private Drawable mDownDrawable;
	private Drawable mUpDrawable;
	private Drawable mNoDrawable;
	private int defColor, selColor;

	/**
	 * scrollHeight adds up the vertical scroll deltas and is reset only by the back-to-top button;
	 * mMaxHeight is the distance past which that button appears.
	 */
	private int scrollHeight = 0, mMaxHeight = 0;
	private boolean isVisibleToUser;
	/**
	 * Set when initWidget had no passed data and the fragment was not yet visible, so
	 * setUserVisibleHint must make the first request later.
	 */
	private boolean isLoadData;
	/**
	 * True from inflaterView until onDestroyView, so a deferred load only touches views that
	 * exist.
	 */
	private boolean inInit;

	/**
	 * 页号 和类型
	 */
	private int mPage;
	private PddProdListBean mProdlist;
	private LoginBean mLoginBean;
	private String mType;
	/**
	 * 0 is recommend, 1/2 proportion, 3/4 price level and 5/6 sale num; within each pair,
	 * setScreenTypeBold shows the up arrow for the odd value and the down arrow for the even
	 * value.
	 */
	private int mOrderType;

	private List<ProductIndexEntity> mBeanList;
	private PddListAdapter mListAdapter;

	/**
	 * Index in mBeanList of the first TakeAwayMerchantScreen entry; it keeps its previous value (0
	 * at first) when setData finds none.
	 */
	private int takeawayScreenPosition;

	/**
	 * Set to true by tab clicks and to false by pull-to-refresh and load-more.
	 */
	private boolean screenMethod;

	/**
	 * Pass a null listBean to make the fragment request its first page itself.
	 */
	public static PddSecondaryListFragment getInstance(String type, PddProdListBean listBean) {
		PddSecondaryListFragment mFragment = new PddSecondaryListFragment();
		Bundle mArgs = new Bundle();
		mArgs.putString(KEY_TYPE, type);
		mArgs.putSerializable(KEY_LIST, listBean);
		mFragment.setArguments(mArgs);
		return mFragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		// The deferred load runs only once: isLoadData is cleared before the request, and inInit
		// keeps it from running before the views are bound.
		if (isVisibleToUser && isLoadData && inInit) {
			isLoadData = false;
			mPage = 0;
			mLoadDataView.loading();
			getData();
		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
								Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pdd_secondary_list_fragment, container, false);
		unbinder = ButterKnife.bind(this, view);
		inInit = true;
		return view;
	}

	@Override
	protected void initData() {
		super.initData();
		defColor = getResources().getColor(R.color.gray_4a);
		selColor = getResources().getColor(R.color.sharecar_btn_txtcolor);

		mDownDrawable = getResources().getDrawable(R.drawable.one_shopping_main_down);
		int down = DensityUtils.dip2px(mContext, 10);
		// Scales each arrow to 10dp high and keeps its aspect ratio; for example, a 20x40 drawable
		// with down = 30px gets a width of 20*30/40 = 15.
		int widthDown = mDownDrawable.getMinimumWidth() * down / mDownDrawable.getMinimumHeight();
		mDownDrawable.setBounds(0, 0, widthDown, down);

		mUpDrawable = getResources().getDrawable(R.drawable.one_shopping_main_up);
		int widthUp = mUpDrawable.getMinimumWidth() * down / mUpDrawable.getMinimumHeight();
		mUpDrawable.setBounds(0, 0, widthUp, down);

		mNoDrawable = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
		int widthNo = mNoDrawable.getMinimumWidth() * down / mNoDrawable.getMinimumHeight();
		mNoDrawable.setBounds(0, 0, widthNo, down);

		mLoginBean = BaseApplication.getInstance().getLoginBean();

		if (getArguments() != null) {
			mProdlist = (PddProdListBean) getArguments().getSerializable(KEY_LIST);
			mType = getArguments().getString(KEY_TYPE);
		}

		// For example, a 1920px-tall screen gives 2880px of scrolling before the back-to-top
		// button shows.
		mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
		mBeanList = new ArrayList<>();

		mPage = 0;
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);

		mPddRecommendTv.setTextColor(selColor);
		mAutorefreshLayout.setItemSpacing(0);
		mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				mPage = 0;
				screenMethod = false;
				getData();
			}

			@Override
			public void onLoadMore() {
				screenMethod = false;
				getData();
			}
		});

		// The adapter must exist before setMoveToTop and setScreenTypeBold, because both call
		// mListAdapter.
		mListAdapter = new PddListAdapter(mContext, mBeanList, getChildFragmentManager(), defColor, selColor, mDownDrawable, mUpDrawable, mNoDrawable);
		mAutorefreshLayout.setAdapter(mListAdapter);

		setMoveToTop();
		setScreenTypeBold();

		// Passed-in data is shown without a request; setData still moves mPage forward if that
		// batch had at least 10 goods.
		if (mProdlist != null) { // 已有传入数据
			mLoadDataView.loading();
			setData(mProdlist);
			mLoadDataView.loadSuccess();
		} else {
			// 当前是否 可见
			if (getUserVisibleHint() || isVisibleToUser) {
				mLoadDataView.loading();
				getData();
				isLoadData = false;
			} else {
				isLoadData = true;
			}
		}

		// Tapping the failure view retries the same page with the same sort.
		mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

			@Override
			public void onclick() {
				mLoadDataView.loading();
				getData();
			}
		});
	}

	/**
	 * 设置置顶功能 和 Tab 切换事件
	 */
	private void setMoveToTop() {

		// 置顶功能
		mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView rv, int newState) {
			}

			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				scrollHeight += dy;
				if (scrollHeight > mMaxHeight) {
					meanUpIv.setVisibility(View.VISIBLE);
				} else {
					meanUpIv.setVisibility(View.GONE);
				}

				// 当前 Item
				RecyclerView.LayoutManager manager = rv.getLayoutManager();
				// The tag of the first attached child is read as its list position; an untagged
				// child gives -1, which is below any stored position, so the header is hidden.
				View view = manager.getChildAt(0);
				int position=-1;
				if (view.getTag()!=null){ position = (int) manager.getChildAt(0).getTag();}
				// The fixed header appears once the first visible item is at or past the in-list
				// sort row, so a copy of the tabs always stays on screen.
				if (position < takeawayScreenPosition) {
					mPddHeadLl.setVisibility(View.GONE);
				} else {
					mPddHeadLl.setVisibility(View.VISIBLE);
				}
			}
		});

		// 相应Tab 切换事件
		mListAdapter.setOnScreenListener(new PddListAdapter.PddScreenCallBack() {
			@Override
			public void onScreenTypeListener(final int type, int position) {
				// Scrolls the in-list sort row to the top and shows the fixed header, then after
				// 100ms clicks the matching header tab so onScreenClicked does the work. 0 maps to
				// recommend, 1 to proportion, 3 to price level and any other value to sale num;
				// clicking the tab that is already active reverses its order.
				mAutorefreshLayout.scrollToPositionOffset(position, 0);
				mPddHeadLl.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (type == 0) {
							mPddRecommendLayout.performClick();
						} else if (1 == type) {
							mPddProportionLayout.performClick();
						} else if (3 == type) {
							mPddPriceLevelLayout.performClick();
						} else  {
							mPddSaleNumLayout.performClick();
						}
					}
				}, 100);
			}
		});
	}

	/**
	 * 请求数据
	 */
	private void getData() {
		// Callers set mPage first: 0 for a fresh list, or the value setData left for the next
		// page.
		RebateRequestHelper.getPddGoodsList(this, mOrderType, mType, mPage);
	}

	@Override
	protected void dispatchNetResponse(String code, int requestCode, String msg, Object data) {
		// Every reply with this request code closes the progress dialog and the refresh indicators
		// before branching. Only code "500" with a PddProdListBean updates the list. Because mPage
		// stays 0 until a full page has arrived, mPage == 0 marks a failed first load, which gets
		// the full-screen state, while later pages only mark load-more as failed.
		if (requestCode == 606211) {
			cancelProgressDialog();
			mAutorefreshLayout.onRefreshComplete();
			mLoadDataView.loadSuccess();
			if ("500".equals(code)) {
				if (data != null && data instanceof PddProdListBean) {
					mProdlist = (PddProdListBean) data;
					setData(mProdlist);
				} else {
					if (mPage == 0) {
						mLoadDataView.loadNoData();
					}
				}

			} else if ("-1".equals(code)) {
				// For "-1", the TipStringUtils.noNetworkCheckNetwork text is shown as a toast.
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				if (mPage == 0) {
					mLoadDataView.loadFailure();
				} else {
					mAutorefreshLayout.onLoadMoreError();
				}
			} else {
				if (mPage == 0) {
					if (data != null) {
						// On a first page, any other code shows the data's text in the no-data
						// view when data is present.
						mLoadDataView.loadNoData(data.toString());
					} else {
						mLoadDataView.loadNoData();
					}
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
					mAutorefreshLayout.onLoadMoreError();
				}
			}
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// The timer is restarted here because onPause stops it.
		mListAdapter.startTimer();
	}


	/**
	 * Set by onHiddenChanged, so onPause skips stopping a timer that hiding has already stopped.
	 */
	private boolean hind;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		hind = hidden;
		if (hidden) {
			mListAdapter.stopTimer();
		} else {
			mListAdapter.startTimer();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (!hind) {
			mListAdapter.stopTimer();
		}
	}

	/**
	 * Page 0 replaces the list and later pages append to it. An ad entry comes first when adTheme
	 * is non-empty, followed by every goods item with a non-blank goodsId.
	 */
	private void setData(PddProdListBean bankEntity) {
		if (bankEntity == null) {
			return;
		}
		if (mPage == 0) {
			mBeanList.clear();
			mListAdapter.setIsPageZero(true);
		} else {
			mListAdapter.setIsPageZero(false);
		}

		// 广告 签
		if (bankEntity.adTheme != null && bankEntity.adTheme.size() > 0) {
			ProductIndexEntity indexEntity = new ProductIndexEntity();
			indexEntity.setIndex_type(ProductModeType.Ad.findById());
			indexEntity.setDataObject(bankEntity.adTheme);
			mBeanList.add(indexEntity);
		}
		// 列表
		if (bankEntity.goods != null && bankEntity.goods.size() > 0) {
			for (PddGoodsBean merchantEntity : bankEntity.goods) {
				if (merchantEntity != null && !StringUtils.isNullWithTrim(merchantEntity.goodsId)) {
					ProductIndexEntity productIndexEntity = new ProductIndexEntity();
					productIndexEntity.setDataObject(merchantEntity);
					productIndexEntity.setIndex_type(ProductModeType.ProductList.findById());
					mBeanList.add(productIndexEntity);
				}
			}
		}

		// 设置加载更多状态
		if (bankEntity.goods != null && bankEntity.goods.size() >= 10) {
			// The check counts raw goods, not added rows: 10 goods with 2 blank ids add 8 rows but
			// still advance mPage, while 9 goods end load-more.
			mPage++;
			mAutorefreshLayout.onLoadMoreSuccesse();
		} else {
			mAutorefreshLayout.onLoadMoreFinish();
		}

		mAutorefreshLayout.notifyDataSetChanged();

		// 获取商铺标签位置
		int typeID = ProductModeType.TakeAwayMerchantScreen.findById();
		for (int i = 0; i < mBeanList.size(); i++) {
			if (mBeanList.get(i).getIndex_type() == typeID) {
				takeawayScreenPosition = i;
				break;
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing inInit stops setUserVisibleHint from loading into views that unbind is about to
		// release.
		inInit = false;
		unbinder.unbind();
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.mean_up:// 置顶
			// scrollHeight is reset together with the jump, so the button stays hidden until the
			// user scrolls past mMaxHeight again.
			mAutorefreshLayout.scrollToPosition(0);
			scrollHeight = 0;
			meanUpIv.setVisibility(View.GONE);
			break;
		case R.id.my_order:
			IntentUtils.showActivity(mContext, RebateOrderListActivity.class);
			break;
		}
	}

	// Tab 点击事件
	public void onScreenClicked(View view) {
		switch (view.getId()) {
		case R.id.pdd_recommend_layout:
			screenMethod = true;
			mOrderType = 0;// 推荐
			// 颜色改变
			setScreenTypeBold();
			onScreenLoading();
			break;
		case R.id.pdd_proportion_layout: // 佣金
			screenMethod = true;
			// 上下切换
			if (mOrderType != 2) {
				mOrderType = 2;
			} else {
				mOrderType = 1;
			}

			// 颜色改变
			setScreenTypeBold();
			onScreenLoading();
			break;
		case R.id.pdd_price_level_layout: // 价格
			screenMethod = true;
			if (mOrderType != 3) {
				mOrderType = 3;
			} else {
				mOrderType = 4;
			}
			// 颜色改变
			setScreenTypeBold();
			onScreenLoading();
			break;
		case R.id.pdd_sale_num_layout: // 销量
			screenMethod = true;
			if (mOrderType != 6) {
				mOrderType = 6;
			} else {
				mOrderType = 5;
			}
			// 颜色改变
			setScreenTypeBold();
			onScreenLoading();
			break;
		} // End Switch
	}

	// Tab 选中状态
	private void setScreenTypeBold() {
		mPddRecommendTv.setTextColor(defColor);
		mPddProportionTv.setTextColor(defColor);
		mPddProportionTv.setCompoundDrawables(null, null, mNoDrawable, null);
		mPddPriceLevelTv.setTextColor(defColor);
		mPddPriceLevelTv.setCompoundDrawables(null, null, mNoDrawable, null);
		mPddSaleNumTv.setTextColor(defColor);
		mPddSaleNumTv.setCompoundDrawables(null, null, mNoDrawable, null);

		switch (mOrderType) {
		case 0:
			mPddRecommendTv.setTextColor(selColor);
			break;
		case 1:
			mPddProportionTv.setTextColor(selColor);
			mPddProportionTv.setCompoundDrawables(null, null, mUpDrawable, null);
			break;
		case 2:
			mPddProportionTv.setTextColor(selColor);
			mPddProportionTv.setCompoundDrawables(null, null, mDownDrawable, null);
			break;
		case 3:
			mPddPriceLevelTv.setTextColor(selColor);
			mPddPriceLevelTv.setCompoundDrawables(null, null, mUpDrawable, null);
			break;
		case 4:
			mPddPriceLevelTv.setTextColor(selColor);
			mPddPriceLevelTv.setCompoundDrawables(null, null, mDownDrawable, null);
			break;
		case 5:
			mPddSaleNumTv.setTextColor(selColor);
			mPddSaleNumTv.setCompoundDrawables(null, null, mUpDrawable, null);
			break;
		case 6:
			mPddSaleNumTv.setTextColor(selColor);
			mPddSaleNumTv.setCompoundDrawables(null, null, mDownDrawable, null);
			break;
		default:
			break;
		}

		mListAdapter.updateScreenData(mOrderType);
		mAutorefreshLayout.notifyItemChanged(takeawayScreenPosition);
	}

	// 筛选后从第一页重新加载
	private void onScreenLoading() {
		// The progress dialog stays up until dispatchNetResponse closes it for this request.
		showProgressDialog();
		mPage = 0;
		getData();
	}
}
