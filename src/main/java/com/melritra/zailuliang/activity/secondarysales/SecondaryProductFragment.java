/*
 * Shows a partner-shopping screen. It checks for a logged-in user, requests that user's
 * SecondaryEbussBean, and then lets setUserData pick either one status page (frozen, apply, under
 * review, rejected, unpaid) or the category tabs with their pager. When the bean's out flag is 1
 * the pager holds a takeaway page at index 0, so a tab's page is its position plus out. mPosition
 * records the highlighted tab, and -1 means the takeaway entry. Paying the applyMoney fee goes
 * through onPay, then Alipay or WeChat, then getSubmitPayOrderStatus. Server replies arrive in
 * dispatchNetResponse by operation type, and WXPaySuccedReceiver brings WeChat results back over a
 * local broadcast.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.battery.BatteryMainActivity;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbussBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryFirstCatBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryPayBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.secondary.SecondaryChoicePaymentDialog;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.NoScrollViewPager;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited members such as mContext, mActivity, mUserPreference, mAppcation and the
 * progress-dialog helpers. Server replies for the SecondaryHelper requests started here are
 * handled in the overridden dispatchNetResponse.
 */
public class SecondaryProductFragment extends BaseFragment {


    @BindView(R.id.base_titlebar_center_txt)
    TextView mBaseTitlebarCenterTxt;
    @BindView(R.id.base_titlebar_center_icon)
    ImageView mBaseTitlebarCenterIcon;
    @BindView(R.id.base_titlebar_center_main)
    FrameLayout mBaseTitlebarCenterMain;
    @BindView(R.id.base_titlebar_right_icon)
    ImageView mBaseTitlebarRightIcon;
    @BindView(R.id.delivery_tab)
    TabLayout mDeliveryTab;
    /**
     * Holds mFragmentList. The tab listeners and the takeaway click switch it by index, using tab
     * position plus out.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.no_data_iv)
    ImageView mNoDataIv;
    @BindView(R.id.hint_title_tv)
    TextView mHintTitleTv;
    @BindView(R.id.hint_tv)
    TextView mHintTv;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.no_data_ll)
    LinearLayout mNoDataLl;
    @BindView(R.id.public_title_bar_layout_stabar)
    View mPublicTitleBarLayoutStabar;
    @BindView(R.id.public_title_bar_layout)
    RelativeLayout mPublicTitleBarLayout;
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    /**
     * Container for the category tabs. It is hidden on every status page and shown only when
     * setUserData reaches its final branch.
     */
    @BindView(R.id.tab_ll)
    LinearLayout mTabLl;
    /**
     * Takeaway entry. setData shows it only when out is 1, and a click on it goes to pager page 0.
     */
    @BindView(R.id.takeaway_ll)
    LinearLayout mTakeawayLl;
    /**
     * These fragment-level views share their ids with the views inside each tab item. The click
     * and tab handlers use them as the takeaway entry's title and indicator, and style them as
     * selected only while mPosition is -1.
     */
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_title)
    View mImgTitle;

    /**
     * Pager pages in display order. The takeaway page comes first when out is 1, followed by one
     * page per firstCat entry. setUserData creates the list and setData fills it.
     */
    private List<Fragment> mFragmentList;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created and registered in registerBroadReceiver and unregistered in onDestroyView, so each
     * registration is paired with the destruction of this view.
     */
    private WXPaySuccedReceiver wxPaySuccedReceiver;

    private LoginBean mLoginBean;
    /**
     * Index of the highlighted category tab, with -1 when the takeaway entry is highlighted.
     * setData sets it to 0 after building the tabs. Both tab listeners compare against it before
     * resetting the previous tab's style.
     */
    private int mPosition;
    /**
     * The last SecondaryEbussBean received. getShareObj builds its share data from it and onPay
     * reads applyMoney from it, so both depend on a successful load first.
     */
    private SecondaryEbussBean mSecondaryEbussBean;

    private Unbinder unbinder;


    public static SecondaryProductFragment getInstance() {
        return new SecondaryProductFragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.secondary_product_fragment, container, false);
        // Fills the @BindView fields and wires the @OnClick handler against this root view. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Listens only for in-process LocalBroadcastManager broadcasts with this action.
     * WXPaySuccedReceiver then decides from the order id and the code extra whether to act.
     */
    private void registerBroadReceiver() {
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, intentFilter);
    }

    /**
     * Chooses between a login prompt and loading the data. It also installs the retry callback
     * that the failure view calls.
     */
    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // No logged-in user: every content view is hidden and a login prompt with a button is
        // shown, and no request is sent.
        if (mLoginBean == null) {
            mBaseTitlebarCenterMain.setVisibility(View.GONE);
            mBaseTitlebarRightIcon.setVisibility(View.GONE);
            mTabLl.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            mTabLl.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mHintTv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            BitmapManager.get().loadLocalGif(mContext, mNoDataIv, R.drawable.secondary_login);
            mHintTitleTv.setText("登录成功后才能体验此功能");
            mNoDataTv.setText("立即登录");
            mNoDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // After a successful login the host activity is closed and
                            // BatteryMainActivity is started with 1013, instead of reloading this
                            // fragment in place.
                            getActivity().finish();
                            BatteryMainActivity.start(mContext, 1013);
                        }
                    });
                }
            });
        } else {
            // A user exists, so the loading state is shown and the goods request is sent. The
            // reply ends in the 610305 branch of dispatchNetResponse.
            mLoadDataView.loading();
            getData();
        }

        // Tapping the failure view sends the same request again after showing the loading state.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
    }

    /**
     * Sends the request with the user id and the fixed arguments shown. The 610305 branch of
     * dispatchNetResponse consumes the SecondaryEbussBean reply and passes it to setUserData.
     */
    private void getData() {
        SecondaryHelper.getEcommerceGoods(this, mLoginBean.id, "0",null,null,0,0);
    }


    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        // Sizes the status-bar spacer view through SkinUtils so the title bar sits below the
        // system status bar.
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mPublicTitleBarLayoutStabar, 0);
        int dp_20 = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        // The search box background uses base_bg_color with all four corner values at 20 dp,
        // converted to pixels once in dp_20 and reused for the button background below.
        GradientDrawable mainGgradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(getResources().getColor(R.color.base_bg_color), 0, 0, 0, 0,
                dp_20, dp_20, dp_20, dp_20);
        mBaseTitlebarCenterMain.setBackgroundDrawable(mainGgradientDrawable);
        // The broadcast receiver is registered here, while the view is set up, so that a WeChat
        // result can reach this fragment for as long as its view exists.
        registerBroadReceiver();
        mViewpager.setNoScroll(true);
        mNoDataTv.setTextColor(SkinUtils.getInstance().getThemeColor());
        // The status-page button takes its text color and this background from the current theme
        // color, with the same 20 dp corner values.
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 2, SkinUtils.getInstance().getThemeColor(),
                0, 0, dp_20, dp_20, dp_20, dp_20);
        mNoDataTv.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Handles the four title-bar and takeaway views bound by ButterKnife. View ids that are not
     * listed never reach this method.
     */
    @OnClick({R.id.base_titlebar_left_container, R.id.base_titlebar_center_main, R.id.base_titlebar_right_container, R.id.takeaway_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_left_container:
                getActivity().finish();
                break;
            case R.id.base_titlebar_center_main:
                SecondarySearchActivity.launch(mContext);
                break;
            case R.id.base_titlebar_right_container:
                showMoreItem(view);
                break;
           // Acts only when a category tab is highlighted. It resets that tab's style, sets
           // mPosition to -1 and moves to page 0 + (-1) + 1 = 0, which is the takeaway page.
           // TabLayout's own selected tab does not change, which is why onTabReselected also
           // restores tabs.
           case R.id.takeaway_ll:
               if(mPosition!=-1){
                   //上一个设置属性
                   View view1 = mDeliveryTab.getTabAt(mPosition).getCustomView();
                   TextView lastTxtTitle = view1.findViewById(R.id.txt_title);
                   lastTxtTitle.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                   lastTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                   lastTxtTitle.getPaint().setFakeBoldText(false);
                   view1.findViewById(R.id.img_title).setVisibility(View.GONE);
                   mPosition = -1;
                   mViewpager.setCurrentItem(0 + mPosition+1);
                   mImgTitle.setVisibility(View.VISIBLE);
                   mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                   mTxtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
               }
               break;
        }
    }

    /**
     * Opens the top menu popup with an empty item list and a callback that handles no item.
     * getShareObj supplies the share data, which can be null.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        TopNavMenuWindow mTopNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem bean, int position) {
                return false;
            }
        }, false, false, true);
        ShareObj shareObj = getShareObj();
        mTopNavMenuWindow.setmShareObj(shareObj);
        mTopNavMenuWindow.showPopupwindow(view);
    }

    /**
     * Returns null unless data has loaded and both shareUrl and shareContent are non-blank.
     * shareTitle and shareImg are copied without checks, and the share type is fixed at 33.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        SecondaryEbussBean secondaryEbussBean = mSecondaryEbussBean;
        if (secondaryEbussBean != null && !StringUtils.isNullWithTrim(secondaryEbussBean.shareUrl) && !StringUtils.isNullWithTrim(secondaryEbussBean.shareContent)) {
            shareObj = new ShareObj();
            shareObj.setTitle(secondaryEbussBean.shareTitle);
            shareObj.setContent(secondaryEbussBean.shareContent);
            shareObj.setImgUrl(secondaryEbussBean.shareImg);
            shareObj.setShareType(33);
            shareObj.setShareUrl(secondaryEbussBean.shareUrl);
        }
        return shareObj;
    }

    /**
     * Removes the receiver registered in initWidget and releases the ButterKnife bindings. Neither
     * a broadcast nor a click can touch views after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        unbinder.unbind();
    }

    /**
     * Every branch tests the result string. "500" takes the success path, "-1" shows the
     * no-network toast, and any other value shows the server message through Util.parseJsonMsg.
     */
    @Override
    protected void dispatchNetResponse(String result, int operationType, String message, Object data) {
        switch (operationType) {
            // Reply carrying the user's SecondaryEbussBean. The loading view and any progress
            // dialog are cleared first, because both the first load and the "refresh" button end
            // here.
            case 610305:
                mLoadDataView.loadSuccess();
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // A success with null data, or with data of another type, is shown as the
                    // no-data state rather than as a failure.
                    if (data != null && data instanceof SecondaryEbussBean) {
                        mSecondaryEbussBean = (SecondaryEbussBean) data;
                        setUserData(mSecondaryEbussBean);
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
                    if (data != null) {
                        // When failure data is present, its toString text is shown on the failure
                        // view.
                        mLoadDataView.loadFailure(data.toString());
                    } else {
                        mLoadDataView.loadFailure();
                    }
                }
                break;
              // Reply carrying a SecondaryPayBean after onPay. Every branch dismisses the progress
              // dialog opened by onPay, except a success with null data, which returns before
              // doing so.
              case 610320:
            if ("500".equals(result)) {
                cancelProgressDialog();
                SecondaryPayBean orderEntity = (SecondaryPayBean) data;
                if(orderEntity==null){
                    return;
                }
                // An orderStatus of 2 skips the third-party payment entirely: the host closes and
                // BatteryMainActivity restarts, just as after a confirmed payment.
                if(orderEntity.orderStatus == 2){
                    getActivity().finish();
                    BatteryMainActivity.start(mContext, 1013);
                    return;
                }
                // mOrderId is stored before payment starts because getSubmitPayOrderStatus reads
                // it after Alipay success or a WeChat success broadcast.
                mOrderId = orderEntity.orderId;
                // Routing uses mPayWay, which is set in the payment dialog callback. A pay way
                // that matches neither type starts no payment.
                if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWay)) {
                    toAliPay(orderEntity);
                } else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWay)) {
                    toWxPay(orderEntity);
                }
            } else if ("-1".equals(result)) {
                cancelProgressDialog();
                ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
            } else {
                cancelProgressDialog();
                Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), message);
            }
            break;
            // Reply to getCallPay. On success the cached login bean is updated, saved under
            // APP_USER_KEY and set on the application, and only then is the host restarted, so the
            // new screen reads isPay 1.
            case 610309:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    ToastUtils.showShortToast(mContext, "支付成功!");
                    mLoginBean.isPay = 1;
                    // A user still marked as non-distributor "0" becomes "2" locally. Any other
                    // isDistributor value is kept as it was.
                    if("0".equals(mLoginBean.isDistributor)){
                        mLoginBean.isDistributor = "2";
                    }
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginBean);
                    getActivity().finish();
                    BatteryMainActivity.start(mContext, 1013);
                } else if ("-1".equals(result)) {
                    // On failure, confirming the dialog calls getSubmitPayOrderStatus again with
                    // the same mOrderId. This can repeat for as long as the reply keeps failing.
                    ODialog.showOneAndCancelDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            getSubmitPayOrderStatus();
                        }
                    });
                } else {
                    ODialog.showOneAndCancelDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            getSubmitPayOrderStatus();
                        }
                    });
                }
                break;

        }
    }

    /**
     * The branches are tested in order and the first match wins. isFreeze 1 overrides all others,
     * then come the isDistributor "0" cases by applyStatus, then unpaid, then full content. A "0"
     * distributor whose applyStatus is not -1, 0, 1 or 2 reaches the final content branch.
     */
    private void setUserData(SecondaryEbussBean secondaryEbussBean) {
        if (secondaryEbussBean.isFreeze == 1) {
            mBaseTitlebarCenterMain.setVisibility(View.GONE);
            mBaseTitlebarRightIcon.setVisibility(View.GONE);
            mTabLl.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            BitmapManager.get().loadLocalGif(mContext, mNoDataIv, R.drawable.secondary_apply);
            mHintTitleTv.setText("非常抱歉,我们暂时无法为您提供云享购服务");
            mHintTv.setText("您可以联系在线客服(我的-客服)咨询相关问题");
            mHintTv.setVisibility(View.VISIBLE);
            mNoDataTv.setVisibility(View.GONE);
        } else if ("0".equals(secondaryEbussBean.isDistributor) && (-1 == secondaryEbussBean.applyStatus || 1 == secondaryEbussBean.applyStatus)) {
            mBaseTitlebarCenterMain.setVisibility(View.GONE);
            mBaseTitlebarRightIcon.setVisibility(View.GONE);
            mTabLl.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            BitmapManager.get().loadLocalGif(mContext, mNoDataIv, R.drawable.secondary_apply);
            mHintTitleTv.setText("自购省钱，分享赚钱；");
            mHintTv.setText("欢迎申请成为云享购合伙人");
            mHintTv.setVisibility(View.VISIBLE);
            mNoDataTv.setText("立即申请");
            mNoDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WebViewActivity reads the page from "uri_key", the title from "name" and the
                    // sharing switch from "shareflag".
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", secondaryEbussBean.applyUrl);
                    bundle.putString("name", "申请");
                    bundle.putBoolean("shareflag", true);
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if ("0".equals(secondaryEbussBean.isDistributor) && secondaryEbussBean.applyStatus == 0) {
            mBaseTitlebarCenterMain.setVisibility(View.GONE);
            mBaseTitlebarRightIcon.setVisibility(View.GONE);
            mTabLl.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            mHintTv.setVisibility(View.GONE);
            BitmapManager.get().loadLocalGif(mContext, mNoDataIv, R.drawable.secondary_apply);
            mHintTitleTv.setText("你的申请我们正在加速审核中,请耐心等待");
            mNoDataTv.setText("刷新试试");
            mNoDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog is dismissed by the 610305 branch, whatever its result.
                    showProgressDialog();
                    getData();
                }
            });
        } else if ("0".equals(secondaryEbussBean.isDistributor) && 2 == secondaryEbussBean.applyStatus) {
            mBaseTitlebarCenterMain.setVisibility(View.GONE);
            mBaseTitlebarRightIcon.setVisibility(View.GONE);
            mTabLl.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mHintTv.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            BitmapManager.get().loadLocalGif(mContext, mNoDataIv, R.drawable.secondary_apply);
            mHintTitleTv.setText("你的申请暂未批准，你可以尝试再次申请");
            mNoDataTv.setText("再次申请");
            mNoDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", secondaryEbussBean.applyUrl);
                    bundle.putString("name", "申请");
                    bundle.putBoolean("shareflag", false);
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (!("0".equals(secondaryEbussBean.isDistributor)) && secondaryEbussBean.isPay == 0) {
            mBaseTitlebarCenterMain.setVisibility(View.GONE);
            mBaseTitlebarRightIcon.setVisibility(View.GONE);
            mTabLl.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mNoDataLl.setVisibility(View.VISIBLE);
            mHintTv.setVisibility(View.VISIBLE);
            BitmapManager.get().loadLocalGif(mContext, mNoDataIv, R.drawable.secondary_no_apply);
            mHintTitleTv.setText("你的钻石合伙人申请已通过");
            mHintTv.setText("付费成功后才可能体验此功能");
            mNoDataTv.setText("立即付费");
            mNoDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payment dialog opens only if the home result has at least one payment
                    // method. An empty or null list shows a toast instead.
                    if (BaseApplication.getInstance().getHomeResult().getmPaymentList() != null && BaseApplication.getInstance().getHomeResult().getmPaymentList().size() != 0) {
                        new SecondaryChoicePaymentDialog(mContext, secondaryEbussBean.applyMoney, 0,
                                new SecondaryChoicePaymentDialog.EbChoicePayInterface() {

                                    @Override
                                    public void onPayment(String payWay) {
                                        // The chosen way is stored before onPay because the 610320
                                        // branch routes on mPayWay after the server replies.
                                        mPayWay = payWay;
                                        onPay(mPayWay);
                                    }

                                    @Override
                                    public void onClose() {
                                        ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", new DialogCallBack() {
                                            @Override
                                            public void onCallBack() {
                                            }
                                        });
                                    }


                                }).show();
                    } else {
                        ToastUtils.showShortToast(mContext, "请开通支付方式!");
                    }
                }
            });
        } else {
            mBaseTitlebarCenterMain.setVisibility(View.VISIBLE);
            mBaseTitlebarRightIcon.setVisibility(View.VISIBLE);
            mTabLl.setVisibility(View.VISIBLE);
            mViewpager.setVisibility(View.VISIBLE);
            // A fresh list is made on each full load. setData clears it again before adding pages.
            mFragmentList = new ArrayList<Fragment>();
            setData(secondaryEbussBean);
        }
    }

    /**
     * Builds the pages and tabs from firstCat and the out flag. It leaves mPosition and the pager
     * aligned on the first category, or on the takeaway page when there are no categories.
     */
    private void setData(SecondaryEbussBean ebussBean) {
        mFragmentList.clear();

        // No categories and no takeaway means there is nothing to page through, so only the
        // no-data state is shown.
        if((ebussBean.firstCat==null || ebussBean.firstCat.isEmpty()) && ebussBean.out==0 ){
            //无数据
            mLoadDataView.loadNoData();
            return;
        }
        // The takeaway page is added first, which shifts every category page by one. This is why
        // the listeners add out to the tab position.
        if(ebussBean.out == 1){ //外卖
            mTakeawayLl.setVisibility(View.VISIBLE);
            mFragmentList.add(SecondaryTakeawayFragment.getInstance());
        }else{
            mTakeawayLl.setVisibility(View.GONE);
        }

        // Takeaway only: the pager has one page and no tabs. With out 1, setCurrentItem(0 + (-1) +
        // 1) selects page 0, and the takeaway header is styled as selected.
        if(ebussBean.firstCat==null || ebussBean.firstCat.isEmpty()){
            TypeTabAdapter typeTabAdapter = new TypeTabAdapter(getChildFragmentManager(), mFragmentList);
            mViewpager.setAdapter(typeTabAdapter);
            mPosition = -1;
            mViewpager.setCurrentItem(0 + mPosition+ ebussBean.out);
            mImgTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            mTxtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
            return;
        }

        // One page and one custom tab per category, in the same order, so tab i maps to page i +
        // out.
        for (int i = 0; i < ebussBean.firstCat.size(); i++) {
            SecondaryFirstCatBean bean = ebussBean.firstCat.get(i);
            // The first category gets SecondaryHotShopFragment with the shops list when ecom is 1.
            // Every other category gets SecondaryEbusinessFragment.
            if (i == 0 && ebussBean.ecom == 1) {
                mFragmentList.add(SecondaryHotShopFragment.getInstance(bean.id, ebussBean.shops));
            } else {
                mFragmentList.add(SecondaryEbusinessFragment.getInstance(bean.id,null,null));
            }
            //设置TabLayout显示内容
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView mTxtTitle = view.findViewById(R.id.txt_title);
            mTxtTitle.setText(bean.title);

            // Tabs are added unselected, so the first tab's selected look is applied by hand here
            // to match mPosition 0 set after the loop.
            if (i == 0) {
                mTxtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                mTxtTitle.getPaint().setFakeBoldText(true);
                view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);
            }
            // Adding with false means TabLayout does not report a selection for this tab. The
            // first tap on tab 0 therefore calls onTabSelected with mPosition already 0, and the
            // previous-tab reset is skipped.
            mDeliveryTab.addTab(mDeliveryTab.newTab().setCustomView(view), false);
        }
        TypeTabAdapter typeTabAdapter = new TypeTabAdapter(getChildFragmentManager(), mFragmentList);
        mViewpager.setAdapter(typeTabAdapter);
        // The adapter is attached before the listener, so the setCurrentItem calls in the
        // callbacks always find the pages.
        mDeliveryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Maps the tab to its page. For example, with out 1, tab 2 opens page 3, the third
                // category after the takeaway page.
                mViewpager.setCurrentItem(tab.getPosition() + ebussBean.out);

                //设置属性
                View view = tab.getCustomView();
                TextView txtTitle = view.findViewById(R.id.txt_title);
                txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                txtTitle.getPaint().setFakeBoldText(true);
                view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                // Resets the previous tab unless it is the same one. When mPosition is -1, the
                // takeaway header is the previous selection and gets the unselected style instead.
                if(mPosition!=-1 && mPosition != tab.getPosition()){
                    //上一个设置属性
                    View view1 = mDeliveryTab.getTabAt(mPosition).getCustomView();
                    TextView mTxtTitle1 = view1.findViewById(R.id.txt_title);
                    mTxtTitle1.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                    mTxtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mTxtTitle1.getPaint().setFakeBoldText(false);
                    view1.findViewById(R.id.img_title).setVisibility(View.GONE);
                }else if(mPosition == -1){
                    mImgTitle.setVisibility(View.GONE);
                    mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mTxtTitle.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                }
                mPosition = tab.getPosition();


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // TabLayout reports a tap on its already-selected tab here. That tab may not be
            // highlighted if the takeaway entry was chosen since, so the same restyling runs
            // unless mPosition already matches.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(mPosition == tab.getPosition()){
                    return;
                }
                mViewpager.setCurrentItem(tab.getPosition() + ebussBean.out);
                //设置属性
                View view = tab.getCustomView();
                TextView txtTitle = view.findViewById(R.id.txt_title);
                txtTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                txtTitle.getPaint().setFakeBoldText(true);
                view.findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                if(mPosition!=-1){
                    //上一个设置属性
                    View view1 = mDeliveryTab.getTabAt(mPosition).getCustomView();
                    TextView mTxtTitle1 = view1.findViewById(R.id.txt_title);
                    mTxtTitle1.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                    mTxtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mTxtTitle1.getPaint().setFakeBoldText(false);
                    view1.findViewById(R.id.img_title).setVisibility(View.GONE);
                }else{
                    mImgTitle.setVisibility(View.GONE);
                    mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    mTxtTitle.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                }
                mPosition = tab.getPosition();
            }
        });
        // Matches the hand-styled first tab. The pager opens on page out: the first category,
        // which sits after the takeaway page when that page exists.
        mPosition = 0;
        mViewpager.setCurrentItem(0 + ebussBean.out);
    }

    /**
     * 第三方支付逻辑
     */
    private String mOrderId;
    /**
     * Payment way chosen in the dialog. It is compared with PayWayType values in onPay and again
     * when the 610320 reply arrives.
     */
    private String mPayWay;
    /**
     * Checks that WeChat is installed only when WeChat is chosen, then asks the server for payment
     * data for mSecondaryEbussBean.applyMoney. The reply arrives in the 610320 branch.
     */
    private void onPay(String payWay) {
        //支付前微信检查APP是否安装
        if (PayWayType.WEIXIN_TYPE.getType().equals(payWay)) {
            // The API object is created with a null app id and used only for the install check.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
            if (!wxapi.isWXAppInstalled()) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        // The dialog stays up until the 610320 branch dismisses it.
        showProgressDialog("正在为您提交支付数据...");
        SecondaryHelper.getDistriPay(this, mLoginBean.id,payWay,mSecondaryEbussBean.applyMoney );
    }

    /**
     * 支付宝支付逻辑
     */
    private void toAliPay(SecondaryPayBean orderResult) {
        // Builds the Alipay request from the server-signed order info and type. Alipay success is
        // confirmed with the server through getSubmitPayOrderStatus, not trusted locally.
        AliPayParam payParam = new AliPayParam();
        payParam.setOrderInfo(orderResult.aliPlayInfo);
        payParam.setAl_type(orderResult.getAl_type());
        AliPayHelper aliPayHelper = new AliPayHelper(getActivity());
        aliPayHelper.pay(payParam, new AliPayHelper.PayCallBack() {
            @Override
            public void onPaySuccess(AliPayParam aliPayParam) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int resultStatus) {
                // Result 6001 gets the resource message for a cancelled payment, and every other
                // failure code gets one generic message.
                String message;
                // 6001: 用户取消支付
                if (resultStatus == 6001) {
                    message = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    message = "支付失败";
                }
                ODialog.showOneDialog(mContext, "提示", "确定", message, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast. No status check is sent and no further call
                // happens here.
                ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());
            }
        });
    }

    /**
     * 微信支付逻辑
     */
    private String wxCommodityId = "";
    /**
     * Copies the server's WeChat prepay fields into an AddOrderEntity.Weixin and starts WXPay. The
     * result comes back later as a local broadcast handled by WXPaySuccedReceiver.
     */
    private void toWxPay(final SecondaryPayBean result) {
        final AddOrderEntity orderEntity = new AddOrderEntity();
        final AddOrderEntity.Weixin weixin = orderEntity.new Weixin();
        weixin.setAppid(result.wx_appid);
        weixin.setApikey(result.wx_apikey);
        weixin.setNoncestr(result.wx_noncestr);
        weixin.setPartnerid(result.wx_partnerid);
        weixin.setPrepayid(result.wx_prepayid);
        weixin.setSign(result.wx_sign);
        weixin.setTimestamp(result.wx_timestamp);
        weixin.setWpackage(result.wx_package);
        // Recorded so that WXPaySuccedReceiver can ignore broadcasts for other orders.
        wxCommodityId = result.orderId;

        weixin.setWxAppage(result.wxAppage);
        weixin.setWxApplets(result.wxApplets);
        new WXPay(mContext, result.orderName, wxCommodityId, weixin);
    }

    // 201: 支付失败, 202: 取消支付
    private void weixinPayToOrder(int code) {
        // Always dismisses the progress dialog. Only codes 201 and 202 then show a dialog, and any
        // other code shows nothing.
        cancelProgressDialog();
        switch (code) {
            case 201:
                ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
            case 202:
                ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
        }
    }
    /**
     * Asks the server to confirm payment for mOrderId. It is called after Alipay success, after a
     * WeChat 200 broadcast and on each retry, and the reply is handled in the 610309 branch.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        SecondaryHelper.getCallPay(this, mOrderId);
    }

    /**
     * 微信支付结果广播接收者
     */
    private class WXPaySuccedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A blank Constants.wxPayOrderId lets the broadcast through. A non-blank id that
            // differs from wxCommodityId means the result belongs to another payment, so it is
            // ignored.
            if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId) && !Constants.wxPayOrderId.equals(wxCommodityId)) {
                //返回的orderId不一样,就返回，不走回调
                return;
            }
            // A missing code defaults to -1 and matches no case, so nothing happens. 200 goes to
            // the server confirmation, and 201 and 202 go to weixinPayToOrder.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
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
