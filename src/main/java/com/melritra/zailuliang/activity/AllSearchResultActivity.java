/*
 * Shows the results for one keyword as a row of tabs over a ViewPager, with one result fragment
 * per tab. launchActivity passes the keyword in a Bundle, initData reads it back, and initWidget
 * builds the search box, the tab strip and the fragments from it. The application's cached home
 * result decides the tab set: the rebate flag adds a Taobao tab, and the forum template picks
 * which forum fragment is built. tabs, tabsID and fragmentPagerList are kept parallel, so one
 * index gives a title, a search type and a page. A new search from the box pushes the keyword into
 * every built fragment and records it in the search history database.
 */
package com.melritra.zailuliang.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.allsearch.Forum2SearchResultFragment;
import com.melritra.zailuliang.activity.allsearch.ForumSearchResultFragment;
import com.melritra.zailuliang.activity.allsearch.InfomartionSearchResultFragment;
import com.melritra.zailuliang.activity.allsearch.MerchantSearchResultFragment;
import com.melritra.zailuliang.activity.allsearch.NewsSearchResultFragment;
import com.melritra.zailuliang.activity.allsearch.ProductSearchResultFragment;
import com.melritra.zailuliang.activity.allsearch.RecommendSearchResultFragment;
import com.melritra.zailuliang.activity.allsearch.TaoBaoSearchResultFragment;
import com.melritra.zailuliang.activity.allsearch.YellowPageSearchResultFragment;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.AllSearchHistoryEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.database.AllSearchHistoryDB;
import com.melritra.zailuliang.eventbus.SearchHisEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.widget.newsindicator.CommonNavigator;
import com.melritra.zailuliang.widget.newsindicator.CommonNavigatorAdapter;
import com.melritra.zailuliang.widget.newsindicator.LinePagerIndicator;
import com.melritra.zailuliang.widget.newsindicator.MagicIndicator;
import com.melritra.zailuliang.widget.newsindicator.view.ColorTransitionPagerTitleView;
import com.melritra.zailuliang.widget.newsindicator.view.IPagerIndicator;
import com.melritra.zailuliang.widget.newsindicator.view.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are filled by AllSearchResultActivity_ViewBinding during setRootView, so they
 * are null before that call and after onDestroy.
 */
public class AllSearchResultActivity extends BaseActivity {
    /**
     * Search type ids held in tabsID. Each value selects the fragment class initTab builds for a
     * tab; the values only need to be distinct.
     */
    private static final int SEARCH_TYPE_PRO = 1;

    private static final int SEARCH_TYPE_SHOP = 2;
    private static final int SEARCH_TYPE_INFOMATION = 3;
    private static final int SEARCH_TYPE_NEWS = 4;
    private static final int SEARCH_TYPE_FORUM = 5;
    private static final int SEARCH_TYPE_YELLOW = 6;
    private static final int SEARCH_TYPE_RECOMMEND = 7;
    private static final int SEARCH_TYPE_TAOBAO = 8;

    SearchBoxView mSearchBoxView;
    View titleBarLine;

    /**
     * Stores the keyword under "keyword", the key initData reads from the intent. A null keyword
     * leaves the search box empty.
     */
    public static void launchActivity(Context context, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword",keyword);
        IntentUtils.showActivity(context, AllSearchResultActivity.class,bundle);
    }


    MagicIndicator newsTabIndicator;
    ViewPager newsContentPager;
    /**
     * Holds one fragment per tabsID entry, in the same order, so its size equals tabs.length, the
     * count the pager adapter reports.
     */
    private List<Fragment> fragmentPagerList;

    /**
     * These are defaults only: initTab replaces both arrays before any view reads them. tabs[i] is
     * the title of tab i and tabsID[i] is its search type.
     */
    private String[] tabs    = {"推荐", "商品", "商家", "淘宝返利", "分类信息", "资讯", "论坛", "电话本"};
    private int[]    tabsID  = {SEARCH_TYPE_RECOMMEND, SEARCH_TYPE_PRO, SEARCH_TYPE_SHOP, SEARCH_TYPE_TAOBAO, SEARCH_TYPE_INFOMATION, SEARCH_TYPE_NEWS, SEARCH_TYPE_FORUM, SEARCH_TYPE_YELLOW};
    private String           mKeyword;

