/*
 * Shows the resumes a company has received as a paged, pull-to-refresh list. The list can be
 * filtered by read state, delivery time and sex. The user can select rows for a batch interview
 * invite, or act on one row through its more menu, invite and call buttons. initWidget wires the
 * adapter callbacks, and every load goes through initLoadView or pullDown to
 * recruitWorkCompanyResumeThread. Replies come back through dispatchNetResponse, switched on the
 * request type, and row actions store mMethodType and mMethodPosition so that handler can update
 * the right row. EventBus events keep row states in step with other screens.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitDowanloadAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitResumeDeliveryTimeAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitResumeReceivedAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitResumeListBean;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 收到简历
 */
public class RecruitResumeReceivedActivity extends BaseTitleBarActivity {
    @BindView(R.id.recruit_resume_state_tv) TextView recruitResumeStateTv;//已读状态选择
    @BindView(R.id.recruit_delivery_time_tv) TextView recruitDeliveryTimeTv;//投递时间选择
    @BindView(R.id.recruit_sex_tv) TextView recruitSexTv;//性别选择
    @BindView(R.id.recruit_invate_tv) TextView recruitInvateTv;//邀请面试
    @BindView(R.id.type_line) View typeLineView;
    @BindView(R.id.selected_num_tv) TextView selectedNumTv;//已选个数
    @BindView(R.id.recruit_resume_auto_Layout) AutoRefreshLayout resumeReceivedAutoLayout;//自动刷新
    @BindView(R.id.recruit_resume_load_view) LoadDataView recruitResumeLoadView;
    @BindView(R.id.recruit_resume_top_Layout) LinearLayout recruitResumeTopLayout;
    @BindView(R.id.recruit_mean_up) ImageView recruitMeanUp;//回到顶部
    /**
     * Logged-in user read in initWidget; when it is null every request method returns without
     * sending anything.
     */
    private LoginBean mLoginBean;
    private Unbinder mUnbinder;
    /**
     * Index of the next page to request. pullDown resets it to 0, and setData raises it by one
     * only after a full page of 10 rows.
     */
    private int mPage;//page 从0开始
    private List<RecruitResumeListBean> mResumeDataList;
    private RecruitResumeReceivedAdapter mResumeReceivedAdapter;
    private MyPopupWindow mResumePopupWindow;
    private RecruitResumeDeliveryTimeAdapter mDeliveryAdapter;
    /**
     * Label arrays for the three filter popups; the selected index itself is sent with the list
     * request, and index 0 shows a string resource in the header instead of its array entry.
     */
    private String[] timeArray = new String[]{"全部", "今天", "三天内", "一周内"};
    private String[] sexArray = RecruitUtils.getSexArray();
    private String[] deliveryArray = new String[]{"全部", "未读简历", "已读简历", "备选简历"};
    /**
     * Selected filter indexes, each starting at 0, into sexArray, timeArray and deliveryArray
     * respectively.
     */
    private int mSexPosition;
    private int mTimePosition;
    private int mStatePosition;
    private BottomMenuDialog menuDialog;
    /**
     * Set together with mMethodPosition before an operate request; setMethodOp reads both when the
     * success reply arrives, so the reply applies to whichever row and type were stored last.
     */
    private int mMethodType;//常用操作  添加备选1  删除 2 ，取消备选 3
    private int mMethodPosition;
    /**
     * Running sum of every dy reported while scrolling, used as the scroll offset; meanUpToTop
     * resets it to 0.
     */
    private int scrollHeight = 0; //滚动初始化距离
    /**
     * Set in initWidget to 1.5 screen heights; scrolling past it shows the back-to-top button.
     */
    private int mMaxHeight = 0;
    /**
     * Latest confirmation dialog, kept in a field so its own callback can dismiss it.
     */
    private Dialog mDialog;

