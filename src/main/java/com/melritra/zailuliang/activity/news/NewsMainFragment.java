/*
 * Hosts the news screen: a themed title bar, a MagicIndicator strip of channel tabs and a
 * ViewPager with one fragment per channel. initWidget reads the arguments, styles the bar, fires
 * the channel request and builds the empty tab and pager adapters. dispatchNetResponse later
 * merges the server's channel list with the per-user rows in NewsChannelDB, saves the result and
 * reads the user's channels back into mNewsChannelList. It then builds fragmentPagerList and
 * selects a starting tab. Both adapters read mNewsChannelList and fragmentPagerList, so the two
 * lists must keep the same length and order. A login-change event and the channel edit dialog can
 * each rebuild the tabs at runtime.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.database.NewsChannelDB;
import com.melritra.zailuliang.data.helper.NewsRequestHelper;
import com.melritra.zailuliang.data.news.NewsChannelBDBean;
import com.melritra.zailuliang.data.news.NewsChannelBean;
import com.melritra.zailuliang.data.news.NewsNewMainBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.widget.newsindicator.CommonNavigator;
import com.melritra.zailuliang.widget.newsindicator.CommonNavigatorAdapter;
import com.melritra.zailuliang.widget.newsindicator.LinePagerIndicator;
import com.melritra.zailuliang.widget.newsindicator.MagicIndicator;
import com.melritra.zailuliang.widget.newsindicator.view.ColorTransitionPagerTitleView;
import com.melritra.zailuliang.widget.newsindicator.view.IPagerIndicator;
import com.melritra.zailuliang.widget.newsindicator.view.IPagerTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯Tab切换首页
 */
public class NewsMainFragment extends BaseFragment {

    /**
     * Root view inflated in inflaterView and handed to ButterKnife for binding.
     */
    private View mView;
    /**
     * Binding handle from ButterKnife.bind; onDestroyView releases it.
     */
    private Unbinder mUnbinder;
    /**
     * Overwritten from the "needShowTitle" argument in initWidget, so it stays true only when the
     * fragment was created without arguments.
     */
    private boolean mNeedShowTitle = true;//是否显示标题
    /**
     * These views are assigned by the ButterKnife binding in inflaterView and are usable only
     * until unbind in onDestroyView.
     */
    View titleBarMainLayout;//标题栏布局
    ImageView finishBtnIv;//返回
    RelativeLayout titleBarLayout;//标题栏
    ImageView closeBtnIv;
    ImageView searchBtnIv;//搜索
    ImageView collectBtnIv;//收藏
    TextView titleTV;
    View mTitleBarLineView;
    /**
     * Switches between the loading, success, failure and no-data states; tapping its failure state
     * calls loadingData again.
     */
    LoadDataView mLoadDataView;
    ImageView newsAddTabBtn;
    MagicIndicator newsTabIndicator;
    ViewPager newsContentPager;
    /**
     * Shown when there are no tabs to display, while mLoadDataView itself reports success.
     */
    LinearLayout mNodataLayout;

    /**
     * Null means logged out, and the database calls then use the user id "0"; it is refreshed by
     * the login callbacks and by onLoginEvent.
     */
    private LoginBean mLoginBean;
    /**
     * Created in initTab and then only changed in place (clear/addAll), so the navigator and pager
     * adapters that hold no copy see each update.
     */
    private List<NewsChannelBean> mNewsChannelList;
    private NewsTabFragmentAdapter mFragmentPagerAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Channel id of the selected tab, not its index; getCurrentPosition maps it back to an index,
     * and while it matches nothing the first tab is chosen.
     */
    private int currentChannelId;
    /**
     * Channel id, as a string, to open first; the first successful channel response consumes it
     * and sets it to "".
     */
    private String jumpId;

