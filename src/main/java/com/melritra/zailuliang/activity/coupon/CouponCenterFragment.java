/*
 * Shows the coupon center: a pull-to-refresh list that mixes platform packages, shop packages and
 * single coupons, and lets the user claim them. getData asks CouponRequestHelper for the center
 * data, and dispatchNetResponse receives the reply, clears mEntityList and hands the data to
 * displayData, which flattens it into typed rows with section headers and an ad row on top. Claim
 * clicks go through the login gate, store the claimed id in mCouponId and send a grant request. A
 * successful reply marks the matching row as claimed, refreshes that row, shows a short success
 * popup and posts a CouponEvent. onCouponEvent applies the same marking for claims made elsewhere,
 * and getShareObj builds share content from the last loaded data.
 */
package com.melritra.zailuliang.activity.coupon;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.coupon.CouponsCenterAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.coupon.CouponCenterListBean;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.data.coupon.ShopPackagesBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.enums.CouponCenterType;
import com.melritra.zailuliang.eventbus.CouponEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.CouponsPackageDialog;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券中心界面
 */
public class CouponCenterFragment extends BaseTitleBarFragment {

    private View mView;
    private Unbinder mBind;

    @BindView(R.id.autorefresh_layout)
	AutoRefreshLayout mAutorefreshLayout;
    private CouponsCenterAdapter mCenterAdapter;
    /**
     * Flat row list given to the adapter; each entry carries a mode type from CouponCenterType
     * and, for item rows, the bean it shows.
     */
    private List<ProductIndexEntity> mEntityList = new ArrayList<>();
	private PopupWindow noticePopupWindow;
	/**
	 * Runs the delayed dismissal of the success popup; its pending callbacks are cleared in
	 * onDestroy.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Last loaded center data, kept so getShareObj can build share content from it.
	 */
	private CouponCenterListBean mListBean;
	/**正在领取的优惠券id*/
	private String mCouponId;
	/**当前登录用户*/
	private LoginBean mLoginBean;

