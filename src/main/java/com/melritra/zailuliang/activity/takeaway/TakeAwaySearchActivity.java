/*
 * Runs the takeaway search screen, which shows locally stored search history in a list with a
 * clear-all footer and renders requested hot search words as tappable chips. A shop search can
 * start from the search box, a history row or a hot-word chip; each path sets searchWord, shows a
 * progress dialog and calls searchInfoThread. dispatchNetResponse cancels the dialog first, then
 * opens TakeAwaySearchResultActivity with the keyword and result when shops come back, or shows a
 * toast. Typed searches are also saved to TakeSearchHistoryDB, with any stored copy of the same
 * keyword deleted first.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.os.Bundle;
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
import com.melritra.zailuliang.adapter.takeaway.TakeAwaySearchHistoryAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.database.TakeSearchHistoryDB;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayHotSerachBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖搜索
 */
public class TakeAwaySearchActivity extends BaseActivity {

    /**
     * Bound in initWidget; these view fields are package-private so the binding class in the same
     * package can assign them, and they are null before bind and after unbind.
     */
    SearchBoxView mSearchBoxView;

    View hostSearchLy;

    View historySearchLy;

    IListView hostSearchLv;
    FlowLayout mHostSearchFl;

    /**
     * Keyword of the current search; searchInfoThread sends it and the search response passes it
     * on as key_word, so it must be set before each request.
     */
    private String searchWord;

    //搜索的热词
    private List<TakeAwayHotSerachBean> awayHotBeanList;


    /**
     * Holds the search history read from TakeSearchHistoryDB, not hot words; the adapter shows
     * this same list object, so it is changed in place and assigned only once in initWidget.
     */
    private List<TakeAwayHotSerachBean> hotSearchList;

    private TakeAwaySearchHistoryAdapter mSearchHistoryAdapter;

    /**
     * Clear-history footer; its visibility follows whether the history list has entries.
     */
    private TextView textView;

    private Unbinder mBind;

