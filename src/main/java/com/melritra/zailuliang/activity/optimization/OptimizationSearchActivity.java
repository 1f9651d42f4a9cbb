/*
 * Search screen for one history category (searchType 4). It shows locally stored past keywords and
 * a server-supplied set of hot keywords, and turns a typed, remembered or tapped keyword into a
 * product-list request. initWidget reads the launch extras, loads history from SearchHistoryDB,
 * wires the history list and its clear footer, then requests the hot words. Every server reply
 * arrives in dispatchNetResponse, which closes the progress dialog and then either fills the
 * hot-word FlowLayout or opens OptimizationSearchResultActivity with a non-empty result.
 * searchKeyWord and from are shared by the click handlers and the reply handler, so the result
 * screen receives whichever keyword was searched last.
 */
package com.melritra.zailuliang.activity.optimization;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.SearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.database.SearchHistoryDB;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.SearchHistoryEntity;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayHotSerachBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

public class OptimizationSearchActivity extends BaseActivity {


    /**
     * Assigned by the generated ViewBinding during ButterKnife.bind, which is why these stay
     * package-private; they are null again after onDestroy.
     */
    LinearLayout mGvHostSearchLy;
    FlowLayout mHostSearchFl;
    IListView mLvHostSearch;
    LinearLayout mLvHostSearchLy;
    SearchBoxView mSearchBoxView;
    private Unbinder mBind;
    /**
     * Holds the latest hot-word reply and is rebuilt on each reply, so chips are never duplicated.
     */
    private ArrayList<TakeAwayHotSerachBean> mAwayHotBeanList;
    /**
     * History entries of searchType only, backing mSearchHistoryAdapter; the same instance is
     * mutated in place so the adapter sees changes after notifyDataSetChanged.
     */
    private List<SearchHistoryEntity> hotSearchList;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Footer that clears history; it and mLvHostSearchLy are shown or hidden together, following
     * whether any history exists.
     */
    private TextView textView;
    /**
     * Keyword of the most recent search, read again when the product-list reply arrives and passed
     * on to the result screen.
     */
    private String searchKeyWord;

    /**
     * History type this screen reads and writes, also sent with the hot-word request; entries of
     * other types in the shared table are ignored.
     */
    private int searchType = 4;
    /**
     * Origin code from the launch extras; set to 0 before searches started from the history list
     * or the search button, then forwarded to the request and the result screen.
     */
    private int from = 0;


    @Override
    public void setRootView() {
        setContentView(R.layout.optimization_activity_search);
        // Keeps the Unbinder so onDestroy can null the injected views.
        mBind = ButterKnife.bind(this);
    }

