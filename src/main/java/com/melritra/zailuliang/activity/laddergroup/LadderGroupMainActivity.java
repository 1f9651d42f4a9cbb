/*
 * Shows the ladder-group home screen: a pull-to-refresh, load-more product list under a header
 * with an ad carousel, a skinned title bar with a share and message menu, and a rules dialog.
 * initWidget builds the title bar, header and list, then requests page 0 through
 * LadderGroupRequestHelper. Responses come back in dispatchNetResponse, which hands a
 * LadderGroupIndexBean to setData. setData fills the shared mProdList and advEntityList in place
 * and advances mPage only after a full page. The carousel runs between onResume and onPause, and
 * onDestroy releases timers, the carousel and the view bindings.
 */
package com.melritra.zailuliang.activity.laddergroup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.laddergroup.LadderGroupMainAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.LadderGroupRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.laddergroup.LadderGroupIndexBean;
import com.melritra.zailuliang.data.laddergroup.LadderGroupProdListBean;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶梯团
 */

public class LadderGroupMainActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind in setRootView; unbinding it in onDestroy nulls the view fields
     * below, so they must not be used afterwards.
     */
    private Unbinder mUnbinder;
    // 标题栏背景颜色
    View mBarBarBg;
    View mRlTitleBarBg;
    // 返回键
    ImageView mLeftIv;
    // 右键更多
    ImageView mRightMoreIv;
    /**
     * Message-count badge, visible only while onMessageNumberLisener reports a positive count.
     */
    Button mRightMsgNum;
    RelativeLayout mRlRight;
    RelativeLayout mRlTitleBar;
    TextView mTitleTv;
    TextView mRuleTv;
    LoadDataView mLoadDataView;//首页数据加载
    AutoRefreshLayout mAutorefreshLayout;
    ImageView mMeanUp;// 返回顶部
    //head
    private View headView;

    //轮播图
    private List<AppAdvEntity> advEntityList;

    /**
     * Built from headView in initHeadView; setData pushes the ad list into it, so it must exist
     * before the first response is handled.
     */
    private CarouselAdPagerMode mCarouselAdPagerMode;

    /**
     * The same list instance is handed to LadderGroupMainAdapter, so it is cleared and appended in
     * place and never replaced.
     */
    private List<LadderGroupProdListBean> mProdList;//商品item

    /**
     * Last count from onMessageNumberLisener, copied onto the message menu item each time the menu
     * opens.
     */
    private int msgNumber = 0;//信息数
    /**
     * The share fields are overwritten only by non-blank values from page 0, so a later response
     * without them keeps the previous values.
     */
    private String shareUrl;
    private String shareTxt;
    private String shareTitle;
    private TextView mHeadBar;
    /**
     * Index of the next page to request; 0 means a fresh load, which makes setData replace the
     * list instead of appending to it.
     */
    private int mPage = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.laddergroup_main_activity);
        mUnbinder = ButterKnife.bind(LadderGroupMainActivity.this);
    }

    @Override
    public void initData() {
        // Creates the lists that initList and setData fill in place; mProdList has to be non-null
        // before initList hands it to the adapter.
        super.initData();

        advEntityList = new ArrayList<>();
        mProdList = new ArrayList<>();
        initStatusBar();

    }


    @Override
    public void initWidget() {
        super.initWidget();

        // Order matters: initHeadView creates the carousel and header label that setData writes
        // to, and initList creates the adapter over mProdList, both before the first request is
        // sent below.
        initTitleBar();
        initHeadView();
        initList();

        setMoveToTop();

        //数据加载view
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Tapping the failure view retries as a full reload from page 0.
                pullDown();
            }
        });

        // mPage is still 0 here, so this first request loads the first page; loading() shows the
        // loading state until dispatchNetResponse reports back.
        getIndexData();
        mLoadDataView.loading();

    }

    //初始化标题
    private void initTitleBar() {
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        // The status-bar background and the title bar both take the theme's top-nav colour, and
        // the title texts and icons take the skin's matching colour and drawables.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);
        ThemeColorUtils.setTopNavBgColor(mRlTitleBarBg, null);
        mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mRuleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());

        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
    }

    //初始化列表头部
    private void initHeadView() {
        // The header is inflated without a parent and given to the refresh layout, so it scrolls
        // with the list above the products.
        headView = LayoutInflater.from(mContext).inflate(R.layout.laddergroup_main_activity_head, null);
        mHeadBar = (TextView) headView.findViewById(R.id.home_bar_name);
        mAutorefreshLayout.setHeaderView(headView);

        //轮滚广告
        mCarouselAdPagerMode = new CarouselAdPagerMode(headView);
    }

    //初始化直接list
    private int mScrollHeight;
    private int mMaxHeight = 0;
    private LadderGroupMainAdapter mGroupMainAdapter;
    private void initList() {
        // Threshold for the back-to-top button is one and a half screen heights; for example, a
        // 1920-pixel screen gives 2880 pixels of scroll.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mAutorefreshLayout.setItemSpacing(1);
        // BOTH enables pull-down refresh and load-more; load-more requests the current mPage,
        // which setData has already advanced after a full page.
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getIndexData();
            }
        });

        mGroupMainAdapter = new LadderGroupMainAdapter(mContext, mProdList);
        mAutorefreshLayout.setAdapter(mGroupMainAdapter);

    }

    //滚动向上移动
    private void setMoveToTop() {
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll distance is summed from each dy, and only the back-to-top tap resets it;
                // a pull-down reload leaves it unchanged.
                mScrollHeight += dy;
                // With a 2880 threshold, scrolling 3000 pixels down shows the button, and
                // scrolling back below 2880 hides it again.
                if (mScrollHeight > mMaxHeight) {
                    mMeanUp.setVisibility(View.VISIBLE);
                } else {
                    mMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    private void pullDown() {
        // Resetting the page makes the next setData clear and refill the list; the old items stay
        // visible until that response arrives.
        mPage = 0;
        getIndexData();
    }


    private void getIndexData() {

        LadderGroupRequestHelper.getIndexData(this, mPage);
    }

    /**
     * Handles only resultCode 70657. The loading view and refresh indicator are stopped first in
     * every case. A tag of "500" carrying a LadderGroupIndexBean goes to setData; any other
     * outcome shows an empty or failure state on page 0, or ends or fails load-more on later
     * pages.
     */
    @Override
    protected void dispatchNetResponse(String methodTag, int resultCode, String error, Object returnObj) {
        super.dispatchNetResponse(methodTag, resultCode, error, returnObj);

        mLoadDataView.loadSuccess();
        mAutorefreshLayout.onRefreshComplete();
        if (resultCode == 70657) {//主页
            if ("500".equals(methodTag)) {
                if (returnObj != null && returnObj instanceof LadderGroupIndexBean) {
                    setData((LadderGroupIndexBean) returnObj);
                } else {
                    // A missing or wrongly typed payload on page 0 means there is nothing to show;
                    // on later pages it only ends load-more.
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                        ToastUtils.showShortToast(mContext, TipStringUtils.noDataTips());
                    } else {
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                }
            } else if ("-1".equals(methodTag)) {// 网络异常
                ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                if (mPage == 0) {
                    mLoadDataView.loadFailure();
                } else {
                    mAutorefreshLayout.onLoadMoreError();
                }
            } else {
                // Other tags carry a server message in returnObj, which is reported through
                // Util.parseJsonMsg and, on page 0, shown in the failure view.
                Util.parseJsonMsg(this, TipStringUtils.getLoadingFaulure(), returnObj);
                if (mPage == 0) {
                    if (returnObj != null) {
                        mLoadDataView.loadFailure(returnObj.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    mAutorefreshLayout.onLoadMoreError();
                }
            }
        }

    }

    /**
     * Page 0 replaces the share info, ads and products; later pages only append products.
     */
    public void setData(LadderGroupIndexBean idb) {
        if (mPage == 0) {
            if (!StringUtils.isNullWithTrim(idb.getShare_url())) {
                shareUrl = idb.getShare_url();
            }
            if (!StringUtils.isNullWithTrim(idb.getShare_txt())) {
                shareTxt = idb.getShare_txt();
            }
            if (!StringUtils.isNullWithTrim(idb.getShareTitle())) {
                shareTitle = idb.getShareTitle();
            }
            mProdList.clear();
            advEntityList.clear();
            if (idb.getAdvList() != null) {
                advEntityList.addAll(idb.getAdvList());
            }
            //广告
            mCarouselAdPagerMode.setAdvList(advEntityList);
            // An empty first page replaces the product header label with a fixed placeholder text.
            if (idb.getProdlist() != null && idb.getProdlist().size() > 0) {
                mHeadBar.setText(getString(R.string.laddergroup_main_prod_head));
            } else {
                mHeadBar.setText("敬请期待");
            }

        }


        //拼团商品
        List<LadderGroupProdListBean> prodlist = idb.getProdlist();
        if (prodlist != null && prodlist.size() > 0) {
            mProdList.addAll(prodlist);
        }

        // A page of at least 10 items counts as full, so mPage advances and load-more stays on;
        // for example, 10 items on page 0 make the next request page 1, while 7 items end
        // load-more.
        if (prodlist != null && prodlist.size() >= 10) {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutorefreshLayout.onLoadMoreFinish();
        }
        // The adapter reads mProdList directly, so this refresh is what makes the cleared or
        // appended items appear.
        mAutorefreshLayout.notifyDataSetChanged();
    }

    /**
     * Receives the clicks that the view binding forwards from the back arrow, the more menu, the
     * rules text and the back-to-top button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                finish();
                break;
            case R.id.rl_right:
                showMoreItem(mRlTitleBar);
                break;
            case R.id.rule_tv:
                new LadderGroupRuleDialog(mContext).show();
                break;
            case R.id.mean_up:
                // Jumping to the top also resets the summed scroll, keeping it in step with the
                // threshold check in setMoveToTop.
                mAutorefreshLayout.scrollToPosition(0);
                mScrollHeight = 0;
                mMeanUp.setVisibility(View.GONE);
                break;

        }
    }

    //选中更多item
    private void showMoreItem(View view) {
        // The menu holds the MenuUtils items 1002 and 1003, and the second one carries the current
        // message count; the share object passed to the window may be null when share data is
        // incomplete.
        List<OMenuItem> menuList = new ArrayList<>();
        OMenuItem favenerItem = MenuUtils.getMenuItem(1002);
        menuList.add(favenerItem);
        OMenuItem msgItem = MenuUtils.getMenuItem(1003);
        msgItem.setMsgNumber(msgNumber);
        menuList.add(msgItem);
        TopNavMenuWindow mTPW = new TopNavMenuWindow(this, menuList, new MenuItemClickCallBack() {

            // The callback handles no item itself and returns false for each of them.
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        });
        mTPW.setmShareObj(getShareObj());
        mTPW.showPopupwindow(view);
    }

    /**
     * Returns null unless both the share URL and the share text are non-blank. A blank title falls
     * back to the screen-title resource and is stored in shareTitle, so later calls reuse it.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!StringUtils.isNullWithTrim(shareUrl) && !StringUtils.isNullWithTrim(shareTxt)) {
            shareObj = new ShareObj();
            if (StringUtils.isNullWithTrim(shareTitle)) {
                shareTitle = getResources().getString(R.string.laddergroup_main_title);
            }
            shareObj.setTitle(shareTitle);
            shareObj.setContent(shareTxt);
            shareObj.setShareType(22);
            shareObj.setShareUrl(shareUrl);
        }
        return shareObj;
    }

    /**
     * Keeps the count for the menu and shows the badge only for positive counts; zero or a
     * negative count hides it.
     */
    @Override
    public void onMessageNumberLisener(int num) {
        msgNumber = num;
        if (num > 0) {
            mRightMsgNum.setVisibility(View.VISIBLE);
        } else {
            mRightMsgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Carousel auto-scroll runs only while the screen is resumed, and onPause stops it.
        mCarouselAdPagerMode.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCarouselAdPagerMode.stop();
    }

    @Override
    protected void onDestroy() {
        // Timers and the carousel are released before unbind nulls the view fields, and all of it
        // happens before super.onDestroy.
        mGroupMainAdapter.cancelAllTimers();
        mCarouselAdPagerMode.destoryResource();
        mUnbinder.unbind();
        super.onDestroy();
    }


    /**
     * Rules dialog with the red_dialog style; its content panel is sized in onCreate.
     */
    class LadderGroupRuleDialog extends Dialog {

        private Context mContext;

        public LadderGroupRuleDialog(Context context) {
            super(context, R.style.red_dialog);
            mContext = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ladder_group_rule_dialog_layout);
            LinearLayout cartBuyNumberLayout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);
            // The panel takes four fifths of the screen width; for example, a 1080-pixel screen
            // gives 864.
            int scree = (int) (DensityUtils.getScreenW(mContext) * 4 / 5f);
            cartBuyNumberLayout.getLayoutParams().width = scree;
            // The close icon is the dialog's own dismiss control.
            findViewById(R.id.specification_close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
