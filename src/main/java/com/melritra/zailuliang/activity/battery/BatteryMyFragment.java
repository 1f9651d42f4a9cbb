/*
 * Shows the user's battery-section personal center: it fetches the user's battery summary and
 * fills in the counts, the commission amounts and a partner grade, plus, for distributors, a
 * tabbed grid of statistics. Requests go out through BatteryRequestHelper and SecondaryHelper with
 * this fragment as the receiver, and their results come back through dispatchNetResponse, keyed by
 * an integer index. Paying for the partnership runs in a fixed order: the payment-method dialog,
 * onPay, the pay-order response, the Alipay or WeChat client, and then getSubmitPayOrderStatus,
 * which confirms the order with the server. WeChat results arrive as a local broadcast and changes
 * made on other screens arrive as EventBus BatteryEvents; both are registered in inflaterView and
 * released in onDestroyView. mLoginBean and mMyBatteryBean are shared state that many handlers
 * read and update.
 */
package com.melritra.zailuliang.activity.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryIncomeActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryInviteFriendsActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryMyPromoterActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryMyTeamActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryNewMemberActivity;
import com.melritra.zailuliang.activity.secondarysales.SecondaryTodayDetailsActivity;
import com.melritra.zailuliang.adapter.battery.BatteryMyDataAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.MyBatteryBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryPayBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.WithdrawRuleDialog;
import com.melritra.zailuliang.view.dialog.secondary.SecondaryChoicePaymentDialog;
import com.melritra.zailuliang.widget.recyleview.RecycleViewDivider;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initWidget reads fields that initData sets (mIsPdd, themeBack, mHelpIcon), so the base class
 * must call initData before initWidget.
 */
public class BatteryMyFragment extends BaseFragment {


    /**
     * Argument key under which getInstance stores the isPdd flag and initData reads it back.
     */
    private static String KEY_TYPE = "type";
    /**
     * When true, initWidget hides the task row and leaves the right help icon unset.
     */
    private boolean mIsPdd;


    @BindView(R.id.release_num_tv)
    TextView mReleaseNumTv;

    @BindView(R.id.join_num_tv)
    TextView mJoinNumTv;

    @BindView(R.id.total_tv)
    TextView mTotalTv;

    @BindView(R.id.available_tv)
    TextView mAvailableTv;

    @BindView(R.id.my_head_img)
    CircleImageView mMyHeadImg;

    @BindView(R.id.name_tv)
    TextView mNameTv;

    @BindView(R.id.grade_tv)
    TextView mGradeTv;

    @BindView(R.id.pay_tv)
    TextView mPayTv;
    /**
     * Shown only for distributors who have paid; the real_time_layout case of onClick opens
     * today's details.
     */
    @BindView(R.id.real_time_layout)
    View mRealTimeLayout;
    @BindView(R.id.real_time_view)
    View mRealTimeView;
    /**
     * Made visible together with the tabs and grid once a paid distributor's data is set.
     */
    @BindView(R.id.no_view)
    View nodaView;

    /**
     * The grade card uses INVISIBLE rather than GONE for unpaid distributors, so it keeps its
     * space in the layout.
     */
    @BindView(R.id.grade_cv)
    CardView mGradeCv;

    /**
     * Statistics grid, three columns, filled by mMyDataAdapter for the selected tab's period.
     */
    @BindView(R.id.grid_view)
    RecyclerView mGridView;

    @BindView(R.id.withdraw_tv)
    TextView mWithdrawTv;


    /**
     * Its scroll offset drives setToolbarAlpha, which fades the title bar in.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Title bar whose alpha goes from 0 to 1 as the page scrolls.
     */
    @BindView(R.id.public_titlebar_mlayout)
    View publicTitleBarMlayout;
    /**
     * Status-bar spacer; it fades together with the title bar and gets its height only when the
     * skin draws under the status bar.
     */
    @BindView(R.id.title_stabar)
    View mBarlayoutStabar;
    @BindView(R.id.publilc_bar_left_icon)
    ImageView leftIconIv;
    @BindView(R.id.base_titlebar_title)
    TextView centerTxtTv;
    @BindView(R.id.base_titlebar_right_icon)
    ImageView rightIcon;
    @BindView(R.id.items_tl)
    TabLayout mTabLay;
    @BindView(R.id.load_view)
    LoadDataView mLoadview;