    private Unbinder                             mUnbinder;
    @Override
    public void setRootView() {
        // The layout must be set before binding so the ids the binding looks up exist.
        setContentView(R.layout.all_search_result);
        mUnbinder = ButterKnife.bind(this);
    }


    @Override
    public void initData(){
        super.initData();
        mKeyword = getIntent().getStringExtra("keyword");

    }
    @Override
    public void initWidget(){
        super.initWidget();
        initStatusBar();
        initTheme();
        initTab();
    }



    private void initTheme(){
        // The activity listens for both the search and the back button; widgetClick handles the
        // return_iv and search_tv ids.
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.mSearchEt.setHint("请输入关键词");
        mSearchBoxView.mSearchEt.setText(mKeyword);
    }
    /**
     * Kept so widgetClick can push a new keyword into each fragment. A fragment exists only when
     * its type is in tabsID: the Taobao fragment only when is_rebate is 1, and only one of the two
     * forum fields, chosen by bbsTemplate.
     */
    private RecommendSearchResultFragment    mRecommendSearchResultFragment;
    private ProductSearchResultFragment      mProductSearchResultFragment;
    private MerchantSearchResultFragment     mMerchantSearchResultFragment;
    private InfomartionSearchResultFragment  mInfomartionSearchResultFragment;
    private NewsSearchResultFragment         mNewsSearchResultFragment;
    private YellowPageSearchResultFragment   mYellowPageSearchResultFragment;
    private TaoBaoSearchResultFragment       mTaoBaoSearchResultFragment;
    private Forum2SearchResultFragment       mForumSearchResultFragment1;
    private ForumSearchResultFragment        mForumSearchResultFragment;

    private void initTab() {
        //推荐 商家 商品 淘宝返利 分类信息 电话本 资讯 论坛
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        // A missing home result or about section counts as 0. Only a value of exactly 1 adds the
        // Taobao tab.
        int isReboot = homeResult == null || homeResult.getAbout() == null ? 0 : homeResult.getAbout().getIs_rebate();
        if (isReboot==1) {
            // With is_rebate 1 there are eight tabs: Taobao at 3, information at 4, yellow pages
            // at 5, news at 6 and forum at 7. Otherwise there are seven, and each tab after
            // product moves one place left: information at 3, forum at 6.
            tabs = new String[]{"推荐", "商家", "商品", "淘宝返利", "分类信息", "电话本", "资讯", "论坛"};
            tabsID = new int[]{SEARCH_TYPE_RECOMMEND, SEARCH_TYPE_SHOP, SEARCH_TYPE_PRO, SEARCH_TYPE_TAOBAO, SEARCH_TYPE_INFOMATION, SEARCH_TYPE_YELLOW,SEARCH_TYPE_NEWS, SEARCH_TYPE_FORUM};
        }else{
            tabs = new String[]{"推荐", "商家", "商品","分类信息", "电话本", "资讯", "论坛" };
            tabsID = new int[]{SEARCH_TYPE_RECOMMEND, SEARCH_TYPE_SHOP, SEARCH_TYPE_PRO, SEARCH_TYPE_INFOMATION, SEARCH_TYPE_YELLOW, SEARCH_TYPE_NEWS, SEARCH_TYPE_FORUM};
        }

        // The adapter reads tabs on every call, so the count and titles follow the array initTab
        // just assigned.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(SkinUtils.getInstance().getContentTabDColor());
                colorTransitionPagerTitleView.setSelectedColor(SkinUtils.getInstance().getContentTabColor());
                colorTransitionPagerTitleView.setText(tabs[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsContentPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(SkinUtils.getInstance().getContentTabColor());
                return indicator;
            }
        });
        newsTabIndicator.setNavigator(commonNavigator);

        fragmentPagerList = new ArrayList<>();



