/*
 * Shows a paged, filterable list of job-seeker resumes and lets the user tick items and download
 * them against a download quota. The area, position, age and sex pop-ups store their choice in
 * fields and call initLoading, which resets to page 0 and requests the list. dispatchNetResponse
 * passes the reply to setData, which also fills the filter option lists from that same response.
 * useDown holds the remaining quota: it is reset from each first page, raised by purchase events
 * and lowered by downloads. When the quota is short, the selection is kept in selIds so that a
 * later purchase event can resume the download.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitAreaAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitDowanloadAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitJobInfoDatabaseAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitResumeDeliveryTimeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitAreaBean;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.data.recruit.RecruitJobInfoDatabaseBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelBean;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitJobResumeItemEntity;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyPopupWindow;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.RecruitJobPositionWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitJobInfoDatabaseActivity extends BaseTitleBarActivity {

    AutoRefreshLayout jobDatabaseAutolayout;
    TextView recruitDownTv;
    LinearLayout recruitJobDatabaseLayout;
    LoadDataView recruitJobDatabaseLoadView;
    TextView recruitJobAreaTv;
    View typeViewLine;
    TextView recruitJobPositionTv;
    TextView recruitJobAgeTv;
    TextView recruitJobSexTv;
    ImageView recruitMeanUpIv;
    TextView selectedNumTv;

    private Unbinder mUnbinder;
    private String[] sexArray = RecruitUtils.getSexArray();
    private String[] mAgeArray;
    private List<RecruitAreaBean> areaList;
    private List<RecruitJobLabelBean> mJobLabelList;
    private List<RecruitJobResumeItemEntity> mJobResumeList;
    private RecruitResumeDeliveryTimeAdapter mDeliveryAdapter;
    private MyPopupWindow mResumePopupWindow;
    private RecruitAreaAdapter mAreadAdapter;
    private RecruitJobInfoDatabaseAdapter databaseAdapter;
    private LoginBean mLoginBean;
    private String mAreaId, positionId, industryId;

    /**
     * scrollHeight is the running sum of vertical scroll deltas, and it is compared against
     * mMaxHeight to show or hide the back-to-top arrow.
     */
    private int scrollHeight = 0, mMaxHeight = 0;

    private int mAreaPosition, mAgePosition, mSexPosition = 0;
    /**
     * mPage is the next page to request. configState starts at 1 and drops to 0 once setData has
     * seen the age, area and position option lists.
     */
    private int mPage = 0, configState = 1;
    private Dialog downDialog;
    private HashMap<String, RecruitJobLabelSubBean> forJobLabelMap;
    /**
     * selCount is the number of ticked rows. useDown is the remaining download quota from the
     * server, adjusted locally by purchases and downloads.
     */
    private int selCount = 0, useDown;
    /**
     * These are the ids waiting to be downloaded. While this is non-null, a purchase event
     * triggers a download of these ids, so the navigation handlers clear it to drop a stale
     * selection.
     */
    private List<String> selIds;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_job_database_layout);
        // Binding must follow setContentView so that the bound views already exist in the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("求职信息库");
        setRightIcon(SkinUtils.getInstance().getTopSearchIcon());
        this.setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View ritghBtnImg) {
                selIds = null;
                IntentUtils.showActivity(mContext, RecruitSearchActivity.class);
            }
        });
        // The arrow threshold is one and a half screens of scrolling. For example, a 1920 px
        // screen gives 2880 px.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        areaList = new ArrayList<>();
        mJobLabelList = new ArrayList<>();
        mJobResumeList = new ArrayList<>();
        // The signed-in user is read from preferences. Its id is sent with every list request.
        mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
        databaseAdapter = new RecruitJobInfoDatabaseAdapter(mJobResumeList);
        jobDatabaseAutolayout.setItemSpacing(DensityUtils.dip2px(mContext, 1f));
        jobDatabaseAutolayout.setAdapter(databaseAdapter);
        databaseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the row position in the view tag, and that position indexes
                // mJobResumeList.
                int position = (int) view.getTag();
                selIds = null;
                RecruitPersonHuntingInfoActivity.launchHuntingActivity(mContext, mJobResumeList.get(position).id + "", null, true);
            }
        });
        jobDatabaseAutolayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getRecruitWorkResumeListThread();
            }
        });
        jobDatabaseAutolayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is signed, so scrolling back up lowers the total and can hide the arrow
                // again.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    recruitMeanUpIv.setVisibility(View.VISIBLE);
                } else {
                    recruitMeanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        databaseAdapter.setmCheckCallBack(new RecruitDowanloadAdapter.CheckCallBack() {
            @Override
            public void callBack(int position) {
                // Ticking a row flips its flag in the shared list. The view is then refreshed and
                // the selected count is recomputed.
                mJobResumeList.get(position).ischeck = !mJobResumeList.get(position).ischeck;
                jobDatabaseAutolayout.notifyDataSetChanged();
                countSelct();
            }
        });

        recruitJobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
        // Both steps run once at start-up: countSelct shows "0" selected, and initLoading fetches
        // page 0 with empty filters.
        countSelct();
        initLoading();
    }

    /**
     * This method checks the quota first. If it covers the selection, a confirmation dialog starts
     * the download at once. If not, the ids are saved and the purchase screen opens, and
     * onRecruitBuyEvent later resumes the download with them. For example, 3 ticked with useDown 2
     * opens the purchase screen, while 3 ticked with useDown 5 asks for confirmation.
     */
    public void downResumes() {
        if (selCount <= 0) {
            ToastUtil.show(mContext, "请至少选择一项");
            return;
        }
        if (useDown < selCount) {
            List<String> selIds = new ArrayList<>();
            for (RecruitJobResumeItemEntity item : mJobResumeList) {
                if (item.ischeck) {
                    selIds.add(item.id + "");
                }
            }
            this.selIds = selIds;
            RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 3);
        } else {
            DialogUtils.ComfirmDialog.recruitDownResumeDialog(mContext, useDown, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    List<String> selIds = new ArrayList<>();
                    for (RecruitJobResumeItemEntity item : mJobResumeList) {
                        if (item.ischeck) {
                            selIds.add(item.id + "");
                        }
                    }
                    RecruitJobInfoDatabaseActivity.this.selIds = selIds;
                    downResumeThread(selIds);
                }
            });
        }
    }

    /**
     * This recounts ticked rows from scratch each time, so it stays correct after rows are removed
     * or the list is reloaded.
     */
    private void countSelct() {
        selCount = 0;
        if (mJobResumeList != null) {
            for (RecruitJobResumeItemEntity item : mJobResumeList) {
                if (item.ischeck) {
                    selCount++;
                }
            }
        }
        selectedNumTv.setText("已选：" + selCount);
    }

    public void meanUpToTop() {
        jobDatabaseAutolayout.scrollToPosition(0);
        scrollHeight = 0;
        recruitMeanUpIv.setVisibility(View.GONE);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        initLoading();
    }

    /**
     * This does nothing until setData has filled the area list. Picking an area stores both its
     * index and its id, then reloads from page 0.
     */
    public void jobAreaClick() {
        if (areaList.size() == 0) {
            return;
        }
        mAreadAdapter = new RecruitAreaAdapter(mContext, areaList, mAreaPosition);
        mResumePopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAreaPosition = position;
                recruitJobAreaTv.setText(areaList.get(mAreaPosition).areaName);
                mAreaId = areaList.get(mAreaPosition).id + "";
                mAreadAdapter.updatePosition(mAreaPosition);
                mResumePopupWindow.dismiss();
                initLoading();
            }
        }, mAreadAdapter, mAreaPosition);
        PopwindowUtils.show(mResumePopupWindow, typeViewLine, 0, 0);
    }

    public void jobPositionClick() {
        if (mJobLabelList == null || mJobLabelList.size() == 0) {
            return;
        }
        RecruitJobPositionWindow downPopupWindow = new RecruitJobPositionWindow(mContext, mJobLabelList, forJobLabelMap, new RecruitJobPositionWindow.JobLabelInterface() {
            @Override
            public void onJobLabelListener(HashMap<String, RecruitJobLabelSubBean> forJobLabelMap) {
                setJobLabelSelData(forJobLabelMap);
            }
        });
        PopwindowUtils.show(downPopupWindow, typeViewLine, 0, 0);
    }

    /**
     * For each chosen key, this finds the matching top-level label. The key "-1" resets both ids
     * to a single space and restores the placeholder text. A sub-label whose id equals its
     * parentId means the whole category was picked, so both ids take that id and the parent name
     * is shown. Otherwise industryId is the parent and positionId is the sub-label. A null value
     * sends "0" and an empty position.
     */
    private void setJobLabelSelData(HashMap<String, RecruitJobLabelSubBean> forJobLabelMap) {
        this.forJobLabelMap = forJobLabelMap;
        for (Map.Entry<String, RecruitJobLabelSubBean> entry : forJobLabelMap.entrySet()) {
            String parentID = entry.getKey();
            RecruitJobLabelSubBean object = entry.getValue();
            for (int i = 0; i < mJobLabelList.size(); i++) {
                if (parentID.equals(mJobLabelList.get(i).id)) {
                    if (parentID.equals("-1")) {
                        industryId = " ";
                        positionId = " ";
                        recruitJobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
                    } else {
                        if (object != null) {
                            if (object.id.equals(object.parentId)) {
                                industryId = object.id + "";
                                positionId = object.id + "";
                                recruitJobPositionTv.setText(mJobLabelList.get(i).positionName);
                            } else {
                                industryId = object.parentId + "";
                                positionId = object.id + "";
                                recruitJobPositionTv.setText(object.positionName);
                            }
                        } else {
                            industryId = 0 + "";
                            positionId = "";
                            recruitJobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
                        }
                    }
                    // Only the first matching top-level label is applied for each key.
                    break;
                }
            }
        }
        // Any change of position filter restarts the list at page 0.
        initLoading();
    }

    public void jobAgeClick() {
        // The list of options is the age array taken from the last response. The position index
        // itself is what gets sent as the age filter.
        mDeliveryAdapter = new RecruitResumeDeliveryTimeAdapter(mContext, mAgePosition, mAgeArray);
        mResumePopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAgePosition = position;
                setAgeStateTv();
                mResumePopupWindow.dismiss();
                initLoading();
            }
        }, mDeliveryAdapter, mAgePosition);
        PopwindowUtils.show(mResumePopupWindow, typeViewLine, 0, 0);
    }

    public void jobSexClick() {
        if (mAgeArray == null) {
            return;
        }
        mDeliveryAdapter = new RecruitResumeDeliveryTimeAdapter(mContext, mSexPosition, sexArray);
        mResumePopupWindow = new MyPopupWindow(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSexPosition = position;
                setSexTv();
                mResumePopupWindow.dismiss();
                initLoading();
            }
        }, mDeliveryAdapter, mSexPosition);
        PopwindowUtils.show(mResumePopupWindow, typeViewLine, 0, 0);
    }

    private void pullDown() {
        mPage = 0;
        getRecruitWorkResumeListThread();
    }

    /**
     * This shows the full loading state before the request. pullDown alone is used by
     * pull-to-refresh, where the layout draws its own indicator.
     */
    private void initLoading() {
        recruitJobDatabaseLoadView.loading();
        pullDown();
    }

    private void getRecruitWorkResumeListThread() {
        // The current filter fields and page are read at call time, so callers must update them
        // before calling. The age filter is sent as a position index, not as a label.
        RecruiRequestHelper.recruitWorkResumeList(this, mAreaId, industryId, positionId, mAgePosition + "", mSexPosition, "", mPage, configState, mLoginBean.id);
    }

    /**
     * The download is skipped when no user is stored. Otherwise a progress dialog stays up until
     * the reply reaches dispatchNetResponse.
     */
    private void downResumeThread(List<String> selIds) {
        if (mLoginBean == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComDownResumeNew(this, mLoginBean.id, selIds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent event) {
        if (event == null) {
            return;
        }
        // For this event type, the quota drops by one, clamped at zero. The row with the matching
        // id is then republished as a downloaded entry and removed from the list.
        if (event.mType == 1052696) {
            useDown--;
            useDown = useDown <= 0 ? 0 : useDown;
            for (int i = 0; i < mJobResumeList.size(); i++) {
                if (event.jobId.equals("" + mJobResumeList.get(i).id)) {
                    EventBus.getDefault().post(new RecruitMethodEvent(1052711, RecruitUtils.recruitDownloadResumeData(mJobResumeList.get(i))));
                    mJobResumeList.remove(i);
                    jobDatabaseAutolayout.notifyDataSetChanged();
                    // The loop stops at the first match, so indexes shifted by the removal are
                    // never visited.
                    break;
                }

            }
            showNoDataView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if (event == null) {
            return;
        }
        // For one event type the object is a count of bought downloads, and any saved selection is
        // then downloaded. For the other it is a VIP record whose totaldown is added to the quota.
        if (event.mType == 1118225) {
            if (event.object != null) {
                int resumeNum = (int) event.object;
                useDown += resumeNum;
                if (selIds != null) {
                    downResumeThread(selIds);
                }
            }
        } else if (event.mType == 1118229) {
            if (event.object != null) {
                RecruitEtpVipBean vipData = (RecruitEtpVipBean) event.object;
                useDown += vipData.totaldown;
            }
        }
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int reqCode, String json, Object resultObj) {
        super.dispatchNetResponse(resultCode, reqCode, json, resultObj);
        switch (reqCode) {
            case 593959:
                recruitJobDatabaseLoadView.loadSuccess();
                // In the list reply, "500" stops the refresh indicator and passes the parsed bean
                // to setData. "-1" only shows a network hint. Any other code is reported through
                // loadFailure with the current page.
                if (resultCode.equals("500")) {
                    jobDatabaseAutolayout.onRefreshComplete();
                    recruitJobDatabaseLayout.setVisibility(View.VISIBLE);
                    setData((RecruitJobInfoDatabaseBean) resultObj);
                } else if (resultCode.equals("-1")) {
                    ToastUtil.show(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadFailure(mPage);
                }
                break;
            case 593961:
                cancelProgressDialog();
                // In the download reply, "500" and "505" both remove the downloaded rows, and
                // "505" also shows the server message. "502" shows the message and opens the
                // purchase screen.
                if (resultCode.equals("500")) {
                    ToastUtil.show(mContext, "下载成功");
                    downResumeSucced();
                } else if (resultCode.equals("-1")) {
                    ToastUtil.show(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if (resultCode.equals("505")) {
                    downResumeSucced();
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), resultObj);
                } else if (resultCode.equals("502")) {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), resultObj);
                    RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 3);
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), resultObj);
                }
                break;
        }
    }

    /**
     * This does nothing unless selIds holds a pending selection. It subtracts the batch size from
     * the quota and publishes each matching row as a downloaded entry. It then drops those rows,
     * clears the selection and recounts.
     */
    private void downResumeSucced() {
        if (selIds != null) {
            useDown -= selIds.size();
            List<RecruitJobResumeItemEntity> selectedItem = new ArrayList<>();
            for (String id : selIds) {
                for (RecruitJobResumeItemEntity item : mJobResumeList) {
                    if (id.equals(item.id + "")) {
                        EventBus.getDefault().post(new RecruitMethodEvent(1052711, RecruitUtils.recruitDownloadResumeData(item)));
                        selectedItem.add(item);
                    }
                }
            }
            // Rows are removed in a second pass because removing them while looping over
            // mJobResumeList would throw a ConcurrentModificationException.
            for (RecruitJobResumeItemEntity item : selectedItem) {
                mJobResumeList.remove(item);
            }
            jobDatabaseAutolayout.notifyDataSetChanged();
            selIds = null;
            countSelct();
            showNoDataView();
        }
    }

    private void setAgeStateTv() {
        // Index 0 shows the placeholder resource instead of the array entry.
        if (mAgePosition == 0) {
            recruitJobAgeTv.setText(getResources().getString(R.string.recruit_age_state));
        } else {
            recruitJobAgeTv.setText(mAgeArray[mAgePosition]);
        }
    }

    private void setSexTv() {
        if (mSexPosition == 0) {
            recruitJobSexTv.setText(getResources().getString(R.string.recruit_sex_state));
        } else {
            recruitJobSexTv.setText(sexArray[mSexPosition]);
        }
    }

    private void setData(RecruitJobInfoDatabaseBean bean) {
        if (bean == null) {
            return;
        }
        // A first page replaces the list, reloads the quota from the server and scrolls back to
        // the top.
        if (mPage == 0) {
            mJobResumeList.clear();
            useDown = bean.usedown;
            meanUpToTop();
        }
        List<RecruitJobResumeItemEntity> jobResumeItems = bean.resumelist;
        // a full page of 10 means more pages may follow
        if (jobResumeItems != null && jobResumeItems.size() >= 10) {
            // The page counter only advances on a full page. For example, 10 items move the next
            // request to page 1, while 7 items mark loading as finished.
            mPage++;
            jobDatabaseAutolayout.onLoadMoreSuccesse();
        } else {
            jobDatabaseAutolayout.onLoadMoreFinish();
        }
        if (jobResumeItems != null && jobResumeItems.size() > 0) {
            mJobResumeList.addAll(jobResumeItems);
        }
        setSexTv();
        countSelct();
        if (bean.agelist != null) {
            mAgeArray = bean.agelist;
            setAgeStateTv();
        }
        if (bean.workarealist != null && bean.workarealist.size() > 0) {
            areaList.clear();
            areaList.addAll(bean.workarealist);
            // The area list is refreshed from each response, and the stored index is applied again
            // to restore the chosen area's id and name.
            mAreaId = areaList.get(mAreaPosition).id + "";
            recruitJobAreaTv.setText(areaList.get(mAreaPosition).areaName);
        }
        if (bean.positionlist != null && bean.positionlist.size() > 0) {
            mJobLabelList.clear();
            mJobLabelList.addAll(bean.positionlist);
            // The helper's return value replaces the list reference, and later position pop-ups
            // read that new list.
            mJobLabelList = RecruitUtils.getRecruitJobLabelBean(mJobLabelList);
        }
        // configState becomes 0 only when all three option sources are present, and every later
        // request sends that value.
        if (mAgeArray != null && areaList.size() > 0 && mJobLabelList.size() > 0) {
            configState = 0;
        }
        // The empty state is shown only for an empty first page. Empty later pages just end
        // paging.
        if (mPage == 0 && mJobResumeList.size() == 0) {
            recruitJobDatabaseLoadView.loadNoData();
        }
        jobDatabaseAutolayout.notifyDataSetChanged();
    }

    private void showNoDataView() {
        if (mJobResumeList == null || mJobResumeList.isEmpty()) {
            recruitJobDatabaseLoadView.loadNoData("暂无简历数据", "点击刷新");
            // Tapping the empty view reloads from page 0 with the current filters.
            recruitJobDatabaseLoadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                @Override
                public void onclick() {
                    mPage = 0;
                    recruitJobDatabaseLoadView.loading();
                    pullDown();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the bound views. Unregistering stops EventBus from delivering events
        // to the destroyed activity.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
