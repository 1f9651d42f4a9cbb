/*
 * Runs the job search screen, with a list of saved keywords from RecruitJobSearchHistoryDB and hot
 * keywords shown as tappable chips in a flow layout. Typing a keyword, tapping a history row or
 * tapping a chip all go through searchKeyWork. searchKeyWork rewrites the history in the database
 * and reloads it into mJobSearchHistoryList and the mSearchHistory array that the adapter reads.
 * It then opens RecruitJobSearchResultActivity. Hot keywords are requested in initWidget and shown
 * when dispatchNetResponse receives the matching response.
 */
package com.melritra.zailuliang.activity.recruit;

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
import com.melritra.zailuliang.adapter.recruit.RecruitSearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.database.RecruitJobSearchHistoryDB;
import com.melritra.zailuliang.data.helper.RecruiRequestHelper;
import com.melritra.zailuliang.data.recruit.RecruitJobSearchHistoryEntity;
import com.melritra.zailuliang.data.recruit.RecruitJobSearchKeywordBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：职位搜索
 */
public class RecruitJobSearchActivity extends BaseActivity {
    /**
     * Filled by the ButterKnife binding in setRootView; null before that and after onDestroy
     * unbinds.
     */
    ListView recruitSearchHistoryLv;
    LinearLayout recruitSearchHistoryLayout;
    View mHotSearchLy;
    FlowLayout mHotSearchFl;
    private Unbinder mUnbinder;
    private SearchBoxView mSearchBoxView;
    /**
     * Keyword names in the same order as mJobSearchHistoryList; the adapter and the row click
     * handler index into it, and null stands for no history.
     */
    private String[] mSearchHistory;
    private List<RecruitJobSearchHistoryEntity> mJobSearchHistoryList = new ArrayList<>();
    private RecruitSearchHistoryAdapter mSearchHistoryAdapter;
    private TextView emptyView;
    private String mSearchWord;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_jobsearch_activity);
        // Binding must happen before initWidget, which reads the bound list and layout fields.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        mSearchBoxView = (SearchBoxView) findViewById(R.id.SearchBoxView);
        mSearchBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search button reads the current text; empty input ends in a toast inside
        // searchKeyWork.
        mSearchBoxView.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mSearchBoxView.mSearchEt.getText().toString();
                searchKeyWork(keyword);
            }
        });
        mSearchBoxView.mSearchEt.setHint("请输入职位名称或企业名称");
        // initSearchView must run before any search, since it creates the adapter that
        // searchKeyWork notifies.
        initSearchView();
        initHotKeyWordView();
        getJobSearchHotKeyword();
    }

    private void getJobSearchHotKeyword() {
        RecruiRequestHelper.getJobSearchKeyWord(this);
    }

    private void setHotData(List<RecruitJobSearchKeywordBean> list) {
        // Cleared first so a repeated response replaces the chips instead of appending to them.
        mHotSearchFl.removeAllViews();
        int defaultBgColor = mContext.getResources().getColor(R.color.base_page_bgcolor);
        // 16dp converted to pixels and passed with the page background colour to build each chip's
        // rounded background.
        int defaultRadian = DensityUtil.dip2px(mContext, 16);
        if (list != null && list.size() > 0) {
            mHotSearchLy.setVisibility(View.VISIBLE);
            int length = list.size();
            for (int i = 0; i < length; i++) {
                // Inflated with no parent, so the layout params are given explicitly in addView as
                // wrap-content.
                View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                TextView hotView = (TextView) view.findViewById(R.id.tv_host_searchname);
                hotView.setText(list.get(i).title);
                hotView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(defaultBgColor, defaultBgColor, defaultRadian, defaultRadian, defaultRadian, defaultRadian));
                mHotSearchFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The bean is stored as the tag so the click handler reads the keyword from the
                // clicked view.
                hotView.setTag(list.get(i));
                hotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecruitJobSearchKeywordBean bean = (RecruitJobSearchKeywordBean) v.getTag();
                        searchKeyWork(bean.title);
                    }
                });
            }
        } else {
            mHotSearchLy.setVisibility(View.GONE);
        }
    }

    private void searchKeyWork(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            mSearchWord = keyword;
            softHideDimmiss();
            RecruitJobSearchHistoryEntity entity = new RecruitJobSearchHistoryEntity();
            entity.name = mSearchWord;
            // Removes the first stored entry with the same name before saving, so searching an
            // existing keyword replaces its entry instead of adding a duplicate. For example, with
            // history [java, sales], the keyword sales deletes sales and saves it again.
            if (mJobSearchHistoryList != null && !mJobSearchHistoryList.isEmpty()) {
                for (int i = 0; i < mJobSearchHistoryList.size(); i++) {
                    RecruitJobSearchHistoryEntity friends = mJobSearchHistoryList.get(i);
                    if (entity.getName().equals(friends.getName())) {
                        RecruitJobSearchHistoryDB.getInstance(this).deleteOneEntity(friends);
                        break;
                    }
                }
            }
            RecruitJobSearchHistoryDB.getInstance(this).save(entity);
            // Reloads the list and array from the database so the adapter gets the saved entry;
            // the footer is shown because the history is now non-empty.
            getHistoryFromLocal();
            mSearchHistoryAdapter.notifySearchHistoryAdapter(mSearchHistory);
            emptyView.setVisibility(View.VISIBLE);
            RecruitJobSearchResultActivity.launcher(mContext,mSearchWord);
        } else {
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }

    private void initHotKeyWordView() {
        // Hidden until setHotData receives at least one keyword.
        mHotSearchLy.setVisibility(View.GONE);
    }

    private void initSearchView() {
        getHistoryFromLocal();
        emptyView = new TextView(this);
        emptyView.setText("清空搜索记录");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setBackgroundColor(getResources().getColor(android.R.color.white));
        emptyView.setTextColor(getResources().getColor(R.color.base_txt_two_color));
        int padding = DensityUtils.dip2px(mContext, 10);
        emptyView.setPadding(padding, padding, padding, padding);
        // The clear-all footer is added before setAdapter, which older ListView versions require
        // for footers.
        recruitSearchHistoryLv.addFooterView(emptyView);
        if (mSearchHistory != null && mSearchHistory.length > 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the loaded entries, then empties both in-memory copies and hides the
                // history section; getHistoryFromLocal treats a null mSearchHistory as no history.
                RecruitJobSearchHistoryDB.getInstance(mContext).deleteAll(mJobSearchHistoryList);
                mJobSearchHistoryList.clear();
                mSearchHistory = null;
                mSearchHistoryAdapter.notifySearchHistoryAdapter(mSearchHistory);
                emptyView.setVisibility(View.GONE);
                recruitSearchHistoryLayout.setVisibility(View.GONE);
            }
        });
        mSearchHistoryAdapter = new RecruitSearchHistoryAdapter(mContext, mSearchHistory);
        recruitSearchHistoryLv.setAdapter(mSearchHistoryAdapter);
        recruitSearchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mSearchHistory directly, because the list has no header and the
                // footer follows all items.
                String keyword = mSearchHistory[position];
                mSearchBoxView.mSearchEt.setText(keyword);
                searchKeyWork(keyword);
            }
        });
    }

    private void getHistoryFromLocal() {
        List<RecruitJobSearchHistoryEntity> historylist = RecruitJobSearchHistoryDB.getInstance(this).queryAll();
        // The in-memory copies are replaced only when the database returns entries.
        if (historylist != null && historylist.size() > 0) {
            mJobSearchHistoryList.clear();
            mJobSearchHistoryList.addAll(historylist);
            mSearchHistory = new String[historylist.size()];
            for (int i = 0; i < historylist.size(); i++) {
                mSearchHistory[i] = historylist.get(i).name;
            }
        }
        if (mSearchHistory == null || mSearchHistory.length == 0) {
            recruitSearchHistoryLayout.setVisibility(View.GONE);
        } else {
            recruitSearchHistoryLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void dispatchNetResponse(String state, int what, String msg, Object o) {
        super.dispatchNetResponse(state, what, msg, o);
        // Only the response tagged with this request code is handled here; other codes only reach
        // the base class call above.
        if (what == 593975) {
            // State "500" carries the keyword list in o, "-1" shows the no-network toast, and any
            // other state shows the failure message parsed from o.
            if (state.equals("500")) {
                List<RecruitJobSearchKeywordBean> list = (List<RecruitJobSearchKeywordBean>) o;
                setHotData(list);
            } else if (state.equals("-1")) {
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), o);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind would throw IllegalStateException.
        mUnbinder.unbind();
    }
}
