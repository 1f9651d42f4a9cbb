/*
 * Shows job search results in a paged list with pull-to-refresh and load-more, and lets the user
 * apply to one job or to several checked jobs. Requests go out through RecruiRequestHelper, and
 * their responses come back to dispatchNetResponse, which routes them by action code to setData or
 * to the apply handlers. mPage, source and mRecuritList are shared between the request side and
 * the response side, so each request depends on what the previous response stored. Apply state is
 * kept in step with other screens through EventBus events, which this fragment both posts and
 * receives. The first load runs only once, after the view exists and the fragment is visible.
 */
package com.melritra.zailuliang.activity.recruit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.recruit.RecruitDowanloadAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitMainAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitCollectApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitForJobSearchBean;
import com.melritra.zailuliang.data.recruit.RecruitJobApplyBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.eventbus.RecruitForJobEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//职位搜索
public class RecruitJobSearchResultFragment extends BaseTitleBarFragment {
    /**
     * The result list, which is bound by the view binding. unbind sets it back to null.
     */
    AutoRefreshLayout recruitForJobAutoLayout;
    private List<RecruitJobBean> mRecuritList;
    private RecruitMainAdapter mforJobAdapter;
    //回到顶部
    ImageView recruitForJobMeanUp;

    /**
     * Filters sent with every page request. filterData sets the full-time ones and filterDataPart
     * sets the part-time salary and experience. Each stays null until one of those methods is
     * called.
     */
    private String mSalary;//薪资
    private List<String> mLabelList;
    private String mAreaId;
    private String mJobType;
    private String mKeyword;
    private String mEducation;
    private String mExperience;

    /**
     * pullDown resets this to 0, and each response then replaces it. It is sent back on the next
     * request, and on the first page the value 2 makes setData show the empty-result header.
     */
    private int source;

    /**
     * Index of the next page to request, where 0 means the first page. It only moves forward when
     * a full page of 10 jobs arrives.
     */
    private int mPage;//页数

    /**
     * Row whose single-job apply request is in flight. The response handler marks this row as
     * applied, so it must not change before the reply comes back.
     */
    private int mApplyPosition = 0;

    /**
     * Set when the first load has started, so neither initWidget nor setUserVisibleHint starts it
     * a second time.
     */
    private boolean isfirst;

    private boolean isVisibleToUser;

    private String mPartSalary;
    private String mPartExperience;

    TextView recruitDownTv;
    TextView selectedNumTv;

    private Unbinder unbinder;

    /**
     * Sent with every search request. loadData sets it to 1 for the first page and to 0 for any
     * later page.
     */
    private int configState;

    /**
     * Job ids chosen for the batch apply. downResumes fills it, the batch response reads it again
     * to mark the matching rows, and a successful batch clears it.
     */
    private List<String> ids = new ArrayList<>();

    private View headerView;

    /**
     * Receives only the first-page search bean, so the host activity sees each new search once.
     */
    private RecruitJobSearchResultActivity.DataCallBack mDataCallBack;

