package com.melritra.zailuliang.activity.optimization;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.optimization.SpellGroupIndexAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.optimization.SpellGroupIndexBean;
import com.melritra.zailuliang.data.optimization.SpellGroupIndexListBean;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团首页
 */
public class SpellGroupIndexActivity extends BaseActivity {

    @BindView(R.id.top_titlebar_bg_iv)
    View mBarBarBg;//标题背景
    @BindView(R.id.top_navbar_layout)
    RelativeLayout mTitleBarLayout;//标题
    @BindView(R.id.top_navbar_line)
    View mTopLineView;//标题线条
    @BindView(R.id.top_titlebar_back)
    ImageView mIvLeft;//返回
    @BindView(R.id.top_title_tv)
    TextView mTvCenterTitle;
    @BindView(R.id.iv_expand)
    ImageView mExpandIv;
    @BindView(R.id.top_navbar_other)
    Button mMsgNum;

    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;

    /****
     * 导航条
     *****/
    @BindView(R.id.one_shopping_main_newest_rl)
    RelativeLayout floateNewestLayout;
    @BindView(R.id.one_shopping_main_newest)
    TextView floateNewestTv;
    @BindView(R.id.one_shopping_main_newest_index)
    View floateNewestView;
    @BindView(R.id.one_shopping_main_reconmand_rl)
    RelativeLayout floateReconmandLayout;
    @BindView(R.id.one_shopping_main_reconmand)
    TextView floateReconmandTv;
    @BindView(R.id.one_shopping_main_reconmand_index)
    View floateReconmandView;
    @BindView(R.id.one_shopping_main_fast_rl)
    RelativeLayout floateFastLayout;
    @BindView(R.id.one_shopping_main_fast)
    TextView floateFastTv;
    @BindView(R.id.one_shopping_main_fast_index)
    View floateFastView;

    @BindView(R.id.one_shopping_main_price_rl)
    RelativeLayout floatePriceLayout; //价格
    @BindView(R.id.one_shopping_main_price)
    TextView floatePriceTv;
    @BindView(R.id.one_shopping_main_price_index)
    View floatePriceView;
    @BindView(R.id.one_shopping_main_price_updowniv)
    ImageView floatePriceUpdownIv;

    @BindView(R.id.one_shopping_main_screen_type_layout)
    LinearLayout floatedScreenTypeLayout;//漂浮导航条父布局

    private View headView;//头部
    /****
     * head view
     *****/
    RelativeLayout headNewestLayout;
    RelativeLayout headReconmandLayout;
    RelativeLayout headFastLayout;
    RelativeLayout headPriceLayout;

    TextView headNewestTv;
    TextView headReconmandTv;
    TextView headFastTv;
    TextView headPriceTv;

    View headNewestView;
    View headReconmandView;
    View headFastView;
    View headPriceView;

    ImageView headPriceUpdownIv;

    @BindView(R.id.out_query_autolistview)
    AutoRefreshLayout mAutoRefreshLayout;

    @BindView(R.id.mean_up)
    ImageView moveToTop;//返回顶部

    private CarouselAdPagerMode mCarouselAdPagerMode;
    private List<AppAdvEntity> advEntityList;
    private List<SpellGroupIndexListBean> groupIndexListBeanList;
    int defColor;
    int selColor;

    private String shareContent;
    private String shareUrl;
    private String shareTitle;

    private int msgNumber = 0;
    private Unbinder mUnbinder;
    @Override
    public void setRootView() {
        setContentView(R.layout.spellgroup_index_activity);
        mUnbinder =	ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        defColor = getResources().getColor(R.color.gray_4a);
        selColor = SkinUtils.getInstance().getContentTabColor();
    }

    private int scrollHeight = 0; //滚动的距离
    private int mMaxHeight = 0;
    private int headViewHeight = 0; // 头部高度
    private int mPage = 0;

    @Override
    public void initWidget() {
        super.initWidget();

        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        initHeadView();
        initTheme();
        initListView();
        initRequestData();
    }