    /**
     * 是否需要展示标题
     */
    public static NewsMainFragment getInstance(boolean needShowTitle) {
        // The "needShowTitle" key written here is read back in initWidget.
        NewsMainFragment fragment = new NewsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needShowTitle", needShowTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param jumpParentId  跳到对应的栏目ID
     */
    public static NewsMainFragment getInstance(boolean needShowTitle, String jumpParentId) {
        // Also stores "intent.parentId", which initWidget copies into jumpId so the first data
        // load can open that channel.
        NewsMainFragment fragment = new NewsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needShowTitle", needShowTitle);
        bundle.putString("intent.parentId", jumpParentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 展示引导页
     */
    private void showGuide() {
        // The flag defaults to true when the key is absent, so the guide keeps launching until
        // something stores false under "key".
        PreferenceUtils preferences = new PreferenceUtils(mContext, "APP_NEWS_GUIDE_INFO");
        boolean isNewsGuide = preferences.readBoolean("key", true);
        // Reads the current login from the application instead of the cached field, so a login
        // made after initWidget is seen here.
        LoginBean mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (isNewsGuide && mLoginBean != null) {
            NewsBaseGuideActivity.launchGuideActivity(mContext);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rechecks the guide each time a parent pager makes this page visible; initWidget and
        // onHiddenChanged perform the same check.
        if (isVisibleToUser) {//对用户可见
            showGuide();//展示引导页
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        mView = inflater.inflate(R.layout.news_fragment_main_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // EventBus registration made here must be matched by the unregister in onDestroyView, or a
        // second view creation would register the same subscriber twice.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // Loaded before the title bar and click handlers run, so the collect and tab-edit buttons
        // see the current login state.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            mNeedShowTitle = getArguments().getBoolean("needShowTitle");
            jumpId = getArguments().getString("intent.parentId");
        }
        // Retry path: a tap on the failure view issues the same channel request again.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadingData();
            }
        });
        initTitleBar();
        initWaterVisibile();
        loadingData();
        // Creates mNewsChannelList, commonNavigator, fragmentPagerList and the pager adapter, all
        // of which dispatchNetResponse writes to when the channel response is handled.
        initTab();
        showGuide();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleTV.setText(TitleBarUtils.showNewsTitleBar(mContext));
        //设置返回图标
        finishBtnIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        //设置关闭图标
        closeBtnIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        // INVISIBLE keeps the button's space in the layout, so the title stays where it was while
        // the button is hidden.
        closeBtnIv.setVisibility(View.INVISIBLE);
        //设置搜索图标
        searchBtnIv.setImageDrawable(SkinUtils.getInstance().getTopSearchIcon());
        //设置收藏图标
        collectBtnIv.setImageDrawable(SkinUtils.getInstance().getTopNewsCollectionIcon());
        //设置标题栏背景
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, mTitleBarLineView);
        //设置标题背景
        ThemeColorUtils.setTopNavBgColor(titleBarMainLayout, mTitleBarLineView);
        //设置标题颜色
        ThemeColorUtils.setTopNavTxtColor(titleTV);

        // Both branches set the same title bar height; they differ only in the back button's
        // visibility and in explicitly showing titleBarLayout.
        if (!mNeedShowTitle) {//隐藏标题
            //隐藏返回
            finishBtnIv.setVisibility(View.INVISIBLE);
            //设置标题栏高度
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarMainLayout);
        } else {//显示标题
            //显示返回
            finishBtnIv.setVisibility(View.VISIBLE);
            //显示标题栏
            titleBarLayout.setVisibility(View.VISIBLE);
            //设置标题栏高度
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarMainLayout);
        }
    }

    /**
     * 显示栏目编辑按钮
     */
    private void initWaterVisibile() {
        newsAddTabBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Parallel to mNewsChannelList: entry i is the page fragment for channel i, rebuilt by
     * setFragmentPage.
     */
    private List<BaseFragment> fragmentPagerList;

    /**
     * 栏目TAB
     */
    private void initTab() {
        // Starts empty, so the strip and the pager show zero items until the channel data arrives.
        mNewsChannelList = new ArrayList<NewsChannelBean>();
        //自定义
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mNewsChannelList == null ? 0 : mNewsChannelList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(SkinUtils.getInstance().getContentTabDColor());
                simplePagerTitleView.setSelectedColor(SkinUtils.getInstance().getContentTabColor());
                // A tap only moves the pager; the page-change listener below then forwards the
                // selection to the indicator, so the strip and the pager stay in step.
                simplePagerTitleView.setText(mNewsChannelList.get(index).title);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsContentPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                // The indicator line uses the same color as the selected title text.
                linePagerIndicator.setColors(SkinUtils.getInstance().getContentTabColor());
                return linePagerIndicator;
            }
        });
        newsTabIndicator.setNavigator(commonNavigator);

        fragmentPagerList = new ArrayList<BaseFragment>();
        // Pages always go to the child manager.
        mFragmentPagerAdapter = new NewsTabFragmentAdapter(getChildFragmentManager());
        newsContentPager.setAdapter(mFragmentPagerAdapter);
        // Forwards every pager event to the indicator so the tab strip follows swipes, and records
        // the selected channel's id so a later rebuild of the list can reselect it.
        newsContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                newsTabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                newsTabIndicator.onPageSelected(position);
                currentChannelId = mNewsChannelList.get(position).channelId;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                newsTabIndicator.onPageScrollStateChanged(state);
            }
        });
        // Keeps two pages on each side of the current one alive instead of the default of one.
        newsContentPager.setOffscreenPageLimit(2);
    }

    /**
     * 设置ViewPage
     */
    private void setFragmentPage() {
        // Rebuilds the whole list from mNewsChannelList. Types 3, 4 and 5 get dedicated fragments
        // and every other type falls to NewsMainContentFragment, with the channel id passed as a
        // string. Example: types [7, 3, 0] give [NewsMainContentFragment, NewsVideoFragment,
        // NewsMainContentFragment].
        fragmentPagerList.clear();
        for (int i = 0; i < mNewsChannelList.size(); i++) {
            NewsChannelBean channelBean = mNewsChannelList.get(i);
            switch (channelBean.type) {
                case 3:
                    fragmentPagerList.add(NewsVideoFragment.newInstance(channelBean.type, channelBean.channelId + ""));
                    break;
                case 4:
                    fragmentPagerList.add(NewsShortVideoFragment.newInstance(channelBean.type, channelBean.channelId + ""));
                    break;
                case 5:
                    fragmentPagerList.add(NewsEpisodeFragment.newInstance(channelBean.type, channelBean.channelId + ""));
                    break;
                default:
                    fragmentPagerList.add(NewsMainContentFragment.newInstance(channelBean.type, channelBean.channelId + ""));
                    break;
            }
        }
    }

    /**
     * 顶部标题点击事件
     */
    public void onTopClick(View v) {
        // The base class handles the click first; ids not listed here are ignored.
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.iv_left_back://左侧 返回
                getActivity().finish();
                break;
            case R.id.iv_right_refresh://右侧 搜索
                IntentUtils.showActivity(mContext, NewsSearchActivity.class);
                break;
            case R.id.iv_right_share://收藏
                // When logged out, the login callback only stores the new bean; the collection
                // screen does not open until the button is tapped again.
                if (mLoginBean == null) {//需要登录
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                        }
                    });
                } else {
                    IntentUtils.showActivity(mContext, NewsCollectActivity.class);
                }
                break;
        }
    }

    /**
     * tab编辑栏目按钮点击事件
     */
    public void onNewsTabClick() {
        // Same login gate as the collect button: after logging in, the user has to tap again to
        // open the editor.
        if (mLoginBean == null) {//需要登录
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
        } else {
            // The dialog receives the current channel id so it knows which channel is selected.
            final NewsChannelDialog menu = new NewsChannelDialog(mContext, currentChannelId);
            menu.setOnNewsChannelListener(new NewsChannelDialog.NewsChannelInterface() {
                @Override
                public void onNewsChannelDataChange(List<NewsChannelBean> channelList, int position, boolean isDataChange, boolean isFinishChannelIn) {
                    // The dialog's position argument is stored as the current channel id, and
                    // getCurrentPosition matches it against channelId values.
                    currentChannelId = position;
                    // A changed list rebuilds every tab; an unchanged list that was closed through
                    // its finish path only moves the pager to the matching channel.
                    if (isDataChange) {
                        updateNewsTabContent(channelList, position);
                    } else if (isFinishChannelIn) {
                        newsContentPager.setCurrentItem(getCurrentPosition());
                    }
                }
            });
            menu.show();
        }
    }

    /**
     * 更新栏目TAB内容
     */
    private void updateNewsTabContent(List<NewsChannelBean> channelList, int currentChannelId) {
        // An empty or null list leaves the current tabs untouched and only shows the no-data
        // layout.
        if (channelList == null || (channelList != null && channelList.size() == 0)) {
            mNodataLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            mNodataLayout.setVisibility(View.GONE);
        }
        // Order matters: the list is replaced in place, the strip is refreshed, the fragments are
        // rebuilt, and only then is the pager notified, because the pager's getItem reads
        // fragmentPagerList.
        mNewsChannelList.clear();
        mNewsChannelList.addAll(channelList);
        commonNavigator.notifyDataSetChanged();
        setFragmentPage();
        mFragmentPagerAdapter.notifyDataSetChanged();
        // The id must be set before getCurrentPosition runs, because that method looks up this
        // field.
        this.currentChannelId = currentChannelId;
        newsContentPager.setCurrentItem(getCurrentPosition());
    }

    /**
     * 正在选中的频道
     */
    private int getCurrentPosition() {
        // Returns the index of the first channel whose id equals currentChannelId, or 0 when none
        // matches or the list is empty. Example: ids [10, 20, 30] with current 20 give 1, and with
        // current 99 give 0.
        int position = 0;
        for (int i = 0; i < mNewsChannelList.size(); i++) {
            if (mNewsChannelList.get(i).channelId == currentChannelId) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void loadingData() {
        // Shows the loading state before firing the channel request; the retry callback and
        // login-change events call this method again.
        mLoadDataView.loading();
        NewsRequestHelper.getNewsListData(this, null, 0, null, 1,
                null, null, 0,
                1, null, null, null);
    }

    /**
     * 网络请求的数据
     */
    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String msgError, Object object) {
        // Only request code 4116 is handled; responses with any other code are ignored.
        switch (requestCode) {
            case 4116://第一次同步服务器的列表信息
                // loadSuccess runs before the status check, so the failure and no-data calls below
                // replace that state.
                mLoadDataView.loadSuccess();
                // Only the "500" branch reads object, as a NewsNewMainBean: the merged list is
                // saved first, and the tabs are then built from the rows read back from the
                // database.
                if (responseCode.equalsIgnoreCase("500")) {
                    NewsNewMainBean newsChannelBean = (NewsNewMainBean) object;
                    if (newsChannelBean != null) {
                        updateSaveNewsChannel(newsChannelBean);
                        String userId = BaseApplication.getInstance().getLoginBean() != null ? mLoginBean.id : "0";
                        List<NewsChannelBean> myChannel = NewsChannelDB.getInstance(mContext).findByMyChannel(userId);
                        List<NewsChannelBean> dbChannelList = NewsChannelDB.getInstance(mContext).findByOtherChannel(userId);
                        // If the database returns no my-channel rows, mNewsChannelList keeps its
                        // previous contents.
                        if (myChannel != null && myChannel.size() > 0) {
                            mNewsChannelList.clear();
                            mNewsChannelList.addAll(myChannel);
                        }
                        setFragmentPage();
                        if (mNewsChannelList.size() > 0) {
                            // The jump id is compared as a string with each channelId. It is used
                            // once, because it is cleared whether or not it matched, and an
                            // unmatched id falls back to lookUpRecommend.
                            if (!StringUtils.isNullWithTrim(jumpId)) {
                                //是否找到对应得值
                                boolean isNone = false;
                                for (int i = 0; i < mNewsChannelList.size(); i++) {
                                    if ((mNewsChannelList.get(i).channelId + "").equals(jumpId)) {
                                        currentChannelId = mNewsChannelList.get(i).channelId;
                                        isNone = true;
                                        break;
                                    }
                                }
                                jumpId = "";
                                if (!isNone) {//没有找到对应的值
                                    lookUpRecommend();
                                }
                            } else {//默认推荐
                                lookUpRecommend();
                            }
                        }
                        // The pager and the strip are refreshed after setFragmentPage and before
                        // selecting, so setCurrentItem sees the new page count.
                        newsContentPager.getAdapter().notifyDataSetChanged();
                        commonNavigator.notifyDataSetChanged();
                        newsContentPager.setCurrentItem(getCurrentPosition());
                        // With no tabs at all: if there are no other-channel rows either, the
                        // whole view shows no data; otherwise only mNodataLayout appears, while
                        // channels still exist in the other list.
                        if (mNewsChannelList.size() == 0) {
                            if (dbChannelList == null || dbChannelList.size() == 0) {
                                mLoadDataView.loadNoData();
                            } else {
                                mNodataLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNodataLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (responseCode.equalsIgnoreCase("-1")) {
                    // "-1" shows a failure with a network hint, and any other code shows no data
                    // with a message parsed from object.
                    mLoadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    mLoadDataView.loadNoData(Util.parseJsonMsgLabel(mContext, TipStringUtils.getLoadingFaulure(), object));
                }
                break;
        }
    }

    /**
     * 默认推荐
     */
    private void lookUpRecommend() {
        // Picks the index of the first type-7 channel; without one, it picks the last type-6
        // channel; with neither, index 0. Example: types [0, 6, 2, 7, 6] stop at 3, and types [0,
        // 6, 6] give 2. Callers check that the list is non-empty before calling it.
        int recommend = 0;
        for (int i = 0; i < mNewsChannelList.size(); i++) {
            if (mNewsChannelList.get(i).type == 6) {
                recommend = i;
            }
            if (mNewsChannelList.get(i).type == 7) {
                recommend = i;
                break;
            }
        }
        currentChannelId = mNewsChannelList.get(recommend).channelId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String message) {
        // Receives every String posted on EventBus; only the login-change message reloads the
        // stored user and requests the channels again.
        if (!StringUtils.isNullWithTrim(message)) {
            if (message.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                loadingData();
            }
        }
    }


    /**
     * 保存资讯类型
     */
    private void updateSaveNewsChannel(NewsNewMainBean newsChannelData) {
        // Builds the full row list to save: a header with first argument 1, the my rows (3), a
        // header with 2, then the other rows (4). Cached rows for this user decide where each
        // server channel goes and in what order.
        List<NewsChannelBDBean> allDataBeanList = new ArrayList<NewsChannelBDBean>();
        String userId = mLoginBean != null ? mLoginBean.id : "0";
        // A logged-out user's rows under id "0" are deleted before the cache is read.
        if (mLoginBean == null) {
            NewsChannelDB.getInstance(mContext).deleteByUserId("0");
        }
        List<NewsChannelBean> myChannelCacheData = NewsChannelDB.getInstance(mContext).findByMyChannel(userId);
        List<NewsChannelBean> otherChannelCacheData = NewsChannelDB.getInstance(mContext).findByOtherChannel(userId);
        //需要保存
        List<NewsChannelBDBean> myDBList = new ArrayList<NewsChannelBDBean>();
        List<NewsChannelBDBean> otherDBList = new ArrayList<NewsChannelBDBean>();
        //获取网络数据中“我的频道”的数据
        List<NewsChannelBean> myServiceChannelList = newsChannelData.mychannel;
        // With no server my-channels, nothing is placed and only the two header rows are saved.
        if (myServiceChannelList != null && myServiceChannelList.size() > 0) {
            NewsChannelBDBean articalBean = null;
            //有缓存数据
            if ((myChannelCacheData != null && !myChannelCacheData.isEmpty()) || (otherChannelCacheData != null && !otherChannelCacheData.isEmpty())) {
                //找到缓存在本地的我的频道数据
                if (myChannelCacheData != null && myChannelCacheData.size() > 0) {
                    // First pass, in cached order. A type 7 goes to the front; a type 6 goes to
                    // the front, or right after a leading type 7; others are appended. A row that
                    // was type 7 in the cache but not on the server is held in articalBean and
                    // appended at the end.
                    for (int i = 0; i < myChannelCacheData.size(); i++) {
                        for (Iterator iterator = myServiceChannelList.iterator(); iterator.hasNext(); ) {
                            NewsChannelBDBean bean = null;
                            NewsChannelBean service = (NewsChannelBean) iterator.next();
                            NewsChannelBean cacheFor = myChannelCacheData.get(i);
                            if (cacheFor.channelId == service.channelId) {
                                bean = new NewsChannelBDBean(3, service.type, service.channelId, service.title, userId);
                                if (service.type == 7) {//文章不允许移动需要保证保在第一位
                                    myDBList.add(0, bean);
                                } else if (service.type == 6) {//话题
                                    if (myDBList.size() > 0) {
                                        if (myDBList.get(0).getType() == 7) {//文章栏目存在
                                            myDBList.add(1, bean);
                                        } else {
                                            myDBList.add(0, bean);
                                        }
                                    } else {
                                        myDBList.add(0, bean);
                                    }
                                } else {
                                    if (cacheFor.type == 7) {
                                        articalBean = bean;
                                    } else {
                                        myDBList.add(bean);
                                    }
                                }
                                // The first match is removed and the scan stops, so each server
                                // channel is placed at most once.
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                //找到缓存在本地的推荐频道数据
                if (otherChannelCacheData != null && otherChannelCacheData.size() > 0) {
                    // Second pass: channels cached in the other list stay there as rows with 4,
                    // except server type 7, which is forced to the front of the my rows.
                    for (int i = 0; i < otherChannelCacheData.size(); i++) {
                        for (Iterator iterator = myServiceChannelList.iterator(); iterator.hasNext(); ) {
                            NewsChannelBDBean bean = null;
                            NewsChannelBean service = (NewsChannelBean) iterator.next();
                            NewsChannelBean cacheFor = otherChannelCacheData.get(i);
                            if (cacheFor.channelId == service.channelId) {
                                if (service.type == 7) {//文章不允许移动需要保证保在第一位
                                    bean = new NewsChannelBDBean(3, service.type, service.channelId, service.title, userId);
                                    myDBList.add(0, bean);
                                } else {
                                    bean = new NewsChannelBDBean(4, service.type, service.channelId, service.title, userId);
                                    otherDBList.add(bean);
                                }
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                // Third pass over unmatched server channels: new types 7 and 6 are placed as in
                // the first pass, type 0 goes to the other list, and any other type is left for
                // the insertion step below.
                if (myServiceChannelList != null && myServiceChannelList.size() > 0) {
                    for (Iterator iterator = myServiceChannelList.iterator(); iterator.hasNext(); ) {
                        NewsChannelBean service = (NewsChannelBean) iterator.next();
                        NewsChannelBDBean bean = null;
                        if (service.type == 7) {
                            bean = new NewsChannelBDBean(3, service.type, service.channelId, service.title, userId);
                            myDBList.add(0, bean);
                            iterator.remove();
                        } else if (service.type == 6) {//话题栏目
                            bean = new NewsChannelBDBean(3, service.type, service.channelId, service.title, userId);
                            if (myDBList.size() > 0) {
                                if (myDBList.get(0).getType() == 7) {//文章栏目存在
                                    myDBList.add(1, bean);
                                } else {
                                    myDBList.add(0, bean);
                                }
                            } else {
                                myDBList.add(0, bean);
                            }
                            iterator.remove();
                        } else if (service.type == 0) {
                            bean = new NewsChannelBDBean(4, service.type, service.channelId, service.title, userId);
                            otherDBList.add(bean);
                            iterator.remove();
                        }
                    }
                    //剩余的"我的频道"插入到第一个类型小于7的栏目之后
                    if (myServiceChannelList != null && myServiceChannelList.size() > 0) {
                        // Stays false only when myDBList has no row with a type below 7, including
                        // when it is empty.
                        boolean isInserted = false;
                        for (int p = 0; p < myDBList.size(); p++) {
                            if (myDBList.get(p).getType() < 7) {
                                for (int pMyService = 0; pMyService < myServiceChannelList.size(); pMyService++) {
                                    NewsChannelBean NewsChannelBean = myServiceChannelList.get(pMyService);
                                    // Inserts the remaining channels in server order right after
                                    // the first row with type below 7. For example, rows typed
                                    // [7,6,2] with remaining [A,B] become [7,6,A,B,2]. If no row
                                    // has a type below 7, the remaining channels are appended.
                                    myDBList.add(p + pMyService + 1, new NewsChannelBDBean(3, NewsChannelBean.type, NewsChannelBean.channelId, NewsChannelBean.title, userId));
                                }
                                isInserted = true;
                                break;
                            }
                        }
                        if (!isInserted) {
                            for (NewsChannelBean remain : myServiceChannelList) {
                                myDBList.add(new NewsChannelBDBean(3, remain.type, remain.channelId, remain.title, userId));
                            }
                        }
                    }
                }
            } else {//没有缓存数据
                // With no cache at all, every server channel is saved as a my row (3) in server
                // order, and the other list stays empty.
                for (int i = 0; i < myServiceChannelList.size(); i++) {
                    NewsChannelBean newsChannelBean = myServiceChannelList.get(i);
                    allDataBeanList.add(new NewsChannelBDBean(3, newsChannelBean.type, newsChannelBean.channelId, newsChannelBean.title, userId));
                }
            }
            // articalBean is set only in the first pass, so this adds at most one row, at the end
            // of the my rows.
            if (articalBean != null) {//只有有数据的时候去添加
                myDBList.add(articalBean);
            }
        }
        //先放入“我的频道”分类
        allDataBeanList.add(0, new NewsChannelBDBean(1, 0, 0, "\u6211\u7684\u9891\u9053", userId));
        // In the no-cache path the rows are already in allDataBeanList and myDBList is empty;
        // inserting the header at index 0 above keeps it ahead of them.
        if (myDBList.size() > 0) {
            allDataBeanList.addAll(myDBList);
        }
        //“推荐频道”分类
        allDataBeanList.add(new NewsChannelBDBean(2, 0, 0, "\u63a8\u8350\u9891\u9053", userId));
        if (otherDBList.size() > 0) {
            allDataBeanList.addAll(otherDBList);
        }
        // The two header rows are always present, so saveData runs on every call.
        if (allDataBeanList.size() > 0) {
            //保存数据库
            NewsChannelDB.getInstance(mContext).saveData(allDataBeanList);
        }
    }

    /**
     * 左右滚动适配器
     */
    public class NewsTabFragmentAdapter extends FragmentStatePagerAdapter {

        private FragmentManager mFragmentManager;

        public NewsTabFragmentAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance from fragmentPagerList rather than creating one, so
            // setFragmentPage must have run for the current list.
            return fragmentPagerList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the channel list while the pages come from
            // fragmentPagerList, so the two must have the same size.
            return mNewsChannelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mNewsChannelList.get(position).title;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-request every page on
            // notifyDataSetChanged, so a rebuilt channel list gets its new fragments.
            return POSITION_NONE;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {//隐藏
            // Hiding the fragment stops all video playback before releasing resources; showing it
            // again rechecks the guide and reloads.
            GSYVideoManager.releaseAllVideos();
            relaseResours();
        } else {//显示
            showGuide();
            reloadResours();
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in inflaterView and clears the ButterKnife view references,
        // which are unusable after this.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

}
