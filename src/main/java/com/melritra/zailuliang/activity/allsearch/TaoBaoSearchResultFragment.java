/*
 * Shows Taobao goods matching a search keyword in a paged, pull-to-refresh list, and lets a
 * logged-in user share a good. pullDown and getData send the search request, and the reply comes
 * back later through dispatchNetResponse. That method saves the server's paging values and passes
 * the list to setData, which wraps each good for the adapter. mPage, fill_num and fill_page are
 * the shared paging state: pullDown resets all three, and only setData moves mPage forward.
 * isLoadData holds a load back until the fragment is visible and its layout exists.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.rebate.TaobaoShareActivity;
import com.melritra.zailuliang.adapter.rebate.TaoBaoListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchTaoBaoProductBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsLinkBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TaobaoAuthorizationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部搜索-淘宝结果
 */

public class TaoBaoSearchResultFragment extends BaseTitleBarFragment {

	private View mView;

	// 数据
	private AutoRefreshLayout mAutoRefreshLayout;
	/**
	 * Raw list that holds ProductIndexEntity wrappers, not TaobaoGoodsBean. The adapter gets this
	 * same instance, so setData changes it in place and then calls notifyDataSetChanged.
	 */
	private List mData;

	/**
	 * Set to "0" when no login is stored under APP_USER_KEY.
	 */
	private String mUserid;
	private String keyword;
	private int mPage;
	/**
	 * Both coordinates are 0.0 when LBSUtils has no last location.
	 */
	private double lbsLongitude;
	private double lbsLatitude;
	private TaoBaoListAdapter mTaoBaoAdapter;

	// 服务端返回的分页参数，下一页请求时带回，下拉刷新时重置
	private String fill_num;
	private String fill_page;

	private View headerView;

	/**
	 * The keyword goes into the arguments Bundle and is read back in initData when the view is
	 * inflated.
	 */
	public static TaoBaoSearchResultFragment getInstance(String string) {
		TaoBaoSearchResultFragment fragment = new TaoBaoSearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString("keyword", string);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * If the fragment is hidden or the layout is not built yet, only the flag is set, and
	 * setUserVisibleHint or initView runs the load later.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
		isLoadData = true;
		if (getUserVisibleHint() && mAutoRefreshLayout != null) {
			loading();
			pullDown();
			isLoadData = false;
		}
	}

