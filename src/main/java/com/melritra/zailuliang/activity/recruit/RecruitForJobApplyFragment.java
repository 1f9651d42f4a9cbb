/*
 * Shows the signed-in user's job application records in a list that loads more at its end, under a
 * title bar whose back area closes the host activity. A load starts when the view is created, or
 * when the fragment becomes visible before any load has started. Each load sends a list request
 * with the current mPage, and dispatchNetResponse routes the list result through dispatchData into
 * setData. mPage and mRecruitJobList are shared by the refresh listener, item clicks, network
 * callbacks and the event handler. The fragment registers with EventBus in inflaterView and
 * unregisters in onDestroyView, so a successful apply event can put a new record at the top only
 * while the view exists.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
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
 * 功能描述：求职动态-简历申请
 */

public class RecruitForJobApplyFragment extends BaseFragment {

    /**
     * The bound fields below are filled by ButterKnife.bind in inflaterView and set back to null
     * by unbinder.unbind in onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.recruit_forjob_autolayout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.load_view)
    LoadDataView mLoadView;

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


    /**
     * Records shown in the list; every change made to it in this class is followed by
     * notifyDataSetChanged on the refresh layout.
     */
    private List<RecruitJobApplyBean> mRecruitJobList = new ArrayList<>();
    private RecruitApplyAdapter mainAdapter;
    /**
     * Page index sent with each list request; it is reset to 0 for a refresh and raised by setData
     * after a page of at least ten records.
     */
    private int mPage;
    private LoginBean mLoginBean;

    private Unbinder unbinder;
    /**
     * Becomes true once the first load starts or data arrives; while it is false, becoming visible
     * starts a load with the loading view shown.
     */
    private boolean isFirst;
    private Context mContext;

    public static RecruitForJobApplyFragment getInstance() {
        return new RecruitForJobApplyFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Later visibility changes do not reload once a first load has begun.
        if (isVisibleToUser && !isFirst) {
            initLoadingData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recruit_fragment_forjob_interest, container, false);
        mContext = rootView.getContext();
        // Views must be bound before initView and initTitleBar run, because both use the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);

        EventBus.getDefault().register(this);

        initView();
        initTitleBar();
        if (!isFirst) {
            // The flag is set before loading so that setUserVisibleHint cannot start a second
            // initial load.
            isFirst = true;
            initLoadingData();
        }
        return rootView;
    }

    /**
     * 判断沉浸栏是否显示,并初始化标题栏
     */
    private void initTitleBar() {
        // On API 23 and above, the status bar placeholder is shown and sized to the status bar
        // height; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staBarView.setVisibility(View.VISIBLE);
            staBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            staBarView.setVisibility(View.GONE);
        }
        centerTxtTv.setText("申请记录");

        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(staBarView, titleBarLineView);
        ThemeColorUtils.setTopNavTxtColor(centerTxtTv);
        leftIconIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        leftMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    private void initView() {
        mLoadView.loadSuccess();
        // The user is read from preferences under "APP_USER_KEY"; if it is null, neither list
        // requests nor delete requests are sent.
        mLoginBean = (LoginBean) BaseApplication.getInstance()
                .getUserPreferenceHelper(BaseApplication.getInstance())
                .getObject("APP_USER_KEY");
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mainAdapter = new RecruitApplyAdapter(mContext, mRecruitJobList);
        mAutoRefreshLayout.setAdapter(mainAdapter);
        // onRefresh resets mPage to 0 so that setData replaces the list; onLoadMore asks for the
        // current mPage, which setData has already advanced.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage = 0;
                loadingData();
            }