    public static CouponCenterFragment getInstance() {
        return new CouponCenterFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = setContentView(inflater, container, R.layout.coupon_center_fragment);
        // The returned Unbinder is kept so onDestroy can release the bound view.
        this.mBind = ButterKnife.bind(this, mView);
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case the view is inflated again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

	@Override
	public void initData() {
		super.initData();
		// The cached login is read before the first request so getData can pass the user id when
		// someone is signed in.
		mLoginBean = BaseApplication.getInstance().getLoginBean();
		mEntityList = new ArrayList<>();
		loading();
		getData();//加载网络数据
	}

	@Override
	protected void initWidget(View rootView) {
		super.initWidget(rootView);
		// Only pull-to-refresh is wired; onLoadMore does nothing, so each refresh reloads the
		// whole center.
		mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
		mCenterAdapter = new CouponsCenterAdapter(mContext, mEntityList);
		mAutorefreshLayout.setItemSpacing(0);
		mAutorefreshLayout.setAdapter(mCenterAdapter);
		mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {//刷新
				getData();
			}

			@Override
			public void onLoadMore() {

			}
		});
		initClick();
	}

	/**
	 * 初始化点击事件
	 */
	private void initClick() {
		// Each section's more link opens CouponListActivity with its own code.
		mCenterAdapter.setMoreClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//平台套餐
				CouponListActivity.launcher(mContext, 1001);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {//商家套餐
				CouponListActivity.launcher(mContext, 1002);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {//优惠专区
				CouponListActivity.launcher(mContext, 1003);
			}
		});
		// Only shop packages holding more than one coupon open the package dialog; other rows
		// ignore this click.
		mCenterAdapter.setItemClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getTag()!=null&&v.getTag() instanceof ShopPackagesBean) {
					final ShopPackagesBean tag = (ShopPackagesBean) v.getTag();
					if(tag.getNum()>1){
						// The dialog's receive callback stores the package id before the request
						// so the success reply can find the row to mark.
						new CouponsPackageDialog(mContext, tag.getCoupons(), tag.getShopname(), tag.getStatus(),
								new CouponsPackageDialog.Callback() {
									@Override
									public void receiveCallback() {//领取
										mCouponId = tag.getId();
										getCouponOutThread(tag.getCouponids(), tag.getId(), tag.getShopid());
									}
								}).show();
					}
				}
			}
		});
		// Three listeners, in order: platform package, shop package, coupon zone.
		mCenterAdapter.setReceiveClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//平台获取优惠券
				if(v.getTag()!=null&&v.getTag() instanceof PlatformPackagesBean){
					final PlatformPackagesBean bean = (PlatformPackagesBean) v.getTag();
					// Type 3 opens the receive details screen and type 4 the buy details screen,
					// each only after login; any other type does nothing.
					if(bean.getType()==3){
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
							@Override
							public void onLogin(LoginBean loginBean) {
								CouponDetailsReceiveActivity.launch(mContext,bean.getId());
							}
						});
					}else if(bean.getType()==4){
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
							@Override
							public void onLogin(LoginBean loginBean) {
								CouponDetailsBuyActivity.launch(mContext,bean.getId());
							}
						});
					}
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {//商家获取优惠券
				if(v.getTag()!=null&&v.getTag() instanceof ShopPackagesBean){
					ShopPackagesBean tag=(ShopPackagesBean) v.getTag();
					if(tag.getStatus()==1) {//已领取
						return;
					}
					// mCouponId must be set before the request, because the success branch of
					// dispatchNetResponse looks for the row with this id.
					mCouponId = tag.getId();
					getCouponOutThread(tag.getCouponids(),tag.getId(),tag.getShopid());
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {//优惠专区获取优惠券
				if(v.getTag()!=null&&v.getTag() instanceof CouponBean){
					CouponBean tag=(CouponBean) v.getTag();
					if(tag.getStatus()==1) {//已领取
						return;
					}
					mCouponId = tag.getId();
					getCouponThread(mCouponId);
				}
			}
		});
	}

	/**
	 * 平台和商家优惠券的获取
	 */
	private void getCouponOutThread(final String couponids, final String id, final String shopid) {
		// The request is sent only from the login callback, so a signed-out user logs in first and
		// the fresh LoginBean replaces the cached one.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean loginBean) {
				mLoginBean = loginBean;
				CouponRequestHelper.gantCouponList(CouponCenterFragment.this, mLoginBean.id, couponids, id, shopid);
			}
		});
	}

	/**
	 * 优惠专区优惠券的获取
	 */
	private void getCouponThread(final String couponid) {
		// Same login gate as getCouponOutThread, but the request carries a single coupon id and no
		// package or shop id.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean loginBean) {
				mLoginBean = loginBean;
				CouponRequestHelper.gantCouponList(CouponCenterFragment.this, mLoginBean.id, couponid + "");
			}
		});
	}

	/**
	 * 获取优惠券中心的所有数据
	 */
	public void getData() {
		// With no login the center is still fetched, with a null user id.
		if (mLoginBean != null) {
			CouponRequestHelper.getCouponCenter(this, mLoginBean.id);
		} else {
			CouponRequestHelper.getCouponCenter(this, null);
		}
	}

	@Override
	protected void dispatchNetResponse(String code, int requestCode,
	                                   String msg, Object data) {
		super.dispatchNetResponse(code, requestCode, msg, data);
		switch (requestCode) {
			case 4866://领取优惠券
				cancelProgressDialog();
				// Code "500" is the success path for this response.
				if ("500".equals(code)) {
					// Without a stored id there is nothing to mark, so no popup or event follows.
					if (mCouponId == null) {
						return;
					}
					// Index 0 means no match: after displayData a non-empty list always has the ad
					// row at index 0, so a matched item never sits there.
					int poisition = 0;
					// Scans for the first entry whose section type, bean class and id all match,
					// sets its status to 1 and leaves the loop through the label.
					from:
					for (int i = 0; i < mEntityList.size(); i++) {
						if (mEntityList.get(i).getModeType() == CouponCenterType.PackageArea.findById()) {//平台
							if(!(mEntityList.get(i).getDataObject() instanceof PlatformPackagesBean)){
								continue;
							}
							PlatformPackagesBean object = (PlatformPackagesBean) mEntityList.get(i).getDataObject();
							if(!object.getId().equals(mCouponId)){
								continue;
							}
							object.setStatus(1);
							poisition=i;
							break from;
						} else if (mEntityList.get(i).getModeType() == CouponCenterType.BusinessPackage.findById()) {//商家
							if(!(mEntityList.get(i).getDataObject() instanceof ShopPackagesBean)){
								continue;
							}
							ShopPackagesBean object = (ShopPackagesBean) mEntityList.get(i).getDataObject();
							if(!object.getId().equals(mCouponId)){
								continue;
							}
							object.setStatus(1);
							poisition=i;
							break from;
						} else if (mEntityList.get(i).getModeType() == CouponCenterType.CouponZone.findById()) {//优惠券专区
							if(!(mEntityList.get(i).getDataObject() instanceof CouponBean)){
								continue;
							}
							CouponBean object = (CouponBean) mEntityList.get(i).getDataObject();
							if(!object.getId().equals(mCouponId)){
								continue;
							}
							object.setStatus(1);
							poisition=i;
							break from;
						}
					}
					if(poisition!=0) {
						mAutorefreshLayout.notifyItemChanged(poisition);
					}
					// Clearing the id makes a later reply without a new click return early instead
					// of marking a row again.
					mCouponId=null;
					showSuccessPopWindow();
					// Posts the claim for other subscribers; this fragment also receives it in
					// onCouponEvent.
					EventBus.getDefault().post(new CouponEvent(1001));
				}else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity,
							TipStringUtils.noNetworkCheckNetwork());
				}else {
					Util.parseJsonMsg(mActivity, CouponTipStringUtils.getFailureTip(), msg);
				}
			break;
			case 71681://获取所有优惠券
				// The loading view and the refresh spinner end whatever the result.
				loadSuccess();
				mAutorefreshLayout.onRefreshComplete();
				if ("500".equalsIgnoreCase(code)) {
					// A success reply without a CouponCenterListBean is shown as the empty state.
					if (data == null || !(data instanceof CouponCenterListBean)) {
						loadNodata(TipStringUtils.getNoGetCouponTips(), null,
								null, R.drawable.loadnodata_coupon_icon);
						return;
					}
					// Clearing first makes a refresh replace the rows instead of appending to
					// them.
					mEntityList.clear();
					displayData((CouponCenterListBean) data);
				} else if ("-1".equalsIgnoreCase(code)) {
					ToastUtils.showShortToast(mActivity,
							TipStringUtils.noNetworkCheckNetwork());
					loadFailure();
				} else {
					// On other codes the data, if present, becomes the empty-state text; otherwise
					// the default tip is used.
					if (data != null) {
						loadNodata(data.toString(), null,
								null, R.drawable.loadnodata_coupon_icon);
						return;
					}
					loadNodata(TipStringUtils.getNoGetCouponTips(), null, null,
							R.drawable.loadnodata_coupon_icon);
				}
				break;
		}
	}


	/**
	 * 将获取到的数据填充到adapter中
	 */
	private void displayData(CouponCenterListBean mListBean) {
		// Stored even when null, so getShareObj then returns null.
		this.mListBean=mListBean;
		if (mListBean == null) {//获取数据异常
			loadNodata(TipStringUtils.getNoGetCouponTips(), null,
					null, R.drawable.loadnodata_coupon_icon);
			return;
		}
		// Each non-empty section adds a header entry, then one entry per bean, in the order
		// platform, shop, coupon zone; empty or null sections add nothing.
		if (mListBean.getpList() != null && !mListBean.getpList().isEmpty()) {//平台套餐
			ProductIndexEntity entity = new ProductIndexEntity();
			entity.setModeType(CouponCenterType.PackageAreaHeader.findById());
            mEntityList.add(entity);
			for (int i = 0; i < mListBean.getpList().size(); i++) {
				entity = new ProductIndexEntity();
				entity.setModeType(CouponCenterType.PackageArea.findById());
				entity.setDataObject(mListBean.getpList().get(i));
                mEntityList.add(entity);
			}
		}
		if (mListBean.getsList() != null && !mListBean.getsList().isEmpty()) {//商家套餐
			ProductIndexEntity entity  = new ProductIndexEntity();
			entity.setModeType(CouponCenterType.BusinessPackageHeader.findById());
            mEntityList.add(entity);
			for (int i = 0; i < mListBean.getsList().size(); i++) {
				entity = new ProductIndexEntity();
				entity.setModeType(CouponCenterType.BusinessPackage.findById());
				entity.setDataObject(mListBean.getsList().get(i));
                mEntityList.add(entity);
			}
		}
		if (mListBean.getcList() != null && !mListBean.getcList().isEmpty()) {//优惠券专区
			ProductIndexEntity entity = new ProductIndexEntity();
			entity.setModeType(CouponCenterType.CouponZoneHeader.findById());
            mEntityList.add(entity);
			for (int i = 0; i < mListBean.getcList().size(); i++) {
				entity = new ProductIndexEntity();
				entity.setModeType(CouponCenterType.CouponZone.findById());
				entity.setDataObject(mListBean.getcList().get(i));
                mEntityList.add(entity);
			}
		}
		if (mEntityList != null) {
			if (mEntityList.isEmpty()) {
				loadNodata(TipStringUtils.getNoGetCouponTips(), null,
						null, R.drawable.loadnodata_coupon_icon);
                mAutorefreshLayout.notifyDataSetChanged();
			} else {
				// The ad row goes at index 0 only when some section was added. Example: two
				// platform packages and one zone coupon give Ad, platform header, P1, P2, zone
				// header, C1, six entries.
				ProductIndexEntity entity = new ProductIndexEntity();
				entity.setModeType(CouponCenterType.Ad.findById());
                mEntityList.add(0, entity);
                mAutorefreshLayout.notifyDataSetChanged();
			}
		} else {
			loadNodata(TipStringUtils.getNoGetCouponTips(), null,
					null, R.drawable.loadnodata_coupon_icon);
            mAutorefreshLayout.notifyDataSetChanged();
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		loading();
		getData();
	}

	/**
	 * Runs on the main thread, so the row update touches the list and the adapter there.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCouponEvent(CouponEvent event) {
		if(event.getType()==1001){
			// Events without an id, or arriving before any rows are loaded, change nothing.
			if(mEntityList==null||mEntityList.isEmpty()||StringUtils.isNullWithTrim(event.getId())){
				return;
			}
			// Same search as the claim reply, but keyed on the event id; index 0 again means not
			// found.
			int poisition = 0;
			from:
			for (int i = 0; i < mEntityList.size(); i++) {
				if (mEntityList.get(i).getModeType() == CouponCenterType.PackageArea.findById()) {//平台
					if(!(mEntityList.get(i).getDataObject() instanceof PlatformPackagesBean)){
						continue;
					}
					PlatformPackagesBean object = (PlatformPackagesBean) mEntityList.get(i).getDataObject();
					if(!object.getId().equals(event.getId())){
						continue;
					}
					object.setStatus(1);
					poisition = i;
					break from;
				} else if (mEntityList.get(i).getModeType() == CouponCenterType.BusinessPackage.findById()) {//商家
					if(!(mEntityList.get(i).getDataObject() instanceof ShopPackagesBean)){
						continue;
					}
					ShopPackagesBean object = (ShopPackagesBean) mEntityList.get(i).getDataObject();
					if(!object.getId().equals(event.getId())){
						continue;
					}
					object.setStatus(1);
					poisition = i;
					break from;
				} else if (mEntityList.get(i).getModeType() == CouponCenterType.CouponZone.findById()) {//优惠券专区
					if(!(mEntityList.get(i).getDataObject() instanceof CouponBean)){
						continue;
					}
					CouponBean object = (CouponBean) mEntityList.get(i).getDataObject();
					if(!object.getId().equals(event.getId())){
						continue;
					}
					object.setStatus(1);
					poisition = i;
					break from;
				}
			}
			if(poisition!=0) {
				mAutorefreshLayout.notifyItemChanged(poisition);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the guarded register in inflaterView.
		EventBus.getDefault().unregister(this);
		if (noticePopupWindow != null && noticePopupWindow.isShowing()) {
			noticePopupWindow.dismiss();
		}
		noticePopupWindow=null;
		// Removing pending callbacks keeps the delayed dismiss from running after the fragment is
		// destroyed.
		mHandler.removeCallbacksAndMessages(null);
		// Releasing the Butter Knife binding sets mAutorefreshLayout to null.
		mBind.unbind();
		super.onDestroy();
	}

	/**领取成功弹框*/
	private void showSuccessPopWindow() {
		// Builds a new full-screen popup on each successful claim and keeps it in
		// noticePopupWindow so onDestroy can close it.
		View popupView = LayoutInflater.from((mContext)).inflate(R.layout.coupon_popwindow_success, null);
		noticePopupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		noticePopupWindow.setFocusable(true);
		noticePopupWindow.setOutsideTouchable(true);
		noticePopupWindow.update();
		// A background drawable is set so the popup can react to the outside touches enabled
		// above.
		noticePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		LinearLayout linearLayout = (LinearLayout) popupView.findViewById(R.id.coupon_popwindow_success_ly);
		DisplayMetrics metric = DensityUtils.getDisplayMetrics(mContext);
		// The box is four fifths of the screen width and its height four fifths of that: on a
		// 1080-pixel-wide screen, 864 by 691 pixels.
		int width = (int)(4*metric.widthPixels/5f);
		int hight= (int)(4*width/5f);
		linearLayout.getLayoutParams().width=width;
		linearLayout.getLayoutParams().height=hight;
		noticePopupWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
		// The popup closes itself after 1500 ms.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				noticePopupWindow.dismiss();
			}
		},1500);
	}

	/**显示更多分享栏*/
	public void showMoreItem(View v, int position) {
		// Position 1 opens the share list; any other value opens the top menu with an empty item
		// list, whose callback returns false for every item.
		if (position == 1) {
			ShareMenuListPopWindow shareMenuListPopWindow = new ShareMenuListPopWindow((BaseActivity) mActivity,
					null);
			shareMenuListPopWindow.setmShareObj(getShareObj());
			shareMenuListPopWindow.showPopupwindow(v);
		} else {
			ArrayList<OMenuItem> mOMenuList = new ArrayList<OMenuItem>();
			TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) getActivity(),
					mOMenuList, new MenuItemClickCallBack() {
				@Override
				public boolean onCallBack(OMenuItem item, int index) {
					return false;
				}
			});
			menuWindow.setmShareObj(getShareObj());
			menuWindow.showPopupwindow(v);
		}
	}

	/**
	 * 获得分享时的shareObj
	 */
	private ShareObj getShareObj() {
		// Returns null unless data is loaded and either the share URL or the description is
		// non-blank; title and image are copied even when blank.
		ShareObj mShareObj=null;
		if(mListBean!=null&&(!StringUtils.isNullWithTrim(mListBean.shareUrl)||
				!StringUtils.isNullWithTrim(mListBean.shareDesc))) {
			mShareObj = new ShareObj();
			mShareObj.setTitle(mListBean.shareTitle);
			mShareObj.setShareId("0");
			mShareObj.setContent(mListBean.shareDesc);
			mShareObj.setShareUrl(mListBean.shareUrl);
			mShareObj.setImgUrl(mListBean.shareImg);
			mShareObj.setShareType(29);
		}
		return mShareObj;
	}

}
