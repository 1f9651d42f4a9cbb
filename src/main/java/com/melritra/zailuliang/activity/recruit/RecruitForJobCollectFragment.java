/*
 * Shows the signed-in user's collected job postings in a paged list that loads more at its end,
 * under a themed title bar. The first load needs both a created view and visibility:
 * setUserVisibleHint and initView each check for this, and isFirst stays false until a page
 * arrives, so visibility changes keep retrying the initial load until then. loadingData asks
 * RecruiRequestHelper for page mPage, and replies come back through dispatchNetResponse into
 * dispatchData and setData, which grow or replace mRecruitJobList and track the end of the list.
 * EventBus events add or remove entries locally without a reload.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitApplyAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ****************************************************
 * 功能说明:
 * 收藏
 */
public class RecruitForJobCollectFragment extends BaseFragment {
    @BindView(R.id.recruit_forjob_autolayout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.load_view)
    LoadDataView mLoadView;
    //标题栏
    @BindView(R.id.public_title_bar_layout)
    View titleBarView;
    @BindView(R.id.base_titlebar_line)
    View titleBarLineView;
    @BindView(R.id.base_titlebar_center_txt)
    TextView centerTxtTv;
    @BindView(R.id.base_titlebar_left_icon)
    ImageView leftIconIv;
    @BindView(R.id.base_titlebar_left_main)
    View leftMainView;
    @BindView(R.id.public_title_bar_layout_stabar)
    View staBarView;

    private Context mContext;
    /**
     * True from inflaterView until onDestroyView, so setUserVisibleHint only starts a load while
     * the bound views exist.
     */
    private boolean isCreate;
    /**
     * Set by setData on the first delivered page and never reset, so later visibility changes do
     * not reload the list.
     */
    private boolean isFirst;
    /**
     * Page index sent with every list request. Refresh paths reset it to 0, and setData advances
     * it only after a full page.
     */
    private int mPage;
    private Unbinder unbinder;
    /**
     * Read again from user preferences on each loadingData call. The cancel-collect request is
     * skipped while it is null.
     */
    private LoginBean mLoginBean;

    private RecruitApplyAdapter mainAdapter;
    /**
     * The same list instance is handed to the adapter and changed in place, so
     * notifyDataSetChanged is enough for the adapter to see every change.
     */
    private List<RecruitJobApplyBean> mRecruitJobList = new ArrayList<>();