    @Override
    public void setRootView() {
        // Binding here makes every @BindView field usable when initWidget runs; the EventBus
        // registration is paired with unregister in onDestroy.
        setContentView(R.layout.recruit_activity_resume_received);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("收到简历");
        ThemeColorUtils.setBtnBgColorNoRadio(recruitInvateTv);
        // Example: a 1920-pixel screen gives 2880, so the back-to-top button shows once the list
        // has scrolled more than 2880 pixels down.
        mMaxHeight = (int) ((double) DensityUtils.getScreenH(mContext) * 1.5);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // With all positions still 0, these three calls show the default string resources rather
        // than the 全部 entries.
        setResumeReadStateTv();
        setSexTv();
        setDeliveryTimeTv();
        // The list is created once and afterwards only cleared, added to or shortened, never
        // replaced.
        mResumeDataList = new ArrayList<RecruitResumeListBean>();
        mResumeReceivedAdapter = new RecruitResumeReceivedAdapter(mContext, mResumeDataList);
        resumeReceivedAutoLayout.setAdapter(mResumeReceivedAdapter);
        mResumeReceivedAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The adapter stores the row position in the clicked view's tag; the detail screen
                // gets the resumeId, the row id as text and true.
                int position = (int) v.getTag();
                RecruitPersonHuntingInfoActivity.launchHuntingMoreActivity(mContext, mResumeDataList.get(position).resumeId, mResumeDataList.get(position).id + "", true);
            }
        });
        mResumeReceivedAdapter.setmCheckCallBack(new RecruitDowanloadAdapter.CheckCallBack() {
            @Override
            public void callBack(int position) {
                // Toggles the row's check flag, redraws and recounts so the 已选 label matches the
                // checked rows.
                mResumeDataList.get(position).ischeck = !mResumeDataList.get(position).ischeck;
                resumeReceivedAutoLayout.notifyDataSetChanged();
                countSelct();
            }
        });
        mResumeReceivedAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because the menu callbacks and the later reply in setMethodOp
                // both need the row.
                mMethodPosition = (int) v.getTag();
                // Rows with deliveryState 2 offer cancelling the alternate status; any other state
                // offers adding it.
                String alstmsg = mResumeDataList.get(mMethodPosition).deliveryState == 2 ? "取消备选" : "加入备选";
                menuDialog = new BottomMenuDialog.Builder(mContext)
                        .addMenu(alstmsg, new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                // Type 3 cancels and 1 adds, the same codes setMethodOp checks on
                                // success.
                                if (mResumeDataList.get(mMethodPosition).deliveryState == 2) {//已经是备选
                                    mMethodType = 3;
                                } else {//添加备选
                                    mMethodType = 1;
                                }
                                recruitWorkComResumeOperateThread(mResumeDataList.get(mMethodPosition).id + "", mMethodType);
                                menuDialog.dismiss();
                            }
                        })
                        .addMenu("删除简历", new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                // The type is set now, but the request only goes out if the user
                                // confirms the delete dialog; the menu is dismissed either way.
                                mMethodType = 2;
                                mDialog = DialogUtils.ComfirmDialog.recruitDeleteJobDialog(mContext,
                                        new DialogCallBack() {
                                            @Override public void onCallBack() {
                                                recruitWorkComResumeOperateThread(mResumeDataList.get(mMethodPosition).id + "", mMethodType);
                                            }
                                        });
                                menuDialog.dismiss();
                            }
                        })
                        .create();
                menuDialog.show();
            }
        });
        mResumeReceivedAdapter.setInvaListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Invite sends the row's resumeId and jobid; mMethodPosition is also the row the
                // SMS reply case reads the mobile number from.
                mMethodPosition = (int) v.getTag();
                recuritWorkComResumeInviteThread(mResumeDataList.get(mMethodPosition).resumeId, mResumeDataList.get(mMethodPosition).jobid + "");
            }
        });
        mResumeReceivedAdapter.setCallPhoneListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // position is captured for the confirm callback, which dismisses the dialog and
                // then asks for phone permission with the same number.
                int position = (int) v.getTag();
                mDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mResumeDataList.get(position).mobile,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                mDialog.dismiss();
                                requestPhonePerssion(mResumeDataList.get(position).mobile);
                            }
                        });
            }
        });
        // Pull-down restarts from page 0; load-more requests the current mPage, which setData has
        // already advanced.
        resumeReceivedAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override public void onRefresh() {
                pullDown();
            }

            @Override public void onLoadMore() {
                recruitWorkCompanyResumeThread();
            }
        });
        resumeReceivedAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum falls back below the threshold and
                // the button hides again.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    recruitMeanUp.setVisibility(View.VISIBLE);
                } else {
                    recruitMeanUp.setVisibility(View.GONE);
                }
            }
        });
        // Shows the loading state and fetches page 0 with the current filters.
        initLoadView();
        countSelct();
    }

    /**
     * Counts rows whose ischeck is set and shows the result as 已选：n; for example, two checked rows
     * out of five give 已选：2. A null list counts as zero.
     */
    private void countSelct() {
        int checkNum = 0;//已选个数
        if (mResumeDataList != null) {
            for (RecruitResumeListBean dataListBean : mResumeDataList) {
                if (dataListBean.ischeck) {
                    checkNum++;
                }
            }
        }
        selectedNumTv.setText("已选：" + checkNum);
    }

    @OnClick(R.id.recruit_mean_up)
    public void meanUpToTop() {
        // Resetting scrollHeight matches the list being back at position 0; setData also calls
        // this for every page-0 result.
        resumeReceivedAutoLayout.scrollToPosition(0);
        scrollHeight = 0;
        recruitMeanUp.setVisibility(View.GONE);
    }

    //邀请面试
    @OnClick(R.id.recruit_invate_tv)
    public void invateToPost() {
        // Collects the row id (not resumeId) of every checked row; with none selected only a toast
        // appears, otherwise the invite screen opens with the list and 1.
        ArrayList<String> sendList = new ArrayList<String>();
        if (mResumeDataList != null) {
            for (RecruitResumeListBean dataListBean : mResumeDataList) {
                if (dataListBean.ischeck) {
                    sendList.add(dataListBean.id + "");
                }
            }
        }
        if (sendList.isEmpty()) {
            ToastUtil.show(mContext, "请至少选择一项");
        } else {
            RecruitInvateInfoActivity.launcher(mContext, sendList, 1);
        }
    }

    @OnClick(R.id.recruit_resume_state_layout)
    public void resumeStateClick() {
        // A fresh adapter and popup are built on each click, marked with the current selection;
        // picking an item stores the index, updates the header label and reloads from page 0.
        mDeliveryAdapter = new RecruitResumeDeliveryTimeAdapter(mContext, mStatePosition, deliveryArray);
        mResumePopupWindow = new MyPopupWindow(mContext,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        mStatePosition = position;
                        setResumeReadStateTv();
                        mResumePopupWindow.dismiss();
                        initLoadView();
                    }
                },
                mDeliveryAdapter, mStatePosition);
        // The popup is anchored to typeLineView with no offset.
        PopwindowUtils.show(mResumePopupWindow, typeLineView, 0, 0);

    }

    @OnClick(R.id.recruit_sex_layout)
    public void sexClick() {
        // Same flow as the read-state filter, using sexArray and mSexPosition.
        mDeliveryAdapter = new RecruitResumeDeliveryTimeAdapter(mContext, mSexPosition, sexArray);
        mResumePopupWindow = new MyPopupWindow(mContext,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        mSexPosition = position;
                        setSexTv();
                        mResumePopupWindow.dismiss();
                        initLoadView();
                    }
                },
                mDeliveryAdapter, mSexPosition);
        PopwindowUtils.show(mResumePopupWindow, typeLineView, 0, 0);

    }

    @OnClick(R.id.recruit_delivery_time_layout)
    public void deliveryTimeClick() {
        // Same flow again, using timeArray and mTimePosition.
        mDeliveryAdapter = new RecruitResumeDeliveryTimeAdapter(mContext, mTimePosition, timeArray);
        mResumePopupWindow = new MyPopupWindow(mContext,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        mTimePosition = position;
                        setDeliveryTimeTv();
                        mResumePopupWindow.dismiss();
                        initLoadView();
                    }
                },
                mDeliveryAdapter, mTimePosition);
        PopwindowUtils.show(mResumePopupWindow, typeLineView, 0, 0);

    }

    private void setResumeReadStateTv() {
        // Index 0 shows the default label from resources; other indexes show their deliveryArray
        // entry, e.g. 2 shows 已读简历.
        if (mStatePosition == 0) {
            recruitResumeStateTv.setText(getResources().getString(R.string.recruit_resume_read_state));
        } else {
            recruitResumeStateTv.setText(deliveryArray[mStatePosition]);
        }
    }

    private void setDeliveryTimeTv() {
        // For example, mTimePosition 3 shows 一周内.
        if (mTimePosition == 0) {
            recruitDeliveryTimeTv.setText(getResources().getString(R.string.recruit_deliver_time_state));
        } else {
            recruitDeliveryTimeTv.setText(timeArray[mTimePosition]);
        }
    }

    private void setSexTv() {
        // Index 0 uses the resource label; other indexes show the matching sexArray entry.
        if (mSexPosition == 0) {
            recruitSexTv.setText(getResources().getString(R.string.recruit_sex_state));
        } else {
            recruitSexTv.setText(sexArray[mSexPosition]);
        }
    }

    @Override
    protected void dispatchNetResponse(String result, int type, String rspMsg, Object obj) {
        super.dispatchNetResponse(result, type, rspMsg, obj);
        // result "500" is handled as success and "-1" as a network failure; anything else is a
        // server-side failure whose message may be in obj.
        switch (type) {
            case 593956://企业简历列表
                // The refresh spinner is stopped first, whatever the outcome.
                resumeReceivedAutoLayout.onRefreshComplete();
                if (result.equals("500")) {
                    recruitResumeLoadView.loadSuccess();
                    recruitResumeTopLayout.setVisibility(View.VISIBLE);
                    setData((List<RecruitResumeListBean>) obj);
                    return;
                }
                if (result.equals("-1")) {
                    // Only the first page replaces the view with an error and a retry that
                    // re-requests the same page; later pages just report a load-more failure.
                    if (mPage == 0) {
                        recruitResumeLoadView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                        recruitResumeLoadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                            @Override
                            public void onclick() {
                                recruitResumeLoadView.loading();
                                recruitWorkCompanyResumeThread();
                            }
                        });
                    } else {
                        resumeReceivedAutoLayout.onLoadMoreError();
                    }
                } else {
                    if (mPage == 0) {
                        if (obj != null) {
                            // obj, when present, becomes the failure text.
                            recruitResumeLoadView.loadFailure(obj.toString());
                        } else {
                            recruitResumeLoadView.loadFailure();
                        }
                        recruitResumeLoadView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                            @Override
                            public void onclick() {
                                recruitResumeLoadView.loading();
                                recruitWorkCompanyResumeThread();
                            }
                        });
                    } else {
                        resumeReceivedAutoLayout.onLoadMoreError();
                    }
                }
                break;
            case 593968://发送短信
                cancelProgressDialog();
                if (result.equals("500")) {
                    try {
                        // The reply's message field becomes the SMS body, sent to the mobile of
                        // the row at mMethodPosition; a JSON parse error is only logged.
                        String message = new JSONObject(obj.toString()).optString("message");
                        Util.sendSmsWithBody(mContext, mResumeDataList.get(mMethodPosition).mobile, message);
                    } catch (JSONException e) {
                        OLog.d("TAG", "Recruit get phone is error!" + "----------------");
                    }
                } else if (result.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            case 593957: //企业简历操作
                cancelProgressDialog();
                if (result.equals("500")) {
                    // On success the list is updated locally instead of being reloaded.
                    setMethodOp();
                } else if (result.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
        }
    }

    //操作成功
    private void setMethodOp() {
        // Applies the confirmed operation to the row at mMethodPosition: cancel sets deliveryState
        // to 1, add sets it to 2 and delete removes the row. Add and delete post a 1052709 event
        // only when the previous state was 0.
        if (mMethodType == 3) {//取消备选
            mResumeDataList.get(mMethodPosition).deliveryState = 1;
            resumeReceivedAutoLayout.notifyDataSetChanged();
            ToastUtils.showShortToast(mContext, "已取消备选");
        } else if (mMethodType == 1) {//添加备选
            if (mResumeDataList.get(mMethodPosition).deliveryState == 0) {
                EventBus.getDefault().post(new RecruitMethodEvent(null, 1052709));
            }
            mResumeDataList.get(mMethodPosition).deliveryState = 2;
            resumeReceivedAutoLayout.notifyDataSetChanged();
            ToastUtils.showShortToast(mContext, "加入备选成功");
        } else if (mMethodType == 2) {//删除
            if (mResumeDataList.get(mMethodPosition).deliveryState == 0) {
                EventBus.getDefault().post(new RecruitMethodEvent(null, 1052709));
            }
            mResumeDataList.remove(mMethodPosition);
            resumeReceivedAutoLayout.notifyDataSetChanged();
            ToastUtils.showShortToast(mContext, "删除成功");
            // Switches to the empty state if this was the last row.
            showNoDataView();
        }
    }

    //显示无数据
    private void showNoDataView() {
        // Does nothing while rows remain; when the list is empty, the no-data button reloads from
        // page 0.
        if (mResumeDataList == null || mResumeDataList.isEmpty()) {
            recruitResumeLoadView.loadNoData("暂无简历数据", "点击刷新");
            recruitResumeLoadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                @Override
                public void onclick() {
                    // pullDown also sets mPage to 0.
                    mPage = 0;
                    recruitResumeLoadView.loading();
                    pullDown();
                }
            });
        }
    }

    private void setData(List<RecruitResumeListBean> list) {
        // A first-page result replaces the list and scrolls back to the top; later pages append.
        if (mPage == 0) {
            mResumeDataList.clear();
            meanUpToTop();
        }
        if (list != null && list.size() > 0) {
            mResumeDataList.addAll(list);
        }
        // A null page, or one shorter than 10 rows, ends paging, while a full page advances mPage.
        // Example: page 0 returns 10 rows, so mPage becomes 1 and load-more stays on; load-more
        // then returns 4 rows and paging ends.
        if (list == null || list.size() < 10) {
            resumeReceivedAutoLayout.onLoadMoreFinish();
        } else {
            mPage++;
            resumeReceivedAutoLayout.onLoadMoreSuccesse();
        }
        // mPage is still 0 here only when the first page was short, so an empty first page shows
        // the no-data view.
        if (mPage == 0 && mResumeDataList.size() == 0) {
            recruitResumeLoadView.loadNoData();
        }
        resumeReceivedAutoLayout.notifyDataSetChanged();
        countSelct();
    }

    private void pullDown() {
        // The current filters are kept; only the page index is reset.
        mPage = 0;
        recruitWorkCompanyResumeThread();
    }

    private void initLoadView() {
        recruitResumeLoadView.loading();
        pullDown();
    }

    // ====================Request========

    private void recruitWorkCompanyResumeThread() {
        if (mLoginBean == null) return;
        // Sends the login id, the page index and the three filter indexes as they are at call
        // time.
        RecruiRequestHelper.recruitWorkCompanyResume(this, mLoginBean.id, mPage, mSexPosition, mTimePosition, mStatePosition);
    }

    private void recruitWorkComResumeOperateThread(String resumeId, int type) {
        if (mLoginBean == null) return;
        // A progress dialog is shown before sending; the operate and SMS reply cases cancel it.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComResumeOperate(this, mLoginBean.id, resumeId, type);
    }

    private void recuritWorkComResumeInviteThread(String resumeId, String jobId) {
        if (mLoginBean == null) return;
        showProgressDialog();
        RecruiRequestHelper.recuritWorkComResumeInvite(this, mLoginBean.id, resumeId, jobId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent event) {
        // Each branch matches event.jobId against resumeId and changes only the first matching
        // row.
        if (event == null) return;
        // Types 1052708 and 1052713 set the first matching row not already at state 1 to 1, and
        // 1052712 sets one not already at 2 to 2. Each change also posts a 1052709 event, and rows
        // already in the target state are skipped.
        if (event.mType == 1052708) {
            for (int i = 0; i < mResumeDataList.size(); i++) {
                if (event.jobId.equals(mResumeDataList.get(i).resumeId) && mResumeDataList.get(i).deliveryState != 1) {
                    mResumeDataList.get(i).deliveryState = 1;
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052709));
                    resumeReceivedAutoLayout.notifyDataSetChanged();
                    return;
                }
            }
        } else if (event.mType == 1052712) {// 加入备选
            for (int i = 0; i < mResumeDataList.size(); i++) {
                if (event.jobId.equals(mResumeDataList.get(i).resumeId) && mResumeDataList.get(i).deliveryState != 2) {
                    mResumeDataList.get(i).deliveryState = 2;
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052709));
                    resumeReceivedAutoLayout.notifyDataSetChanged();
                    return;
                }
            }
        } else if (event.mType == 1052713) {
            for (int i = 0; i < mResumeDataList.size(); i++) {
                if (event.jobId.equals(mResumeDataList.get(i).resumeId) && mResumeDataList.get(i).deliveryState != 1) {
                    mResumeDataList.get(i).deliveryState = 1;
                    EventBus.getDefault().post(new RecruitMethodEvent(null, 1052709));
                    resumeReceivedAutoLayout.notifyDataSetChanged();
                    return;
                }
            }
        } else if (event.mType == 1052720) {//删除简历
            // Deletion removes the first row with that resumeId, then shows the empty state if
            // nothing remains.
            for (int i = 0; i < mResumeDataList.size(); i++) {
                if (event.jobId.equals(mResumeDataList.get(i).resumeId)) {
                    mResumeDataList.remove(i);
                    resumeReceivedAutoLayout.notifyDataSetChanged();
                    break;
                }
            }
            showNoDataView();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the base class's failure view restarts loading from page 0.
        initLoadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering pair with setRootView, so no event reaches this screen after
        // it is destroyed.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
