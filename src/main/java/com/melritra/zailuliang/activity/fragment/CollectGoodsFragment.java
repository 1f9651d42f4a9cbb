/*
 * Shows the user's collected products in a pull-to-refresh list, pages them in from the server and
 * lets the user delete entries after confirming. inii builds the list, adapter and listeners and
 * registers with CollectDoingWatched. The first load starts once both the view exists and the
 * fragment is visible, whether inii or setUserVisibleHint sees that first. Requests go out through
 * MineRemoteRequestHelper with this fragment as the receiver, and results return in
 * dispatchNetResponse under event 1793 for the list and 1794 for a delete. page is shared state:
 * refresh resets it to 0, and only a full page of results advances it.
 */
package com.melritra.zailuliang.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MineCollectActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessMainActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationProductDetailsActivity;
import com.melritra.zailuliang.adapter.find.FindProductListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.listener.CollectDoingFace;
import com.melritra.zailuliang.listener.CollectDoingWatched;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Function:  收藏商品collect_product
 *
 */
public class CollectGoodsFragment extends BaseTitleBarFragment  implements CollectDoingFace {
	private AutoRefreshLayout mAutoRefreshLayout;
	private List<FindProdListBean> mDataList;
	private FindProductListAdapter adapter;
	/**
	 * Sent unchanged with both the list and the delete request.
	 */
	private int type = 1;
	/**
	 * Set by the delete button and removed from mDataList when the delete succeeds.
	 */
	private FindProdListBean item;
	private LoginBean mLoginBean;
	private Dialog mComfirmDialog;
	private int mCurrentDeletePos = -1;
	/**
	 * Zero-based page index sent with each list request; at 0 the next result replaces the list
	 * instead of extending it.
	 */
	private int page = 0;
	private boolean isVisibleToUser;
	/**
	 * Turns true only in setData, once list data has arrived, and stops setUserVisibleHint from
	 * starting the first load again.
	 */
	private boolean isLoading;
	/**
	 * Set at the end of inii, so setUserVisibleHint does not start loading before
	 * mAutoRefreshLayout exists.
	 */
	private boolean inInit;
	/**
	 * Registering with this shared instance lets other code switch the adapter's open state
	 * through isOpen.
	 */
	CollectDoingWatched watched=CollectDoingWatched.getInstance();
    @Override
    public void setUserVisibleHint( boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
    	// setUserVisibleHint can arrive before or after view creation, so loading starts here only
    	// if inii has already run.
    	if ( isVisibleToUser &&inInit&& !isLoading) {
    		initLoading();
        }

    }
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = setContentView(inflater, container, R.layout.csl_mine_collect_list);
		inii(view);
		return view;
	}

	private void inii(View view) {
		// May be null, and then every request is sent with uid "0".
		mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
		mDataList = new ArrayList<>();
		watched.registerCollectWatched(this);
		mAutoRefreshLayout = (AutoRefreshLayout)view.findViewById(R.id.autorefresh_layout);
		LocationEntity mLocationEntity = LBSUtils.getLastLocation();
		// Without a last known location, the adapter gets 0 for both longitude and latitude.
		adapter = new FindProductListAdapter(mContext,mDataList, mLocationEntity == null?0:mLocationEntity.getLng(), mLocationEntity == null?0:mLocationEntity.getLat());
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

		adapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Item views carry their list position as an Integer tag.
				if(v.getTag()!=null&&v.getTag() instanceof Integer){
					int index = (int)v.getTag() ;
					FindProdListBean item = mDataList.get(index);
					// prodtype 0 opens ProductDetailsActivity; any other type opens the
					// optimization detail page, as a group page when tid is positive (tid 5 is
					// passed as "5").
					if(item.prodtype==0){
						ProductDetailsActivity.laucnher(mContext, item.id);
					} else {
						if(item.tid>0){
							OptimizationProductDetailsActivity.laucnherGroup(mContext, item.id, item.tid+"");
						} else {
							OptimizationProductDetailsActivity.laucnher(mContext, item.id);
						}
					}
				}
			}
		});
		adapter.setDeleteListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete button's tag holds the bean itself rather than a position.
				item = (FindProdListBean) v.getTag();
				if(item ==null)
					return;
				mComfirmDialog = DialogUtils.ComfirmDialog.collectDeleteDialog(mContext, new DialogCallBack() {
					@Override
					public void onCallBack() {
						// Parsing and re-stringing the id turns "007" into "7" and throws
						// NumberFormatException for a non-numeric id.
						deteteDataInfoThread(Integer.parseInt(item.id)+"");
					}
				});
			}
		});
		// The fragment expects MineCollectActivity as its host and copies its current open state
		// into the adapter.
		if(((MineCollectActivity)(getActivity())).getIsOpen()){
			adapter.setIsOpen(true);
		} else {
			adapter.setIsOpen(false);
		}
		isLoading=false;
		inInit=true;
		// Covers a visibility hint that was delivered before the view existed.
		if(( getUserVisibleHint()|| isVisibleToUser) &&!isLoading){
			initLoading();
		}
	}
	private void initLoading(){
		loading();
		pullDown();
	}

	private void pullDown() {
		// Resetting page makes the coming response replace the list rather than append to it.
		page=0;
		getDataListThread();
	}

	private void getDataListThread() {
		String uid = "0";
		if(mLoginBean!=null && !StringUtils.isEmpty(mLoginBean.id)){
			uid = mLoginBean.id;
		}
		MineRemoteRequestHelper.getCollectList(this, type,page, uid,FindProdListBean.class);
	}

	/**
	 * Same effect as isOpen, but called directly rather than through CollectDoingFace, and it does
	 * nothing before inii has created the adapter.
	 */
	public void isOpenDoing(boolean isopen){
		if(null != adapter){
			adapter.setIsOpen(isopen);
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		pullDown();
	}
	//接口方法
	@Override
	public void isOpen(boolean isopen) {
		if(null != adapter){
			adapter.setIsOpen(isopen);
			mAutoRefreshLayout.notifyDataSetChanged();
		}
	}

	private void deteteDataInfoThread(String picecollectid) {
		String uid = "0";
		if(mLoginBean!=null && !StringUtils.isEmpty(mLoginBean.id)){
			uid = mLoginBean.id;
		}
		MineRemoteRequestHelper.deteteCollectData(this, type, picecollectid,uid);
	}

	@Override
	protected void dispatchNetResponse(String errCode, int eventCode, String resultMsg, Object resultObj) {
		// Every response first ends the progress dialog, the refresh spinner and the loading
		// state, whatever the event or outcome.
		cancelProgressDialog();
		mAutoRefreshLayout.onRefreshComplete();
		 loadSuccess();
		switch (eventCode){
			// collect list
			case 1793:
				OLog.e("===============================APP_COLLECT_LIST=======================" );
				// "500" is treated as success and "-1" as no network; any other code counts as
				// failure.
				if("500".equals(errCode)){
					if(resultObj!=null&&resultObj instanceof List){
						List<FindProdListBean> collectlist=(List<FindProdListBean>) resultObj;
						setData(collectlist);
					} else {
						// A non-list result on the first page means no data; on a later page it
						// only ends paging.
						if (page == 0) {
							 setDataNullLay();
						}
						else
							mAutoRefreshLayout.onLoadMoreFinish();
					}
				} else if ("-1".equals(errCode)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					loadFailure(page);
					mAutoRefreshLayout.onLoadMoreError();
				} else{
					 if (page == 0)
					 	 setDataNullLay();
					 else
						 mAutoRefreshLayout.onLoadMoreError();
				}
				break;

			// delete collected product
			case 1794:
				if (errCode.equals("500")) {
					if(mCurrentDeletePos>-1){
						mDataList.remove(mCurrentDeletePos);
						mCurrentDeletePos=-1;
					}

					// Removes the bean by equality, so its position in the list does not matter.
					if(item!=null) {
						mDataList.remove(item);
						item = null;
					}
					mAutoRefreshLayout.notifyDataSetChanged();
					// Deleting the last entry switches to the empty layout.
					if (mDataList.size() <= 0) {
						setDataNullLay();
					}
					ToastUtils.showShortToast(mActivity, TipStringUtils.cancelCollectSucced());
				} else if ("-1".equals(errCode)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultMsg);
				}
				break;
			default:
				break;
		}
	}
	private void setData(List<FindProdListBean> collectlist) {
		isLoading=true;
		if (page == 0)
			mDataList.clear();

		if (collectlist != null) {
			if (collectlist.size() > 0)
				mDataList.addAll(collectlist);
			else {
				if (page == 0) {
					 setDataNullLay();
				}
			}
			// Ten results count as a full page: page 0 receiving 10 moves page to 1 and allows
			// more loading, while 7 ends paging with page left at 0.
			if (collectlist.size() >= 10) {
				page += 1;
				mAutoRefreshLayout.onLoadMoreSuccesse();
			} else {
				mAutoRefreshLayout.onLoadMoreFinish();
			}
		} else {
			if (page == 0)
				 setDataNullLay();
			else
				mAutoRefreshLayout.onLoadMoreFinish();
		}


		mAutoRefreshLayout.notifyDataSetChanged();
	}

	/**
	 * The empty view's button opens EBussinessMainActivity and closes the host activity, so the
	 * user leaves the collect screen.
	 */
	private void setDataNullLay(){
		loadNodata("暂无数据","随便逛逛");
		getloadDataView().setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
			@Override
			public void onclick() {
				EBussinessMainActivity.launcher(mContext);
				mActivity.finish();
			}
		});
	}
}
