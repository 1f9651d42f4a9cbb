/*
 * Shows the detail screen of one wish activity, whose id comes from the launching intent, and lets
 * the user spend wish coins on it. getDetailData asks LuckHelper for the detail, and the reply
 * arrives in dispatchNetResponse, which stores it in detailBean and hands it to showDetailData.
 * showDetailData fills the header views of the participant list: image pager, status label and
 * panels, a fill-progress bar or a draw-time countdown, the shop card and the participant rows. A
 * Handler runnable re-runs timeRefresh every second, and correctingTime shifts local time onto the
 * server clock. The bottom button opens a coin-count popup, and a join reply or an
 * OneShoppingEvent triggers a reload, while scrolling fades the title bar in.
 */
package com.melritra.zailuliang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.adapter.luck.LuckDBDetailBuyerRListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.LuckHelper;
import com.melritra.zailuliang.data.luck.LuckUserInfoBean;
import com.melritra.zailuliang.data.luck.LuckWishDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.eventbus.OneShoppingEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MagicProgressBar;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.luck.LuckDuoBaoNumberDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 许愿详情页面
 */
public class LuckDBDetailActivity extends BaseActivity {

    /**
     * Extra key read by initData; launcher writes the same literal "id", so both must stay equal.
     */
    public static final String KEY_ID = "id";

