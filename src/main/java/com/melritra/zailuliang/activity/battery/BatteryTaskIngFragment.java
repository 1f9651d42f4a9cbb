/*
 * Shows the in-progress battery task list inside a parent BatteryTaskFragment and lets the user
 * share a task or open its details. Within this class, list pages are requested only from
 * load-more at the list end. Each task hall response goes through dispatchNetResponse into
 * setData, which resets the list on page zero and advances the parent's page counter when a full
 * page arrives. Tapping share or details on a task that has not been joined first sends a join
 * request. It saves the tapped position and the details flag in fields, and the join response
 * reads them back to finish the action. EventBus events update the saved hall status and remove
 * contacts tasks.
 */
package com.melritra.zailuliang.activity.battery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.battery.BatteryTaskItemAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.JoinTaskBean;
import com.melritra.zailuliang.data.battery.TaskHallBean;
import com.melritra.zailuliang.data.battery.TaskListBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.battery.BatteryDayTaskDialog;
import com.melritra.zailuliang.view.dialog.battery.BatteryJoinTaskDialog;
import com.melritra.zailuliang.view.dialog.battery.BatteryShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在进行中
 */
public class BatteryTaskIngFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroyView, which sets the
     * view fields below back to null.
     */
    Unbinder unbinder;

    /**
     * These view fields are assigned by the generated binding, so they are null before
     * inflaterView runs and after onDestroyView.
     */
    AutoRefreshLayout mContentPager;
    TextView mTasksTypeTv;
    TextView mDefaultTv;
    TextView mRecommendTv;
    TextView mHeatTv;
    ImageView mHeatIv;
    TextView mBrokerageTv;
    ImageView mBrokerageIv;
    LinearLayout mItemScreenLayout;

    private BatteryTaskItemAdapter mItemAdapter;
    /**
     * The list given to the adapter. setData and the TaskListBean event handler change it in place
     * and then notify the pager.
     */
    private List<TaskListBean> mList;
    /**
     * Read in initData and again before each item click's login check; null means there is no
     * login.
     */
    private LoginBean mLoginBean;
    /**
     * The last first-page hall response, kept so that a type 2 BatteryEvent can set its status to
     * 1.
     */
    private TaskHallBean mTaskHallBean;
    /**
     * Set before a join request. True means open details after joining, and false means show the
     * share flow.
     */
    private boolean details;
    /**
     * The join response reads this back as an index into mList, so it must still point at the
     * tapped task when that response arrives.
     */
    private int mPos;//加入任务的position
    /**
     * Taken from the first-page hall response and copied onto a task before details open or after
     * it is joined.
     */
    private int battery_wxshare;

    /**
     * Takes no arguments. It expects to be hosted by BatteryTaskFragment, because getData and
     * setData cast the parent fragment to that type.
     */
    public static BatteryTaskIngFragment getInstance() {
        return new BatteryTaskIngFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.battery_tasking_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView. EventBus rejects a second register of the same
        // subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        mList = new ArrayList<>();

        // Only load-more from the end is enabled, which matches the empty onRefresh below. setData
        // turns loading off when page zero is empty.
        mContentPager.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);

        mItemAdapter = new BatteryTaskItemAdapter(mContext, mList);

        // Share button. The item position is read from the view's Integer tag, and a missing or
        // non-Integer tag ignores the click.
        mItemAdapter.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                    return;
                }

                final int pos = (Integer) view.getTag();

                // The login is read before the login check, and onLogin below tests this stored
                // value, not its own parameter.
                mLoginBean = BaseApplication.getInstance().getLoginBean();
                //1.先确认登录状态，再确认是否是接单状态
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {

                        // With no stored login, the host activity is finished and
                        // BatteryMainActivity is started with 1010.
                        if (mLoginBean == null) {
                            getActivity().finish();
                            BatteryMainActivity.start(mContext, 1010);
                        } else {
                            final TaskListBean bean = mList.get(pos);

                            // An isJoin of 1 goes straight to sharing. Any other value joins
                            // first, and sharing then happens in the join response.
                            if (bean.getIsJoin() == 1) {
                                shoeShare(bean);
                            } else {//没有加入过的任务，需要先加
                                showProgressDialog();
                                // The position and mode are saved for the 598022 response, which
                                // completes the share once the join returns.
                                mPos = pos;
                                details = false;
                                BatteryRequestHelper.joinTask(BatteryTaskIngFragment.this, mLoginBean.id, bean.getId(),bean.getType());
                            }
                        }

                    }
                });
            }
        });

        mItemAdapter.setDetailsClickListener(new View.OnClickListener() {//查看任务详情
            @Override
            public void onClick(View view) {
                if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                    return;
                }

                // Same tag check and login flow as the share button, but the end result is the
                // details screen.
                final int pos = (Integer) view.getTag();

                mLoginBean = BaseApplication.getInstance().getLoginBean();
                //1.先确认登录状态，再确认是否是接单状态
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {

                        if (mLoginBean == null) {
                            getActivity().finish();
                            BatteryMainActivity.start(mContext, 1010);
                        } else {
                            final TaskListBean bean = mList.get(pos);
                            // Copies the share flag from the last first page onto the task before
                            // details open.
                            bean.setBattery_wxshare(battery_wxshare);
                            if (bean.getIsJoin() == 1) {//已经加入过的任务，显示详情即可
                                BatteryTaskDetailsActivity.launch(mContext, bean.getUrl(), bean, 1);
                            } else {//没有加入过的任务，需要先加
                                showProgressDialog();
                                mPos = pos;
                                // Set to true so that the join response opens details instead of
                                // sharing.
                                details = true;
                                BatteryRequestHelper.joinTask(BatteryTaskIngFragment.this, mLoginBean.id, bean.getId(),bean.getType());
                            }
                        }
                    }
                });
            }
        });

        mContentPager.setItemSpacing(0);
        mContentPager.setAdapter(mItemAdapter);
        // onRefresh does nothing. Each load-more calls getData, which uses the parent's current
        // in-progress page.
        mContentPager.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });

    }

    /**
     * 弹出分享
     * @param bean
     */
    private void shoeShare(TaskListBean bean) {
        if(bean.getType()==14){//显示联系人
            BatteryContactsActivity.start(mContext,bean);
        }else {
            // All types other than 14 open a share dialog. Its callback reports the share through
            // joinTaskOk, which casts mContext to BaseActivity, so the fragment must be hosted by
            // one.
            BatteryShareDialog dialog=new BatteryShareDialog(mContext, bean.getShareUrl(), bean.getShareImg(), bean.getShareTitle(), bean.getShareDesc(), new BatteryShareDialog.ShareCallBack() {
                @Override
                public void onListener() {
                    BatteryRequestHelper.joinTaskOk((BaseActivity) mContext, mLoginBean.id, bean.getId(),bean.getType());
                }
            });
            dialog.show();
        }
    }

    /**
     * This uses the parent's task type, order and in-progress page, with -1 for the end page.
     * Logged out, it sends an empty id. The parent fragment must be a BatteryTaskFragment.
     */
    private void getData() {
        if (mLoginBean != null) {
            BatteryRequestHelper.getTaskHall(this, mLoginBean.id, ((BatteryTaskFragment)getParentFragment()).mTaskType,((BatteryTaskFragment)getParentFragment()).mOrderType, BatteryTaskFragment.mIngPage,-1);
        } else {
            BatteryRequestHelper.getTaskHall(this, "", ((BatteryTaskFragment)getParentFragment()).mTaskType,((BatteryTaskFragment)getParentFragment()).mOrderType, BatteryTaskFragment.mIngPage,-1);
        }
    }

    /**
     * Routes responses by request code. Code "500" is the branch that reads the payload, "-1"
     * shows the no-network toast, and any other code shows the server message through
     * Util.parseJsonMsg.
     */
    @Override
    protected void dispatchNetResponse(String code, int requestCode, String msg, Object t) {

        switch (requestCode) {
            case 598017://任务大厅
                // Runs before any early return, so every outcome ends the loading state and
                // dismisses the progress dialog.
                mContentPager.onRefreshComplete();
                cancelProgressDialog();

                if ("500".equals(code)) {
                    if(t!=null&& t instanceof TaskHallBean){//获取数据
                        TaskHallBean bean=(TaskHallBean)t;
                        // A status of 3 or more on page zero still fills the list through setData,
                        // which may advance the page counter, then shows a warning and returns. On
                        // later pages the status is ignored.
                        if(bean.getStatus()>=3){//状态异常并且是第一页时弹出
                            if(BatteryTaskFragment.mIngPage==0){
                                setData(bean);
                                ODialog.showOneDialog(mContext, "提示", "我知道了", "你当前状态异常,请联系管理员", new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {

                                    }
                                }).show();
                                return;
                            }
                        }
                        // An isBattery of 0 on page zero shows a toast and returns without calling
                        // setData, so the list is left as it was and the page counter stays at 0.
                        if(bean.getIsBattery()==0){//停用炮台
                            if(BatteryTaskFragment.mIngPage==0){
                                ToastUtil.show(mContext,"对不起,当前暂未开通炮台功能");
                                return;
                            }
                        }
                        setData(bean);

                    }else{
                        // A missing or non-TaskHallBean payload is reported to the pager as a
                        // load-more error.
                        mContentPager.onLoadMoreError();
                    }

                } else if ("-1".equals(code)) {
                    // Without network only a toast is shown, and the pager is not told of a
                    // load-more error here.
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                    mContentPager.onLoadMoreError();
                }

                break;
            case 598022://加入任务
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if(t!=null&& t instanceof JoinTaskBean){
                        final JoinTaskBean bean=(JoinTaskBean)t;
                        // There are three outcomes. A non-empty jointask shows the join dialog and
                        // leaves the task unjoined. A null daytask marks the saved task joined and
                        // goes on to details or share. Otherwise the daily task dialog appears,
                        // and confirming it sends dayTask.
                        if(bean.jointask!=null && !bean.jointask.isEmpty()){//弹出加入任务弹窗
                            new BatteryJoinTaskDialog(mContext).show();
                            return;
                        }else if(bean.daytask==null){//跳到详情或分享
                            // mPos and details come from the click that started this join.
                            TaskListBean bean1=mList.get(mPos);
                            bean1.setIsJoin(1);
                            bean1.setBattery_wxshare(battery_wxshare);
                            if (details) {
                                BatteryTaskDetailsActivity.launch(mContext, bean1.getUrl(), bean1, 1);
                            } else {
                                shoeShare(bean1);
                            }
                            return;
                        }else{//跳到领取每日任务弹框
                            final JoinTaskBean.DayTask daytask = bean.daytask;
                            new BatteryDayTaskDialog(mContext,bean.daytask, new BatteryShareDialog.ShareCallBack() {
                                @Override
                                public void onListener() {
                                    BatteryRequestHelper.dayTask(BatteryTaskIngFragment.this, mLoginBean.id, daytask.id);
                                }
                            }).show();
                            return;
                        }


                    }else{
                        // A missing or non-JoinTaskBean payload is handled like the null daytask
                        // case: the task is marked joined and the saved action continues.
                        TaskListBean bean=mList.get(mPos);
                        bean.setBattery_wxshare(battery_wxshare);
                        bean.setIsJoin(1);
                        if (details) {
                            BatteryTaskDetailsActivity.launch(mContext, bean.getUrl(), bean, 1);
                        } else {
                            shoeShare(bean);
                        }
                    }

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }

                break;
            case 598035://每日任务
                // Answers the dayTask request sent from the daily task dialog's callback.
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ToastUtils.showShortToast(mContext, "每日任务分享成功");
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
                }
                break;

        }
    }

    /**
     * Appends one page to mList. On page zero with a parent, it first saves the share flag and
     * hall bean, scrolls to the top and clears the list. It then shows either an empty view with
     * loading disabled or the normal list with load-more enabled. Example: a page 0 of 10 items
     * moves the counter to 1, and a following page of 4 items leaves it at 1 and finishes loading.
     */
    public void setData(TaskHallBean bean) {
        if (getParentFragment() != null) {
            //第一页
            if (((BatteryTaskFragment) getParentFragment()).mIngPage == 0) {

                battery_wxshare=bean.getBattery_wxshare();

                mTaskHallBean = bean;

                mContentPager.scrollToPosition(0);

                mList.clear();
                if(bean.getList()==null || bean.getList().isEmpty()){//显示无数据
                    LoadDataView noDataView = new LoadDataView(mContext, null);
                mContentPager.setHeaderView(noDataView);
                noDataView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                mContentPager.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
                noDataView.loadNoData();
                }else {
                    mContentPager.setHeaderView(null);
                    mContentPager.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
                }
            }
        }

        // Items are appended even without a parent fragment; only the page-zero reset and the
        // counter step need one.
        if (mList != null && bean.getList() != null) {
            mList.addAll(bean.getList());
        }
        // Ten is the full-page threshold. A shorter or null list is taken as the last page and
        // ends load-more.
        if (bean.getList() != null && bean.getList().size() >= 10) {
            if (getParentFragment() != null) {
                ((BatteryTaskFragment) getParentFragment()).mIngPage += 1;
            }
            if (mContentPager != null) {
                mContentPager.onLoadMoreSuccesse();
            }
        } else {
            if (mContentPager != null) {
                mContentPager.onLoadMoreFinish();
            }
        }

        if (mContentPager != null) {
            mContentPager.notifyDataSetChanged();
        }
    }

    /**
     * With no first page loaded yet, mTaskHallBean is null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(final BatteryEvent event) {
        if (event.type==2 && mTaskHallBean != null) {
            mTaskHallBean.setStatus(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(TaskListBean bean) {
        // Only type 14 tasks are handled. The first listed task with an equal id is removed and
        // the pager notified, then the loop stops, so later duplicates stay.
        if(bean.getType()==14&& mList!=null){//删除显示联系人任务
            for(int i=0;i< mList.size();i++){
                if(mList.get(i).getId().equals(bean.getId())){
                     mList.remove(i);
                     mContentPager.notifyDataSetChanged();
                     return;
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are unbound. unbind throws if the binding was already
        // cleared, so this must run once per bind.
        EventBus.getDefault().unregister(this);
        
        super.onDestroyView();
        unbinder.unbind();
    }
}
