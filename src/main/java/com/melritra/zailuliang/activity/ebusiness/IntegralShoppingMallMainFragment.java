/*
 * Shows a points-mall product list in a pull-to-refresh list whose header holds an ad carousel and
 * a sort bar, with a floating copy of the sort bar that appears once the header scrolls away.
 * initWidget binds the title bar, the floating bar and the list, then starts the first page load,
 * guarded by isInit so it starts once whether the view is created while visible or
 * setUserVisibleHint arrives later. Sort taps set levelStatus, restyle both bars together and
 * reload from page zero. FindRequestHelper fetches a page for mPage and levelStatus, and
 * dispatchNetResponse routes the reply to setData, which replaces or appends items and advances
 * mPage. The refresh, scroll and menu paths all share mPage, levelStatus, scrollHeight and the
 * share fields.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.adapter.find.IntegralShoppingAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.IntegralProductBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城首页
 */
public class IntegralShoppingMallMainFragment extends BaseFragment {


    AutoRefreshLayout mAutoRefreshLayout;//自动刷新控件

    /**
     * Zero-based page sent with each request; pullDownRefresh resets it to 0, and only setData
     * advances it, after a page of at least 10 items, so load-more asks for the next page.
     */
    private int mPage = 0;//当前页码
    /**
     * Unread count attached to the second item of the more menu when showMoreItem builds it.
     */
    private int msgNumber = 0;//消息数
    /**
     * Passed to the adapter and turned into the span count: mode 0 gives 2 columns, mode 1 gives
     * 1.
     */
    private int layoutMode = 0;//0两列1单列
    /**
     * Sort code sent to the server: 5 recommended, 1 sales, 3 price ascending, 7 price descending;
     * it also picks the price arrow icon and whether ads are reloaded.
     */
    private int levelStatus = 5;// 热销，价格升序，降序
    /**
     * Tab that was tapped (5, 1 or 7); typeItemSelect turns it into levelStatus, and for price, 7
     * only means toggle the price direction.
     */
    private int typeItemStatus = 5;//默认选中综合推荐
    /**
     * Set in initWidget to 5dp, for example 15px on a density-3 screen.
     */
    private int levelPadding = 0;//价格箭头距离文字的padding
    /**
     * Running sum of scroll dy since the last moveToTop; drives the floating bar and the
     * back-to-top button.
     */
    private int scrollHeight = 0;//列表滚动高度
    /**
     * Set to 1.5 screen heights in initView, e.g. 2880px for a 1920px-high screen.
     */
    private int mMaxHeight = 0;//大于该高度出现返回顶部按钮

    /**
     * Filled from the first page of a response, only when the server sends non-blank values, so
     * earlier values survive a blank reply; read by getShareObj.
     */
    private String shareTitle, shareContent, shareUrl;

    /**
     * Header inflated in initHeadView that holds the carousel and the in-list sort bar; its height
     * sets the floating-bar threshold.
     */
    private View headView;
    /**
     * Hidden at start and on moveToTop; shown by the scroll listener once the in-list bar has
     * scrolled away.
     */
    LinearLayout typeHeadLayout;//头部信息栏布局
    private RelativeLayout headRecommendLayout;//头部综合推荐布局
    private View headRecommendView;//头部综合推荐下面的view
    private TextView headRecommendTv;//头部综合推荐文字
    private RelativeLayout headSaleNumLayout;//头部热销布局
    private View headSaleNumView;
    private TextView headSaleNumTv;
    private RelativeLayout headPriceLevelLayout;//头部价格布局
    private View headPriceLevelView;
    private TextView headPriceLevelTv;
    private LinearLayout headChangeModeLayout;//头部改变列表样式布局
    private ImageView headChangeModeIv;

