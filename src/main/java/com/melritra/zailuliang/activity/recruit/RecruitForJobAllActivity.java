/*
 * Shows a paged list of job postings that can be narrowed by area, job category and a full-time or
 * part-time type, and lets the user copy or share the list link and apply to a posting. initWidget
 * wires the adapter and listeners and fires the first loadData, which sends the filter fields
 * areaId, industryId, positionId, jobType with mPage and configState through RecruiRequestHelper.
 * Replies come back through dispatchNetResponse, which passes list data to setData and handles
 * apply results. Filter popups write those shared fields and then call pullDown, which resets
 * paging before reloading. EventBus is registered in setRootView and unregistered in onDestroy, so
 * applied flags and page loads stay in step with the detail screens.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.recruit.RecruitAreaAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitJobTypeAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitMainAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitAreaBean;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitForJobAllBean;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitTypeBean;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.RecruitJobPositionWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitForJobAllActivity extends BaseActivity {
    /**
     * One field is shared by the area, part-time and job-type popups. Each item handler dismisses
     * whichever popup was created last, which is the one it belongs to.
     */
    private MyPopupWindow onTypeWindow;
    private List<RecruitAreaBean> areaList;
    /**
     * Stays null until an area is picked in onAreaClick and is sent to the request as it stands.
     */
    private String areaId;
    private int areaPosition;
    private RecruitAreaAdapter mAreadAdapter;
    /**
     * A value of -1 means no full-time/part-time type has been picked yet. onJobClick then opens
     * the full-time category window.
     */
    private int typePosition = -1;
    private String jobType;
    private String industryId;
    private String positionId;
    /**
     * Starts at 1 and is passed to every list request. setData sets it to 0 as soon as any area or
     * category list arrives, so all later requests send 0.
     */
    private int configState = 1;
    /**
     * Holds the index of the next page to request. setData increments it after a full page, and
     * pullDown resets it to 0.
     */
    private int mPage;
    private RecruitJobTypeAdapter mPartTimeAdapter;
    private RecruitJobTypeAdapter mJobTypeAdapter;
    private int mPartTimePosition;
    private List<RecruitJobLabelBean> mJobLabelList;
    /**
     * The category selection last returned by RecruitJobPositionWindow. It is handed back to the
     * window when it reopens, and notifyCheckJobTypeUpdateData nulls it when the type changes.
     */
    private HashMap<String, RecruitJobLabelSubBean> forJobLabelMap;
    private List<RecruitTypeBean> mPartTimeSubJobList;
    private List<RecruitJobBean> mRecuritList;
    private RecruitMainAdapter mforJobAdapter;
    private List<RecruitTypeBean> typeRecruitList;
    /**
     * A running sum of vertical scroll deltas. It is compared with mMaxHeight to toggle the
     * back-to-top button, and meanUpToTop resets it.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    /**
     * Set from the tapped row's tag. The apply response then recomputes it by job id, because the
     * list may have been reloaded in between.
     */
    private int mApplyPosition;
    private String mApplyJobId;
    private String mShareUrl;
    private String mShareTxt;
    /**
     * Cached so getMenuItems can put the badge count on the 1003 menu item, even while the title
     * bar is hidden.
     */
    private int msgNumber = 0;

    @BindView(R.id.mRightShareIv)
    ImageView mRightShareIv;
    @BindView(R.id.mRightSearchIv)
    ImageView mRightSearchIv;
    @BindView(R.id.mRightMsgNum)
    Button mRightMsgNum;
    @BindView(R.id.barBarBg)
    View mBarBarBg;
    @BindView(R.id.topnavLineView)
    View topnavLineView;
    @BindView(R.id.publicTitleBarLayout)
    RelativeLayout publicTitleBarLayout;
    @BindView(R.id.mLeftBackIv)
    ImageView mLeftBackIv;
    @BindView(R.id.mCenterTitleTv)
    TextView mCenterTitleTv;
    @BindView(R.id.typeLineView)
    View typeLineView;
    @BindView(R.id.recruit_area_tv)
    TextView recruitAreaTv;
    @BindView(R.id.recruit_job_tv)
    TextView recruitJobTv;
    @BindView(R.id.recruit_type_tv)
    TextView recruitTypeTv;
    @BindView(R.id.recuritScreenTypeLayout)
    LinearLayout recuritScreenTypeLayout;
    @BindView(R.id.recruit_forjob_autolayout)
    AutoRefreshLayout recruitForJobAutoLayout;
    @BindView(R.id.recruit_forjob_meanup)
    ImageView recruitForJobMeanUp;
    @BindView(R.id.recruitLoadDataView)
    LoadDataView recruitLoadDataView;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_forjob_all);
        // Views must be bound before initWidget touches any of them.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. Events are delivered to
        // onForJobEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        mCenterTitleTv.setText("全部职位");
        mLeftBackIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightSearchIv.setImageDrawable(SkinUtils.getInstance().getTopSearchIcon());
        mRightShareIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        ThemeColorUtils.setTopNavBgColor(publicTitleBarLayout, topnavLineView);
        ThemeColorUtils.setTopNavTxtColor(mCenterTitleTv);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);
        // For example, a 1920-pixel-tall screen gives 2880. The back-to-top button appears only
        // after the list has scrolled past that many pixels.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        recruitForJobAutoLayout.setItemSpacing(0);
        mRecuritList = new ArrayList<>();
        mforJobAdapter = new RecruitMainAdapter(mContext, mRecuritList);
        recruitForJobAutoLayout.setAdapter(mforJobAdapter);
        mforJobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the row position in the view tag. The same index is used for
                // the id list built below.
                int position = (int) v.getTag();
                ArrayList<String> idLists = new ArrayList<>();
                for (RecruitJobBean recruitJobBean : mRecuritList) {
                    idLists.add(recruitJobBean.jobid);
                }
                // Every loaded job id is passed along, with the clicked index, the next-page index
                // mPage and a page size of 10. The tag 2101508 is the same loadfrom value that
                // onForJobEvent and the page event in setData use.
                RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, idLists, position, mPage, 10, 2101508);
            }
        });
        recruitForJobAutoLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mforJobAdapter.setmMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJobBean recruitJobBean = (RecruitJobBean) v.getTag();
                // Any moreflag other than 0 is treated as expanded and flips back to 0.
                if (recruitJobBean.moreflag == 0) {
                    recruitJobBean.moreflag = 1;
                } else {
                    recruitJobBean.moreflag = 0;
                }
                // The whole list is redrawn so the row picks up the new moreflag.
                recruitForJobAutoLayout.notifyDataSetChanged();
            }
        });
        recruitForJobAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling back up adds a negative dy, so the button hides again once the sum
                // drops to mMaxHeight or below.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    recruitForJobMeanUp.setVisibility(View.VISIBLE);
                } else {
                    recruitForJobMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        mforJobAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The job id is kept too. The apply response marks the row that carries this id.
                mApplyPosition = (int) v.getTag();
                mApplyJobId = mRecuritList.get(mApplyPosition).jobid;
                perfecJobInformation(mApplyJobId);
            }
        });
        // The type list is built locally, so it is never empty. The other filter lists stay empty
        // until setData fills them.
        typeRecruitList = typeList();
        areaList = new ArrayList<>();
        mJobLabelList = new ArrayList<>();
        mPartTimeSubJobList = new ArrayList<>();
        recruitTypeTv.setText("职位类型");
        // The filter bar stays hidden until setData receives its first non-null reply.
        recuritScreenTypeLayout.setVisibility(View.GONE);
        recruitLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // A retry reuses the current mPage, so a failed load-more asks for the same page
                // again.
                recruitLoadDataView.loading();
                loadData();
            }
        });
        recruitLoadDataView.loading();
        loadData();
    }

    @Override
    public void onMessageNumberLisener(int number) {
        super.onMessageNumberLisener(number);
        msgNumber = number;
        // While the bar is hidden only the count is stored. The badge visibility is not updated
        // until a later call.
        if (publicTitleBarLayout.getVisibility() == View.GONE) {
            return;
        }
        mRightMsgNum.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    private void perfecJobInformation(final String jobId) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // The apply request is sent only when resumeFlag is 1. Any other value opens a
                // dialog whose callback leads to RecruitPerfectJobInfoActivity.
                if (loginBean.resumeFlag == 1) {
                    recruitWorkForApplyThread(loginBean, jobId);
                } else {
                    DialogUtils.ComfirmDialog.perfectJobInformationDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            IntentUtils.showActivity(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    @OnClick(R.id.mRightSearchIv)
    public void onSearchClick() {
        IntentUtils.showActivity(mContext, RecruitJobSearchActivity.class);
    }

    @OnClick(R.id.mRightShareIv)
    public void onShareClick() {
        showMenuDialog(topnavLineView);
    }

    @OnClick(R.id.mLeftBackIv)
    public void onLeftBackClick() {
        finish();
    }

    @OnClick(R.id.recruit_forjob_meanup)
    public void meanUpToTop() {
        recruitForJobAutoLayout.scrollToPosition(0);
        scrollHeight = 0;
        recruitForJobMeanUp.setVisibility(View.GONE);
    }

    @OnClick(R.id.recruit_area_ly)
    public void onAreaClick() {
        // The call does nothing until setData has filled areaList from a reply.
        if (areaList.size() == 0) {
            return;
        }
        // The adapter is rebuilt on each open with the current areaPosition, so the previous
        // choice is shown as selected.
        mAreadAdapter = new RecruitAreaAdapter(mContext, areaList, areaPosition);
        onTypeWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaPosition = position;
                // The id is turned into a string for the request. Picking an area also sends
                // pullDown, so results start again at page 0.
                areaId = "" + areaList.get(areaPosition).id;
                recruitAreaTv.setText(areaList.get(areaPosition).areaName);
                mAreadAdapter.updatePosition(areaPosition);
                onTypeWindow.dismiss();
                recruitLoadDataView.loading();
                pullDown();
            }
        }, mAreadAdapter, areaPosition);
        PopwindowUtils.show(onTypeWindow, typeLineView, 0, 0);
    }

    @OnClick(R.id.recruit_job_ly)
    public void onJobClick() {
        // Only a chosen type of 2 leads to the part-time window. Type 1, or no type yet (-1),
        // falls through to the full-time category window.
        if (typePosition != -1) {
            if (typeRecruitList.get(typePosition).type == 2) {
                partTimeJobTypeWindow();
                return;
            }
        }
        allTimeJobTypeWindow();
    }

    private void partTimeJobTypeWindow() {
        if (mPartTimeSubJobList == null || mPartTimeSubJobList.size() == 0) {
            return;
        }
        mPartTimeAdapter = new RecruitJobTypeAdapter(mContext, mPartTimeSubJobList, mPartTimePosition);
        onTypeWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPartTimePosition = position;
                recruitJobTv.setText(mPartTimeSubJobList.get(mPartTimePosition).name);
                mPartTimeAdapter.updatePosition(mPartTimePosition);
                onTypeWindow.dismiss();
                recruitLoadDataView.loading();
                // The part-time entry's type, which setData parsed from the label id, becomes the
                // industry. For example, the leading "全部类别" entry has id "-1", so industryId
                // becomes "-1".
                industryId = "" + mPartTimeSubJobList.get(mPartTimePosition).type;
                // A single space is the value this code also uses in notifyCheckJobTypeUpdateData
                // and allTimeJobTypeWindow for a cleared id.
                positionId = " ";
                pullDown();
            }
        }, mPartTimeAdapter, mPartTimePosition);
        PopwindowUtils.show(onTypeWindow, typeLineView, 0, 0);
    }

    private void allTimeJobTypeWindow() {
        if (mJobLabelList == null || mJobLabelList.size() == 0) {
            return;
        }
        // The current forJobLabelMap, which may be null, is passed in along with the last argument
        // true. The callback receives the user's new selection.
        PopwindowUtils.show(new RecruitJobPositionWindow(mContext, mJobLabelList, forJobLabelMap, new RecruitJobPositionWindow.JobLabelInterface() {
            @Override
            public void onJobLabelListener(HashMap<String, RecruitJobLabelSubBean> forJobLabelMap) {
                // The returned map replaces the stored one, so it becomes the preselection the
                // next time the window opens.
                RecruitForJobAllActivity.this.forJobLabelMap = forJobLabelMap;
                // Each map key is compared with the label ids. The branch taken sets both request
                // ids and the text shown on the job filter.
                for (Map.Entry<String, RecruitJobLabelSubBean> entry : RecruitForJobAllActivity.this.forJobLabelMap.entrySet()) {
                    String key = entry.getKey();
                    RecruitJobLabelSubBean labelSubBean = entry.getValue();
                    for (int j = 0; j < mJobLabelList.size(); j++) {
                        if (key == mJobLabelList.get(j).id) {
                            // The synthetic "全部类别" label added in setData carries id "-1".
                            // Choosing it clears both ids back to a single space.
                            if (key.equals("-1")) {
                                industryId = " ";
                                positionId = " ";
                                recruitJobTv.setText(mJobLabelList.get(j).positionName);
                                break;
                            } else {
                                // When a sub-entry's id equals its parentId, the whole category
                                // was picked. Both ids get that id and the category's name is
                                // shown. Otherwise the parent becomes the industry and the
                                // sub-entry the position.
                                if (TextUtils.equals(labelSubBean.id, labelSubBean.parentId)) {
                                    industryId = "" + labelSubBean.id;
                                    positionId = "" + labelSubBean.id;
                                    recruitJobTv.setText(mJobLabelList.get(j).positionName);
                                } else {
                                    industryId = "" + labelSubBean.parentId;
                                    positionId = "" + labelSubBean.id;
                                    recruitJobTv.setText(labelSubBean.positionName);
                                }
                                break;
                            }
                        }
                    }

                }
                // The reload runs once after the loop, even if no key matched any label.
                recruitLoadDataView.loading();
                pullDown();
            }
        }, true), typeLineView, 0, 0);
    }

    @OnClick(R.id.recruit_type_ly)
    public void onTypeClick() {
        if (typeRecruitList == null || typeRecruitList.size() == 0) {
            return;
        }
        // The adapter is built from the current typePosition. It is -1 before the first pick, so
        // no row starts selected.
        mJobTypeAdapter = new RecruitJobTypeAdapter(mContext, typeRecruitList, typePosition);
        onTypeWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typePosition = position;
                // jobType becomes "1" or "2", from the fixed entries in typeList().
                jobType = "" + typeRecruitList.get(typePosition).type;
                recruitTypeTv.setText(typeRecruitList.get(typePosition).name);
                mJobTypeAdapter.updatePosition(typePosition);
                onTypeWindow.dismiss();
                // This must run after typePosition is updated, because it reads the new type to
                // decide which sub-list to reset before pullDown sends the request.
                notifyCheckJobTypeUpdateData();
                recruitLoadDataView.loading();
                pullDown();
            }
        }, mJobTypeAdapter, typePosition);
        PopwindowUtils.show(onTypeWindow, typeLineView, 0, 0);
    }

    private void recruitWorkForApplyThread(LoginBean loginBean, String jobId) {
        if (loginBean == null) {
            return;
        }
        // The dialog is closed in the apply branch of dispatchNetResponse, on success and failure
        // alike.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, loginBean.id, jobId, 1);
    }

    private void loadData() {
        // With no stored user, the request is sent with an empty user id instead of failing.
        LoginBean mUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String mUserId = "";
        if (mUser != null) {
            mUserId = mUser.id;
        }
        // The shared filter fields are read at call time, so handlers must assign them before
        // calling this or pullDown.
        RecruiRequestHelper.getRecruitWorkAllList(this, areaId, industryId, positionId, jobType, null, mPage, configState, mUserId);
    }

    private void pullDown() {
        // Page 0 tells setData to clear the list, scroll to the top and take the share link from
        // this reply.
        mPage = 0;
        loadData();
    }

    @Override
    protected void dispatchNetResponse(String state, int requestCode, String requestMsg, Object object) {
        super.dispatchNetResponse(state, requestCode, requestMsg, object);
        switch (requestCode) {
            // This branch casts its payload to RecruitForJobAllBean. The refresh indicator is
            // stopped whatever the state.
            case 593923:
                recruitForJobAutoLayout.onRefreshComplete();
                // Only state "500" counts as success here. Every other state, "-1" included, is
                // handled as a failed load.
                if (state.equals("500")) {
                    recruitLoadDataView.loadSuccess();
                    setData((RecruitForJobAllBean) object);
                } else if (state.equals("-1")) {
                    // loadFailure gets mPage, so the load view can tell a failed first page from a
                    // failed later page.
                    recruitLoadDataView.loadFailure(mPage);
                    recruitForJobAutoLayout.onLoadMoreError();
                } else {
                    recruitLoadDataView.loadFailure(mPage);
                    recruitForJobAutoLayout.onLoadMoreError();
                }
                break;
            case 593927:
                // The progress dialog opened in recruitWorkForApplyThread is closed before the
                // state is checked.
                cancelProgressDialog();
                if (state.equals("500")) {
                    RecruitCollectApplyBean recruitCollectApplyBean = (RecruitCollectApplyBean) object;
                    if (recruitCollectApplyBean != null) {
                        int applyIndex = -1;
                        // The row is looked up by the stored job id rather than by position. If
                        // the row is gone after a refresh, no row is marked, but the toast is
                        // still shown.
                        for (int i = 0; i < mRecuritList.size(); i++) {
                            if (TextUtils.equals(mApplyJobId, mRecuritList.get(i).jobid)) {
                                applyIndex = i;
                                break;
                            }
                        }
                        if (applyIndex >= 0) {
                            mApplyPosition = applyIndex;
                            // The row is marked as applied, redrawn, and the change is broadcast.
                            // This activity's own onForJobEvent then finds applyfor already 1 and
                            // changes nothing.
                            mRecuritList.get(mApplyPosition).applyfor = 1;
                            recruitForJobAutoLayout.notifyDataSetChanged();
                            EventBus.getDefault().post(new RecruitForJobEvent(1052931, RecruitUtils.getRecruitJobApplyBean(mRecuritList.get(mApplyPosition))));
                        }
                        ToastUtils.showShortToast(mContext, recruitCollectApplyBean.message);
                    }
                } else if (state.equals("-1")) {
                    // State "-1" gets a no-network message. Other states pass the payload to
                    // Util.parseJsonMsg with a generic failure text.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
                }
                break;
            default:
                break;
        }
    }

    private void notifyCheckJobTypeUpdateData() {
        // Reads the type just chosen. Part-time resets its sub-choice to the first entry, and
        // full-time drops the stored category selection.
        if (typeRecruitList.get(typePosition).type == 2) {
            mPartTimePosition = 0;
            if (mPartTimeSubJobList.size() > 0) {
                recruitJobTv.setText(mPartTimeSubJobList.get(mPartTimePosition).name);
            }
        } else {
            forJobLabelMap = null;
            if (mJobLabelList.size() > 0) {
                recruitJobTv.setText(mJobLabelList.get(0).positionName);
            }
        }
        // Both ids are cleared for either type, so the next request carries no category filter.
        industryId = " ";
        positionId = " ";
    }

    private void setData(RecruitForJobAllBean recruitForJobData) {
        if (recruitForJobData != null) {
            // The filter bar becomes visible on the first non-null reply, even if that reply has
            // no jobs.
            recuritScreenTypeLayout.setVisibility(View.VISIBLE);
            if (recruitForJobData.getWorkarealist() != null && recruitForJobData.getWorkarealist().size() > 0) {
                areaList.clear();
                areaList.addAll(recruitForJobData.getWorkarealist());
                // Each reply that includes areas resets the filter text to the first area name,
                // but areaId keeps its value.
                recruitAreaTv.setText(areaList.get(0).areaName);
                configState = 0;
            }
            if (recruitForJobData.getPositionlist() != null && recruitForJobData.getPositionlist().size() > 0) {
                mJobLabelList.clear();
                // The "全部类别" entry with id "-1" is created here. allTimeJobTypeWindow uses that id
                // to detect the choice.
                RecruitJobLabelBean recruitJobLabelBean = new RecruitJobLabelBean();
                recruitJobLabelBean.positionName = "全部类别";
                recruitJobLabelBean.id = "-1";
                mJobLabelList.addAll(recruitForJobData.getPositionlist());
                // The list reference is replaced by whatever RecruitUtils returns. The "all" entry
                // is then inserted at index 0 of that new list.
                mJobLabelList = RecruitUtils.getRecruitJobLabelBean(mJobLabelList);
                mJobLabelList.add(0, recruitJobLabelBean);
                recruitJobTv.setText(mJobLabelList.get(0).positionName);
                configState = 0;
            }
            if (recruitForJobData.getPositionlistPart() != null && recruitForJobData.getPositionlistPart().size() > 0) {
                List<RecruitJobLabelSubBean> recruitJobLabelSubList = new ArrayList<>();
                RecruitJobLabelSubBean recruitJobLabelSubBean = new RecruitJobLabelSubBean();
                recruitJobLabelSubBean.positionName = "全部类别";
                recruitJobLabelSubBean.id = "-1";
                mPartTimeSubJobList.clear();
                recruitJobLabelSubList.addAll(recruitForJobData.getPositionlistPart());
                recruitJobLabelSubList.add(0, recruitJobLabelSubBean);
                // Each part-time label becomes a RecruitTypeBean, so it can share
                // RecruitJobTypeAdapter with the type popup.
                for (int i = 0; i < recruitJobLabelSubList.size(); i++) {
                    RecruitTypeBean recruitTypeBean = new RecruitTypeBean();
                    recruitTypeBean.name = recruitJobLabelSubList.get(i).positionName;
                    // Every id, the "-1" entry included, must parse as an int, because
                    // Integer.parseInt throws on anything else.
                    recruitTypeBean.type = Integer.parseInt(recruitJobLabelSubList.get(i).id);
                    mPartTimeSubJobList.add(recruitTypeBean);
                }
                configState = 0;
            }
            // A first page replaces the list and the share data, and resets scroll tracking
            // through meanUpToTop.
            if (mPage == 0) {
                mShareUrl = recruitForJobData.shareUrl;
                mShareTxt = recruitForJobData.shareTxt;
                mRecuritList.clear();
                meanUpToTop();
            }
            List<RecruitJobBean> recruitJobAllLists = recruitForJobData.getJob();
            if (recruitJobAllLists != null && recruitJobAllLists.size() > 0) {
                mRecuritList.addAll(recruitJobAllLists);
            }
            // Tell the detail pages about the ids of the newly loaded page
            if (mPage > 0 && recruitJobAllLists != null && !recruitJobAllLists.isEmpty()) {
                // The event is posted only for later pages with jobs. cpage is set before mPage is
                // incremented below, so it names the page just loaded.
                List<String> idLists = new ArrayList<>();
                RecruitForJobEvent events = new RecruitForJobEvent(1052933);
                events.loadfrom = 2101508;
                for (RecruitJobBean recruitJobBean : recruitJobAllLists) {
                    idLists.add(recruitJobBean.jobid);
                }
                events.ids = idLists;
                events.cpage = mPage;
                events.pagecount = 10;
                EventBus.getDefault().post(events);
            }
            // A full page of 10 or more means more may follow. For example, a first reply of 10
            // jobs moves mPage to 1, and a later reply of 4 stops load-more with mPage still 1.
            if (recruitJobAllLists != null && recruitJobAllLists.size() >= 10) {
                mPage++;
                recruitForJobAutoLayout.onLoadMoreSuccesse();
            } else {
                recruitForJobAutoLayout.onLoadMoreFinish();
            }
            recruitForJobAutoLayout.notifyDataSetChanged();
            // The empty view appears only when nothing has been loaded across all pages, not when
            // a later page is empty.
            if (mRecuritList.size() == 0) {
                recruitLoadDataView.loadNoData(mPage);
            }
        } else {
            // A null payload with state "500" ends load-more without touching the list.
            recruitForJobAutoLayout.onLoadMoreFinish();
        }
    }

    /**
     * Two fixed entries. Type 2 is the value that sends onJobClick and
     * notifyCheckJobTypeUpdateData down the part-time path.
     */
    private List<RecruitTypeBean> typeList() {
        List<RecruitTypeBean> typeList = new ArrayList<>();
        RecruitTypeBean recruitTypeBean = new RecruitTypeBean();
        recruitTypeBean.name = "全职";
        recruitTypeBean.type = 1;
        typeList.add(recruitTypeBean);
        RecruitTypeBean recruitTypeBeans = new RecruitTypeBean();
        recruitTypeBeans.name = "兼职";
        recruitTypeBeans.type = 2;
        typeList.add(recruitTypeBeans);
        return typeList;
    }

    private void showMenuDialog(View view) {
        TopNavMenuWindow mUtilityMenuDialog = new TopNavMenuWindow(RecruitForJobAllActivity.this, getMenuItems(), new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem obj, int posotion) {
                // 1017: copy link menu item
                if (obj.getType() == 1017) {
                    // With no share link yet, for example before the first page arrives, the item
                    // is still reported as handled, but nothing is copied and no toast is shown.
                    if (StringUtils.isNullWithTrim(mShareUrl)) {
                        return true;
                    }
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The link text is put on the system clipboard.
                    clipboardManager.setText(mShareUrl);
                    ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
                    return true;
                }
                return false;
            }
        });
        // The share object is built when the menu opens, so it reflects the latest page-0 share
        // fields.
        mUtilityMenuDialog.setmShareObj(getShareObj());
        mUtilityMenuDialog.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = new ShareObj();
        shareObj.setTitle("招聘");
        // Content and URL are set only when non-blank. The title "招聘" and share type 24 are always
        // set.
        if (!StringUtils.isNullWithTrim(mShareTxt)) {
            shareObj.setContent(mShareTxt);
        }
        if (!StringUtils.isNullWithTrim(mShareUrl)) {
            shareObj.setShareUrl(mShareUrl);
        }
        shareObj.setShareType(24);
        return shareObj;
    }

    private List<OMenuItem> getMenuItems() {
        List<OMenuItem> itemList = new ArrayList<>();
        OMenuItem oMenuItem = MenuUtils.getMenuItem(1002);
        OMenuItem oMenuItems = MenuUtils.getMenuItem(1003);
        // The 1002 and 1003 items are added only when MenuUtils returns them. The copy item 1017
        // is added without a null check.
        if (oMenuItem != null) {
            itemList.add(oMenuItem);
        }
        if (oMenuItems != null) {
            // The badge count comes from the last onMessageNumberLisener call, or 0 if none has
            // arrived.
            oMenuItems.setMsgNumber(msgNumber);
            itemList.add(oMenuItems);
        }
        itemList.add(MenuUtils.getMenuItem(1017));
        return itemList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(RecruitForJobEvent mEvent) {
        if (mEvent == null) {
            return;
        }
        if (mEvent.type == 1052931) {
            // Only a RecruitJobApplyBean payload marks a row. A row that is already applied is
            // skipped and not redrawn, and the loop keeps checking later rows.
            if (mEvent.object instanceof RecruitJobApplyBean) {
                RecruitJobApplyBean recruitAppliedJobBean = (RecruitJobApplyBean) mEvent.object;
                for (int i = 0; i < mRecuritList.size(); i++) {
                    if (recruitAppliedJobBean.jobid.equals(mRecuritList.get(i).jobid)) {
                        if (mRecuritList.get(i).applyfor != 1) {
                            mRecuritList.get(i).applyfor = 1;
                            recruitForJobAutoLayout.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        } else if (mEvent.type == 1052932 && mEvent.loadfrom == 2101508) {
            // Events tagged with loadfrom 2101508, the tag this screen passes to the detail screen
            // and puts on its page events, load the next page using the current mPage and filters.
            loadData();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registration in setRootView. Without it, the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
