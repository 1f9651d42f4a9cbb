/*
 * Screen for finding chat contacts by name. It keeps a local search history in
 * ChatTalkerHistoryDB, shows it in a list with a clear-all footer, and on each search swaps in an
 * IMSearchTalkerResultFragment for the keyword. A typed search and a tap on a history row follow
 * the same steps: remove any stored entry with the same name, save a fresh one, reload the history
 * through getHistoryFromLocal, then open the result fragment. historySearchList is shared by the
 * adapter and every listener, so each change to it is followed by notifyDataSetChanged. The footer
 * and history block are hidden whenever the list becomes empty.
 */
package com.melritra.zailuliang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyFriendActivity;
import com.melritra.zailuliang.adapter.im.ChatTalkerSearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.database.ChatTalkerHistoryDB;
import com.melritra.zailuliang.data.recruit.ChatTalkerSearchHistoryEntity;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索谈话者activity
 */
public class IMSearchTalkerActivity extends BaseActivity {
    /** 搜索框 */
    SearchBoxView mSearchBoxView;
    /** 搜索历史布局 */
    View historySearchLy;
    /** 搜索历史列表 */
    IListView hostSearchLv;
    /**
     * Holds the search result fragment. It is hidden when the search box is cleared and shown
     * again by searchInfoThread.
     */
    FrameLayout resultContainer;
    /** 记录查询的输入key */
    private String searchWord;
    private Unbinder mBind;
    /**
     * Clear-all footer under the history list. It is shown or hidden together with
     * historySearchLy.
     */
    private TextView textView;
    /** 历史搜索列表集合 */
    private List<ChatTalkerSearchHistoryEntity> historySearchList;
    /** 历史搜索adpter */
    private ChatTalkerSearchHistoryAdapter mSearchHistoryAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.im_search_talker);
    }

    /**
     * NEW_TASK lets a context that is not an activity start this screen. CLEAR_TOP drops any
     * activities above an existing instance of it in the task.
     */
    public static void laucnher(Context context){
        Intent intent = new Intent(context, IMSearchTalkerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        // Binding has to come first, because every step below uses the bound views, which stay
        // null until then.
        mBind = ButterKnife.bind(this);
        super.initStatusBar();
        initTheme();
        initHistoryList();
    }

    private void initTheme() {
        // The activity itself listens for the box's back and search buttons.
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.hideBackIcon();
        // Clearing the text hides the old results but leaves the history list in place.
        mSearchBoxView.setmClearListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultContainer.setVisibility(View.GONE);
            }
        });
        // The label button works as cancel and leaves the screen the same way the back key does.
        mSearchBoxView. setSearchTypeLabel(1, "取消",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSearchBoxView.mSearchEt.setHint("搜索");
    }

    private void initHistoryList() {
        // The list must exist before getHistoryFromLocal, which fills it in place. The adapter
        // below keeps this same list object.
        historySearchList = new ArrayList<>();
        getHistoryFromLocal();
        textView = new TextView(this);
        textView.setText("清空搜索记录");
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        int bottomPadding = DensityUtils.dip2px(mContext, 10);
        textView.setPadding(bottomPadding, bottomPadding, bottomPadding, bottomPadding);
        hostSearchLv.addFooterView(textView);
        // With no history, both the footer and the whole history block are hidden.
        if (historySearchList.size() == 0) {
            textView.setVisibility(View.GONE);
            historySearchLy.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);
        }
        mSearchHistoryAdapter = new ChatTalkerSearchHistoryAdapter(this, historySearchList);
        hostSearchLv.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryAdapter.setDelOneClickListern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除搜索历史单条记录
                int seletePosition = Integer.parseInt(v.getTag(R.id.selected_position).toString());
                // The adapter tags each delete button with its row index under selected_position.
                // The entry is removed from the database first and then from the list at that
                // index, so tag "2" drops the third row.
                ChatTalkerHistoryDB.getInstance(mContext).deleteOneEntity(historySearchList.get(seletePosition));
                historySearchList.remove(seletePosition);
                mSearchHistoryAdapter.notifyDataSetChanged();
                // Deleting the last row hides the footer and the history block.
                if (historySearchList.size() == 0) {
                    textView.setVisibility(View.GONE);
                    historySearchLy.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    historySearchLy.setVisibility(View.VISIBLE);
                }
            }
        });
        //删除搜索历史记录
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every shown entry from the database, then empties the shared list in
                // place so the adapter shows nothing.
                ChatTalkerHistoryDB.getInstance(mContext).deleteAll(historySearchList);
                historySearchList.clear();
                mSearchHistoryAdapter.notifyDataSetChanged();
                textView.setVisibility(View.GONE);
                historySearchLy.setVisibility(View.GONE);
            }
        });
        //点击查询记录条目
        hostSearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions map straight onto historySearchList, and the footer has its own
                // click listener.
                searchWord = historySearchList.get(position).getName();
                ChatTalkerSearchHistoryEntity saveCommHistoryData = new ChatTalkerSearchHistoryEntity();
                saveCommHistoryData.setName(searchWord);
                // Removes the first stored entry with the same name before saving, so the keyword
                // is kept once, as a new record.
                if (null != historySearchList && !historySearchList.isEmpty()) {
                    for (int i = 0; i < historySearchList.size(); i++) {
                        ChatTalkerSearchHistoryEntity historyData = historySearchList.get(i);
                        if (saveCommHistoryData.getName().equals(historyData.getName())) {
                            ChatTalkerHistoryDB.getInstance(mContext).deleteOneEntity(historyData);
                            break;
                        }
                    }
                }
                ChatTalkerHistoryDB.getInstance(mContext).save(saveCommHistoryData);
                // Shows the chosen keyword in the search box before the search starts.
                mSearchBoxView.setEditText(searchWord, searchWord.length());
                searchInfoThread(searchWord);
                softHideDimmiss();
                // Reloads the history so the re-saved keyword takes its new place. The adapter
                // sees the refilled list because it is the same object.
                getHistoryFromLocal();
                mSearchHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 从本地获取历史记录
     */
    private void getHistoryFromLocal() {
       // Reads every stored entry. The order queryAll returns decides which ten entries survive
       // the cap below.
       List<ChatTalkerSearchHistoryEntity> talkerSearchHistoryEntityList = ChatTalkerHistoryDB.
               getInstance(IMSearchTalkerActivity.this).queryAll();

        // If nothing is stored, the shown list is left as it is.
        if (null != talkerSearchHistoryEntityList && talkerSearchHistoryEntityList.size() > 0) {
            historySearchList.clear();
            // Caps history at ten. Entries from index 10 onward are deleted from the database and
            // dropped here, so with 13 stored, indexes 0–9 stay and 10–12 go.
            if (talkerSearchHistoryEntityList.size() > 10) {
                List<ChatTalkerSearchHistoryEntity> delList = new ArrayList<>();
                for (int i = 10; i < talkerSearchHistoryEntityList.size(); i++) {
                    delList.add(talkerSearchHistoryEntityList.get(i));
                }
                ChatTalkerHistoryDB.getInstance(IMSearchTalkerActivity.this).deleteAll(delList);
                talkerSearchHistoryEntityList.removeAll(delList);
            }
            historySearchList.addAll(talkerSearchHistoryEntityList);
        }
    }

    @Override
    public void widgetClick(View v) {
        // The two friend-list buttons open ForumMyFriendActivity with calls that differ only in
        // the last argument.
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                search();
                break;
            case R.id.im_search_myfans:
                ForumMyFriendActivity.launcher(mContext, 1, 1);
                break;
            case R.id.im_search_myfocus:
                ForumMyFriendActivity.launcher(mContext, 1, 0);
                break;
        }
    }

    private void search() {
        // The text is trimmed, so input of only spaces counts as empty and shows the prompt toast
        // instead of searching.
        String temp = mSearchBoxView.mSearchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            // 隐藏软键盘
            softHideDimmiss();
            searchWord = temp;
            ChatTalkerSearchHistoryEntity saveCommHistoryData = new ChatTalkerSearchHistoryEntity();
            saveCommHistoryData.setName(searchWord);
            // Same dedupe as a history tap: the first entry with this name is deleted so the saved
            // one replaces it.
            if (null != historySearchList && !historySearchList.isEmpty()) {
                for (int i = 0; i < historySearchList.size(); i++) {
                    ChatTalkerSearchHistoryEntity historyData = historySearchList.get(i);
                    if (saveCommHistoryData.getName().equals(historyData.getName())) {
                        ChatTalkerHistoryDB.getInstance(this).deleteOneEntity(historyData);
                        break;
                    }
                }
            }
            ChatTalkerHistoryDB.getInstance(this).save(saveCommHistoryData);
            getHistoryFromLocal();
            mSearchHistoryAdapter.notifyDataSetChanged();
            // The list now holds at least the new keyword, so the footer and history block are
            // shown without checking.
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);
            // 执行搜索
            searchInfoThread(searchWord);
        } else {
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }

    //切换fragment
    private void changeFragment(BaseFragment fragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out any earlier result fragment in the container. commitAllowingStateLoss
        // avoids an exception after state is saved, but the change can then be lost on restore.
        ft.replace(R.id.im_search_talker_result_container, fragment);
        ft.commitAllowingStateLoss();
    }
    /**
     * 执行查询
     * @param keyword
     */
    private void searchInfoThread(final String keyword) {
        // The container may have been hidden by the clear button, so it is shown again before each
        // search.
        resultContainer.setVisibility(View.VISIBLE);
        //搜索结果
        changeFragment(IMSearchTalkerResultFragment.getInstance(keyword));
    }

    @Override
    protected void dispatchNetResponse(String action, int resultCode, String responseString, Object obj) {
        // Any network reply only dismisses the progress dialog.
        cancelProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views. The binder throws if this runs a second time.
        mBind. unbind();
    }

}
