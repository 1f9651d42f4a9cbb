/*
 * Shows a paged list of free trial products under a header with an ad carousel, and lets the user
 * apply for an item or share it. Data starts in getIndexData and comes back through
 * dispatchNetResponse into displayData. displayData fills mShareFreeIndexList, stores the whole
 * response on the application object and advances mPage. Item taps reach onCallBack, which reads
 * that stored response to choose between a region notice, a share window or a delivery dialog, and
 * a check request can re-enter onCallBack with the saved mPosition. A ShareFreeDeliveryEvent
 * received over EventBus marks the applied product and may open the share window.
 */
package com.melritra.zailuliang.activity.sharefree;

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
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.sharefree.ShareFreeMainAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ShareFree.ShareFreeAddOrderBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeCheckBean;
import com.melritra.zailuliang.data.ShareFree.ShareFreeIndexBean;
import com.melritra.zailuliang.data.helper.ShareFreeRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.eventbus.ShareFreeDeliveryEvent;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.RuleDialog;
import com.melritra.zailuliang.view.dialog.ShareFreeDeliveryDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareFreeMainActivity extends BaseActivity implements ShareFreeMainAdapter.ItemClick {
    @BindView(R.id.freefride_main_pullto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.sharecar_main_top)
    ImageView mMeanUpIv;

    @BindView(R.id.public_title_bar_mlayout)
    View mBarBarBg;
    @BindView(R.id.rl_title_bar_bg)
    View mRlTitleBarBg;
    @BindView(R.id.left_iv)
    ImageView mLeftIv;  //返回键
    @BindView(R.id.right_more_iv)
    ImageView mRightMoreIv;  //更多按钮
    @BindView(R.id.right_msg_num)
    Button mRightMsgNum;  //未读消息数
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;  //消息图标

    @BindView(R.id.rule_tv)
    TextView mRuleTv;  //规则说明
    @BindView(R.id.title_tv)
    TextView mTitleTv;  //标题
    @BindView(R.id.base_titlebar_line)
    View titleBarLineView;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;

    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;

    private Unbinder unBinder;

    private View headView;  //顶部视图
    private LinearLayout mLoadNodata;

    private LoginBean mLoginBean;

    /**
     * Running total of vertical scroll in pixels, summed from each onScrolled dy; only the
     * back-to-top click resets it to 0.
     */
    private int scrollHeight = 0;
    /**
     * Scroll distance past which the back-to-top icon appears, set in initData to 1.5 screen
     * heights.
     */
    private int mMaxHeight = 0;
    /**
     * 0 means the first page; refresh and retry reset it to 0, and displayData advances it after a
     * full page.
     */
    private int mPage;  //当前请求的页数
    /**
     * Kept so the check response (71170) can replay onCallBack for the same item after login.
     */
    private int mPosition;  //列表item点击的position索引

    //轮播广告信息
    private ArrayList<AppAdvEntity> advEntityList;
    private CarouselAdPagerMode mCarouselAdPagerMode;  //轮播图

    private ShareFreeMainAdapter mShareFreeMainAdapter;
    private List<ShareFreeIndexBean.ProdBean> mShareFreeIndexList;  //随单免活动列表数据源

    //试用规则
    private RuleDialog mRuleDialog;

    //分享数据
    private String mShareUrl;  //分享链接
    private String sharePic;  //分享缩略图
    private String shareContent;  //简介
    private String mShareTitle; //标题

    /**
     * Sent with every index request; nothing in this class changes it from 1.
     */
    private int cfgFetch = 1;

    @Override
    public void setRootView() {
        setContentView(R.layout.sharefree_activity_main);
        // Binding must follow setContentView so the annotated views exist; the returned Unbinder
        // is released in onDestroy.
        unBinder = ButterKnife.bind(this);
        // Registers so messageEventBus receives delivery events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // For example, a 1920-pixel-high screen gives 2880, so the back-to-top icon shows after
        // scrolling more than 2880 pixels down.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initStatusBar();
        initListView();
        // The login bean is read before the first request so getIndexData can include the mobile
        // number.
        mLoginBean = mAppcation.getLoginBean();
        // mPage is still 0 here, so this loads the first page.
        mLoadDataView.loading();
        getIndexData(mPage);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        setTitle(getString(R.string.sharefree_main_title));
        //设置顶部背景色
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg,0);
        ThemeColorUtils.setTopNavBgColor(mRlTitleBarBg, titleBarLineView);
        mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mRuleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        // 返回
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        // 更多
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        mShareFreeIndexList = new ArrayList<>();
        // Retry after a failed load always restarts from the first page.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mPage = 0;
                getIndexData(mPage);
            }
        });
        //添加头布局
        headView = LayoutInflater.from(mContext).inflate(R.layout.sharefree_main_head_layout, null);
        mLoadNodata = (LinearLayout) headView.findViewById(R.id.load_nodata);
        // The my-trials button needs a login; ShareFreeMyActivity opens only once the login
        // callback fires.
        headView.findViewById(R.id.mine_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean mLoginBean) {
                        IntentUtils.showActivity(mContext, ShareFreeMyActivity.class);
                    }
                });
            }
        });

        //轮播广告
        advEntityList = new ArrayList<>();
        //轮播图
        mCarouselAdPagerMode = new CarouselAdPagerMode(headView);
        mShareFreeMainAdapter = new ShareFreeMainAdapter(this, mShareFreeIndexList);

        mAutoRefreshLayout.setHeaderView(headView);
        mAutoRefreshLayout.setAdapter(mShareFreeMainAdapter);
        //设置下拉刷新的风格
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        //设置item 间隙
        mAutoRefreshLayout.setItemSpacing(0);
        // Pull-down refresh resets to page 0; load-more asks for mPage, which displayData has
        // already moved past the last full page.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getIndexData(mPage);
            }

            @Override
            public void onLoadMore() {
                getIndexData(mPage);
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                // dy is signed, so scrolling back up lowers the total and hides the icon again
                // once it is at or below mMaxHeight.
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    mMeanUpIv.setVisibility(View.VISIBLE);
                } else {
                    mMeanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        mShareFreeMainAdapter.setItemClick(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.left_iv:  //返回键
                finish();
                break;
            case R.id.rl_right:  //更多
                showMoreItem(mRlTitleBar);
                break;
            case R.id.rule_tv:
                // The rule dialog is built once, with the app name filled into both placeholders
                // of the rule text, and reused on later clicks.
                if (mRuleDialog == null){
                    String title = getString(R.string.sharefree_main_title);
                    String appName = mContext.getString(R.string.app_name);
                    String content = mContext.getString(R.string.sharefree_rule_str,appName,appName);
                    mRuleDialog = new RuleDialog(mContext,title,content);
                }
                mRuleDialog.show();
                break;
            case R.id.sharecar_main_top:  //返回顶部
                mAutoRefreshLayout.scrollToPosition(0);
                // The scroll total is reset as well; otherwise the listener would keep counting
                // from the old offset and show the icon too early.
                this.scrollHeight = 0;
                mMeanUpIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Decides what tapping the item at position does, and ignores sold-out items (onhand 0 or
     * less). Without a login, the user is sent to log in, and then a check request runs for their
     * mobile number. Its response stores the check result and calls this method again with
     * mPosition, which now takes the logged-in branch.
     */
    @Override
    public void onCallBack(int position) {
        this.mPosition = position;
        ShareFreeIndexBean.ProdBean prodBean = mShareFreeIndexList.get(position);
        String productId = prodBean.id;  //试用产品id
        if (prodBean.onhand <= 0){  //已抢光
            return;
        }
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(ShareFreeMainActivity.this, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginBean) {
                    ShareFreeMainActivity.this.mLoginBean = mLoginBean;
                    ShareFreeRequestHelper.getFreeCheckMobile(ShareFreeMainActivity.this, mLoginBean.mobile);
                }
            });

        } else {
            // Uses the index response saved by displayData. When cfg.userFlag and check.flag are
            // both 0, an item not yet applied for only shows a notice naming check.city and stops
            // here.
            ShareFreeIndexBean shareFreIndexBean = mAppcation.getShareFreIndexBean();
            if (shareFreIndexBean.cfg.userFlag == 0) {
                if (shareFreIndexBean.check.flag == 0) {
                    if (prodBean.status != 1) {
                        ODialog.showOneDialog(mContext,getString(R.string.sharefree_get_the_free_goods),
                                "我知道了",getString(R.string.sharefree_get_area_free_goods,shareFreIndexBean.check.city),null);
                        return;
                    }
                }
            }
                // Applied items (status 1) open the share window with the item's own share data;
                // other items open the delivery dialog with the configured sendType.
                if (prodBean.status == 1) {  //已申请
                    showShareWindow(prodBean.shareTitle, prodBean.shareTxt, prodBean.shareUrl, prodBean.picture);
                } else {  //未申请
                        new ShareFreeDeliveryDialog(productId, true).show(getSupportFragmentManager(), shareFreIndexBean.cfg.sendType);
                }
        }
    }

    /**
     * Runs on the main thread. The first product whose id matches the order's product_id becomes
     * applied (status 1) and takes the order's share fields, then the list redraws. When
     * event.mMain is set, the share window opens with the order's data and picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(ShareFreeDeliveryEvent event) {
        ShareFreeAddOrderBean mOrderBean = event.mOrderBean;
        if (mShareFreeIndexList != null) {
            for (int i = 0; i < mShareFreeIndexList.size(); i++) {
                if (event.mOrderBean.product_id.equals(mShareFreeIndexList.get(i).id)) {
                    mShareFreeIndexList.get(i).status = 1;
                    mShareFreeIndexList.get(i).shareTitle = event.mOrderBean.shareTitle;
                    mShareFreeIndexList.get(i).shareTxt = event.mOrderBean.shareTxt;
                    mShareFreeIndexList.get(i).shareUrl = event.mOrderBean.share_url;
                    break;
                }
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }
        if (event.mMain){
            showShareWindow(mOrderBean.shareTitle, mOrderBean.shareTxt, mOrderBean.share_url, mOrderBean.product_pic);
        }
    }

    /**
     * 分享弹窗
     */
    private void showShareWindow(String title, String content, String url, String imgUrl) {
        ShareFreefreeWindow shareFreefreeWindow = new ShareFreefreeWindow(this, new ShareFreefreeWindow.ShareCallBack() {
            @Override
            public void onsuccess() {
                // After a successful share the user is taken to ShareFreeMyActivity.
                IntentUtils.showActivity(mContext, ShareFreeMyActivity.class);
            }
        });
        ShareObj shareObj = new ShareObj();
        // Fields are filled only when url or content is non-blank; otherwise the window still gets
        // an empty ShareObj.
        if (!StringUtils.isNullWithTrim(url) || !StringUtils.isNullWithTrim(content)) {
            shareObj.setTitle(title);
            shareObj.setContent(content);
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(26);  //类型为 随单免申请
            shareObj.setShareUrl(url);
        }
        shareFreefreeWindow.setmShareObj(shareObj);
        shareFreefreeWindow.showPopupwindow(mRlTitleBar);
    }


    /**
     * 获取数据
     */
    private void getIndexData(int page) {
        // Logged-in requests pass the mobile number and 1, anonymous ones pass null and 0; both
        // pass the page and cfgFetch.
        if (mLoginBean != null){
            ShareFreeRequestHelper.getFreeIndex(ShareFreeMainActivity.this, page, mLoginBean.mobile,1,cfgFetch);
        }else{
            ShareFreeRequestHelper.getFreeIndex(ShareFreeMainActivity.this, page, null,0,cfgFetch);
        }
    }

    /**
     * Routes request results by requestCode. The url argument carries the outcome here: "500" is
     * handled as a returned body, "-1" shows a no-network toast, and any other value is treated as
     * a failure.
     */
    @Override
    protected void dispatchNetResponse(String url, int requestCode, String status, Object result) {
        super.dispatchNetResponse(url, requestCode, status, result);
        switch (requestCode) {
            case 71169:  //免费试用列表
                // The refresh spinner and the loading state are cleared before any branch runs, so
                // every outcome ends the loading display.
                mAutoRefreshLayout.onRefreshComplete();
                mLoadDataView.loadSuccess();
                if (url.equals("500")) {
                    // A "500" outcome that carries no ShareFreeIndexBean is shown as no data for
                    // the current page.
                    if (result == null || !(result instanceof ShareFreeIndexBean)) {
                        mLoadDataView.loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    } else {
                        displayData((ShareFreeIndexBean) result);
                    }
                } else {
                    if (url.equals("-1")) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        mLoadDataView.loadFailure(mPage);
                        // Network failure keeps the list and marks load-more as errored so it can
                        // be retried.
                        mAutoRefreshLayout.onLoadMoreError();
                    } else {
                        mLoadDataView.loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
            case 71170:  //检测是否已领取过此地区商品
                if (url.equals("500")) {
                    if (result != null && result instanceof ShareFreeCheckBean) {
                        ShareFreeCheckBean shareFreeCheckBean = (ShareFreeCheckBean) result;
                        ShareFreeIndexBean shareFreeIndexBean = mAppcation.getShareFreIndexBean();
                        shareFreeIndexBean.check = shareFreeCheckBean;
                        // Stores the check result on the saved index bean, then replays the tap
                        // for the item at mPosition so the region rule in onCallBack applies.
                        onCallBack(mPosition);
                    }
                } else if (url.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Any other outcome is passed to Util.parseJsonMsg together with a generic
                    // loading-failure text.
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), result);
                }
                break;
        }
    }

    /**
     * Merges one page of the index response into the list. On page 0 it resets the ad list first,
     * and returns early with the no-data view when cfg.freeTime is "0", leaving the list and the
     * stored bean unchanged. Otherwise share settings change only for non-blank values, so earlier
     * ones survive; the whole bean is saved on the application for onCallBack, and the list is
     * cleared before the new items are added.
     */
    private void displayData(ShareFreeIndexBean shareFreeIndexBean) {
        if (shareFreeIndexBean == null) {
            return;
        }
        if (mPage == 0) {
            advEntityList.clear();
            if (shareFreeIndexBean.cfg != null) {
                if ("0".equals(shareFreeIndexBean.cfg.freeTime)) {
                    mLoadDataView.loadNoData();
                    return;
                }
                if (shareFreeIndexBean.cfg.ad != null) {
                    advEntityList.addAll(shareFreeIndexBean.cfg.ad);
                }
                mCarouselAdPagerMode.setAdvList(advEntityList);

                if (!StringUtils.isNullWithTrim(shareFreeIndexBean.cfg.shareUrl)) {
                    mShareUrl = shareFreeIndexBean.cfg.shareUrl;
                }
                if (!StringUtils.isNullWithTrim(shareFreeIndexBean.cfg.sharePic)) {
                    sharePic = shareFreeIndexBean.cfg.sharePic;
                }
                if (!StringUtils.isNullWithTrim(shareFreeIndexBean.cfg.shareTitle)) {
                    mShareTitle = shareFreeIndexBean.cfg.shareTitle;
                }
                if (!StringUtils.isNullWithTrim(shareFreeIndexBean.cfg.shareTxt)) {
                    shareContent = shareFreeIndexBean.cfg.shareTxt;
                }
            }
            // The saved bean is what onCallBack and the check response read, so it is replaced
            // only on page 0.
            mAppcation.setShareFreeIndexBean(shareFreeIndexBean);
            mShareFreeIndexList.clear();
        }
        List<ShareFreeIndexBean.ProdBean> prodBeanList = shareFreeIndexBean.prod;
        if (prodBeanList != null && prodBeanList.size() > 0) {
            if (mPage == 0) {
                if (mLoadNodata.getVisibility() == View.VISIBLE) {
                    mLoadNodata.setVisibility(View.GONE);
                }
            }
            mShareFreeIndexList.addAll(prodBeanList);
            // A page of 10 or more items counts as full, so mPage moves on and load-more stays
            // enabled. For example, 10 items on page 0 make the next load-more request page 1,
            // while 7 items end loading.
            if (prodBeanList.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            // An empty first page shows the header's no-data view; an empty later page only ends
            // load-more.
            if (mPage == 0) {
                mLoadNodata.setVisibility(View.VISIBLE);
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 更多弹窗
     */
    private void showMoreItem(View view) {
        // The menu window gets the page-level share data from getShareObj; its item callback does
        // nothing and returns false.
        TopNavMenuWindow topNavView = new TopNavMenuWindow(ShareFreeMainActivity.this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem mItem, int position) {
                return false;
            }
        }, false ,true ,true);
        topNavView.setmShareObj(getShareObj());
        topNavView.showPopupwindow(view);
    }

    /**
     * Builds the page-level share (type 25) from the values saved by displayData, or returns null
     * when both the share url and the share text are blank.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils.isNullWithTrim(shareContent)) {
            shareObj = new ShareObj();
            shareObj.setTitle(mShareTitle);
            shareObj.setContent(shareContent);
            shareObj.setImgUrl(sharePic);
            shareObj.setShareType(25);
            shareObj.setShareUrl(mShareUrl);
        }
        return shareObj;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carousel runs only while the screen is visible: it is started on resume and stopped
        // on pause.
        mCarouselAdPagerMode.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mCarouselAdPagerMode.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the carousel, unregisters from EventBus and drops the view bindings, closing
        // what setRootView and initListView opened.
        mCarouselAdPagerMode.destoryResource();
        EventBus.getDefault().unregister(this);
        unBinder.unbind();
    }
}
