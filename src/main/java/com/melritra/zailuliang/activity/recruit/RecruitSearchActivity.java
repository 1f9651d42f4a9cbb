/*
 * Runs the employer-side resume search screen: a search box drives a paged resume-list request,
 * and dispatchNetResponse routes each reply to setData, to the hot-keyword tags or to the download
 * flow. Search words are kept in a local history store, reloaded into mSearchHistory after each
 * search, and shown in a ListView with a clear-all footer. Rows can be checked, and countSelct
 * keeps the selected-count label in step. downResumes either downloads the checked ids or opens
 * RecruitBuyNumServiceActivity when the remaining quota useDown is below the number selected.
 * EventBus events change that quota and remove downloaded rows, so the activity registers in
 * setRootView and unregisters in onDestroy.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitDowanloadAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitJobInfoDatabaseAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitSearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.RecruitResumeHistoryDB;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitEtpVipBean;
import com.melritra.zailuliang.data.recruit.RecruitJobInfoDatabaseBean;
import com.melritra.zailuliang.data.recruit.RecruitJobResumeItemEntity;
import com.melritra.zailuliang.data.recruit.RecruitJobSearchKeywordBean;
import com.melritra.zailuliang.data.recruit.RecruitResumeSearchHistoryEntity;
import com.melritra.zailuliang.eventbus.RecruitBuyEvent;
import com.melritra.zailuliang.eventbus.RecruitMethodEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.RecruitUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业端招聘模块搜索页面
 */
public class RecruitSearchActivity extends BaseActivity {
    /**
     * These view fields are package-visible and never assigned in this class because
     * RecruitSearchActivity_ViewBinding writes them directly when ButterKnife.bind runs and sets
     * them to null on unbind.
     */
    ListView recruitSearchHistoryLv;
    LinearLayout recruitSearchHistoryLayout;
    AutoRefreshLayout recruitSearchHistoryAutolayout;
    LinearLayout recruitSearchHistoryList;
    LoadDataView recruitSearchLoadDataView;
    TextView recruitDownTv;
    TextView selectedNumTv;
    View mHotSearchLy;//热门搜索
    FlowLayout mHotSearchFl;
    private SearchBoxView mSearchBoxView;
    private TextView emptyView;
    /**
     * Ids of the rows being downloaded. The download reply walks this list to post events and drop
     * rows, and it is set to null when a row is opened for detail.
     */
    private List<String> selIds;
    private String mSearchWord;
    /**
     * Zero-based page sent with the list request. Each new search resets it to 0, and setData
     * advances it only when a full page of 10 rows arrives.
     */
    private int mPage;
    private RecruitSearchHistoryAdapter mSearchHistoryAdapter;
    private LoginBean mLoginBean;
    private List<RecruitJobResumeItemEntity> mRecruitJobResumeList;
    private RecruitJobInfoDatabaseAdapter databaseAdapter;
    /**
     * Names of saved searches, indexed the same as the history ListView rows. It stays null until
     * a non-empty history is read.
     */
    private String[] mSearchHistory;

    /**
     * Lowered by one per downloaded-resume event but never below zero, raised by purchase events,
     * and replaced from the reply to the first result page.
     */
    private int useDown;//剩余可下载数
    private int comServer;
    /**
     * Set from mPage just before each list request and read back in setData to decide whether to
     * refresh useDown and comServer.
     */
    private int configState;//1 首页请求，同步下载数 0 加载更多
    private int selCount;//选中个数
    private Dialog downDialog;
    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    private List<RecruitResumeSearchHistoryEntity> mResumeSearchHistoryList = new ArrayList<>();

