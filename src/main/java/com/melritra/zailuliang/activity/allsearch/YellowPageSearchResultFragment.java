/*
 * Shows yellow-page entries that match a search keyword in a paged, pull-to-refresh list. It
 * follows the same deferred-load pattern: isLoadData holds a request until the fragment is visible
 * and mAutoRefreshLayout exists. pullDown and getData send the search, and dispatchNetResponse
 * passes the reply to setData. Paging state is only mPage, which pullDown resets and setData
 * advances. The call button on each row opens a one-number or a two-number phone dialog.
 */
package com.melritra.zailuliang.activity.allsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.yellowpage.YellowPageListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchYellowPageBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.SearchRequestHelper;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;
import com.melritra.zailuliang.view.dialog.YellowPageCallTwoPhoneDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部搜索-黄页结果
 */
public class YellowPageSearchResultFragment extends BaseTitleBarFragment {

	// 布局
	private View mView;
	private View headerView;

	// 数据
	private YellowPageListAdapter pageListAdapter;
	/**
	 * The adapter is given this same list instance, so setData changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<YellowPageBean540> mYellowPageDataList;
	private AutoRefreshLayout mAutoRefreshLayout;

	private String mUserid;
	private String keyword;
	/**
	 * Page index sent with each request; 0 means a first load or a refresh.
	 */
	private int mPage;

	private double lbsLongitude;
	private double lbsLatitude;
	/**
	 * True while a load is waiting for the fragment to become visible.
	 */
	private boolean isLoadData = false;

	/**
	 * The keyword goes into the arguments Bundle and is read back in initData when the view is
	 * inflated.
	 */
	public static YellowPageSearchResultFragment getInstance(String keyword) {
		YellowPageSearchResultFragment fragment = new YellowPageSearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A load that was held back while hidden runs once, only after the layout exists.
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
		// initData runs first because initView may start a request straight away, and that request
		// uses the keyword, user id and coordinates.
		mView = setContentView(inflater, container,
				R.layout.csl_mine_coupon_listview);
		initData();
		initView();
		return mView;
	}

	@Override
	public void initData() {
		// Coordinates are read once here and are 0.0 when there is no last location; the adapter
		// and every request use these values.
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

	private void initView() {
		setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {

			@Override
			public void onclick() {
				loading();
				pullDown();
			}
		});
		initSearchList();
		if (getUserVisibleHint()) {
			loading();
			pullDown();
			isLoadData = false;
		} else {
			isLoadData = true;
		}
	}

	// 初始化搜索列表
	private void initSearchList() {
		mAutoRefreshLayout = (AutoRefreshLayout) mView
				.findViewById(R.id.autorefresh_layout);
		mYellowPageDataList = new ArrayList<YellowPageBean540>();
		pageListAdapter = new YellowPageListAdapter(mContext,
				mYellowPageDataList);
		pageListAdapter.setLocation(lbsLongitude, lbsLatitude);
		// Turns on both pull-to-refresh and load more.
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setItemSpacing(1);
		// The header is built before the adapter is set and is attached later, only when a
		// first-page reply has datatype "2".
		createheaderView();
		mAutoRefreshLayout.setAdapter(pageListAdapter);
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

		pageListAdapter.setOnCallListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The clicked view's tag has to be a YellowPageBean540.
				YellowPageBean540 bean = (YellowPageBean540) v.getTag();
				// The single-number dialog opens when either telephone field is blank; the
				// two-number dialog needs both.
				if (StringUtils.isNullWithTrim(bean.getTelephone())
						|| StringUtils.isNullWithTrim(bean.getTelephone1())) {
					YellowPageCallPhoneDialog dialog = new YellowPageCallPhoneDialog(
							(BaseActivity) mActivity, bean);
					dialog.show();
				} else {
					YellowPageCallTwoPhoneDialog dialog = new YellowPageCallTwoPhoneDialog(
							(BaseActivity) mActivity, bean);
					dialog.show();
				}
			}
		});
	}

	// 获取黄页列表
	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	/**
	 * A new keyword always marks a reload; it runs now only if the fragment is visible and its
	 * layout is built.
	 */
	public void setKeyword(String s) {
		keyword = s;
		isLoadData = true;
		if (getUserVisibleHint()) {
			if (mAutoRefreshLayout != null) {
				loading();
				pullDown();
				isLoadData = false;
			}
		}
	}

	/**
	 * Only mPage is reset here; the keyword and coordinates are kept.
	 */
	private void pullDown() {
		mPage = 0;
		getData();
	}

	private void getData() {
		searchByKeyword(mUserid, keyword, mPage, "" + lbsLatitude, ""
				+ lbsLongitude);
	}

	/**
	 * 根据关键字搜索黄页
	 * 
	 * @param userId
	 * @param keyword
	 * @param page
	 * @param lon
	 * @param lat
	 */
	private void searchByKeyword(String userId, String keyword, int page,
			String lat, String lon) {
		SearchRequestHelper.searchAllYellowPageList(this, userId, keyword,
				page, lat, lon);
	}

	private View createheaderView() {
		headerView = LayoutInflater.from(mContext).inflate(
				R.layout.all_search_noresult_header, null, false);
		return headerView;
	}

	@Override
	protected void dispatchNetResponse(String method, int requestCode,
			String description, Object object) {
		// Each response first closes the progress dialog, ends the refresh and clears the loading
		// state.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (requestCode) {
		case 69632:
			if ("500".equals(method)) {
				if (object != null && object instanceof AllSearchYellowPageBean) {
					AllSearchYellowPageBean bean = (AllSearchYellowPageBean) object;
					// The keyword and header are set only on page 0, so later pages keep them.
					if (mPage == 0) {// 第一次加载时设置关键字和头部
						pageListAdapter.setKeyword(keyword);
						if ("2".equals(bean.getDatatype())) {
							mAutoRefreshLayout.setHeaderView(headerView);
						} else {
							mAutoRefreshLayout.setHeaderView(null);
						}
					}
					setData(bean.getList());
				} else {
					// A success reply with no bean shows the empty state on page 0, and load more
					// is marked finished in every case.
					if (mPage == 0) {
						loadNodata();
					}
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			} else if ("-1".equals(method)) {// 网络问题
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
		default:
			break;
		}
	}

	/**
	 * 设置列表数据;
	 * 
	 * @param data
	 * **/
	private void setData(List<YellowPageBean540> data) {
		// Page 0 replaces the list; later pages add to the end of it.
		if (mPage == 0) {
			mYellowPageDataList.clear();
		}
		if (data != null) {
			if (data.size() > 0) {
				// Entries are added as they arrive, with no filtering.
				mYellowPageDataList.addAll(data);
			} else if (mPage == 0) {
				loadNodata();
			}
			// Ten or more entries mean more pages may follow. For example, 10 move mPage from 0 to
			// 1 and keep load more on, while 4 end it.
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
}