    /**
     * The float views mirror the head views; typeItemSelect, setPriceTv and the mode toggle update
     * both copies together so the two bars stay in step.
     */
    RelativeLayout floatRecommendLayout;//综合推荐布局
    View floatRecommendView;//头部综合推荐下面的view
    TextView floatRecommendTv;//头部综合推荐文字
    RelativeLayout floatSaleNumLayout;//热销布局
    View floatSaleNumView;
    TextView floatSaleNumTv;
    RelativeLayout floatPriceLevelLayout;//价格布局
    View floatPriceLevelView;
    TextView floatPriceLevelTv;
    LinearLayout floatChangeModeLayout;//改变列表样式布局
    ImageView floatChangeModeIv;

    View mRlTitleBarBg; // 标题栏背景
    ImageView mLeftIv; // 标题左边返回按钮
    ImageView titleIv; // 标题栏头部
    TextView mTitleTv; // 标题
    ImageView searchIv; // 搜索按钮
    RelativeLayout mRlRight;
    ImageView mRightMoreIv; // 消息更多
    Button mRightMsgNum; // 未读消息数
    RelativeLayout mRlTitleBar;
    View mTitleBarLine; // 标题栏线条
    View mBarBarBg; // 沉浸式标题栏背景

    RelativeLayout rlayoutSearch;//搜索布局

    ImageView meanUpIv;//返回顶部按钮

    LoadDataView mLoadDataView;

    /**
     * setData clears and refills this list, and item clicks index into it by the view tag.
     */
    private List<FindProdListBean> prodListBeanList;
    private List<AppAdvEntity> advEntityList;
    private IntegralShoppingAdapter integralShoppingAdapter;
    /**
     * Created in initHeadView; onResume, onPause and the refresh listener call into it, so it must
     * exist before those run.
     */
    private CarouselAdPagerMode scrollPageView;//广告图轮播滚动类
    /**
     * Posts the delayed auto refresh in reBottomClick.
     */
    private Handler handler = new Handler();

    /**
     * Last value given to setUserVisibleHint; initWidget reads it to decide whether to load at
     * once.
     */
    private boolean isVisTouser;
    /**
     * True until the first response arrives; while set, typeItemSelect only restyles the bars and
     * sends no request, so initWidget's default selection does not fire a second load.
     */
    private boolean isFirst;
    /**
     * Set when the first load starts, so initWidget and setUserVisibleHint together start at most
     * one initial load.
     */
    private boolean isInit;

    /**
     * A value of 2 is also handled: it hides the immersive bar background and holds the first load
     * until the fragment is visible.
     */
    private int from = 0;//0否1为从导航点进来

    private Unbinder mBind;