    public static void launchActivity(Context context, int from) {
        // Stores the caller's origin under "from", which initWidget reads back with a default of
        // 0.
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        IntentUtils.showActivity(context, OptimizationSearchActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        from = getIntent().getIntExtra("from", 0);
        hotSearchList = new ArrayList<>();
        mSearchBoxView.mSearchEt.setHint(mContext.getString(R.string.optimization_main_search_key));
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        // Footer is built in code; its padding is 10dp converted to pixels for the device density.
        textView = new TextView(this);
        textView.setText("清空搜索记录");
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = DensityUtils.dip2px(mContext, 10);
        textView.setPadding(padding, padding, padding, padding);
        mAwayHotBeanList = new ArrayList<>();

        // History must be loaded before the visibility check and adapter creation below, which
        // both read hotSearchList.
        getHistoryKeyDataFromLocal();
        mLvHostSearch.addFooterView(textView);
        if (hotSearchList.size() == 0) {
            textView.setVisibility(View.GONE);
            mLvHostSearchLy.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            mLvHostSearchLy.setVisibility(View.VISIBLE);
        }

        mSearchHistoryAdapter = new SearchHistoryAdapter(this, hotSearchList);
        mLvHostSearch.setAdapter(mSearchHistoryAdapter);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the entries from the database first, then empties the in-memory list and
                // hides the now-empty section.
                SearchHistoryDB.getInstance(mContext).deleteAllList(hotSearchList);
                hotSearchList.clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                textView.setVisibility(View.GONE);
                mLvHostSearchLy.setVisibility(View.GONE);
            }
        });


        mLvHostSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Puts the tapped entry's keyword in the box with the cursor at its end and
                // searches; this path does not save history again.
                searchKeyWord = hotSearchList.get(position).getKeyword();
                mSearchBoxView.mSearchEt.setText(searchKeyWord);
                mSearchBoxView.mSearchEt.setSelection(searchKeyWord.length());
                from = 0;
                searchInfoThread(from);
            }
        });

        // Hot words load asynchronously; the reply is handled in dispatchNetResponse.
        getHostSearchThread();
    }

    private void getHostSearchThread() {
        TakeAwayRequestHelper.getHotSearchWords(this, searchType);
    }

    private void searchInfoThread(int from) {
        // The dialog is closed at the start of dispatchNetResponse for any reply, success or
        // failure.
        showProgressDialog(getString(R.string.progress_search_doing));
        // Always asks for page 0; later pages are fetched by the result screen.
        OptimizationRequestHelper.getSeachList(this, searchKeyWord, -1, 0, 0, from);
    }


    /**
     * Refills hotSearchList from the database, keeping only entries of searchType in query order.
     * When the database returns null or nothing, the list is left as it was instead of being
     * cleared.
     */
    private void getHistoryKeyDataFromLocal() {
        List<SearchHistoryEntity> localList = SearchHistoryDB.getInstance(this).queryAll();
        if (null != localList && localList.size() > 0) {
            hotSearchList.clear();
            for (SearchHistoryEntity historyEntity : localList) {
                if (historyEntity.getType() == searchType) {
                    hotSearchList.add(historyEntity);
                }
            }
        }
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // Whitespace-only input counts as empty: it only shows a toast, with no search and
                // no history saved.
                searchKeyWord = mSearchBoxView.mSearchEt.getText().toString().trim();
                if (TextUtils.isEmpty(searchKeyWord)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                    return;
                }
                softHideDimmiss();
                from = 0;
                searchInfoThread(from);

                SearchHistoryEntity entity = new SearchHistoryEntity();
                entity.setKeyword(searchKeyWord);
                entity.setType(searchType);

                // Removes a stored entry with the same keyword and type before saving, so each
                // keyword is stored once; searching "tea" twice leaves a single "tea" row.
                if (hotSearchList != null && !hotSearchList.isEmpty()) {
                    for (int i = 0; i < hotSearchList.size(); i++) {
                        SearchHistoryEntity histroyTemp = hotSearchList.get(i);
                        if (entity.getKeyword().equals(histroyTemp.getKeyword())
                                && entity.getType() == histroyTemp.getType()) {
                            SearchHistoryDB.getInstance(this).deleteOneEntity(histroyTemp);
                            break;
                        }
                    }
                }
                SearchHistoryDB.getInstance(this).save(entity);
                // Reloads from the database instead of adding to the list, so the shown order
                // follows queryAll.
                getHistoryKeyDataFromLocal();
                mSearchHistoryAdapter.notifyDataSetChanged();
                // Saving guarantees at least one entry, so the footer and section are made
                // visible.
                if (textView.getVisibility() == View.GONE) {
                    textView.setVisibility(View.VISIBLE);
                }
                mLvHostSearchLy.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    protected void dispatchNetResponse(String url, int taskId, String msg, Object data) {
        super.dispatchNetResponse(url, taskId, msg, data);
        // Closes the dialog for every task id, before the switch.
        cancelProgressDialog();
        switch (taskId) {
            // Product-list reply: url "500" marks success, "-1" no network, and anything else a
            // failure whose msg goes to Util.parseJsonMsgShowLong.
            case 70404:
                if (url.equals("500")) {
                    List<FindProdListBean> list = (List<FindProdListBean>) data;
                    if (null != list && list.size() > 0) {
                        // Only a non-empty list opens the result screen; a null or empty list
                        // shows a toast and stays here.
                        OptimizationSearchResultActivity.launchActivity(this, from ,list,searchKeyWord);
                    } else {
                        ToastUtils.showShortToast(mContext, SearchTipStringUtils.doNotSearchCommodity());
                    }
                } else if ("-1".equals(url)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsgShowLong(mActivity,
                            SearchTipStringUtils.searchFailure(), msg);
                }
                break;
            case 5635:
                if (url.equals("500")) {
                    List<TakeAwayHotSerachBean> mList = (List<TakeAwayHotSerachBean>) data;
                    // Old data and chips are cleared first, so a repeated reply replaces them
                    // instead of appending.
                    mAwayHotBeanList.clear();
                    mHostSearchFl.removeAllViews();

                    if (null != mList && mList.size() > 0) {
                        mAwayHotBeanList.addAll(mList);
                        mGvHostSearchLy.setVisibility(View.VISIBLE);
                    } else {
                        mGvHostSearchLy.setVisibility(View.GONE);
                    }

                    // One inflated chip per hot word; the keyword is stored as the TextView's tag,
                    // and the click handler reads it back from there.
                    for (int i = 0; i < mAwayHotBeanList.size(); i++) {
                        View child = LayoutInflater.from(mContext)
                                .inflate(R.layout.hotsearch_item_ll, null);
                        TextView tv_host_searchname = (TextView) child.findViewById(R.id.tv_host_searchname);
                        tv_host_searchname.setText(mAwayHotBeanList.get(i).getKeyword());
                        mHostSearchFl.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        tv_host_searchname.setTag(mAwayHotBeanList.get(i).getKeyword());
                        tv_host_searchname.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchKeyWord = (String) v.getTag();
                                mSearchBoxView.mSearchEt.setText(searchKeyWord);
                                mSearchBoxView.mSearchEt.setSelection(searchKeyWord.length());
                                // Searches with the current value of from.
                                searchInfoThread(from);
                            }
                        });
                    }
                } else if ("-1".equals(url)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsgShowLong(mActivity,
                            TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // Unbinds before super.onDestroy; the injected fields are null from here on.
        mBind.unbind();

        super.onDestroy();
    }
}