    /**
     * Stores keyword and jobtype as arguments, which initWidget reads. A fragment created any
     * other way has no arguments and would fail there.
     */
    public static RecruitJobSearchResultFragment getInstance(String keyword,String jobType) {
        RecruitJobSearchResultFragment fragment = new RecruitJobSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("jobtype", jobType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View contentView = setContentView(inflater, container, R.layout
                .recruit_jobsearch_result_fragment);
        unbinder = ButterKnife.bind(this, contentView);


        // Registration is tied to the view's lifetime. onDestroyView unregisters, so events are
        // not delivered to a destroyed view.
        EventBus.getDefault().register(this);
        return contentView;
    }

    /**
     * Builds the "no matching jobs" header once and keeps it in headerView. setData attaches it on
     * the first page whenever the response's source is 2.
     */
    private View createheaderView() {
        //推荐结果为空的头
        headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header,
                null, false);
        TextView msg = (TextView) headerView.findViewById(R.id.msg);
        msg.setText("暂时没有符合搜索条件的职位");
        return headerView;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        createheaderView();

        mKeyword = getArguments().getString("keyword");
        mJobType = getArguments().getString("jobtype");
        mRecuritList = new ArrayList<>();
        mforJobAdapter = new RecruitMainAdapter(mContext, mRecuritList);
        mforJobAdapter.setShowSel(true);
        // Toggles the tapped row's check flag by adapter position, then refreshes the list and the
        // selected-count label.
        mforJobAdapter.setmCheckCallBack(new RecruitDowanloadAdapter.CheckCallBack() {
            @Override
            public void callBack(int position) {
                mRecuritList.get(position).ischeck = !mRecuritList.get(position).ischeck;
                recruitForJobAutoLayout.notifyDataSetChanged();
                countSelct();
            }
        });
        // In BOTH mode, pulling down restarts from page 0 through pullDown, and scrolling to the
        // end requests page mPage through loadData.
        recruitForJobAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        recruitForJobAutoLayout.setItemSpacing(0);
        recruitForJobAutoLayout.setAdapter(mforJobAdapter);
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

        countSelct();
        mforJobAdapter.setmMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's bean travels in the view tag. moreflag flips between 0 and 1, which
                // expands or collapses the row.
                RecruitJobBean bean = (RecruitJobBean) v.getTag();
                if (bean.moreflag == 0) {
                    bean.moreflag = 1;
                } else {
                    bean.moreflag = 0;
                }
                recruitForJobAutoLayout.notifyDataSetChanged();
            }
        });
        mforJobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the details screen the ids of every loaded job, the tapped position, the
                // current page and the page size 10, so it can page on its own. If reading the tag
                // throws, the exception is swallowed and pos stays 0.
                ArrayList<String> ids = new ArrayList<>();
                int pos = 0;
                try {
                    pos = (Integer) v.getTag();
                    for (RecruitJobBean bean : mRecuritList) {
                        ids.add(bean.jobid);
                    }
                } catch (Exception e) {
                }
                int type;

                // A jobType of "1" selects one loadfrom code, and any other value selects the
                // second. setData and onForJobEvent use the same pair of codes.
                if ("1".equals(mJobType)) {
                    type = 2101506;
                } else {
                    type = 2101507;
                }

                RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, ids, pos, mPage, 10, type);
            }
        });

        mforJobAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is saved before login and the resume check, because the apply
                // response is matched back to this row.
                mApplyPosition = (Integer) v.getTag();
                final String jobId = mRecuritList.get(mApplyPosition).jobid;
                perfecJobInformation(jobId);
            }
        });
        setMoveToTop();
        // The first load can start either here or in setUserVisibleHint, whichever runs when the
        // view exists and the fragment is visible.
        if (isVisibleToUser && !isfirst) {
            isfirst = true;
            loading();
            pullDown();
        }
    }

    /**
     * Counts checked rows and writes the label. For example, 3 checked rows out of 10 loaded shows
     * "已选：3". It is called after every change to the rows or their checks.
     */
    private void countSelct() {
        int count = 0;
        if (mRecuritList != null) {
            for (RecruitJobBean bean : mRecuritList) {
                if (bean.ischeck) count = count + 1;
            }
        }
        selectedNumTv.setText("已选：" + count);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && !isfirst) {
            // This hint can arrive before the view is built. In that case recruitForJobAutoLayout
            // is null, and initWidget does the first load instead.
            if (recruitForJobAutoLayout != null) {
                isfirst = true;
                loading();
                pullDown();
            }
        }
    }

    /**
     * Runs when the download button is tapped. It gathers the checked job ids into the ids field,
     * or shows a toast if nothing is checked.
     */
    public void downResumes() {
        ids.clear();
        for (RecruitJobBean bean : mRecuritList) {
            if (bean.ischeck) ids.add(bean.jobid + "");
        }
        if (ids.isEmpty()) {
            ToastUtil.show(mContext, "请至少选择一项");
        } else {
            perfecJobInformationList(ids);
        }
    }

    public void setmDataCallBack(RecruitJobSearchResultActivity.DataCallBack mDataCallBack) {
        this.mDataCallBack = mDataCallBack;
    }

    /**
     * 点击申请
     */
    private void recruitWorkForApplyThread(LoginBean info, String jobId) {
        if (info == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, info.id, jobId, 1);
    }

    /**
     * The batch form of the method above. Its reply is handled by the batch case in
     * dispatchNetResponse.
     */
    private void recruitWorkForApplyThread(LoginBean info, List<String> jobIds) {
        if (info == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForListApply(this, info.id, jobIds);
    }

    /**
     * 完善信息
     */
    private void perfecJobInformation(final String jobId) {
        LoginActivity.navigateNeedLogin(
                mContext,
                new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean info) {
                        if (info.resumeFlag == 1) {
                            //已完善简历
                            recruitWorkForApplyThread(info, jobId);
                        } else {
                            DialogUtils.ComfirmDialog.perfectJobInformationDialog(
                                    mContext, new DialogCallBack() {
                                        @Override
                                        public void onCallBack() {
                                            IntentUtils.showActivity(
                                                    mContext,
                                                    RecruitPerfectJobInfoActivity.class);
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * 完善信息
     */
    private void perfecJobInformationList(final List<String> jobIds) {
        LoginActivity.navigateNeedLogin(
                mContext,
                new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean info) {
                        if (info.resumeFlag == 1) {
                            //已完善简历
                            recruitWorkForApplyThread(info, jobIds);
                        } else {
                            DialogUtils.ComfirmDialog.perfectJobInformationDialog(
                                    mContext, new DialogCallBack() {
                                        @Override
                                        public void onCallBack() {
                                            IntentUtils.showActivity(
                                                    mContext,
                                                    RecruitPerfectJobInfoActivity.class);
                                        }
                                    }).show();
                        }
                    }
                });
    }


    //移动到顶部
    public void meanUpToTop() {
        // Resets scrollHeight as well as the list position, because the scroll listener adds up
        // dy. Without the reset, the back-to-top button would stay out of step with the list.
        recruitForJobAutoLayout.scrollToPosition(0);
        scrollHeight = 0;
        recruitForJobMeanUp.setVisibility(View.GONE);
    }

    //滑动距离
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    private void setMoveToTop() {
        recruitForJobAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, scrolling down 120 and then up 120 returns the total to 0, which
                // hides the button.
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
    }

    /**
     * 加载更多数据
     */
    private void loadData() {

        // Logged-out users can still search; they are sent with an empty user id.
        LoginBean info = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userid = "";
        if (info != null) {
            userid = info.id;
        }

        if (mPage == 0) {
            configState = 1;
        } else {
            configState = 0;
        }

        // Requests page mPage with every current filter, plus the source value stored from the
        // previous response.
        RecruiRequestHelper.getJobSearchList(this, userid, mAreaId, null, mJobType, mSalary, mLabelList,
                mEducation, mExperience/*经验*/, mPartExperience/*兼职经验*/, mPartSalary/*兼职薪资*/, mKeyword,
                mPage, source, configState);
    }

    /**
     * 刷新数据
     */
    private void pullDown() {
        // Resets the page and source so the next response is treated as a first page, which clears
        // the list.
        mPage = 0;
        source = 0;
        loadData();
    }

    @Override
    protected void dispatchNetResponse(String code, int action, String msg, Object
            o) {
        super.dispatchNetResponse(code, action, msg, o);
        switch (action) {
            case 593976:

                // Stops the refresh indicator for every outcome of the search request.
                recruitForJobAutoLayout.onRefreshComplete();
                // A code of "500" is the branch that shows the data. Both other branches mark
                // loading as failed for the current page.
                if (code.equals("500")) {
                    loadSuccess();//Loading展示成功
                    setData((RecruitForJobSearchBean) o);
                } else if (code.equals("-1")) { //没有网
                    loadFailure(mPage);
                    recruitForJobAutoLayout.onLoadMoreError();
                } else {
                    loadFailure(mPage);
                    recruitForJobAutoLayout.onLoadMoreError();
                }

                break;


            // Single-job apply. It marks the saved row as applied and posts event 1052931. This
            // fragment also receives that event, but finds applyfor already set to 1 and changes
            // nothing.
            case 593927:
                cancelProgressDialog();
                if (code.equals("500")) {
                    RecruitCollectApplyBean bean = (RecruitCollectApplyBean) o;
                    if (bean != null) {
                        mRecuritList.get(mApplyPosition).applyfor = 1;
                        recruitForJobAutoLayout.notifyDataSetChanged();
                        RecruitJobApplyBean recruitJobApplyBean = RecruitUtils.getRecruitJobApplyBean(mRecuritList.get(mApplyPosition));
                        EventBus.getDefault().post(new RecruitForJobEvent(1052931, recruitJobApplyBean));

                        ToastUtils.showShortToast(mContext, bean.message);
                    }
                } else if (code.equals("-1")) { //没有网
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext,
                            TipStringUtils.executeFailure(), o);
                }
                break;

            // Batch apply. Every selected id is compared with every loaded row, so 2 ids against
            // 20 rows means 40 comparisons. Each match is marked as applied, unchecked and
            // announced with its own event, and afterwards the selection is cleared and recounted.
            case 593986:
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (ids != null && !ids.isEmpty()) {
                        for (String applyId : ids) {
                            for (RecruitJobBean bean : mRecuritList) {
                                if (bean.jobid.equals(applyId)) {
                                    bean.applyfor = 1;
                                    bean.ischeck = false;
                                    RecruitJobApplyBean jobApplyBean = RecruitUtils.getRecruitJobApplyBean(bean);
                                    EventBus.getDefault().post(new RecruitForJobEvent(1052931, jobApplyBean));
                                }
                            }
                        }
                    }
                    recruitForJobAutoLayout.notifyDataSetChanged();
                    Util.parseJsonMsg(mContext,
                            TipStringUtils.executeSucced(), msg);
                    ids.clear();
                    countSelct();
                } else if (code.equals("-1")) { //没有网
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext,
                            TipStringUtils.executeFailure(), o);
                }
                break;
        }
    }

    /**
     * On page 0 it notifies the callback, clears the rows, scrolls to the top and sets or removes
     * the header. It then appends the new jobs. A full page of 10 moves mPage forward; a shorter
     * one ends load-more. For example, page 0 with 10 jobs moves mPage to 1, and a following reply
     * of 4 jobs finishes with mPage still 1.
     */
    private void setData(RecruitForJobSearchBean bean) {
        if (bean != null) {

            if (mDataCallBack != null && mPage == 0) {
                mDataCallBack.onCallBack(bean);
            }

            source = bean.getSource();

            if (mPage == 0) {
                mRecuritList.clear();
                meanUpToTop();
                //加入头
                if (source == 2) {
                    recruitForJobAutoLayout.setHeaderView(headerView);
                } else {
                    recruitForJobAutoLayout.setHeaderView(null);
                }
            }

            List<RecruitJobBean> list = bean.getJob();

            // Only pages after the first post event 1052933, carrying the new page's ids, page
            // number and page size 10. The list here is local and separate from the ids field used
            // for applying.
            if (mPage > 0 && list != null && !list.isEmpty()) {
                //发送新一页职位id的事件
                List<String> ids = new ArrayList<>();
                RecruitForJobEvent event = new RecruitForJobEvent(1052933);
                if ("1".equals(mJobType)) {
                    event.loadfrom = 2101506;
                } else {
                    event.loadfrom = 2101507;
                }
                for (RecruitJobBean recruitJobBean : list) {
                    ids.add(recruitJobBean.jobid);
                }
                event.ids = ids;
                event.cpage = mPage;
                event.pagecount = 10;
                EventBus.getDefault().post(event);
            }

            if (list != null && list.size() > 0)
                mRecuritList.addAll(list);

            if (list == null || list.size() < 10) {
                recruitForJobAutoLayout.onLoadMoreFinish();
            } else {
                mPage++;
                recruitForJobAutoLayout.onLoadMoreSuccesse();
            }

            recruitForJobAutoLayout.notifyDataSetChanged();

            // An empty list after the data is merged shows the no-data state.
            if (mRecuritList.size() == 0) {
                loadNodata(mPage);
            }
        } else {
            // A null result ends load-more. The selected count is still refreshed below.
            recruitForJobAutoLayout.onLoadMoreFinish();
        }
        countSelct();
    }


    /**
     * Replaces the full-time filters, then reloads from page 0 with a loading state. mAreaId is
     * shared with filterDataPart.
     */
    public void filterData(String areaId, String salary,
                           List<String> labels, String education, String experience) {
        this.mAreaId = areaId;
        this.mSalary = salary;
        this.mLabelList = labels;
        this.mEducation = education;
        this.mExperience = experience;
        loading();
        pullDown();
    }

    /**
     * Replaces the area and the part-time salary and experience, then reloads from page 0. The
     * full-time salary and experience are left as they were.
     */
    public void filterDataPart(String areaId, String salary,
                               String experience) {
        this.mAreaId = areaId;
        this.mPartSalary = salary;
        this.mPartExperience = experience;
        loading();
        pullDown();
    }

    /**
     * Event 1052931 marks the first matching row that is not yet applied, then returns. Event
     * 1052932 loads the next page, without resetting, only when its loadfrom code matches this
     * fragment's job type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(RecruitForJobEvent event) {
        if (event == null) {
            return;
        }

        if (event.type == 1052931) {
            if (event.object instanceof RecruitJobApplyBean) {
                RecruitJobApplyBean applyBean = (RecruitJobApplyBean) event.object;
                //同步下投递状态
                for (int i = 0; i < mRecuritList.size(); i++) {
                    if (applyBean.jobid.equals(mRecuritList.get(i).jobid)) {
                        if (mRecuritList.get(i).applyfor != 1) {
                            mRecuritList.get(i).applyfor = 1;
                            recruitForJobAutoLayout.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        } else if (event.type == 1052932) {
            if (event.loadfrom == 2101506 && "1".equals(mJobType)) {
                //刷新职位搜索
                loadData();
            } else if (event.loadfrom == 2101507 && "2".equals(mJobType)) {
                //刷新兼职搜索
                loadData();
            }
        }
    }

    //显示再次加载的点击回调
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in inflaterView. unbind then clears the bound views and
        // their click listeners.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
