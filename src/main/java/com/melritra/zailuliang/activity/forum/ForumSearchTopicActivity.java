/*
 * Runs a forum topic search screen. It shows up to six hot topic words, a locally stored history
 * of past keywords, and a paged list of search results. A TextWatcher keeps the typed text in
 * serach. The search button, a history tap or a load-more pull sends a request with serach and
 * mPage, and dispatchNetResponse handles the reply according to its request type. A successful
 * search fills mTopicBaseBeenList, which the result adapter shares. Every search stores its
 * keyword in SearchHistoryDB and then reloads the history list from it. Tapping a hot word or a
 * result opens the topic details screen with that topic's id and title.
 */
package com.melritra.zailuliang.activity.forum;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumSearchTopicResultAdapter;
import com.melritra.zailuliang.adapter.forum.ForumTalkHotAdapter;
import com.melritra.zailuliang.adapter.forum.ForumTalkSearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.database.SearchHistoryDB;
import com.melritra.zailuliang.data.find.SearchHistoryEntity;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索话题
 */

public class ForumSearchTopicActivity extends BaseActivity {

    /**
     * ForumSearchTopicActivity_ViewBinding assigns these views when setRootView binds the layout.
     * They are null before that, and unbind sets them back to null in onDestroy.
     */
    SearchBoxView mSearchBoxView;
    IGridView mGvHotSearch;
    LinearLayout mGvHosSearchLy;
    IListView mLvHostSearch;
    LinearLayout mLvHostSearchLy;
    TextView mEmptyTv;
    LoadDataView mLoadDataView;
    AutoRefreshLayout mAutorefreshLayout;
    ScrollView mScrollView;


