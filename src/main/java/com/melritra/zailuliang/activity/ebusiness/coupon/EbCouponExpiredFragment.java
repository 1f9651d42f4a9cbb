/*
 * Shows the user's expired coupons as a paged list in an AutoRefreshLayout. The first load waits
 * until the fragment is visible. Only logged-in users get a request through EbCouponHelper, with
 * the type 2 and the current page. Replies come through dispatchNetResponse into setData, which
 * fills mList, shared with EbussinessMineCouponAdapter. Tapping the no-data view opens
 * CouponCenterActivity.
 */
package com.melritra.zailuliang.activity.ebusiness.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.coupon.CouponCenterActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.adapter.ebusiness.coupon.EbussinessMineCouponAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.EbCouponHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券-已过期
 */
public class EbCouponExpiredFragment extends BaseTitleBarFragment {

	public AutoRefreshLayout mAutoRefreshLayout;

	private EbussinessMineCouponAdapter mAdapter;

	/**
	 * Shared with the adapter. On page 0 its first entry is a placeholder bean with view type -1.
	 */
	private List<EbCouponBean> mList = new ArrayList<EbCouponBean>();

	/**
	 * Set when the first load is deferred because the fragment is hidden.
	 */
	private boolean isLoadData = false;

	/**
	 * Advanced only after a page of ten or more real coupons.
	 */
	private int mCurrentPage = 0;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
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
		pullDown();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs the deferred load once and clears the flag.
		if (isVisibleToUser && isLoadData) {
			loading();
			pullDown();
			isLoadData = false;
		}
	}

	@Override
	protected void dispatchNetResponse(String state, int id, String msg, Object obj) {
		// Every reply first closes the dialog, the refresh spinner and the loading state.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (id) {
		case 1151044:
			// State "500" carries a List of EbCouponBean; a null object on page 0 shows the empty
			// view.
			if ("500".equals(state)) {
				if (obj != null) {
					setData((List<EbCouponBean>) obj);
				} else {
					if (mCurrentPage == 0) {
						loadNodata(TipStringUtils.getExpriedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
					}
				}
			} else if ("-1".equals(state)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				loadFailure(mCurrentPage);
				mAutoRefreshLayout.onLoadMoreError();
			} else {
				// On page 0 the object's text, when present, becomes the empty-view message; later
				// pages only flag the load-more footer.
				if (mCurrentPage == 0) {
					if (obj != null) {
						loadNodata(obj.toString(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
					} else {
						loadNodata(TipStringUtils.getExpriedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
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

	private void setData(List<EbCouponBean> list) {
		// A non-empty page replaces mList on page 0 or is appended on later pages. An empty page
		// shows no-data on page 0 and otherwise stops load-more.
		if (list != null && list.size() > 0) {
			if (mCurrentPage == 0) {
				EbCouponBean bean = new EbCouponBean();
				bean.setViewType(-1);
				// The placeholder goes into the incoming list itself, so addAll copies it into
				// mList ahead of the coupons.
				list.add(0, bean);
				mList.clear();
			}
			mList.addAll(list);
			// On page 0 the placeholder is not counted. Example: 10 coupons plus the placeholder
			// gives 11 - 1 = 10, so mCurrentPage becomes 1; 9 coupons gives 9 and ends load-more.
			if (list.size() - (mCurrentPage == 0 ? 1 : 0) >= 10) {
				mCurrentPage++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
			mAutoRefreshLayout.notifyDataSetChanged();
		} else {
			if (mCurrentPage == 0) {
				loadNodata(TipStringUtils.getExpriedCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		}
	}

	private void initView() {
		// A tap on the empty view goes to OnLoadDataViewClickListenerImpl.
		setOnLoadNodataClickCallBack(new OnLoadDataViewClickListenerImpl());

		// The 2 matches the value getCouponThread sends with each request.
		mAdapter = new EbussinessMineCouponAdapter(mActivity, mList,2);
		mAdapter.setmOnGetCouponInterface(new EbussinessMineCouponAdapter.OnGetCouponInterface() {
			@Override
			public void toUseCoupon(EbCouponBean bean) {
				if (bean == null)
					return;
				EbussinessCommonFragmentActivity.launcher(mContext, 1001, bean.getShopid() + "");
			}
		});

		mAutoRefreshLayout.setAdapter(mAdapter);
		mAutoRefreshLayout.setOnRefreshListen(new OnAutoRefreshLayoutImpl());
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

	private void pullDown() {
		mCurrentPage = 0;
		getCouponThread();
	}

	private void getCouponThread() {
		LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
		// Without a stored login no request is sent, so no reply arrives.
		if (mLoginBean == null) {
			return;
		}
		EbCouponHelper.getEcommercemyCoupon(this, mLoginBean.id, 2, mCurrentPage);
	}

	/**
	 * Asks for a login first, then sends the delete request with the user's id.
	 */
	private void delCouponThread(final String couponId) {
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean bean) {
				CouponRequestHelper.delCouponList(EbCouponExpiredFragment.this, bean.id, couponId);
			}
		});
	}

	private final class OnLoadDataViewClickListenerImpl implements LoadDataView.NoDataClickCallBack {
		@Override
		public void onclick() {
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing CouponCenterActivity by closing
			// activities above it. NEW_TASK is added because the start goes through mContext. TYPE
			// is set to 3.
			Intent intent = new Intent();
			intent.setClass(mContext, CouponCenterActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(CouponCenterActivity.TYPE, 3);
			mContext.startActivity(intent);
		}
	}

	/**
	 * 刷新与加载更多监听
	 */
	private final class OnAutoRefreshLayoutImpl implements AutoRefreshLayout.RefreshListen {
		@Override
		public void onRefresh() {
			// A pull resets to page 0.
			pullDown();
		}

		@Override
		public void onLoadMore() {
			// Load-more requests mCurrentPage, which setData advanced.
			getCouponThread();
		}
	}

}