    /**
     * 初始化
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_search_main);

    }

    /**
     * 初始化实例
     */
    @Override
    public void initWidget() {
        // Must run before any bound field is used below, or hostSearchLv and the other views would
        // still be null.
        mBind = ButterKnife.bind(this);

        initStatusBar(); //设置状态栏
        initTheme();

        // Both lists are created before getHistoryFromLocal, which fills hotSearchList.
        awayHotBeanList = new ArrayList<TakeAwayHotSerachBean>();
        hotSearchList = new ArrayList<TakeAwayHotSerachBean>();
        getHistoryFromLocal();


        textView = new TextView(TakeAwaySearchActivity.this);
        textView.setText("清空搜索记录");
        // Width is the full screen width from the application, and the padding is 10 dp on every
        // side, converted to pixels.
        textView.setWidth(BaseApplication.getInstance().mScreenW);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(getResources().getColor(android.R.color.white));
        textView.setTextColor(getResources().getColor(R.color.gray_c6));
        int drawablePadding = DensityUtils.dip2px(mContext, 10);
        textView.setPadding(drawablePadding, drawablePadding, drawablePadding, drawablePadding);
        // The footer is added before setAdapter, and it starts hidden, together with the history
        // section, when no history was loaded.
        hostSearchLv.addFooterView(textView);
        if(hotSearchList.size()==0){
            textView.setVisibility(View.GONE);
            historySearchLy.setVisibility(hotSearchList.size() == 0 ? View.GONE : View.VISIBLE);
        }else {
            textView.setVisibility(View.VISIBLE);
            historySearchLy.setVisibility(hotSearchList.size() == 0 ? View.GONE : View.VISIBLE);
        }
        mSearchHistoryAdapter = new TakeAwaySearchHistoryAdapter(this, hotSearchList);
        hostSearchLv.setAdapter(mSearchHistoryAdapter);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // deleteAll is handed the list before clear runs, because clear empties the very
                // object that was passed.
                TakeSearchHistoryDB.getInstance(mContext).deleteAll(hotSearchList);
                hotSearchList.clear();
                mSearchHistoryAdapter.notifyDataSetChanged();

                textView.setVisibility(View.GONE);

                historySearchLy.setVisibility(hotSearchList.size() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        hostSearchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped history row fills the search box with its keyword and searches without
                // saving a new history entry.
                searchWord = hotSearchList.get(position).keyword;
                mSearchBoxView.setEditText(searchWord, searchWord.length());
                showProgressDialog("正在努力的搜索中...");
                searchInfoThread();
            }
        });

        // Hot words are requested once per initWidget; the response builds the chip layout.
        getHostSearchThread();
    }

    private void initTheme() {
        // This activity is registered as the box's back and search listener; widgetClick sorts the
        // clicks by view ID.
        mSearchBoxView.setBackOnClickListener(TakeAwaySearchActivity.this);
        mSearchBoxView.setSearchOnClickListener(TakeAwaySearchActivity.this);
        mSearchBoxView.mSearchEt.setHint("请输入商户名,菜品");
    }

    /**
     * 从本地读取历史搜索
     */
    private void getHistoryFromLocal() {
        // A null or empty query result leaves hotSearchList untouched, so older in-memory entries
        // stay; otherwise the list is replaced with the query result in the order returned.
        List<TakeAwayHotSerachBean> list = TakeSearchHistoryDB.getInstance(this).queryAll();
        if (list != null && list.size() > 0) {
            hotSearchList.clear();
            hotSearchList.addAll(list);
        }
    }

    /**
     * 单击事件
     *
     * @param v
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                search();
                break;
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Input is trimmed, so "  noodles " searches for "noodles", and an all-space entry counts
        // as empty and only shows the enter-keyword toast.
        String key = mSearchBoxView.mSearchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            softHideDimmiss(); //隐藏软键盘

            searchWord = key;
            showProgressDialog("正在努力的搜索中...");
            // The request is sent before history is updated; the history work below does not wait
            // for the response.
            searchInfoThread();

            TakeAwayHotSerachBean bean = new TakeAwayHotSerachBean();
            bean.keyword = key;
            // Only the first stored entry with the same keyword is deleted before the new bean is
            // saved, so repeating a search keeps one entry for it instead of adding a duplicate.
            if (hotSearchList != null && !hotSearchList.isEmpty()) {
                for (int i = 0; i < hotSearchList.size(); i++) {
                    TakeAwayHotSerachBean h = hotSearchList.get(i);
                    if (bean.getKeyword().equals(h.getKeyword())) {
                        TakeSearchHistoryDB.getInstance(this).deleteOneEntity(h);
                        break;
                    }
                }
            }
            TakeSearchHistoryDB.getInstance(this).save(bean);
            // History is reloaded from the database rather than edited in memory, so the list
            // matches what was stored.
            getHistoryFromLocal();
            mSearchHistoryAdapter.notifyDataSetChanged();

            // A typed search always leaves history non-empty, so the footer and history section
            // are shown without a check.
            textView.setVisibility( View.VISIBLE);
            historySearchLy.setVisibility(View.VISIBLE);

        } else {
            ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
        }
    }

    /**
     * 请求热搜词
     */
    private void getHostSearchThread() {
        TakeAwayRequestHelper.getHotSearchWords(this, 3);
    }

    /**
     * 搜索信息
     */
    private void searchInfoThread() {

        // Uses the manually chosen location; with none set, both coordinates stay 0.0.
        LocationEntity locationEntity = LBSUtils.getManuallyLocation();
        double lat = 0.0d;
        double lig = 0.0d;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lig = locationEntity.getLng();
        }

        // Longitude is passed before latitude, both as strings: a location of lat 31.2, lng 121.5
        // sends "121.5" then "31.2".
        TakeAwayRequestHelper.setOutShopList(this, String.valueOf(lig), String.valueOf(lat),
                searchWord, 0);

    }

    @Override
    protected void dispatchNetResponse(String code, int action, String msg, Object object) {
        // The dialog is dismissed for every action, including ones not handled below.
        cancelProgressDialog();
        switch (action) {
            case 5634: // 搜索商户
                // Only code "500" reads the result; a null bean or an empty shop list gives the
                // no-data toast, and so does any other code except "-1".
                if (code.equals("500")) {
                    TakeAwayMainBean mainBean = (TakeAwayMainBean) object;
                    if (mainBean != null) {
                        List<TakeAwayOutShopBean> shopBeanList = mainBean.getShoplist();
                        if (shopBeanList != null && shopBeanList.size() > 0) {
                            // The whole TakeAwayMainBean goes to the result screen through the
                            // bundle, so it has to be Serializable.
                            Bundle bundle = new Bundle();
                            bundle.putString("key_word",searchWord);
                            bundle.putSerializable("search_info",mainBean);
                            showActivity(this, TakeAwaySearchResultActivity.class, bundle);
                        } else {
                            ToastUtils.showShortToast(mContext, SearchTipStringUtils.searchNoData());
                        }
                    } else {
                        ToastUtils.showShortToast(mContext, SearchTipStringUtils.searchNoData());
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.searchNoData());
                }
                break;
            case 5635: // 热搜词
                if (code.equals("500")) {
                    List<TakeAwayHotSerachBean> hotBeanList = (List<TakeAwayHotSerachBean>) object;
                    // Old hot words and their chips are removed before the new ones are added, so
                    // a repeated response does not duplicate chips.
                    awayHotBeanList.clear();
                    mHostSearchFl.removeAllViews();
                    if (null != hotBeanList && hotBeanList.size() > 0) {
                        hostSearchLy.setVisibility(View.VISIBLE);
                        awayHotBeanList.addAll(hotBeanList);
                        for (int i = 0; i < awayHotBeanList.size(); i++) {

                            View item = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item_ll, null);
                            TextView host_searchname = (TextView) item.findViewById(R.id.tv_host_searchname);
                            host_searchname.setText(awayHotBeanList.get(i).getKeyword());
                            mHostSearchFl.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            // The keyword is stored as the chip's tag, and the click listener
                            // reads it back from the clicked view rather than capturing the loop
                            // index.
                            host_searchname.setTag(awayHotBeanList.get(i).getKeyword());
                            host_searchname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    searchWord = (String) v.getTag();
                                    mSearchBoxView.setEditText(searchWord, searchWord.length());
                                    showProgressDialog("正在努力的搜索中...");
                                    searchInfoThread();
                                }
                            });
                        }

                    } else {
                        // A null or empty hot-word list hides the hot section; a code other than
                        // "500" leaves the previous chips as they are.
                        hostSearchLy.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound fields; a second unbind would throw.
        mBind.unbind();
    }
}
