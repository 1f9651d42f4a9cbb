/*
 * Shows one user's posted recruitment jobs in a paged list that refreshes and loads more, and lets
 * the user refresh, pin, edit, delete, pause, reopen or promote each entry. Before sending a
 * request, each row action stores its row index in mJobMethodPosition and its operation code in
 * mJobMethodType. recruitWorkComOperatingThread then sends the request, and dispatchNetResponse
 * routes the reply by action either to setData or to jobMethod and the result handlers. Those
 * handlers read the same two fields to patch the row in place. EventBus subscribers keep
 * publicJobItemList and the quotas in mJobIndexBean in step with purchases, changes made on other
 * screens and submitted promotions.
 */
package com.melritra.zailuliang.activity.information;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.recruit.RecruitBuyNumServiceActivity;
import com.melritra.zailuliang.activity.recruit.RecruitIssueFullTimeJobActivity;
import com.melritra.zailuliang.activity.recruit.RecruitIssuePartTimeJobActivity;
import com.melritra.zailuliang.activity.recruit.RecruitRecruitDetailsActivity;
import com.melritra.zailuliang.adapter.information.InformationRecruitMyReleaseAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.data.recruit.RecruitPublishJobIndexBean;
import com.melritra.zailuliang.data.recruit.RecruitPublishJobItemBean;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.RecruitAuthInfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, mUserPreference, the loading and progress helpers and the network callback are not
 * declared here, so they come from BaseTitleBarFragment.
 */
public class InformationRecruitFragment extends BaseTitleBarFragment{
	/**
	 * Argument key under which getInstance stores the user id and init reads it back.
	 */
	public static final String RECR_USERID = "userid";
	AutoRefreshLayout autorefreshLayout;
	/**
	 * Holds the quotas from the first page's reply, since it is replaced only when mPage is 0;
	 * topNum and publishLast are then adjusted locally after pins and purchases rather than
	 * fetched again.
	 */
	private RecruitPublishJobIndexBean mJobIndexBean;
	private LoginBean mLoginBean;
	private String mUserId;
	/**
	 * Zero-based page for the next list request; pullDown and initLoaing reset it to 0, and
	 * setData advances it only after a full page.
	 */
	private int mPage;

	//信息审核
	private Dialog auditDialog;
	/**
	 * Copied from the first page; onRecruitMethodEvent reads it so that an edited job goes back to
	 * jobStatus 0 when it is 1, and to 1 otherwise.
	 */
	private int auditState;
	/**
	 * Row targeted by the pending operation, or -1 for none; a pin purchase event re-pins this row
	 * only while it is 0 or more.
	 */
	private int mJobMethodPosition = -1;
	/**
	 * When 1, a successful refresh increments the row's refNum; otherwise it sets refFree to 1.
	 */
	private int mBuyVip;
	/**
	 * Operation code sent with the request and read again when the reply arrives: 1 refresh, 2
	 * pin, 3 delete, 4 pause, 5 reopen. Only one operation is tracked, so a second one started
	 * before the reply overwrites it.
	 */
	private int mJobMethodType;
	private InformationRecruitMyReleaseAdapter mPostedJobAdapter;
	//信息列表
	private List<RecruitPublishJobItemBean> publicJobItemList;
	private Unbinder mUnbinder;

	public static InformationRecruitFragment getInstance(String userid){
		InformationRecruitFragment fragment = new InformationRecruitFragment();
		Bundle bundle = new Bundle();
		bundle.putString(RECR_USERID, userid);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are bound before init because init uses autorefreshLayout at once; registering
		// here pairs with the unregister in onDestroyView.
		View view = setContentView(inflater, container, R.layout.csl_my_house_activity);
		mUnbinder = ButterKnife.bind(this,view);
		EventBus.getDefault().register(this);
		init();
		return view;
	}