    /**
     * Banner container whose size is set in initWidget from the screen width.
     */
    @BindView(R.id.rl_img)
    RelativeLayout mImgRl;

    @BindView(R.id.tv_total)
    TextView mCommissionTv;
    @BindView(R.id.title_head_view)
    View headLl;

    @BindView(R.id.task_ll)
    LinearLayout mTaskLl;

    /**
     * Info icon next to the cashable amount, tinted white; the available_img case of onClick opens
     * the withdraw rule dialog.
     */
    @BindView(R.id.available_img)
    ImageView mView;

    /**
     * Released in onDestroyView, which ends the ButterKnife binding made in inflaterView.
     */
    Unbinder unbinder;

    /**
     * Outlined background given to the pay button when an unpaid distributor is shown.
     */
    private GradientDrawable mDrawable;
    /**
     * Back arrow tinted with the theme color, used once the title bar is at least 30% opaque.
     */
    private Drawable themeBack;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque.
     */
    private int mScrollerHeight;
    /**
     * Order id of the last WeChat payment; the receiver compares Constants.wxPayOrderId with it to
     * skip broadcasts that belong to other orders.
     */
    private String wxCommodityId;
    /**
     * Snapshot of the login taken in initData; null means not logged in. setData and a confirmed
     * payment update it and persist it.
     */
    private LoginBean mLoginBean;
    private BatteryMyDataAdapter mMyDataAdapter;
    private ArrayList<String> mTabTitle;
    /**
     * Rank icons: gold is used for level above 0, diamond for the other paid distributors, and the
     * third one for status 1 or 2.
     */
    private Drawable mGoldDrawable;
    private Drawable mDiamondDrawable;
    private Drawable mHeDrawable;
    /**
     * Theme-tinted help icon; it can be null, so initData tints it only when it is present.
     */
    private Drawable mHelpIcon;
    /**
     * Stays 0 unless the skin draws under the status bar, in which case mScrollerHeight is simply
     * 200dp in pixels.
     */
    private int statusBarHeight;
    /**
     * Index of the selected statistics tab, 0 to 3; it is sent 1-based to the detail screens.
     */
    private int mPosition;
    /**
     * Latest summary from the server; it stays null until the first successful response.
     */
    private MyBatteryBean mMyBatteryBean;
    /**
     * Payment code chosen in the dialog; the pay-order response compares it with PayWayType to
     * choose Alipay or WeChat.
     */
    private String mPayWay;
    /**
     * Server order id from the pay-order response, later sent by getSubmitPayOrderStatus.
     */
    private String mOrderId;
    private WXPaySuccedReceiver wxPaySuccedReceiver;