        // Each fragment is created with the launch keyword, in tabsID order, so
        // fragmentPagerList.get(i) is the page for tabs[i].
        for (int i = 0; i < tabsID.length; i++) {
            switch (tabsID[i]) {
                case SEARCH_TYPE_RECOMMEND:
                    mRecommendSearchResultFragment = RecommendSearchResultFragment.getInstance(mKeyword);
                    fragmentPagerList.add(mRecommendSearchResultFragment);
                    // The recommend page can ask for another tab. The callback turns its page
                    // number into a search type and then searches tabsID for that type, because
                    // tab positions differ between the seven-tab and eight-tab layouts.
                    mRecommendSearchResultFragment.setOnPageSwitchCallBack(new RecommendSearchResultFragment.PageSwitch() {
                        @Override
                        public void onCallBack(int page) {
                            // Stays 0, the recommend tab, when the page number has no case or its
                            // type is not in tabsID. For example, page 3 asks for Taobao: with
                            // is_rebate 1 it resolves to index 3, and otherwise the pager goes to
                            // tab 0.
                            int tabPosition = 0;
                            switch (page) {
                                // Page numbers map to types as 1 shop, 2 product, 3 Taobao, 4
                                // information, 5 yellow pages, 6 news and 7 forum. This order is
                                // not the numeric order of the SEARCH_TYPE constants.
                                case 1:
                                    for (int i1 = 0; i1 < tabsID.length; i1++) {
                                        if (tabsID[i1] == SEARCH_TYPE_SHOP) {
                                            tabPosition = i1;
                                            break;
                                        }
                                    }
                                    break;
                                case 2:
                                    for (int i1 = 0; i1 < tabsID.length; i1++) {
                                        if (tabsID[i1] == SEARCH_TYPE_PRO) {
                                            tabPosition = i1;
                                            break;
                                        }
                                    }
                                    break;
                                case 3:
                                    for (int i1 = 0; i1 < tabsID.length; i1++) {
                                        if (tabsID[i1] == SEARCH_TYPE_TAOBAO) {
                                            tabPosition = i1;
                                            break;
                                        }
                                    }

                                    break;
                                case 4:
                                    for (int i1 = 0; i1 < tabsID.length; i1++) {
                                        if (tabsID[i1] == SEARCH_TYPE_INFOMATION) {
                                            tabPosition = i1;
                                            break;
                                        }
                                    }

                                    break;
                                case 5:
                                    for (int i1 = 0; i1 < tabsID.length; i1++) {
                                        if (tabsID[i1] == SEARCH_TYPE_YELLOW) {
                                            tabPosition = i1;
                                            break;
                                        }
                                    }

                                    break;
                                case 6:
                                    for (int i1 = 0; i1 < tabsID.length; i1++) {
                                        if (tabsID[i1] == SEARCH_TYPE_NEWS) {
                                            tabPosition = i1;
                                            break;
                                        }
                                    }

                                    break;
                                case 7:
                                    for (int i1 = 0; i1 < tabsID.length; i1++) {
                                        if (tabsID[i1] == SEARCH_TYPE_FORUM) {
                                            tabPosition = i1;
                                            break;
                                        }
                                    }
                                    break;
                            }
                            newsContentPager.setCurrentItem(tabPosition, true);
                        }
                    });
                    break;

                case SEARCH_TYPE_PRO:
                    mProductSearchResultFragment = ProductSearchResultFragment.getInstance(mKeyword);
                    fragmentPagerList.add(mProductSearchResultFragment);
                    break;
                case SEARCH_TYPE_SHOP:
                    mMerchantSearchResultFragment = MerchantSearchResultFragment.getInstance(mKeyword);
                    fragmentPagerList.add(mMerchantSearchResultFragment);
                    break;
                case SEARCH_TYPE_INFOMATION:
                    mInfomartionSearchResultFragment = InfomartionSearchResultFragment.getInstance(mKeyword);
                    fragmentPagerList.add(mInfomartionSearchResultFragment);
                    break;
                case SEARCH_TYPE_NEWS:
                    mNewsSearchResultFragment = NewsSearchResultFragment.getInstance(mKeyword);
                    fragmentPagerList.add(mNewsSearchResultFragment);
                    break;
                case SEARCH_TYPE_YELLOW:
                    mYellowPageSearchResultFragment = YellowPageSearchResultFragment.getInstance(mKeyword);
                    fragmentPagerList.add(mYellowPageSearchResultFragment);
                    break;
                case SEARCH_TYPE_TAOBAO:
                    mTaoBaoSearchResultFragment = TaoBaoSearchResultFragment.getInstance(mKeyword);
                    fragmentPagerList.add(mTaoBaoSearchResultFragment);
                    break;
                case SEARCH_TYPE_FORUM:
                    HomeResultBean result = BaseApplication.getInstance().getHomeResult();
                    int mPageStyle = result == null || result.getAbout() == null ? 0 : result.getAbout().bbsTemplate;

                    if (mPageStyle == 0) {  //旧板块样式

                        mForumSearchResultFragment = ForumSearchResultFragment.getInstance(mKeyword);
                        fragmentPagerList.add(mForumSearchResultFragment);

                    } else {
                        // A missing result or a bbsTemplate of 0 builds ForumSearchResultFragment,
                        // and any other value builds this one. Exactly one forum field is set, and
                        // widgetClick's if/else relies on that.
                        mForumSearchResultFragment1 = Forum2SearchResultFragment.getInstance(mKeyword);
                        fragmentPagerList.add(mForumSearchResultFragment1);

                    }
                    break;
                // Falling back to a product fragment still adds exactly one page, which keeps
                // fragmentPagerList the same length as tabsID.
                default:
                    mProductSearchResultFragment = ProductSearchResultFragment.getInstance(mKeyword);
                    fragmentPagerList.add(mProductSearchResultFragment);
                    break;
            }

        }


