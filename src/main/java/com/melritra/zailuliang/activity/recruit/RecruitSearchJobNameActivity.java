/*
 * Lets the user pick a job position for the job type passed in the intent, by typing a keyword,
 * tapping a saved history entry or tapping a hot keyword tag. Each search is saved to a local
 * history database and sent as a network request. Replies come back through dispatchNetResponse,
 * which fills either the hot keyword tags or the result list. Every way of choosing ends the same
 * way: a RecruitJobLabelSubBean goes into the "result" extra, RESULT_OK is set and the screen
 * finishes. While results are shown, back closes the result layer before it leaves the screen.
 */
package com.melritra.zailuliang.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.melritra.zailuliang.adapter.recruit.RecruitJobNameSearchResultAdapter;
import com.melritra.zailuliang.adapter.recruit.RecruitSearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.database.RecruitJobSearchHistoryDB;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitJobLabelSubBean;
import com.melritra.zailuliang.data.recruit.RecruitJobSearchHistoryEntity;
import com.melritra.zailuliang.data.recruit.RecruitJobSearchKeywordBean;
import com.melritra.zailuliang.data.recruit.RecruitSearchJobNameItemBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘 搜索 职位名称 界面
 */

public class RecruitSearchJobNameActivity extends BaseActivity {
    /**
     * Returned by bind in setRootView; onDestroy calls unbind on it, which sets the bound view
     * fields back to null.
     */
    private Unbinder mUnbinder;
    private SearchBoxView mSearchBoxView;
    /**
     * These view fields have package access and no initializer because the ViewBinding class
     * assigns them when setRootView binds the layout, so they are null before that and after
     * onDestroy.
     */
    ListView recruitSearchHistoryLv;
    LinearLayout recruitSearchHistoryLayout;
    /**
     * Keyword names kept in the same order as mJobSearchHistoryList; the history click handler
     * reads a keyword from it by list position, and the clear footer sets it to null.
     */
    private String[] mSearchHistory;
    private RecruitSearchHistoryAdapter mSearchHistoryAdapter;

    /**
     * In-memory copy of the history rows read from the database; searchKeyWork compares names
     * against it and the clear footer deletes exactly these entries.
     */
    private List<RecruitJobSearchHistoryEntity> mJobSearchHistoryList = new ArrayList<RecruitJobSearchHistoryEntity>();
    private TextView emptyView;//清空搜索历史

    //搜索热词
    View mHotSearchLy;
    FlowLayout mHotSearchFl;

    //搜索结果
    LoadDataView mResultLoadDataView;
    AutoRefreshLayout mResultListView;
    View mResultLy;
    private RecruitJobNameSearchResultAdapter resultDatabaseAdapter;
    /**
     * This is the same list instance the result adapter is built with, so setData changes it in
     * place rather than replacing it.
     */
    private List<RecruitSearchJobNameItemBean> resultDataList;
    /**
     * Built once in createheaderView and attached to the result list again on each setData.
     */
    private View headerView;
    private TextView headerMsgTv;//没有合适选项?直接发布"searchword"

    /**
     * Intent extra key read in initWidget; when the extra is absent, jobType stays 0.
     */
    public static final String KEY_JOBTYPEE = "jobtype";

    /**
     * Sent with both network requests and copied into the result when the user publishes the typed
     * word directly.
     */
    private int jobType = 0;


