/*
 * Search screen for secondary sales. The user either types a keyword and taps search or taps a
 * stored keyword. In both cases the keyword is stored in SecondarySearchHistoryDB, the visible
 * history is reloaded from the database, and SecondarySearchResultActivity is opened with it.
 * mHistoryList is the list handed to SecondarySearchHistoryKeyAdapter, so every change to it is
 * followed by notifyDataSetChanged. setRootView binds the views and registers for EventBus;
 * initWidget relies on those bound views. onDestroy undoes both.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondarySearchHistoryKeyAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.database.SecondarySearchHistoryDB;
import com.melritra.zailuliang.data.secondarysales.SecondarySearchHistoryEntity;
import com.melritra.zailuliang.eventbus.SearchHisEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondarySearchActivity extends BaseActivity {
    /**
     * Filled in by SecondarySearchActivity_ViewBinding; these views stay null until
     * ButterKnife.bind runs in setRootView.
     */
    SearchBoxView mSearchBoxView;
    LinearLayout mHistoryLayout;
    ListView mHistroyLv;
    /**
     * 搜索历史
     */
    private ArrayList<SecondarySearchHistoryEntity> mHistoryList;
    /**
     * keyword holds the last searched text, taken from the box or from a tapped history row.
     */
    private SecondarySearchHistoryKeyAdapter keyAdapter;
    private String keyword;
    /**
     * clearTv is the list footer that wipes all history; it is created in initWidget rather than
     * in the layout.
     */
    private TextView clearTv;
    private Unbinder mBind;

    /**
     * 启动搜索页面
     *
     * @param mContext
     */
    public static void launch(Context mContext) {
        // The bundle is empty; the screen needs no arguments.
        Bundle bundle = new Bundle();
        IntentUtils.showActivity(mContext, SecondarySearchActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.secondary_ebussiness_search_activity);
        // The Unbinder is kept so onDestroy can release the bound views.
        mBind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initSearchView();
        // The list is created before the adapter so that both share this one instance.
        mHistoryList = new ArrayList<SecondarySearchHistoryEntity>();
        keyAdapter = new SecondarySearchHistoryKeyAdapter(mContext, mHistoryList);
        mHistroyLv.setAdapter(keyAdapter);
        clearTv = new TextView(this);
        clearTv.setText("清空搜索记录");
        clearTv.setWidth(BaseApplication.getInstance().mScreenW);
        clearTv.setGravity(Gravity.CENTER);
        clearTv.setBackgroundColor(getResources().getColor(android.R.color.white));
        clearTv.setTextColor(getResources().getColor(R.color.gray_c6));
        int padding = DensityUtils.dip2px(mContext, 10);
        clearTv.setPadding(padding, padding, padding, padding);
        // The clear row sits below the last history entry as a ListView footer, with full screen
        // width and 10dp padding on every side.
        mHistroyLv.addFooterView(clearTv);
        mHistroyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                softHideDimmiss();

                // The tapped row's keyword then goes through the same save steps as search().
                keyword = mHistoryList.get(position).getKeyword();
                SecondarySearchHistoryEntity history = new SecondarySearchHistoryEntity();
                history.setKeyword(keyword);
                // The matching entry is removed from the database before the keyword is saved
                // again, so a repeated keyword is stored once.
                if (mHistoryList != null && mHistoryList.isEmpty() == false) {
                    for (int i = 0; i < mHistoryList.size(); i++) {
                        SecondarySearchHistoryEntity item = mHistoryList.get(i);
                        if (history.getKeyword().equals(item.getKeyword())) {
                            SecondarySearchHistoryDB.getInstance(mContext).deleteOneEntity(item);
                            break;
                        }
                    }

                    // Rows at index 19 and above are deleted from the database. For example, with
                    // 25 cached entries, indices 19 to 24 (six rows) are removed before the new
                    // keyword is saved.
                    for (int i = 0; i < mHistoryList.size(); i++) {
                        if (i >= 19) {
                            SecondarySearchHistoryDB.getInstance(mContext).deleteOneEntity(mHistoryList.get(i));
                        }
                    }
                }
                SecondarySearchHistoryDB.getInstance(mContext).save(history);
                // After the save the list is rebuilt from the database, not edited locally, so it
                // shows exactly what was stored.
                getHistoryFromLocal();
                keyAdapter.notifyDataSetChanged();
                clearTv.setVisibility(View.VISIBLE);
                mHistoryLayout.setVisibility(View.VISIBLE);
                SecondarySearchResultActivity.launchActivity(mContext, keyword);
            }
        });
        clearTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The database rows are deleted using the current list, then the list itself is
                // emptied, and the footer and history area are hidden.
                SecondarySearchHistoryDB.getInstance(mContext).deleteAll(mHistoryList);
                mHistoryList.clear();
                keyAdapter.notifyDataSetChanged();
                clearTv.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.GONE);
            }
        });

        // Loads the stored history once at start-up; mHistoryLayout is hidden when nothing is
        // stored.
        getHistoryFromLocal();
        keyAdapter.notifyDataSetChanged();
        setClearTvVisible();
    }

    /**
     * Changes mHistoryList in place so the adapter's reference stays valid. The contents are
     * replaced only when the query returns at least one row; on null or empty the previous
     * contents stay.
     */
    private void getHistoryFromLocal() {
        List<SecondarySearchHistoryEntity> historyList = SecondarySearchHistoryDB.getInstance(mContext).queryAll();
        if (historyList != null && historyList.size() > 0) {
            mHistoryList.clear();
            mHistoryList.addAll(historyList);
        }
    }

    private void initSearchView() {
        // The activity itself is passed as the back and search listener; widgetClick tells them
        // apart by view id.
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.mSearchTv.setTextColor(mContext.getResources().getColor(R.color.black));
        mSearchBoxView.mReturnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ebussiness_top_back));
        mSearchBoxView.mSearchEt.setHint("请输入关键词");
    }

    /**
     * Only mHistoryLayout is toggled here; clearTv keeps whatever visibility it already has.
     */
    private void setClearTvVisible() {
        if (mHistoryList != null && mHistoryList.size() > 0) {
            mHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        // Any id other than return_iv and search_tv is ignored.
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // The text is trimmed, so input of only spaces becomes empty and search rejects
                // it.
                String keyWord = mSearchBoxView.mSearchEt.getText().toString().trim();
                search(keyWord);
                break;
        }
    }

    /**
     * 搜索
     *
     * @param keyWord 搜索关键词
     */
    private void search(String keyWord) {
        // TextUtils.isEmpty is true for null or a zero-length string; that case only shows a toast
        // and saves nothing.
        if (TextUtils.isEmpty(keyWord) == false) {
            softHideDimmiss();
            this.keyword = keyWord;
            SecondarySearchHistoryEntity history = new SecondarySearchHistoryEntity();
            history.setKeyword(keyword);
            // The steps match the history-row click handler: drop the duplicate, remove rows from
            // index 19 onward, save, then reload.
            if (mHistoryList != null && mHistoryList.isEmpty() == false) {
                for (int i = 0; i < mHistoryList.size(); i++) {
                    SecondarySearchHistoryEntity item = mHistoryList.get(i);
                    if (history.getKeyword().equals(item.getKeyword())) {
                        SecondarySearchHistoryDB.getInstance(this).deleteOneEntity(item);
                        break;
                    }
                }

                for (int i = 0; i < mHistoryList.size(); i++) {
                    if (i >= 19) {
                        SecondarySearchHistoryDB.getInstance(this).deleteOneEntity(mHistoryList.get(i));
                    }
                }
            }
            SecondarySearchHistoryDB.getInstance(this).save(history);
            getHistoryFromLocal();
            keyAdapter.notifyDataSetChanged();
            clearTv.setVisibility(View.VISIBLE);
            mHistoryLayout.setVisibility(View.VISIBLE);
            //跳转到搜索结果界面
            SecondarySearchResultActivity.launchActivity(mContext, keyword);
        } else {
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }

    /**
     * Delivered on the main thread, so updating views and the adapter here is permitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchHistoryRefresh(SearchHisEvent event) {
        // Only events of type 104 refresh the history; every other type is ignored.
        if (event.getType() == 104) {
            getHistoryFromLocal();
            // Whether the history area is shown depends on the list after reload; because an empty
            // query leaves the list unchanged, this reflects the last non-empty load.
            if (mHistoryList.size() == 0) {
                clearTv.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.GONE);
            } else {
                clearTv.setVisibility(View.VISIBLE);
                mHistoryLayout.setVisibility(View.VISIBLE);
            }
            keyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void dispatchNetResponse(String remoteId, int statusCode, String jsonString, Object object) {
        // Adds nothing; this screen sends no requests of its own.
        super.dispatchNetResponse(remoteId, statusCode, jsonString, object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in setRootView, so a destroyed activity no
        // longer receives SearchHisEvent.
        EventBus.getDefault().unregister(this);
        // unbind throws if called twice; onDestroy is its only caller here.
        mBind.unbind();
    }
}