	/**
	 * True while a load is pending. For example, a hidden tab that gets a new keyword stays true
	 * until the tab becomes visible, then it reloads once and clears the flag.
	 */
	private boolean isLoadData = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isLoadData) {
			if (mAutoRefreshLayout != null) {
				loading();
				pullDown();
				isLoadData = false;
			}
		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initData has to run before initView, because initView may call pullDown straight away,
		// and that reads keyword, mUserid and the coordinates.
		mView = setContentView(inflater, container,
				R.layout.csl_mine_coupon_listview);
		initData();
		initView();
		return mView;
	}

	@Override
	public void initData() {
		LocationEntity location = LBSUtils.getLastLocation();
		lbsLatitude = (location == null) ? 0.0 : location.getLat();
		lbsLongitude = (location == null) ? 0.0 : location.getLng();
		if (getArguments() != null) {
			keyword = getArguments().getString("keyword");
		}
		LoginBean loubean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
		if (loubean != null) {
			mUserid = loubean.id;
		} else {
			mUserid = "0";
		}
	}

	/**
	 * Built once and reused; it is attached as the list header only when a first-page result has
	 * datatype "2".
	 */
	private View createheaderView() {
		headerView = LayoutInflater.from(mContext).inflate(
				R.layout.all_search_noresult_header, null, false);
		return headerView;
	}

	private void initView() {
		setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {

			@Override
			public void onclick() {
				loading();
				pullDown();
			}
		});
		mAutoRefreshLayout = (AutoRefreshLayout) mView
				.findViewById(R.id.autorefresh_layout);
		mAutoRefreshLayout.setItemSpacing(1);
		createheaderView();
		// Refresh starts again from page 0 with no paging values; load more sends the current
		// mPage together with the saved fill_num and fill_page.
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getData();

			}
		});
		initTaobaoRecycler();

		if (getUserVisibleHint()) {
			loading();
			pullDown();
			isLoadData = false;
		} else {
			isLoadData = true;
		}
	}

	// 创建淘宝recycle
	private void initTaobaoRecycler() {
		// The adapter is given this same list, so later changes to mData are what it displays.
		mData = new ArrayList();
		mTaoBaoAdapter = new TaoBaoListAdapter(mContext, mData,
				getFragmentManager());
		mAutoRefreshLayout.setAdapter(mTaoBaoAdapter);

		// 淘宝分享
		mTaoBaoAdapter.setShareOnClick(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Only a view tagged with a TaobaoGoodsBean starts sharing; the LoginBean given to
				// onLogin supplies the user id for the link request.
				if (v.getTag() != null && v.getTag() instanceof TaobaoGoodsBean) {
					LoginActivity.navigateNeedLogin(mContext,
							new LoginCallBack() {

								@Override
								public void onLogin(LoginBean loginBean) {
									// Kept in a field because the link reply arrives later in
									// dispatchNetResponse (case 606225) and must attach to this
									// good; a second tap before that reply replaces it.
									mTaobaoGoodsBean = (TaobaoGoodsBean) v
											.getTag();
									// A good that already carries an authorized link opens the
									// share screen with no network request.
									if (null != mTaobaoGoodsBean.getLinkBean()
											&& mTaobaoGoodsBean.getLinkBean().isAuth == 1) {// 授权
										TaobaoShareActivity.launchActivity(
												mContext, mTaobaoGoodsBean);
									} else {
										showProgressDialog();
										// 获取淘宝商品推广链接
										RebateRequestHelper.getTaobaoGoodsLink(
												TaoBaoSearchResultFragment.this,
												mTaobaoGoodsBean.numIid,
												loginBean.id);
									}
								}
							});
				}
			}
		});
	}

	// 获取淘宝列表
	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	/**
	 * Clearing the server paging values together with mPage makes a refresh ask for a fresh first
	 * page instead of continuing the old one.
	 */
	private void pullDown() {
		fill_num = null;
		fill_page = null;
		mPage = 0;
		getData();
	}

	/**
	 * The coordinates become strings by concatenation, so a missing location is sent as "0.0".
	 */
	private void getData() {
		// 只传当前坐标
		searchProductByKeyword(mUserid, keyword, mPage, fill_num, fill_page,
				"" + lbsLatitude, "" + lbsLongitude);
	}

	/**
	 * 根据关键字搜索淘宝商品
	 * 
	 * @param userId
	 * @param keyword
	 * @param page
	 */
	private void searchProductByKeyword(String userId, String keyword,
			int page, String fill_num, String fill_page, String lat, String lon) {
		SearchRequestHelper.searchAllTaoBaoProList(this, userId, keyword, page,
				fill_num, fill_page, lat, lon);
	}

	@Override
	protected void dispatchNetResponse(String method, int requestCode,
			String description, Object object) {
		// Every response, of either request code, first closes the progress dialog, ends the
		// refresh and clears the loading state.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (requestCode) {
		case 69632:
			if ("500".equals(method)) {
				if (object != null
						&& object instanceof AllSearchTaoBaoProductBean) {
					AllSearchTaoBaoProductBean allSearchTaoBaoProductBean = (AllSearchTaoBaoProductBean) object;
					// The adapter keyword and the header are set only for page 0, so loading more
					// pages does not change them.
					if (mPage == 0) {// 第一次加载时设置关键字和头部
						mTaoBaoAdapter.setKeyword(keyword);
						if ("2".equals(allSearchTaoBaoProductBean
								.getDatatype())) {
							mAutoRefreshLayout.setHeaderView(headerView);
						} else {
							mAutoRefreshLayout.setHeaderView(null);
						}
					}

					// 保存下一页请求所需的分页参数
					this.fill_num = allSearchTaoBaoProductBean.getFill_num();
					this.fill_page = allSearchTaoBaoProductBean.getFill_page();

					setData(allSearchTaoBaoProductBean.getList());
				} else {
					// A success reply with no bean shows the empty state only on page 0; in every
					// case load more is marked finished.
					if (mPage == 0) {
						loadNodata();
					}
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			} else if ("-1".equals(method)) {// 网络问题
				// A network failure marks the page as failed and also reports load more as an
				// error.
				loadFailure(mPage);
				mAutoRefreshLayout.onLoadMoreError();
			} else {
				// For any other result code on page 0, the object's text becomes the empty-state
				// message when it is present.
				if (mPage == 0) {// 第一次加载，数据为空
					if (object != null) {
						loadNodata(object.toString());
					} else {
						loadNodata();
					}
				} else {
					mAutoRefreshLayout.onLoadMoreError();
				}
			}
			break;

		// 获取推广链接
		case 606225:
			cancelProgressDialog();
			if ("500".equals(method)) {// 授权
				if (object instanceof TaobaoGoodsLinkBean) {
					TaobaoGoodsLinkBean linkBean = (TaobaoGoodsLinkBean) object;
					// An authorized reply stores the link on the good, so the next tap opens the
					// share screen directly; otherwise the authorization dialog opens with
					// authUrl.
					if (linkBean.isAuth == 1) {
						mTaobaoGoodsBean.setLinkBean(linkBean);
						TaobaoShareActivity.launchActivity(mContext,
								mTaobaoGoodsBean);
					} else {
						new TaobaoAuthorizationDialog(mActivity,
								linkBean.authUrl).show();
					}
				} else {
					Util.parseJsonMsg(mContext,
							TipStringUtils.executeFailure(), description);
				}
			} else if ("-1".equals(method)) {
				ToastUtils.showShortToast(mActivity,
						TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(),
						description);
			}
			break;
		}
	}

	/**
	 * 设置列表数据
	 * 
	 * @param data
	 **/
	private void setData(List<TaobaoGoodsBean> data) {
		// Page 0 replaces the list; later pages add to the end of it.
		if (mPage == 0) {
			mData.clear();
		}
		if (data != null) {
			if (data.size() > 0) {
				if (data != null && data.size() > 0) {
					for (TaobaoGoodsBean bean : data) {
						// Goods that are null or have a blank numIid are dropped without a
						// message.
						if (bean == null || StringUtils.isNullWithTrim(bean.numIid)) {
							continue;
						}
						ProductIndexEntity productIndexEntity = new ProductIndexEntity();
						productIndexEntity.setDataObject(bean);
						// Each good is wrapped and given the ProductList index type before the
						// adapter receives it.
						productIndexEntity.setIndex_type(ProductModeType.ProductList.findById());
						mData.add(productIndexEntity);
					}
				}
			} else if (mPage == 0) {
				loadNodata();
			}
			// Ten or more items mean more pages may follow. For example, 10 items move mPage from
			// 0 to 1 and keep load more on, while 7 items end it. The size counts goods skipped
			// above as well.
			if (data.size() >= 10) {
				mPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		} else if (mPage == 0) {
			loadNodata();
		} else {
			mAutoRefreshLayout.onLoadMoreFinish();
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 数据定义
	private TaobaoGoodsBean mTaobaoGoodsBean;// 要分享的商品
}