	private void init() {
		if (getArguments() != null){
			mUserId = getArguments().getString(RECR_USERID);
		}
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// Falls back to the logged-in user's id when no argument was given or it is blank.
		if (StringUtils.isNullWithTrim(mUserId) && null != mLoginBean)
			mUserId = mLoginBean.id;
		// The adapter is given this same list instance, so every change below is made in place and
		// followed by notifyDataSetChanged; assigning a new list would leave the adapter showing
		// the old one.
		publicJobItemList = new ArrayList<>();
		autorefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
		mPostedJobAdapter = new InformationRecruitMyReleaseAdapter(mContext, publicJobItemList);
		autorefreshLayout.setAdapter(mPostedJobAdapter);
		//刷新
		mPostedJobAdapter.setRefeshListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view's tag must hold the row index as an Integer, or this cast
				// fails.
				mJobMethodPosition = (Integer) v.getTag();
				mJobMethodType = 1;
				recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");
			}
		});

		//更多
		mPostedJobAdapter.setMoreListener(new View.OnClickListener() {
			// Assigned just before the dialog is shown, so each menu item's callback can dismiss
			// it.
			public BottomMenuDialog menuDialog;

			@Override
			public void onClick(View v) {
				mJobMethodPosition = (Integer) v.getTag();

				String stopOrStartText = publicJobItemList.get(mJobMethodPosition).jobStatus == 4 ? "开启招聘" : "暂停招聘";
				String topText = publicJobItemList.get(mJobMethodPosition).topFlag != 0 ? "已置顶" : "置顶";

				BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
				RecruitPublishJobItemBean item = publicJobItemList.get(mJobMethodPosition);
				// && binds tighter than ||, so pinning is offered when bstatus is not 1 and
				// jobStatus is not 0, 2 or 4, or when bstatus is 1 and jobStatus is 1. For
				// example, bstatus 0 with jobStatus 1 shows it, and bstatus 1 with jobStatus 3
				// hides it.
				if (item.bstatus != 1 && item.jobStatus != 2 && item.jobStatus != 4 && item.jobStatus != 0
						|| item.bstatus == 1 && item.jobStatus == 1) {
					builder.addMenu(topText, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							menuDialog.dismiss();
							// An already pinned row only closes the menu.
							if (publicJobItemList.get(mJobMethodPosition).topFlag != 0)
								return;

							RecruitUtils.recruitToTopNumDialog(mContext, mJobIndexBean.topNum + "", mJobIndexBean.topDate, new DialogCallBack() {
								@Override
								public void onCallBack() {
									// With no pins left the user is sent to the purchase screen;
									// the purchase event then pins the row remembered in
									// mJobMethodPosition.
									if (mJobIndexBean.topNum == 0) {
										RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 2);
									} else {
										mJobMethodType = 2;
										recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");
									}
								}
							});
						}
					});
				}
				// Rows with jobStatus 0 get no edit entry.
				if (publicJobItemList.get(mJobMethodPosition).jobStatus != 0) {
					builder.addMenu("修改", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							menuDialog.dismiss();
							if (setBatteryDialog("您正在推广这条信息,暂不能修改!"))
								return;
							alterRecruitJobType();
						}
					});
				}
				builder.addMenu("删除", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The type is set before the confirmation dialog; the request is sent only
						// from its callback.
						mJobMethodType = 3;
						menuDialog.dismiss();
						if (setBatteryDialog("您正在推广这条信息,暂不能删除!"))
							return;
						DialogUtils.ComfirmDialog.recruitDeleteJobDialog(mContext, new DialogCallBack() {
							@Override
							public void onCallBack() {
								recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");
							}
						}).show();
					}
				});
				// Pause and reopen are hidden for status 0 and 2; the label chosen above depends
				// on whether the status is 4.
				if (publicJobItemList.get(mJobMethodPosition).jobStatus != 0 && publicJobItemList.get(mJobMethodPosition).jobStatus != 2) {
					builder.addMenu(stopOrStartText, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							menuDialog.dismiss();
							// Reopening a paused row skips the promotion check, while pausing is
							// refused when setBatteryDialog reports the row as promoted.
							if (publicJobItemList.get(mJobMethodPosition).jobStatus == 4) {
								mJobMethodType = 5;
							} else {
								mJobMethodType = 4;
								if (setBatteryDialog("您正在推广这条信息,暂不能暂停招聘!"))
									return;
							}
							recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");
						}
					});
				}

				menuDialog = builder.create();
				menuDialog.show();
			}
		});
		
		//推广
		mPostedJobAdapter.setPubClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				mJobMethodPosition = position;
				// Promotion is refused for a row already marked in bstatus, a paused row (status
				// 4) or a row with status 2; only the rest reach the commit dialog.
				if (setBatteryDialog("这条信息已经提交了推广!")) {
					return;
				}
				if (publicJobItemList.get(mJobMethodPosition).jobStatus == 4) {
					auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "招聘已暂停,不能推广!", new DialogCallBack() {
						@Override
						public void onCallBack() {
							auditDialog.dismiss();
						}
					});
					return;
				} else if (publicJobItemList.get(position).jobStatus == 2) {
					auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "信息未通过审核,不能推广", new DialogCallBack() {
						@Override
						public void onCallBack() {
							auditDialog.dismiss();
						}
					});
					return;
				}
				DialogUtils.ComfirmDialog.commitBatteryDialog(getActivity(), null, publicJobItemList.get(position).jobid + "", 7);
			}
		});

		//详情
		mPostedJobAdapter.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the target means a later pin purchase event will not act on a row the
				// user only viewed.
				mJobMethodPosition = -1;
				int position = (Integer)v.getTag();
				RecruitRecruitDetailsActivity.launchRecruitDetailsActivity(mContext, String.valueOf(publicJobItemList.get(position).jobid));
			}
		});

		//刷新
		autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
			@Override
			public void onRefresh() {
				pullDown();
			}

			@Override
			public void onLoadMore() {
				getWorkCompnyJobThread();
			}
		});
		initLoaing();
	}

	/**
	 * Shows the message and returns true when the target row's bstatus is 1 or 2, so the caller
	 * stops; mJobMethodPosition must already point at the row.
	 */
	private boolean setBatteryDialog(String content){
		RecruitPublishJobItemBean item = publicJobItemList.get(mJobMethodPosition);
		if (item.bstatus == 1 || item.bstatus == 2) {
			auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext,content, new DialogCallBack() {

				@Override
				public void onCallBack() {
					auditDialog.dismiss();
				}
			});
			return true;
		} else {
			return false;
		}
	}

	//修改信息
	private void alterRecruitJobType(){
		//全职
		if(publicJobItemList.get(mJobMethodPosition).jobType == 1){
			RecruitIssueFullTimeJobActivity.launchRecruitIssueFullTimeJobActivity(mContext, publicJobItemList.get(mJobMethodPosition).jobid+"", true);
		}else{
			RecruitIssuePartTimeJobActivity.launchRecruitIssuePartTimeJobActivity(mContext, publicJobItemList.get(mJobMethodPosition).jobid+"", true);
		}
	}

	private void pullDown(){
		mPage = 0;
		getWorkCompnyJobThread();
	}
	private void getWorkCompnyJobThread(){
		// Without a login nothing is requested; the list is fetched for mUserId, which can differ
		// from the logged-in id.
		if(mLoginBean == null){
			return;
		}
		RecruiRequestHelper.recruitWorkCompnyJobList(this, mUserId, mPage);
	}

	@Override
	protected void dispatchNetResponse(String resultCode, int action, String errorMsg,
			Object obj) {
		super.dispatchNetResponse(resultCode, action, errorMsg, obj);
		switch (action) {
			//职位列表
			case 593953:
				// The refresh and load-more indicators are stopped whatever the outcome.
				autorefreshLayout.onRefreshComplete();
				// "500" is treated as success, "-1" shows the network failure message, and any
				// other code falls to loadFailure with the current page.
				if(resultCode.equals("500")){
					RecruitPublishJobIndexBean jobBean = (RecruitPublishJobIndexBean) obj;
					loadSuccess();
					setData(jobBean);
				}else if(resultCode.equals("-1")){
					loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
				}else{
					loadFailure(mPage);
				}
				break;

			//职位操作
			case 593955:
				// The progress dialog from recruitWorkComOperatingThread is closed before the
				// outcome is handled.
				cancelProgressDialog();
				if(resultCode.equals("500")){
					jobMethod(obj);
				}else if(resultCode.equals("-1")){
					ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
				}else if(resultCode.equals("505")){
					result505Code(obj);
				}else if(resultCode.equals("506")){
					result506Code(obj);
				}else if(resultCode.equals("507")){
					result507Code(obj);
				}else{
					// The generic failure message is shown for any other result code.
					Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
				}
				break;
		}
	}

	private void result505Code(Object obj){
		//未认证
		if(mJobMethodType == 1){
			RecruitAuthInfoDialog authInfoDialog = new RecruitAuthInfoDialog(mContext, 4, null);
			authInfoDialog.show();
		}
	}
	private void result506Code(Object obj){
		//超过刷新最大值次数
		if(mJobMethodType == 1){
			try {
				// The reply's text is parsed as JSON, and refmaxnum is read and turned into an
				// integer for the dialog.
				String refMaxNum = new JSONObject(obj.toString()).optString("refmaxnum");
				DialogUtils.ComfirmDialog.recruitMaxNumRefreshLimitDialog(mContext, Integer.valueOf(refMaxNum));
			} catch (JSONException e) {
				OLog.e(e.toString());
			}
		}
	}
	private void result507Code(Object obj){
		//超过置顶最大值次数
		if(mJobMethodType == 2){
			try {
				String indexTopMax = new JSONObject(obj.toString()).optString("indextopmax");
				DialogUtils.ComfirmDialog.recruitToTopNumMaxDialog(mContext, indexTopMax, null).show();
			} catch (JSONException e) {
				OLog.e(e.toString());
			}
		}
	}

	/**
	 * Applies the successful operation to the local row instead of reloading the list.
	 */
	private void jobMethod(Object obj) {
		if(mJobMethodType == 2){
			mJobIndexBean.topNum --;
			mJobIndexBean.topNum= mJobIndexBean.topNum != 0 ? mJobIndexBean.topNum : 0;
			publicJobItemList.get(mJobMethodPosition).topFlag = 1;
			autorefreshLayout.notifyDataSetChanged();
			ODialog.showOneDialog(mContext, "提示", "确定", "置顶成功", null);
		}else if(mJobMethodType == 1){
			int freeRef = 0;
			if(mBuyVip == 1){
				publicJobItemList.get(mJobMethodPosition).refNum++;
				// Example: refmaxnum 5 and refNum 2 become refNum 3, and the toast reports 2
				// refreshes left; without VIP it always reports 0.
				freeRef = mJobIndexBean.refmaxnum - publicJobItemList.get(mJobMethodPosition).refNum;
			}else{
				publicJobItemList.get(mJobMethodPosition).refFree = 1;
			}
			publicJobItemList.get(mJobMethodPosition).reftime = DateUtils.getCurDateWithHMS();
			autorefreshLayout.notifyDataSetChanged();
			ToastUtils.showShortToast(mContext, "刷新成功! 今日还可以刷新"+freeRef+"次");
		}else if(mJobMethodType == 3){
			// Removing shifts later rows down one, so mJobMethodPosition now points at the next
			// row.
			publicJobItemList.remove(mJobMethodPosition);
			autorefreshLayout.notifyDataSetChanged();
			ToastUtils.showShortToast(mContext, obj.toString());
		} else if(mJobMethodType == 4){
			publicJobItemList.get(mJobMethodPosition).jobStatus = 4;
			autorefreshLayout.notifyDataSetChanged();
			ToastUtils.showShortToast(mContext, obj.toString());
		} else if(mJobMethodType == 5){
			publicJobItemList.get(mJobMethodPosition).jobStatus = 1;
			autorefreshLayout.notifyDataSetChanged();
			ToastUtils.showShortToast(mContext, obj.toString());
		}
	}

	private void setData(RecruitPublishJobIndexBean jobBean){
		if(jobBean == null){
			return;
		}
		// The first page replaces the quotas and clears the list; later pages only append.
		if(mPage == 0){
			mJobIndexBean = jobBean;
			mBuyVip = mJobIndexBean.buyVip;
			auditState = mJobIndexBean.auditState;
			publicJobItemList.clear();
		}
		List<RecruitPublishJobItemBean> curList = jobBean.job;
		if(null != curList && curList.size() > 0){
			publicJobItemList.addAll(jobBean.job);
		}
		// A page of fewer than 10 items ends load-more. Example: 10 items move mPage from 0 to 1
		// and keep load-more on, then 3 items are appended and load-more finishes with mPage still
		// 1.
		if(null == curList || curList.size() < 10){
			autorefreshLayout.onLoadMoreFinish();
		}else{
			mPage++;
			autorefreshLayout.onLoadMoreSuccesse();
		}
		autorefreshLayout.notifyDataSetChanged();
		// The empty state is shown only when the whole list is empty, not when a later page adds
		// nothing.
		if(publicJobItemList.size()==0){
			loadNodata();
		}
	}

	private void recruitWorkComOperatingThread(String jobId){
		if(mLoginBean == null){
			return;
		}
		showProgressDialog();
		// The operation is sent with the logged-in id and the current mJobMethodType.
		RecruiRequestHelper.recruitWorkComOperating(this, mLoginBean.id, jobId, mJobMethodType);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mUnbinder.unbind();
		// Pairs with the register in inflaterView, so the bus stops delivering events once the
		// view is gone.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRecruitBuyEvent(RecruitBuyEvent recruitBuyEvent){
		if(recruitBuyEvent == null){
			return;
		}
		//VIP
		if(recruitBuyEvent.mType == 1118229){
			if(recruitBuyEvent.object != null){
				mBuyVip = 1;
				RecruitEtpVipBean vipBean = (RecruitEtpVipBean) recruitBuyEvent.object;
				// A VIP purchase adds its publish and pin totals to the quotas and clears refFree
				// on every row.
				mJobIndexBean.publishLast += vipBean.totalpublish;
				mJobIndexBean.topNum += vipBean.totaltop;
				for(int i=0; i<publicJobItemList.size(); i++){
					publicJobItemList.get(i).refFree = 0;
				}
				autorefreshLayout.notifyDataSetChanged();
			}
		}else if(recruitBuyEvent.mType == 1118226){
			if(recruitBuyEvent.object != null){
				int num = (Integer) recruitBuyEvent.object;
				mJobIndexBean.publishLast += num;
			}
		//置顶
		}else if(recruitBuyEvent.mType == 1118227){
			if(recruitBuyEvent.object != null){
				int totalNum = (Integer) recruitBuyEvent.object;
				mJobIndexBean.topNum += totalNum;
				// After buying pins, the row that asked for them is pinned at once.
				if(mJobMethodPosition >= 0){
					mJobMethodType = 2;
					recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");
				}
			}
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRecruitMethodEvent(RecruitMethodEvent eventBean) {
		if (eventBean == null) {
			return;
		}
		// The event's jobId is compared with each row's jobid as a string; only the first match is
		// changed, then the loop stops.
		for (int i = 0; i < publicJobItemList.size(); i++) {
			if (!eventBean.jobId.equals(publicJobItemList.get(i).jobid + "")) {
				continue;
			}
			if (eventBean.mType == 1052690) {//删除
				publicJobItemList.remove(i);
			} else if (eventBean.mType == 1052689) {//置顶
				// Pinning toggles topFlag between 0 and 1, spends one pin, and keeps topNum from
				// going below 0.
				publicJobItemList.get(i).topFlag = publicJobItemList.get(i).topFlag == 1 ? 0 : 1;
				mJobIndexBean.topNum -- ;
				mJobIndexBean.topNum = mJobIndexBean.topNum > 0 ? mJobIndexBean.topNum : 0;
			} else if (eventBean.mType == 1052691) {//刷新
				if (mBuyVip == 1) {
					publicJobItemList.get(i).refNum++;
				} else {
					publicJobItemList.get(i).refFree = 1;
				}
				publicJobItemList.get(i).reftime = DateUtils.getCurDateWithHMS();
			} else if (eventBean.mType == 1052693) {//开启招聘
				publicJobItemList.get(i).jobStatus = 1;
			} else if (eventBean.mType == 1052692) {//暂停
				publicJobItemList.get(i).jobStatus = 4;
			} else if (eventBean.mType == 1052706) {//修改信息
				// An edit returns the job to status 0 when auditState is 1, otherwise to 1, and
				// copies the new title and salary when the event carries them.
				if (auditState == 1)
					publicJobItemList.get(i).jobStatus = 0;
				else
					publicJobItemList.get(i).jobStatus = 1;
				if (eventBean.object != null) {
					RecruitPublishJobItemBean itemBean = (RecruitPublishJobItemBean) eventBean.object;
					publicJobItemList.get(i).title = itemBean.title;
					publicJobItemList.get(i).salary = itemBean.salary;
				}
			}
			autorefreshLayout.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Shows the loading state and requests page 0; it runs on first setup and again from the retry
	 * callback.
	 */
	private void initLoaing(){
		mPage = 0;
		loading();
		getWorkCompnyJobThread();
	}
	
	
	//提交推广后标记对应信息
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void OrderTypeEvent(OrderTypeEvent orderTypeEvent){
		if(orderTypeEvent == null){
			return;
		}

		BatteryPublishEntity batteryContentBean =  orderTypeEvent.batteryInfo;
		if(batteryContentBean==null){
			return;
		}

		if(publicJobItemList.size()>0){
			for (int i = 0; i < publicJobItemList.size(); i++) {
				// Every row whose jobid matches the promoted pid, ignoring case, gets bstatus 1,
				// which setBatteryDialog then treats as promoted. A blank pid marks nothing.
				if(!StringUtils.isNullWithTrim(batteryContentBean.getPid())){
					if((publicJobItemList.get(i).jobid+"").equalsIgnoreCase(batteryContentBean.getPid())){
						publicJobItemList.get(i).bstatus = 1;
						autorefreshLayout.notifyDataSetChanged();
					}
				}
			}
		}
	}
	@Override
	public void LoadingFarlureClickCallBack() {
		initLoaing();
	}

}
