/*
 * Shows the user's collected second-hand listings in a paged list with pull-to-refresh and
 * load-more, and lets the user remove entries. initView builds the adapter and listeners, then
 * starts the first load once the fragment is both built and visible. pullDown resets page to 0,
 * and getDataListThread asks MineRemoteRequestHelper for that page. Each reply arrives in
 * dispatchNetResponse: list pages go to setData, and a confirmed delete removes deleteItem from
 * mDataList. The state shared across these calls is mDataList (also held by the adapter), page,
 * and the flags isVisibleToUser, inInit and isLoading, which gate the first load.
 */
package com.melritra.zailuliang.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MineCollectActivity;
import com.melritra.zailuliang.adapter.UsedListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.listener.CollectDoingFace;
import com.melritra.zailuliang.listener.CollectDoingWatched;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @describe 收藏二手
 */
public class CollectUsedFragment extends BaseTitleBarFragment implements CollectDoingFace {

	private AutoRefreshLayout mAutoRefreshLayout;
	private List<UsedListItemBean> mDataList;
	private UsedListAdapter adapter;
	/**
	 * Collection type sent with both the list request and the delete request.
	 */
	private int type = 7;
	private LoginBean mLoginBean;
	/**
	 * 标记当前删除的位置
	 */
	private int mCurrentDeletePos = -1;
	private UsedListItemBean deleteItem;
	private Dialog mComfirmDialog;
	/**
	 * Zero-based page to request next; pullDown resets it, and setData advances it only after a
	 * full page arrives.
	 */
	private int page = 0;
	/**
	 * isVisibleToUser keeps a visibility hint that arrives before the view exists. inInit turns
	 * true at the end of initView. isLoading turns true once setData has received a page, after
	 * which becoming visible again does not reload.
	 */
	private boolean isVisibleToUser;
	private boolean inInit;
	private boolean isLoading;
	CollectDoingWatched watched = CollectDoingWatched.getInstance();

	/**
	 * Same effect as isOpen; the adapter null check makes both calls do nothing until initView has
	 * run.
	 */
	public void isOpenDoing(boolean open) {
		if (adapter != null) {
			adapter.setIsOpen(open);
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	@Override
	public void isOpen(boolean open) {
		if (adapter != null) {
			adapter.setIsOpen(open);
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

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
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mDataList = new ArrayList<>();
		// Registers this fragment, as a CollectDoingFace, with the shared CollectDoingWatched
		// instance.
		watched.registerCollectWatched(this);
		mAutoRefreshLayout = (AutoRefreshLayout) view.findViewById(R.id.autorefresh_layout);

		mAutoRefreshLayout.setItemSpacing(1);
		mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
		// The adapter holds mDataList itself, so later clear, addAll and remove calls on that list
		// change what it shows once notifyDataSetChanged runs.
		adapter = new UsedListAdapter(mContext, mDataList);
		mAutoRefreshLayout.setAdapter(adapter);
		// The host activity must be a MineCollectActivity; the adapter starts in that activity's
		// current open state.
		if(((MineCollectActivity)getActivity()).getIsOpen()){
			adapter.setIsOpen(true);
		}else{
			adapter.setIsOpen(false);
		}
		adapter.setDeleteListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The delete button's tag is its item, kept in deleteItem so the reply handler can
				// remove that same object after the server confirms.
				deleteItem = (UsedListItemBean) v.getTag();
				if (deleteItem != null) {
					mComfirmDialog = DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {

						@Override
						public void onCallBack() {
							// The request is sent only after the user confirms; the list is not
							// touched until the reply arrives.
							deteteDataInfoThread(deleteItem.getId() + "");
							mComfirmDialog.dismiss();
						}
					});
				}
			}
		});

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
		isLoading = false;
		inInit = true;
		// Covers the case where the visibility hint came before the view was built.
		if ((getUserVisibleHint() || isVisibleToUser) && !isLoading) {
			initLoading();
		}
	}

	private void initLoading() {
		// loading() runs only on this first load, not on pull-down refresh or load-more.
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

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}

	/**
	 * 获取数据
	 */
	private void getDataListThread() {
		if (isLogined()) {
			MineRemoteRequestHelper.getCollectList(this, type, page, mLoginBean.id, UsedListItemBean.class);
		}
	}

	private boolean isLogined() {
		// Re-reads the stored user on every call; with no user it opens LoginActivity and returns
		// false, so no request is sent.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (null == mLoginBean) {
			startActivity(new Intent(mContext, LoginActivity.class));
			return false;
		}
		return true;
	}

	/**
	 * 删除数据
	 */
	private void deteteDataInfoThread(String tag) {
		if (isLogined()) {
			MineRemoteRequestHelper.deteteCollectData(this, type, tag, mLoginBean.id);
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
				// A success reply whose payload is not a list shows the empty state for the
				// current page and stops load-more.
				if (resultBundle != null && resultBundle instanceof List<?>) {
					setData((List<UsedListItemBean>) resultBundle);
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
					// remove(Object) drops deleteItem by equality; the size check below shows the
					// empty view after the last entry is removed.
					mDataList.remove(mCurrentDeletePos);
					mCurrentDeletePos = -1;
				}
				if (deleteItem != null) {
					mDataList.remove(deleteItem);
					deleteItem = null;
				}
				mAutoRefreshLayout.notifyDataSetChanged();
				if (mDataList.size() <= 0) {
					loadNodata();
				}
				ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
			} else if ("-1".equals(responseStatus)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseMessage);
			}
			break;
		}
	}

	/**
	 * 分页加载显示数据
	 */
	private void setData(List<UsedListItemBean> resultBundle) {
		// Treats 10 items as a full page. Example: page 0 returns 10 items, so the list is
		// replaced, page becomes 1 and load-more stays on; the next call returns 4, the list grows
		// to 14, page stays 1 and load-more is finished.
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