    /**
     * Stores the entry source under the "from" key, which initWidget reads back.
     */
    public static IntegralShoppingMallMainFragment getInstance(int from) {
        IntegralShoppingMallMainFragment integralShoppingMallMainFragment = new IntegralShoppingMallMainFragment();
        Bundle bl = new Bundle();
        bl.putInt("from", from);
        integralShoppingMallMainFragment.setArguments(bl);
        return integralShoppingMallMainFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.integral_shoppingmall_main_fragment, container, false);
        // The binding is released in onDestroyView.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        OLog.e("=====================IntegralShoppingMallMainFragment=================initWidget===========");
        //初始化价格箭头距离文字的padding
        levelPadding = DensityUtils.dip2px(mContext, 5);
        // A missing bundle or key leaves from at 0.
        if (getArguments() != null) {
            Bundle bl = getArguments();
            if (bl != null) {
                from = bl.getInt("from", 0);
            }
        }
        // Order matters: the title bar needs from, and initView creates the header views and
        // carousel that typeItemSelect and initTheme then restyle.
        initTitileBar();
        floatingType();
        initView();
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDownRefresh();//刷新数据
            }
        });
        // isFirst is set before typeItemSelect so picking the default tab only restyles and issues
        // no request.
        isFirst = true;
        typeItemStatus = 5;
        typeItemSelect();//选中综合推荐
        initTheme();//设置主题
        // When visible, load now; when not, still load unless from is 2, in which case
        // setUserVisibleHint starts the load once the fragment becomes visible.
        if (!isInit) {
            if (isVisTouser) {
                if (mAutoRefreshLayout != null) {
                    isInit = true;
                    mLoadDataView.loading();
                    pullDownRefresh();
                }
            } else {
                if (from != 2) {
                    if (mAutoRefreshLayout != null) {
                        isInit = true;
                        mLoadDataView.loading();
                        pullDownRefresh();
                    }
                }
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        if (!isInit) {
            if (isVisibleToUser) {
                if (mLoadDataView != null) {
                    isInit = true;
                    mLoadDataView.loading();
                    pullDownRefresh();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_recommend_layout://综合推荐
                typeItemStatus = 5;
                typeItemSelect();
                break;
            case R.id.head_sale_num_layout://销量
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.head_price_level_layout://价格
                typeItemStatus = 7;
                typeItemSelect();
                break;
            case R.id.head_change_mode_layout://改变列表样式
                layoutMode = layoutMode == 0 ? 1 : 0;
                if (layoutMode == 0) {
                    headChangeModeIv.setImageResource(R.drawable.product_chang_gv_img);
                    floatChangeModeIv.setImageResource(R.drawable.product_chang_gv_img);
                } else {
                    headChangeModeIv.setImageResource(R.drawable.product_chang_lv_img);
                    floatChangeModeIv.setImageResource(R.drawable.product_chang_lv_img);
                }
                changLayoutMode();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // scrollPageView is created during initWidget, so this relies on the view having been set
        // up first.
        scrollPageView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        scrollPageView.stop();
    }

    @Override
    public void reBottomClick() {
        super.reBottomClick();
        boolean needRef = false;
        if (meanUpIv.getVisibility() == View.GONE) {
            needRef = true;
        }
        moveToTop();//移动到顶部
        if (needRef) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The check covers the view being gone by the time the delayed task runs.
                    if (mAutoRefreshLayout != null) {
                        mAutoRefreshLayout.setAutoRefresh();
                    }
                }
            }, 500);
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
        // Unbinding releases the views bound in inflaterView.
        mBind.unbind();
    }

    private void initTitileBar() {
        // The title is the configured points label followed by 商城, the same text getShareObj uses
        // as its fallback share title.
        String title = ConfigTypeUtils.getLabelJIfenType();
        title += "商城";
        mTitleTv.setText(title);
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntegralShoppingMallMainFragment.this.mActivity.finish();
            }
        });
        // 设置标题栏颜色
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, mTitleBarLine);
        ThemeColorUtils.setTopNavBgColor(mRlTitleBarBg, mTitleBarLine);
        ThemeColorUtils.setTopNavTxtColor(mTitleTv);
        //判断从哪里进来的
        if (from == 1) {//点击导航
            mLeftIv.setVisibility(View.INVISIBLE);
        } else if (from == 2) {
            mBarBarBg.setVisibility(View.GONE);
        } else {
            mLeftIv.setVisibility(View.VISIBLE);
        }
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
        mRightMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        // A skin-supplied title image replaces the text title; without one, the text stays.
        Drawable drawable = SkinUtils.getInstance().getTopJFMerchantTitleIcon();
        if (drawable != null) {
            titleIv.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.GONE);
            titleIv.setImageDrawable(drawable);
        }
    }

    /**
     * Prepares the floating sort bar: hidden until the header scrolls away, price tab labelled
     * with the points name, and its tabs routed to onClick.
     */
    private void floatingType() {
        //默认隐藏商品类型
        typeHeadLayout.setVisibility(View.GONE);
        floatPriceLevelTv.setText(ConfigTypeUtils.getLabelJIfenType());
        //点击事件
        floatRecommendLayout.setOnClickListener(this);
        floatSaleNumLayout.setOnClickListener(this);
        floatPriceLevelLayout.setOnClickListener(this);
        floatChangeModeLayout.setOnClickListener(this);
    }

    private void initView() {
        //大于该高度出现返回顶部按钮
        mMaxHeight = (int) (1.5 * DensityUtils.getScreenH(mContext));
        prodListBeanList = new ArrayList<>();
        // Coordinates stay 0,0 when no stored location exists; the adapter gets them with the
        // list.
        double lng = 0;
        double lat = 0;
        //获取最后一次存储的定位信息
        LocationEntity targetlocation = LBSUtils.getLastLocation();
        if (targetlocation != null) {
            lng = targetlocation.getLng();
            lat = targetlocation.getLat();
        }
        // Starts in two-column mode (layoutMode 0), matching the span count 2 given to setAdapter
        // below.
        integralShoppingAdapter = new IntegralShoppingAdapter(mContext, layoutMode, prodListBeanList, lng, lat);
        initHeadView();
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mAutoRefreshLayout.setAdapter(integralShoppingAdapter, null, 2);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // For the recommended sort, the carousel is stopped before the reload replaces its ads.
                if (levelStatus == 5) {
                    scrollPageView.stop();
                }
                pullDownRefresh();//下拉刷新
            }

            @Override
            public void onLoadMore() {
                pullUpRefresh();//上拉加载
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so the sum tracks the distance from the top
                // since the last reset.
                scrollHeight += dy;
                // With the carousel shown, the bar floats once only the in-list sort bar's height
                // of the header is left, e.g. a 600px header and a 120px bar give a threshold of
                // 480px; without the carousel the threshold is the recommend tab's height.
                if (scrollPageView.getCarouselVisible() == View.VISIBLE) {
                    //广告轮播图滚动超过广告轮播图可以显示时显示悬停栏
                    if (scrollHeight >= headView.getHeight() - typeHeadLayout.getHeight()) {
                        typeHeadLayout.setVisibility(View.VISIBLE);
                    } else {
                        typeHeadLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (scrollHeight >= headRecommendLayout.getHeight()) {
                        typeHeadLayout.setVisibility(View.VISIBLE);
                    } else {
                        typeHeadLayout.setVisibility(View.GONE);
                    }
                }

                //大于一定高度显示向上按钮
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
        //item监听
        integralShoppingAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the item's position in prodListBeanList; views without an Integer tag
                // are ignored.
                if (view.getTag() != null && view.getTag() instanceof Integer) {
                    int tag = (int) view.getTag();
                    ProductDetailsActivity.laucnher(mContext, prodListBeanList.get(tag).id, 1);
                }
            }
        });
        //回到顶部
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveTop();//移动到顶部
            }
        });
    }


    /**
     * 点击返回顶部
     */
    private void moveTop() {
        //返回顶部
        mAutoRefreshLayout.smoothScrollToPosition(0);
        // The button is hidden at once; unlike moveToTop, scrollHeight is not reset here.
        meanUpIv.setVisibility(View.GONE);
    }

    private void initHeadView() {
        // Inflated without a parent and handed to the list as its header, so the sort tabs scroll
        // with the list.
        headView = LayoutInflater.from(mContext).inflate(R.layout.integral_item_head_layout, null);
        mAutoRefreshLayout.setHeaderView(headView);

        headRecommendLayout = (RelativeLayout) headView.findViewById(R.id.head_recommend_layout);
        headRecommendView = headView.findViewById(R.id.head_recommend_view);
        headRecommendTv = (TextView) headView.findViewById(R.id.head_recommend_tv);

        headSaleNumLayout = (RelativeLayout) headView.findViewById(R.id.head_sale_num_layout);
        headSaleNumView = headView.findViewById(R.id.head_sale_num_view);
        headSaleNumTv = (TextView) headView.findViewById(R.id.head_sale_num_tv);

        headPriceLevelLayout = (RelativeLayout) headView.findViewById(R.id.head_price_level_layout);
        headPriceLevelView = headView.findViewById(R.id.head_price_level_view);
        headPriceLevelTv = (TextView) headView.findViewById(R.id.head_price_level_tv);
        headPriceLevelTv.setText(ConfigTypeUtils.getLabelJIfenType());

        headChangeModeLayout = (LinearLayout) headView.findViewById(R.id.head_change_mode_layout);
        headChangeModeIv = (ImageView) headView.findViewById(R.id.head_change_mode_iv);

        //点击事件
        headRecommendLayout.setOnClickListener(this);
        headSaleNumLayout.setOnClickListener(this);
        headPriceLevelLayout.setOnClickListener(this);
        headChangeModeLayout.setOnClickListener(this);

        //广告轮播实例化
        advEntityList = new ArrayList<>();
        // The carousel works inside headView and is filled later by setData when the recommended
        // sort loads.
        scrollPageView = new CarouselAdPagerMode(headView);
    }

    //初始化主题
    private void initTheme() {
        // Only the underline views get the tab color here; setTypeTitleColor sets text colors.
        int tab = SkinUtils.getInstance().getContentTabColor();

        headRecommendView.setBackgroundColor(tab);
        headSaleNumView.setBackgroundColor(tab);
        headPriceLevelView.setBackgroundColor(tab);

    }

    /**
     * 数据
     */
    private void loadData() {
        // Requests page mPage under the current sort; the reply comes back through
        // dispatchNetResponse.
        FindRequestHelper.getJifenProdList(this, mPage, levelStatus);
    }

    private void pullDownRefresh() {
        // Page 0 makes setData clear the list, refresh share data and scroll to the top.
        mPage = 0;
        loadData();
    }


    private void pullUpRefresh() {
        // Keeps mPage, which setData has already moved past the last full page.
        loadData();
    }

    /**
     * 排序控制
     */
    private void typeItemSelect() {
        // Each case marks the chosen tab by passing it last to setTypeTitleVisible and
        // setTypeTitleColor, for both bars; levelStatus is set first because setTypeTitleVisible
        // picks the price arrow from it.
        switch (typeItemStatus) {
            case 1://销量
                levelStatus = 1;
                setTypeTitleVisible(headPriceLevelView, headRecommendView, headSaleNumView);
                setTypeTitleColor(headPriceLevelTv, headRecommendTv, headSaleNumTv);

                setTypeTitleVisible(floatPriceLevelView, floatRecommendView, floatSaleNumView);
                setTypeTitleColor(floatPriceLevelTv, floatRecommendTv, floatSaleNumTv);
                break;

            case 7://价格
                // Toggles the price order: from 5 or 1 the first tap gives 3 (ascending), the next
                // 7, then 3 again.
                levelStatus = levelStatus == 3 ? 7 : 3;
                setTypeTitleVisible(headRecommendView, headSaleNumView, headPriceLevelView);
                setTypeTitleColor(floatRecommendTv, floatSaleNumTv, floatPriceLevelTv);
                setTypeTitleColor(headRecommendTv, headSaleNumTv, headPriceLevelTv);

                setTypeTitleVisible(floatRecommendView, floatSaleNumView, floatPriceLevelView);
                break;
            case 5://综合推荐
                levelStatus = 5;
                setTypeTitleVisible(headSaleNumView, headPriceLevelView, headRecommendView);
                setTypeTitleVisible(floatSaleNumView, floatPriceLevelView, floatRecommendView);

                setTypeTitleColor(headSaleNumTv, headPriceLevelTv, headRecommendTv);
                setTypeTitleColor(floatSaleNumTv, floatPriceLevelTv, floatRecommendTv);
                break;
        }
        // After the first response, any tab tap shows a progress dialog and reloads from page 0,
        // including a tap on the tab already selected.
        if (!isFirst) {
            showProgressDialog();//加载loading
            pullDownRefresh();
        }
    }

    /**
     * 设置选择栏的View显示状态
     *
     * @param circleView1
     * @param circleView2
     * @param circleView3
     */
    private void setTypeTitleVisible(View circleView1, View circleView2, View circleView3) {
        // The third view is the selected tab's underline; the other two are hidden.
        circleView1.setVisibility(View.GONE);
        circleView2.setVisibility(View.GONE);
        circleView3.setVisibility(View.VISIBLE);
        // Only levels 3 and 7 get an arrow direction; sales and recommended show the neutral icon.
        switch (levelStatus) {//显示价格箭头
            case 7://降序
                Drawable down = getResources().getDrawable(R.drawable.one_shopping_main_down);
                // Bounds are set to the minimum size because setCompoundDrawables draws with the
                // drawable's own bounds.
                down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
                setPriceTv(down);
                break;
            case 3://升序
                Drawable up = getResources().getDrawable(R.drawable.one_shopping_main_up);
                up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                setPriceTv(up);
                break;
            default:
                Drawable nocheck = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
                nocheck.setBounds(0, 0, nocheck.getMinimumWidth(), nocheck.getMinimumHeight());
                setPriceTv(nocheck);
                break;
        }
    }

    private void setPriceTv(Drawable drawable) {
        // The same Drawable instance goes on both price labels.
        headPriceLevelTv.setCompoundDrawables(null, null, drawable, null);
        headPriceLevelTv.setCompoundDrawablePadding(levelPadding);

        floatPriceLevelTv.setCompoundDrawables(null, null, drawable, null);
        floatPriceLevelTv.setCompoundDrawablePadding(levelPadding);
    }

    /**
     * 设置选择栏的TextView颜色
     *
     * @param circleView1
     * @param circleView2
     * @param circleView3
     */
    private void setTypeTitleColor(TextView circleView1, TextView circleView2, TextView circleView3) {
        // The selected (third) label gets the main tab color, the other two the deeper one.
        int textColorDeeper = SkinUtils.getInstance().getContentTabDColor();
        int textColorMain = SkinUtils.getInstance().getContentTabColor();
        circleView1.setTextColor(textColorDeeper);
        circleView2.setTextColor(textColorDeeper);
        circleView3.setTextColor(textColorMain);
    }

    /**
     * 改变列表的样式
     */
    private void changLayoutMode() {
        // The adapter learns the mode first, then is reattached with 1 column and spacing 1 for
        // list mode or 2 columns and spacing 5 for grid mode; the list then returns to the top.
        integralShoppingAdapter.changeMode(layoutMode);
        if (layoutMode != 0) {
            mAutoRefreshLayout.setItemSpacing(1);
            mAutoRefreshLayout.setAdapter(integralShoppingAdapter, null, 1);
        } else {
            mAutoRefreshLayout.setItemSpacing(5);
            mAutoRefreshLayout.setAdapter(integralShoppingAdapter, null, 2);
        }
        moveToTop();//移动到顶部
    }

    /**
     * 移动到列表顶部
     */
    private void moveToTop() {
        // scrollHeight is zeroed here so the floating-bar and back-to-top thresholds count again
        // from the top.
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        typeHeadLayout.setVisibility(View.GONE);
    }


    /**
     * 顶部更多标题栏
     *
     * @param v
     */
    private void showMoreItem(View v) {
        //判断从哪里进来的
        if (from == 1) {
            ShareMenuListPopWindow popWindow = new ShareMenuListPopWindow((BaseActivity) mActivity, null);
            //如果不能生成分享的对象就不显示分享按钮
            popWindow.setmShareObj(getShareObj());
            popWindow.showPopupwindow(v);
        } else {
            List<OMenuItem> menuItemList = new ArrayList<OMenuItem>();
            menuItemList.add(MenuUtils.getMenuItem(1002));
            OMenuItem oMenuItem = MenuUtils.getMenuItem(1003);
            oMenuItem.setMsgNumber(msgNumber);
            menuItemList.add(oMenuItem);
            TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuItemList,
                    new MenuItemClickCallBack() {
                        @Override
                        public boolean onCallBack(OMenuItem menuItemObj, int id) {
                            return false;
                        }
                    });
            menuWindow.setmShareObj(getShareObj());
            menuWindow.showPopupwindow(v);
        }
    }

    /**
     * 获取分享的对象
     *
     * @return
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // A share object exists only when both the URL and the text are non-blank; otherwise null
        // goes to the popups.
        if (!StringUtils.isNullWithTrim(shareUrl) && !StringUtils.isNullWithTrim(shareContent)) {
            shareObj = new ShareObj();
            // A blank title is replaced by the points label plus 商城 and stored back, so later
            // calls reuse it.
            if (StringUtils.isNullWithTrim(shareTitle)) {
                shareTitle = ConfigTypeUtils.getLabelJIfenType() + "商城";
            }
            shareObj.setTitle(shareTitle);
            shareObj.setContent(shareContent);
            shareObj.setShareUrl(shareUrl);
            shareObj.setShareType(17);//分享类型：积分商城
        }
        return shareObj;
    }

    @Override
    protected void dispatchNetResponse(String method, int statusCode, String responseString, Object responseObj) {
        // Every reply first ends the dialog and refresh state and clears isFirst, so later sort
        // taps reload.
        cancelProgressDialog();
        isFirst = false;
        mAutoRefreshLayout.onRefreshComplete();
        mLoadDataView.loadSuccess();
        // "500" marks success and "-1" no network; any other code is shown as a parsed error
        // message, and each failure ends load-more with an error.
        if (method.equals("500")) {//请求成功
            // A success without an IntegralProductBean is treated as empty data.
            if (responseObj != null && responseObj instanceof IntegralProductBean) {
                setData((IntegralProductBean) responseObj);
            } else {
                mAutoRefreshLayout.onLoadMoreError();
                mLoadDataView.loadNoData(mPage);
            }
        } else if (method.equals("-1")) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            mAutoRefreshLayout.onLoadMoreError();
            mLoadDataView.loadFailure(mPage);
        } else {
            Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseObj);
            mAutoRefreshLayout.onLoadMoreError();
            mLoadDataView.loadNoData(mPage);
        }
    }

    /**
     * 填充数据到列表
     *
     * @param integralProductBean
     */
    private void setData(IntegralProductBean integralProductBean) {
        if (integralProductBean != null) {
            List<FindProdListBean> prodListBeens = integralProductBean.getProdlist();
            // Page 0 replaces the list and refreshes share data; each share field changes only for
            // a non-blank value.
            if (mPage == 0) {
                prodListBeanList.clear();
                if (!StringUtils.isNullWithTrim(integralProductBean.getShareUrl())) {
                    shareUrl = integralProductBean.getShareUrl();
                }
                if (!StringUtils.isNullWithTrim(integralProductBean.getShareTxt())) {
                    shareContent = integralProductBean.getShareTxt();
                }
                if (!StringUtils.isNullWithTrim(integralProductBean.getShareTitle())) {
                    shareTitle = integralProductBean.getShareTitle();
                }
                // Ads are replaced only under the recommended sort; other sorts leave the last ad
                // list in the carousel.
                if (levelStatus == 5) {//广告位
                    advEntityList.clear();
                    if (integralProductBean.getAd() != null) {
                        advEntityList.addAll(integralProductBean.getAd());
                    }
                    scrollPageView.setAdvList(advEntityList);
                }
            }
            if (prodListBeens != null && prodListBeens.size() > 0) {
                prodListBeanList.addAll(prodListBeens);
            }
            // After a refresh the list jumps to the top; appended pages keep the current position.
            if (mPage == 0) {
                moveToTop();//移动到顶部
            }
            // A page of 10 or more items means more may follow, so mPage advances: 10 items on
            // page 0 set mPage to 1, while 7 items end load-more and leave mPage unchanged.
            if (prodListBeens != null && prodListBeens.size() >= 10) {//还有下一页
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {//没有更多
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            // Runs in every non-null case, so both replaced and appended items show.
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            mAutoRefreshLayout.onLoadMoreError();
            mLoadDataView.loadNoData(mPage);
        }
    }

}