    private Unbinder unbinder;
    /**
     * Hot topic words shown in the grid, capped at six by setHotData. The grid adapter reads this
     * same list, so it is cleared and refilled in place rather than replaced.
     */
    private List<ForumTopicBaseBean> mTalkHotList = new ArrayList<>();
    /**
     * Keyword history entries of type 3 loaded from SearchHistoryDB. The history adapter shares
     * this list, and its click handler looks entries up by position.
     */
    private List<SearchHistoryEntity> mSearchList = new ArrayList<>();
    /**
     * Current keyword, updated on every text change. It is null before any typing and empty after
     * the box is cleared, and the search button refuses to search in either case.
     */
    private String serach;
    /**
     * Accumulated result rows, shared with the result adapter. They are cleared only when a reply
     * for page 0 arrives with data.
     */
    private List<ForumTopicBaseBean> mTopicBaseBeenList = new ArrayList<>();
    /**
     * Page number sent with each search. It is reset to 0 for a new keyword and advanced only
     * after a page of at least 10 results, so load-more asks for the next page.
     */
    private int mPage;
    private ForumTalkHotAdapter mTalkHotAdapter;
    private ForumTalkSearchHistoryAdapter mHistoryAdapter;
    private ForumSearchTopicResultAdapter mResultAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_searchtopic_layout);
        // Binding has to follow setContentView so that the views it looks up already exist.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        getHotTalkList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // The hot words block stays hidden until a hot word reply carrying a list arrives.
        mGvHosSearchLy.setVisibility(View.GONE);
        mSearchBoxView.mSearchEt.setHint("请输入话题关键字");
        mSearchBoxView.addTextChangedListener(new SearchEditChangeListener());
        mTalkHotAdapter = new ForumTalkHotAdapter(mGvHotSearch, mTalkHotList);
        mGvHotSearch.setAdapter(mTalkHotAdapter);
        mHistoryAdapter = new ForumTalkSearchHistoryAdapter(mLvHostSearch, mSearchList);
        mLvHostSearch.setAdapter(mHistoryAdapter);

        mResultAdapter = new ForumSearchTopicResultAdapter(this, mTopicBaseBeenList);
        // Results load only by pulling from the end. The onRefresh callback below does nothing, so
        // pulling from the top has no effect.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setAdapter(mResultAdapter);

        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the page held in mPage with the current keyword. setTopicData advanced
                // mPage after the previous full page.
                SerachTalk();
            }
        });

        initListener();
        // Reads the history once at start so the list shows what earlier searches saved.
        getHistoryKeyDataFromLocal();
    }

    private void initListener() {
        mGvHotSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into mTalkHotList because the grid adapter shows exactly
                // that list.
                ForumTopicDetailsActivity.launcher(mContext, mTalkHotList.get(position).id+"", mTalkHotList.get(position).title);
            }
        });

        mHistoryAdapter.setClickListener(new ForumTalkSearchHistoryAdapter.OnClickListener() {
            @Override
            public void ClickListener(View view, int position) {
                switch (view.getId()) {
                    case R.id.delete_iv:
                        // After the delete, the list is reloaded from the database instead of
                        // being edited in place. The reload also recomputes whether the history
                        // block and the clear button are visible.
                        SearchHistoryDB.getInstance(mContext).deleteOneEntity(mSearchList.get(position));
                        getHistoryKeyDataFromLocal();
                        break;
                    case R.id.keyword_tv:
                        SearchHistoryEntity entity = mSearchList.get(position);
                        //存入搜索关键字到本地,进行位置调整
                        SearchHistoryDB.getInstance(ForumSearchTopicActivity.this).deleteOneEntity(entity);
                        SearchHistoryDB.getInstance(ForumSearchTopicActivity.this).save(entity);
                        //从本地获取搜索关键字集合
                        getHistoryKeyDataFromLocal();
                        // serach is set before the search so that the request uses the tapped
                        // keyword.
                        serach = entity.getKeyword();
                        showProgressDialog(getString(R.string.progress_search_doing));
                        //搜索话题
                        mPage = 0;
                        SerachTalk();

                        mSearchBoxView.mSearchEt.setText(serach);
                        // Puts the cursor at the end of the filled-in keyword.
                        mSearchBoxView.mSearchEt.setSelection(serach.length());
                        break;
                }
            }
        });

        mResultAdapter.setOnItemClickListener(new ForumSearchTopicResultAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(ForumTopicBaseBean bean) {
                ForumTopicDetailsActivity.launcher(mContext,bean.id+"",bean.title);
            }
        });

        // The search box's back and search buttons both report to onClick below, which dispatches
        // by view id.
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);

    }

    //从本地获取搜索关键字集合
    private void getHistoryKeyDataFromLocal() {
        // Rebuilds mSearchList from all stored entries, keeping only type 3, the type the search
        // button saves with. Entries of any other type in the same store are skipped.
        List<SearchHistoryEntity> localData = SearchHistoryDB.getInstance(this).queryAll();
        if (localData != null && localData.size() > 0) {
            mSearchList.clear();
            for (SearchHistoryEntity entity : localData) {

                if (entity.getType() == 3) {

                    mSearchList.add(entity);
                }
            }
        } else {
            mSearchList.clear();
            mLvHostSearchLy.setVisibility(View.GONE);
        }

        // Visibility depends on the count after filtering. 0 entries hides the history block, 1
        // shows it without the clear button, and 2 or more show both. For example, 3 stored
        // entries of which one is type 3 gives the one-entry case.
        if (mSearchList.size() == 0) {
            mLvHostSearchLy.setVisibility(View.GONE);
        } else if (mSearchList.size() >= 2) {
            mEmptyTv.setVisibility(View.VISIBLE);
            mLvHostSearchLy.setVisibility(View.VISIBLE);
        } else {
            mEmptyTv.setVisibility(View.GONE);
            mLvHostSearchLy.setVisibility(View.VISIBLE);
        }
        // The adapter holds mSearchList itself, so it must be told about the in-place changes.
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();

                break;
            case R.id.empty_tv:
                // Passes the shown type 3 entries to the store for removal. The list and block are
                // then cleared locally without a reload.
                SearchHistoryDB.getInstance(mContext).deleteAllList(mSearchList);
                mSearchList.clear();
                mLvHostSearchLy.setVisibility(View.GONE);
                break;

            case R.id.search_tv:
                // TextUtils.isEmpty treats both null and an empty string as no keyword. In that
                // case a toast is shown instead of a search.
                if (!TextUtils.isEmpty(serach)) {
                    showProgressDialog(getString(R.string.progress_search_doing));
                    // A new search starts from page 0 so that setTopicData clears the old results
                    // when this reply arrives.
                    mPage = 0;
                    SerachTalk();
                    //存入搜索关键字到本地
                    SearchHistoryEntity entity = new SearchHistoryEntity();
                    entity.setKeyword(serach);
                    entity.setType(3);

                    // A stored entry with the same keyword and type 3 is deleted before the new
                    // one is saved, so a repeated search leaves one copy. The loop breaks after
                    // the first match, so only that one is removed.
                    if (null != mSearchList && !mSearchList.isEmpty()) {
                        for (int i = 0; i < mSearchList.size(); i++) {
                            SearchHistoryEntity old = mSearchList.get(i);
                            if (entity.getKeyword().equals(old.getKeyword()) && entity.getType() == old.getType()) {
                                SearchHistoryDB.getInstance(this).deleteOneEntity(old);
                                break;
                            }
                        }
                    }

                    SearchHistoryDB.getInstance(this).save(entity);
                    //从本地获取搜索关键字集合
                    getHistoryKeyDataFromLocal();
                } else {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                }


                break;
            case R.id.empty_edit_text:
                // Clears the box and hides the results. The history and hot word blocks are left
                // as they are.
                mSearchBoxView.mSearchEt.getText().clear();
                mAutorefreshLayout.setVisibility(View.GONE);


                break;
        }
    }


    /**
     * 获取话题热搜词
     */
    public void getHotTalkList() {
        // The reply is handled in dispatchNetResponse, in the case commented as hot topic words.
        ForumRequestHelper.talkHotWords(this);
    }


    /**
     * 搜索话题
     */
    public void SerachTalk() {

        // Sends serach and mPage as they are at call time, so callers set both first. The reply is
        // handled in the search case of dispatchNetResponse.
        ForumRequestHelper.getSerachTalk(this, serach, mPage);
    }


    @Override
    protected void dispatchNetResponse(final String resultStatus, int requestType, String showMsg, final Object data) {
        // Only status "500" with a List payload is read as data. Status "-1" shows the no-network
        // toast, and any other status falls to the error handling below.
        switch (requestType) {
            case 16729: //话题热搜词
                if ("500".equals(resultStatus)) {
                    if (data != null && data instanceof List) {
                        List<ForumTopicBaseBean> list = (List<ForumTopicBaseBean>) data;
                        mGvHosSearchLy.setVisibility(View.VISIBLE);
                        setHotData(list);
                    } else
                        mGvHosSearchLy.setVisibility(View.GONE);
                } else if ("-1".equals(resultStatus)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mGvHosSearchLy.setVisibility(View.GONE);
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), showMsg);
                    mGvHosSearchLy.setVisibility(View.GONE);
                }
                break;
            case 16707: //搜索话题
                // The progress dialog is closed for every search outcome, including load-more
                // replies that never opened one.
                cancelProgressDialog();
                if ("500".equals(resultStatus)) {
                    if (data != null && data instanceof List) {

                        List<ForumTopicBaseBean> list = (List<ForumTopicBaseBean>) data;
                        setTopicData(list);

                    } else {
                        mAutorefreshLayout.setVisibility(View.GONE);
                        ToastUtils.showShortToast(mContext, SearchTipStringUtils.doNotSearchTopic());
                    }

                } else if ("-1".equals(resultStatus)) {
                    // Both failure branches tell the refresh layout that loading more failed.
                    // mPage was not advanced, so pulling again requests the same page.
                    mAutorefreshLayout.onLoadMoreError();
                    mLoadDataView.loadFailure(mPage);
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    //传入错误信息
                    mAutorefreshLayout.onLoadMoreError();
                    // With an error payload, the no-data view shows its text only for page 0.
                    // Without a payload, loadNoData receives the page number.
                    if (data != null) {
                        if (mPage == 0)
                            mLoadDataView.loadNoData(data.toString());
                    } else
                        mLoadDataView.loadNoData(mPage);
                }


                break;

        }
    }


    private void setTopicData(List<ForumTopicBaseBean> data) {
        // An empty or null page hides the results and shows the nothing-found toast, even on
        // load-more. The list and mPage are left unchanged.
        if (data != null && data.size() > 0) {
            //处理数据
            if (mPage == 0) {
                // Page 0 replaces the old results, and later pages append to them.
                mTopicBaseBeenList.clear();
            }
            mTopicBaseBeenList.addAll(data);
            mAutorefreshLayout.notifyDataSetChanged();

            // 10 rows count as a full page. For example, 10 rows moves mPage from 0 to 1 and keeps
            // load-more open, while 7 rows ends loading and leaves mPage as it is.
            if (data != null && data.size() >= 10) {
                mPage++;
                mAutorefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutorefreshLayout.onLoadMoreFinish();
            }
            mLoadDataView.loadSuccess();
            mAutorefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mAutorefreshLayout.setVisibility(View.GONE);
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.doNotSearchTopic());
        }
    }

    /**
     * Copies at most the first six hot words into the adapter's list. For example, 9 words keep
     * indices 0 to 5, 4 words are all kept, and null or empty hides the block.
     */
    private void setHotData(List<ForumTopicBaseBean> list) {
        mTalkHotList.clear();
        if (null != list && !list.isEmpty()) {
            if (list.size() > 6) {//如果热词数量大于6，取前6个
                for (int i = 0; i < 6; i++) {
                    mTalkHotList.add(list.get(i));
                }
            } else if (list.size() == 0) {//如果没有热词，隐藏视图
                mGvHosSearchLy.setVisibility(View.GONE);
            } else {//热词小于6直接全部返回
                mTalkHotList.addAll(list);
            }
            mTalkHotAdapter.notifyDataSetChanged();
        } else
            mGvHosSearchLy.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after the base class has run its own teardown.
        unbinder.unbind();
    }

    //编辑框输入变化监听
    public class SearchEditChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the box hides the results and asks for the hot words again. Any other edit
            // only updates serach, and nothing is searched until the search button is pressed.
            if (s.length() == 0) {
                serach = s.toString();
                mAutorefreshLayout.setVisibility(View.GONE);
                getHotTalkList();
            } else
                serach = s.toString();


        }
    }
}
