/*
 * Shows a paged list of new-user products under a header that holds an ad carousel and a sort bar
 * (recommended, sales, price) with a grid/list toggle. A second copy of the sort bar is pinned at
 * the top and appears once the header scrolls away. initWidget builds both bars, the list and the
 * header, marks the recommended sort and requests page 0. Each response reaches
 * dispatchNetResponse, which passes a product bean to setData. setData fills prodListBeanList, the
 * list the adapter shares, and moves mPage forward only after a full page. Every sort change
 * updates the head and float bars together and reloads from page 0.
 */
package com.melritra.zailuliang.activity.find;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.NewUserProductAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.IntegralProductBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人专享产品
 */
public class NewUserProductActivity extends BaseTitleBarActivity {

    /**
     * Floating sort bar from the activity layout; hidden at start and shown or hidden by the
     * scroll listener.
     */
    private LinearLayout typeHeadLayout;//标题栏

    /**
     * head* views are the sort bar inside the list header and float* views are the pinned copy;
     * both bars use the same view ids, so one onClick case serves each tab in both bars.
     */
    private RelativeLayout headRecommendLayout, headSaleNumLayout, headPriceLevelLayout;
    private View headRecommendView, headSaleNumView, headPriceLevelView;
    private TextView headRecommendTv, headSaleNumTv, headPriceLevelTv;

    private LinearLayout headChangeModeLayout;//切换显示模式
    private ImageView headChangeModeIv;

    private RelativeLayout floatRecommendLayout, floatSaleNumLayout, floatPriceLevelLayout;
    private View floatRecommendView, floatSaleNumView, floatPriceLevelView;
    private TextView floatRecommendTv, floatSaleNumTv, floatPriceLevelTv;

    private LinearLayout floatChangeModeLayout;//切换显示模式
    private ImageView floatChangeModeIv;
    private ImageView meanUpIv;

    private AutoRefreshLayout mAutoRefreshLayout;
    private View headView;
    /**
     * Index of the next page to request; pullDownRefresh resets it to 0 and setData raises it only
     * after a page of at least 10 items.
     */
    private int mPage = 0;
    private int msgNumber = 0;
    /**
     * The layout mode also fixes the column count passed to setAdapter: 2 for grid, 1 for list.
     */
    private int layoutMode = 0;//0:GridView,1:ListView
    /**
     * Sort code sent with every request; the price tab can also set it to 7 (high to low).
     */
    private int levelStatus = 5;///1：销量，3：低==》高1，5：推荐
    /**
     * Tab that was clicked (5, 1 or 7 for price); for price, the actual order sent is held in
     * levelStatus.
     */
    private int typeItemStatus = 5;//标记状态
    /**
     * While true, typeItemSelect only updates the tab visuals and does not reload; the first
     * network response clears it.
     */
    private boolean isFirst;

