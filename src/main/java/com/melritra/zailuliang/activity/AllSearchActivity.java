/*
 * Search entry screen with a keyword box, a local search history kept in AllSearchHistoryDB, and a
 * row of hot keywords fetched from the server. Typing a keyword, tapping a history row or tapping
 * a hot keyword each saves that keyword to history, trims the history to at most twenty entries
 * and opens AllSearchResultActivity. Hot keywords arrive in dispatchNetResponse, and history
 * reloads when a SearchHisEvent of type 101 is posted. historySearchList is shared by the adapter,
 * the footer's clear action and these handlers, so it is changed in place rather than replaced.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.AllSearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.AllSearchHistoryEntity;
import com.melritra.zailuliang.data.database.AllSearchHistoryDB;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayHotSerachBean;
import com.melritra.zailuliang.eventbus.SearchHisEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @category 全部搜索入口
 *
 */

public class AllSearchActivity extends BaseActivity{

    /**
     * The views are assigned by ButterKnife.bind in initWidget.
     */
    SearchBoxView mSearchBoxView;

    FlowLayout mHotSearchFl;

    IListView hostSearchLv;

    View historySearchLy;

    View hostSearchLy;

    private String searchWord;
    private TextView textView;
    private AllSearchHistoryAdapter mSearchHistoryAdapter;
    private List<AllSearchHistoryEntity> historySearchList;
    /**
     * Hot keywords from the last successful response; each one gets a view in mHotSearchFl.
     */
    private List<TakeAwayHotSerachBean> awayHotBeanList;

    public static void launchActivity(Context context) {
        IntentUtils.showActivity(context, AllSearchActivity.class);
    }

    private Unbinder mBind;
    @Override
    public void setRootView() {
        setContentView(R.layout.all_search_main);
    }

    @Override
    public void initWidget() {
        // Binding happens here rather than in setRootView, and it must come before every call
        // below that touches the views. EventBus registration comes last and is undone in
        // onDestroy.
        mBind = ButterKnife.bind(this);
        initStatusBar();
        initSearchView();
        // 初始化搜索历史记录相关的数据
        initHistorySearchData();
        //热门搜索词
        initHotSearchData();
        EventBus.getDefault().register(this);
    }

    private void initSearchView() {
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入关键词");
    }