    @Override
    public void setRootView() {
        // bind looks up views in the content view, so setContentView has to come first.
        setContentView(R.layout.recruit_jobsearchname_activity);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read first because both requests, including getJobSearchHotKeyword at the end of this
        // method, send it.
        jobType = getIntent().getIntExtra(KEY_JOBTYPEE, 0);
        initStatusBar();
        // Hidden at start so the history list and hot keywords are what the user sees until a
        // search runs.
        mResultLy.setVisibility(View.GONE);

        mSearchBoxView = (SearchBoxView) findViewById(R.id.SearchBoxView);
        mSearchBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the box's back arrow also closes the result
                // layer first.
                onBackPressed();
            }
        });

        mSearchBoxView.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mSearchBoxView.mSearchEt.getText().toString();
                searchKeyWork(keyword);
            }
        });
        mSearchBoxView.mSearchEt.setHint("搜索职位名称");

        // Order matters here: searchKeyWork and setData use headerView, headerMsgTv, emptyView and
        // mSearchHistoryAdapter, so these setup calls must finish before any search can start.
        createheaderView();

        initResultListView();

        initSearchView();

        initHotKeyWordView();  //设置搜索热词
        getJobSearchHotKeyword();
    }

    /**
     * 添加一个headerview为点击直接发布
     */
    private View createheaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null, false);
        headerMsgTv = (TextView) headerView.findViewById(R.id.msg);
        headerMsgTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        // Tapping the header returns the raw search word as the position name, with only jobType
        // set and no ids, for when no listed result fits.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecruitJobLabelSubBean resultBean = new RecruitJobLabelSubBean();
                resultBean.jobtype = jobType;
                resultBean.positionName = mSearchWord;
                Intent intent = new Intent();
                intent.putExtra("result", resultBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        return headerView;
    }

    private void initResultListView() {
        resultDataList = new ArrayList<RecruitSearchJobNameItemBean>();
        // The cast holds because resultDataList was just created as an ArrayList.
        resultDatabaseAdapter = new RecruitJobNameSearchResultAdapter((ArrayList<RecruitSearchJobNameItemBean>) resultDataList);
        mResultListView.setItemSpacing(DensityUtils.dip2px(mContext, 1));
        mResultListView.setAdapter(resultDatabaseAdapter);
        // Refresh and load-more are turned off because the whole result set arrives in one
        // response.
        mResultListView.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        resultDatabaseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag is read as the row's bean; its ids, title, content and
                // salary range are copied into the result.
                RecruitSearchJobNameItemBean item = (RecruitSearchJobNameItemBean) view.getTag();
                RecruitJobLabelSubBean resultBean = new RecruitJobLabelSubBean();
                resultBean.jobtype = item.job_type;
                resultBean.id = item.position_sid;
                resultBean.parentId = item.position_fid;
                resultBean.positionName = item.title;
                resultBean.content = item.content;
                resultBean.salary_max = item.salary_max;
                resultBean.salary_min = item.salary_min;
                Intent intent = new Intent();
                intent.putExtra("result", resultBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mResultListView.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initHotKeyWordView() {
        // Stays hidden until setHotData receives a non-empty list.
        mHotSearchLy.setVisibility(View.GONE);
    }

    private void getJobSearchHotKeyword() {
        // The reply is handled in dispatchNetResponse, which passes a successful list to
        // setHotData.
        RecruiRequestHelper.getJobSearchKeyWord(RecruitSearchJobNameActivity.this, jobType);
    }

    private void setHotData(List<RecruitJobSearchKeywordBean> keywordBeanList) {
        // Old tags are removed first so a second reply replaces the tags instead of adding to
        // them.
        mHotSearchFl.removeAllViews();
        int bgColor = mContext.getResources().getColor(R.color.base_page_bgcolor);
        // A 16 dp radius is used on all four corners, and both color arguments are the page
        // background color, giving rounded tags.
        int radius = DensityUtil.dip2px(mContext, 16);
        if (keywordBeanList != null && keywordBeanList.size() > 0) {
            mHotSearchLy.setVisibility(View.VISIBLE);
            for (int i = 0; i < keywordBeanList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                TextView nameTv = (TextView) view.findViewById(R.id.tv_host_searchname);
                nameTv.setText(keywordBeanList.get(i).title);
                nameTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(bgColor, bgColor, radius, radius, radius, radius));
                mHotSearchFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The bean is stored as the tag so the click handler can read which keyword was
                // tapped.
                nameTv.setTag(keywordBeanList.get(i));
                nameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RecruitJobSearchKeywordBean item = (RecruitJobSearchKeywordBean) view.getTag();
                        RecruitJobLabelSubBean resultBean = new RecruitJobLabelSubBean();
                        resultBean.jobtype = item.jobType;
                        resultBean.id = item.positionId;
                        resultBean.parentId = item.parentId;
                        resultBean.positionName = item.title;
                        resultBean.content = item.content;
                        resultBean.salary_max = item.salary_max;
                        resultBean.salary_min = item.salary_min;
                        Intent intent = new Intent();
                        intent.putExtra("result", resultBean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        } else {
            mHotSearchLy.setVisibility(View.GONE);
        }
    }

    private String mSearchWord;

    /**
     * Saves the word to history, refreshes the history list, opens the result layer in a loading
     * state and sends the search request. mSearchWord is stored first because setData and the
     * header click read it later. Empty input only shows a toast.
     */
    private void searchKeyWork(String searchWord) {
        mSearchWord = searchWord;
        if (!TextUtils.isEmpty(mSearchWord)) {
            softHideDimmiss();
            RecruitJobSearchHistoryEntity recruitJobSearchHistoryEntity = new RecruitJobSearchHistoryEntity();
            recruitJobSearchHistoryEntity.name = mSearchWord;
            if (!(mJobSearchHistoryList == null || mJobSearchHistoryList.isEmpty())) {
                for (int i = 0; i < mJobSearchHistoryList.size(); i++) {
                    RecruitJobSearchHistoryEntity tmpItem = mJobSearchHistoryList.get(i);
                    // Only the first row with the same name is deleted, and then the word is saved
                    // again, so a repeated search stays a single history row.
                    if (recruitJobSearchHistoryEntity.getName().equals(tmpItem.getName())) {//有相同的需要先删除
                        RecruitJobSearchHistoryDB.getInstance(this).deleteOneEntity(tmpItem);
                        break;
                    }
                }
            }
            RecruitJobSearchHistoryDB.getInstance(this).save(recruitJobSearchHistoryEntity);

            // Reloaded from the database so the array and list include the new entry before the
            // adapter is refreshed.
            getHistoryFromLocal();
            mSearchHistoryAdapter.notifySearchHistoryAdapter(mSearchHistory);
            // History now has at least one entry, so the clear footer is shown.
            emptyView.setVisibility(View.VISIBLE);

            //跳转到搜索结果页面
            mResultLy.setVisibility(View.VISIBLE);
            mResultLoadDataView.setVisibility(View.VISIBLE);
            // The loading state stays until dispatchNetResponse calls loadSuccess or loadFailure.
            mResultLoadDataView.loading("正在努力搜索中...");
            getRecruitJobNameList();//搜索结果列表
        } else {
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }


    private void initSearchView() {
        // History is loaded before the adapter is created so the adapter starts with the saved
        // words.
        getHistoryFromLocal();
        /**
         * 添加"清空历史"footer
         */
        emptyView = new TextView(this);

        emptyView.setText("清空搜索记录");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setBackgroundColor(getResources().getColor(android.R.color.white));

        emptyView.setTextColor(getResources().getColor(R.color.base_txt_two_color));
        int padding = DensityUtils.dip2px(mContext, 10);
        emptyView.setPadding(padding, padding, padding, padding);
        // The footer is added before setAdapter, which older ListView versions require.
        recruitSearchHistoryLv.addFooterView(emptyView);
        if (mSearchHistory == null || mSearchHistory.length <= 0) {//如果没有搜索历史，设置footer不显示
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the rows held in memory from the database, then empties the memory
                // copies and hides the footer.
                RecruitJobSearchHistoryDB.getInstance(mContext).deleteAll(mJobSearchHistoryList);
                mJobSearchHistoryList.clear();
                mSearchHistory = null;
                mSearchHistoryAdapter.notifySearchHistoryAdapter(mSearchHistory);
                emptyView.setVisibility(View.GONE);
            }
        });

        mSearchHistoryAdapter = new RecruitSearchHistoryAdapter(mContext, mSearchHistory);
        recruitSearchHistoryLv.setAdapter(mSearchHistoryAdapter);

        //item点击事件
        recruitSearchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mSearchHistory directly because this list has no header
                // view; putting the word in the box keeps the box in step with the search.
                String keyword = mSearchHistory[position];
                mSearchBoxView.mSearchEt.setText(keyword);
                searchKeyWork(keyword);
            }
        });
    }

    /*
     * 得到搜索记录
     */
    private void getHistoryFromLocal() {
        // When the query returns null or nothing, the list and array keep their earlier contents.
        List<RecruitJobSearchHistoryEntity> tmpList = RecruitJobSearchHistoryDB.getInstance(this).queryAll();
        if (tmpList != null && tmpList.size() > 0) {
            mJobSearchHistoryList.clear();
            mJobSearchHistoryList.addAll(tmpList);
            // For example, three stored rows give an array of length 3 holding their names in
            // query order.
            mSearchHistory = new String[tmpList.size()];
            for (int i = 0; i < tmpList.size(); i++) {
                mSearchHistory[i] = tmpList.get(i).name;
            }
            if (mSearchHistory == null || mSearchHistory.length == 0) {
                recruitSearchHistoryLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 搜索结果返回
     */
    public void getRecruitJobNameList() {
        // The reply is handled in dispatchNetResponse, which hands a successful list to setData.
        RecruiRequestHelper.searchJobName(this, mSearchWord, jobType);
    }


    @Override
    protected void dispatchNetResponse(String reponseStatus, int netFunctionCode, String reponseMsg, Object reponseContent) {
        // The base class handles the response first, then this switch handles the two request
        // codes the screen sends.
        super.dispatchNetResponse(reponseStatus, netFunctionCode, reponseMsg, reponseContent);
        switch (netFunctionCode) {
            case 593975://搜索热词
                if (reponseStatus.equals("500")) {//成功
                    setHotData((List<RecruitJobSearchKeywordBean>) reponseContent);
                } else if (reponseStatus.equals("-1")) {//无网络的判断
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {//整个接口失败的判断
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), reponseContent);
                }
                break;
            case 593984://职位名称搜索结果
                cancelProgressDialog();
                // Loading always ends here first; the error branches then switch the view to its
                // failure state.
                mResultLoadDataView.loadSuccess();
                if (reponseStatus.equals("500")) {//成功
                    setData((List<RecruitSearchJobNameItemBean>) reponseContent);
                } else if (reponseStatus.equals("-1")) {//无网络的判断
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mResultLoadDataView.loadFailure();
                } else {//整个接口失败的判断
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), reponseContent);
                    mResultLoadDataView.loadFailure();
                }
                break;
        }
    }

    private void setData(List<RecruitSearchJobNameItemBean> itemBeans) {
        // For example, searching 司机 shows 没有合适选项?直接发布"司机".
        headerMsgTv.setText("没有合适选项?直接发布" + "\"" + mSearchWord + "\"");
        mResultListView.setHeaderView(headerView);
        resultDataList.clear();
        resultDataList.addAll(itemBeans);
        // The adapter's list was changed in place, so only a notify is needed.
        mResultListView.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The first back press returns from results to the history view; the next one leaves the
        // screen.
        if (mResultLy.getVisibility() == View.VISIBLE) {
            mResultLy.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields to null; calling unbind a second time would throw.
        mUnbinder.unbind();
    }
}
