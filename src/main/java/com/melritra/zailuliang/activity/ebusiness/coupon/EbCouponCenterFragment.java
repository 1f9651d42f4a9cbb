/*
 * Shows the coupon center as a paged list inside an AutoRefreshLayout. The first load waits until
 * the fragment is visible to the user. pullDown and load-more send the user id (empty when logged
 * out), a JSON array of shop ids and a paging cursor through EbCouponHelper. Replies arrive in
 * dispatchNetResponse, and setData merges each page into mList, which is shared with
 * EbCouponCenterAdapter. Claiming a coupon goes through a login prompt. The share popups are built
 * from the share fields of the last response.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.adapter.ebusiness.coupon.EbCouponCenterAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponCenterBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponCenterDetailBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.EbCouponHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 领券中心
 */
public class EbCouponCenterFragment extends BaseTitleBarFragment {

	/**
	 * Set by the binding during ButterKnife.bind in initWidget. It must be bound before initView
	 * sets its adapter, and before any reply, since dispatchNetResponse calls it without a null
	 * check.
	 */
	public AutoRefreshLayout mAutoRefreshLayout;

	private EbCouponCenterAdapter mAdapter;

	/**
	 * The same list instance is given to the adapter, so setData's changes show only after
	 * notifyDataSetChanged on the refresh layout.
	 */
	private List<EbCouponCenterDetailBean> mList = new ArrayList<EbCouponCenterDetailBean>();

	/**
	 * Set when getData runs while the fragment is hidden; setUserVisibleHint then runs that
	 * deferred load once and clears it.
	 */
	private boolean isLoadData = false;

	/**
	 * Cursor values copied from each response and sent back with the next load-more request.
	 * pullDown resets them to -1 and 0 so a refresh starts over.
	 */
	private int mEndPage = -1;

	private int mEndLimit = 0;
	/**
	 * Advanced only after a page of ten or more coupons; a value of 0 also makes empty results
	 * show the no-data view instead of the load-more footer.
	 */
	private int mCurrentPage = 0;

	/**
	 * Kept only so getShareObj can build share content from the latest response.
	 */
	private EbCouponCenterBean mEbCouponCenterBean;

	public static EbCouponCenterFragment getInstance() {
		return new EbCouponCenterFragment();
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		ButterKnife.bind(this, parentView);
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		// A retry after a failed load restarts from the first page.
		pullDown();
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Clearing the flag means later visibility changes do not reload.
		if (isVisibleToUser && isLoadData) {
			loading();
			pullDown();
			isLoadData = false;
		}
	}

