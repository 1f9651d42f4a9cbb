/*
 * Shows search results for one keyword in two swipeable tabs, a shop tab and a takeaway tab. Each
 * tab is its own SecondarySearchResultFragment built with the same keyword. The keyword arrives as
 * an intent extra and is read in initData, which must run before initWidget because initTheme and
 * initTab both use it. A new search from the search box checks the text and pushes it into both
 * fragments through setKeyword. It also stores the keyword in the search history table, trimmed to
 * about twenty entries, and posts a SearchHisEvent.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.data.database.SecondarySearchHistoryDB;
import com.melritra.zailuliang.data.secondarysales.SecondarySearchHistoryEntity;
import com.melritra.zailuliang.eventbus.SearchHisEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecondarySearchResultActivity extends BaseActivity{

    /**
     * These three view fields are assigned by SecondarySearchResultActivity_ViewBinding during
     * ButterKnife.bind in setRootView, and are set back to null when mUnbinder is released.
     */
    SearchBoxView mSearchBoxView;
    NoScrollViewPager mViewpager;
    TabLayout mDeliveryTab;

    private String mKeyword;

    private List<Fragment> mFragmentList;

    /**
     * Both fragments are held directly, besides in mFragmentList, so widgetClick can hand each a
     * new keyword; the shop one is page 0 and the takeaway one page 1.
     */
    private SecondarySearchResultFragment mEbResultFragment;//商城搜索
    private SecondarySearchResultFragment mTakeawayResultFragment;//外卖搜索

    /**
     * Custom tab views in tab order; onPageSelected restyles entries by page index, so this list
     * must match the adapter's page order.
     */
    private List<View> mTabViews = new ArrayList<>();

    private Unbinder mUnbinder;

    public static void launchActivity(Context context, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        IntentUtils.showActivity(context, SecondarySearchResultActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.secondary_search_result_activity);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // May be null if the launcher put no extra; the search box then shows empty text and null
        // is passed to both fragments.
        mKeyword = getIntent().getStringExtra("keyword");

    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTheme();
        initTab();
    }

    private void initTheme() {
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入关键词");
        mSearchBoxView.mSearchEt.setText(mKeyword);
        mSearchBoxView.mSearchTv.setTextColor(mContext.getResources().getColor(R.color.black));
        mSearchBoxView.mReturnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ebussiness_top_back));
    }

    /**
     * Builds the two result pages and links the tab bar to the pager, then replaces each tab's
     * default look with a custom view holding a title and an underline image.
     */
    private void initTab() {
        String[] titles = new String[]{"商城","外卖"};
        mFragmentList = new ArrayList<>();
        mEbResultFragment = SecondarySearchResultFragment.getInstance(mKeyword, 0);
        mFragmentList.add(mEbResultFragment);
        mTakeawayResultFragment = SecondarySearchResultFragment.getInstance(mKeyword, 1);
        mFragmentList.add(mTakeawayResultFragment);
        TypeTabAdapter adapter = new TypeTabAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(adapter);
        mDeliveryTab.setupWithViewPager(mViewpager);
        //设置自定义view
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            View tabItemView = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView txt_title = (TextView) tabItemView.findViewById(R.id.txt_title);
            txt_title.setText(title);
            tabItemView.findViewById(R.id.img_title).setBackgroundColor(SkinUtils.getInstance().getThemeColor());
            if (i == 0) {
                txt_title.setTextColor(SkinUtils.getInstance().getThemeColor());
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt_title.getPaint().setFakeBoldText(true);
                tabItemView.findViewById(R.id.img_title).setVisibility(View.VISIBLE);
            }
            // getTabAt(i) is non-null because setupWithViewPager has already created one tab per
            // adapter page; titles must not outnumber those pages.
            mDeliveryTab.getTabAt(i).setCustomView(tabItemView);
            mTabViews.add(tabItemView);
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Moves the selected styling from the tab at mPosition to the tab at position, then
            // records position so the next change knows which tab to reset. Example: swiping from
            // shop to takeaway resets tab 0 to the plain colour and 14sp with no underline, and
            // gives tab 1 the theme colour, 15sp bold and its underline.
            @Override
            public void onPageSelected(int position) {
                if (mTabViews == null) return;
                TextView oldtxt = (TextView) mTabViews.get(mPosition).findViewById(R.id.txt_title);
                oldtxt.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                oldtxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                oldtxt.getPaint().setFakeBoldText(false);
                mTabViews.get(mPosition).findViewById(R.id.img_title).setVisibility(View.GONE);
                mTabViews.get(position).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                TextView newtxt = (TextView) mTabViews.get(position).findViewById(R.id.txt_title);
                newtxt.setTextColor(SkinUtils.getInstance().getThemeColor());
                newtxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                newtxt.getPaint().setFakeBoldText(true);
                mPosition = position;
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Index of the tab currently styled as selected; starts at 0 to match tab 0, which initTab
     * highlights.
     */
    private int mPosition;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                //搜索
                String keyword = mSearchBoxView.mSearchEt.getText().toString().trim();
                // A blank or whitespace-only entry is rejected with a toast and changes nothing.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                    return;
                }
                softHideDimmiss();
                mKeyword = keyword;

                // Each fragment gets its own Bundle; setKeyword then updates the live field and
                // reloads at once if that page is visible, or marks it to reload when it is next
                // shown.
                Bundle data = new Bundle();
                data.putString("keyword", mKeyword);
                mEbResultFragment.setArguments(data);
                mEbResultFragment.setKeyword(mKeyword);

                Bundle data1 = new Bundle();
                data1.putString("keyword", mKeyword);
                mTakeawayResultFragment.setArguments(data1);
                mTakeawayResultFragment.setKeyword(mKeyword);

                SecondarySearchHistoryEntity searchHistoryEntity = new SecondarySearchHistoryEntity();
                searchHistoryEntity.setKeyword(mKeyword);

                // Keeps the history free of duplicates and bounded: the entry with the same
                // keyword is removed first, then every entry from index 19 on in the list read
                // before any deletion. Example: with 25 stored entries and no match, indexes 19 to
                // 24 are deleted, leaving 19, and the save below makes 20.
                List<SecondarySearchHistoryEntity> list = SecondarySearchHistoryDB.getInstance(this).queryAll();
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        SecondarySearchHistoryEntity item = list.get(i);
                        if (searchHistoryEntity.getKeyword().equals(item.getKeyword())) {
                            SecondarySearchHistoryDB.getInstance(this).deleteOneEntity(item);
                            break;
                        }
                    }

                    for (int i = 0; i < list.size(); i++) {
                        if (i >= 19) {
                            SecondarySearchHistoryDB.getInstance(this).deleteOneEntity(list.get(i));
                        }
                    }
                }
                SecondarySearchHistoryDB.getInstance(this).save(searchHistoryEntity);
                // Posted after the save, so any subscriber reading the history table already finds
                // the new keyword.
                EventBus.getDefault().post(new SearchHisEvent(104));
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String flag, int nFlag, String url, Object returnObj) {
        super.dispatchNetResponse(flag, nFlag, url, returnObj);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
