/*
 * Shows the signed-in user's reminder list for one of two activity kinds and lets the user cancel
 * a reminder. laucnher passes the kind and a time string as extras. initData reads them, and every
 * list request sends them with the user id and the page index. Responses arrive in
 * dispatchNetResponse. A list page is merged into mData through setData. A cancel result removes
 * the row at mPosition and posts an event carrying that row's aid and pid.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.RemindListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbActivityProdListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.eventbus.EBussinessRemindEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能描述: 秒杀、拼团我的提醒
 */
public class EBussinessRemindActivity extends BaseTitleBarActivity {

	/**
	 * Values for the type extra; cancelReminder sends 1 for SPELL_GROUP and 3 for any other value.
	 */
	public final static int SPELL_GROUP = 1; //1、拼团 2、秒杀
	public final static int PANIC_BUYING = 2;
	/**
	 * Bundle keys written by laucnher and read back in initData.
	 */
	public final static String REMIND_TYPE = "remind_type";
	public final static String REMIND_TIME = "remind_time";


	@BindView(R.id.search_autorefresh_layout) AutoRefreshLayout mAutorefreshLayout;
	private Unbinder mBind;
	private RemindListAdapter mAdapter;

	/**
	 * Index of the next page to request: starts at 0, goes up by one after each page of 10 or more
	 * items, and is set back to 0 by refresh and retry.
	 */
	private int mPage;
	private LoginBean mLoginBean;
	private List<EbActivityProdListBean> mData;
	/** 1：拼团列表  2：秒杀列表 */
	private int type = 0;
	private String time;
	/**
	 * Row picked for cancelling; it is read again when the cancel response arrives, so it must
	 * still point at the same row then.
	 */
	private int mPosition;//删除列表用

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen; with CLEAR_TOP, an
	 * instance already in the task is brought forward and the activities above it are finished.
	 */
	public static void laucnher(Context context,int remind_type,String time){
		Intent intent = new Intent(context, EBussinessRemindActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putInt(REMIND_TYPE,remind_type);
		bundle.putString(REMIND_TIME,time);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.spell_group_remind_activity);
		mBind = ButterKnife.bind(this);
	}

	/**
	 * With no extras bundle, type stays 0 and time stays null, and both are still sent with each
	 * request.
	 */
	@Override
	public void initData() {
		super.initData();
		// Read once; if it is null, getData and cancelReminder send nothing.
		mLoginBean = BaseApplication.getInstance().getLoginBean();

		Bundle bundle = getIntent().getExtras();
		if (bundle!=null){
			type = bundle.getInt(REMIND_TYPE);
			time = bundle.getString(REMIND_TIME);
		}
		mData = new ArrayList<>();
	}