        NewsTabFragmentAdapter mAdapter = new NewsTabFragmentAdapter(getSupportFragmentManager());
        newsContentPager.setAdapter(mAdapter);
        // Forwards scrolls, selections and state changes to the indicator, so it follows swipes as
        // well as taps on titles.
        newsContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                newsTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                newsTabIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                newsTabIndicator.onPageScrollStateChanged(state);
            }
        });
        // Keeps two pages on each side of the current one alive, so nearby tabs keep their loaded
        // results.
        newsContentPager.setOffscreenPageLimit(2);
    }


    private String mSearchLabel;
    /**
     * getItem returns the instance stored in fragmentPagerList instead of creating one, so the
     * activity's fragment fields and the pager's pages are the same objects.
     */
    public class NewsTabFragmentAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mFragmentManager;

        public NewsTabFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentPagerList.get(position);
        }



        @Override
        public int getCount() {
            // Counts tabs rather than fragmentPagerList. Both have the same length because initTab
            // adds one fragment for each entry of tabsID, which is assigned together with tabs.
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabs[position];

        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE marks every page as changed, so a notifyDataSetChanged call rebuilds
            // all pages instead of keeping them.
            return POSITION_NONE;
        }


    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.search_tv:
                // Trimming makes a query of only spaces count as empty, so it shows the prompt
                // toast instead of searching.
                mSearchLabel = mSearchBoxView.mSearchEt.getText().toString().trim();
                if (TextUtils.isEmpty(mSearchLabel)) {
                    ToastUtils.showShortToast(mContext, SearchTipStringUtils.pleaseInputSearchKeyword());
                } else {
                    softHideDimmiss();

                    // Each fragment gets its own Bundle holding the new keyword under "keyword",
                    // and also receives it directly through setKeyword.
                    Bundle b = new Bundle();
                    b.putString("keyword",mSearchLabel);
                    // The six unconditional updates expect the recommend, product, merchant,
                    // information, news and yellow-page fragments, which both layouts in initTab
                    // build.
                    mRecommendSearchResultFragment.setArguments(b);
                    mRecommendSearchResultFragment.setKeyword(mSearchLabel);
                    Bundle b1 = new Bundle();
                    b1.putString("keyword",mSearchLabel);
                    mProductSearchResultFragment.setArguments(b1);
                    mProductSearchResultFragment.setKeyword(mSearchLabel);
                    Bundle b2 = new Bundle();
                    b2.putString("keyword",mSearchLabel);
                    mMerchantSearchResultFragment.setArguments(b2);
                    mMerchantSearchResultFragment.setKeyword(mSearchLabel);
                    Bundle b3 = new Bundle();
                    b3.putString("keyword",mSearchLabel);
                    mInfomartionSearchResultFragment.setArguments(b3);
                    mInfomartionSearchResultFragment.setKeyword(mSearchLabel);
                    Bundle b4 = new Bundle();
                    b4.putString("keyword",mSearchLabel);
                    mNewsSearchResultFragment.setArguments(b4);
                    mNewsSearchResultFragment.setKeyword(mSearchLabel);
                    Bundle b5 = new Bundle();
                    b5.putString("keyword",mSearchLabel);
                        mYellowPageSearchResultFragment.setArguments(b5);
                    mYellowPageSearchResultFragment.setKeyword(mSearchLabel);
                    // The Taobao fragment exists only in the eight-tab layout, so this step is
                    // skipped when is_rebate was not 1.
                    if (mTaoBaoSearchResultFragment != null) {
                        Bundle b7 = new Bundle();
                        b7.putString("keyword",mSearchLabel);
                        mTaoBaoSearchResultFragment.setArguments(b7);
                        mTaoBaoSearchResultFragment.setKeyword(mSearchLabel);
                    }
                    Bundle b6 = new Bundle();
                    b6.putString("keyword",mSearchLabel);
                    // initTab built only one forum fragment, so the single Bundle b6 goes to
                    // whichever one exists.
                    if (mForumSearchResultFragment1!=null) {
                        mForumSearchResultFragment1.setArguments(b6);
                        mForumSearchResultFragment1.setKeyword(mSearchLabel);

                    }else if (mForumSearchResultFragment!=null) {
                        mForumSearchResultFragment.setArguments(b6);
                        mForumSearchResultFragment.setKeyword(mSearchLabel);

                    }



                    final AllSearchHistoryEntity entity = new AllSearchHistoryEntity();

                    entity.setKeyword( mSearchLabel);

                    // Removes the first stored entry with the same keyword, so a repeated search
                    // is kept only once, as the new entry.
                    List<AllSearchHistoryEntity> oldEntities = AllSearchHistoryDB.getInstance(AllSearchResultActivity.this).queryAll();
                    if (oldEntities != null && !oldEntities.isEmpty()) {

                        for (int i = 0; i < oldEntities.size(); i++) {
                            AllSearchHistoryEntity eity = oldEntities.get(i);

                            if (entity.getKeyword().equals(eity.getKeyword())) {
                                AllSearchHistoryDB.getInstance(AllSearchResultActivity.this).deleteOneEntity(eity);
                                break;
                            }
                        }
                        // Deletes each entry at index 19 or above of the list queryAll returned.
                        // For example, with 25 entries and no duplicate, indices 19 to 24 go, 19
                        // remain, and the save below brings the total to 20.
                        for ( int i = 0; i < oldEntities.size(); i++) {
                            if (i>=19){
                                AllSearchHistoryDB.getInstance(AllSearchResultActivity.this).deleteOneEntity(oldEntities.get(i));
                            }
                        }

                    }

                    // The save comes after the deletions, which only touch the old list, so the
                    // new entry is never removed.
                    AllSearchHistoryDB.getInstance(AllSearchResultActivity.this).save(entity);


                    // Posted on the default EventBus after the save, so any subscriber that
                    // reloads the history sees the new entry.
                    EventBus.getDefault().post(new SearchHisEvent(101));


                }

                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String mIdentification, int statusCode, String responseString, Object responseObject) {
        super.dispatchNetResponse(mIdentification, statusCode, responseString, responseObject);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the four bound view fields; no view field may be used after this point.
        mUnbinder.unbind();
    }
}
