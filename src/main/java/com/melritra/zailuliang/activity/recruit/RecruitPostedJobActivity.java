/*
 * Shows the logged-in user's posted jobs in a paged, pull-to-refresh list, and lets the user
 * refresh, pin to top, edit, delete, pause or reopen each job, or submit it for promotion. A row
 * action stores the operation in mJobMethodType and the row in mJobMethodPosition, then sends one
 * request. When the reply arrives, dispatchNetResponse reads those same two fields to update that
 * row, so they carry state from the click to the response. List pages are fetched with mPage, and
 * setData merges each page, keeping the first page's index bean for quotas and share data.
 * EventBus subscribers, registered in setRootView and unregistered in onDestroy, apply changes
 * made on other screens to the in-memory list.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.information.InformationRecruitMyReleaseAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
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
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.RecruitAuthInfoDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 已发布职位
 */

public class RecruitPostedJobActivity extends BaseTitleBarActivity {

    /**
     * Logged-in user read from preferences in setRootView; while it is null, no list request and
     * no operation request is sent.
     */
    private LoginBean mLoginBean;
    /**
     * Backing list shared with the adapter; rows are changed in place and the layout is notified,
     * instead of the list being reloaded from the server.
     */
    private List<RecruitPublishJobItemBean> publicJobItemList;

    private Unbinder mUnbinder;

    @BindView(R.id.posted_job_auto_layout)
    AutoRefreshLayout mPostedJobAutoLayout;//已发布职位列表

    /**
     * Zero-based page index for the next list request; pullDown and initLoaing reset it to 0, and
     * setData increments it only when a page brings back 10 or more items.
     */
    private int mPage;
    /**
     * Taken from the first page's buyVip and set to 1 after a purchase event; when it is 1, a
     * refresh counts against the row's refNum, otherwise it sets refFree.
     */
    private int mBuyVip;

    private InformationRecruitMyReleaseAdapter mPostedJobAdapter;

    /**
     * Summary from the first page: top quota (topNum, topDate), publish counts, refresh limit and
     * share fields. It stays null until the first page loads, so the title-bar menu does nothing
     * until then.
     */
    private RecruitPublishJobIndexBean mJobIndexBean;

    /**
     * Values used here are 1 refresh, 2 pin to top, 3 delete, 4 pause and 5 reopen. The value is
     * sent with the request and read again by jobMethod and the 505/506/507 handlers, so it must
     * be set before each request.
     */
    private int mJobMethodType;         //操作类型
    /**
     * Index into publicJobItemList of the row the pending action applies to; -1 means no row, and
     * opening an item's details resets it to -1.
     */
    private int mJobMethodPosition=-1;        //临时点中项目

    /**
     * Holds the most recent notice dialog; each notice's callback dismisses whatever dialog this
     * field holds when it runs.
     */
    private Dialog auditDialog;//提示弹框
    /**
     * Copied from the first page; decides which status an edited job gets in onRecruitMethodEvent.
     */
    private int auditState;//审核状态

    @BindView(R.id.recruit_means_up)
    ImageView recruitMeanUp;