    private int levelPadding = 0;
    private String shareUrl, shareContent, shareTitle;
    private NewUserProductAdapter newUserProductAdapter;
    private List<FindProdListBean> prodListBeanList;
    /**
     * Sum of vertical scroll deltas since the last moveToTop; drives the floating bar and the
     * back-to-top button.
     */
    private int scrollHeight = 0;
    /**
     * Scroll distance after which the back-to-top button shows: 1.5 screen heights, e.g. 2880 px
     * on a 1920 px tall screen.
     */
    private int mMaxHeight = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_integral_shoppingmall_main);
        // 5 dp in pixels, used as the gap between the price label and its arrow icon.
        levelPadding = DensityUtils.dip2px(mContext, 5);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // Both bars must be bound before typeItemSelect, which writes to head and float views
        // alike; initView also creates mAdPagerMode, which the listeners use.
        floatingType();
        initView();
        loading();
        // Setting isFirst before typeItemSelect keeps it from firing its own request, so the
        // pullDownRefresh below is the only initial load.
        isFirst = true;
        typeItemStatus = 5;
        typeItemSelect();
        pullDownRefresh();
    }

    private CarouselAdPagerMode mAdPagerMode;
    private List<AppAdvEntity> advEntityList;


    private void initView() {
        mMaxHeight = (int) ((DensityUtils.getScreenH(mContext)) * 1.5);
        prodListBeanList = new ArrayList<>();
        meanUpIv = findViewById(R.id.mean_up);
        mAutoRefreshLayout = findViewById(R.id.autorefresh_layout);
        // The adapter holds the same list instance that setData clears and appends to in place;
        // latitude and longitude start at 0 until a location fix arrives.
        newUserProductAdapter = new NewUserProductAdapter(mContext, layoutMode, prodListBeanList, 0d, 0d);

        // Must run after mAutoRefreshLayout is found, because it attaches the header to it and
        // creates the carousel that the refresh listener stops.
        initHeadView();
        mAutoRefreshLayout.setItemSpacing(5);
        // Two columns, matching the initial grid mode (layoutMode 0).
        mAutoRefreshLayout.setAdapter(newUserProductAdapter, null, 2);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // The carousel is stopped before page 0 is requested again.
                mAdPagerMode.stop();
                pullDownRefresh();
            }

            @Override
            public void onLoadMore() {
                pullUpRefresh();
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight += dy;
                // With the carousel showing, the floating bar appears once the header has scrolled
                // up by its height minus the bar height, which is when the header's own sort bar
                // reaches the top. For example, with a 600 px header and a 100 px bar, it shows at
                // 500 px. Without the carousel, the bar's height alone is the threshold.
                if (mAdPagerMode.getCarouselVisible() == View.VISIBLE) {
                    if (scrollHeight >= headView.getHeight() - typeHeadLayout.getHeight()) {
                        typeHeadLayout.setVisibility(View.VISIBLE);
                    } else {
                        typeHeadLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (scrollHeight >= typeHeadLayout.getHeight()) {
                        typeHeadLayout.setVisibility(View.VISIBLE);
                    } else {
                        typeHeadLayout.setVisibility(View.GONE);
                    }
                }

                // Back-to-top button shows only beyond mMaxHeight.
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        newUserProductAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks whose view tag is not an Integer position are ignored.
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                    return;
                }
                int position = (int) v.getTag();
                ProductDetailsActivity.laucnher(mContext, prodListBeanList.get(position).id);
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at once; the scroll listener shows it again only if the
                // list goes past mMaxHeight.
                mAutoRefreshLayout.smoothScrollToPosition(0);
                meanUpIv.setVisibility(View.GONE);
            }
        });
        requestLBSPermissCallBack();
    }

    /**
     * Asks for location permission and, on a fix, gives the coordinates to the adapter and redraws
     * the list; location errors and a denied permission are ignored, so the adapter keeps 0, 0.
     */
    private void requestLBSPermissCallBack() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Error() {

                    }

                    @Override
                    public void Success(AMapLocation location) {
                        // Guards against the fix arriving before the list and adapter exist.
                        if (mAutoRefreshLayout != null && newUserProductAdapter != null) {
                            newUserProductAdapter.setMyLatitude(location.getLatitude());
                            newUserProductAdapter.setMyLongitude(location.getLongitude());
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void permissFailure() {

            }
        });

    }

    /**
     * 置顶悬浮类型
     */
    private void floatingType() {
        // These views come from the activity layout and carry the same ids as the header's bar, so
        // they reach the same onClick cases.
        typeHeadLayout = (LinearLayout) findViewById(R.id.type_head_layout);
        typeHeadLayout.setVisibility(View.GONE);
        floatRecommendLayout = (RelativeLayout) findViewById(R.id.head_recommend_layout);
        floatRecommendView = findViewById(R.id.head_recommend_view);
        floatRecommendTv = (TextView) findViewById(R.id.head_recommend_tv);

        floatSaleNumLayout = (RelativeLayout) findViewById(R.id.head_sale_num_layout);
        floatSaleNumView = findViewById(R.id.head_sale_num_view);
        floatSaleNumTv = (TextView) findViewById(R.id.head_sale_num_tv);

        floatPriceLevelLayout = (RelativeLayout) findViewById(R.id.head_price_level_layout);
        floatPriceLevelView = findViewById(R.id.head_price_level_view);
        floatPriceLevelTv = (TextView) findViewById(R.id.head_price_level_tv);

        floatChangeModeLayout = (LinearLayout) findViewById(R.id.head_change_mode_layout);
        floatChangeModeIv = (ImageView) findViewById(R.id.head_change_mode_iv);

        // The activity itself handles these clicks in onClick.
        floatRecommendLayout.setOnClickListener(this);
        floatSaleNumLayout.setOnClickListener(this);
        floatPriceLevelLayout.setOnClickListener(this);
        floatChangeModeLayout.setOnClickListener(this);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.new_user_title_bar_label));
        setTitleIcon(SkinUtils.getInstance().getTopNewManTitleIcon());
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
    }

    private void initHeadView() {
        // Inflated with no parent and handed to the list as its header; the carousel below is
        // bound to this same view.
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

        headChangeModeLayout = (LinearLayout) headView.findViewById(R.id.head_change_mode_layout);
        headChangeModeIv = (ImageView) headView.findViewById(R.id.head_change_mode_iv);

        headRecommendLayout.setOnClickListener(this);
        headSaleNumLayout.setOnClickListener(this);
        headPriceLevelLayout.setOnClickListener(this);
        headChangeModeLayout.setOnClickListener(this);
        advEntityList = new ArrayList<>();
        mAdPagerMode = new CarouselAdPagerMode(headView);
    }

    @Override
    public void onClick(View v) {
        // Each case serves both bars because they share ids.
        switch (v.getId()) {
            case R.id.head_recommend_layout:
                typeItemStatus = 5;
                typeItemSelect();
                break;
            case R.id.head_sale_num_layout:
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.head_price_level_layout:
                // 7 only marks the price tab here; typeItemSelect decides between ascending and
                // descending.
                typeItemStatus = 7;
                typeItemSelect();
                break;
            case R.id.head_change_mode_layout:
                // Flips between 0 and 1 and updates the icon on both bars so they stay alike.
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

    /**
     * 切换横竖类型
     */
    private void changLayoutMode() {
        // The adapter is set again with a new column count: 1 column for list mode, 2 for grid.
        // The list then jumps to the top.
        newUserProductAdapter.changeMode(layoutMode);
        if (layoutMode == 1) { //if横变成竖
            mAutoRefreshLayout.setItemSpacing(1);
            mAutoRefreshLayout.setAdapter(newUserProductAdapter, null, 1);
        } else {
            mAutoRefreshLayout.setItemSpacing(5);
            mAutoRefreshLayout.setAdapter(newUserProductAdapter, null, 2);
        }
        moveToTop();
    }

    /**
     * 移动到列表最上面
     */
    private void moveToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        // At the top, the header's own sort bar is visible, so the pinned copy is hidden.
        typeHeadLayout.setVisibility(View.GONE);
    }

    /**
     * 类型状态设置
     */
    private void typeItemSelect() {
        // For each tab, the other two indicators are hidden, the chosen one is shown, and its
        // label turns red, on both bars.
        switch (typeItemStatus) {
            case 1://销量
                levelStatus = 1;
                setTypeTitleVisible(headPriceLevelView, headRecommendView, headSaleNumView);
                setTypeTitleColor(headPriceLevelTv, headRecommendTv, headSaleNumTv);

                setTypeTitleVisible(floatPriceLevelView, floatRecommendView, floatSaleNumView);
                setTypeTitleColor(floatPriceLevelTv, floatRecommendTv, floatSaleNumTv);
                break;
            case 5://推荐
                levelStatus = 5;
                setTypeTitleVisible(headSaleNumView, headPriceLevelView, headRecommendView);
                setTypeTitleVisible(floatSaleNumView, floatPriceLevelView, floatRecommendView);

                setTypeTitleColor(headSaleNumTv, headPriceLevelTv, headRecommendTv);
                setTypeTitleColor(floatSaleNumTv, floatPriceLevelTv, floatRecommendTv);
                break;
            case 7://价格
                // Each price click flips the order: from 5 or 1 it becomes 3 (low to high), then
                // 7, then 3 again. levelStatus must be set before setTypeTitleVisible, which picks
                // the arrow from it.
                levelStatus = levelStatus == 3 ? 7 : 3;//3:低==》高1，7：高==》低
                setTypeTitleVisible(headRecommendView, headSaleNumView, headPriceLevelView);
                setTypeTitleColor(floatRecommendTv, floatSaleNumTv, floatPriceLevelTv);

                setTypeTitleColor(headRecommendTv, headSaleNumTv, headPriceLevelTv);
                setTypeTitleVisible(floatRecommendView, floatSaleNumView, floatPriceLevelView);
                break;
        }
        // After start-up, every tab click reloads from page 0, including a click on the tab
        // already selected.
        if (!isFirst) {
            showProgressDialog();
            pullDownRefresh();
        }
    }

    /**
     * 设置可见性
     *
     * @param view1
     * @param view2
     * @param view3
     */
    private void setTypeTitleVisible(View view1, View view2, View view3) {
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);

        // Runs on every call, so the price arrow is set twice per selection: up for 3, down for 7,
        // neutral for any other sort.
        switch (levelStatus) {
            case 3:
                Drawable drawablel = getResources().getDrawable(R.drawable.one_shopping_main_up);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic minimum size first.
                drawablel.setBounds(0, 0, drawablel.getMinimumWidth(), drawablel.getMinimumHeight());
                setPriceTv(drawablel);
                break;
            case 7:
                Drawable draw = getResources().getDrawable(R.drawable.one_shopping_main_down);
                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                setPriceTv(draw);
                break;
            default:
                Drawable drawable = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                setPriceTv(drawable);
                break;
        }
    }

    private void setPriceTv(Drawable drawable) {
        // The same drawable is set on both price labels, with the same padding.
        headPriceLevelTv.setCompoundDrawables(null, null, drawable, null);
        headPriceLevelTv.setCompoundDrawablePadding(levelPadding);

        floatPriceLevelTv.setCompoundDrawables(null, null, drawable, null);
        floatPriceLevelTv.setCompoundDrawablePadding(levelPadding);
    }

    /**
     * 设置选中后的title的颜色
     *
     * @param textView1
     * @param textView2
     * @param textView3
     */
    private void setTypeTitleColor(TextView textView1, TextView textView2, TextView textView3) {
        // The first two labels get the unselected colour and the third gets the selected red.
        int colorNo = getResources().getColor(R.color.gray_23);
        int colorYes = getResources().getColor(R.color.red_dark);
        textView1.setTextColor(colorNo);
        textView2.setTextColor(colorNo);
        textView3.setTextColor(colorYes);
    }

    /**
     * 消息通知数量回调
     *
     * @param number 消息数量
     */
    @Override
    public void onMessageNumberLisener(int number) {
        // Stored so the menu built in showMoreItem can show the count as a badge.
        msgNumber = number;
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    private void showMoreItem(View view) {
        List<OMenuItem> mItems = new ArrayList<>();
        // The menu has two items, taken by id from MenuUtils; the second carries the current
        // message count.
        mItems.add(MenuUtils.getMenuItem(1002));
        OMenuItem menuItem = MenuUtils.getMenuItem(1003);
        menuItem.setMsgNumber(msgNumber);
        mItems.add(menuItem);

        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, mItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem cItem, int index) {
                return false;
            }
        });
        // getShareObj may return null when there is neither a share URL nor share text.
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(view);

    }

    /**
     * 设置分享对象
     *
     * @return
     */
    private ShareObj getShareObj() {
        ShareObj mShareObj = null;
        // A share object is built when either the URL or the text is non-blank. A blank title
        // falls back to the page title string, and that fallback is kept in shareTitle.
        if (!StringUtils.isNullWithTrim(shareUrl) || !StringUtils.isNullWithTrim(shareContent)) {
            mShareObj = new ShareObj();
            if (StringUtils.isNullWithTrim(shareTitle)) {
                shareTitle = getResources().getString(R.string.new_user_title_bar_label);
            }
            mShareObj.setTitle(shareTitle);
            mShareObj.setContent(shareContent);
            mShareObj.setShareUrl(shareUrl);
            mShareObj.setShareType(15);
        }
        return mShareObj;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Sends the current page and sort code; the reply comes back through dispatchNetResponse.
        FindRequestHelper.getNewProdIndex(this, mPage, levelStatus);
    }


    /**
     * 下拉刷新
     */
    private void pullDownRefresh() {
        mPage = 0;
        loadData();
    }

    /**
     * 上拉加载
     */
    private void pullUpRefresh() {
        // Does not change mPage; it relies on setData having already moved it to the next page.
        loadData();
    }

    @Override
    protected void dispatchNetResponse(String method, int tag, String msg, Object object) {
        super.dispatchNetResponse(method, tag, msg, object);
        // Whatever the result, each response closes the dialog, ends the refresh spinner and
        // clears isFirst.
        cancelProgressDialog();
        isFirst = false;
        mAutoRefreshLayout.onRefreshComplete();
        // "500" with a product bean counts as success, and "-1" shows the no-network toast and
        // marks the load as failed. Any other code on page 0 shows the no-data view, using the
        // returned object's text when there is one; on later pages it only flags a load-more
        // error.
        if (method.equals("500")) {
            if (object != null && object instanceof IntegralProductBean) {
                IntegralProductBean bean = (IntegralProductBean) object;
                loadSuccess();
                setData(bean);
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
                loadNoData(mPage);
            }
        } else if (method.equals("-1")) {
            ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            mAutoRefreshLayout.onLoadMoreError();
            loadFailure(mPage);
        } else {
            if (mPage == 0) {
                if (object != null) {
                    loadNoData(object.toString());
                } else {
                    loadNoData(mPage);
                }
            } else {
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }

    /**
     * 设置数据
     *
     * @param bean
     */
    private void setData(IntegralProductBean bean) {
        if (bean != null) {
            List<FindProdListBean> dataList = bean.getProdlist();

            // Page 0 replaces the list. Share fields are overwritten only by non-blank values, so
            // earlier ones are kept otherwise.
            if (mPage == 0) {
                prodListBeanList.clear();
                if (!StringUtils.isNullWithTrim(bean.getShareUrl())) {
                    shareUrl = bean.getShareUrl();
                }
                if (!StringUtils.isNullWithTrim(bean.getShareTxt())) {
                    shareContent = bean.getShareTxt();
                }
                if (!StringUtils.isNullWithTrim(bean.getShareTitle())) {
                    shareTitle = bean.getShareTitle();
                }

                // Ads are refreshed only for the recommended sort; under other sorts the carousel
                // keeps its previous list.
                if(levelStatus == 5){//只在推荐下显示广告
                    advEntityList.clear();
                    if(bean.getAd() != null){
                        advEntityList.addAll(bean.getAd());
                    }
                    mAdPagerMode.setAdvList(advEntityList);
                }
            }

            if (dataList != null && dataList.size() > 0) {
                prodListBeanList.addAll(dataList);
            }

            if (mPage == 0) {
                // After a fresh page 0, the list jumps to the top and the scroll counter and
                // floating bar are reset.
                moveToTop();
            }

            // A page of 10 or more items means more may follow. For example, 10 items on page 0
            // set mPage to 1 and keep load-more on, while 7 items end load-more and leave mPage
            // unchanged.
            if (dataList != null && dataList.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            mAutoRefreshLayout.onLoadMoreError();
            loadFailure(mPage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carousel runs only while the screen is in the foreground and is stopped in onPause.
        mAdPagerMode.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdPagerMode.stop();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load starts again from page 0.
        pullDownRefresh();
    }

    @Override
    protected void onDestroy() {
        // The carousel's resources are released before the activity itself is torn down.
        mAdPagerMode.destoryResource();
        super.onDestroy();
    }
}