    /**
     * Starts this screen for the given activity id; the NEW_TASK flag lets a non-activity context
     * start it, and the click handler reuses it to open the next round of an activity.
     */
    public static void launcher(Context context, String id) {
        Intent intent = new Intent(context, LuckDBDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    /**
     * First of the two title-bar backgrounds; initTitleBar sets it white and fully transparent,
     * and setToolbarAlpha fades it together with mTitleBarBg.
     */
    @BindView(R.id.titleBar_bg)
    View titleBarBg;

    /**
     * Back closes the screen, the right icon opens the share menu, and the bottom button's action
     * depends on detailBean.status and wish_type.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.luck_detail_bottom_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                showMoreItem(mTitleBarBg);
                break;
            case R.id.luck_detail_bottom_btn:
                // Nothing can be decided until the first successful detail reply has set
                // detailBean.
                if (detailBean == null) {
                    break;
                }
                // Status 1 is the state rendered as "进行中"; whether or not the user already holds
                // lucky numbers, a wish_coin balance of zero or less only shows a toast, and a
                // positive balance opens the coin popup.
                if (detailBean.status == 1) {
                    if(detailBean.my_lucky_no != null && !detailBean.my_lucky_no.isEmpty()) {
                        if(detailBean.wish_coin <= 0) {
                            ToastUtil.show(mContext,"你还没有许愿币");
                        } else {
                            showBuyWish(mTitleBarBg);
                        }
                    } else {
                        if(detailBean.wish_coin <= 0) {
                            ToastUtil.show(mContext,"你还没有许愿币");
                        } else {
                            showBuyWish(mTitleBarBg);
                        }
                    }
                } else if(detailBean.status == 3) {
                    if(detailBean.wish_type == 0) {
                        // Seconds left until end_time plus 600 on the server clock. For example,
                        // end_time 1000, local time 1500 and correctingTime 5 give 1000 + 600 -
                        // 1500 - 5 = 95, so the tap does nothing and the button shows a countdown
                        // instead.
                        int leftSec = (int) (detailBean.end_time + 10 * 60 - System.currentTimeMillis() / 1000 - correctingTime);
                        if(leftSec <= 0) {
                            // A blank new_act_id means there is no next round, and the tap is
                            // ignored.
                            if (!StringUtils.isNullWithTrim(detailBean.new_act_id)) {
                                launcher(mContext, detailBean.new_act_id);
                            }
                        }
                    } else {
                        if(!StringUtils.isNullWithTrim(detailBean.new_act_id)) {
                            launcher(mContext, detailBean.new_act_id);
                        }
                    }

                }
                break;
        }
    }

    @BindView(R.id.luck_detail_bottom_btn)
    TextView mBottomBtn;

    /**
     * Participant list whose header view holds every detail widget, so the whole page scrolls as
     * one list; its scroll offset drives the title-bar fade.
     */
    @BindView(R.id.buyerListView)
    AutoRefreshLayout buyerListView;

    /**
     * Overlay for the loading, empty and failure states; its retry callback fetches the detail
     * again.
     */
    @BindView(R.id.loadDataView)
    LoadDataView mLoadDataView;

    /**
     * Second title background; it fades with titleBarBg and is also the anchor for the share menu
     * and the coin popup.
     */
    @BindView(R.id.title_bg)
    View mTitleBarBg;

    @BindView(R.id.iv_left)
    ImageView mIvLeft;

    @BindView(R.id.more_iv)
    ImageView moreIv;

    @BindView(R.id.title_name_tv)
    TextView mTitleNameTv;

    /**
     * Released in onDestroy after the timer and EventBus are shut down.
     */
    private Unbinder mUnbinder;

    /**
     * Its backing list is cleared and refilled from act_user on every detail reply.
     */
    private LuckDBDetailBuyerRListAdapter buerListAdapter;

    /**
     * Set from BaseApplication in initData, then overwritten from mUserPreference in initViews and
     * isLogined; its id is sent as the uid.
     */
    private LoginBean mLoginBean;
    /**
     * Created when the activity object is built, so the countdown runnable it posts runs on the
     * main thread and may touch views.
     */
    private Handler mHandler = new Handler();

    /**
     * Stays "0" when the intent carries no usable id.
     */
    private String id = "0";

    /**
     * Latest detail from the server; null until the first successful reply, which is why the click
     * handlers check it.
     */
    private LuckWishDetailBean detailBean;

    // 本地时间与服务器时间的差值（秒）
    private long correctingTime;

    /**
     * Prize image urls for the pager; onPageSelected uses their count in the "n/total" label.
     */
    private String detailImgs[];

    /**
     * Created on the first reply that has images; later replies only swap its images and notify
     * it.
     */
    private FindShopsDetailsAdapter mShopsDeatailsAdapter;

    /**
     * Header widgets below are looked up once in initListViews from the inflated header, not bound
     * by ButterKnife.
     */
    private RelativeLayout shopsImgsRl;
    private ViewPager shopsImgsShowPager;
    private TextView selectViewNumber;

    private TextView statusLabelTv;
    private TextView priceTv;
    private TextView priceLableTv;
    private TextView titleTv;

    /**
     * Fill-mode views, shown when wish_type is not 1: target coin count, coins still missing and a
     * progress bar.
     */
    private View mqLy;
    private TextView mqAllTv;
    private TextView mqALeftTv;
    private MagicProgressBar mqProgressbar;

    /**
     * Time-mode views, shown when wish_type is 1; tiemLeftLy and tiemLeft1Ly are always shown or
     * hidden together.
     */
    private View tiemLy;
    private TextView tiemStartTv;
    private View tiemLeftLy;
    private View tiemLeft1Ly;
    private TextView tiemLeftDayTv;
    private TextView tiemLeftHourTv;
    private TextView tiemLeftMinTv;
    private TextView tiemLeftSecTv;

    /**
     * Four mutually exclusive status panels; showDetailData hides all of them and then shows at
     * most one.
     */
    private View statuNotBuyLy;
    private TextView statuNotBuyInfoTv;

    private View statuBuyLy;
    private TextView statuBuyInfoTv;
    private TextView statuBuyInfoNumberBtn;

    private View statuNobodyFinishLy;
    private TextView statuNobodyFinishInfoTv;

    private View statubodyFinishLy;
    private ImageView winnerhHeadIv;
    private TextView winnerNickNameTv;
    private TextView winnerInfoTv;
    private TextView winnerUserCoinTv;
    private TextView winnerTimeTv;

    /**
     * Shop card, hidden when the activity has no company_id or it is "0".
     */
    private View shopLy;
    private ImageView shopHeadIv;
    private TextView shopNameTv;
    private TextView shopSaleAdTipTv;
    private TextView shopAddressTv;

    /**
     * Section around the participant list, shown only when act_user has entries.
     */
    private View luck_detail_buyerlist_ly;

    @Override
    public void setRootView() {
        // Layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.luck_db_detail_activity);
        mUnbinder = ButterKnife.bind(this);
        // Registration is needed for onPaySuccedEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // A null or blank extra keeps the default id "0".
        if (!StringUtils.isNullWithTrim(getIntent().getStringExtra(KEY_ID))) {
            id = getIntent().getStringExtra(KEY_ID);
        }
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Builds the tag icons once; setShowContent relies on mContentStr and the spans created
        // here, so this must run before any detail is shown.
        setAppendImgFlag(mContext);
    }

    // --------------------------标签合并---------------------
    private final String GROUP_BUY_TAG = "[groupbuy]";
    /**
     * Placeholder tags written into the shop name text and then covered by image spans; each tag
     * text is distinct, so indexOf finds only its own tag.
     */
    private final String SPIKE_TAG = "[spike]";
    private final String BUSSINESS_ALL_TAG = "[bussinessall]";
    private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";
    /**
     * Filled once by setAppendImgFlag and reused for every shop name.
     */
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mSpellGroupBuySpan = null;
    private VerticalImageSpan mSpikedSpan = null;
    private VerticalImageSpan mBussinessSpan = null;

    /**
     * Reused builder; setShowContent clears it on each call.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;

    /**
     * Loads four flag drawables, gives each the same square bounds of 13dp, and wraps each in a
     * VerticalImageSpan.
     */
    private void setAppendImgFlag(Context context) {
        mContentStr = new StringBuilder();
        Drawable rightImg = context.getResources().getDrawable(R.drawable.ebussiness_pt_flag);
        int with = DensityUtils.dip2px(context, 13);
        rightImg.setBounds(0, 0, with, with);
        mGroupBuySpan = new VerticalImageSpan(rightImg);

        Drawable rightImg2 = context.getResources().getDrawable(R.drawable.ebussiness_ptnew_flag);
        rightImg2.setBounds(0, 0, with, with);
        mSpellGroupBuySpan = new VerticalImageSpan(rightImg2);

        Drawable rightImg3 = context.getResources().getDrawable(R.drawable.ebussiness_ms_flag);
        rightImg3.setBounds(0, 0, with, with);
        mSpikedSpan = new VerticalImageSpan(rightImg3);

        Drawable rightImg4 = context.getResources().getDrawable(R.drawable.ebussiness_sl_flag);
        rightImg4.setBounds(0, 0, with, with);
        mBussinessSpan = new VerticalImageSpan(rightImg4);
    }

    /**
     * Writes content prefixed by one tag per set bit of flag (1 spell group, 2 spike, 4 all, 8
     * group buy), always in that order, then lays an icon span over each tag. For example, flag 10
     * (8|2) gives "[spike] [groupbuy] name" with the spike and group-buy icons.
     */
    private void setShowContent(int flag, String content, TextView text_view) {
        // Clears text left over from the previous call.
        mContentStr.setLength(0);
        if ((flag & 1) > 0) {
            mContentStr.append(BUSSINESS_SPELLGROUP_TAG);
            mContentStr.append(" ");
        }
        if ((flag & 2) > 0) {
            mContentStr.append(SPIKE_TAG);
            mContentStr.append(" ");
        }
        if ((flag & 4) > 0) {
            mContentStr.append(BUSSINESS_ALL_TAG);
            mContentStr.append(" ");
        }
        if ((flag & 8) > 0) {
            mContentStr.append(GROUP_BUY_TAG);
            mContentStr.append(" ");
        }
        mContentStr.append(content);

        mSpannableStr = new SpannableString(mContentStr);
        // An index of -1 means that bit was not set, and that span is skipped.
        int index = mContentStr.indexOf(BUSSINESS_SPELLGROUP_TAG);
        int end = index + BUSSINESS_SPELLGROUP_TAG.length();
        if (index >= 0) {
            mSpannableStr.setSpan(mSpellGroupBuySpan, index, end, 1);
        }
        index = mContentStr.indexOf(SPIKE_TAG);
        end = index + SPIKE_TAG.length();
        if (index >= 0) {
            mSpannableStr.setSpan(mSpikedSpan, index, end, 1);
        }
        index = mContentStr.indexOf(BUSSINESS_ALL_TAG);
        end = index + BUSSINESS_ALL_TAG.length();
        if (index >= 0) {
            mSpannableStr.setSpan(mBussinessSpan, index, end, 1);
        }
        index = mContentStr.indexOf(GROUP_BUY_TAG);
        end = index + GROUP_BUY_TAG.length();
        if (index >= 0) {
            mSpannableStr.setSpan(mGroupBuySpan, index, end, 1);
        }
        text_view.setText(mSpannableStr);
    }


    @Override
    public void initWidget() {
        // initListViews must run before initViews, because initViews sizes and wires header views
        // that initListViews looks up.
        initStatusBar();
        initTitleBar();
        initListViews();
        initViews();

        // First retry callback; a failed reply later replaces it with one that also switches back
        // to the loading state.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getDetailData();
            }
        });
        mLoadDataView.loading();
        getDetailData();
    }

    private void getDetailData() {
        // A user who is not logged in sends a null uid.
        String uid = null;
        if(mLoginBean != null) {
            uid = mLoginBean.id;
        }
        // Passes this activity with the request; the reply is handled in dispatchNetResponse.
        LuckHelper.getLuckWishDetailInfo(this,id,uid);
    }

    // 获取Scroll的滑动距离
    public int getScollYDistance() {
        // Estimates the scroll offset as rows above multiplied by the first visible row's height,
        // minus that row's top. For example, position 2, height 300 and top -50 give 650, so the
        // estimate is exact only when rows above share that height.
        LinearLayoutManager layoutManager = (LinearLayoutManager) buyerListView.getRecyclerView()
                .getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }

    private int statusBarHeight;
    private void initTitleBar() {
        // 沉浸式状态栏时调整标题栏高度并记录状态栏高度
        if (SkinUtils.getInstance().isSetStatusBar()) {
            // With a translucent status bar, the title bar is resized and the status-bar height is
            // kept for setToolbarAlpha; otherwise it counts as 0.
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarBg, 0);
            statusBarHeight = DensityUtils.getStatusHeight(mContext);
        } else {
            statusBarHeight = 0;
        }
        // Both title backgrounds start white at alpha 0, so the image pager shows through until
        // the list is scrolled.
        titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarBg.setAlpha(0);
        mTitleBarBg.setAlpha(0);
        mTitleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void initViews() {
        // The image area is made a square as wide as the screen.
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(this);
        int width = dm.widthPixels;
        shopsImgsRl.getLayoutParams().width = width;
        shopsImgsRl.getLayoutParams().height = width;


        // Keeps the "n/total" label in step with the page the user swipes to.
        shopsImgsShowPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectViewNumber.setText((position + 1) + "/" + detailImgs.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Replaces the login read in initData with the object stored in user preferences.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    private void initListViews() {
        // Inflated with no parent and set as the list header, so every detail widget scrolls with
        // the participant rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.luck_db_detail_header, null);
        buyerListView.setHeaderView(headView);

        shopsImgsRl = (RelativeLayout) headView.findViewById(R.id.shops_imgs_rl);
        shopsImgsShowPager = (ViewPager) headView.findViewById(R.id.shops_imgs_show);
        selectViewNumber = (TextView) headView.findViewById(R.id.select_view_number);

        statusLabelTv = (TextView) headView.findViewById(R.id.luck_db_status_label);
        priceTv = (TextView) headView.findViewById(R.id.luck_db_price);
        priceLableTv = (TextView) headView.findViewById(R.id.luck_db_price_label);
        titleTv = (TextView) headView.findViewById(R.id.luck_db_title);

        mqLy = headView.findViewById(R.id.luck_open_mq_ly);
        mqAllTv = (TextView) headView.findViewById(R.id.luck_open_mq_all);
        mqALeftTv = (TextView) headView.findViewById(R.id.luck_open_mq_left);
        mqProgressbar = (MagicProgressBar) headView.findViewById(R.id.luck_open_mq_progressbar);

        tiemLy = headView.findViewById(R.id.luck_open_time_ly);
        tiemStartTv = (TextView) headView.findViewById(R.id.luck_open_time_start);
        tiemLeftLy = headView.findViewById(R.id.luck_open_time_left);
        tiemLeft1Ly = headView.findViewById(R.id.luck_open_time_left_bbtime);
        tiemLeftDayTv = (TextView) headView.findViewById(R.id.luck_open_time_left_day);
        tiemLeftHourTv = (TextView) headView.findViewById(R.id.luck_open_time_left_hour);
        tiemLeftMinTv = (TextView) headView.findViewById(R.id.luck_open_time_left_min);
        tiemLeftSecTv = (TextView) headView.findViewById(R.id.luck_open_time_left_sec);

        statuNotBuyLy = headView.findViewById(R.id.luck_statu_info_notbuy);
        statuNotBuyInfoTv = (TextView) headView.findViewById(R.id.luck_statu_info_notbuy_info);

        statuBuyLy = headView.findViewById(R.id.luck_statu_info_buy);
        statuBuyInfoTv = (TextView) headView.findViewById(R.id.luck_statu_info_buy_info);

        // Lucky-number button gets a drawable built from transparent and red_dark colors, a 1dp
        // value and four 10dp corner radii.
        statuBuyInfoNumberBtn = (TextView) headView.findViewById(R.id.luck_statu_info_buy_numberbtn);
        int transparentColor = getResources().getColor(R.color.transparent);
        int setColor = getResources().getColor(R.color.red_dark);
        float radius = DensityUtils.dip2px(mContext, 10);
        statuBuyInfoNumberBtn.setBackground(GradientDrawableUtils.getRectangleShapDrawable(transparentColor,
                DensityUtils.dip2px(mContext, 1), setColor, 0, 0,
                radius, radius, radius, radius));

        statuNobodyFinishLy = headView.findViewById(R.id.luck_statu_info_nobody_finish);
        statuNobodyFinishInfoTv = (TextView) headView.findViewById(R.id.luck_statu_info_nobody_finish_info);

        statubodyFinishLy = headView.findViewById(R.id.luck_statu_info_body_finish);
        winnerhHeadIv = (ImageView) headView.findViewById(R.id.luck_winner_head);
        winnerNickNameTv = (TextView) headView.findViewById(R.id.luck_winner_nickname);
        winnerInfoTv = (TextView) headView.findViewById(R.id.luck_winner_info);
        winnerUserCoinTv = (TextView) headView.findViewById(R.id.luck_winner_usecoin);
        winnerTimeTv = (TextView) headView.findViewById(R.id.luck_winner_time);

        luck_detail_buyerlist_ly = headView.findViewById(R.id.luck_detail_buyerlist_ly);

        shopLy  = headView.findViewById(R.id.shop_info_ly);
        // Opens the shop only when company_id is set and not "0": company_typeid "0" opens the
        // e-business page with code 1001, and any other type opens the takeaway shop with
        // prod_count.
        shopLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailBean != null && !StringUtils.isNullWithTrim(detailBean.company_id)
                        && !"0".equals(detailBean.company_id)) {
                    if("0".equals(detailBean.company_typeid)){
                        EbussinessCommonFragmentActivity.launcher(mContext, 1001, detailBean.company_id);
                    } else {
                        TakeAwayOutShopBean takeAwayOutShopBean = new TakeAwayOutShopBean();
                        takeAwayOutShopBean.id = detailBean.company_id;
                        takeAwayOutShopBean.prod_count = detailBean.prod_count;
                        IntentUtils.showTakeawayActivity(mContext, takeAwayOutShopBean, takeAwayOutShopBean.prod_count,
                                0);
                    }
                }
            }
        });
        shopHeadIv = (ImageView) headView.findViewById(R.id.shop_head_iv);
        shopNameTv = (TextView) headView.findViewById(R.id.shop_name_tv);
        shopSaleAdTipTv = (TextView) headView.findViewById(R.id.shop_sale_adtip_tv);
        shopAddressTv = (TextView) headView.findViewById(R.id.shop_address);


        // Adapter starts with an empty list; showDetailData fills it through getmBuyList.
        List<LuckUserInfoBean> resaultList = new ArrayList<>();
        buerListAdapter = new LuckDBDetailBuyerRListAdapter(this, resaultList);
        buyerListView.setBackgroundResource(R.color.white);

        buyerListView.setAdapter(buerListAdapter);

        buyerListView.setItemSpacing(0);

        // 禁止下拉刷新
        buyerListView.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);

        buyerListView.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recomputed on every scroll step, so the title fade follows the finger.
                int yDistance = getScollYDistance();

                setToolbarAlpha(yDistance);
            }
        });

    }

    /**
     * 支付成功监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccedEvent(OneShoppingEvent event) {
        // Reloads so coin counts and lucky numbers reflect the payment; the progress dialog is
        // cancelled when the reply reaches dispatchNetResponse.
        showProgressDialog();
        getDetailData();
    }

    /**
     * 显示更多功能
     */
    private void showMoreItem(View v) {
        // The share menu opens only after a detail with a non-blank share_url has arrived;
        // otherwise a toast says sharing is not possible.
        if(detailBean != null && !StringUtils.isNullWithTrim(detailBean.share_url)) {
            TopNavMenuWindow topNavMenu = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem obj, final int menuId) {
                    return false;
                }
            });
            topNavMenu.setmShareObj(getShareObj());
            topNavMenu.showPopupwindow(v);
        } else {
            ToastUtil.show(mContext,"暂时无法分享");
        }
    }

    /**
     * Builds share data from the share_* fields with share type 1001; returns null before any
     * detail has loaded.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (detailBean != null) {
            shareObj = new ShareObj();
            String shareUrl = detailBean.share_img;
            shareObj.setTitle(detailBean.share_title);
            shareObj.setContent(detailBean.share_desc);
            shareObj.setImgUrl(shareUrl);
            shareObj.setShareType(1001);
            shareObj.setShareUrl(detailBean.share_url);
        }
        return shareObj;
    }


    private void share() {

    }

    @Override
    protected void dispatchNetResponse(String method_flag, int responseFlag, String errorMessage, Object data) {
        // Response flag 73729 results fill the page, and 73730 results only toast and, on success,
        // reload. method_flag "500" means success, "-1" means no network, and anything else is a
        // failure whose data may carry a message.
        switch (responseFlag) {
            case 73729:
                // Every detail reply, good or bad, ends the dialog, the list refresh state and the
                // loading overlay before the outcome is shown.
                cancelProgressDialog();
                buyerListView.onRefreshComplete();
                mLoadDataView.loadSuccess();
                if ("500".equals(method_flag)) {
                    if (data != null) {
                        // Stored before rendering, so the click handlers and timeRefresh read the
                        // same bean that is displayed.
                        detailBean = (LuckWishDetailBean) data;
                        showDetailData(detailBean);
                        return;
                    }
                    // Success with no data shows the empty state.
                    mLoadDataView.loadNoData();
                } else if ("-1".equals(method_flag)) {
                    mLoadDataView.loadFailure();
                    // 点击重试
                    mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            mLoadDataView.loading();
                            getDetailData();
                        }
                    });
                } else {
                    if (data != null) {
                        // Non-null data is passed to the failure view as message text.
                        mLoadDataView.loadFailure(data.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                    // 点击重试
                    mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            mLoadDataView.loading();
                            getDetailData();
                        }
                    });
                }
                break;
            case 73730:
                cancelProgressDialog();
                if ("500".equals(method_flag)) {
                    ToastUtils.showShortToast(mActivity, "操作成功");
                    // After a successful operation the detail is fetched again, so balances and
                    // lucky numbers update.
                    showProgressDialog();
                    getDetailData();
                } else if ("-1".equals(method_flag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // 解析返回的msg消息
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
        }
    }

    private void showDetailData(LuckWishDetailBean bean) {
        // Stops any running countdown first so only one tick loop exists; the branches below
        // restart it where a countdown is needed.
        stopTimer();
        if(bean != null) {
            if(bean.now_time > 0) {
                // Offset in seconds between the local clock and the server's now_time; for
                // example, local 5010 and server 5000 give 10, which every later countdown
                // subtracts. A now_time of 0 or less keeps the previous offset.
                correctingTime = System.currentTimeMillis() / 1000 - bean.now_time;
            }
            if (bean.prize_url_arr != null && !bean.prize_url_arr.isEmpty()) {
                detailImgs = bean.prize_url_arr.toArray(new String[0]);
            }
            if (detailImgs != null && detailImgs.length > 0) {
                // The pager adapter is created once with the fragment manager; later replies reuse
                // it with the new image array.
                if (mShopsDeatailsAdapter == null) {
                    mShopsDeatailsAdapter = new FindShopsDetailsAdapter(getSupportFragmentManager(), detailImgs);
                    shopsImgsShowPager.setAdapter(mShopsDeatailsAdapter);
                } else {
                    mShopsDeatailsAdapter.setmImages(detailImgs);
                    mShopsDeatailsAdapter.notifyDataSetChanged();
                }

                // Label is reset to the first image out of the total count.
                selectViewNumber.setText((1) + "/" + detailImgs.length);
                shopsImgsRl.setVisibility(View.VISIBLE);
            } else {
                shopsImgsRl.setVisibility(View.GONE);
            }
            // All status panels are hidden so that only the one chosen below appears.
            statuNotBuyLy.setVisibility(View.GONE);
            statuBuyLy.setVisibility(View.GONE);
            statuNobodyFinishLy.setVisibility(View.GONE);
            statubodyFinishLy.setVisibility(View.GONE);

            if (bean.status == 1) {
                // Status 1 shows an orange-to-red pill "进行中"; the panel and the button text depend
                // on whether my_lucky_no has entries.
                int startColor = Color.parseColor("#FF6D3C");
                int endColor = Color.parseColor("#FF4341");
                float radiu = DensityUtils.dip2px(mContext, 20);
                statusLabelTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(startColor, endColor, radiu, radiu, radiu, radiu));
                statusLabelTv.setText("进行中");

                if(bean.my_lucky_no != null && !bean.my_lucky_no.isEmpty()) {
                    statuBuyLy.setVisibility(View.VISIBLE);
                    // Coins shown as spent are buy_time minus remain_coin; for example, 10 and 7
                    // give "您已投下3个许愿币".
                    int useUpCoin = bean.buy_time - bean.remain_coin;
                    statuBuyInfoTv.setText("您已投下"+useUpCoin+"个许愿币，查看");
                    statuBuyInfoNumberBtn.setText("幸运号码");
                    statuBuyInfoNumberBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLuckNumberDialog();
                        }
                    });
                } else {
                    statuNotBuyLy.setVisibility(View.VISIBLE);
                    statuNotBuyInfoTv.setText("您还没有参与本次许愿，快来参与吧！");
                }
                if(bean.my_lucky_no != null && !bean.my_lucky_no.isEmpty()) {
                    mBottomBtn.setText("我要追加");
                } else {
                    mBottomBtn.setText("立即参与");
                }

            } else if(bean.status == 4) {
                // Status 4 uses a grey pill "待开奖", and both the panel and the bottom button show
                // the waiting text.
                int startColor = Color.parseColor("#d9d9d9");
                int endColor = Color.parseColor("#d9d9d9");
                float radiu = DensityUtils.dip2px(mContext, 20);
                statusLabelTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(startColor, endColor, radiu, radiu, radiu, radiu));
                statusLabelTv.setText("待开奖");
                statuNotBuyLy.setVisibility(View.VISIBLE);
                statuNotBuyInfoTv.setText("等待开奖中...");

                mBottomBtn.setText("等待开奖中...");
            } else {
                // For every other status, these are the seconds left until ten minutes after
                // end_time on the server clock, the same formula as the click handler.
                int leftSec = (int) (bean.end_time + 10 * 60 - System.currentTimeMillis() / 1000 - correctingTime);
                // A wish_type 0 round still inside that window keeps a grey "进行中" label and the
                // participation panel; the timer then writes the countdown to the button, but only
                // when status is 3.
                if(bean.wish_type == 0 && leftSec > 0) {
                    int startColor = Color.parseColor("#d9d9d9");
                    int endColor = Color.parseColor("#d9d9d9");
                    float radiu = DensityUtils.dip2px(mContext, 20);
                    statusLabelTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(startColor, endColor, radiu, radiu, radiu, radiu));
                    statusLabelTv.setText("进行中");
                    if(bean.my_lucky_no != null && !bean.my_lucky_no.isEmpty()) {
                        statuBuyLy.setVisibility(View.VISIBLE);
                        int useUpCoin = bean.buy_time - bean.remain_coin;
                        statuBuyInfoTv.setText("您已投下"+useUpCoin+"个许愿币，查看");
                        statuBuyInfoNumberBtn.setText("幸运号码");
                        statuBuyInfoNumberBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLuckNumberDialog();
                            }
                        });
                    } else {
                        statuNotBuyLy.setVisibility(View.VISIBLE);
                        statuNotBuyInfoTv.setText("您还没有参与本次许愿，快来参与吧！");
                    }
                    if(leftSec > 0) {
                        startTimer();
                    }
                } else {
                    // Otherwise the round is over: participants mean "已开奖" plus the winner panel
                    // when lucky_user is present, and no participants mean "未开奖".
                    int startColor = Color.parseColor("#EAEAEA");
                    int endColor = Color.parseColor("#EAEAEA");
                    float radiu = DensityUtils.dip2px(mContext, 20);
                    statusLabelTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(startColor, endColor, radiu, radiu, radiu, radiu));
                    if(bean.act_user != null && !bean.act_user.isEmpty()) {
                        statusLabelTv.setText("已开奖");
                        if(bean.lucky_user != null) {
                            statubodyFinishLy.setVisibility(View.VISIBLE);
                            BitmapManager.get().display(winnerhHeadIv, bean.lucky_user.photo);
                            winnerNickNameTv.setText(bean.lucky_user.nickname);
                            winnerInfoTv.setText(bean.lucky_user.lucky_no);
                            winnerUserCoinTv.setText("投下"+bean.lucky_user.wish_coin+"个许愿币中奖");
                            // create_time is in seconds; multiplying by 1000L gives milliseconds
                            // as a long, so large values do not overflow int.
                            winnerTimeTv.setText(DateUtil.getAllDate(bean.lucky_user.create_time * 1000L));
                        }
                    } else {
                        statusLabelTv.setText("未开奖");
                        statuNobodyFinishLy.setVisibility(View.VISIBLE);
                        statuNobodyFinishInfoTv.setText("本期无人参与，未开奖");
                    }
                    // For wish_type 0 the window is checked again: while it is open the timer
                    // runs, and afterwards the button text matches what the click handler does
                    // with new_act_id.
                    if(bean.wish_type == 0) {
                        leftSec = (int) (bean.end_time + 10 * 60 - System.currentTimeMillis() / 1000 - correctingTime);
                        if(leftSec > 0) {
                            startTimer();
                        } else {
                            if (!StringUtils.isNullWithTrim(bean.new_act_id)) {
                                mBottomBtn.setText("新一期正在进行中，立即前往");
                            } else {
                                mBottomBtn.setText("活动已结束");
                            }
                        }
                    } else {
                        if (!StringUtils.isNullWithTrim(bean.new_act_id)) {
                            mBottomBtn.setText("新一期正在进行中，立即前往");
                        } else {
                            mBottomBtn.setText("活动已结束");
                        }
                    }
                }
            }

            priceTv.setText(bean.prize_price);
            // Price is followed by the current currency symbol label.
            priceLableTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
            titleTv.setText(bean.prize_name);

            // Time mode shows the draw time and a countdown straight to end_time, with no
            // ten-minute window; the countdown is hidden once that time has passed or when status
            // is 3.
            if(bean.wish_type == 1) {
                tiemLy.setVisibility(View.VISIBLE);
                mqLy.setVisibility(View.GONE);
                String startTime = DateUtil.getAllDate(bean.end_time * 1000L);
                tiemStartTv.setText(startTime+"开奖");
                int leftSec = (int) (bean.end_time - System.currentTimeMillis() / 1000 - correctingTime);
                if(leftSec < 0 || bean.status == 3){
                    tiemLeftLy.setVisibility(View.GONE);
                    tiemLeft1Ly.setVisibility(View.GONE);
                } else {
                    tiemLeftLy.setVisibility(View.VISIBLE);
                    tiemLeft1Ly.setVisibility(View.VISIBLE);
                    // Splits seconds into days, hours, minutes and seconds, padded to two digits;
                    // for example, 90061 gives 1 day with 3661 left, then 1 hour with 61 left,
                    // then 1 minute and 1 second: "01天", "01", "01", "01".
                    int day = leftSec / (24 * 60 * 60);
                    String dstr = day < 10 ? "0" + day : "" + day;
                    leftSec = leftSec % (24 * 60 * 60);

                    int hour = leftSec / (60 * 60);
                    String hstr = hour < 10 ? "0" + hour : "" + hour;
                    leftSec = leftSec % (60 * 60);

                    int min = leftSec / 60;
                    String minstr = min < 10 ? "0" + min : "" + min;
                    leftSec = leftSec % 60;

                    String sestr = leftSec < 10 ? "0" + leftSec : "" + leftSec;

                    // The day field appears only when at least one whole day is left.
                    if(day > 0) {
                        tiemLeftDayTv.setVisibility(View.VISIBLE);
                        tiemLeftDayTv.setText(dstr + "天");
                    } else {
                        tiemLeftDayTv.setVisibility(View.GONE);
                    }
                    tiemLeftHourTv.setText(hstr);
                    tiemLeftMinTv.setText(minstr);
                    tiemLeftSecTv.setText(sestr);
                    // The timer keeps these fields current each second, but timeRefresh updates
                    // them only while status is 1.
                    startTimer();
                }
            } else {
                tiemLy.setVisibility(View.GONE);
                // Fill mode draws once fill_ticket coins are in; for example, 30 of 100 shows
                // "剩余70许愿币" and a progress of 0.3.
                mqLy.setVisibility(View.VISIBLE);
                mqAllTv.setText("满"+bean.fill_ticket+"许愿币即开奖");
                mqALeftTv.setText("剩余"+(bean.fill_ticket - bean.current_ticket)+"许愿币");
                mqProgressbar.setPercent(bean.current_ticket * 1.0F / bean.fill_ticket);
            }

            // Without a company the shop card is hidden; otherwise logo, tagged name, address and
            // ad text are filled.
            if(StringUtils.isNullWithTrim(bean.company_id) || "0".equals(bean.company_id)){
                shopLy.setVisibility(View.GONE);
            } else {
                BitmapManager.get().display(shopHeadIv, bean.c_logo);
                // activity_flag is the bit mask that decides which tag icons come before the shop
                // name.
                setShowContent(bean.activity_flag, bean.c_name, shopNameTv);
                shopAddressTv.setText(bean.c_address);
                shopSaleAdTipTv.setText(bean.company_ad);
                shopLy.setVisibility(View.VISIBLE);
            }
            // The participant rows are replaced, not appended, so a reload never duplicates them.
            buerListAdapter.getmBuyList().clear();
            if(bean.act_user != null && !bean.act_user.isEmpty()){
                buerListAdapter.getmBuyList().addAll(bean.act_user);
                luck_detail_buyerlist_ly.setVisibility(View.VISIBLE);
            } else {
                luck_detail_buyerlist_ly.setVisibility(View.GONE);
            }
            buerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the user id, the activity id and the coin count as a string; the outcome comes back
     * through dispatchNetResponse.
     */
    private void joinWishAct(String uid,String id ,String coinum) {
        LuckHelper.joinWishAct(this, uid,id,coinum);
    }

    private boolean isLogined() {
        // Reloads the login from preferences and opens the login screen when none is stored.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    private void showLuckNumberDialog() {
        // The dialog lists the user's lucky numbers and opens only when there are some.
        if(detailBean != null && detailBean.my_lucky_no !=null && !detailBean.my_lucky_no.isEmpty()) {
            new LuckDuoBaoNumberDialog(this, detailBean.my_lucky_no).show();
        }
    }


    @Override
    protected void onDestroy() {
        // Stopping the timer removes the pending tick so it is not run after destruction; EventBus
        // registration and ButterKnife bindings are released as well.
        super.onDestroy();
        stopTimer();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    /**
     * 设置头部导航栏背景透明度
     *
     * @param dy 列表滚动距离
     */
    private void setToolbarAlpha(int dy) {
        // Guards against the list scrolling after the view bindings are gone.
        if (titleBarBg == null) {
            return;
        }
        // Fade distance is 200dp minus the status-bar height; alpha is dy over that distance and
        // snaps to 1 above 0.95. For example, with a distance of 500, dy 150 gives 0.3 (white
        // icons and the title shown) and dy 40 gives 0.08 (dark icons and the title hidden).
        int maxY = DensityUtils.dip2px(mContext, 200) - statusBarHeight;
        if (dy <= maxY) {
            float alphaValue = dy * 1.0f / maxY;
            titleBarBg.setAlpha(alphaValue > 0.95f ? 1.0f : alphaValue);
            mTitleBarBg.setAlpha(alphaValue > 0.95f ? 1.0f : alphaValue);
            if (alphaValue >= 0.3f) {
                mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
                moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
                mTitleNameTv.setVisibility(View.VISIBLE);
            } else {
                mIvLeft.setImageResource(R.drawable.eb_prod_back_img);
                moreIv.setImageResource(R.drawable.eb_prod_expand_img);
                mTitleNameTv.setVisibility(View.GONE);
            }
            // Status-bar icons switch once the bar is more than 10% opaque.
            if (alphaValue >  0.1) {
                changStatusIconCollor(true);
            } else {
                changStatusIconCollor(false);
            }
        } else if (dy > maxY) {
            titleBarBg.setAlpha(1.0f);
            mTitleBarBg.setAlpha(1.0f);
            mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
            moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
            mTitleNameTv.setVisibility(View.VISIBLE);
            changStatusIconCollor(true);
        }
    }

    private Map<Integer, Integer> mItemHeights = new HashMap<>();

    // --------------------- 倒计时处理  -----------
    public void startTimer() {
        // Removing before posting keeps repeated calls from starting a second loop, and the first
        // tick runs at once.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    public void stopTimer() {
        // The runnable re-posts itself only when it runs, so removing the pending post ends the
        // loop.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Each run updates the countdown and re-posts itself one second later, until stopTimer removes
     * it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 1000ms 刷新一次
            timeRefresh();
            mHandler.postDelayed(runnable, 1000);
        }
    };

    private void timeRefresh() {
        // Type 0 rounds with status 3 count down the ten-minute draw window on the bottom button;
        // other types count down to end_time in the header while status is 1.
        if(detailBean != null) {
            if(detailBean.wish_type == 0) {
                if(detailBean.status == 3) {
                    // Minutes and seconds are zero-padded to two digits; for example, 2 minutes
                    // and 5 seconds show "开奖倒计时02分05秒".
                    int leftSec = (int) (detailBean.end_time + 10 * 60 - System.currentTimeMillis() / 1000 - correctingTime);
                    if (leftSec > 0) {
                        int minute = DateUtil.getCountDown_min(leftSec);
                        int sec = DateUtil.getCountDown_sec(leftSec);
                        String minStr = "";
                        String secStr = "";
                        if(minute >= 10) {
                            minStr = minute+"";
                        } else {
                            minStr = "0" + minute;
                        }
                        if(sec >= 10) {
                            secStr = sec+"";
                        } else {
                            secStr = "0" + sec;
                        }
                        secStr = minStr+"分"+secStr+"秒";
                        mBottomBtn.setText("开奖倒计时"+secStr);
                    } else {
                        // 活动结束
                        stopTimer();
                        // When the window has elapsed, the timer stops and the button text matches
                        // the click handler's behaviour for new_act_id.
                        if (!StringUtils.isNullWithTrim(detailBean.new_act_id)) {
                            mBottomBtn.setText("新一期正在进行中，立即前往");
                        } else {
                            mBottomBtn.setText("活动已结束");
                        }
                    }
                }
            } else {
                if(detailBean.status == 1) {
                    // Same day, hour, minute and second split as in showDetailData; once end_time
                    // passes, the countdown is hidden but ticks keep running.
                    int leftSec = (int) (detailBean.end_time - System.currentTimeMillis() / 1000 - correctingTime);
                    if (leftSec < 0) {
                        tiemLeftLy.setVisibility(View.GONE);
                        tiemLeft1Ly.setVisibility(View.GONE);
                    } else {
                        tiemLeftLy.setVisibility(View.VISIBLE);
                        tiemLeft1Ly.setVisibility(View.VISIBLE);
                        int day = leftSec / (24 * 60 * 60);
                        String dstr = day < 10 ? "0" + day : "" + day;
                        leftSec = leftSec % (24 * 60 * 60);

                        int hour = leftSec / (60 * 60);
                        String hstr = hour < 10 ? "0" + hour : "" + hour;
                        leftSec = leftSec % (60 * 60);

                        int min = leftSec / 60;
                        String minstr = min < 10 ? "0" + min : "" + min;
                        leftSec = leftSec % 60;

                        String sestr = leftSec < 10 ? "0" + leftSec : "" + leftSec;

                        if (day > 0) {
                            tiemLeftDayTv.setVisibility(View.VISIBLE);
                            tiemLeftDayTv.setText(dstr + "天");
                        } else {
                            tiemLeftDayTv.setVisibility(View.GONE);
                        }
                        tiemLeftHourTv.setText(hstr);
                        tiemLeftMinTv.setText(minstr);
                        tiemLeftSecTv.setText(sestr);
                    }
                }
            }
        }
    }

    /**
     * Only one coin popup is kept; an open one is dismissed before a new one is built.
     */
    private PopupWindow popupWindow;
    // 本次最多可用的许愿币数
    int maxCount;
    /**
     * Chosen coin count; it persists across popups and is clamped to maxCount each time a popup
     * opens.
     */
    int mProductBuyCount = 1;
    /**
     * Wish coins the user still owns, shown in the popup text.
     */
    int lefCount;

    /**
     * Builds the bottom popup for choosing how many coins to spend: the upper limit is
     * remain_coin, the lower limit is 1, and submit sends the count through joinWishAct.
     */
    private void showBuyWish(View pview) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        maxCount = detailBean.remain_coin;
        // For example, a count of 5 left from an earlier popup and a remain_coin of 3 give 3.
        if (mProductBuyCount > maxCount) {
            mProductBuyCount = maxCount;
        }
        lefCount = detailBean.wish_coin;

        View view1 = LayoutInflater.from(mContext).inflate(R.layout.luck_commodity_attribute, null);
        popupWindow = new PopupWindow(view1, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Focusable so the number field can take input; outside touch with a background drawable
        // lets taps outside dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();

        TextView desc_tv = (TextView) view1.findViewById(R.id.desc_tv);
        desc_tv.setText("您还剩"+lefCount+"个许愿币，本次最多可用"+maxCount+"个");

        ImageView imv_back = (ImageView) view1.findViewById(R.id.close_exit_iv);
        imv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView btn_pay = (TextView) view1.findViewById(R.id.submit_tv);
        btn_pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup closes and a progress dialog shows; the dialog is cancelled when the
                // reply reaches dispatchNetResponse.
                popupWindow.dismiss();
                showProgressDialog();
                joinWishAct(mLoginBean.id, id, "" + mProductBuyCount);
            }
        });
        final ImageView subImageView = (ImageView) view1.findViewById(R.id.redImageView);
        final EditText buyNumberTv = (EditText) view1.findViewById(R.id.buy_Number);
        subImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decrement stops at 1.
                if (mProductBuyCount > 1) {
                    mProductBuyCount--;
                }
                buyNumberTv.setText(mProductBuyCount + "");
            }
        });

        ImageView addImageView = (ImageView) view1.findViewById(R.id.addImageView);
        addImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Increment stops at maxCount, with a toast unless maxCount is 0.
                if (mProductBuyCount < maxCount) {
                    mProductBuyCount++;
                } else {
                    if (maxCount != 0) {
                        ToastUtils.showShortToast(mContext, "最多只能购买" + maxCount + "个");
                    }
                }
                buyNumberTv.setText(mProductBuyCount + "");
            }
        });

        buyNumberTv.clearFocus();
        buyNumberTv.setText(mProductBuyCount + "");
        // Puts the cursor after the initial number.
        buyNumberTv.setSelection(String.valueOf(mProductBuyCount).length());
        buyNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping selects the whole number so typing replaces it.
                if (!StringUtils.isNullWithTrim(buyNumberTv.getText().toString())) {
                    buyNumberTv.setSelection(0, buyNumberTv.getText().toString().length());
                }
            }
        });

        buyNumberTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Calling setText here fires this watcher again; the loop ends because the
                // rewritten text passes the checks. For example, with maxCount 5, typing "8"
                // writes "5", and the second pass stores 5.
                String buycount = s.toString();
                // An empty field becomes "1", and "0" also becomes "1" whenever at least one coin
                // may be used.
                if (StringUtils.isNullWithTrim(buycount)) {
                    mProductBuyCount = 1;
                    buyNumberTv.setText("1");
                    return;
                }

                if("0".equals(buycount) && maxCount >= 1) {
                    mProductBuyCount = 1;
                    buyNumberTv.setText("1");
                    return;
                }
                Integer incomming_integer = Integer.valueOf(buycount);
                if (incomming_integer > maxCount) {
                    buyNumberTv.setText(maxCount + "");
                    // 提示输入个数不能大于当前配置大小
                    if (maxCount != 0) {
                        ToastUtils.showShortToast(mContext, "本次最多只能购买" + maxCount + "个");
                    }
                    mProductBuyCount = maxCount;
                } else {
                    mProductBuyCount = incomming_integer;
                }
                try {
                    // Moves the cursor back to the end after a correction rewrites the text.
                    buyNumberTv.setSelection(buyNumberTv.getText().toString().length());
                } catch (Exception e) {

                }
            }
        });

       // The content slides in, the keyboard resizes the popup, and the popup is pinned to the
       // bottom of the window holding the anchor view.
       view1.findViewById(R.id.animation_display_layout).setAnimation(AnimationUtils.loadAnimation(view1.getContext(), R.anim.shopwindow_translate_in));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(pview, Gravity.BOTTOM, 0, 0);

    }

}
