/*
 * Shows the user's collected yellow-page shops in a paged list with pull-to-refresh, and lets the
 * user call a shop, open its detail page or remove it from the collection. initView connects the
 * adapter to mDataList and gives it the last known location. It then starts the first load once
 * the view is built and the fragment is visible. Requests go through MineRemoteRequestHelper with
 * the stored user id, or "0" when there is none. Each reply arrives in dispatchNetResponse, which
 * sends list pages to setData and removes the confirmed deleteBean after a successful delete.
 */
package com.melritra.zailuliang.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MineCollectActivity;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.adapter.YellowPageAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.listener.CollectDoingFace;
import com.melritra.zailuliang.listener.CollectDoingWatched;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @describe 收藏黄页
 */
public class CollectYellowPageFragment extends BaseTitleBarFragment implements CollectDoingFace {
	private AutoRefreshLayout mAutoRefreshLayout;
	private List<YellowPageBean540> mDataList;
	private YellowPageAdapter adapter;
	/**
	 * Collection type sent with both the list request and the delete request.
	 */
	private int type = 2;
	private LoginBean mLoginBean;
	/**
	 * 标记当前删除的位置
	 */
	private int mCurrentDeletePos = -1;
	private YellowPageBean540  deleteBean;
	private Dialog mComfirmDialog;
	/**
	 * Zero-based page to request next; pullDown resets it, and setData advances it only after a
	 * page of at least 10 items.
	 */
	private int page = 0;
	/**
	 * These flags gate the first load: inInit turns true at the end of initView, isLoading turns
	 * true once setData receives a page, and isVisibleToUser keeps a hint that came before the
	 * view existed.
	 */
	private boolean inInit;
	private boolean isLoading;
	private boolean isVisibleToUser;
	CollectDoingWatched watched = CollectDoingWatched.getInstance();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// If the view is not built yet, only the flag is stored and initView acts on it.
		this.isVisibleToUser = isVisibleToUser;
		if (isVisibleToUser && inInit && !isLoading) {
			initLoading();
		}
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = setContentView(inflater, container, R.layout.csl_mine_collect_list);
		initView(layout);
		return layout;
	}

	private void initView(View view) {
		// mLoginBean is read only here, so a login made later is not seen until the view is
		// rebuilt.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mDataList = new ArrayList<>();
		// Registers this fragment, as a CollectDoingFace, with the shared CollectDoingWatched
		// instance.
		watched.registerCollectWatched(this);
		mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);
		adapter = new YellowPageAdapter(mContext, mDataList);
		LocationEntity locationEntity=LBSUtils.getLastLocation();
		// When no location is known, the adapter gets 0.00 for both longitude and latitude.
		adapter.setLocation(locationEntity==null?0.00:locationEntity.getLng(), locationEntity==null?0.00:locationEntity.getLat());
		mAutoRefreshLayout.setItemSpacing(1);
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		mAutoRefreshLayout.setAdapter(adapter);

		mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getDataListThread();
			}
		});
		// The host activity must be a MineCollectActivity; the adapter starts in that activity's
		// open state.
		if(((MineCollectActivity)getActivity()).getIsOpen()){
			adapter.setIsOpen(true);
		}else{
			adapter.setIsOpen(false);
		}
		adapter.setOnCallListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				YellowPageBean540 bean = (YellowPageBean540) v.getTag();
				// The call button's tag is the shop bean; the dialog opens only when the bean
				// exists and its telephone is not blank after trimming.
				if (bean != null&&!StringUtils.isNullWithTrim(bean.getTelephone())) {
					new YellowPageCallPhoneDialog((BaseActivity) getActivity(), bean).show();
				}
			}
		});
		adapter.setOnDeleteListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Kept in a field so the reply handler can remove this same bean once the server
				// confirms the delete.
				deleteBean = (YellowPageBean540) v.getTag();
				if (deleteBean != null) {
					mComfirmDialog = DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {

						@Override
						public void onCallBack() {
							// The request is sent with the shop id only after the user confirms;
							// the list changes only when the reply arrives.
							deteteDataInfoThread(deleteBean.getShopid() + "", mCurrentDeletePos);
							mComfirmDialog.dismiss();
						}
					});
				}
			}
		});
		adapter.setOnItemClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Row tags here are Integer positions into mDataList, while the call and delete
				// buttons carry beans as tags; the detail page gets the shop id as the string
				// extra "shop_id".
				if (v.getTag() != null && v.getTag() instanceof Integer) {
					int position = (Integer) v.getTag();
					Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
					intent.putExtra("shop_id", mDataList.get(position).getShopid() + "");
					mActivity.startActivity(intent);
				}
			}
		});
		isLoading = false;
		inInit = true;
		// Covers the case where the visibility hint came before the view was built.
		if ((getUserVisibleHint() || isVisibleToUser) && !isLoading) {
			initLoading();
		}
	}

	private void initLoading() {
		// loading() runs only on this first load, not on refresh or load-more.
		loading();
		pullDown();
	}

	/**
	 * 下拉刷新
	 */
	private void pullDown() {
		page = 0;
		getDataListThread();
	}

	/**
	 * 获取数据
	 */
	private void getDataListThread() {
		String userid = "0";
		// No login screen is opened here: with no stored user, or an empty id, the request is sent
		// with user id "0".
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			userid = mLoginBean.id;
		}
		MineRemoteRequestHelper.getCollectList(this, type, page, userid, YellowPageBean540.class);
	}

	/**
	 * 删除数据
	 */
	private void deteteDataInfoThread(String tag, int pos) {
		String userid = "0";
		// Uses the same fallback to "0" as the list request.
		if (mLoginBean != null && !StringUtils.isEmpty(mLoginBean.id)) {
			userid = mLoginBean.id;
		}
		MineRemoteRequestHelper.deteteCollectData(this, type, tag, userid);
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	@Override
	public void isOpen(boolean open) {
		// The adapter null check makes this do nothing until initView has run; isOpenDoing below
		// has the same effect.
		if (adapter != null) {
			adapter.setIsOpen(open);
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	public void isOpenDoing(boolean open) {
		if (adapter != null) {
			adapter.setIsOpen(open);
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}


	@Override
	protected void dispatchNetResponse(String responseStatus, int networkApi, String responseMessage, Object resultBundle) {
		// Every reply first dismisses the progress dialog, ends the refresh animation and clears
		// the loading view, then branches; "500" is handled as success and "-1" as no network.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		loadSuccess();
		switch (networkApi) {
		case 1793:
			if ("500".equals(responseStatus)) {
				if (resultBundle != null && resultBundle instanceof List<?>) {
					setData((List<YellowPageBean540>) resultBundle);
				} else {
					loadNodata(page);
					mAutoRefreshLayout.onLoadMoreFinish();
				}
			} else if ("-1".equals(responseStatus)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				loadFailure(page);
				mAutoRefreshLayout.onLoadMoreError();
			} else {
				loadNodata(page);
				mAutoRefreshLayout.onLoadMoreError();
			}
			break;
		case 1794:
			if (responseStatus.equals("500")) {
				if (mCurrentDeletePos > -1) {
					mDataList.remove(mCurrentDeletePos);
					mCurrentDeletePos = -1;
				}
				if (deleteBean != null) {
					// remove(Object) drops deleteBean by equality; the size check below shows the
					// empty view after the last shop is removed.
					mDataList.remove(deleteBean);
					deleteBean = null;
				}
				mAutoRefreshLayout.notifyDataSetChanged();
				if (mDataList.size() <= 0) {
					loadNodata();
				}
				ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
			} else if ("-1".equals(responseStatus)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultBundle);
			}
			break;
		}
	}

	/**
	 * 分页加载显示数据
	 */
	private void setData(List<YellowPageBean540> resultBundle) {
		// Treats 10 items as a full page. Example: page 0 returns 10 shops, so the list is
		// replaced and page becomes 1; the next call returns 3, the list grows to 13, page stays 1
		// and load-more is finished.
		isLoading = true;
		if (page == 0) {
			// A page-0 reply replaces the list, which is how pull-down refresh discards old rows.
			mDataList.clear();
		}
		if (resultBundle != null) {
			int count = resultBundle.size();
			if (count > 0) {
				mDataList.addAll(resultBundle);
			} else if (page == 0) {
				loadNodata();
				mAutoRefreshLayout.onLoadMoreFinish();
			}
			if (count >= 10) {
				page++;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		} else {
			loadNodata(page);
			mAutoRefreshLayout.onLoadMoreFinish();
		}
		mAutoRefreshLayout.notifyDataSetChanged();
	}
}