    /**
     * Creates the fragment with the isPdd flag stored in its arguments, which Android restores
     * when the fragment is recreated.
     */
    public static BatteryMyFragment getInstance(boolean isPdd) {
        BatteryMyFragment fragment = new BatteryMyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_TYPE, isPdd);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.battery_my_fragment, container, false);
        // Registering EventBus and the receiver here pairs with the unregister calls in
        // onDestroyView; registering again without them would duplicate deliveries.
        EventBus.getDefault().register(this);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        // The action string must match the one the WeChat result sender broadcasts, or payment
        // results never reach this fragment.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(wxPaySuccedReceiver, new IntentFilter("csl.find.shop.pay.succed.broadcast"));
        // Binding must happen before any @BindView field is used, which is why it happens before
        // the view is returned to the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requires the fragment to be created through getInstance, which is what sets the
        // arguments.
        mIsPdd = getArguments().getBoolean(KEY_TYPE);

        // Taken once, so a login made later is not seen here; onClick handles that by restarting
        // the main screen.
        mLoginBean=BaseApplication.getInstance().getLoginBean();
        Drawable drawable = getResources().getDrawable(R.drawable.recruit_introdcution_img);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        // Tinting on API 21+ and an SRC_IN color filter on older versions both recolor every
        // opaque pixel, which makes the icon solid white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTint(getResources().getColor(R.color.white));
        } else {
            drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        }
        mView.setImageDrawable(drawable);


        // Bounds are required because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws with the drawable's existing bounds; without them the rank icons would
        // not appear.
        mGoldDrawable = mContext.getResources().getDrawable(R.drawable.secondary_rank1);
        mGoldDrawable.setBounds(0, 0, mGoldDrawable.getMinimumWidth(),
                mGoldDrawable.getMinimumHeight());
        mDiamondDrawable = mContext.getResources().getDrawable(R.drawable.secondary_rank2);
        mDiamondDrawable.setBounds(0, 0, mDiamondDrawable.getMinimumWidth(),
                mDiamondDrawable.getMinimumHeight());
        mHeDrawable = mContext.getResources().getDrawable(R.drawable.secondary_rank3);
        mHeDrawable.setBounds(0, 0, mHeDrawable.getMinimumWidth(),
                mHeDrawable.getMinimumHeight());

        themeBack = getResources().getDrawable(R.drawable.eb_prod_back_white_img);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            themeBack.setTint(SkinUtils.getInstance().getThemeColor());
        } else {
            themeBack.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
        // Tinted with the theme color for the opaque title bar, while setToolbarAlpha uses a
        // separate white icon for the transparent state.
        mHelpIcon = SkinUtils.getInstance().getTopHelpIcon();
        if (mHelpIcon != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mHelpIcon.setTint(SkinUtils.getInstance().getThemeColor());
            } else {
                mHelpIcon.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
            }
        }
    }



    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Outside the Pdd mode the help icon starts white to match the transparent title bar, and
        // the task row is shown.
        if (!mIsPdd) {
            Drawable topHelpIcon = SkinUtils.getInstance().getTopHelpIcon();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                topHelpIcon.setTint(mContext.getResources().getColor(R.color.white));
            } else {
                topHelpIcon.setColorFilter(mContext.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }
            rightIcon.setImageDrawable(topHelpIcon);
            rightIcon.setVisibility(View.VISIBLE);
            mTaskLl.setVisibility(View.VISIBLE);
        } else {
            mTaskLl.setVisibility(View.GONE);
        }
        // When the skin draws under the status bar, the spacer takes the status-bar height and the
        // header is pushed down by the 50dp title bar plus that height.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarlayoutStabar, 0);
            statusBarHeight = DensityUtils.getStatusHeight(mContext);
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) headLl.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dip2px(mContext, 50) + statusBarHeight, 0,0);
        }
        // Example: 200dp at density 3 is 600px, and with a 72px status bar the fade happens over
        // 528px of scrolling.
        mScrollerHeight = DensityUtils.dip2px(mContext, 200) - statusBarHeight;
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        int padding = DensityUtils.dip2px(mContext, 0.5f);
        int color = getResources().getColor(R.color.white);
        // Rounded rectangle for the withdraw button, built from a 0.5dp size, white and 4dp corner
        // radii.
        GradientDrawable withdrawDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, padding, color, 0, 0, radius, radius, radius, radius);
        mWithdrawTv.setBackgroundDrawable(withdrawDrawable);
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        centerTxtTv.setText(getString(R.string.personal_center_str));
        mCommissionTv.setText(getString(R.string.total_commission_str, MoneysymbolUtils.getCurMoneysybolLabel()));

        // Screen width minus 16dp of side margins.
        int screen = DensityUtils.getScreenW2(mContext) - DensityUtils.dip2px(mContext, 16);


        mImgRl.getLayoutParams().width = screen;
        // Keeps a 682:294 aspect ratio, for example a width of 1032px gives 1032*294/682.0 =
        // 444.88, which the cast truncates to 444px.
        mImgRl.getLayoutParams().height = (int) ((screen * 294) / 682.0);


        getData();


        // Tapping the failure view sends the summary request again.
        mLoadview.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });

        initSecondaryWidget();

        // Two white 5dp dividers, one for each direction, put gaps between grid cells both across
        // and down.
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 5),
                mContext.getResources().getColor(R.color.white));
        RecycleViewDivider divider2 = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, DensityUtils.dip2px(mContext, 5),
                mContext.getResources().getColor(R.color.white));


        mGridView.addItemDecoration(divider);
        mGridView.addItemDecoration(divider2);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                setToolbarAlpha(scrollY);

            }
        });
    }

    /**
     * Alpha is scrollY divided by mScrollerHeight and is snapped to 1 above 0.95. With 528px,
     * scrollY 264 gives 0.5, which means half opaque with themed icons, and scrollY 510 gives
     * 0.966, which is treated as fully opaque.
     */
    private void setToolbarAlpha(int scrollY) {

        if (scrollY <= mScrollerHeight) {
            float scale = (float) scrollY / mScrollerHeight;

            float alpha = scale > 0.95f ? 1 : scale;
            publicTitleBarMlayout.setAlpha(alpha);
            float mBarAlpha = scale > 0.95f ? 1 : scale;
            mBarlayoutStabar.setAlpha(mBarAlpha);

            // From 30% opacity onward the icons and title switch to the theme color, because white
            // would fade into the light bar; below that, white icons stay visible over the header
            // image.
            if (scale >= 0.3f) {
                leftIconIv.setImageDrawable(themeBack);
                rightIcon.setImageDrawable(mHelpIcon);
                centerTxtTv.setTextColor(SkinUtils.getInstance().getThemeColor());
                centerTxtTv.setVisibility(View.VISIBLE);
            } else {
                leftIconIv.setImageResource(R.drawable.garden_back);
                rightIcon.setImageDrawable(SkinUtils.getInstance().getTopHelpWhiteIcon());
                centerTxtTv.setTextColor(getResources().getColor(R.color.white));
                centerTxtTv.setVisibility(View.VISIBLE);
            }

        } else if (scrollY > mScrollerHeight) {
            publicTitleBarMlayout.setAlpha(1);
            mBarlayoutStabar.setAlpha(1);
            centerTxtTv.setVisibility(View.VISIBLE);
            centerTxtTv.setTextColor(SkinUtils.getInstance().getThemeColor());
            leftIconIv.setImageDrawable(themeBack);
            rightIcon.setImageDrawable(mHelpIcon);
        }

    }

    /**
     * When logged in, it sends the summary request and shows the name and avatar right away; the
     * 598018 response ends the loading state. When logged out, it shows a zero cashable amount and
     * ends loading without any request.
     */
    private void getData() {
        mLoadview.loading();
        if (mLoginBean != null) {
            BatteryRequestHelper.getMyBattery(this, mLoginBean.id);
            mNameTv.setText(mLoginBean.nickname);
            BitmapManager.get().display(mMyHeadImg, mLoginBean.headimage);

        }else{
            mAvailableTv.setText(getResources().getString(R.string.cashable_commission_str,
                    MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(0.0))));
            mLoadview.loadSuccess();
        }
    }

    /**
     * Every click first goes through LoginActivity.navigateNeedLogin; the view-specific action
     * runs only inside its callback.
     */
    @Override
    public void onClick(final View v) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {

                // If this fragment had no login snapshot, it finishes and restarts
                // BatteryMainActivity, so the screen is rebuilt with the new login.
                if (mLoginBean == null) {
                    getActivity().finish();
                    BatteryMainActivity.start(mContext, 1012);

                } else {
                    switch (v.getId()) {
                        case R.id.detail_tv:
                            IntentUtils.showActivity(mContext, BatteryHistoryBillActivity.class);


                            break;
                        case R.id.pay_tv:

                            // Payment needs at least one payment method from the home result;
                            // otherwise a toast is shown and nothing opens.
                            if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
                                ToastUtils.showShortToast(mContext, "请开通支付方式!");
                                return;
                            }
                            // Offers payment of applyMoney; the chosen code is stored in mPayWay
                            // before onPay because the later pay-order response needs it.
                            SecondaryChoicePaymentDialog secondaryChoicePaymentDialog = new SecondaryChoicePaymentDialog(mContext, mMyBatteryBean.applyMoney, 0, new SecondaryChoicePaymentDialog.EbChoicePayInterface() {
                                @Override
                                public void onPayment(String paymentCode) {
                                    mPayWay = paymentCode;

                                    onPay(paymentCode);
                                }


                                @Override
                                public void onClose() {
                                    // Closing the dialog without choosing only shows a
                                    // cancellation notice and sends no request.
                                    ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!",new DialogCallBack() {
                                        @Override
                                        public void onCallBack() {

                                        }
                                    } );
                                }
                            });

                            secondaryChoicePaymentDialog.show();
                            break;
                        case R.id.available_img:
                            // Shows the withdraw rules based on the current summary.
                            WithdrawRuleDialog withdrawRuleDialog = new WithdrawRuleDialog(mContext, mMyBatteryBean,1);
                            withdrawRuleDialog.show();
                            break;

                        case R.id.withdraw_tv:

                            // Withdrawal opens only after a summary has loaded; the bean is passed
                            // serialized under "key_bean".
                            if (mMyBatteryBean != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("key_bean", mMyBatteryBean);
                                IntentUtils.showActivity(mContext, BatteryWithdrawWayActivity.class, bundle);
                            }

                            break;

                        case R.id.release_layout:
                            IntentUtils.showActivity(mContext, BatteryMyReleaseActivity.class);
                            break;
                        case R.id.join_layout:
                            IntentUtils.showActivity(mContext, BatteryMyJoinActivity.class);
                            break;
                        case R.id.real_time_layout:
                            IntentUtils.showActivity(mContext, SecondaryTodayDetailsActivity.class);
                            break;
                        // The help icon in the title bar opens the join-task screen.
                        case R.id.base_titlebar_right_icon:
                            IntentUtils.showActivity(mContext, BatteryJoinTaskActivity.class);
                            break;
                    }
                }
            }
        });
    }

    /**
     * For each request index, "500" is handled as success, "-1" as no network, and any other code
     * as a failure.
     */
    @Override
    protected void dispatchNetResponse(String responseCode, int urlIndex, String msg, Object data) {
        switch (urlIndex) {
            case 598018:
                // Loading ends before the branch, so every outcome replaces the loading view with
                // data, no-data or a failure view.
                mLoadview.loadSuccess();
                if ("500".equals(responseCode)) {
                    // A success whose payload is not a MyBatteryBean is shown as no data.
                    if (data != null && data instanceof MyBatteryBean) {
                        setData((MyBatteryBean) data);
                    } else {
                        mLoadview.loadNoData();
                    }

                } else if ("-1".equals(responseCode)) {
                      ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                      mLoadview.loadFailure();

                } else {
                    // A failure shows the text of the returned data when there is any, otherwise
                    // the default failure view.
                    if (data != null) {
                        mLoadview.loadFailure(data.toString());
                    } else {
                        mLoadview.loadFailure();
                    }
                }

                break;
            case 610320://支付
                cancelProgressDialog();
                // A null payload ends handling quietly, with the progress dialog already
                // dismissed.
                if ("500".equals(responseCode)) {
                    SecondaryPayBean secondaryPayBean = (SecondaryPayBean) data;
                    if (secondaryPayBean == null) {
                        return;
                    }

                    // With orderStatus 2, no payment client is opened; the screen finishes and
                    // BatteryMainActivity restarts with 1013.
                    if (secondaryPayBean.orderStatus == 2) {
                        getActivity().finish();
                        BatteryMainActivity.start(mContext, 1013);

                        return;
                    }
                    // The order id is saved before a client is launched, so the later status
                    // confirmation can send it.
                    mOrderId =secondaryPayBean.orderId;
                    // If mPayWay matches neither Alipay nor WeChat, nothing further happens.
                    if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWay)) {
                        //支付宝
                        toAliPay(secondaryPayBean);

                    } else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWay)) {
                        //微信
                        toWxPay(secondaryPayBean);

                    }

                } else if ("-1".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), msg);
                }
                break;
            // Result of the order status confirmation sent by getSubmitPayOrderStatus.
            case 610309:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    ToastUtils.showShortToast(mContext, "支付成功!");
                    // After payment the local login is marked paid, and a distributor flag of "0"
                    // becomes "2"; it is saved under "APP_USER_KEY" and on the application so that
                    // other screens see it.
                    mLoginBean.isPay = 1;

                    if ("0".equals(mLoginBean.isDistributor)) {
                        mLoginBean.isDistributor = "2";
                    }
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginBean);
                    getActivity().finish();
                    BatteryMainActivity.start(mContext, 1012);
                } else if ("-1".equals(responseCode)) {
                    // Both failure branches show a dialog whose button sends the confirmation
                    // again, so the user can retry until the server accepts it.
                    ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            getSubmitPayOrderStatus();
                        }
                    });
                } else {
                    ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!",new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            getSubmitPayOrderStatus();
                        }
                    } );

                }
                break;

            default:
                break;
        }
    }

    /**
     * Copies isPay and isDistributor into the login and persists it so the saved user matches the
     * server. mLoginBean is non-null here because the summary request is only sent when it exists.
     */
    private void setData(MyBatteryBean myBatteryBean) {
        mMyBatteryBean = myBatteryBean;
        mLoginBean.isPay=mMyBatteryBean.isPay;
        mLoginBean.isDistributor=mMyBatteryBean.isDistributor + "";
        mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
        mAppcation.setLoginBean(mLoginBean);
        mReleaseNumTv.setText(myBatteryBean.myNum);
        mJoinNumTv.setText(myBatteryBean.joinNum);
        mTotalTv.setText(MathExtendUtil.getFormatPoint(myBatteryBean.allMoney));
        mAvailableTv.setText(getResources().getString(R.string.cashable_commission_str,
                MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(myBatteryBean.money))));
        // Status 1 or 2 shows the city-partner grade; setSecondaryData may overwrite it for paid
        // distributors.
        if (myBatteryBean.status == 1 || myBatteryBean.status == 2) {
            mGradeCv.setVisibility(View.VISIBLE);
            mGradeTv.setText("同城合伙人");
            mGradeTv.setCompoundDrawables(mHeDrawable, null, null, null);
        }

        // Only distributors (isDistributor above 0) get the pay button, grade and statistics
        // section.
        if(myBatteryBean.isDistributor>0){
            setSecondaryData(mMyBatteryBean);
        }


    }


    /**
     * Unpaid distributors get the pay button and return early, so tabs and grid stay hidden. Paid
     * ones get a gold or diamond grade by level and the statistics section.
     */
    private void setSecondaryData(MyBatteryBean mMyBatteryBean) {
        mGradeCv.setVisibility(View.VISIBLE);
        mRealTimeView.setVisibility(View.VISIBLE);
        mRealTimeLayout.setVisibility(View.VISIBLE);
        // The adapter receives the new summary before the branches, so the grid holds current data
        // once it is shown.
        mMyDataAdapter.setList(mMyBatteryBean);
        if (mMyBatteryBean.isPay == 0) {
            mDrawable = GradientDrawableUtils.getRectangleShapDrawable(mContext.getResources().getColor(R.color.transparent), DensityUtils.dip2px(mContext, 1), mContext.getResources().getColor(R.color.white), 0, 0, DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 10),
                    DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 10));
            mPayTv.setBackground(mDrawable);
            mPayTv.setVisibility(View.VISIBLE);
            mGradeCv.setVisibility(View.INVISIBLE);
            mRealTimeLayout.setVisibility(View.GONE);

            // Re-shows the city-partner grade, because the grade card was hidden just above.
            if (mMyBatteryBean.status == 1 || mMyBatteryBean.status == 2) {
                mGradeCv.setVisibility(View.VISIBLE);
                mGradeTv.setText("同城合伙人");
                mGradeTv.setCompoundDrawables(mHeDrawable, null, null, null);
            }
            return;
        } else {
            mPayTv.setVisibility(View.GONE);
        }


        // Example: level 1 shows the gold grade; level 0 or below shows diamond.
        if (mMyBatteryBean.level > 0) {
            mGradeTv.setText("黄金合伙人");
            mGradeTv.setCompoundDrawables(mGoldDrawable, null, null, null);
        } else {
            mGradeTv.setText("钻石合伙人");
            mGradeTv.setCompoundDrawables(mDiamondDrawable, null, null, null);
        }
        mTabLay.setVisibility(View.VISIBLE);
        nodaView.setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.VISIBLE);
    }


    /**
     * Builds four period tabs (today, yesterday, last 7 days, all) with custom views and a
     * three-column grid. Selecting a tab restyles it, restyles the previous one back, and tells
     * the adapter the new period.
     */
    private void initSecondaryWidget() {


        mTabTitle = new ArrayList<>();
        mTabTitle.add("今日数据");
        mTabTitle.add("昨日数据");
        mTabTitle.add("近7日数据");
        mTabTitle.add("全部数据");

        // Clears any tabs that already exist, so running this again does not add the four tabs
        // twice.
        mTabLay.removeAllTabs();

        mTabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView titleTxt = view.findViewById(R.id.txt_title);
                titleTxt.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                TextPaint paint = titleTxt.getPaint();
                paint.setFakeBoldText(true);
                view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                // Resets the previous tab's style using mPosition before it is overwritten below.
                if (mPosition != -1) {
                    View view1 = mTabLay.getTabAt(mPosition).getCustomView();
                    TextView titleTxt1 = view1.findViewById(R.id.txt_title);
                    titleTxt1.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                    titleTxt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    TextPaint paint1 = titleTxt1.getPaint();
                    paint1.setFakeBoldText(false);
                    view1.findViewById(R.id.img_title).setVisibility(View.GONE);
                }
                mPosition = tab.getPosition();
                // The adapter switches the grid to the newly selected period.
                mMyDataAdapter.setPo(mPosition);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // Set before the tabs are added so that the first tab's manual styling and the adapter's
        // starting period agree.
        mPosition = 0;
        for (int i = 0; i < mTabTitle.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView titleTxt = view.findViewById(R.id.txt_title);
            titleTxt.setText(mTabTitle.get(i));
            // Only the first tab gets the selected style here, because addTab below is called with
            // false and fires no selection callback.
            if (i == 0) {
                titleTxt.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                TextPaint paint = titleTxt.getPaint();
                paint.setFakeBoldText(true);
                view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);

            }
            mTabLay.addTab(mTabLay.newTab().setCustomView(view), false);
        }
        // The adapter may start with a null summary; setSecondaryData fills it later through
        // setList.
        mMyDataAdapter = new BatteryMyDataAdapter(mContext, mMyBatteryBean, mPosition);
        mGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mGridView.setAdapter(mMyDataAdapter);
        mMyDataAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells carry their index as an Integer tag; taps without one are ignored.
                if (!(v.getTag() instanceof Integer)) {
                    return;
                }

                int pos = (int) v.getTag();
                switch (pos) {
                    case 0:
                        //邀请新合伙人
                        if (mMyBatteryBean.isRecruit == 1) {
                            SecondaryInviteFriendsActivity.launchActivity(mContext);

                        } else {
                            ODialog.showOneDialog(mContext, "提示", "我知道了", "当前不允许通过邀请码邀请合伙人\n\n", null);
                        }


                        break;
                    case 1:
                        // Screens get mPosition + 1 as a 1-based period, for example the
                        // last-7-days tab (index 2) sends 3.
                        SecondaryIncomeActivity.launch(mContext, 1, mPosition + 1);
                        break;
                    case 2:
                        SecondaryIncomeActivity.launch(mContext, 2, mPosition + 1);

                        break;
                    case 3:
                        SecondaryMyPromoterActivity.launch(mContext, mPosition + 1);

                        break;
                    case 4:
                        IntentUtils.showActivity(mContext, SecondaryMyTeamActivity.class);

                        break;
                    case 5:
                        SecondaryNewMemberActivity.launch(mContext, mPosition + 1);

                        break;

                    default:
                        break;
                }
            }
        });
    }
    /**
     * Runs on the main thread so it can touch views. Type 4 stores a bound Alipay account, type 5
     * clears it, and type 6 subtracts a withdrawal. All three are ignored while no summary is
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        if (event.type==4) {
            if (mMyBatteryBean != null) {
                mMyBatteryBean.isBind=1;
                mMyBatteryBean.alipay=event.alipay;
                mMyBatteryBean.alipayName=event.alipayname;

            }

        }else if(event.type==5){
            if (mMyBatteryBean != null) {
                mMyBatteryBean.isBind=0;
                mMyBatteryBean.alipay="";
                mMyBatteryBean.alipayName="";
            }

        } else if(event.type==6){
            if (mMyBatteryBean != null) {
                // Floors the remaining amount at zero, for example 30 minus 50 gives 0, while 80
                // minus 50 gives 30.
                mMyBatteryBean.money=mMyBatteryBean.money-event.money<=0? 0:mMyBatteryBean.money-event.money;
                mAvailableTv.setText(getResources().getString(R.string.cashable_commission_str,
                        MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(mMyBatteryBean.money))));
            }

        }

    }



    /**
     * WeChat needs its app installed, so that case stops with a hint before any request. Otherwise
     * it shows progress and requests a pay order for applyMoney, whose reply is index 610320.
     */
    private void onPay(String type) {

        if (PayWayType.WEIXIN_TYPE.getType().equals(type) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        showProgressDialog("正在为您提交支付数据...");
        SecondaryHelper.getDistriPay(this, mLoginBean.id, type, mMyBatteryBean.applyMoney);
    }

    /**
     * Hands the server-signed order string to Alipay. Success sends the status confirmation,
     * failure shows a dialog, and a pending result shows a toast.
     */
    private void toAliPay(SecondaryPayBean secondaryPayBean) {
        // 支付宝
        AliPayParam param = new AliPayParam();
        param.setOrderInfo(secondaryPayBean.aliPlayInfo);
        param.setAl_type(secondaryPayBean.getAl_type());
        AliPayHelper aliPayHelper = new AliPayHelper(getActivity());
        aliPayHelper.pay(param, new AliPayHelper.PayCallBack() {

            @Override
            public void onPaySuccess(AliPayParam param) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int resultCode) {

                String content = "支付失败";

                // 6001: payment cancelled by the user
                if (resultCode == 6001) {
                    content = getResources().getString(R.string.alipay_cancel_pay);
                }
                ODialog.showOneDialog(mContext, "提示", "确定", content,new DialogCallBack() {
                    @Override
                    public void onCallBack() {

                    }
                } );
            }

            @Override
            public void onPayWaitResult() {
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }

    /**
     * Copies the server-signed WeChat fields into the request. The WXPay instance is not stored;
     * this fragment learns the outcome only through WXPaySuccedReceiver.
     */
    private void toWxPay(SecondaryPayBean secondaryPayBean) {
        //微信

        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(secondaryPayBean.wx_appid);
        weixin.setApikey(secondaryPayBean.wx_apikey);
        weixin.setNoncestr(secondaryPayBean.wx_noncestr);
        weixin.setPartnerid(secondaryPayBean.wx_partnerid);
        weixin.setPrepayid(secondaryPayBean.wx_prepayid);
        weixin.setSign(secondaryPayBean.wx_sign);
        weixin.setTimestamp(secondaryPayBean.wx_timestamp);
        // Recorded so the receiver can match the broadcast to this order.
        wxCommodityId = secondaryPayBean.orderId;
        weixin.setWxAppage(secondaryPayBean.wxAppage);
        weixin.setWxApplets(secondaryPayBean.wxApplets);
        new WXPay(mContext, secondaryPayBean.orderName, wxCommodityId, weixin);
    }


    /**
     * Dismisses progress; 201 shows a failure dialog, 202 a cancellation dialog, and any other
     * flag shows nothing.
     */
    private void weixinPayToOrder(int flag) {
        cancelProgressDialog();

        if (flag == 201) {
            ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!",new DialogCallBack() {
                @Override
                public void onCallBack() {

                }
            } );

        } else if (flag == 202) {
            ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!",new DialogCallBack() {
                @Override
                public void onCallBack() {

                }
            } );
        }
    }

    /**
     * Asks the server to confirm the order in mOrderId; the reply arrives as index 610309.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        SecondaryHelper.getCallPay(this, mOrderId);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Releases the same registrations made in inflaterView, so events and broadcasts stop
        // reaching a destroyed view.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(wxPaySuccedReceiver);
        unbinder.unbind();


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * When the fragment is shown again and a user is logged in, the summary is requested again
     * without the loading view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (mLoginBean != null ) {
                BatteryRequestHelper.getMyBattery(this, mLoginBean.id);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Filters WeChat result broadcasts. It continues when Constants.wxPayOrderId is blank or
     * equals wxCommodityId, and then acts on the "code" extra.
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) && !Constants.wxPayOrderId.equals(wxCommodityId)) {
                // 当前清单id不相同，即不是同一清单
                return;
            }
            // A missing code reads as -1 and matches no case, so the broadcast is ignored.
            int flag = intent.getIntExtra("code", -1);
            switch (flag) {
                // Success from the WeChat client still needs server confirmation, so it sends the
                // status request.
                case 200:
                    getSubmitPayOrderStatus();

                    break;

                case 201:

                    weixinPayToOrder(201);

                    break;
                case 202:
                    weixinPayToOrder(202);
                    break;
            }
        }
    }


}