    public static RecruitForJobCollectFragment getInstance() {
        return new RecruitForJobCollectFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirst) {
                if (isCreate) {
                    initLoadingData();
                }
            }
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.recruit_fragment_forjob_interest, container, false);
        mContext = mView.getContext();
        isCreate = true;
        // Binding must happen before initView and initTitleBar, because both use the bound views.
        unbinder = ButterKnife.bind(this, mView);
        // Paired with unregister in onDestroyView. Without it onForJobEvent receives nothing.
        EventBus.getDefault().register(this);
        initView();
        initTitleBar();
        return mView;
    }

    private void initTitleBar() {
        // On API 23 and up the status-bar spacer is shown and given the status bar's height, so
        // the title bar sits below the status bar. On older versions the spacer is removed from
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staBarView.setVisibility(View.VISIBLE);
            staBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            staBarView.setVisibility(View.GONE);
        }
        centerTxtTv.setText("职位收藏");
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(staBarView, titleBarLineView);
        ThemeColorUtils.setTopNavTxtColor(centerTxtTv);
        Drawable drawable = SkinUtils.getInstance().getTopBackIcon();
        leftIconIv.setImageDrawable(drawable);
        leftMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the whole hosting activity, not just this fragment.
                mActivity.finish();
            }
        });
    }

    private void initView() {
        // Starts in the content state. The loading indicator appears only when initLoadingData
        // runs.
        mLoadView.loadSuccess();
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        mainAdapter = new RecruitApplyAdapter(mContext, mRecruitJobList);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setAdapter(mainAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // With mPage at 0, setData clears the list before adding the new first page.
                mPage = 0;
                loadingData();
            }

            @Override
            public void onLoadMore() {
                // Requests mPage, which setData already advanced past the last full page.
                loadingData();
            }
        });
        mLoadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                IntentUtils.showActivity(mContext, RecruitForJobAllActivity.class);
            }
        });

        //更多按钮点击反馈
        mainAdapter.setmMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag carries the row's bean. Its moreflag flips between 0 and 1, and the
                // redraw lets the row reflect the new flag.
                RecruitJobApplyBean applyBean = (RecruitJobApplyBean) view.getTag();
                if (applyBean.moreflag == 0) {
                    applyBean.moreflag = 1;
                } else {
                    applyBean.moreflag = 0;
                }
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });
        //item点击反馈
        mainAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item view's tag holds the row's index in mRecruitJobList.
                int currPos = (int) view.getTag();
                // For jobstate 2 or 3 the row is removed locally at once and a cancel-collect
                // request is sent. dispatchNetResponse reloads only if that request fails. State 0
                // only shows a toast, and any other state opens details for this single job id.
                if (mRecruitJobList.get(currPos).jobstate==2 || mRecruitJobList.get(currPos).jobstate==3) {
                    recruitWorkForCollectThread(mRecruitJobList.get(currPos).jobid);
                    mRecruitJobList.remove(currPos);
                    mAutoRefreshLayout.notifyDataSetChanged();
                }else if(mRecruitJobList.get(currPos).jobstate==0){
                    ToastUtil.show(mContext, "暂时不招聘");
                } else {
                    ArrayList<String> jobIdList = new ArrayList<>();
                    jobIdList.add(mRecruitJobList.get(currPos).jobid);
                    RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, jobIdList, 0, 0, 30,  2101505);
                }
            }
        });
        // Handles the case where the fragment is already visible when its view is created,
        // matching the check in setUserVisibleHint.
        if (!isFirst && getUserVisibleHint()) {
            initLoadingData();
        }
    }

    //取消关注或取消职位收藏
    private void recruitWorkForCollectThread(String forjobid) {
        // With no login bean loaded yet, nothing is sent and only the local removal takes effect.
        if (mLoginBean != null) {
            RecruiRequestHelper.recruitWorkForApply(this, mLoginBean.id, forjobid, 3);
        }
    }


    private void initLoadingData() {
        // The loading indicator is shown only for this initial load. Refresh and load-more go
        // straight to loadingData.
        mLoadView.loading();
        loadingData();
    }

    private void loadingData() {
        // The stored user's id and the current mPage together select which page of collected jobs
        // is requested.
        mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance()).getObject("APP_USER_KEY");
        RecruiRequestHelper.recruitWorkKeepList(this, mLoginBean.id, 2, mPage);
    }

    /**********************************
     * fragment 与 fragment通信
     * ********************************
     */
    public void setPullDownDat(String flag, Object data) {
        // Data passed in from outside is treated as a fresh first page: with mPage at 0, setData
        // replaces the list instead of appending.
        mPage = 0;
        dispatchData(flag, data);
    }

    @Override
    protected void dispatchNetResponse(String flag, int reqCode, String msg, Object data) {
        switch (reqCode) {
            case 593929: //刷新
                // Replies for both refresh and load-more arrive under this code and go through the
                // same dispatchData path.
                dispatchData(flag, data);
                break;
            case 593927://删除
                // On "500" the row is already gone locally. Any other flag shows a toast and
                // reloads page 0, so the list again matches the server and shows the entry again
                // if it was kept.
                if (flag.equals("500")) {
                    OLog.d("TAG", "删除成功...");
                } else {
                    ToastUtils.showShortToast(mActivity, "取消收藏失败");
                    mPage = 0;
                    loadingData();
                }
                break;
        }
    }

    private void dispatchData(String flag, Object data) {
        // Both the loading view and the refresh indicator are ended before branching, so no
        // outcome leaves a spinner running. "-1" is treated as a network failure. Any other
        // non-"500" flag shows data's text, or the default failure message when data is null.
        mLoadView.loadSuccess();
        mAutoRefreshLayout.onRefreshComplete();
        if (flag.equals("500")) {
            setData((List<RecruitJobApplyBean>) data);
        } else if (flag.equals("-1")) {
            mLoadView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
            ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
        } else {
            if (data != null) {
                mLoadView.loadFailure(data.toString());
            } else {
                mLoadView.loadFailure();
            }
        }
    }

    private void setData(List<RecruitJobApplyBean> list) {
        isFirst = true;
        // Example: after pages 0 and 1 of 10 rows each, mPage is 2. A refresh sets mPage to 0, so
        // those 20 rows are cleared before the new page is added.
        if (mPage == 0) {//下拉刷新
            mRecruitJobList.clear();
        }
        if (list != null && list.size() > 0) {
            mRecruitJobList.addAll(list);
        }
        // Ten or more rows count as a full page, so mPage advances and loading more stays enabled.
        // Example: 7 rows on page 2 call onLoadMoreFinish, and mPage stays 2. A null or empty list
        // also ends loading more.
        if (list != null && list.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        loadViewNoData();
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    //刷新收藏的职位列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(RecruitForJobEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 1052929) {
            // The bean is inserted at the top and stamped with the current time without asking the
            // server. loadSuccess replaces any no-data view with the list.
            if (event.object instanceof RecruitJobApplyBean) {
                mLoadView.loadSuccess();
                RecruitJobApplyBean applyBean = (RecruitJobApplyBean) event.object;
                applyBean.reftime = DateUtils.getCurDateWithHMS();
                mRecruitJobList.add(0, applyBean);
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        } else if (event.type == 1052930) {
            if (event.object instanceof RecruitJobApplyBean) {
                RecruitJobApplyBean applyBean = (RecruitJobApplyBean) event.object;
                // Only the first row with a matching jobid is removed; with no match the list is
                // unchanged. loadViewNoData then shows the empty state if that removal emptied the
                // list.
                for (int i = 0; i < mRecruitJobList.size(); i++) {
                    if (applyBean.jobid.equals(mRecruitJobList.get(i).jobid)) {
                        mRecruitJobList.remove(i);
                        mAutoRefreshLayout.notifyDataSetChanged();
                        loadViewNoData();
                        break;
                    }
                }
            }
        }
    }

    //当运行无数据
    private void loadViewNoData() {
        // Acts only on an empty list. A non-empty list leaves the load view's current state as it
        // is, and the no-data tap opens the full job search.
        if (mRecruitJobList.size() == 0) {
            mLoadView.loadNoData("您还没有收藏的职位","查找职位");
            mLoadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
                @Override
                public void onclick() {
                    IntentUtils.showActivity(mContext, RecruitForJobAllActivity.class);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isCreate stops setUserVisibleHint from loading into views that unbind has just
        // released.
        unbinder.unbind();
        isCreate = false;
        EventBus.getDefault().unregister(this);
    }
}