    @Override
    public void setRootView() {
        // Binding has to follow setContentView, because the lookups search the inflated layout and
        // fail on a missing required view.
        setContentView(R.layout.recruit_activity_search_layout);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        // This may be null. List requests then go out with an empty id, and downResumeThread
        // returns without sending anything.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mSearchBoxView = (SearchBoxView) findViewById(R.id.SearchBoxView);
        mSearchBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSearchBoxView.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyWork();
            }
        });
        mSearchBoxView.mSearchEt.setHint("输入搜索职位名称");
        mRecruitJobResumeList = new ArrayList<>();
        // The list is created as an ArrayList so this cast holds. Later changes to
        // mRecruitJobResumeList are each followed by a notifyDataSetChanged call.
        databaseAdapter = new RecruitJobInfoDatabaseAdapter((ArrayList<RecruitJobResumeItemEntity>) mRecruitJobResumeList);
        recruitSearchHistoryAutolayout.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        recruitSearchHistoryAutolayout.setAdapter(databaseAdapter);
        databaseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing selIds here means a download reply that arrives afterwards no longer
                // posts events or removes rows for the earlier selection.
                selIds = null;
                // The row position is read from the clicked view's tag as an int.
                int position = (int) v.getTag();
                RecruitPersonHuntingInfoActivity.launchHuntingActivity(mContext, "" + mRecruitJobResumeList.get(position).id, null, true);
            }
        });

        databaseAdapter.setmCheckCallBack(new RecruitDowanloadAdapter.CheckCallBack() {
            @Override
            public void callBack(int position) {
                // Toggles the checked flag in place, then redraws and recounts so the label shows
                // the new total.
                mRecruitJobResumeList.get(position).ischeck = !mRecruitJobResumeList.get(position).ischeck;
                recruitSearchHistoryAutolayout.notifyDataSetChanged();
                countSelct();
            }
        });

        // Loading is triggered only by pulling at the end of the list, and onRefresh does nothing.
        // onLoadMore requests page mPage, which setData has already advanced.
        recruitSearchHistoryAutolayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        recruitSearchHistoryAutolayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onLoadMore() {
                getRecruitWorkResumeListThread();
            }

            @Override
            public void onRefresh() {
            }
        });

        mSearchBoxView.mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box switches back to the history panel and hides both the result
                // list and the loading view. Typing alone never starts a search.
                if (s.toString().length() == 0) {
                    recruitSearchHistoryLayout.setVisibility(View.VISIBLE);
                    recruitSearchHistoryList.setVisibility(View.GONE);
                    recruitSearchLoadDataView.setVisibility(View.GONE);
                }
            }
        });
        initHotKeyWordView();
        initSearchView();
        countSelct();
        // The reply is handled in dispatchNetResponse, which passes the keyword list to
        // setHotData.
        getJobSearchHotKeyword();

    }

    //初始化热门检索
    private void initHotKeyWordView() {
        // Stays hidden until setHotData receives a non-empty keyword list.
        mHotSearchLy.setVisibility(View.GONE);
    }

    /**
     * 获取热门职位
     */
    private void getJobSearchHotKeyword() {
        RecruiRequestHelper.getJobSearchKeyWord(this);
    }

    private void initSearchView() {
        // History must be loaded first, because the footer visibility check and the adapter set up
        // below both read mSearchHistory.
        getHistoryFromLocal();
        emptyView = new TextView(this);
        emptyView.setText("清空搜索记录");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setBackgroundColor(getResources().getColor(android.R.color.white));
        emptyView.setTextColor(getResources().getColor(R.color.gray_c6));
        int paddingValue = DensityUtils.dip2px(mContext, 10);
        emptyView.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        // The footer is added before setAdapter, which older ListView versions require.
        recruitSearchHistoryLv.addFooterView(emptyView);

        if (mSearchHistory != null && mSearchHistory.length > 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the stored entries that were loaded into mResumeSearchHistoryList, then
                // empties the in-memory copies so the adapter shows no rows.
                RecruitResumeHistoryDB.getInstance(mContext).deleteAll(mResumeSearchHistoryList);
                mResumeSearchHistoryList.clear();
                mSearchHistory = null;
                mSearchHistoryAdapter.notifySearchHistoryAdapter(mSearchHistory);
                emptyView.setVisibility(View.GONE);
            }
        });

        mSearchHistoryAdapter = new RecruitSearchHistoryAdapter(mContext, mSearchHistory);
        recruitSearchHistoryLv.setAdapter(mSearchHistoryAdapter);
        recruitSearchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fills the box with the chosen word and searches for it, which also saves it to
                // history again.
                mSearchBoxView.mSearchEt.setText(mSearchHistory[position]);
                //搜索
                searchKeyWork();
            }
        });
    }


    /**
     * Recounts from scratch rather than tracking a delta, so the count stays right after rows are
     * added, cleared or removed. For example, three rows with two checked give 已选：2.
     */
    private void countSelct() {
        selCount = 0;
        if (mRecruitJobResumeList != null) {
            for (RecruitJobResumeItemEntity item : mRecruitJobResumeList) {
                if (item.ischeck) {
                    selCount++;
                }
            }
        }

        selectedNumTv.setText("已选：" + selCount);
    }


    /**
     * 获取数据库中缓存的搜索历史
     */
    @SuppressWarnings("unchecked")
    private void getHistoryFromLocal() {
        // Rebuilds both the entity list and the name array from the store. When the store returns
        // nothing, both keep their previous contents.
        List<RecruitResumeSearchHistoryEntity> list = RecruitResumeHistoryDB.getInstance(this).queryAll();
        if (list != null && list.size() > 0) {
            mResumeSearchHistoryList.clear();
            mResumeSearchHistoryList.addAll(list);
            mSearchHistory = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                mSearchHistory[i] = list.get(i).name;
            }
        }
    }

    /**
     * 下载简历
     */
    public void downResumes() {
        // Quota check: with useDown 2 and selCount 3, the checked ids are remembered in selIds and
        // the purchase screen opens instead. onRecruitBuyEvent later adds the bought count and
        // starts the download. With nothing checked and useDown 0, the confirm dialog still opens.
        if (useDown < selCount) {
            selIds = new ArrayList<>();
            for (RecruitJobResumeItemEntity item : mRecruitJobResumeList) {
                if (item.ischeck) {
                    selIds.add("" + item.id);
                }
            }
            RecruitBuyNumServiceActivity.launchRecruitBuyNumServiceActivity(mContext, 3);
            return;
        }

        DialogUtils.ComfirmDialog.recruitDownResumeDialog(mContext, useDown, new DialogCallBack() {
            @Override
            public void onCallBack() {
                // Checked ids are collected only after the user confirms, so the current checked
                // state at that moment decides what is downloaded.
                List<String> ids = new ArrayList<>();
                for (RecruitJobResumeItemEntity item : mRecruitJobResumeList) {
                    if (item.ischeck) {
                        ids.add("" + item.id);
                    }
                }
                selIds = ids;
                downResumeThread(ids);
            }
        });

    }

    /**
     * 下载简历
     */
    private void downResumeThread(List<String> ids) {
        // Without a logged-in user, no request is sent and no progress dialog is shown.
        if (mLoginBean == null) {
            return;
        }
        showProgressDialog();
        // The reply is handled in dispatchNetResponse, in the branch that reads selIds and closes
        // this progress dialog.
        RecruiRequestHelper.recruitWorkComDownResumeNew(this, mLoginBean.id, ids);
    }


    /**
     * 搜索关键字
     */
    private void searchKeyWork() {
        // The text is trimmed, so input of only spaces counts as empty and shows a toast instead
        // of searching.
        mSearchWord = mSearchBoxView.mSearchEt.getText().toString().trim();
        // Resetting to page 0 makes the request refresh useDown and comServer, and makes setData
        // replace the rows rather than append to them.
        mPage = 0;
        if (!TextUtils.isEmpty(mSearchWord)) {
            softHideDimmiss();
            recruitSearchLoadDataView.setVisibility(View.VISIBLE);
            recruitSearchLoadDataView.loading("正在努力的搜索中...");
            getRecruitWorkResumeListThread();
            RecruitResumeSearchHistoryEntity recruitUserSearchHistoryEntity = new RecruitResumeSearchHistoryEntity();
            recruitUserSearchHistoryEntity.name = mSearchWord;
            // Removes the first stored entry with the same name before saving, so a repeated
            // search keeps one stored entry for the word.
            if (mResumeSearchHistoryList != null && !mResumeSearchHistoryList.isEmpty()) {
                for (int i = 0; i < mResumeSearchHistoryList.size(); i++) {
                    RecruitResumeSearchHistoryEntity item = mResumeSearchHistoryList.get(i);
                    if (recruitUserSearchHistoryEntity.getName().equals(item.getName())) {
                        RecruitResumeHistoryDB.getInstance(RecruitSearchActivity.this).deleteOneEntity(item);
                        break;
                    }
                }
            }
            RecruitResumeHistoryDB.getInstance(RecruitSearchActivity.this).save(recruitUserSearchHistoryEntity);
            // Reloads from the store so mSearchHistory reflects the delete and save before the
            // adapter is refreshed.
            getHistoryFromLocal();
            mSearchHistoryAdapter.notifySearchHistoryAdapter(mSearchHistory);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }

    /**
     * 获取企业招聘模块-人才搜索列表
     */
    private void getRecruitWorkResumeListThread() {
        String id = "";
        if (mLoginBean != null) {
            id = mLoginBean.id;
        }
        // For example, a new search sends page 0 with state 1, and a later load-more sends page 1
        // with state 0.
        if (mPage == 0) {
            configState = 1;
        } else {
            configState = 0;
        }
        // Only the keyword, page, state and user id vary. The other filter arguments are always
        // blank or 0 from this screen.
        RecruiRequestHelper.recruitWorkResumeList(this, "", "", "", "", 0, mSearchWord, mPage, configState, id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(RecruitMethodEvent event) {
        if (event == null) {
            return;
        }
        if (event.mType == 1052696) { //简历已下载
            // The quota never goes below zero: 3 becomes 2, and 1 and 0 both become 0.
            useDown = useDown - 1 > 0 ? useDown - 1 : 0;
            for (int i = 0; i < mRecruitJobResumeList.size(); i++) {
                if (event.jobId.equals("" + mRecruitJobResumeList.get(i).id)) {
                    // The follow-up event carries data built from the row, so it is posted before
                    // the row is removed.
                    EventBus.getDefault().post(new RecruitMethodEvent(1052711, RecruitUtils.recruitDownloadResumeData(mRecruitJobResumeList.get(i))));

                    // Only the first matching row is removed, and then the loop stops.
                    mRecruitJobResumeList.remove(i);
                    recruitSearchHistoryAutolayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(RecruitBuyEvent event) {
        if (event == null) {
            return;
        }
        // After a purchase, the bought count is added to the quota and the checked rows are
        // downloaded straight away, without another confirmation.
        if (event.mType == 1118225) {
            if (event.object != null) {
                int num = (int) event.object;
                useDown = useDown + num;
                List<String> ids = new ArrayList<>();
                for (RecruitJobResumeItemEntity item : mRecruitJobResumeList) {
                    if (item.ischeck) {
                        ids.add("" + item.id);
                    }
                }
                selIds = ids;
                downResumeThread(ids);
            }
        } else if (event.mType == 1118229) {
            if (event.object != null) {
                RecruitEtpVipBean recruitEtpVipBean = (RecruitEtpVipBean) event.object;
                useDown = useDown + recruitEtpVipBean.totaldown;
            }
        }
    }

    /**
     * 热门标签填充
     */
    private void setHotData(List<RecruitJobSearchKeywordBean> jobsearchHotKeyword) {
        // Old tags are removed first so repeated replies don't pile up duplicate tags.
        mHotSearchFl.removeAllViews();

        int color = mContext.getResources().getColor(R.color.base_page_bgcolor);
        // The same value is passed for all four size arguments of each tag background.
        int dp = DensityUtil.dip2px(mContext, 16);
        if (jobsearchHotKeyword != null && jobsearchHotKeyword.size() > 0) {
            mHotSearchLy.setVisibility(View.VISIBLE);
            for (int i = 0; i < jobsearchHotKeyword.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                TextView nameTv = (TextView) view.findViewById(R.id.tv_host_searchname);
                nameTv.setText(jobsearchHotKeyword.get(i).title);
                nameTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color, color,
                        dp, dp, dp, dp));
                mHotSearchFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The keyword bean is stored as the tag so the shared click handler can read the
                // title of the tapped tag.
                nameTv.setTag(jobsearchHotKeyword.get(i));
                nameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecruitJobSearchKeywordBean tag = (RecruitJobSearchKeywordBean) v.getTag();
                        mSearchBoxView.mSearchEt.setText(tag.title);
                        searchKeyWork();
                    }
                });
            }
        } else {
            mHotSearchLy.setVisibility(View.GONE);
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String msg, Object object) {
        // The base class sees every reply first. Only the three codes below are handled here, and
        // any other code falls through.
        super.dispatchNetResponse(status, requestCode, msg, object);
        switch (requestCode) {
            case 593959:
                cancelProgressDialog();
                // loadSuccess runs before the status check, so it is called for failed replies
                // too.
                recruitSearchLoadDataView.loadSuccess();
                if (status.equals("500")) {
                    RecruitJobInfoDatabaseBean entity = (RecruitJobInfoDatabaseBean) object;
                    setData(entity);
                } else if (status.equals("-1")) {
                    ToastUtil.show(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
                }
                break;
            case 593961:
                cancelProgressDialog();
                if (status.equals("500")) {
                    // When selIds is null (after a detail page was opened), the per-id events and
                    // row removal are skipped, but the toast still shows.
                    if (selIds != null) {
                        for (String id : selIds) {
                            // Posts one event per id with the type number that
                            // onRecruitMethodEvent checks. This activity is itself subscribed to
                            // that event class.
                            EventBus.getDefault().post(new RecruitMethodEvent(id, 1052696));
                            for (RecruitJobResumeItemEntity item : mRecruitJobResumeList) {
                                if (id.equals("" + item.id)) {
                                    mRecruitJobResumeList.remove(item);
                                }
                            }
                            databaseAdapter.notifyDataSetChanged();
                        }
                    }
                    ToastUtil.show(mContext, "下载成功");
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if (status.equals("505")) {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
                }
                break;
            case 593975:
                if (status.equals("500")) {
                    List<RecruitJobSearchKeywordBean> jobsearchHotKeyword = (List<RecruitJobSearchKeywordBean>) object;
                    setHotData(jobsearchHotKeyword);
                } else if (status.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
                }
                break;
        }
    }

    private void setData(RecruitJobInfoDatabaseBean recruitJobResumeList) {
        // A null payload hides the list and shows the no-data message, leaving mPage and the rows
        // unchanged.
        if (recruitJobResumeList == null) {
            recruitSearchHistoryAutolayout.setVisibility(View.GONE);
            recruitSearchLoadDataView.loadNoData("抱歉,没有搜到该数据...");
            return;
        }
        // Quota values are taken only from the reply to the first page.
        if (configState == 1) {
            useDown = recruitJobResumeList.usedown;
            comServer = recruitJobResumeList.comServer;
        }

        recruitSearchLoadDataView.setVisibility(View.GONE);
        recruitSearchHistoryList.setVisibility(View.VISIBLE);

        // Page 0 replaces the rows, and later pages append to them.
        if (mPage == 0) {
            mRecruitJobResumeList.clear();
        }

        List<RecruitJobResumeItemEntity> list = recruitJobResumeList.resumelist;
        if (list != null && list.size() > 0) {
            mRecruitJobResumeList.addAll(list);
        }
        // For example, page 0 with 10 rows sets mPage to 1 and keeps load-more on, while 7 rows,
        // or a null list, ends paging.
        if (list != null && list.size() >= 10) {//达到10条可能还有更多的数据
            mPage += 1;
            recruitSearchHistoryAutolayout.onLoadMoreSuccesse();
        } else {//没有达到10条可能没有更多的数据
            recruitSearchHistoryAutolayout.onLoadMoreFinish();
        }

        // This check runs after appending, so an empty first page shows the no-data message, while
        // an empty later page keeps the earlier rows.
        if (mRecruitJobResumeList.size() == 0) {
            recruitSearchLoadDataView.loadNoData("抱歉,没有搜到该数据...");
        }

        recruitSearchHistoryAutolayout.notifyDataSetChanged();
        countSelct();
    }

    @Override
    public void onBackPressed() {
        // The first back press hides the results or the loader and returns to history. A press
        // with neither shown closes the screen.
        if (recruitSearchHistoryList.getVisibility() == View.VISIBLE || recruitSearchLoadDataView.getVisibility() == View.VISIBLE) {
            recruitSearchHistoryList.setVisibility(View.GONE);
            recruitSearchLoadDataView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets the bound views to null, so nothing after this may touch them. Unregistering
        // stops the event handlers from running on a destroyed screen.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