    private void initHistorySearchData() {
        // The list object is created once and passed to the adapter; later loads clear and refill
        // it so the adapter keeps seeing the same list.
        historySearchList = new ArrayList<>();
        getHistoryFromLocal();
        // A plain TextView serves as the list footer that clears the whole history; the footer and
        // the history section are hidden when nothing is stored.
        textView = new TextView(this);
        textView.setText("清空搜索记录");
        textView.setWidth(BaseApplication.getInstance().mScreenW);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = DensityUtils.dip2px(mContext, 10);
        textView.setPadding(padding, padding, padding, padding);
        hostSearchLv.addFooterView(textView);

        if (historySearchList.size() == 0) {
            textView.setVisibility(View.GONE);
            historySearchLy.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter = new AllSearchHistoryAdapter(this,historySearchList);
        hostSearchLv.setAdapter(mSearchHistoryAdapter);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored rows first, then empties the shared list and hides the footer
                // and the section.
                AllSearchHistoryDB.getInstance(mContext).deleteAll(historySearchList);
                historySearchList.clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                textView.setVisibility(View.GONE);
                historySearchLy.setVisibility(View.GONE);
            }
        });
        hostSearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same save-and-trim steps as search, but the keyword comes from the tapped row
                // and there is no empty-text check.
                searchWord = historySearchList.get(position).getKeyword();
                AllSearchHistoryEntity entity = new AllSearchHistoryEntity();
                entity.setKeyword(searchWord);
                // Removes the stored copy of the keyword so it is saved only once, then deletes
                // entries at index 19 and above before the new one is saved.
                if (historySearchList != null && !historySearchList.isEmpty()) {
                    for (int i = 0; i < historySearchList.size(); i++) {
                        AllSearchHistoryEntity historyEntity = historySearchList.get(i);
                        if (entity.getKeyword().equals(historyEntity.getKeyword())) {
                            AllSearchHistoryDB.getInstance(mContext).deleteOneEntity(historyEntity);
                            break;
                        }
                    }
                    for (int i = 0; i < historySearchList.size(); i++) {
                        if (i >= 19) {//历史数据只保留20条
                            AllSearchHistoryDB.getInstance(mContext).deleteOneEntity(historySearchList.get(i));
                        }
                    }
                }
                AllSearchHistoryDB.getInstance(mContext).save(entity);
                getHistoryFromLocal();
                mSearchHistoryAdapter.notifyDataSetChanged();
                textView.setVisibility(View.VISIBLE);
                historySearchLy.setVisibility(View.VISIBLE);
                AllSearchResultActivity.launchActivity(mContext, searchWord);
            }
        });
    }

    private void initHotSearchData() {
        awayHotBeanList = new ArrayList<>();
        getHostSearchThread();
    }

    /**
     * 从本地数据库获取搜索历史
     */
    private void getHistoryFromLocal() {
        // When the database returns null or an empty list, historySearchList keeps its previous
        // contents; it is replaced only when rows come back.
        List<AllSearchHistoryEntity> dbHistorys = AllSearchHistoryDB.getInstance(this).queryAll();
        if (dbHistorys != null && dbHistorys.size() > 0) {
            historySearchList.clear();
            historySearchList.addAll(dbHistorys);
        }
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // The text is trimmed first, so "  pizza " searches for "pizza" and blank input
                // only shows a toast.
                search(mSearchBoxView.mSearchEt.getText().toString().trim());
            default:
                break;
        }
    }

    private void search(String mSearch) {
        if (!TextUtils.isEmpty(mSearch)) {
            // The keyboard is dismissed before saving and navigating.
            softHideDimmiss();
            //搜索
            searchWord = mSearch;
            AllSearchHistoryEntity entity = new AllSearchHistoryEntity();
            entity.setKeyword(searchWord);
            // Deletes the stored entry equal to the keyword, then every entry at index 19 or
            // above. For example, 25 entries with no match leave indices 0 to 18, and the new save
            // brings the total to 20.
            if (historySearchList != null && !historySearchList.isEmpty()) {
                for (int i = 0; i < historySearchList.size(); i++) {
                    AllSearchHistoryEntity historyEntity = historySearchList.get(i);
                    if (entity.getKeyword().equals(historyEntity.getKeyword())) {
                        AllSearchHistoryDB.getInstance(this).deleteOneEntity(historyEntity);
                        break;
                    }
                }
                for (int i = 0; i < historySearchList.size(); i++) {
                    if (i >= 19) {//历史数据只保留20条
                        AllSearchHistoryDB.getInstance(this).deleteOneEntity(historySearchList.get(i));
                    }
                }
            }
            // The new entry is saved after the old copy is removed; the list is then reloaded from
            // the database, and the footer and section are shown.
            AllSearchHistoryDB.getInstance(this).save(entity);
            getHistoryFromLocal();
            mSearchHistoryAdapter.notifyDataSetChanged();
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);
            AllSearchResultActivity.launchActivity(mContext,searchWord);
        } else {
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }

    private void getHostSearchThread(){
        // Asks for hot words with argument 5; the answer comes back as request type 5635.
        TakeAwayRequestHelper.getHotSearchWords(this,5);
    }

    /**
     * 处理网络请求结果
     */
    @Override
    protected void dispatchNetResponse(String code, int requestType, String message, Object data) {
        cancelProgressDialog();
        switch (requestType) {
            case 5635://热门搜索词
                // Only the success code changes anything; on failure the previous hot keywords
                // stay on screen.
                if (code.equals("500")) {
                    List<TakeAwayHotSerachBean> serachBeen = (List<TakeAwayHotSerachBean>) data;
                    awayHotBeanList.clear();
                    // Old keyword views are removed before rebuilding so repeated responses do not
                    // duplicate them.
                    mHotSearchFl.removeAllViews();
                    if(serachBeen != null && serachBeen.size() > 0){
                        hostSearchLy.setVisibility(View.VISIBLE);
                        awayHotBeanList.addAll(serachBeen);
                        for(int i=0; i<awayHotBeanList.size(); i++){
                            View view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                            TextView hotSearchTv = (TextView) view.findViewById(R.id.tv_host_searchname);
                            hotSearchTv.setText(awayHotBeanList.get(i).getKeyword());
                            mHotSearchFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // The keyword is stored as the view tag so the shared click handler
                            // can read it back and run the normal search path, which also records
                            // it in history.
                            hotSearchTv.setTag(awayHotBeanList.get(i).getKeyword());
                            hotSearchTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    searchWord = (String) v.getTag();
                                    search(searchWord);
                                }
                            });
                        }
                    }else{
                        hostSearchLy.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryRefresh(SearchHisEvent searchHisEvent){
        // Only events of type 101 reload history. The visibility check then uses the list as
        // getHistoryFromLocal left it, which still holds the old rows if the database came back
        // empty.
        if(searchHisEvent.getType() == 101){
            getHistoryFromLocal();
            if (historySearchList.size() == 0) {
                textView.setVisibility(View.GONE);
                historySearchLy.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                historySearchLy.setVisibility(View.VISIBLE);
            }
            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity; the view binding is
        // released after it.
        EventBus.getDefault().unregister(this);
        mBind.unbind();
    }
}