	@Override
	protected void dispatchNetResponse(String state, int id, String msg, Object obj) {
		// Every reply, whatever its id, first closes the dialog, the refresh spinner and the
		// loading state.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (id) {
		case 1151045:
			// State "500" carries the EbCouponCenterBean; with a null object, page 0 shows the
			// empty view, and any page stops load-more.
			if ("500".equals(state)) {
				if (obj != null) {
					setData((EbCouponCenterBean) obj);
				} else {
					if (mCurrentPage == 0) {
						loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
					}
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			} else if ("-1".equals(state)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				// The failure view is told which page failed.
				loadFailure(mCurrentPage);
				mAutoRefreshLayout.onLoadMoreError();
			} else {
				if (mCurrentPage == 0) {
					if (obj != null) {
						loadNodata(obj.toString(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
					} else {
						loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
					}
				} else {
					mAutoRefreshLayout.onLoadMoreError();
				}
			}
			break;
		case 1151046:
			if (state.equals("500")) {
				// For this id, state "500" refreshes the adapter through its static updateUI and
				// hands msg with a tip text to Util.parseJsonMsg.
				EbCouponCenterAdapter.updateUI();
				Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
			} else if ("-1".equals(state)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the bean and its cursor, then replaces mList on page 0 or appends to it on later
	 * pages.
	 */
	private void setData(EbCouponCenterBean mEbCouponCenterBean) {
		if (mEbCouponCenterBean == null) {
			return;
		}
		this.mEbCouponCenterBean = mEbCouponCenterBean;
		mEndPage = mEbCouponCenterBean.getEnd_page();
		mEndLimit = mEbCouponCenterBean.getEnd_limit();

		List<EbCouponCenterDetailBean> couponlist = mEbCouponCenterBean.getCouponlist();
		if (mCurrentPage == 0) {
			// An empty first page shows the no-data view and returns before mList is cleared.
			if (couponlist == null || couponlist.size() <= 0) {
				loadNodata(TipStringUtils.getUsedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
				return;
			} else {
				mList.clear();
				// A null entry is placed first, so position 0 of the adapter holds no coupon.
				mList.add(null);
			}
		}
		if (couponlist == null) {
			couponlist = new ArrayList<EbCouponCenterDetailBean>();
		}
		mList.addAll(couponlist);
		// Example: page 0 with 10 coupons leaves mList at 11 entries (null plus 10), moves
		// mCurrentPage to 1 and keeps load-more on. A following page of 4 gives 15 entries and
		// ends load-more.
		if (couponlist.size() >= 10) {
			mCurrentPage++;
			mAutoRefreshLayout.onLoadMoreSuccesse();
		} else {
			mAutoRefreshLayout.onLoadMoreFinish();
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}

	private void initView() {
		mAdapter = new EbCouponCenterAdapter(mActivity, mList);
		mAdapter.setmOnGetCouponInterface(new EbCouponCenterAdapter.OnGetCouponInterface() {
			@Override
			public void getCoupon(final EbCouponCenterDetailBean bean) {
				if (bean == null)
					return;
				// navigateNeedLogin runs the callback with the logged-in user. The progress dialog
				// opened there is closed by dispatchNetResponse.
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean loginBean) {
						showProgressDialog();
						EbCouponHelper.getEcommerceGetShopCoupon(EbCouponCenterFragment.this, loginBean.id, bean.getShopid(), bean.getId());
					}
				});
			}

			@Override
			public void toUseCoupon(EbCouponCenterDetailBean bean) {
				// Opens EbussinessCommonFragmentActivity with 1001 and the coupon's shop id as
				// text.
				EbussinessCommonFragmentActivity.launcher(mContext, 1001, bean.getShopid() + "");
			}
		});

		mAutoRefreshLayout.setAdapter(mAdapter);
		mAutoRefreshLayout.setOnRefreshListen(new OnAutoRefreshLayoutImpl());
		// Called last, so the adapter and the refresh listener are set before any reply can
		// arrive.
		getData();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		if (getUserVisibleHint()) {
			loading();
			pullDown();
			isLoadData = false;
		} else {
			isLoadData = true;
		}
	}

	/**
	 * 初始化数据
	 */
	private void pullDown() {
		mCurrentPage = 0;
		mEndPage = -1;
		mEndLimit = 0;
		getCouponThread();
	}

	private void getCouponThread() {
		LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
		// Without a login an empty id is sent, and the request still goes out.
		String quid = mLoginBean != null ? mLoginBean.id : "";

		// The shop ids for this user travel as a JSON array; a null list sends an empty array.
		ArrayList<String> mEbShopIdList = EbCouponUtils.getmEbShopIdList(quid);
		JSONArray jsonArray = new JSONArray();
		if (mEbShopIdList != null) {
			for (String shopid : mEbShopIdList) {
				jsonArray.put(shopid);
			}
		}
		EbCouponHelper.getEcommerceCouponCenter(this, quid, jsonArray, mCurrentPage, mEndPage, mEndLimit);
	}

	/**
	 * Asks for a login first, then sends the delete request with the user's id.
	 */
	private void delCouponThread(final String couponId) {
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean bean) {
				CouponRequestHelper.delCouponList(EbCouponCenterFragment.this, bean.id, couponId);
			}
		});
	}

	/**
	 * 点击显示更多...
	 */
	public void showMoreItem(View view, int type) {
		// Type 1 shows the share popup. Any other value shows TopNavMenuWindow with an empty item
		// list and a callback that returns false. Both get getShareObj's result, which may be
		// null.
		if (type == 1) {
			// 分享
			ShareMenuListPopWindow mTopPopupwindow = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
			ShareObj mShareObj = getShareObj();
			mTopPopupwindow.setmShareObj(mShareObj);
			mTopPopupwindow.showPopupwindow(view);
		} else {
			ArrayList<OMenuItem> mList = new ArrayList<OMenuItem>();
			TopNavMenuWindow mTopPopupwindow = new TopNavMenuWindow((BaseActivity) getActivity(), mList, new MenuItemClickCallBack() {
				@Override
				public boolean onCallBack(OMenuItem mOMenuItem, int position) {
					return false;
				}
			});
			ShareObj mShareObj = getShareObj();
			mTopPopupwindow.setmShareObj(mShareObj);
			mTopPopupwindow.showPopupwindow(view);
		}
	}

	private ShareObj getShareObj() {
		ShareObj shareObj = null;
		// Built only after a response has arrived and its share URL or description is non-blank;
		// otherwise null is returned. The share id "0" and type 29 are fixed.
		if (mEbCouponCenterBean != null && (!StringUtils.isNullWithTrim(mEbCouponCenterBean.shareUrl) || !StringUtils.isNullWithTrim(mEbCouponCenterBean.shareDesc))) {
			shareObj = new ShareObj();
			shareObj.setTitle(mEbCouponCenterBean.shareTitle);
			shareObj.setShareId("0");
			shareObj.setContent(mEbCouponCenterBean.shareDesc);
			shareObj.setShareUrl(mEbCouponCenterBean.shareUrl);
			shareObj.setImgUrl(mEbCouponCenterBean.shareImg);
			shareObj.setShareType(29);
		}
		return shareObj;
	}

	/**
	 * 刷新与加载更多监听
	 */
	private final class OnAutoRefreshLayoutImpl implements AutoRefreshLayout.RefreshListen {
		@Override
		public void onRefresh() {
			// A pull resets the cursor to page 0.
			pullDown();
		}

		@Override
		public void onLoadMore() {
			// Load-more reuses the cursor that setData last advanced.
			getCouponThread();
		}
	}
}
