/*
 * Shows a paged, tabbed product list for one activity page, with an optional ad banner and a share
 * menu. initData reads the page id, the last known location and the tab marker drawable.
 * initWidget then builds the title bar, four fixed tabs and the list before making the first
 * request. Every fetch (first load, tab switch, pull-to-refresh or load-more) goes through getData
 * using the shared mType and mPageNo. Its reply arrives in dispatchNetResponse, which hands good
 * data to displayData. A handler redraws the list once a second while it has items and is stopped
 * in onPause.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessAllActivitysListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.EbActivityActProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessAllActivitysBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.BalanceScrollView;

import java.util.ArrayList;
import java.util.List;

public class EbussinessAllActivitysFragment extends BaseFragment {


    /**
     * Page size; displayData compares reply sizes with the literal 10, the same value, to judge
     * whether a page was full.
     */
    private final static int PAGE_DATA_COUNT = 10;

    private String mPageid;
    /**
     * Position of the tab currently styled as selected, so checkTab can ignore a selection of that
     * same tab.
     */
    private int mPreTabPosition = 0;



    /**
     * Id of the selected tab's ProdTypeEntity (1 to 4 from initTab); sent with every request and
     * passed to the adapter.
     */
    private int mType=1;
    /**
     * Zero-based page to request next; reset to 0 on refresh and tab switch, and advanced by
     * displayData only after a full page.
     */
    private int mPageNo=0;

    @BindView(R.id.rv_content)
    AutoRefreshLayout mAutoRefreshLayout;
    //广告栏
    @BindView(R.id.balance_view)
    BalanceScrollView mBalanceScrollView;
    @BindView(R.id.indicator_view)
    CarouselPageIndicatorView mIndicatorLayout;
    @BindView(R.id.contentLoadDataView)
    LoadDataView mContentLoadDataView;

    private EbussinessAllActivitysListAdapter productAdapter;

    private List<EbActivityActProdListBean> prodBeanList;

    /**
     * Both stay 0 when LBSUtils has no last location, and are sent as they are with every request.
     */
    private double latitude;
    private double longitude;
    /**
     * Banner entries from the first reply only; onResume and onPause start or stop the banner
     * timer just when this is non-empty.
     */
    private List<AppAdvEntity> ads;

    LoadDataView mMainLoadDataView;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    /****Title 头***/
    @BindView(R.id.titleBarView)
    View titleBarView;
    @BindView(R.id.iv_left)
    ImageView leftIv;
    @BindView(R.id.iv_right_more)
    ImageView rightBtn;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.search_lay)
    View searchLy;

    /**
     * True until the first reply is displayed; it limits banner and share setup to that reply and
     * picks the full-screen failure view over the list one.
     */
    private boolean isfirst=true;
    private Drawable    lineBGDrawable;

    /**
     * Share fields from the first reply; getShareObj builds share data only when url and desc are
     * non-blank.
     */
    private String share_url,share_desc,share_title,share_img;
    Unbinder unbinder;
    private Drawable leftBDrawable, searchBDrawable,shareBDrawable;
    private LoginBean mLoginBean;
    /**
     * Shortcut for getInstance with from set to 0.
     */
    public static EbussinessAllActivitysFragment getInstance(String pageid) {
        return getInstance(0,pageid);
    }

    /**
     * Stores from and pageid in the arguments; initData reads back only pageid.
     */
    public static EbussinessAllActivitysFragment getInstance(int from,String pageId) {
        EbussinessAllActivitysFragment sf = new EbussinessAllActivitysFragment();
        Bundle b = new Bundle();
        b.putInt("from", from);
        b.putString("pageid",pageId);
        sf.setArguments(b);
        return sf;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebussiness_allactivitys_fragment, container, false);
        // These bindings are released in onDestroyView through this unbinder.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        initDrawable();
        mLoginBean= BaseApplication.getInstance().getLoginBean();
        // Without arguments mPageid stays null and is sent as is in every request.
        if (getArguments() != null) {
            mPageid= getArguments().getString("pageid");
        }
        LocationEntity local = LBSUtils.getLastLocation();
        if (null != local) {
            latitude = local.getLat();
            longitude = local.getLng();
        }
        // A blue_05 bar with 2dp corners, set on every tab's marker view; initTab reads it, so
        // this must have run first.
        int lineColor=getResources().getColor(R.color.blue_05);
        float radius= DensityUtil.dip2px(mContext, 2);
        lineBGDrawable= GradientDrawableUtils.getRectangleShapDrawable(lineColor, lineColor, radius, radius, radius, radius);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initTitleBar();
        // initTab must precede initRecyclerView: it sets mType from the first tab, which
        // initRecyclerView then hands to the adapter.
        initTab();
        initRecyclerView();
        // Both load views are reset before the full-screen loading state is shown;
        // dispatchNetResponse clears it when the first reply arrives.
        mMainLoadDataView.loadSuccess();
        mContentLoadDataView.loadSuccess();
        mMainLoadDataView.loading();
        getData();
    }

    /**
     * Decodes the back, search and share icons and tints each black, using setTint from API 21 and
     * a SRC_IN color filter below it.
     */
    private void initDrawable(){

        leftBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.ebussiness_shop_back));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            leftBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            leftBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }

        searchBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.top_withe_search));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            searchBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
        shareBDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.news_atlas_share_img));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shareBDrawable.setTint(Color.parseColor("#000000"));
        } else {
            shareBDrawable.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        }
    }


    private void initTitleBar() {
        titleBarView.setVisibility(View.VISIBLE);
        if(SkinUtils.getInstance().isSetStatusBar()){
            // With the status bar setting on, the bar grows by the status bar height, e.g. 150px
            // plus 72px at 3x density; otherwise it is 50dp alone.
            titleBarView.getLayoutParams().height= DensityUtils.dip2px(mContext,50)+ DensityUtils.getStatusHeight(mContext);
        }else{
            titleBarView.getLayoutParams().height= DensityUtils.dip2px(mContext,50);
        }
        leftIv.setImageDrawable(leftBDrawable);
        rightBtn.setImageDrawable(shareBDrawable);
        int mfillcolor=getResources().getColor(R.color.base_bg_color);
        float rradius= DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        // Gives the search box a base_bg_color background with 20dp corners on all four sides.
        GradientDrawable btndrawable= GradientDrawableUtils.getJBRectangleShapDrawable(mfillcolor, mfillcolor, 0, 0, 0, 0, 0, rradius, rradius, rradius, rradius);
        searchLy.setBackground(btndrawable);
    }

    /**
     * Builds four fixed tabs with ids 1 to 4, each with a custom view, styling the first as
     * selected and making its id the starting mType.
     */
    public void initTab(){

        List<ProdTypeEntity> mTabList=new ArrayList<ProdTypeEntity>();
        ProdTypeEntity item = new ProdTypeEntity();
        item.setId(1);
        item.setTitle("爆款推荐");
        mTabList.add(item);

        item = new ProdTypeEntity();
        item.setId(2);
        item.setTitle("距离最近");
        mTabList.add(item);

        item = new ProdTypeEntity();
        item.setId(3);
        item.setTitle("热销商品");
        mTabList.add(item);

        item = new ProdTypeEntity();
        item.setId(4);
        item.setTitle("即将下架");
        mTabList.add(item);

        if (!mTabList.isEmpty()) {
            mTabLayout.setVisibility(View.VISIBLE);
            // Returns if tabs were already added, so calling this again adds neither a second
            // listener nor duplicate tabs.
            if (mTabLayout.getTabCount() > 0)
                return;
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    // Tapping the current tab again reaches onTabReselected instead, which does
                    // nothing.
                    checkTab(mTabLayout,position,mPreTabPosition);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            for (int i = 0; i < mTabList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.eb_allactivitys_tab_item, null);
                TextView contentTv = (TextView) view.findViewById(R.id.txt_title);
                contentTv.setText(mTabList.get(i).getTitle());
                contentTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                View markView = view.findViewById(R.id.img_title);
                markView.setBackground(lineBGDrawable);
                // The tag carries the ProdTypeEntity so checkTab can read the tab's id back from
                // its view.
                view.setTag(mTabList.get(i));
                if (i == 0) {
                    mType = mTabList.get(i).getId();
                    mPreTabPosition = i;
                    markView.setVisibility(View.VISIBLE);
                    contentTv.setTextColor(mContext.getResources().getColor(R.color.blue_05));
                    contentTv.getPaint().setFakeBoldText(true);
                    contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    markView.setVisibility(View.GONE);
                    contentTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                    contentTv.getPaint().setFakeBoldText(false);
                    contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                TabLayout.Tab tab = mTabLayout.newTab();
                tab.setCustomView(view);
                mTabLayout.addTab(tab);

            }

        } else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles every tab, enlarging and bolding the one at newPosition. For that tab it switches
     * mType, restarts at page 0 and fetches; e.g. choosing the third tab sets mType 3. Returns at
     * once when newPosition equals reserPosition.
     */
    public void checkTab(TabLayout mTabLayout,int newPosition,int reserPosition) {
        if (newPosition == reserPosition) {
            return;
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View view = mTabLayout.getTabAt(i).getCustomView();
            TextView contentTv = (TextView) view.findViewById(R.id.txt_title);
            contentTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View markView = view.findViewById(R.id.img_title);
            if (i == newPosition) {
                markView.setVisibility(View.VISIBLE);
                contentTv.setTextColor(mContext.getResources().getColor(R.color.blue_05));
                contentTv.getPaint().setFakeBoldText(true);
                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ProdTypeEntity tab = (ProdTypeEntity) view.getTag();
                mType=tab.getId();
                mPageNo=0;
                mContentLoadDataView.loading();
                getData();
            } else {
                markView.setVisibility(View.GONE);
                contentTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                contentTv.getPaint().setFakeBoldText(false);
                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        // Recorded after the loop so the next selection is compared with this one.
        mPreTabPosition = newPosition;
        //更新适配器
        productAdapter.setOtype(mType);
    }
    /**
     * 初始化广告信息
     */
    public void setBalanceScroll(List<AppAdvEntity> cList, ViewPager.OnPageChangeListener listener){
        // A null or empty list leaves the banner's size and contents untouched.
        if (null != cList && cList.size()>0) {
            int mscreenw= BaseApplication.getInstance().mScreenW;
            // Keeps a 1080:405 ratio in integer math, e.g. a 720px wide screen gives 720*405/1080
            // = 270px.
            int h= mscreenw*405/1080;
            ViewGroup.LayoutParams lp = mBalanceScrollView.getLayoutParams();
            lp.width=mscreenw;
            lp.height=h;
            mBalanceScrollView.setLayoutParams(lp);
            mBalanceScrollView.start(mContext, cList, mIndicatorLayout,listener);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Pull-down refresh is allowed only while the app bar is fully expanded (offset 0); once
        // it scrolls, only load-more at the end remains.
        mAppBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        if (verticalOffset == 0) {// 完全展开
                            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
                        } else {
                            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
                        }
                    }
                });
        // The adapter holds this same list object, so displayData changes it in place and then
        // notifies.
        prodBeanList = new ArrayList<>();
        productAdapter=new EbussinessAllActivitysListAdapter(mContext,prodBeanList);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(0);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View headerview= layoutInflater.inflate(R.layout.home_item_header_line_view2,null);
        mAutoRefreshLayout.setHeaderView(headerview);
        mAutoRefreshLayout.setAdapter(productAdapter);
        productAdapter.setOtype(mType);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 so displayData replaces the old rows.
                mPageNo=0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests mPageNo as displayData last left it, the page after the last
                // full one.
                getData();
            }
        });

        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions that have no backing item in prodBeanList.
                if(position<prodBeanList.size()){
                    EBussinessProdDetailsActivity.launcher(mContext,prodBeanList.get(position).id);
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

  @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, the one-second redraw loop restarts only for tab id 4 with items shown;
        // pending messages are cleared first so only one loop runs.
        if(prodBeanList!=null && !prodBeanList.isEmpty()){
            if(mType==4){
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }

        }
        if(mBalanceScrollView != null){
            // The banner timer restarts only when the first reply had ads.
            if (null != ads && ads != null && !ads.isEmpty())
                mBalanceScrollView.startTimer();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the redraw loop; it resumes after onResume (tab 4 only) or the next displayed
        // reply.
        mHandler.removeCallbacksAndMessages(null);
        if(mBalanceScrollView != null){
            if (null != ads && !ads.isEmpty())
                mBalanceScrollView.stopTimer();
        }
    }


    /**
     * Each request uses the current mPageid, mType, mPageNo and location; the reply comes back
     * through dispatchNetResponse.
     */
    private void getData() {
        EbussinessHelper.getEbussinessAllActivitysInfo(this,mPageid,mType,mPageNo,latitude,longitude);
    }

    /**
     * Merges one reply into the list: page 0 replaces the rows and later pages append. A reply
     * with 10 or more items counts as full, so load-more stays on and mPageNo advances; fewer or
     * none ends load-more. E.g. page 0 with 10 items moves mPageNo to 1, then a 4-item page 1 ends
     * paging with mPageNo still 1.
     */
    private void displayData(EbussinessAllActivitysBean bean) {
        // Banner and share data are taken only from the first reply; later pages and tab switches
        // keep them.
        if(isfirst){
            ads=bean.getAds();
            if (null != ads && !ads.isEmpty()) {
                mBalanceScrollView.setVisibility(View.VISIBLE);
                mIndicatorLayout.setVisibility(View.VISIBLE);
                setBalanceScroll(ads,new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }else{
                mBalanceScrollView.setVisibility(View.GONE);
                mIndicatorLayout.setVisibility(View.GONE);
            }

            share_desc= bean.getShare_desc();
            share_img= bean.getShare_img();
            share_title=bean.getShare_title();
            share_url=bean.getShare_url();
        }
        // page number of this response, before it is advanced below
        int loadedPageNo=mPageNo;
        // Page 0 means a first load, refresh or tab switch, so the old rows are dropped.
        if(loadedPageNo==0){
            prodBeanList.clear();
        }
        if(bean.getProds()!=null && !bean.getProds().isEmpty()){
            prodBeanList.addAll(bean.getProds());
            if(bean.getProds().size()<10){
                mAutoRefreshLayout.onLoadMoreFinish();
            }else{
                mAutoRefreshLayout.onLoadMoreSuccesse();
                // Advanced only after a full page, so load-more never asks for a page beyond a
                // short one.
                mPageNo++;
            }
        }else{
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        // Only a fresh first page jumps back to the top; appended pages keep the scroll position.
        if(loadedPageNo==0){
            mAutoRefreshLayout.scrollToPosition(0);
        }
        mAutoRefreshLayout.notifyDataSetChanged();
        isfirst=false;
        // Any reply that leaves rows shown starts the once-a-second redraw loop, whichever tab is
        // selected.
        if(prodBeanList!=null && !prodBeanList.isEmpty()){
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }

    }

    /**
     * Handles only replies whose requestCode is 1151047. Each one first ends the refresh spinner
     * and both loading views, then takes one of three paths: a bean goes to displayData, taskcode
     * "-1" shows a generic failure, and anything else shows responseObject's text or the no-data
     * tip.
     */
    @Override
    protected void dispatchNetResponse(String taskcode, int requestCode, String errorNo, Object responseObject) {
        if (requestCode == 1151047) {
            cancelProgressDialog();
            mAutoRefreshLayout.onRefreshComplete();
            mMainLoadDataView.loadSuccess();
            mContentLoadDataView.loadSuccess();
            if (null != responseObject && responseObject instanceof EbussinessAllActivitysBean) {
                EbussinessAllActivitysBean allactivitysBean = (EbussinessAllActivitysBean) responseObject;
                if (allactivitysBean != null) {
                    displayData(allactivitysBean);
                }else {
                    if(mPageNo==0){
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                    }else{
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }
            } else if ("-1".equals(taskcode)) {
                // Before any data has shown, failure covers the whole screen. Afterwards a page 0
                // failure shows in the list area, while later pages only mark load-more as failed
                // and keep the rows already shown.
                if (isfirst) {
                    mMainLoadDataView.loadFailure();
                } else {
                    if(mPageNo==0){
                        mContentLoadDataView.loadFailure();
                    }else{
                        mAutoRefreshLayout.onLoadMoreError();
                    }

                }
            } else {
                if (isfirst) {
                    // A non-blank responseObject is shown as the failure message; otherwise the
                    // no-data tip is used.
                    if (null != responseObject && !StringUtils.isNullWithTrim(responseObject.toString())) {
                        mMainLoadDataView.loadFailure(responseObject.toString());
                    }else{
                        mMainLoadDataView.loadFailure(TipStringUtils.noDataTips());
                    }
                }else {
                    if(mPageNo==0){
                        if (null != responseObject && !StringUtils.isNullWithTrim(responseObject.toString())) {
                            mContentLoadDataView.loadFailure(responseObject.toString());
                        }else{
                            mContentLoadDataView.loadFailure(TipStringUtils.noDataTips());
                        }
                    }else{
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
            }
        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in inflaterView.
        unbinder.unbind();
    }

    /**
     * Routes clicks on the back icon, the share icon and the search box; the back icon finishes
     * the host activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.iv_right_more:
                showMoreItem(titleBarView);
                break;
            case R.id.search_lay:
                // The search screen is opened with the same page id.
                EbussinessAllActivitysSearchActivity.launcher(mContext,mPageid);
                break;
        }
    }

    /**
     * Returns false for every item and does nothing else.
     */
    private MenuItemClickCallBack mMenuClickCallBack = new MenuItemClickCallBack() {
        @Override
        public boolean onCallBack(OMenuItem item, int tag) {
            return false;
        }
    };

    /**
     * 显示更多
     */
    private void showMoreItem(View view){
        // The item list stays empty, so the menu window is given only the share data.
        ArrayList<OMenuItem> itemAddFriend=new ArrayList<OMenuItem>();
        TopNavMenuWindow mMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, itemAddFriend, mMenuClickCallBack);
        // Passes null when the share data is incomplete.
        mMenuWindow.setmShareObj(getShareObj());
        mMenuWindow.showPopupwindow(view);
    }

    /**
     * Builds share data only when both url and description are non-blank; title and image may
     * still be blank. Otherwise returns null.
     */
    private ShareObj getShareObj(){
        ShareObj mShareData=null;
        if(!StringUtils.isNullWithTrim(share_url)&&!StringUtils.isNullWithTrim(share_desc)){
            mShareData=new ShareObj();
            mShareData.setTitle(share_title);
            mShareData.setContent(share_desc);
            mShareData.setImgUrl(share_img);
            mShareData.setShareType(40);
            mShareData.setShareUrl(share_url);
        }
        return mShareData;
    }

    /**
     * A self-rescheduling tick: each message redraws the list and posts the next one a second
     * later. It stops only when the list is empty or pending messages are removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(prodBeanList==null || prodBeanList.isEmpty()){
                return;
            }
            mAutoRefreshLayout.notifyDataSetChanged();
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

}
