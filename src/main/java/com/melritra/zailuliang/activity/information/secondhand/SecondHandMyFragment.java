/*
 * Shows one user's second-hand listings and lets the owner delete, refresh, promote, pin or edit
 * each entry. init wires the AutoRefreshLayout and the adapter's row callbacks, then requests page
 * 0. Each row action stores the tapped position in a field, shows a dialog or progress, and fires
 * a helper request whose result comes back through dispatchNetResponse, which reads that stored
 * position to update mUsedList and redraw. List pages flow through savaData, which replaces or
 * appends depending on mPage. Two EventBus subscribers patch rows when other screens report
 * changes, so the registration in inflaterView must stay paired with the unregistration in
 * onDestroyView.
 */
package com.melritra.zailuliang.activity.information.secondhand;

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
import com.melritra.zailuliang.adapter.information.SecondHandMyReleaseAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.forum.ForumPostEntity;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.UsedRequestHelper;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.data.used.UsedMainDataBean;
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

/**
 * 我的已经发布二手信息
 */

public class SecondHandMyFragment extends BaseTitleBarFragment {
    /**
     * Argument key under which getInstance stores the user id; init reads it back from the same
     * key.
     */
    public static final String SEC_USERID = "userid";
    /**
     * Whose listings are loaded; init falls back to the logged-in user's id when the argument is
     * absent or StringUtils.isNullWithTrim reports it empty.
     */
    private String mUserid;
    private LoginBean mLoginBen;
    /**
     * Assigned by SecondHandMyFragment_ViewBinding during ButterKnife.bind, which is why it is not
     * private; it is null before binding and again after unbind.
     */
    AutoRefreshLayout mAutorefreshLayout;
    /**
     * Index of the next page to request: reset to 0 on pull-to-refresh, on retry and at first
     * load, and advanced in savaData only when a full page of 10 arrives.
     */
    private int mPage;
    private SecondHandMyReleaseAdapter mUsedInfoListAdapter;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged on the layout.
     */
    private List<UsedListItemBean> mUsedList;
    /**
     * deletePosition, refreshPosition and topPosition remember which row a pending request
     * concerns, because dispatchNetResponse receives only the result and must look the row up
     * again by these indexes.
     */
    private int deletePosition;
    private int refreshPosition;
    private Unbinder mUnbinder;
    private Dialog auditDialog;
    private BottomMenuDialog bottomMenuDialog;
    private int topPosition;
    /**
     * Passes userid through the argument bundle, so Android restores it with the fragment when it
     * is re-created.
     */
    public static SecondHandMyFragment getInstance(String userid) {
        SecondHandMyFragment secondHandUsedFragment = new SecondHandMyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEC_USERID, userid);
        secondHandUsedFragment.setArguments(bundle);
        return secondHandUsedFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.csl_my_house_activity);
        // Binding has to happen before init, because init immediately uses mAutorefreshLayout,
        // which only the binder assigns.
        mUnbinder = ButterKnife.bind(this, view);
        // Undone in onDestroyView; EventBus rejects registering the same subscriber twice, so a
        // new view must not be inflated without the previous one having been destroyed.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    private void init() {
        if (getArguments() != null) {
            mUserid = getArguments().getString(SEC_USERID);
        }
        mLoginBen = BaseApplication.getInstance().getLoginBean();
        if (StringUtils.isNullWithTrim(mUserid) && mLoginBen != null) {
            mUserid = mLoginBen.id;
        }
        mUsedList = new ArrayList<UsedListItemBean>();
        // The adapter shares mUsedList, so list edits done by this fragment are what the rows
        // display.
        mUsedInfoListAdapter = new SecondHandMyReleaseAdapter(mContext, mUsedList);
        mAutorefreshLayout.setAdapter(mUsedInfoListAdapter);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0 so savaData clears the old rows; load-more
                // keeps mPage as savaData last left it.
                mPage = 0;
                loadingData();
            }

            @Override
            public void onLoadMore() {
                loadingData();
            }
        });
        // Rows whose bstatus is 1 or 2 only get an informational dialog; any other row gets a
        // confirm dialog whose callback sends the delete request, answered in the deletion branch
        // of dispatchNetResponse.
        mUsedInfoListAdapter.setDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                deletePosition = position;
                UsedListItemBean bean = mUsedList.get(deletePosition);
                if (bean.getBstatus() == 1 || bean.getBstatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else {
                    DialogUtils.ComfirmDialog.showDeleteInformationMySendDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog(getString(R.string.progress_public_delete));
                            // Uses deletePosition as stored when the button was tapped, the same
                            // index the deletion response later removes.
                            UsedRequestHelper.UsedDelete(SecondHandMyFragment.this, mLoginBen.id, mUsedList.get(deletePosition).getId());
                        }
                    });
                }
            }
        });

        // Promotion is refused with a message for bstatus 1 or 2, and for status 2; only other
        // rows open the ClassificationInfoPopWindow anchored to the list.
        mUsedInfoListAdapter.setPubClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UsedListItemBean usedListItemBean = mUsedList.get(position);
                if (usedListItemBean.getBstatus() == 1 || usedListItemBean.getBstatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "这条信息已经提交了推广!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else if (usedListItemBean.getStatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "信息未通过审核,不能推广", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else {
                    new ClassificationInfoPopWindow(getActivity(), usedListItemBean.getId(), "10").showAsDropDownOrderWindow(mAutorefreshLayout);
                }
            }
        });
        mUsedInfoListAdapter.setRefreshClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Remembered so the refresh response can stamp the new modified_time on this row.
                refreshPosition = position;
                UsedListItemBean bean = mUsedList.get(refreshPosition);
                showProgressDialog();
                InformationHelper.infomationOperationRefresh(SecondHandMyFragment.this, mLoginBen.id, bean.getId(), 7);
            }
        });
        mUsedInfoListAdapter.setMoreClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                more(position);
            }
        });
        // The loading view is shown and mPage set to 0 before the first request, so the first page
        // response clears and fills the list.
        loading();
        mPage = 0;
        loadingData();
    }

    /**
     * Without a logged-in user no request is sent; loadSuccess just ends the loading view and the
     * list stays empty.
     */
    private void loadingData() {
        if (BaseApplication.getInstance().getLoginBean() != null) {
            InformationHelper.getUsedDataMy(this,mUserid, mPage);
        }
        else
            loadSuccess();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        mPage = 0;
        loadingData();
    }

    /**
     * Builds the bottom menu for one row. Example: status 1, bstatus 0, recommend 0 and top
     * enabled for type 7 yields three entries: pin, edit and delete; the same row with status 2
     * shows only delete.
     */
    private void more(final int position) {
        final UsedListItemBean bean = mUsedList.get(position);
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        //信息审核不通过,不能置顶
        if (bean.getStatus() == 1 && bean.getBstatus() != 1 && Util.isInformationTopOpen(7)) {
            // An already pinned row gets the alternate label with a null listener instead of a pin
            // action.
            if (bean.getRecommend() == 1) {
                builder.addMenu(getResources().getString(R.string.dialog_item_top1_label), null);
            } else {
                builder.addMenu(getResources().getString(R.string.dialog_item_top_label), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topPosition = position;
                        showProgressDialog();
                        InformationHelper.infomationOperationTop(SecondHandMyFragment.this, mLoginBen.id, bean.getId(), 7);
                        bottomMenuDialog.dismiss();
                    }
                });
            }
        }
        // Editing is offered only for bstatus 0 and status 1; the row's islightning value then
        // picks the quick editor (1) or the full update screen.
        if (bean.getBstatus() == 0 && bean.getStatus() == 1 ) {
            builder.addMenu(getResources().getString(R.string.dialog_item_update_label), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UsedListItemBean clickPosition = mUsedList.get(position);
                    if (clickPosition.islightning == 1) {//是闪电编辑
                        InformationQuickUpdateActivity.launcher(mContext, 7, clickPosition.getId());
                    } else {
                        SecondHandMarketUpdateActivity.launcher(mContext, clickPosition.getId());
                    }
                    bottomMenuDialog.dismiss();
                }
            });
        }
        // Delete is added for every row, with the same bstatus guard as the row's own delete
        // button.
        builder.addMenu(getResources().getString(R.string.idialog_item_del_label), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePosition = position;
                UsedListItemBean bean = mUsedList.get(deletePosition);
                if (bean.getBstatus() == 1 || bean.getBstatus() == 2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                } else {
                    DialogUtils.ComfirmDialog.showDeleteInformationMySendDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog(getString(R.string.progress_public_delete));
                            UsedRequestHelper.UsedDelete(SecondHandMyFragment.this, mLoginBen.id, mUsedList.get(deletePosition).getId());
                        }
                    });
                }
                bottomMenuDialog.dismiss();
            }
        });
        // Assigned before show because each entry's click handler dismisses it through this field.
        bottomMenuDialog = builder.create();
        bottomMenuDialog.show();
    }

    /**
     * @param code  返回码
     * @param value 返回结果
     */
    @Override
    protected void dispatchNetResponse(String code,int requestId, String value, Object obj) {
        // requestId selects the branch. In each branch code "500" is handled as success and "-1"
        // as no network; other codes show a failure message or view.
        super.dispatchNetResponse(code, requestId, value, obj);
        switch (requestId) {
            // Page response: the refresh animation ends for any code; only a UsedMainDataBean
            // payload reaches savaData, anything else shows the no-data view for the current
            // mPage.
            case 589827:
                mAutorefreshLayout.onRefreshComplete();
                if ("500".equals(code)) {
                    if (obj != null && obj instanceof UsedMainDataBean) {
                        mAutorefreshLayout.onRefreshComplete();
                        loadSuccess();
                        UsedMainDataBean usedMainDataBean = (UsedMainDataBean) obj;
                        if (usedMainDataBean != null) {
                            savaData(usedMainDataBean);
                        } else {
                            loadNodata(mPage);
                            mAutorefreshLayout.onLoadMoreFinish();
                        }
                    } else {
                        loadNodata(mPage);
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    // Shows the failure view; its retry goes through LoadingFarlureClickCallBack
                    // and reloads page 0.
                    loadFailure(mPage);
                    mAutorefreshLayout.onLoadMoreError();
                } else {
                    loadNodata(mPage);
                    mAutorefreshLayout.onLoadMoreError();
                }
                break;
            // Deletion response: the row at deletePosition is removed only on success; failures
            // leave the list untouched.
            case 589829:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    mUsedList.remove(deletePosition);
                    mAutorefreshLayout.notifyDataSetChanged();
                    ToastUtils.showShortToast(mContext, TipStringUtils.deleteSucced());
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            // Refresh response: on success the row's modified_time is set to the current time in
            // seconds, e.g. 5,250 ms becomes 5.
            case 602120:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    Util.parseJsonMsg(mContext, "刷新成功", value);
                    mUsedList.get(refreshPosition).modified_time = System.currentTimeMillis() / 1000;
                    mAutorefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            // Pinning response: builds a share entity for the row at topPosition, copies share
            // fields when the payload is a ForumPostEntity, marks the row recommend 1 so its menu
            // shows the pinned label, then opens the success screen.
            case 602121:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumPostEntity postEntity = (ForumPostEntity) obj;
                    ForumPostEntity post = new ForumPostEntity();
                    post.setInfotype(7);
                    post.setId(mUsedList.get(topPosition).getId());
                    if (postEntity != null) {
                        post.setShare_url(postEntity.getShare_url());
                        post.setShare_title(postEntity.getShare_title());
                        post.setShare_img(postEntity.getShare_img());
                        post.setShare_desc(postEntity.getShare_desc());
                    }
                    mUsedList.get(topPosition).setRecommend(1);
                    mAutorefreshLayout.notifyDataSetChanged();
                    //分享弹框
                    InformationTopSuccessActivity.launcher(mContext, post);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                    // Code "506" additionally opens the charge screen for that row after the
                    // message is shown.
                    if ("506".equals(code)){
                        InformationTopChargeActivity.launcher(mContext, 7, mUsedList.get(topPosition).getId());
                    }
                }
                break;
        }
    }

    /**
     * Replaces the list on page 0 and appends on later pages. Example: page 0 returns 10 rows, so
     * the list holds 10, mPage becomes 1 and load-more stays on; page 1 then returns 4, so the
     * list holds 14, mPage stays 1 and load-more is finished.
     */
    private void savaData(UsedMainDataBean usedMainDataBean) {
        List<UsedListItemBean> list = usedMainDataBean.getUsedlist();
        if (list != null) {
            if (mPage == 0) {
                mUsedList.clear();
            }
            if (list != null && list.size() > 0) {
                mUsedList.addAll(list);
            }
            // A page of 10 or more is treated as full, so another page may follow; fewer ends
            // paging.
            if (list.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
            mAutorefreshLayout.notifyDataSetChanged();
            // A refresh that returned an empty list leaves no rows, so the no-data view replaces
            // the list.
            if (mUsedList.size() == 0) {
                loadNodata();
            }
        } else {
            loadNodata(mPage);
            mAutorefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * When an event carries a non-blank pid, every row whose id matches it, ignoring case, gets
     * bstatus 1, which from then on blocks its delete and promote actions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(OrderTypeEvent event) {
        if (event == null) return;
        BatteryPublishEntity batteryPublishEntity = event.batteryInfo;
        if (batteryPublishEntity != null) {
            if (mUsedList.size() > 0) {
                for (int i = 0; i < mUsedList.size(); i++) {
                    if (!StringUtils.isNullWithTrim(batteryPublishEntity.getPid()))
                        if (mUsedList.get(i).getId().equalsIgnoreCase(batteryPublishEntity.getPid())) {
                            mUsedList.get(i).setBstatus(1);
                            mAutorefreshLayout.notifyDataSetChanged();
                        }
                }
            }
        }
    }

    /**
     * Applies changes made on other screens to rows of info type 7: type 1 marks the first
     * matching row pinned, type 2 copies refreshTime into modified_time, type 4 removes the first
     * match; any exception while matching is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OpTypeEvent(InformationOpEvent infor) {
        if (infor == null) return;
        if (infor.infoType == 7) {
            try {
                String id = infor.id;
                if (infor.type == 1) {//置顶,状态变为1
                    if (mUsedList.size() > 0) {
                        for (int i = 0; i < mUsedList.size(); i++) {
                            if (mUsedList.get(i).getId().equals(id)) {
                                mUsedList.get(i).setRecommend(1);
                                mAutorefreshLayout.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else if (infor.type == 2) {//刷新,信息刷新
                    // A refreshTime of 0 or less is ignored, so the row keeps its old time.
                    if (mUsedList.size() > 0&&infor.refreshTime>0) {
                        for (int i = 0; i < mUsedList.size(); i++) {
                            if (mUsedList.get(i).getId().equals(id)) {
                                mUsedList.get(i).modified_time=infor.refreshTime;
                                mAutorefreshLayout.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } else if (infor.type == 4) {//删除,信息删除
                    // Stops after the first match, so at most one row is removed per event.
                    for (int i = 0; i < mUsedList.size(); i++) {
                        if (mUsedList.get(i).getId().equals(id)) {
                            mUsedList.remove(i);
                            mAutorefreshLayout.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
    /**
     * Unbinding sets mAutorefreshLayout to null, so no callback that touches the layout may run
     * after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