    /**
     * Running sum of vertical scroll deltas, compared against mMaxHeight to show the back-to-top
     * button; meanUpToTop resets it to 0.
     */
    private int scrollHeight=0;
    private int mMaxHeight=0;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_posted_job_layout);
        // ButterKnife binding must happen before any use of the @BindView fields such as the list
        // layout and the back-to-top image.
        mUnbinder = ButterKnife.bind(this);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Registration here is paired with unregister in onDestroy; the @Subscribe methods below
        // receive events only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("已发布职位");
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                if (mJobIndexBean != null) {
                    showMenuDialog(view);
                }

            }
        });

         // Threshold for the back-to-top button is one and a half screen heights; for example, a
         // 1920 px screen gives 2880 px of scroll.
         mMaxHeight = (int) (1.5 * DensityUtils.getScreenH(mContext));

        publicJobItemList = new ArrayList<>();
        mPostedJobAutoLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        mPostedJobAdapter = new InformationRecruitMyReleaseAdapter(mContext, publicJobItemList);
        mPostedJobAutoLayout.setAdapter(mPostedJobAdapter);
        mPostedJobAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView mRecy, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so, starting
                // from 0, the sum follows the net distance from the top of the list.
                scrollHeight+=dy;
                if(scrollHeight>mMaxHeight){
                    recruitMeanUp.setVisibility(View.VISIBLE);
                }else {
                    recruitMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView mRecy, int newState) {

            }
        });
        mPostedJobAdapter.setRefeshListener(new View.OnClickListener() {//刷新
            @Override
            public void onClick(View v) {
                // The adapter stores the row index as the view tag; the cast assumes an Integer
                // tag.
                mJobMethodPosition = (int) v.getTag();
                mJobMethodType = 1;
                recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");
            }
        });
        mPostedJobAdapter.setMoreListener(new View.OnClickListener() {//更多
            // Assigned only after all menu items are added below; the item callbacks run after
            // show, so by then it holds the shown dialog.
            BottomMenuDialog menuDialog;

            @Override
            public void onClick(View v) {
                mJobMethodPosition = (int) v.getTag();
                // Labels follow the row's state: jobStatus 4 offers reopening, any other status
                // offers pausing, and a nonzero topFlag shows the already-pinned label.
                String jobStatusText = publicJobItemList.get(mJobMethodPosition).jobStatus == 4 ? "开启招聘" : "暂停招聘";
                String topText = publicJobItemList.get(mJobMethodPosition).topFlag != 0 ? "已置顶" : "置顶";
                BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
                final RecruitPublishJobItemBean b = publicJobItemList.get(mJobMethodPosition);//根据推广与审核状态判断是否显示置顶
                // && binds tighter than ||, so the item appears either when bstatus is not 1 and
                // jobStatus is not 0, 2 or 4, or when bstatus is 1 and jobStatus is 1. Examples:
                // bstatus 0 with status 1 shows it, bstatus 1 with status 1 shows it, bstatus 0
                // with status 4 hides it.
                if ((b.bstatus!=1) && (b.jobStatus!=2) && (b.jobStatus!=4) && (b.jobStatus!=0) || (b.bstatus==1) && (b.jobStatus==1)) {
                    builder.addMenu(topText, new View.OnClickListener() {//置顶
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                            // An already pinned row only closes the menu; no request is sent.
                            if (publicJobItemList.get(mJobMethodPosition).topFlag != 0) {
                                return;
                            }
                            RecruitUtils.recruitToTopNumDialog(mContext, mJobIndexBean.topNum + "", mJobIndexBean.topDate, new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    // With zero quota the buy screen opens instead of a request;
                                    // the purchase event handled in onRecruitBuyEvent then adds
                                    // quota and resends the pin request for the same row.
                                    if (mJobIndexBean.topNum == 0) {
                                        RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 2);
                                        return;
                                    }
                                    mJobMethodType = 2;
                                    recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");
                                }
                            });
                        }
                    });
                }

                // Rows with jobStatus 0 get no edit item; the edit item also refuses while the row
                // is being promoted.
                if (publicJobItemList.get(mJobMethodPosition).jobStatus != 0) {//未审核，不能修改
                    builder.addMenu("修改", new View.OnClickListener() {//修改
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                            if (setBatteryDialog("您正在推广这条信息,暂不能修改!"))
                                return;

                            alterRecruitJobType();
                        }
                    });
                }

                builder.addMenu("删除", new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View v) {
                        mJobMethodType = 3;
                        menuDialog.dismiss();
                        if (setBatteryDialog("您正在推广这条信息,暂不能删除!"))
                            return;
                        Dialog pDialog = DialogUtils.ComfirmDialog.recruitDeleteJobDialog(mContext, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");

                            }
                        });
                        pDialog.show();
                    }
                });

                // Rows with jobStatus 0 or 2 get no pause/reopen item.
                if ((publicJobItemList.get(mJobMethodPosition).jobStatus != 0)&&(publicJobItemList.get(mJobMethodPosition).jobStatus != 2)) {//待审核与未通过的不能暂停或开启招聘
                    builder.addMenu(jobStatusText, new View.OnClickListener() {//暂停开启招聘
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                            // Status 4 (paused) chooses reopen, type 5, without the promotion
                            // check; pausing, type 4, is refused while the row is being promoted.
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
        mPostedJobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details clears the selected row; the position comes from the tag, not
                // from mJobMethodPosition.
                mJobMethodPosition = -1;
                int position = (int) v.getTag();
                RecruitRecruitDetailsActivity.launchRecruitDetailsActivity(mContext, String.valueOf(publicJobItemList.get(position).jobid));
            }
        });

        //推广按钮：校验状态后弹框提交推广
        mPostedJobAdapter.setPubClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mJobMethodPosition = position;
                // Checks run in order: already submitted for promotion (bstatus 1 or 2), then
                // paused (status 4), then rejected (status 2). Only a row that passes all three
                // opens the submit dialog with its job id and type 7; the result comes back
                // through OrderTypeEvent.
                if (publicJobItemList.get(position).bstatus==1 ||publicJobItemList.get(position).bstatus==2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "这条信息已经提交了推广!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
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
                }
                if (publicJobItemList.get(position).jobStatus==2) {
                    auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, "信息未通过审核,不能推广", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            auditDialog.dismiss();
                        }
                    });
                    return;
                }

                DialogUtils.ComfirmDialog.commitBatteryDialog(RecruitPostedJobActivity.this, null, publicJobItemList.get(position).jobid+"", 7);
            }
        });
        mPostedJobAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from page 0, while load-more asks for the current mPage,
                // which setData has already advanced.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getWorkCompnyJobThread();
            }
        });
        // First load shows the loading state and requests page 0.
        initLoaing();
    }

    /**
     * @function 显示右上角菜单弹框
     */
    private void showMenuDialog(View view) {
        // The menu callback returns false for every item; the window only receives the share
        // object built from the index bean.
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {

                return false;
            }
        });
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(view);
    }

    /**
     * @return ShareObj
     * @function 获取分享实体
     */
    private ShareObj getShareObj() {
        // Returns null when the index bean has not loaded; otherwise copies the share title, text,
        // url and picture with share type 24.
        ShareObj shareObj = null;
        if (mJobIndexBean != null) {
            shareObj = new ShareObj();
            shareObj.setTitle(mJobIndexBean.shareTitle);
            shareObj.setContent(mJobIndexBean.shareTxt);
            shareObj.setShareUrl(mJobIndexBean.shareUrl);
            shareObj.setImgUrl(mJobIndexBean.sharePic);
            shareObj.setShareType(24);
        }

        return shareObj;
    }

    /**
     * @return 推广中返回true
     * @function 判断项目是否在推广中，是则弹框提示
     */
    private boolean setBatteryDialog(String auditStr) {
        // Precondition: mJobMethodPosition must be a valid index, which the caller sets from the
        // clicked row.
        RecruitPublishJobItemBean bean = publicJobItemList.get(mJobMethodPosition);
        if (bean.bstatus==1 || bean.bstatus==2) {//bstatus为1或2时弹框提示
            auditDialog = DialogUtils.ComfirmDialog.showInformationInAuditDialog(mContext, auditStr, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    auditDialog.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    public void meanUpToTop(){
        // Scrolling to the first item and zeroing the sum keeps the button hidden until the user
        // scrolls past mMaxHeight again.
        mPostedJobAutoLayout.scrollToPosition(0);
        scrollHeight=0;
        recruitMeanUp.setVisibility(View.GONE);

    }
    /**
     * @function 已发布职位修改
     */
    private void alterRecruitJobType() {
        // jobType 1 opens the full-time editor and any other value the part-time one, both with
        // the job id and true.
        if (publicJobItemList.get(mJobMethodPosition).jobType == 1) {//全职
            RecruitIssueFullTimeJobActivity.launchRecruitIssueFullTimeJobActivity(mContext, publicJobItemList.get(mJobMethodPosition).jobid + "", true);
        } else {
            RecruitIssuePartTimeJobActivity.launchRecruitIssuePartTimeJobActivity(mContext, publicJobItemList.get(mJobMethodPosition).jobid + "", true);
        }
    }


    /**
     * @function 下拉刷新
     */
    private void pullDown() {
        mPage = 0;
        getWorkCompnyJobThread();
    }

    /**
     * @function 已发布职位
     */
    private void getWorkCompnyJobThread() {
        // Without a logged-in user nothing is requested, so the list stays in its loading state.
        if (mLoginBean == null)
            return;
        // The reply arrives in dispatchNetResponse under the list request code, with mPage telling
        // setData whether to replace or append.
        RecruiRequestHelper.recruitWorkCompnyJobList(this, mLoginBean.id, mPage);
    }

    /**
     * @param popCode 响应码
     * @param requestCode 请求码
     * @param message  提示信息
     * @param responseObject  返回数据
     * @function 数据监听
     */
    @Override
    protected void dispatchNetResponse(String popCode, int requestCode, String message, Object responseObject) {
        super.dispatchNetResponse(popCode, requestCode, message, responseObject);
        switch (requestCode) {
            // List reply: the refresh indicator is stopped for every outcome; "500" loads the
            // data, "-1" shows the network-failure text, and other codes pass mPage to
            // loadFailure.
            case 593953:

                mPostedJobAutoLayout.onRefreshComplete();
                if (popCode.equals("500")) {
                    RecruitPublishJobIndexBean m = (RecruitPublishJobIndexBean) responseObject;
                    loadSuccess();
                    setData(m);
                } else if (popCode.equals("-1")) {
                    loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadFailure(mPage);
                }

                break;
            case 593955:
                // Closes the progress dialog opened in recruitWorkComOperatingThread before any
                // outcome is handled.
                cancelProgressDialog();
                if (popCode.equals("500")) {
                    jobMethod(responseObject);
                } else if (popCode.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if (popCode.equals("505")) {
                    result505Code(responseObject);
                } else if (popCode.equals("506")) {//当日刷新招聘已满
                    result506Code(responseObject);
                } else if (popCode.equals("507")) {//置顶次数已满
                    result507Code(responseObject);
                } else {
                    // Other failure codes show the server message.
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseObject);
                }

                break;
        }
    }

    /**
     * @param responseObject（505）返回码
     * @function 校验返回
     */
    private void result505Code(Object responseObject) {
        // Only a refresh, type 1, shows the auth dialog for code 505; other operations ignore it.
        if (mJobMethodType == 1) {
            RecruitAuthInfoDialog authDialog = new RecruitAuthInfoDialog(mContext, 4, null);
            authDialog.show();
        }
    }

    /**
     * @param responseObject(506)返回码
     * @function 校验返回码
     */
    private void result506Code(Object responseObject) {
        if (mJobMethodType == 1) {
            try {
                // The response's toString is parsed as JSON and refmaxnum is read with optString,
                // then converted with Integer.valueOf; only JSONException is caught.
                JSONObject jsonObject = new JSONObject(responseObject.toString());
                String refMaxNum = jsonObject.optString("refmaxnum");
                DialogUtils.ComfirmDialog.recruitMaxNumRefreshLimitDialog(mContext, Integer.valueOf(refMaxNum));
            } catch (JSONException e) {
                OLog.e(e.toString());
            }
        }
    }

    /**
     * @param responseObject(507)返回码
     * @function 校验返回码
     */
    private void result507Code(Object responseObject) {
        // Only a pin to top, type 2, shows the top-limit dialog, passing indextopmax as a string.
        if (mJobMethodType == 2) {
            try {
                JSONObject jsonObject = new JSONObject(responseObject.toString());
                String indextopmax = jsonObject.optString("indextopmax");
                Dialog recruitToTopDialog = DialogUtils.ComfirmDialog.recruitToTopNumMaxDialog(mContext, indextopmax, null);
                recruitToTopDialog.show();
            } catch (JSONException e) {
                OLog.e(e.toString());
            }
        }
    }


    /**
     * @function 操作成功后更新列表
     */
    private void jobMethod(Object responseObject) {
        if (mJobMethodType == 2) {//置顶
            // Lowers the local quota to match the server after a successful pin, then marks the
            // row pinned.
            mJobIndexBean.topNum -= 1;
            mJobIndexBean.topNum = mJobIndexBean.topNum == 0 ? 0 : mJobIndexBean.topNum;
            publicJobItemList.get(mJobMethodPosition).topFlag = 1;
            mPostedJobAutoLayout.notifyDataSetChanged();
            ODialog.showOneDialog(mContext, "提示", "确定", "置顶成功", null);
        } else if (mJobMethodType == 1) {
            // Remaining refreshes come from the page limit minus the row's count: with refmaxnum 5
            // and refNum 2, refNum becomes 3 and the toast says 2. Without VIP the row only gets
            // refFree 1 and the toast says 0.
            int refNum = 0;
            if (mBuyVip == 1) {
                publicJobItemList.get(mJobMethodPosition).refNum += 1;
                refNum = mJobIndexBean.refmaxnum - publicJobItemList.get(mJobMethodPosition).refNum;
            } else {
                publicJobItemList.get(mJobMethodPosition).refFree = 1;
            }
            publicJobItemList.get(mJobMethodPosition).reftime = DateUtils.getCurDateWithHMS();
            mPostedJobAutoLayout.notifyDataSetChanged();
            ToastUtils.showShortToast(mContext, "刷新成功! 今日还可以刷新" + refNum + "次");
        } else if (mJobMethodType == 3) {
            // Delete removes the row at the stored position and toasts the server's response text.
            publicJobItemList.remove(mJobMethodPosition);
            mPostedJobAutoLayout.notifyDataSetChanged();
            ToastUtils.showShortToast(mContext, responseObject.toString());

        } else if (mJobMethodType == 4) {
            // Pause sets status 4 and reopen sets status 1, matching the labels chosen in the more
            // menu.
            publicJobItemList.get(mJobMethodPosition).jobStatus = 4;
            mPostedJobAutoLayout.notifyDataSetChanged();
            ToastUtils.showShortToast(mContext, responseObject.toString());

        } else if (mJobMethodType == 5) {
            publicJobItemList.get(mJobMethodPosition).jobStatus = 1;
            mPostedJobAutoLayout.notifyDataSetChanged();
            ToastUtils.showShortToast(mContext, responseObject.toString());


        }
    }


    /**
     * @param m 已发布实体
     * @function 数据填充
     */
    private void setData(RecruitPublishJobIndexBean m) {
        if (m == null)
            return;

        // Only the first page replaces the index bean, VIP flag and audit state and clears the
        // list; later pages only append.
        if (mPage == 0) {
            mJobIndexBean = m;
            mBuyVip = mJobIndexBean.buyVip;
            auditState = mJobIndexBean.auditState;
            publicJobItemList.clear();
        }
        List<RecruitPublishJobItemBean> jobItem = m.job;
        if (jobItem != null && jobItem.size() > 0) {
            publicJobItemList.addAll(m.job);

        }
        // A page of 10 or more items means more may follow: for example, 10 items advance mPage
        // and re-enable load-more, while 7 items end paging.
        if (jobItem != null && jobItem.size() >= 10) {
            mPage += 1;
            mPostedJobAutoLayout.onLoadMoreSuccesse();
        } else {
            mPostedJobAutoLayout.onLoadMoreFinish();
        }
        mPostedJobAutoLayout.notifyDataSetChanged();
    }


    /**
     * @function 加载失败初始化
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a load failure starts again from page 0.
        initLoaing();
    }

    /**
     * @param jobId 职位id
     * @function 刷新、置顶、删除、暂停招聘（开启招聘）
     */
    private void recruitWorkComOperatingThread(String jobId) {
        if (mLoginBean == null) {
            return;
        }
        // The progress dialog shown here is closed when the operation reply reaches
        // dispatchNetResponse.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComOperating(this, mLoginBean.id, jobId, mJobMethodType);
    }




    /**
     * @function 购买招聘结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if (event == null)
            return;

        // Purchase results by type: one sets VIP, adds the publish and top quotas from
        // RecruitEtpVipBean and clears refFree on every row. Another adds only to the publish
        // count. A third adds top quota and resends the pin request for mJobMethodPosition,
        // completing the zero-quota path in the pin menu item.
        if (event.mType == 1118229) {
            if (event.object != null) {
                mBuyVip = 1;
                RecruitEtpVipBean etpVipBean = (RecruitEtpVipBean) event.object;
                mJobIndexBean.publishLast += etpVipBean.totalpublish;
                mJobIndexBean.topNum += etpVipBean.totaltop;
                for (int i = 0; i < publicJobItemList.size(); i++) {
                    publicJobItemList.get(i).refFree = 0;
                }
                mPostedJobAutoLayout.notifyDataSetChanged();
            }

        } else if (event.mType == 1118226) {
            if (event.object != null) {
                int issue = (int) event.object;
                mJobIndexBean.publishLast += issue;
            }

        } else if (event.mType == 1118227) {
            if (event.object != null) {
                int istoptNum = (int) event.object;
                mJobIndexBean.topNum += istoptNum;
                mJobMethodType = 2;
                recruitWorkComOperatingThread(publicJobItemList.get(mJobMethodPosition).jobid + "");
            }
        }
    }

    /**
     * @function 方法 event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent event) {
        if (event == null)
            return;

        // This type raises the published count, lowers the remaining count without going below 0,
        // and reloads the whole list from page 0 instead of searching for a row.
        if (event.mType == 1052705) {
            mJobIndexBean.publishNum += 1;
            mJobIndexBean.publishLast -= 1;
            mJobIndexBean.publishLast = mJobIndexBean.publishLast < 0 ? 0 : mJobIndexBean.publishLast;
            initLoaing();
            return;
        }


        // Other types find the first row whose jobid string equals event.jobId, apply the change,
        // notify once and stop; if no row matches, nothing changes. event.jobId must be non-null.
        for (int i = 0; i < publicJobItemList.size(); i++) {
            if (event.jobId.equals(publicJobItemList.get(i).jobid + "")) {
                if (event.mType == 1052690) {
                    publicJobItemList.remove(i);
                } else if (event.mType == 1052689) {
                    // Flips topFlag between 0 and 1 and lowers topNum, keeping it at 0 or more.
                    publicJobItemList.get(i).topFlag = publicJobItemList.get(i).topFlag ==1 ? 0 : 1;
                    mJobIndexBean.topNum -= 1;
                    mJobIndexBean.topNum = mJobIndexBean.topNum < 0 ? 0 : mJobIndexBean.topNum;
                } else if (event.mType == 1052691) {
                    if (mBuyVip == 1) {
                        publicJobItemList.get(i).refNum += 1;
                    } else {
                        publicJobItemList.get(i).refFree = 1;
                    }
                    publicJobItemList.get(i).reftime = DateUtils.getCurDateWithHMS();
                } else if (event.mType == 1052693) {
                    publicJobItemList.get(i).jobStatus = 1;

                } else if (event.mType == 1052692) {
                    publicJobItemList.get(i).jobStatus = 4;
                } else if (event.mType == 1052706) {

                    // An edited row's status depends on the first page's auditState: 1 sets 0
                    // (pending review), any other value sets 1. Title and salary are copied when
                    // the event carries a bean.
                    if (auditState == 1) {//修改后状态为审核中
                        publicJobItemList.get(i).jobStatus = 0;
                    } else {//修改后状态为审核通过
                        publicJobItemList.get(i).jobStatus = 1;
                    }

                    if(event.object!=null){
                        RecruitPublishJobItemBean bean= (RecruitPublishJobItemBean) event.object;
                        //更新item

                        publicJobItemList.get(i).title=bean.title;
                        publicJobItemList.get(i).salary=bean.salary;



                    }
                }

                mPostedJobAutoLayout.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * @function 提交推广后更新推广状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(OrderTypeEvent event) {
        if (event == null) {
            return;
        }

        // Every row whose jobid matches the promotion pid, ignoring case, gets bstatus 1; a blank
        // pid matches no row, and the layout is notified for each match.
        BatteryPublishEntity b=event.batteryInfo;
        if (b!=null&&publicJobItemList.size()>0) {
            for (int i = 0; i <publicJobItemList.size() ; i++) {
                if(!(StringUtils.isNullWithTrim(b.getPid()))&&(publicJobItemList.get(i).jobid+"").equalsIgnoreCase(b.getPid())){
                    publicJobItemList.get(i).bstatus=1;
                    mPostedJobAutoLayout.notifyDataSetChanged();
                }
            }
        }
    }




    /**
     * @function 加载前处理
     */
    private void initLoaing() {
        // mPage is reset before the request so setData treats the reply as a first page and
        // replaces the list.
        mPage = 0;
        loading();
        getWorkCompnyJobThread();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds views and unregisters from EventBus after the base class's onDestroy, undoing
        // the work done in setRootView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
