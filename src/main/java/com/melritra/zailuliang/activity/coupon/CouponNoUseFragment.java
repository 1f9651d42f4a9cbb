/*
 * Shows the user's coupons in a paged, pull-to-refresh list and acts on a tapped coupon. Launch
 * arguments read in onAttach set the mode: with the used_coupon flag set, tapping returns an
 * eligible coupon to the hosting activity as a result; otherwise tapping navigates by the coupon's
 * jump type. Loading starts from pullDown, which resets the page and calls getCouponThread;
 * replies arrive in dispatchNetResponse, which passes lists to setData to fill the shared
 * mCouponsList and advance mPage. The first load waits until the fragment is visible, and an
 * EventBus coupon event can trigger a reload.
 */
package com.melritra.zailuliang.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.FindMerchantActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationIndexActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayMainActivity;
import com.melritra.zailuliang.adapter.coupon.CouponsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponsBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.eventbus.CouponEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.data.CouponsUtils;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *优惠券未使用
 */
public class CouponNoUseFragment extends BaseTitleBarFragment {
	/**
	 * Built in initView over mCouponsList, so appending to that list and notifying the refresh
	 * layout updates the rows.
	 */
	private CouponsAdapter mCouponAdapter;
	/**
	 * 优惠券列表集合
	 */
	private List<CouponBean> mCouponsList;
	/**
	 * 显示和刷新控件
	 */
	private AutoRefreshLayout mAutoRefreshLayout;
	/*** 页数 */
	private int mPage;
	/**
	 * 登录信息
	 */
	private LoginBean mLoginBean;
	/**
	 * Set when the view is built while hidden, so the first load is deferred to
	 * setUserVisibleHint; cleared once that load starts.
	 */
	private boolean isLoadData;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only the first visible call after a hidden initView triggers loading, so the deferred
		// load runs at most once.
		if (isVisibleToUser){
			if (isLoadData){
				isLoadData = false;
				loading();
				pullDown();
			}
		}
	}

	@Override
	protected View inflaterView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		View view = setContentView(paramLayoutInflater, paramViewGroup, R.layout.csl_mine_coupon_listview);
		initView(view);
		// Registered here and unregistered in onDestroy, so onCouponEvent is delivered only
		// between view creation and destruction.
		EventBus.getDefault().register(this);
		return view;
	}

	/**
	 * Filled from the arguments in onAttach, which runs before inflaterView, so the adapter built
	 * in initView sees the final mode.
	 */
	private boolean useCoupon;
	/**
	 * Order total that itemJump compares against a coupon's minimum spend; stays 0.0 when the
	 * argument is blank or not a number.
	 */
	private double goodsAmount;
	private String shopId;
	private String typeId;
	//结算时使用商品金额
	public static final String GOODS_AMONUT = "goodsAmount";
	//是否是使用优惠券
	public static final String IS_USE_COUPON = "used_coupon";
	/**
	 * Argument keys; they must match the keys CouponMyUseActivity writes into the bundle.
	 */
	public static final String SHOP_COUPONS_ID = "shop_id_coupons";
	public static final String COUPONS_TYPE = "coupons_type";
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// getArguments must be non-null here, so the fragment has to be created with an arguments
		// bundle, as the activity does.
		String goodsAmountStr = getArguments().getString(GOODS_AMONUT);
		useCoupon = getArguments().getBoolean(IS_USE_COUPON, false);
		shopId = getArguments().getString(SHOP_COUPONS_ID);
		typeId = getArguments().getString(COUPONS_TYPE);
		
		// A blank or unparsable amount leaves goodsAmount at 0.0, so only coupons with no positive
		// minimum spend pass the check in itemJump.
		if (!StringUtils.isNullWithTrim(goodsAmountStr)){
			try{
				goodsAmount = Double.parseDouble(goodsAmountStr);
			}catch(Exception e){
				OLog.e(e.toString());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void  onCouponEvent(CouponEvent event){
		// Only event type 1001 is handled, and it reloads only when the list is empty or still on
		// its first page, so a user who has paged further keeps their place.
		if (event.getType() == 1001){
			if (mCouponsList == null || mCouponsList.isEmpty() || mPage == 0){
				loading();
				pullDown();
			}
		}
	}


	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}
	
	/**
	 * Every reply first stops the progress dialog and refresh spinner and marks loading
	 * successful; the branches below may then replace that with an empty or failure state.
	 */
	protected void dispatchNetResponse(String paramString1, int paramInt1,
			String paramString2, Object paramObject) {
		super.dispatchNetResponse(paramString1, paramInt1, paramString2,
				paramObject);
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (paramInt1) {
			default:
				break;
			// This reply carries a bare List, which is wrapped in a CouponsBean so setData handles
			// both reply forms alike.
			case 4865:
				// "500" is the success branch; "-1" shows the no-network tip and marks the current
				// page failed; any other code shows the server's message as the empty state on the
				// first page, or a load-more error on later pages.
				if ("500".equals(paramString1)) {
					if (paramObject != null && (paramObject instanceof List)) {
						List<CouponBean> list = (List<CouponBean>) paramObject;
						CouponsBean couponsBean = new CouponsBean();
						couponsBean.setList(list);
						setData(couponsBean);
					} else {
						// An empty payload on page 0 shows the empty state; on later pages it only
						// ends load-more.
						if(mPage==0){
							loadNodata(TipStringUtils.getNoUseCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
						}
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				}else if ("-1".equals(paramString1)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					loadFailure(mPage);
					mAutoRefreshLayout.onLoadMoreError();
				}else{
						if(mPage==0){
							if(paramObject!=null){
								loadNodata(paramObject.toString(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
							}else{
								loadNodata(TipStringUtils.getNoUseCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
							}
							
						}else{
							mAutoRefreshLayout.onLoadMoreError();
						}
					}
				break;
			// Handled like the case above, except the payload arrives already as a CouponsBean.
			case 4880:
				if ("500".equals(paramString1)) {
					if (paramObject != null && (paramObject instanceof CouponsBean)) {
						setData((CouponsBean) paramObject);
					} else {
						if(mPage==0){
							loadNodata(TipStringUtils.getNoUseCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
						}
						mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(paramString1)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					loadFailure(mPage);
					mAutoRefreshLayout.onLoadMoreError();
				} else {
					if(mPage==0){
						if(paramObject!=null){
							loadNodata(paramObject.toString(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
						}else{
							loadNodata(TipStringUtils.getNoUseCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
						}
							
					}else{
						mAutoRefreshLayout.onLoadMoreError();
					}
				}
				break;
			// Depends on mCouponBean, which only the -2 branch of itemJump sets; a JSON payload
			// with status 1 opens the product detail, while any other status or a JSON parse error
			// opens the shop detail instead.
			case 5685:
				if ("500".equals(paramString1)) {
					if (paramObject != null && (paramObject instanceof String)) {
						if (GsonUtil.isJson((String) paramObject)){
							try {
								JSONObject object = new JSONObject((String) paramObject);
								int dataResult = object.getInt("status");
								if (dataResult == 1){
									CouponsUtils.gotoProdDetail(mContext, mCouponBean);
								}else{
									CouponsUtils.gotoShopDetail(mContext, mCouponBean);
								}
								
							} catch (JSONException e) {
								OLog.e(e.toString());
								CouponsUtils.gotoShopDetail(mContext, mCouponBean);
							}
						}else{
							ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
						}
					} else {
						ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					}
				} else if ("-1".equals(paramString1)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				}
				break;
		}
	}

	private void initView(View paramView) {
		// The empty-state button opens the coupon center.
		setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack(){

			@Override
			public void onclick() {
				Intent intent = new Intent();
				intent.setClass(mContext, CouponCenterActivity.class);
				// 清除栈中位于领券中心之上的Activity
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});

		mAutoRefreshLayout = ((AutoRefreshLayout) paramView
				.findViewById(R.id.autorefresh_layout));

		mCouponsList = new ArrayList<CouponBean>();

		// The adapter receives useCoupon once here, so the mode cannot change after the view is
		// built.
		mCouponAdapter = new CouponsAdapter(mContext, mCouponsList, 3, useCoupon);
		mAutoRefreshLayout.setItemSpacing(5);
		mAutoRefreshLayout.setAdapter(mCouponAdapter);
		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			public void onRefresh() {
				pullDown();
			}

			// Load-more requests the next page using mPage as setData last advanced it, without
			// resetting it.
			public void onLoadMore() {
				getCouponThread();
			}
		});
		mCouponAdapter.setShowClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each row's view tag carries its CouponBean; toggling isExpand and notifying
				// redraws the row expanded or collapsed.
				CouponBean couponBean = (CouponBean) view.getTag();
				couponBean.isExpand = !couponBean.isExpand;
				mAutoRefreshLayout.notifyDataSetChanged();
			}
		});

		mCouponAdapter.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CouponBean couponBean = (CouponBean) view.getTag();
				if (couponBean != null){
					itemJump(couponBean);
				}
			}
		});
		// If the fragment is not visible yet, loading is postponed until setUserVisibleHint
		// reports visibility.
		if (getUserVisibleHint()){
			loading();
			pullDown();
			isLoadData = false;
		}else{
			isLoadData = true;
		}
	}

	private void getCouponThread() {
		// The login bean is read from preferences once and cached; with no stored login, the
		// request is sent with an empty user id.
		if (mLoginBean == null) {
			mLoginBean = (LoginBean) mUserPreference
					.getObject("APP_USER_KEY");
		}
		String userId = "";
		if (mLoginBean != null) {
			userId = mLoginBean.id;
		}

		// Selection mode and browse mode call different request helpers; they take the page as an
		// int and as a string respectively.
		if (useCoupon){
			CouponRequestHelper.getCouponList(this, mPage, "3", userId, typeId, shopId);
		}else{
			CouponRequestHelper.getCoupons(this, userId, "3", typeId, mPage+"", shopId);
		}
	}

	/**
	 * Resets to the first page so setData clears the list before adding the reply.
	 */
	private void pullDown() {
		mPage = 0;
		getCouponThread();
	}

	
	/**
	 * The page size threshold is 10: a full page advances mPage and allows more loading, while a
	 * shorter page stops load-more. For example, page 0 returning 10 coupons sets mPage to 1,
	 * while 7 coupons keeps mPage at 0 and finishes.
	 */
	private void setData(CouponsBean paramCouponsBean) {
		if (mPage == 0)
			mCouponsList.clear();

		List<CouponBean> couponBeanList = paramCouponsBean.getList();
		if (couponBeanList != null) {
			if (couponBeanList.size() > 0) {
				mCouponsList.addAll(couponBeanList);
			} else if (mPage == 0) {
				loadNodata(TipStringUtils.getNoUseCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
			}

			if (couponBeanList.size() >= 10) {
				mPage = (1 + mPage);
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}

		} else if (mPage == 0) {
			loadNodata(TipStringUtils.getNoUseCouponTips(), null, "去领券中心看看", R.drawable.loadnodata_coupon_icon);
		}
		mAutoRefreshLayout.notifyDataSetChanged();

	}

	/**
	 * Coupon waiting for the product-flag reply; the 5685 branch of dispatchNetResponse uses it to
	 * choose the detail screen.
	 */
	private CouponBean mCouponBean;

	private void itemJump(CouponBean couponBean){
		if (couponBean == null) return;
		// In selection mode, the coupon's start date and minimum spend are checked before it is
		// returned, and the jump-type switch below is skipped.
		if (useCoupon){

			double required = 0.0;
			String requiredStr = couponBean.getRequired_money();
			// A blank or unparsable minimum spend counts as 0.0, so such a coupon is accepted for
			// any non-negative goodsAmount.
			if (!StringUtils.isNullWithTrim(requiredStr)){
				try{
					required = Double.parseDouble(requiredStr);
				}catch(Exception e){
					OLog.e(e.toString());
				}
			}

			// A negative comparison of today against the coupon's start time means the coupon
			// cannot be used yet.
			if (DateUtils.compareDate(DateUtils.getCurDate(), couponBean.getFrom_time()) < 0){
				ToastUtils.showShortToast(mActivity, CouponTipStringUtils.getInvalidTip());
				return;
			}

			// For example, required 20 with goodsAmount 15 fails and the toast shows "20.0"; with
			// goodsAmount 25 the coupon goes back under extra "coupon" with result code 257, and
			// the activity closes.
			if(required<=goodsAmount){
				Intent data = new Intent();
				data.putExtra("coupon", couponBean);
				mActivity.setResult(257, data);
				mActivity.finish();
			}else {
				String tip = getString(R.string.coupon_item_description3);
				tip = ResourceFormat.formatStrResource(tip, String.valueOf(required));
				ToastUtils.showShortToast(mActivity, tip);
			}
			return;
		}
		// Browse mode dispatches on jump type; the -2 case defers navigation until the
		// product-flag reply arrives, and unknown types do nothing.
		int jumpType = couponBean.getJumpType();
		switch (jumpType){
			case -3:
				CouponsUtils.gotoShopList(mContext, couponBean);
				break;
			case -2:
				mCouponBean = couponBean;
				TakeAwayRequestHelper.getOutProdFlag(this, couponBean.getProId()+"");
				break;
			case -1:
				CouponsUtils.gotoShopDetail(mContext, couponBean);
				break;
			case 1:
				TakeAwayMainActivity.launcherSingleTask(mContext);
				break;
			case 2:
				FindMerchantActivity.launcher(mContext);
				break;
			case 3:
				IntentUtils.showActivity(mContext, OptimizationIndexActivity.class);
				break;
			case 4:
				CouponsUtils.toastBottomDialog(mContext, false, true, true).show();
				break;
			case 5:
				CouponsUtils.toastBottomDialog(mContext, true, true, true).show();
				break;
			case 6:
				CouponsUtils.toastBottomDialog(mContext, true, true, false).show();
				break;
			case 7:
				CouponsUtils.toastBottomDialog(mContext, true, false, true).show();
				break;
			case 8:
				CouponsUtils.gotoRunErrands(mContext);
				break;
			case 0:
				CouponUseStoreActivity.launcher(mContext, couponBean.getId());
				break;
			default:
				break;
		}
	}

}
