/*
 * Shows a given user's published carpool trips in a pull-to-refresh list that pages through server
 * results and lets each row be opened, deleted, refreshed, re-dated, marked as matched or
 * promoted. A row action stores the chosen operation and row index in opType and opPosition and
 * sends a request. When the reply arrives, dispatchNetResponse applies the result to the shared
 * items list. Applied changes are posted over EventBus as ShareCarTripListBean, which
 * onRefreshEvent also receives, while OrderTypeEvent marks promoted trips. EventBus registration
 * in inflaterView is paired with unregistering in onDestroyView.
 */
package com.melritra.zailuliang.activity.sharecar;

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
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SharecarPubliushTypeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description： 我发布的信息
 */

public class SharecarMyPublishtripFragment extends BaseTitleBarFragment {

    /**
     * Bound by SharecarMyPublishtripFragment_ViewBinding; it hosts the list and reports refresh,
     * load-more and scroll events.
     */
    AutoRefreshLayout pullToRefreshRecyclerView;
    /**
     * Back-to-top icon, visible only while scrollHeight exceeds mMaxHeight; its clicks reach
     * onClick.
     */
    ImageView mMeanUpIv;
    /**
     * Index into items of the row whose operation is pending; dispatchNetResponse reads it back,
     * so it must be set before tripCfg is called.
     */
    private int opPosition;
    private Handler mHandler = new Handler();
    /**
     * Next page to request: it starts at 0, is reset to 0 on pull-down and advances only when a
     * page comes back with 10 or more rows.
     */
    private int mPage = 0;
    /**
     * The same list instance is handed to the adapter, so rows change on screen by editing this
     * list and then calling notifyDataSetChanged.
     */
    private List<ShareCarTripListBean> items;
    private SharecarMyReleaseAdapter adapter;
    private String userId;
    /**
     * Kept in a field so the dialog's own callback can dismiss it.
     */
    private Dialog auditDialog;
    // 0 为初始
    private int opType;
    /**
     * Running sum of vertical scroll deltas since the list was last at the top; the back-to-top
     * click resets it.
     */
    private int scrollHeight;
    /**
     * Threshold for the back-to-top icon, 1.5 screen heights; for example, a 1920 px screen gives
     * 2880.
     */
    private int mMaxHeight;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Stores userId under "userid" for initWidget to read back; initWidget dereferences
     * getArguments(), so the fragment must be created this way.
     */
    public static SharecarMyPublishtripFragment getInstance(String userId) {
        SharecarMyPublishtripFragment mFragment = new SharecarMyPublishtripFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("userid", userId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = setContentView(inflater, container, R.layout.sharecar_fragment_mypublishtrip);
        ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        mMaxHeight = (int) ((DensityUtils.getScreenH(mContext) * 1.5));
        userId = this.getArguments().getString("userid");
        // The list, adapter and listeners must exist before the first request, because the reply
        // fills items and notifies the adapter.
        initRecyclerView();

        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                //弹出发布拼车类型选择
                SharecarPubliushTypeDialog sharecarPubliushTypeDialog = new SharecarPubliushTypeDialog(mContext);
                // Clicking the empty-state view opens a dialog for choosing what kind of trip to
                // publish.
                sharecarPubliushTypeDialog.show();
            }
        });

        // Enters the loading state; any reply calls loadSuccess before the final state is chosen.
        loading();
        getMyTripList(userId, mPage);

    }

    private void initRecyclerView() {
        pullToRefreshRecyclerView.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        pullToRefreshRecyclerView.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        items = new ArrayList<>();
        adapter = new SharecarMyReleaseAdapter(mContext, items);
        pullToRefreshRecyclerView.setAdapter(adapter);
        adapter.setOnOnTriptemListener(new SharecarMyReleaseAdapter.OnTriptemListener() {
            @Override
            public void callback(int position) {
                // Opens the detail screen for the tapped trip, passing 1 through unchanged.
                ShareCarTripDetailActivity.launcher(mContext, items.get(position), 1);
            }
        });


        adapter.setmTripDelBtnListener(new SharecarMyReleaseAdapter.TripDelBtnListener() {
            @Override
            public void callback(final int position) {

                // Trips with bstatus 1 or 2 cannot be deleted, so an information dialog is shown
                // instead; OrderTypeEvent sets bstatus to 1.
                if (items.get(position).getBstatus() == 1 || items.get(position).getBstatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });

                } else {
                    // The confirmation dialog is 4/5 of the screen width, e.g. 864 px on a 1080 px
                    // screen; only the positive callback starts the delete.
                    ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "温馨提示", "是否删除该行程", "是", "否", -1, -1, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // opType and opPosition are stored before the request so the reply can
                            // be matched back to this row and operation.
                            opType = 4;
                            opPosition = position;
                            showProgressDialog();
                            tripCfg(userId, items.get(position).getId(), 4);
                        }
                    }, null);
                }


            }
        });

        // 当点击刷新顶置
        adapter.setmTripRefreshBtnListener(new SharecarMyReleaseAdapter.TripRefreshBtnListener() {
            @Override
            public void callback(final int position) {
                opType = 1;
                opPosition = position;
                showProgressDialog();
                tripCfg(userId, items.get(position).getId(), 1);
            }
        });

        // 当点击显示推广
        adapter.setPubClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                ShareCarTripListBean tripListBean = items.get(position);
                // Same bstatus 1 or 2 guard as delete, with a message saying promotion was already
                // submitted.
                if (items.get(position).getBstatus() == 1 || items.get(position).getBstatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "这条信息已经提交了推广!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else {
                    // A tripStatu of 2 is what the mark-matched reply sets, so matched trips
                    // cannot be promoted; a status of 4 blocks promotion too.
                    if (items.get(position).getTripStatu() == 2) {
                        auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "您已经拼车成功,不能推广了!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                auditDialog.dismiss();
                            }
                        });
                    } else if (items.get(position).getTripStatu() == 4) {
                        auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "信息已被屏蔽,不能推广!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                auditDialog.dismiss();
                            }
                        });
                    } else {
                        // Any other trip opens the promotion dialog for its id with type 4.
                        DialogUtils.ComfirmDialog.commitBatteryDialog(
                                mActivity, null, tripListBean.getId()
                                , 4);
                    }

                }
            }
        });

        // 当点击拼车成功
        adapter.setmTripSetBtnListener(new SharecarMyReleaseAdapter.TripSetBtnListener() {
            @Override
            public void callback(final int position) {
                // Marking a trip as matched needs confirmation, and the dialog warns that it
                // cannot be undone.
                ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "温馨提示", "已经找到拼车小伙伴了吗，点击确认后不可取消，确认拼车成功吗？", "确认", "取消", -1, -1, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        opType = 3;
                        opPosition = position;
                        showProgressDialog();
                        tripCfg(userId, items.get(position).getId(), 3);
                    }
                }, null);
            }
        });


        // 当点击刷新时间顶置
        adapter.setmTripRefreshTimeBtnListener(new SharecarMyReleaseAdapter.TripRefreshTimeBtnListener() {
            @Override
            public void callback(int position) {
                opType = 2;
                opPosition = position;
                showProgressDialog();
                tripCfg(userId, items.get(position).getId(), 2);
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from page 0, while load-more requests the current mPage.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                pullUp();
            }
        });


        // 监听滑动位置
        pullToRefreshRecyclerView.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks distance from the top.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    mMeanUpIv.setVisibility(View.VISIBLE);
                } else {
                    mMeanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /***
     * 获取我的行程信息
     */
    private void getMyTripList(String userId, int mPage) {
        // Asynchronous; the list arrives later in dispatchNetResponse, and the trailing 1 is
        // passed as is.
        SharecarRequestHelper.getShareCarMyTrip(this, userId, mPage, 1);
    }

    private void tripCfg(String userId, String Id, int optype) {
        // Asks the server to apply optype to trip Id for this user; the reply is applied in
        // dispatchNetResponse using the stored opType and opPosition.
        SharecarRequestHelper.sharecarTripcfg(this, userId, Id, optype);
    }

    private void pullDown() {
        // Resetting mPage makes the reply clear items before it adds the first page.
        mPage = 0;
        getMyTripList(userId, mPage);
    }

    private void pullUp() {
        // mPage already points past the last full page, so it is requested unchanged.
        getMyTripList(userId, mPage);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        // Balances the register call in inflaterView, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failed load requests the current mPage again, which is 0 when the first
        // load failed.
        pullUp();
    }


    @Override
    public void onClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // 回到顶部
            case R.id.sharecar_main_top:
                pullToRefreshRecyclerView.scrollToPosition(0);
                // Reset so the icon logic measures from the top again after the jump.
                scrollHeight = 0;
                mMeanUpIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int method, String url, Object obj) {
        // Any reply ends the progress dialog and the loading state first; the branches below then
        // choose the no-data, failure or list state.
        cancelProgressDialog();
        loadSuccess();
        switch (method) {
            // Outcome of a row operation: "500" counts as success, "-1" as no network, and any
            // other code shows the server message, with a generic fallback.
            case 70915:
                String msg = "操作失败";
                if (code.equals("500")) {
                    // Fetched before any removal, because opType 4 removes it from items and the
                    // indexes after it shift.
                    ShareCarTripListBean shareCarTripListBean = items.get(opPosition);
                    if (opType == 1) {
                        ToastUtils.showShortToast(mActivity, "刷新成功");
                        // Sets the refresh time to now, and refreshstatu 1 tells receivers of the
                        // posted bean to copy the refresh time.
                        shareCarTripListBean.setRefreshTime(DateUtils.getCurDateWithHMS());
                        shareCarTripListBean.setRefreshstatu(1);
                        EventBus.getDefault().post(shareCarTripListBean);
                        pullToRefreshRecyclerView.notifyDataSetChanged();
                    } else if (opType == 2) {
                        ToastUtils.showShortToast(mActivity, "刷新成功");
                        // The new start time comes from DateUtils.getNextDateYMDByDate applied to
                        // the current one; refreshstatu 2 tells receivers to copy the start time.
                        shareCarTripListBean.setStartTime(DateUtils.getNextDateYMDByDate(items.get(opPosition).getStartTime()));
                        shareCarTripListBean.setRefreshstatu(2);
                        EventBus.getDefault().post(shareCarTripListBean);
                        pullToRefreshRecyclerView.notifyDataSetChanged();
                    } else if (opType == 3) {
                        ToastUtils.showShortToast(mActivity, "拼成成功");
                        // tripStatu 2 is what later blocks promotion of this trip.
                        shareCarTripListBean.setTripStatu(2);
                        shareCarTripListBean.setRefreshstatu(3);
                        EventBus.getDefault().post(shareCarTripListBean);
                        pullToRefreshRecyclerView.notifyDataSetChanged();
                    } else if (opType == 4) {
                        ToastUtils.showShortToast(mActivity, "删除成功");
                        // tripStatu 3 makes onRefreshEvent remove any row with this id, whatever
                        // refreshstatu says.
                        shareCarTripListBean.setTripStatu(3);
                        items.remove(opPosition);
                        // Deleting the last row shows the empty state and stops load-more.
                        if (items.isEmpty()) {
                            loadNodata("还没有发布行程", "发布行程");
                            pullToRefreshRecyclerView.onLoadMoreFinish();
                        }
                        shareCarTripListBean.setRefreshstatu(4);
                        // This post also reaches this fragment's onRefreshEvent, which finds no
                        // matching row because the row was already removed.
                        EventBus.getDefault().post(shareCarTripListBean);
                        pullToRefreshRecyclerView.notifyDataSetChanged();
                    }

                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, msg, obj);
                }
                break;
            // Paged list reply: the refresh and load-more indicators are both stopped first,
            // whichever one started the request.
            case 70916:
                pullToRefreshRecyclerView.onRefreshComplete();
                pullToRefreshRecyclerView.onLoadMoreSuccesse();
                if ("500".equals(code)) {
                    if (obj != null) {
                        List<ShareCarTripListBean> parsers = (List<ShareCarTripListBean>) obj;
                        if (null != parsers && !parsers.isEmpty()) {
                            // Page 0 replaces the list and later pages append to it.
                            if (mPage == 0) {
                                items.clear();
                            }

                            // A page of 10 or more rows advances mPage, and a shorter page ends
                            // paging; for example, 7 rows leave mPage as it was and stop
                            // load-more.
                            if (parsers.size() >= 10) {
                                mPage += 1;
                            } else {
                                pullToRefreshRecyclerView.onLoadMoreFinish();
                            }
                            items.addAll(parsers);
                            pullToRefreshRecyclerView.notifyDataSetChanged();
                        } else {
                            // An empty reply means nothing has been published yet on page 0, and
                            // no more pages otherwise.
                            if (mPage == 0) {
                                loadNodata("还没有发布行程", "发布行程");
                            } else {
                                pullToRefreshRecyclerView.onLoadMoreFinish();
                            }
                        }

                    } else {
                        if (mPage == 0) {
                            loadNodata("还没有发布行程", "发布行程");
                        } else {
                            pullToRefreshRecyclerView.onLoadMoreError();
                        }
                    }
                } else if ("-1".equals(code)) {
                    // With no network, page 0 shows the failure view, whose retry goes through
                    // LoadingFarlureClickCallBack.
                    if (mPage == 0) {
                        loadFailure();
                    } else {
                        pullToRefreshRecyclerView.onLoadMoreError();
                    }
                } else {
                    if (mPage == 0) {
                        if (obj != null) {
                            // On page 0, any other code shows obj's text as the empty-state
                            // message.
                            loadNodata(obj.toString());
                        } else {
                            loadNodata("还没有发布行程", "发布行程");
                        }
                    } else {
                        pullToRefreshRecyclerView.onLoadMoreError();
                    }
                }
                break;
        }
    }

    //eventbus 用来刷新我的行程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ShareCarTripListBean obj) {
        if (null == obj) {
            return;
        }
        // refreshstatu picks what to copy: 1 the refresh time, 2 the start time, 3 the trip
        // status, 4 removes the row, 5 copies addtripflag.
        int postType=obj.getRefreshstatu();
        for (ShareCarTripListBean tripListBean : items) {
            if (tripListBean.getId().equals(obj.getId())) {
                // A trip with tripStatu 3 is removed whatever refreshstatu says.
                if (obj.getTripStatu() == 3) {
                    items.remove(tripListBean);
                    // The break right after the removal is required, because continuing the
                    // for-each over a modified ArrayList throws ConcurrentModificationException.
                    break;
                } else {
                    if (postType == 1) {
                        tripListBean.setRefreshTime(obj.getRefreshTime());
                    } else if (postType == 2) {
                        tripListBean.setStartTime(obj.getStartTime());
                    } else if (postType == 3) {
                        tripListBean.setTripStatu(obj.getTripStatu());
                    } else if (postType == 4) {
                        items.remove(tripListBean);
                        break;
                    }
                    else if (postType == 5) {
                        tripListBean.setAddtripflag(obj.getAddtripflag());
                    }

                }
            }
        }

        pullToRefreshRecyclerView.notifyDataSetChanged();

        // The empty state is shown only when the list empties while still on page 0.
        if (items.isEmpty() && mPage == 0) {
            loadNodata("还没有发布行程", "发布行程");
        }

    }

    //eventbus 推广提交后标记对应行程的推广状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(OrderTypeEvent obj) {
        if (null == obj) {
            return;
        }
        BatteryPublishEntity batteryInfo = obj.batteryInfo;
        // Trip ids are matched against the event's pid ignoring case, and a blank pid never
        // matches.
        if (null != batteryInfo && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (!StringUtils.isNullWithTrim(batteryInfo.getPid())
                        && items.get(i).getId().equalsIgnoreCase(batteryInfo.getPid())) {
                    // With bstatus 1, the delete and promote buttons show the audit dialog for
                    // this trip.
                    items.get(i).setBstatus(1);
                    pullToRefreshRecyclerView.notifyDataSetChanged();
                }
            }
        }

    }
}
