/*
 * Shows the user's published carpool trips in a paged pull-to-refresh list and lets the user
 * refresh, reschedule, confirm, delete or promote each trip. Adapter button callbacks record the
 * chosen row and action in opPosition and opType and send a trip-management request.
 * dispatchNetResponse later reads those two fields to apply the result to items, then posts the
 * changed bean on EventBus. Paging is driven by mPage, which pullDown resets and a full page
 * advances, and EventBus subscriptions let changes made elsewhere update the same items list that
 * was passed to the adapter.
 */
package com.melritra.zailuliang.activity.information;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.sharecar.ShareCarTripDetailActivity;
import com.melritra.zailuliang.adapter.information.SharecarMyReleaseAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.helper.SharecarRequestHelper;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharecarMyReleaseFragment extends BaseTitleBarFragment {

    /**
     * Set by SharecarMyReleaseFragment_ViewBinding, which also sends clicks on mMeanUpIv to
     * onClick.
     */
    AutoRefreshLayout pullToRefreshRecyclerView;
    ImageView mMeanUpIv;
    private Handler mHandler = new Handler();
    private String userId;
    private SharecarMyReleaseAdapter adapter;
    private List<ShareCarTripListBean> items;
    /**
     * scrollHeight is the running sum of vertical scroll deltas; mMaxHeight, set in initWidget to
     * 1.5 screen heights, is the threshold past which the back-to-top icon shows.
     */
    private int scrollHeight,mMaxHeight;
    /**
     * Index of the next page to request; while it is 0 a list response replaces items instead of
     * appending to them.
     */
    private int mPage = 0;
    private Dialog auditDialog;
    /**
     * Together with opType, holds only the most recent trip operation; the 70915 response branch
     * reads whatever values are current when the reply arrives.
     */
    private int opPosition;//操作选定项
    private int opType;//操作按钮类型

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public static SharecarMyReleaseFragment getInstance(String userId) {
        SharecarMyReleaseFragment fragment = new SharecarMyReleaseFragment();
        Bundle bundle = new Bundle();
        // The key "userid" must match the one initWidget reads back from the arguments.
        bundle.putString("userid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setContentView(inflater, container, R.layout.sharecar_fragment_mypublishtrip);
        ButterKnife.bind(this, v);
        // Balanced by the unregister in onDestroyView; without this registration neither
        // @Subscribe method would receive events.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // The cast truncates; with a screen height of 1920 px this gives 2880, the scroll distance
        // before the back-to-top icon appears.
        mMaxHeight= (int) (DensityUtils.getScreenH(mContext)*1.5);
        userId = getArguments().getString("userid");
        initRecyclerView();
        loading();
        // Starts at page 0, so the first response fills the list from scratch.
        getMyTripList(userId, mPage);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // BOTH enables the pull-down and load-more callbacks registered below, which map to
        // pullDown and pullUp.
        pullToRefreshRecyclerView.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        pullToRefreshRecyclerView.setItemSpacing(DensityUtils.dip2px(mContext,0.0f));
        items = new ArrayList<ShareCarTripListBean>();
        BaseApplication.getInstance().getLoginBean();
        // The adapter gets the same items list that the response and event handlers change, which
        // is why each change is followed by notifyDataSetChanged.
        adapter = new SharecarMyReleaseAdapter(mContext, items);
        pullToRefreshRecyclerView.setAdapter(adapter);

        adapter.setOnOnTriptemListener(new SharecarMyReleaseAdapter.OnTriptemListener() {
            @Override
            public void callback(int position) {
                 ShareCarTripDetailActivity.launcher(mContext,items.get(position),1);
            }
        });

        adapter.setmTripDelBtnListener(new SharecarMyReleaseAdapter.TripDelBtnListener() {
            @Override
            public void callback(final int position) {

                // Trips with bstatus 1 or 2, the values the promote button treats as already
                // submitted, cannot be deleted; the user only sees the audit dialog.
                if(items.get(position).getBstatus() == 1 || items.get(position).getBstatus() == 2){

                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });

                }else{
                    ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "温馨提示",
                            "是否删除该行程", "是", "否", -1, -1, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    // opType and opPosition must be set before the request is
                                    // sent, because dispatchNetResponse uses them to decide how to
                                    // update the row.
                                    opType=4;
                                    opPosition=position;
                                    showProgressDialog();
                                    tripCfg(userId, items.get(position).getId(), 4);
                                }
                            }, null);
                }

            }
        });
        adapter.setmTripRefreshBtnListener(new SharecarMyReleaseAdapter.TripRefreshBtnListener() {
            @Override
            public void callback(int position) {
                // Refresh and refresh-time actions (types 1 and 2) send the request at once,
                // without a confirmation dialog.
                opType=1;
                opPosition=position;
                showProgressDialog();
                tripCfg(userId, items.get(position).getId(), 1);
            }
        });
        adapter.setPubClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final ShareCarTripListBean bean=items.get(position);

                // The checks run in order: promotion status first, then trip status 2, then 4;
                // only a trip passing all three reaches the promotion dialog, which gets the trip
                // id and type 4.
                if (items.get(position).getBstatus() == 1 || items.get(position).getBstatus() == 2) {//已提交推广
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "这条信息已经提交了推广!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else {

                    if(items.get(position).getTripStatu()==2){//显示该行程已经拼车成功的提示
                        auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "您已经拼车成功,不能推广了!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                auditDialog.dismiss();
                            }
                        });

                    }else if(items.get(position).getTripStatu()==4){//显示该行程已被屏蔽的提示
                        auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "信息已被屏蔽,不能推广!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                auditDialog.dismiss();
                            }
                        });

                    }else {

                        // The OrderTypeEvent handler below is what later sets a promoted row's
                        // bstatus to 1, after which this button and delete show the audit dialog
                        // instead.
                        DialogUtils.ComfirmDialog.commitBatteryDialog(mActivity, null, bean.getId(), 4);
                    }
                }
            }
        });
        adapter.setmTripSetBtnListener(new SharecarMyReleaseAdapter.TripSetBtnListener() {
            @Override
            public void callback(final int position) {
                ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "温馨提示",
                        "已经找到拼车小伙伴了吗，点击确认后不可取消，确认拼车成功吗？", "确认", "取消", -1, -1, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                opType=3;
                                opPosition=position;
                                showProgressDialog();
                                tripCfg(userId, items.get(position).getId(), 3);
                            }
                        }, null);
            }
        });
        adapter.setmTripRefreshTimeBtnListener(new SharecarMyReleaseAdapter.TripRefreshTimeBtnListener() {
            @Override
            public void callback(int position) {
                opType=2;
                opPosition=position;
                showProgressDialog();
                tripCfg(userId, items.get(position).getId(), 2);
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                pullUp();
            }
        });
        pullToRefreshRecyclerView.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                // i1 is the vertical delta, negative when scrolling up, so the sum tracks the
                // offset from the top. Example: with mMaxHeight 2880, scrolling down 3000 then up
                // 200 leaves 2800 and hides the icon again.
                scrollHeight+=i1;
                if(scrollHeight>mMaxHeight){
                    mMeanUpIv.setVisibility(View.VISIBLE);
                }else{
                    mMeanUpIv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }
        });
    }

    /**
     * 获取我发布的行程
     *
     * @param userId
     * @param page
     */
    private void getMyTripList(String userId, int page) {
        // The page index is passed straight to the request; the list response is handled in the
        // 70916 branch of dispatchNetResponse.
        SharecarRequestHelper.getShareCarMyTrip(this, userId, page, 1);
    }

    /**
     * 行程管理（1今日刷新，2刷新发车时间，3拼车成功，4删除 )
     *
     * @param userId
     * @param tripId
     * @param opid
     */
    private void tripCfg(String userId, String tripId, int opid) {
        SharecarRequestHelper.sharecarTripcfg(this, userId, tripId, opid);
    }

    @Override
    protected void dispatchNetResponse(String code, int method, String jsonResult, Object bean) {
        // Every response, whatever its method or code, first dismisses the progress dialog and the
        // loading state.
        cancelProgressDialog();
        loadSuccess();
        switch (method) {
            case 70915:// 行程管理
                if (code.equals("500")) {
                    // "500" is the code taken as success here. bean_item is looked up by
                    // opPosition, so the row must still sit at that index when the reply arrives.
                    ShareCarTripListBean  bean_item=items.get(opPosition);
                    if(opType==1){
                        ToastUtils.showShortToast(mActivity, "刷新成功");
                        bean_item.setRefreshTime(DateUtils.getCurDateWithHMS());
                        bean_item.setRefreshstatu(1);
                        // This fragment is itself subscribed to ShareCarTripListBean, so the post
                        // also reaches its own onRefreshEvent, where copying fields from the same
                        // object onto itself changes nothing; other registered subscribers get the
                        // updated bean.
                        EventBus.getDefault().post(bean_item);
                        pullToRefreshRecyclerView.notifyDataSetChanged();

                    }else if(opType==2){
                        ToastUtils.showShortToast(mActivity, "刷新成功");
                        // The start time is replaced with the value DateUtils.getNextDateYMDByDate
                        // derives from the current start time.
                        bean_item.setStartTime( DateUtils.getNextDateYMDByDate(items.get(opPosition).getStartTime()) );
                        bean_item.setRefreshstatu(2);
                        EventBus.getDefault().post(bean_item);
                        pullToRefreshRecyclerView.notifyDataSetChanged();

                    }else if(opType==3){
                        ToastUtils.showShortToast(mActivity, "拼成成功");
                        bean_item.setTripStatu(2);
                        bean_item.setRefreshstatu(3);
                        EventBus.getDefault().post(bean_item);
                        pullToRefreshRecyclerView.notifyDataSetChanged();

                    }else if(opType==4) {
                        ToastUtils.showShortToast(mActivity, "删除成功");
                        // tripStatu 3 marks deletion: onRefreshEvent removes any row with the same
                        // id when it sees this value, whatever refreshstatu says.
                        bean_item.setTripStatu(3);
                        // The row is removed before posting, so this fragment's own onRefreshEvent
                        // finds no row with that id unless the list held a duplicate, and only
                        // re-notifies the adapter.
                        items.remove(opPosition);
                        // Deleting the last row switches to the no-data view and stops load-more.
                        if (items.isEmpty()) {
                            loadNodata();
                            pullToRefreshRecyclerView.onLoadMoreFinish();
                        }
                        bean_item.setRefreshstatu(4);
                        EventBus.getDefault().post(bean_item);
                        pullToRefreshRecyclerView.notifyDataSetChanged();
                    }

                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, "操作失败", bean);
                }
                break;
            case 70916:// 我发布的行程
                // Both indicators are reset first, so whichever of pull-down or load-more sent the
                // request stops spinning.
                pullToRefreshRecyclerView.onRefreshComplete();
                pullToRefreshRecyclerView.onLoadMoreSuccesse();
                if ("500".equals(code)) {
                    if (bean != null) {
                        List<ShareCarTripListBean> data = (List<ShareCarTripListBean>) bean;
                        if (data != null && !data.isEmpty()) {
                            // Page 0 comes from initWidget, pullDown or a retry, so its data
                            // replaces the list instead of being appended.
                            if (mPage == 0) {
                                items.clear();
                            }
                            // A page of 10 or more rows means more may follow, so mPage advances
                            // and the next pullUp asks for the following page. Example: page 0
                            // returns 10 rows and mPage becomes 1; page 1 returns 4, they are
                            // appended, mPage stays 1 and load-more is finished.
                            if (data.size() >= 10) {
                                mPage++;
                            } else {
                                pullToRefreshRecyclerView.onLoadMoreFinish();
                            }
                            items.addAll(data);
                            pullToRefreshRecyclerView.notifyDataSetChanged();

                        } else {
                            // An empty page 0 clears the list and shows the no-data view; an empty
                            // later page only ends load-more.
                            if (mPage == 0) {
                                items.clear();
                                pullToRefreshRecyclerView.notifyDataSetChanged();
                                loadNodata();
                            } else {
                                pullToRefreshRecyclerView.onLoadMoreFinish();
                            }
                        }
                    } else {
                        if (mPage == 0) {
                            items.clear();
                            pullToRefreshRecyclerView.notifyDataSetChanged();
                            loadNodata();
                        } else {
                            pullToRefreshRecyclerView.onLoadMoreError();
                        }
                    }
                } else if ("-1".equals(code)) {
                    // "-1" is treated as a network failure: on page 0 the whole view shows
                    // loadFailure, while later pages only flag a load-more error and keep the rows
                    // already shown.
                    if (mPage == 0) {
                        loadFailure();
                    } else {
                        pullToRefreshRecyclerView.onLoadMoreError();
                    }
                } else {
                    if (mPage == 0) {
                        if (bean != null) {
                            // For any other code on page 0, the bean's text becomes the no-data
                            // message.
                            loadNodata(bean.toString());
                        } else {
                            loadNodata();
                        }
                    } else {
                        pullToRefreshRecyclerView.onLoadMoreError();
                    }
                }
                break;
        }
    }

    private void pullDown() {
        // Resetting to 0 makes the response clear items before adding, so a pull-down replaces the
        // list rather than appending to it.
        mPage = 0;
        getMyTripList(userId, mPage);
    }

    private void pullUp() {
        // Requests mPage as the last response left it: the next page after a full one, or the same
        // page again otherwise.
        getMyTripList(userId, mPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending Handler messages; the unregister pairs with the register in
        // inflaterView so no event reaches a fragment whose view is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry reuses pullUp; loadFailure is only shown while mPage is 0, so this requests page 0
        // again.
        pullUp();
    }

    @Override
    public  void onClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.sharecar_main_top:
                // sharecar_main_top is the view bound to mMeanUpIv. Jumping to the top must also
                // reset scrollHeight, or the summed offset would no longer match the real position
                // and the icon would show or hide at the wrong time.
                pullToRefreshRecyclerView.scrollToPosition(0);
                scrollHeight=0;
                mMeanUpIv.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新发车时间修改返回
     *
     * @param refresh_bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ShareCarTripListBean refresh_bean) {
        if(refresh_bean==null){
            return;
        }
        ShareCarTripListBean tempbean;

        // Rows are matched by trip id, so beans posted from another screen update this list even
        // when they are different objects.
        for (int i = 0; i< items.size(); i++) {
           tempbean=items.get(i);
            if (tempbean.getId().equals(refresh_bean.getId())) {
                // tripStatu 3 is checked before refreshstatu, so a deleted trip is removed
                // whatever refreshstatu holds; the break is needed because remove shifts the later
                // indices.
                if (refresh_bean.getTripStatu() == 3) {//已删除
                    items.remove(i);
                    break;
                }

                 if(refresh_bean.getRefreshstatu()==1){//刷新时间修改

                    tempbean.setRefreshTime(refresh_bean.getRefreshTime());

                }else if(refresh_bean.getRefreshstatu()==2){//发车时间修改

                    tempbean.setStartTime(refresh_bean.getStartTime());

                }else if(refresh_bean.getRefreshstatu()==3){//拼车成功

                    tempbean.setTripStatu(refresh_bean.getTripStatu());

                }else if(refresh_bean.getRefreshstatu()==4){//删除操作

                    items.remove(i);
                    break;

                }else if(refresh_bean.getRefreshstatu()==5){//重新匹配

                    // refreshstatu 5 copies addtripflag; any value other than 1 to 5 leaves the
                    // matched row unchanged.
                    tempbean.setAddtripflag(refresh_bean.getAddtripflag());

                }

            }
        }
        pullToRefreshRecyclerView.notifyDataSetChanged();
        // The no-data view is shown only while mPage is 0; after later pages have loaded, an
        // emptied list gets no such view.
        if (items.isEmpty()) {
            if(mPage==0){
                loadNodata();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(OrderTypeEvent orderTypeEvent) {
        if (orderTypeEvent == null) {
            return;
        }
        // Sets bstatus 1 on the row whose id equals the event's pid, ignoring case, which the
        // delete and promote buttons then treat as already submitted. A pid that
        // StringUtils.isNullWithTrim rejects matches no row.
        BatteryPublishEntity batteryInfo = orderTypeEvent.batteryInfo;
        if (null != batteryInfo && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (!StringUtils.isNullWithTrim(batteryInfo.getPid())) {
                    if (items.get(i).getId().equalsIgnoreCase(batteryInfo.getPid())) {
                        items.get(i).setBstatus(1); //设置为审核中
                        pullToRefreshRecyclerView.notifyDataSetChanged();
                    }

                }

            }
        }
    }
}
