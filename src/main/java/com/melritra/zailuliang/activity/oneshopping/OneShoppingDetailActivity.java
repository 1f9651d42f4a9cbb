/*
 * Shows one term of a single-product group-buy draw and lets the user add entries to a cart, join
 * at once, share, or follow the result. The product id and term id come from the launching intent.
 * A detail request fills a list header, and its success starts the first page of the buyer list.
 * The header is redrawn for one of three statuses: starting, ending with a countdown, or ended
 * with winner data. Every network result comes back through dispatchNetResponse, where a case per
 * response id updates the shared detailBean, term_id and the buyer list. A payment event from
 * EventBus and each pull-down reload the whole detail.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ProdGraphicDetailsActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.OneShopBuyerListAdapter;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShoppingBuyerBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingDetailBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingWinnerInfoBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingWinnerInfoEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.OneShoppingDetailStatusType;
import com.melritra.zailuliang.eventbus.OneShoppingEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MyCountTimer;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.dialog.LookDuoBaoDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.titlebar.PublicExpandTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle hooks from BaseActivity run in this order: setRootView, initData, initWidget. Each
 * request made through OneShoppingRequestHelper returns its result to dispatchNetResponse.
 */
public class OneShoppingDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. The literal strings "id" and "term_id" used when this screen opens itself
     * in click() must match these values.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TERM_ID = "term_id";
    /**
     * Tag set on join_now_ly in the ending and ended states. With it, the join button opens the
     * product again instead of adding to the cart.
     */
    private static final String TAG_GO = "TAG_GO";
    @BindView(R.id.title_bar_ll)
    RelativeLayout titleBarLayout;
    @BindView(R.id.lv_buyer_list)
    PullToRefreshListView buyerListView;
    @BindView(R.id.main_content_ly)
    LinearLayout mainContentLy;
    @BindView(R.id.one_shopping_detail_add_cart_ly)
    LinearLayout add_cart;
    @BindView(R.id.one_shopping_detail_join_now_ly)
    LinearLayout join_now_ly;
    @BindView(R.id.one_shopping_detail_join_now)
    TextView join_now;
    @BindView(R.id.one_shopping_detail_join_now_iv)
    ImageView join_now_icon;
    @BindView(R.id.one_shopping_detail_next_term)
    TextView next_term;
    @BindView(R.id.one_shopping_detail_bottom)
    LinearLayout bottomView;
    @BindView(R.id.mLoadDataView)
    LoadDataView mLoadDataView;
    /**
     * Released in onDestroy after the timer is cancelled and EventBus is unregistered.
     */
    private Unbinder mUnbinder;
    /**
     * Countdown shown only in the ending state. It is cancelled before a new one replaces it and
     * again in onDestroy.
     */
    private MyCountTimer timer;
    private PublicExpandTitleBar mTitleBarBuilder;
    private BitmapManager mBitmapManager = BitmapManager.get();
    /**
     * Stays "0" when the intent has no usable id. It is sent with every request and is parsed as
     * an int when the user's entries are shown.
     */
    private String id = "0";
    private OneShopBuyerListAdapter buerListAdapter;
    /**
     * Starts from the intent or "0", then showDetailData overwrites it with the term from the
     * response. Later buyer-list, winning-check and cart requests therefore use the term on
     * screen.
     */
    private String term_id = "0";
    /**
     * Images of the last rendered detail; the pager's page counter reads their count.
     */
    private String[] detailImgs;
    private OneShoppingDetailBean detailBean;
    private LinearLayout buyerLy;
    private RelativeLayout detailLy;
    private ImageView status_image;
    private TextView title;
    private ProgressBar mProgressBar;
    private TextView total_count;
    private TextView remain_count;
    private ImageView share;
    private RelativeLayout joined_rl;
    private TextView joined_count;
    private TextView look_account;
    private LinearLayout ending_ll;
    private TextView ending_time;
    private LinearLayout ended_ll;
    private LinearLayout ended_look_detail_ll;
    private LinearLayout old_ended_ll;
    private LinearLayout old_menu_ll;
    private TextView non_joined_tip;
    private TextView buyerTime;
    /**
     * Cached login. Null means logged out, and the detail request then sends user id "0". It is
     * reloaded from mUserPreference or taken from LoginCallBack at several points.
     */
    private LoginBean mLoginBean;
    private ViewPager shopsImgsShowPager;
    private FindShopsDetailsAdapter mShopsDeatailsAdapter;
    private TextView selectViewNumber;
    private CircleImageView ended_winner_headimage;
    private TextView ended_winner_address;
    private TextView ended_winner_join_count;
    private TextView ended_time;
    private TextView ended_term_no;
    View mBarBarBg;
    private RelativeLayout shopsImgsRl;

    private TextView limitBuyNumberTv;
    private RelativeLayout oneShopInBuyRlayout;
    private LinearLayout sponsorStoreLayout;
    private UserPerInfoView mUserInfo_ly;
    private TextView merchantAdTv;
    private CircleImageView merchantHeadIv;
    private TextView merchantNameTv;
    private TextView fansNumberTv;
    /**
     * Set just before addToCart. The cart-add success branch reads it: true opens the cart screen,
     * false only shows a toast.
     */
    private boolean isToJoin;

    @Override
    public void setRootView() {
        // ButterKnife can bind only after the content view is set. The EventBus registration here
        // is undone in onDestroy.
        setContentView(R.layout.one_shopping_detail_activity);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // A missing or blank extra keeps the "0" default.
        if (!StringUtils.isNullWithTrim(getIntent().getStringExtra(KEY_ID))) {
            id = getIntent().getStringExtra(KEY_ID);
        }
        if (!StringUtils.isNullWithTrim(getIntent().getStringExtra(KEY_TERM_ID))) {
            term_id = getIntent().getStringExtra(KEY_TERM_ID);
        }
    }

    @Override
    public void initWidget() {
        // Order matters here. initListViews inflates the header and assigns the header fields,
        // such as shopsImgsRl and shopsImgsShowPager, that initViews then uses. initViews also
        // starts the first load.
        initStatusBar();
        initTitleBar();
        initListViews();
        initViews();
        // Tapping the failure view retries the detail request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                getDetailDatas();
            }
        });
    }

    private void initTitleBar() {
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg);
        mTitleBarBuilder = TitleBarUtils.showOneShoppingDetailTitleBar(mActivity);
        // The second right button opens the cart, but only after login. The login callback stores
        // the returned user first.
        mTitleBarBuilder.setOnRightTwoClickListener(new PublicExpandTitleBar.OnRightTwoClickLstener() {

            @Override
            public void onClick(View v, Object... objs) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        showActivity(OneShoppingDetailActivity.this, OneShoppingShopCartActivity.class);
                    }
                });
            }
        });
        // The first right button drops the menu below the title bar.
        mTitleBarBuilder.setOnRightClickListener(new PublicExpandTitleBar.OnRightClickListener() {

            @Override
            public void onClick(View v, Object... objs) {
                showMoreItem(titleBarLayout);
            }
        });
    }

    private void initViews() {
        // The image area is made square, with both sides set to the screen width. On a
        // 1080-pixel-wide screen it becomes 1080x1080.
        DisplayMetrics mMetrics = DensityUtils.getDisplayMetrics(this);
        shopsImgsRl.getLayoutParams().width = mMetrics.widthPixels;
        shopsImgsRl.getLayoutParams().height = mMetrics.widthPixels;
        shopsImgsShowPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page 0 of 4 images shows "1/4".
                selectViewNumber.setText((position + 1) + "/" + detailImgs.length);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Read before the first request so getDetailDatas can send the user id.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The loading state holds until the detail-response branch calls loadSuccess.
        mLoadDataView.loading();
        getDetailDatas();
    }

    private void initListViews() {
        // The header is added to the list, so it scrolls with the buyer rows. Its views are looked
        // up on the inflated header, not on the activity layout.
        View headerView = LayoutInflater.from(this).inflate(R.layout.one_shopping_detail_header, null);
        buyerListView.getRefreshableView().addHeaderView(headerView);
        shopsImgsRl = (RelativeLayout) headerView.findViewById(R.id.shops_imgs_rl);
        shopsImgsShowPager = (ViewPager) headerView.findViewById(R.id.shops_imgs_show);
        selectViewNumber = (TextView) headerView.findViewById(R.id.select_view_number);
        detailLy = (RelativeLayout) headerView.findViewById(R.id.one_shopping_detail_image_ly);
        // Each header view given this listener has a matching case in widgetClick below.
        detailLy.setOnClickListener(this);
        status_image = (ImageView) headerView.findViewById(R.id.one_shopping_detail_status_image);
        title = (TextView) headerView.findViewById(R.id.one_shopping_detail_title);
        mProgressBar = (ProgressBar) headerView.findViewById(R.id.one_shopping_detail_progressbar);
        total_count = (TextView) headerView.findViewById(R.id.one_shopping_detail_total_count);
        remain_count = (TextView) headerView.findViewById(R.id.one_shopping_detail_remain_count);
        share = (ImageView) headerView.findViewById(R.id.one_shopping_detail_share);
        share.setOnClickListener(this);
        joined_rl = (RelativeLayout) headerView.findViewById(R.id.one_shopping_detail_joined_rl);
        joined_count = (TextView) headerView.findViewById(R.id.one_shopping_detail_joined_count);
        look_account = (TextView) headerView.findViewById(R.id.one_shopping_detail_joined_look_account);
        look_account.setOnClickListener(this);
        old_ended_ll = (LinearLayout) headerView.findViewById(R.id.one_shopping_detail_old_ended_ll);
        old_ended_ll.setOnClickListener(this);
        old_menu_ll = (LinearLayout) headerView.findViewById(R.id.one_shopping_detail_old_menu_ll);
        old_menu_ll.setOnClickListener(this);
        non_joined_tip = (TextView) headerView.findViewById(R.id.one_shopping_detail_nojoined_tip);
        non_joined_tip.setOnClickListener(this);
        ending_ll = (LinearLayout) headerView.findViewById(R.id.one_shopping_detail_ending_ll);
        ending_ll.setOnClickListener(this);
        ending_time = (TextView) headerView.findViewById(R.id.one_shopping_detail_ending_time);
        limitBuyNumberTv = (TextView) headerView.findViewById(R.id.tv_limit_buynumber);
        oneShopInBuyRlayout = (RelativeLayout) headerView.findViewById(R.id.rl_oneshop_inbuy);
        sponsorStoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_sponsor_store);
        merchantAdTv = (TextView) headerView.findViewById(R.id.tv_merchant_ad);
        merchantHeadIv = (CircleImageView) headerView.findViewById(R.id.iv_merchant_head);
        merchantNameTv = (TextView) headerView.findViewById(R.id.tv_merchant_name);
        fansNumberTv = (TextView) headerView.findViewById(R.id.tv_fans_number);
        ended_ll = (LinearLayout) headerView.findViewById(R.id.one_shopping_detail_ended_ll);
        ended_look_detail_ll = (LinearLayout) headerView.findViewById(R.id.one_shopping_detail_ended_look_detail_ll);
        ended_look_detail_ll.setOnClickListener(this);
        ended_winner_headimage = (CircleImageView) headerView.findViewById(R.id.one_shopping_detail_ended_winner_headimage);
        ended_winner_address = (TextView) headerView.findViewById(R.id.one_shopping_detail_ended_winner_address);
        ended_winner_join_count = (TextView) headerView.findViewById(R.id.one_shopping_detail_ended_winner_join_count);
        ended_time = (TextView) headerView.findViewById(R.id.one_shopping_detail_ended_time);
        ended_term_no = (TextView) headerView.findViewById(R.id.one_shopping_detail_ended_term_no);
        buyerTime = (TextView) headerView.findViewById(R.id.one_shopping_detail_buyerlist_termno);
        buyerLy = (LinearLayout) headerView.findViewById(R.id.one_shopping_detail_buyerlist_ly);
        mUserInfo_ly = (UserPerInfoView) headerView.findViewById(R.id.user_ly);
        // The adapter starts empty. The rest of the code reads and changes this same list through
        // getmBuyList.
        ArrayList<OneShoppingBuyerBean> buyList = new ArrayList<OneShoppingBuyerBean>();
        buerListAdapter = new OneShopBuyerListAdapter(this, buyList);
        buyerListView.setAdapter(buerListAdapter);
        // At first only pull-down works. Pull-up is turned on only after a full page of buyers
        // arrives.
        buyerListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        buyerListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads the whole detail. Its success then reloads the buyer list from
                // the first page.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						DateUtils.getPullToTimeLable(mContext));
                getDetailDatas();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the id of the last row as the paging cursor. An empty list ends
                // the refresh at once so the spinner does not stay.
                if (!buerListAdapter.getmBuyList().isEmpty()) {
                    OneShoppingBuyerBean bean = buerListAdapter.getmBuyList().get(buerListAdapter.getmBuyList().size() - 1);
                    getOneShoppingBuyList(bean.getId());
                } else {
                    buyerListView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Delivered on the main thread. Reloading after a payment refreshes the counts and the user's
     * entries, and cancelProgressDialog in dispatchNetResponse closes the dialog shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccedEvent(OneShoppingEvent event) {
        showProgressDialog();
        getDetailDatas();
    }

    /**
     * 显示右上角菜单
     * 直接显示
     */
    private void showMoreItem(View v) {
        // The menu has two fixed items. The message item carries the latest unread count, and the
        // callback returns false for every item.
        List<OMenuItem> itemList = new ArrayList<>();
        OMenuItem homeMT;
        homeMT = MenuUtils.getMenuItem(1002);
        itemList.add(homeMT);
        OMenuItem msgMT = MenuUtils.getMenuItem(1003);
        msgMT.setMsgNumber(msgNumber);
        itemList.add(msgMT);
        TopNavMenuWindow moreGoodListPopupwindow = new TopNavMenuWindow(this, itemList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        });
        // getShareObj returns null until a detail has loaded.
        moreGoodListPopupwindow.setmShareObj(getShareObj());
        moreGoodListPopupwindow.showPopupwindow(v);
    }

    /**
     * Latest message count, kept for the menu badge.
     */
    private int msgNumber;

    @Override
    public void onMessageNumberLisener(int number) {
        this.msgNumber = number;
        // The title-bar message flag is on only for a positive count; zero or less clears it.
        // Nothing happens while the title bar is not yet built.
        if (mTitleBarBuilder != null && number > 0) {
            mTitleBarBuilder.setIsMsg(true);
        } else if (mTitleBarBuilder != null) {
            mTitleBarBuilder.setIsMsg(false);
        }
    }

    /**
     * 网络请求获取详情数据
     */
    protected void getDetailDatas() {
        // Logged-out users are sent as user id "0". The else branch only closes any progress
        // dialog.
        if (id != null) {
            String userId = mLoginBean == null ? "0" : mLoginBean.id;
            OneShoppingRequestHelper.getOneShoppingDetail(this, id, term_id, userId);
        } else {
            cancelProgressDialog();
        }
    }

    /**
     * 检查商品是否中奖了
     */
    private void checkProdWinning() {
        // Called when the countdown ends. Its response is handled by the branch that casts to
        // OneShoppingWinnerInfoBean.
        OneShoppingRequestHelper.checkOneShoppingProdWinning(this, id, term_id);
    }

    /**
     * 网络请求获取抽奖记录数据
     */
    private void getOneShoppingBuyList(String buyerId) {
        // Buyer id "0" means the first page. The list is cleared and an empty bean is put in as a
        // placeholder row. The buyer-page branch removes a first row whose id is blank before it
        // appends data. If the first page comes back empty, the placeholder stays.
        if (null != buerListAdapter && buerListAdapter.getmBuyList() != null && "0".equals(buyerId)) {
            buerListAdapter.getmBuyList().clear();
            buerListAdapter.getmBuyList().add(new OneShoppingBuyerBean());
            buerListAdapter.notifyDataSetChanged();
        }
        OneShoppingRequestHelper.getOneShoppingBuyList(this, id, term_id, buyerId);
    }

    private void addToCart() {
        // Does nothing until a detail has loaded. It requests DEFAULT_BUYCOUNT entries for the
        // current term.
        if (detailBean != null)
            OneShoppingRequestHelper.getOneShoppingAddCart(this, mLoginBean.id, detailBean.getId(), term_id,
                    String.valueOf(OneShoppingRequestHelper.DEFAULT_BUYCOUNT));
    }

    @Override
    protected void dispatchNetResponse(String errCode, int id, String errDesc, Object responseObj) {
        // Every response closes the progress dialog first, whatever its id.
        cancelProgressDialog();
        switch (id) {
            // Detail response. The refresh ends and the loading view is dismissed on every
            // outcome. On success with data, the bean is stored and rendered, then the first buyer
            // page is requested. "500" with no data shows the empty view, "-1" shows the failure
            // view, and any other code shows the response text as the empty message.
            case 5379:
                buyerListView.onRefreshComplete();
                mLoadDataView.loadSuccess();
                if ("500".equals(errCode)) {// 成功
                    if (null != responseObj) {
                        detailBean = (OneShoppingDetailBean) responseObj;
                        showDetailData();
                        getOneShoppingBuyList("0");
                    } else
                        mLoadDataView.loadNoData();
                } else if ("-1".equals(errCode)) {
                    mLoadDataView.loadFailure();
                } else if (responseObj != null) {
                    mLoadDataView.loadNoData(responseObj.toString());
                }
                break;
            // Winner response. Its fields are copied into an entity, with selected_no stored as
            // open_number. The status is then forced to ended, so the redraw shows the winner
            // panel in place of the countdown.
            case 86041:
                if ("500".equals(errCode)) {
                    if (null != responseObj) {
                        OneShoppingWinnerInfoBean bean = (OneShoppingWinnerInfoBean) responseObj;
                        OneShoppingWinnerInfoEntity entity = new OneShoppingWinnerInfoEntity();
                        entity.setBuy_count(bean.getBuy_count());
                        entity.setEnd_time(bean.getEnd_time());
                        entity.setHeadimage(bean.getHeadimage());
                        entity.setNickname(bean.getNickname());
                        entity.setOpen_number(bean.getSelected_no());
                        entity.setUserid(bean.getUserid());
                        detailBean.setStatus(OneShoppingDetailStatusType.ENDED.findByType());
                        detailBean.setSelcted(entity);
                        showDetailData();
                    }
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), responseObj);
                }
                break;
            // Buyer page. The placeholder is dropped and the rows are appended. A page of 30 or
            // more turns on pull-up, so 30 rows gives both directions and 12 rows gives pull-down
            // only.
            case 5380:
                buyerListView.onRefreshComplete();
                if ("500".equals(errCode)) {// 成功
                    List<OneShoppingBuyerBean> buyList = (List<OneShoppingBuyerBean>) responseObj;
                    if (null != buyList) {
                        if (!buyList.isEmpty()) {
                            if (StringUtils.isNullWithTrim(buerListAdapter.getmBuyList().get(0).getId()))
                                buerListAdapter.getmBuyList().remove(0);
                            buyerLy.setVisibility(View.VISIBLE);
                            buerListAdapter.getmBuyList().addAll(buyList);
                            // Reads the first row after the placeholder is removed, so it shows
                            // the newest real buyer's time with milliseconds trimmed.
                            buyerTime.setText(TimeUtil.trimMillSedStr(buerListAdapter.getmBuyList().get(0).getCreation_time()));
                            buerListAdapter.notifyDataSetChanged();
                            if (buyList.size() >= 30)
                                buyerListView.setMode(PullToRefreshBase.Mode.BOTH);
                            else
                                buyerListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else
                            buyerListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        buyerListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), responseObj);
                }
                break;
            // Cart-add response. On success, isToJoin decides between opening the cart and showing
            // a toast.
            case 5383:
                if ("500".equals(errCode)) {
                    if (isToJoin) {
                        showActivity(OneShoppingDetailActivity.this, OneShoppingShopCartActivity.class);
                    } else {
                        ToastUtils.showShortToast(mActivity, OneShopTipStringUtils.addSucced());
                    }
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), responseObj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置赞助商店铺传递的信息
     */
    private void setZanShopInfo() {
        // The purchase-limit label appears only for a positive max_buy. For example, max_buy 5
        // fills the format string with "5".
        if (detailBean.getMax_buy() > 0) {
            limitBuyNumberTv.setVisibility(View.VISIBLE);
            limitBuyNumberTv.setText(String.format(getString(R.string.oneshop_details_max_buycount), "" + detailBean.getMax_buy()));
        } else {
            limitBuyNumberTv.setVisibility(View.GONE);
        }
        // The sponsor store row shows only when shopid is neither blank nor "0". Its listener is
        // added here, not in initListViews.
        if (!StringUtils.isNullWithTrim(detailBean.getShopid()) && !detailBean.getShopid().equals("0")) {
            sponsorStoreLayout.setVisibility(View.VISIBLE);
            sponsorStoreLayout.setOnClickListener(this);
            if (!StringUtils.isNullWithTrim(detailBean.getShop_ad())) {
                merchantAdTv.setText(detailBean.getShop_ad());
            }
            mBitmapManager.display(merchantHeadIv, detailBean.getShoppic());
            if (!StringUtils.isNullWithTrim(detailBean.getShopname())) {
                merchantNameTv.setText(detailBean.getShopname());
                if (detailBean.getShoptype() == 1 && Constant.INDUSTRY_ID != 377) {
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set to its minimum size first.
                    Drawable drawable = getResources().getDrawable(R.drawable.business_12);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    merchantNameTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10.0F));
                    merchantNameTv.setCompoundDrawables(null, null, drawable, null);
                }
            }
            // The fan count is shown even when it comes back empty.
            fansNumberTv.setText("粉丝  " + detailBean.getShopfans());
        } else {
            sponsorStoreLayout.setVisibility(View.GONE);
        }
        // The buy-in row shows only when productid is neither blank nor "0".
        if (!StringUtils.isNullWithTrim(detailBean.getProductid()) && !detailBean.getProductid().equals("0")) {
            oneShopInBuyRlayout.setVisibility(View.VISIBLE);
            oneShopInBuyRlayout.setOnClickListener(this);
        } else {
            oneShopInBuyRlayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展现详情界面的数据
     */
    private void showDetailData() {
        if (null == detailBean)
            return;

        // The term from the response replaces the requested one. Opening with term "0" thus leaves
        // the real term id for later requests.
        term_id = detailBean.getTerm_id();
        mainContentLy.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        setZanShopInfo();
        String[] imageList = detailBean.getImage();
        detailImgs = imageList;
        // The pager adapter is built once. Later refreshes swap its images and notify it, which
        // keeps the pager's adapter in place.
        if (null != imageList && imageList.length > 0) {
            if (mShopsDeatailsAdapter == null) {
                mShopsDeatailsAdapter = new FindShopsDetailsAdapter(getSupportFragmentManager(), detailImgs);
                shopsImgsShowPager.setAdapter(mShopsDeatailsAdapter);
            } else {
                mShopsDeatailsAdapter.setmImages(imageList);
                mShopsDeatailsAdapter.notifyDataSetChanged();
            }
            // Reset to the first page after each render.
            selectViewNumber.setText("1/" + detailImgs.length);
            detailLy.setVisibility(View.VISIBLE);
        } else {
            detailLy.setVisibility(View.GONE);
        }
        String titlePre = "(第" + detailBean.getTerm_no() + "期)";
        title.setText(titlePre + detailBean.getName());
        total_count.setText(ResourceFormat.formatStrResource(mContext, R.string.oneshop_end_sum_need, String.valueOf(detailBean.getTotal_count())));
        // Remaining count is total minus actual: total 100 and actual 37 show 63.
        remain_count.setText(ResourceFormat.formatStrResource(mContext, R.string.oneshop_end_remain_need, String.valueOf(detailBean.getTotal_count() - detailBean.getActual_count())));
        mProgressBar.setVisibility(View.VISIBLE);
        // Progress is actual out of total, so 37 of 100 fills the bar to 37 percent.
        mProgressBar.setMax(detailBean.getTotal_count());
        mProgressBar.setProgress(detailBean.getActual_count());
        status_image.setVisibility(View.VISIBLE);
        // Every state-dependent view and the go tag are reset before a status is chosen. Otherwise
        // a redraw after a change, such as ending to ended, would leave the old panels visible.
        ending_ll.setVisibility(View.GONE);
        ended_ll.setVisibility(View.GONE);
        next_term.setVisibility(View.GONE);
        add_cart.setVisibility(View.GONE);
        join_now_ly.setVisibility(View.VISIBLE);
        joined_rl.setVisibility(View.GONE);
        non_joined_tip.setVisibility(View.GONE);
        join_now_ly.setTag(null);
        String tip = null;
        // Starting state: add-to-cart and join are offered, and the empty-entries tip depends on
        // login.
        if (detailBean.getStatus() == OneShoppingDetailStatusType.STARTING.findByType()) {
            status_image.setImageResource(R.drawable.one_shopping_detail_state_starting);
            add_cart.setVisibility(View.VISIBLE);
            join_now.setText("立即参与");
            join_now_icon.setImageResource(R.drawable.oneshop_detail_go);
            if (mLoginBean != null)
                tip = "您还没有参加，赶紧参加吧!";
            else
                tip = "登录以查看我的抽奖号!";
        } else if (detailBean.getStatus() == OneShoppingDetailStatusType.ENDING.findByType()) {
            // Ending state: the countdown panel shows, and the button now opens the product again
            // through the go tag.
            status_image.setImageResource(R.drawable.one_shopping_detail_state_ending);
            ending_ll.setVisibility(View.VISIBLE);
            add_cart.setVisibility(View.GONE);
            next_term.setVisibility(View.VISIBLE);
            next_term.setText("最新一期正在火热进行中...");
            join_now.setText("立即前往");
            join_now_icon.setImageResource(R.drawable.oneshop_detail_cart);
            join_now_ly.setTag(TAG_GO);
            // Tag of product id and term id, for example "12_7", given to both the text view and
            // the timer.
            String tag = detailBean.getId() + "_" + detailBean.getTerm_id();
            ending_time.setTag(tag);
            // The old timer is cancelled first so two timers never write to ending_time.
            if (timer != null)
                timer.cancel();
            if (!StringUtils.isNullWithTrim(detailBean.getLeft_time())) {

                // left_time is in seconds and the timer takes milliseconds, so "90" becomes 90000.
                // The second argument, 10, is passed as the tick interval. A blank left_time shows
                // a zero time and starts no winning check.
                timer = new MyCountTimer(Long.parseLong(detailBean.getLeft_time()) * 1000, 10, tag);
                timer.setCallBack(new MyCountTimer.CountTimerCallBack() {

                    @Override
                    public void onFinish(String tag) {
                        // When the countdown ends, a placeholder text is shown and the winning
                        // check runs. Its response flips the status to ended.
                        ending_time.setText("正在揭晓...");
                        checkProdWinning();
                    }
                });
                timer.start();
                // The timer is given the text view to update after it starts.
                timer.setShowTxt(ending_time);
            } else
                ending_time.setText("00分00秒00");
            if (mLoginBean == null)
                tip = "登录以查看我的抽奖号!";
            else
                tip = "您没有参与本期抽奖哦!";
        } else if (detailBean.getStatus() == OneShoppingDetailStatusType.ENDED.findByType()) {
            // Ended state: the winner panel shows, and the button opens the product again.
            status_image.setImageResource(R.drawable.one_shopping_detail_state_ended);
            ended_ll.setVisibility(View.VISIBLE);
            add_cart.setVisibility(View.GONE);
            next_term.setVisibility(View.VISIBLE);
            next_term.setText("最新一期正在火热进行中...");
            join_now.setText("立即前往");
            join_now_icon.setImageResource(R.drawable.oneshop_detail_cart);
            join_now_ly.setTag(TAG_GO);
            // The winner can be null. The ended panel then shows without being filled.
            OneShoppingWinnerInfoEntity winner = detailBean.getSelcted();
            if (null != winner) {
                mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(winner.getNickname()));
                mUserInfo_ly.setMedalPicture(winner.getMedal_pic());
                // Level data is set only when lc is present. lc gets a "#" prefix before parsing,
                // so "ff6600" becomes "#ff6600".
                if (!StringUtils.isEmpty(winner.lc)) {
                    mUserInfo_ly.setLevelMt(winner.mtitle);
                    mUserInfo_ly.setLevelValue("" + winner.level);
                    mUserInfo_ly.setColor(Color.parseColor("#" + winner.lc));
                }

                mBitmapManager.display(ended_winner_headimage, winner.getHeadimage());
                ended_winner_address.setVisibility(View.GONE);
                ended_winner_join_count.setText(winner.getBuy_count());
                ended_time.setText(winner.getEnd_time());
                ended_term_no.setText(winner.getOpen_number());
                // Tapping the winner's nickname or avatar opens that user's home page.
                mUserInfo_ly.mNickNameTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ForumMyHomePageActivity.launchActivity(mContext, winner.getUserid());
                    }
                });
                ended_winner_headimage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ForumMyHomePageActivity.launchActivity(mContext, winner.getUserid());
                    }
                });
            }
            if (mLoginBean == null)
                tip = "登录以查看我的抽奖号!";
            else
                tip = "您没有参与本期抽奖哦!";
        }
        // With entries, their count is shown. Without them, the tip picked by the status branch is
        // shown, and it stays null if the status matched none of the three.
        if (detailBean.getMy_list() != null && detailBean.getMy_list().size() > 0) {
            joined_rl.setVisibility(View.VISIBLE);
            joined_count.setText(String.valueOf(detailBean.getMy_list().size()));
        } else {
            joined_rl.setVisibility(View.GONE);
            non_joined_tip.setVisibility(View.VISIBLE);
            non_joined_tip.setText(tip);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on return, for example from the login screen. If the user is still logged out,
        // nothing changes.
        if (mLoginBean == null)
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null)
            return;
        // The tip switches to its logged-in wording and stops being clickable, so it no longer
        // opens the login screen. The rest of the header is not redrawn here.
        if (detailBean != null) {
            String tip = null;
            if (detailBean.getStatus() == OneShoppingDetailStatusType.STARTING.findByType())
                tip = "您还没有参加，赶紧参加吧!";
            else if (detailBean.getStatus() == OneShoppingDetailStatusType.ENDING.findByType())
                tip = "您没有参与本期抽奖哦!";
            else if (detailBean.getStatus() == OneShoppingDetailStatusType.ENDED.findByType())
                tip = "您没有参与本期抽奖哦!";
            if (!TextUtils.isEmpty(tip)) {
                non_joined_tip.setText(tip);
                non_joined_tip.setClickable(false);
            }
        }
    }

    private boolean isLogined() {
        // Always rereads the stored login. When there is none, it opens the login screen and
        // returns false.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void showCaluteDetail() {
        if (null != detailBean) {
            Bundle bundle = new Bundle();
            // The URL is built from the app id, product id and term id. It opens in the web view
            // with a fixed title and sharing turned off.
            String urlStr = WebSiteUtils.getOneshopComputeSite(AppConfig.PUBLIC_APPID, detailBean.getId(), detailBean.getTerm_id());
            bundle.putString("uri_key", urlStr);
            bundle.putString("name", "计算详情");
            bundle.putBoolean("shareflag", false);
            showActivity(this, WebViewActivity.class, bundle);
        }
    }

    /**
     * 获取分享信息对象
     */
    private ShareObj getShareObj() {
        // Stays null until a detail is loaded. The picture comes from small_image, or if that is
        // blank, from the first product image.
        ShareObj mShareObj = null;
        if (detailBean != null) {
            mShareObj = new ShareObj();
            String mSharePicUrl = null;
            //优先获取本地字段，再取得图片中的第一张
            if (!StringUtils.isNullWithTrim(detailBean.getSmall_image())) {
                mSharePicUrl = detailBean.getSmall_image();
            } else if (detailBean.getImage() != null && detailBean.getImage().length > 0) {
                mSharePicUrl = detailBean.getImage()[0];
            }
            //分享购物的内容，是（第 + {第几期} +期）+商品名称
            mShareObj.setTitle("(第" + detailBean.getTerm_no() + "期)" + detailBean.getName());
            mShareObj.setContent(detailBean.getDescription());
            mShareObj.setImgUrl(mSharePicUrl);
            // The share type, product id and term id are passed so the share refers to this exact
            // term.
            mShareObj.setShareType(1001);
            mShareObj.setShareUrl(detailBean.getShare_url());
            mShareObj.setShareId(detailBean.getId());
            mShareObj.setShareSecondId(detailBean.getTerm_id());
        }
        return mShareObj;
    }

    /**
     * 显示菜单列表 分享
     */
    private void showMenuDialog(View view) {
        TopNavMenuWindow shareDialog = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                return false;
            }
        });
        //分享
        shareDialog.setmShareObj(getShareObj());
        shareDialog.showPopupwindow(view);
    }

    private void share() {
        showMenuDialog(mainContentLy);
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.one_shopping_detail_add_cart_ly:
                // The purchase limit is checked before login. A user at the limit gets a toast and
                // never reaches the login step.
                if (limitBuyNumberPoint()) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            showProgressDialog(getString(R.string.progress_add_shopcart_loading));
                            // False makes the cart-add success show a toast instead of opening the
                            // cart.
                            isToJoin = false;
                            addToCart();
                        }
                    });
                }
                break;
            case R.id.one_shopping_detail_join_now_ly:
                // In the ending or ended state the button opens a new screen for the same product.
                // It passes term "0", the same value used when no term is given.
                if (v.getTag() != null && v.getTag().toString().equals(TAG_GO)) {
                    if (detailBean != null) {
                        Intent intent = new Intent(OneShoppingDetailActivity.this, OneShoppingDetailActivity.class);
                        intent.putExtra("id", detailBean.getId());
                        intent.putExtra("term_id", "0");
                        startActivity(intent);
                    }
                } else {
                    if (limitBuyNumberPoint()) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mLoginBean = loginBean;
                                showProgressDialog();
                                // True makes the cart-add success go straight to the cart screen.
                                isToJoin = true;
                                addToCart();
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.one_shopping_detail_image_ly:
                Bundle bundle = new Bundle();
                // The image descriptions are cast to Serializable so the Bundle can carry them to
                // the graphic details screen.
                bundle.putSerializable("img_array", (Serializable) detailBean.getImage_desc());
                bundle.putString("img_desc", detailBean.getDescription());
                showActivity(this, ProdGraphicDetailsActivity.class, bundle);
                break;
            // The countdown panel and the look-detail row both open the calculation details page.
            case R.id.one_shopping_detail_ending_ll:
            case R.id.one_shopping_detail_ended_look_detail_ll:
                showCaluteDetail();
                break;
            case R.id.one_shopping_detail_share:
                // Sharing requires login first.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        share();
                    }
                });
                break;
            case R.id.one_shopping_detail_joined_look_account:
                // The login is reread from storage. The dialog opens only for a user with a
                // non-empty id, and the product and term ids are parsed as ints.
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (null != mLoginBean && !TextUtils.isEmpty(mLoginBean.id)) {
                    new LookDuoBaoDialog(mContext, mLoginBean.id, Integer.parseInt(id), Integer.parseInt(term_id)).show();
                }
                break;
            case R.id.one_shopping_detail_nojoined_tip:
                // Opens the login screen when the user is logged out. onRestart then updates the
                // tip.
                isLogined();
                break;
            case R.id.one_shopping_detail_old_ended_ll:
                //中奖记录
                Intent intent = new Intent(this, OneShoppingWinnerRecordActivity.class);
                // The winner records and comments screens both get the product id under
                // "KEY_PROID", without a term.
                intent.putExtra("KEY_PROID", id);
                startActivity(intent);
                break;
            case R.id.one_shopping_detail_old_menu_ll:
                Intent commentIntent = new Intent(this, OneShoppingCommentActivity.class);
                commentIntent.putExtra("KEY_PROID", id);
                startActivity(commentIntent);
                break;
            case R.id.ll_sponsor_store:
                if (null != detailBean) {
                    // Shop type 0 opens the store page through EbussinessCommonFragmentActivity.
                    // Any other type builds a takeaway shop bean from shopid and prod_count and
                    // opens that shop's page.
                    if (detailBean.getShoptype() == 0) {
                        //这里提供的接口，是判定如果是1则是外卖商品
                        EbussinessCommonFragmentActivity.launcher(mContext,
                                1001, detailBean.getShopid());
                    } else {
                        TakeAwayOutShopBean bean = new TakeAwayOutShopBean();
                        bean.id = detailBean.getShopid();
                        bean.prod_count = detailBean.getProd_count();
                        IntentUtils.showTakeawayActivity(mContext, bean, bean.prod_count, 0);// 商家首页
                    }
                }
                break;
            case R.id.rl_oneshop_inbuy:
                if (null != detailBean) {
                    // Opens the product linked to this draw; the row only shows when productid is
                    // set.
                    ProductDetailsActivity.laucnher(mContext, detailBean.getProductid());
                }
                break;
            default:
                break;
        }
    }

    //限制购买次数处理
    private boolean limitBuyNumberPoint() {
        // A max_buy of 0 means no limit. Otherwise buying is blocked when the number of the user's
        // entries reaches max_buy. For example, with max_buy 5 and five entries, a toast is shown
        // and false is returned.
        if (detailBean != null && detailBean.getMy_list() != null) {
            if (detailBean.getMax_buy() != 0) {
                if (detailBean.getMax_buy() <= detailBean.getMy_list().size()) {
                    ToastUtils.showShortToast(mActivity, OneShopTipStringUtils.upToBuyMostCount());
                    return false;
                }
            }
        }
        return true;

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its finish callback cannot run checkProdWinning after the
        // screen is gone. EventBus is unregistered to match setRootView, and the views are unbound
        // last.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