    /**
     * 布置listview
     */
    private void initListView() {
        floatedScreenTypeLayout.setVisibility(View.GONE);
        floateNewestLayout.setOnClickListener(onTypeClickListener);
        floateReconmandLayout.setOnClickListener(onTypeClickListener);
        floateFastLayout.setOnClickListener(onTypeClickListener);
        floatePriceLayout.setOnClickListener(onTypeClickListener);

        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        groupIndexListBeanList = new ArrayList<>();
        mGroupIndexAdapter = new SpellGroupIndexAdapter(mContext, groupIndexListBeanList);
        mAutoRefreshLayout.setAdapter(mGroupIndexAdapter);
        // 刷新
        mAutoRefreshLayout
                .setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

                    @Override
                    public void onRefresh() {
                        pullDown();
                    }

                    @Override
                    public void onLoadMore() {
                        loadData();

                    }
                });

        // 监听滚动
        mAutoRefreshLayout
                .setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx,
                                           int dy) {
                        scrollHeight += dy;
                        if (scrollHeight > headViewHeight) {//去掉头部高度
                            floatedScreenTypeLayout.setVisibility(View.VISIBLE);
                        } else {
                            floatedScreenTypeLayout.setVisibility(View.GONE);
                        }

                        if (scrollHeight > mMaxHeight) {
                            moveToTop.setVisibility(View.VISIBLE);
                        } else {
                            moveToTop.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView,
                                                     int newState) {

                    }
                });

        mGroupIndexAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpellGroupIndexListBean bean = (SpellGroupIndexListBean)v.getTag();
                OptimizationProductDetailsActivity.laucnherGroup(mContext,bean.id,
                        bean.perId);
            }
        });


        getFloatedHeight();
    }

    /***
     * 获取浮动导航条高度
     */
    private void getFloatedHeight() {
        getWindow().getDecorView().post(new Runnable() {

            @Override
            public void run() {
                if (headView.getHeight() > headNewestLayout.getHeight()) {//当头部高度大于浮动的高度
                    headViewHeight = headView.getHeight()
                            - headNewestLayout.getHeight();
                }

            }
        });
    }

    private SpellGroupIndexAdapter mGroupIndexAdapter;

    /**
     * 初始化头部
     */
    private void initHeadView() {
        headView = LayoutInflater.from(mContext).inflate(R.layout.spell_group_item_index_head_view,
                null);
        headNewestLayout = (RelativeLayout) headView
                .findViewById(R.id.one_shopping_main_newest_rl_2);
        headNewestTv = (TextView) headView
                .findViewById(R.id.one_shopping_main_newest_2);
        headNewestView = headView
                .findViewById(R.id.one_shopping_main_newest_index_2);
        headNewestView.setBackgroundColor(selColor);

        headReconmandLayout = (RelativeLayout) headView
                .findViewById(R.id.one_shopping_main_reconmand_rl_2);
        headReconmandTv = (TextView) headView
                .findViewById(R.id.one_shopping_main_reconmand_2);
        headReconmandView = headView
                .findViewById(R.id.one_shopping_main_reconmand_index_2);
        headReconmandView.setBackgroundColor(selColor);

        headFastLayout = (RelativeLayout) headView
                .findViewById(R.id.one_shopping_main_fast_rl_2);
        headFastTv = (TextView) headView
                .findViewById(R.id.one_shopping_main_fast_2);
        headFastView = headView
                .findViewById(R.id.one_shopping_main_fast_index_2);
        headFastView.setBackgroundColor(selColor);

        headPriceLayout = (RelativeLayout) headView //价格
                .findViewById(R.id.one_shopping_main_price_rl_2);
        headPriceTv = (TextView) headView
                .findViewById(R.id.one_shopping_main_price_2);

        headPriceUpdownIv = (ImageView) headView
                .findViewById(R.id.one_shopping_main_price_updowniv_2);

        headPriceView = headView
                .findViewById(R.id.one_shopping_main_price_index_2);
        headPriceView.setBackgroundColor(selColor);

        headNewestLayout.setOnClickListener(onTypeClickListener);
        headReconmandLayout.setOnClickListener(onTypeClickListener);
        headFastLayout.setOnClickListener(onTypeClickListener);
        headPriceLayout.setOnClickListener(onTypeClickListener);
        /********幻灯片**********/
        advEntityList = new ArrayList<>();

        mCarouselAdPagerMode = new CarouselAdPagerMode(headView);
        mAutoRefreshLayout.setHeaderView(headView);
    }

    private void initTheme() {
        //设置标题背景
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        //设置标题背景高度
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);
        ThemeColorUtils.setTopNavBgColor(mTitleBarLayout,
                mTopLineView);

        //设置标题字体颜色
        mTvCenterTitle.setTextColor(SkinUtils.getInstance()
                .getTopNavTxtColor());

        //设置顶部icon
        mIvLeft.setImageDrawable(SkinUtils.getInstance()
                .getTopBackIcon());
        mExpandIv.setImageDrawable(SkinUtils.getInstance()
                .getTopMoreIcon());
    }

    private void initRequestData() {
        order_type = 1;
        setOrderTypeLayout(0);
        resetNeedImg();
        mLoadDataView.loading();
        pullDown();
    }

    @OnClick({R.id.top_titlebar_back, R.id.mean_up, R.id.iv_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_titlebar_back://返回
                finish();
                break;

            case R.id.mean_up://返回顶部
                mAutoRefreshLayout.smoothScrollToPosition(0);
                moveToTop.setVisibility(View.GONE);
                break;
            case R.id.iv_expand:
                showMoreItem(mTitleBarLayout);
                break;
        }
    }

    /***
     * 刷新
     */
    private void pullDown() {
        mPage = 0;
        loadData();
    }

    /***
     * 排序重新请求
     */
    private void loadingData() {
        mPage = 0;
        showProgressDialog();
        loadData();
    }

    private void loadData() {
        OptimizationRequestHelper.getSpellGroupIndex(this, mPage, order_type);
    }

    private View.OnClickListener onTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.one_shopping_main_newest_rl_2:// 最新
                    if (order_type != 1) {
                        order_type = 1;
                        setOrderTypeLayout(0);//效果设置
                        loadingData();//重新获取数据
                    }

                    resetNeedImg();
                    break;
                case R.id.one_shopping_main_reconmand_rl_2:// 推荐
                    if (order_type != 2) {
                        order_type = 2;
                        setOrderTypeLayout(1);
                        loadingData();
                    }

                    resetNeedImg();
                    break;
                case R.id.one_shopping_main_fast_rl_2:// 热门
                    if (order_type != 3) {
                        order_type = 3;
                        setOrderTypeLayout(2);
                        loadingData();
                    }

                    resetNeedImg();
                    break;
                case R.id.one_shopping_main_price_rl_2:// 价格
                    if (order_type == 4) {// 先降序

                        order_type = 5;

                    } else if (order_type == 5) {
                        order_type = 4;

                    } else {
                        order_type = 4;
                    }
                    loadingData();
                    setOrderTypeLayout(3);
                    // 刷新价格图片
                    int img = R.drawable.one_shopping_main_down;
                    if (order_type == 5) {
                        img = R.drawable.one_shopping_main_up;
                    }
                    floatePriceUpdownIv.setImageResource(img);
                    headPriceUpdownIv.setImageResource(img);
                    break;
            }

        }

    };

    /**
     * 价格不选中 设置
     */
    private void resetNeedImg() {
        floatePriceUpdownIv.setImageResource(R.drawable.one_shopping_main_nocheck);
        headPriceUpdownIv.setImageResource(R.drawable.one_shopping_main_nocheck);

    }

    private int order_type = 1; //1最新 2推荐 3热门 4价格降序 5价格升序

    /**
     * 排序导航条选中效果
     *
     * @param index 0:最新 1:推荐 2:热门 3:价格
     */
    @SuppressLint("ResourceAsColor")
    private void setOrderTypeLayout(int index) {
        floateNewestTv.setTextColor(defColor);
        floateFastTv.setTextColor(defColor);
        floateReconmandTv.setTextColor(defColor);
        floatePriceTv.setTextColor(defColor);

        headNewestTv.setTextColor(defColor);
        headFastTv.setTextColor(defColor);
        headReconmandTv.setTextColor(defColor);
        headPriceTv.setTextColor(defColor);

        floateNewestView.setVisibility(View.INVISIBLE);
        floateFastView.setVisibility(View.INVISIBLE);
        floateReconmandView.setVisibility(View.INVISIBLE);
        floatePriceView.setVisibility(View.INVISIBLE);


        floateNewestView.setBackgroundColor(selColor);
        floateFastView.setBackgroundColor(selColor);
        floateReconmandView.setBackgroundColor(selColor);
        floatePriceView.setBackgroundColor(selColor);

        headNewestView.setVisibility(View.INVISIBLE);
        headFastView.setVisibility(View.INVISIBLE);
        headReconmandView.setVisibility(View.INVISIBLE);
        headPriceView.setVisibility(View.INVISIBLE);

        switch (index) {
            case 0:
                headNewestTv.setTextColor(selColor);
                headNewestView.setVisibility(View.VISIBLE);
                floateNewestTv.setTextColor(selColor);
                floateNewestView.setVisibility(View.VISIBLE);
                break;

            case 1:
                floateReconmandTv.setTextColor(selColor);
                floateReconmandView.setVisibility(View.VISIBLE);
                headReconmandTv.setTextColor(selColor);
                headReconmandView.setVisibility(View.VISIBLE);
                break;

            case 2:
                floateFastTv.setTextColor(selColor);
                floateFastView.setVisibility(View.VISIBLE);

                headFastTv.setTextColor(selColor);
                headFastView.setVisibility(View.VISIBLE);

                break;
            case 3:
                floatePriceTv.setTextColor(selColor);
                floatePriceView.setVisibility(View.VISIBLE);

                headPriceTv.setTextColor(selColor);
                headPriceView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /****
     * 显示更多item
     *
     * @param titlebarLayout
     */
    private void showMoreItem(View titlebarLayout) {
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        menuItems.add(MenuUtils.getMenuItem(1002));//分享
        OMenuItem goIm = MenuUtils.getMenuItem(1003);//消息
        goIm.setMsgNumber(msgNumber);
        menuItems.add(goIm);
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, menuItems,
                new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem omenunItem, int tag) {
                        return false;
                    }

                });
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(titlebarLayout);
    }


    @Override
    public void onResume() {
        super.onResume();
        mCarouselAdPagerMode.start();
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            mMsgNum.setVisibility(View.VISIBLE);
        } else {
            mMsgNum.setVisibility(View.GONE);
        }
    }

    private int getMsgNumber() {
        int number = 0;
        number = EaseHelper.getInstance().getUnreadMsg();
        return number;
    }

    private ShareObj getShareObj() {
        ShareObj	mShareObj = null;
        if(!StringUtils.isNullWithTrim(shareUrl) || !StringUtils.isNullWithTrim(shareContent)){
            mShareObj = new ShareObj();
            if(StringUtils.isNullWithTrim(shareTitle)){
                shareTitle = getResources().getString(R.string.optimization_main_group_booking_title);
            }
            mShareObj.setTitle(shareTitle);
            mShareObj.setContent(shareContent);
            mShareObj.setShareType(21);
            mShareObj.setShareUrl(shareUrl);
        }
        return mShareObj;
    }


    @Override
    protected void onPause() {
        super.onPause();
        mCarouselAdPagerMode.stop();
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String result,
                                       Object obj) {
        super.dispatchNetResponse(code, what, result, obj);
        if (what == 70403) {//拼团首页
            mAutoRefreshLayout.onRefreshComplete();
            mLoadDataView.loadSuccess();
            cancelProgressDialog();
            if ("500".equals(code)) {
                dataInit((SpellGroupIndexBean) obj);
            } else if ("-1".equals(code)) {
                if (mPage == 0) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            } else {
                if (mPage == 0) {
                    if (obj != null)
                        mLoadDataView.loadFailure(obj.toString());
                    else
                        mLoadDataView.loadFailure();
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }

            }

        }
    }

    private void dataInit(SpellGroupIndexBean obj) {
        if (obj == null) {
            return;
        }
        if (mPage == 0) {
            groupIndexListBeanList.clear();
            advEntityList.clear();

            if (obj.ad != null && obj.ad.size() > 0) {
                advEntityList.addAll(obj.ad);
            }
            mCarouselAdPagerMode.setAdvList(advEntityList);
            getFloatedHeight();

            shareUrl = obj.shareUrl;
            shareContent = obj.shareTxt;
            shareTitle = obj.shareTitle;

        }

        List<SpellGroupIndexListBean> prodlist = obj.prodlist;

        if (prodlist != null && prodlist.size() > 0) {
            groupIndexListBeanList.addAll(obj.prodlist);
        }
        if (prodlist != null
                && prodlist.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCarouselAdPagerMode.destoryResource();
        mUnbinder.unbind();
    }
}