            @Override
            public void onLoadMore() {
                loadingData();
            }
        });

        mLoadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                IntentUtils.showActivity(mContext, RecruitForJobAllActivity.class);
            }
        });

        /**
         * 更多点击事件
         */
        mainAdapter.setmMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the clicked record; moreflag 0 becomes 1 and any other value
                // becomes 0, and then the list redraws.
                RecruitJobApplyBean jobBean = (RecruitJobApplyBean) v.getTag();
                if (jobBean.moreflag == 0) {
                    jobBean.moreflag = 1;
                } else {
                    jobBean.moreflag = 0;
                }
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });


        mainAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For item clicks the tag holds the index into mRecruitJobList rather than the
                // record itself.
                int position = (int) view.getTag();
                // For states 2 and 3 the delete request is sent and the row is removed at once,
                // without waiting for the reply; if the delete fails, dispatchNetResponse reloads
                // from page 0.
                if ((mRecruitJobList.get(position).jobstate == 3) || (mRecruitJobList.get(position).jobstate == 2)) {
                    //删除该申请记录
                    recruitWorkForApplyThread(mRecruitJobList.get(position).jobid);
                    mRecruitJobList.remove(position);
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if (mRecruitJobList.get(position).jobstate == 0) {       //    0:暂时不招聘了  ；1：正常招聘; 2:招聘结束；3：删除该招聘
                    ToastUtil.show(mContext, "暂时不招聘");
                } else {
                    // Every other state, such as 1, opens the details screen with a list holding
                    // only this record's job id.
                    ArrayList<String> datalist = new ArrayList<String>();
                    datalist.add(mRecruitJobList.get(position).jobid);
                    RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, datalist,
                            0, 0, 30, 2101505);
                }
            }
        });
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    /**
     * 删除申请记录
     *
     * @param jobid 职位id
     */
    private void recruitWorkForApplyThread(String jobid) {
        if (mLoginBean != null) {
            RecruiRequestHelper.recruitWorkForApply(this, mLoginBean.id, jobid, 4);
        }
    }

    private void initLoadingData() {
        // The loading state is shown before the request, and dispatchData replaces it when a
        // result arrives.
        mLoadView.loading();
        loadingData();
    }

    private void loadingData() {
        if (mLoginBean != null) {
            RecruiRequestHelper.recruitWorkKeepList(this, mLoginBean.id, 1,mPage);
        }
    }

    /**
     * Lets a caller pass in a result as the first page; resetting mPage makes setData replace the
     * list rather than append to it.
     */
    public void setPullDownData(String status, Object result) {
        mPage = 0;
        dispatchData(status, result);
    }

    @Override
    protected void dispatchNetResponse(String status, int flag, String errMsg, Object result) {
        switch (flag) {
            case 593929:
                dispatchData(status, result);
                break;
            // For a delete, status "500" only logs; any other status shows a toast and reloads
            // page 0, which restores the row that was removed locally.
            case 593927:
                if (status.equals("500")) {
                    OLog.d("TAG", "删除成功...");
                } else {
                    ToastUtils.showShortToast(mActivity, "删除失败");
                    mPage = 0;
                    loadingData();
                }
                break;
        }
    }

    private void dispatchData(String status, Object result) {
        // The loading view and the refresh state are cleared before the status is checked, so they
        // stop on every outcome.
        mLoadView.loadSuccess();
        mAutoRefreshLayout.onRefreshComplete();
        if (status.equals("500")) { //成功
            setData((List<RecruitJobApplyBean>) result);
        } else if (status.equals("-1")) { //没有联网
            mLoadView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
            ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
        } else { //请求失败
            // For other failures the result's text, if there is one, becomes the failure message.
            if (result != null)
                mLoadView.loadFailure(result.toString());
            else
                mLoadView.loadFailure();
        }
    }

    /**
     * Example: the first load returns 10 records, so the list is cleared (mPage 0), 10 are added
     * and mPage becomes 1 with loading more still enabled. The next load returns 4, which are
     * appended while mPage stays 1, and onLoadMoreFinish ends paging.
     */
    private void setData(List<RecruitJobApplyBean> datas) {
        isFirst = true;
        if (mPage == 0) {
            mRecruitJobList.clear();
        }
        if (datas != null && datas.size() > 0) {
            mRecruitJobList.addAll(datas);
        }
        if (datas != null && datas.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // An empty list, after a refresh or after deletes that left nothing, shows the no-data
        // view, and tapping it opens the job search screen.
        if (mRecruitJobList.size() == 0){
            mLoadView.loadNoData("您还未申请过职位", "查找职位");
            mLoadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.showActivity(mContext, RecruitForJobAllActivity.class);
                }
            });
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread. For type 1052931 carrying a record, the record is stamped with the
     * current time and added at the top, unless a record with the same jobid is already listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(RecruitForJobEvent event) {
        if (event == null)
            return;
        switch (event.type) {
            case 1052931: //投递成功
                if (event.object instanceof RecruitJobApplyBean) {
                    RecruitJobApplyBean itemBean = (RecruitJobApplyBean) event.object;
                    itemBean.reftime = DateUtils.getCurDateWithHMS();
                    boolean ishas = false;
                    for (int i = 0; i < mRecruitJobList.size(); i++) {
                        if (mRecruitJobList.get(i).jobid.equals(itemBean.jobid)) {
                            ishas = true;
                            break;
                        }
                    }
                    if (!ishas) {
                        // The load view is switched to success so that a no-data view shown
                        // earlier gives way to the new row.
                        mLoadView.loadSuccess();
                        mRecruitJobList.add(0, itemBean);
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, and unregistering stops events reaching a fragment without a
        // view; a recreated view registers again in inflaterView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
