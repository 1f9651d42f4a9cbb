/*
 * Shows one user's car-trade listings (by default the logged-in user's) in a paged,
 * pull-to-refresh list, and lets each row be refreshed, pinned to top, edited, promoted or
 * deleted. Paging is driven by mPage: pull-to-refresh and the failure retry reset it to 0, load()
 * requests that page, and savaData advances it when a full page arrives. Row actions store their
 * row index in a position field and start a request through InformationHelper. dispatchNetResponse
 * later uses that index to patch mDataList and redraw. EventBus events from other screens patch
 * the same list by id, so the registration in inflaterView is paired with the unregister in
 * onDestroyView.
 */
package com.melritra.zailuliang.activity.information.car;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationQuickUpdateActivity;
import com.melritra.zailuliang.activity.information.InformationTopChargeActivity;
import com.melritra.zailuliang.activity.information.InformationTopSuccessActivity;
import com.melritra.zailuliang.adapter.information.CarMyReleaseListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.information.CarSpecificMainBean;
import com.melritra.zailuliang.eventbus.InformationOpEvent;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.popwindow.classification.ClassificationInfoPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarMyFragment extends BaseTitleBarFragment {

    /**
     * Bundle key under which getInstance stores the user id that init() reads back.
     */
    public static final String CAR_USERID = "userid";

    /**
     * Filled by the view binding inside inflaterView; it must be set before init() calls
     * setAdapter and the other list methods on it.
     */
    AutoRefreshLayout mAutorefreshLayout;
    private Unbinder mUnbinder;

    private LoginBean mLoginBen;
    /**
     * Backing list shared with carListAdapter; it is changed in place (clear, addAll, remove) and
     * never reassigned, so the adapter keeps showing the same instance.
     */
    private List<CarSpecificListBean> mDataList;
    private CarMyReleaseListAdapter carListAdapter;
    private String mUserId;
    private int refreshPosition;//刷新操作position
    private int topPosition;        //置顶操作position
    private int deletePosition;     //删除position
    /**
     * Page index for the next request; 0 means the first page and makes savaData clear the list
     * before adding rows.
     */
    private int mPage;

    /**
     * Kept in a field so the menu click listeners created in more() can dismiss the dialog that is
     * only built after they are added.
     */
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Holds the notice dialog currently shown so its own callback can dismiss it.
     */
    private Dialog auditDialog;
    /**
     * Stores the user id in the arguments; a null or blank id falls back to the logged-in user's
     * id in init().
     */
    public static CarMyFragment getInstance(String userId) {
        CarMyFragment carMyFragment = new CarMyFragment();
        Bundle params = new Bundle();
        params.putString(CAR_USERID, userId);
        carMyFragment.setArguments(params);
        return carMyFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = setContentView(inflater, container, R.layout.csl_my_house_activity);
        // Binding has to happen before init(), which immediately uses mAutorefreshLayout.
        mUnbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // while this view exists.
        EventBus.getDefault().register(this);
        init();
        return rootView;
    }

    /**
     * Resolves the user id, wires the adapter and the row callbacks, then shows the loading state
     * and requests page 0.
     */
    private void init() {
        if (getArguments() != null) {
            mUserId = getArguments().getString(CAR_USERID);
        }
        mLoginBen = BaseApplication.getInstance().getLoginBean();
        // An explicit argument wins; only a null or blank one is replaced by the logged-in user's
        // id, and with nobody logged in mUserId stays as it was.
        if (StringUtils.isNullWithTrim(mUserId)) {
            if (mLoginBen != null)
                mUserId = mLoginBen.id;
        }
        mDataList = new ArrayList<>();
        carListAdapter = new CarMyReleaseListAdapter(mContext, mDataList);
        mAutorefreshLayout.setAdapter(carListAdapter);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0 so savaData replaces the list; load more
                // keeps mPage, which savaData already advanced after the last full page.
                mPage = 0;
                load();
            }
            @Override
            public void onLoadMore() {
                load();
            }
        });
        carListAdapter.setRefreshClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Saved so the 602120 response can update modified_time on the same row.
                refreshPosition = position;
                CarSpecificListBean carSpecificListBean = mDataList.get(refreshPosition);
                showProgressDialog();
                InformationHelper.infomationOperationRefresh(CarMyFragment.this, mLoginBen.id, carSpecificListBean.id, 6);
            }
        });
        carListAdapter.setMoreClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                more(position);
            }
        });
        carListAdapter.setPubClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final CarSpecificListBean carSpecificListBean = mDataList.get(position);
                //检测展示所有或推广
                if(carSpecificListBean.bstatus == 1 || carSpecificListBean.bstatus == 2){
                    // A bstatus of 1 or 2 blocks promotion with one notice, a status of 2 blocks
                    // it with another, and any other row opens the promotion popup anchored on the
                    // list.
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "这条信息已经提交了推广!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                }else if(carSpecificListBean.status == 2){
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "信息未通过审核,不能推广", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                }else {
                    ClassificationInfoPopWindow cipw = new ClassificationInfoPopWindow(getActivity(), carSpecificListBean.id, "8");
                    cipw.showAsDropDownOrderWindow(mAutorefreshLayout);
                }
            }
        });
        loading();
        mPage = 0;
        load();
    }

    //更多操作
    private void more(final int position) {
        // Builds the bottom menu from the row's state: pin only for status 1 with bstatus other
        // than 1 when Util.isInformationTopOpen(5) is true, edit only for status 1 with bstatus 0,
        // and delete for every row.
        final CarSpecificListBean data = mDataList.get(position);
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        //置顶只针对审核通过的数据
        if (data.status == 1) {
            if (data.bstatus != 1) {//如果不是推广
                if (Util.isInformationTopOpen(5)) {
                    // A row with recommend 1 gets the other label with a null listener, so it
                    // shows the pinned state instead of acting.
                    if (data.recommend == 1) {
                        builder.addMenu(getResources().getString(R.string.dialog_item_top1_label), null);
                    } else {
                        builder.addMenu(getResources().getString(R.string.dialog_item_top_label), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saved for the 602121 response, which marks this row pinned on
                                // success or passes its id to the charge screen on "506".
                                topPosition = position;
                                showProgressDialog();
                                InformationHelper.infomationOperationTop(CarMyFragment.this, mLoginBen.id, data.id, 6);
                                bottomMenuDialog.dismiss();
                            }
                        });
                    }
                }
            }
        }
        //审核通过且未推广可修改
        if (data.bstatus == 0 && data.status == 1) {
            builder.addMenu(getResources().getString(R.string.dialog_item_update_label), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the row from mDataList at click time instead of using the captured
                    // data.
                    final CarSpecificListBean data = mDataList.get(position);
                    // islightning 1 opens InformationQuickUpdateActivity with type 5; any other
                    // value opens CarSpecificUpdateActivity.
                    if (data.islightning == 1) {
                        InformationQuickUpdateActivity.launcher(mContext, 5, data.id);//闪电快修
                    } else {
                        CarSpecificUpdateActivity.launcher(mContext, data.id);
                    }
                    bottomMenuDialog.dismiss();
                }
            });
        }
        builder.addMenu(getResources().getString(R.string.idialog_item_del_label), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 602129 response removes the row at deletePosition, so this index has to
                // still point at the same row when that response arrives.
                deletePosition = position;
                final CarSpecificListBean data = mDataList.get(deletePosition);
                //检测展示所有或推广
                if(data.bstatus == 1 || data.bstatus == 2){
                    // Rows with bstatus 1 or 2 are not deleted; only a notice is shown.
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                }else {
                    //先删除服务器再删本地
                    DialogUtils.ComfirmDialog.showDeleteInformationMySendDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog(getString(R.string.progress_public_delete));
                            // The server request is sent only after the user confirms; the local
                            // row is removed later, in the success branch of dispatchNetResponse.
                            InformationHelper.carSaleDelete(CarMyFragment.this, mLoginBen.id, mDataList.get(deletePosition).id);
                        }
                    });
                }
                // The menu closes right away in both branches; the notice and confirm dialogs are
                // separate windows.
                bottomMenuDialog.dismiss();

            }
        });

        // Assigned before show() so the click listeners added above, which run later, can dismiss
        // it through the field.
        bottomMenuDialog = builder.create();
        bottomMenuDialog.show();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load shows the loading state again and starts over from page 0.
        loading();
        mPage = 0;
        load();
    }

    @Override
    protected void dispatchNetResponse(String statusCode, int requestCode, String orderId, Object responseObj) {
        // Each case below reads "500" as success, "-1" as no network and any other code as a
        // failure.
        super.dispatchNetResponse(statusCode, requestCode, orderId, responseObj);
        switch (requestCode) {
            case 602117:     //加载我的车交易数据
                // The refresh spinner stops for every outcome of the list request, before the
                // status is checked.
                mAutorefreshLayout.onRefreshComplete();
                if ("500".equals(statusCode)) {
                    loadSuccess();
                    CarSpecificMainBean carSpecificMainBean = (CarSpecificMainBean) responseObj;
                    // A success with a null body is shown as the empty state for mPage and ends
                    // load more.
                    if (carSpecificMainBean != null) {
                        savaData(carSpecificMainBean);
                    }else{
                        loadNodata(mPage);
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(statusCode)) {
                    // "-1" shows the failure state and marks load more as errored; any other
                    // non-success code shows the empty state instead.
                    loadFailure(mPage);
                    mAutorefreshLayout.onLoadMoreError();
                } else {
                    loadNodata(mPage);
                    mAutorefreshLayout.onLoadMoreError();
                }
                break;
            case 602120:     //刷新操作
                //刷新列表消息为刷新成功
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    Util.parseJsonMsg(mContext, "刷新成功", orderId);
                    // The row is updated locally instead of reloading: modified_time becomes the
                    // current time in seconds (milliseconds / 1000).
                    mDataList.get(refreshPosition).modified_time = System.currentTimeMillis() / 1000;
                    mAutorefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(statusCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseObj);
                }
                break;
            case 602121:  //置顶操作
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    ForumPostEntity semitxtResult = (ForumPostEntity) responseObj;
                    // The success screen gets a new entity with infotype 5 and the row's id; the
                    // four share fields are copied only when the response carried a body.
                    ForumPostEntity treasureResultEntity = new ForumPostEntity();
                    //置顶类型5是车交易
                    treasureResultEntity.setInfotype(5);
                    treasureResultEntity.setId(mDataList.get(topPosition).id);
                    if (semitxtResult != null) {
                        treasureResultEntity.setShare_url(semitxtResult.getShare_url());
                        treasureResultEntity.setShare_title(semitxtResult.getShare_title());
                        treasureResultEntity.setShare_img(semitxtResult.getShare_img());
                        treasureResultEntity.setShare_desc(semitxtResult.getShare_desc());
                    }

                    // Marking the row pinned makes more() show the non-clickable pinned label next
                    // time.
                    mDataList.get(topPosition).recommend = 1;
                    mAutorefreshLayout.notifyDataSetChanged();

                    InformationTopSuccessActivity.launcher(mContext, treasureResultEntity);

                } else if ("-1".equals(statusCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseObj);
                    // "506" shows the error message and then also opens
                    // InformationTopChargeActivity for the same row.
                    if ("506".equals(statusCode)) {
                        InformationTopChargeActivity.launcher(mContext, 6, mDataList.get(topPosition).id);
                    }
                }
                break;
            case 602129:    //删除车交易操作
                cancelProgressDialog();
                // Only on success is the row at deletePosition removed from mDataList; on any
                // other code the list is left as it is.
                if ("500".equals(statusCode)) {
                    //成功了删除本地对应的数据
                    mDataList.remove(deletePosition);
                    mAutorefreshLayout.notifyDataSetChanged();

                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(statusCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseObj);
                }
                break;
        }
    }

    /**
     * Merges one page: page 0 clears the list first, rows are appended, and a page of 10 or more
     * rows advances mPage and keeps load more open, while a shorter page finishes it. Example: a
     * refresh returning 10 rows leaves 10 in the list and mPage at 1; a following load more
     * returning 4 rows leaves 14 with mPage still 1 and load more finished.
     */
    private void savaData(CarSpecificMainBean carSpecificMainBean) {
        List<CarSpecificListBean> data = carSpecificMainBean.getCarsalelist();
        if (data != null) {
            if (mPage == 0) mDataList.clear();
            if (data != null && data.size() > 0) mDataList.addAll(data);
            if (data.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
            mAutorefreshLayout.notifyDataSetChanged();

            // The empty state appears only when the whole list is empty after merging, such as
            // when page 0 returned no rows.
            if (mDataList.size() == 0) loadNodata();
        } else {
            // A body without a car list is handled like an empty response: empty state for mPage
            // and load more finished.
            loadNodata(mPage);
            mAutorefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * Requests page mPage for mUserId only when someone is logged in; otherwise it just ends the
     * loading state and sends no request.
     */
    private void load() {
        if (BaseApplication.getInstance().getLoginBean() != null)
            InformationHelper.getCarsaleDataMy(this, mUserId, mPage);
        else
            loadSuccess();
    }

    /**
     * 更新推广信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(OrderTypeEvent orderTypeEvent) {
        // Sets bstatus to 1 on every row whose id matches the event's pid (case ignored), which
        // then blocks promotion and deletion and hides the edit entry.
        if (orderTypeEvent == null) return;
        BatteryPublishEntity batteryPublishEntity = orderTypeEvent.batteryInfo;
        if (batteryPublishEntity != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (!StringUtils.isNullWithTrim(batteryPublishEntity.getPid()) && mDataList.get(i).id.equalsIgnoreCase(batteryPublishEntity.getPid())) {
                    //车交易数据变为推广
                    mDataList.get(i).bstatus = 1;
                    mAutorefreshLayout.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 置顶刷新，删除操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpTypeEvent(InformationOpEvent opEvent) {
        // Only events with infoType 6 are handled: type 1 sets recommend to 1, type 2 copies
        // refreshTime when it is positive, and type 4 removes the row; each stops at the first row
        // with a matching id.
        if (opEvent == null) return;
        if (opEvent.infoType != 6) return; //车交易操作

        String id = opEvent.id;
        if (opEvent.type == 1) {   //置顶操作
            try {
                if (mDataList.size() > 0) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).id.equals(id)) {
                            mDataList.get(i).recommend = 1;
                            mAutorefreshLayout.notifyDataSetChanged();
                            return;
                        }
                    }
                }

            } catch (Exception e) {
            }
        } else if (opEvent.type == 2) { //刷新操作
            try {
                if (mDataList.size() > 0 && opEvent.refreshTime > 0) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).id.equals(id)) {
                            mDataList.get(i).modified_time = opEvent.refreshTime;
                            mAutorefreshLayout.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else if (opEvent.type == 4) { //删除操作
            try {
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).id.equals(id)) {
                        // Returning right after the removal keeps the loop from going on over the
                        // shifted indices.
                        mDataList.remove(i);
                        mAutorefreshLayout.notifyDataSetChanged();
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops event handlers from touching the list after unbind() clears
        // mAutorefreshLayout.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