	@Override
	public void initWidget() {
		super.initWidget();
        super.initStatusBar();
		setTitle("我的提醒");

		mAutorefreshLayout.setItemSpacing(0);
		mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
		mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

			@Override
			public void onRefresh() {
				// Restarts at page 0, so setData clears the old rows before adding the new ones.
				mPage = 0;
				getData();
			}

			@Override
			public void onLoadMore() {
				// Uses the page index that setData advanced after the last full page.
				getData();
			}
		});
		mAdapter = new RemindListAdapter(mContext, mData);
		mAutorefreshLayout.setAdapter(mAdapter);

		//条目点击事件
		mAdapter.setItemClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row keeps its position in a tag keyed by its own id, while the cancel button
				// below reads the plain tag.
				Object tag = v.getTag(v.getId());
				if (tag != null && tag instanceof Integer){
					Integer position = (Integer) tag;
					EBussinessProdDetailsActivity.launcher(mContext,mData.get(position).pid);
				}
			}
		});

		//取消提醒 点击事件
		mAdapter.setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if (tag != null && tag instanceof Integer){
					mPosition = (Integer) tag;
					cancelReminder(mData.get(mPosition));
				}
			}
		});
		loading();
		getData();
	}

	private void getData(){
		//我的提醒
		if (mLoginBean != null){
			EbussinessHelper.getMyAlert(this,mLoginBean.id,type,time,mPage);
		}
	}

	/**
	 * 取消提醒
	 * @param listBean
     */
	private void cancelReminder(EbActivityProdListBean listBean){
		if (mLoginBean != null){
			// The progress dialog is shown only when a request is actually sent; the cancel
			// response branch dismisses it.
			showProgressDialog();
			EbussinessHelper.setAlert(this,mLoginBean.id,listBean.pid,listBean.aid,(type==SPELL_GROUP ? 1 : 3),listBean.starttime,1);
		}
	}

	@Override
	protected void dispatchNetResponse(String resultCode, int what, String desc, Object obj) {
		super.dispatchNetResponse(resultCode, what, desc, obj);
		switch (what){
			case 1150996:
				mAutorefreshLayout.onRefreshComplete();
				loadSuccess();
				if ("500".equals(resultCode)){

					if (obj != null && obj instanceof List){
						setData((List<EbActivityProdListBean>) obj);
					}else {
						// A payload that is not a list shows the empty state only on page 0; on
						// later pages the rows already shown are kept.
						if (mPage == 0){
							loadNoData();
						}
					}

				}else if ("-1".equals(resultCode)){

					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					if (mPage == 0){
						loadFailure();
					}

				}else {
					// On page 0 the payload text, if any, becomes the empty message; on later
					// pages the rows stay and the load-more footer shows an error.
					if (mPage == 0){
						if (obj != null){
							loadNoData(obj.toString());
						}else {
							loadNoData();
						}

					}else {
						Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), desc);
						mAutorefreshLayout.onLoadMoreError();
					}
				}

				break;
			case 1150995:
				cancelProgressDialog();
				if ("500".equals(resultCode)){

					//取消提醒
					EbActivityProdListBean listBean = mData.get(mPosition);
					// The event is posted before the removal, while mPosition still points at the
					// cancelled item.
					EventBus.getDefault().post(new EBussinessRemindEvent(listBean.aid,listBean.pid));
					mData.remove(mPosition);
					if (mData.isEmpty()){
						loadNoData();
					}else {
						mAutorefreshLayout.notifyItemRemoved(mPosition);
						if (mData.size() >= 1){
							// Rows after the removed one have moved up by one. For example,
							// removing index 1 of 5 leaves 4 rows and refreshes 3 rows starting at
							// index 1.
							mAutorefreshLayout.notifyItemRangeChanged(mPosition, mData.size() - mPosition);
						}
					}
					ToastUtils.showShortToast(mContext,"取消提醒成功");

				}else if ("-1".equals(resultCode)){
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				}else {
					ToastUtils.showShortToast(mActivity, TipStringUtils.executeFailure());
				}
				break;
		}
	}

	/**
	 * Page 0 replaces mData, and later pages are appended.
	 */
	private void setData(List<EbActivityProdListBean> list){
		if (mPage == 0){
			mData.clear();
		}
		if (list != null){
			if (list.size() > 0){
				mData.addAll(list);
			}else {
				if (mPage == 0){
					loadNoData();
				}
			}

			// A page of 10 or more items means more may follow, so mPage advances. For example, 10
			// items on page 0 set mPage to 1; a later page of 4 items is appended and ends
			// load-more, and mPage stays 1.
			if (list.size() >= 10){
				mPage++;
				mAutorefreshLayout.onLoadMoreSuccesse();
			}else {
				mAutorefreshLayout.onLoadMoreFinish();
			}
		}else {
			if (mPage == 0){
				loadNoData();
			}
		}
		mAutorefreshLayout.notifyDataSetChanged();
	}

	/**
	 * 加载失败重新加载
	 */
	@Override
	public void LoadingFarlureClickCallBack() {
		mPage = 0;
		loading();
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields; a second unbind would throw.
		mBind.unbind();
	}
}
