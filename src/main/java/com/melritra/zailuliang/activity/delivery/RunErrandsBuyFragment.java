/*
 * Runs the "buy for me" errand order form: it loads service settings for the current or manually
 * chosen location, fills the form (or refills it from an earlier order when an order id is given),
 * prices the order live and submits it. Page data arrives in dispatchNetResponse, is kept in
 * mBuyBean and in the application object, and then goes through setData or setOrdersData into
 * initBuyData and initBottomInfo. Address, tip, coupon, courier and buy-mode changes all end in
 * setBottomInfo or setTotalFee. These recompute distance, time and fee from the shared fields
 * buyType, mTotalDistance, isSpecialist, mTipMoney and mCoupon. Submitting validates the form,
 * uploads pictures one after another, then the voice note, and then sends the order.
 */
package com.melritra.zailuliang.activity.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.coupon.CouponRunErrandsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.melritra.zailuliang.adapter.delivery.RunErrandsBuyFirstTypeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPublishContentImgsGridAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.delivery.RunnerSendTimeEntity;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsAddOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsFeeExplainBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.enums.MapSelAddressType;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.RunErrandsAddressEvent;
import com.melritra.zailuliang.mode.RunErrandsAdPagerMode;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.UploadPicUtil;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.tip.DeliveryTipStringUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.BottomMenuDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.dialog.runerrands.RunErrandsTipDialog;
import com.melritra.zailuliang.view.dialog.runerrands.RunErrandsVoiceDialog;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lives inside RunErrandsMainFragment. It reads and writes that parent's isLocation and
 * isSendLoadData flags, asks it to show login when the user is signed out, and, after an order is
 * placed, asks it to swap in a fresh instance of this fragment.
 */
public class RunErrandsBuyFragment extends BaseFragment {

    private View mView;
    private Unbinder mUnbinder;
    TextView mFirstOrderPriceTv;
    RelativeLayout mFirstOrderRl;
    LoadDataView mLoadDataView;
    private RunErrandsAdPagerMode mAdPagerMode;
    RelativeLayout mSendAddressRl;
    TextView mSendEmptyHint;
    TextView mSendNameTv;
    TextView mSendPhoneTv;
    TextView mSendAddressTv;
    TextView mNumberPeopleTv;
    /**
     * Fee and getD() value for the current time slot. getSelEntity rebuilds it before every total.
     * initSpecialistCourier dereferences it without a null check, so getSelEntity must have run
     * before that method or the specialist click handler is reached.
     */
    RunnerSendTimeEntity selEntity;
    TextView mSubmitTv;
    RelativeLayout mTextInputRl, mSpeechInputRl;
    TextView mReRecordingTv;
    ImageView mInputTextIv, mInputRecordIv;
    VoiceView mVoiceView;
    TextView mBuyAddressTv, mCostTv, mDistanceTv, mDeliveryTimeTv, mTipMoneyTv;
    EditText mBuyAddressEt;
    EditText mGoodsEt;
    TextView mGoodsCostTv;
    EditText mGoodsCostEv;
    TextView mAddPictureTv;
    IGridView mImgTempleteGv;
    /**
     * Square tile size in pixels, computed once in initGridView. The camera branch of
     * onActivityResult reuses the width as the target size for captured photos.
     */
    private int gridItmeWidth, gridItmeHeight;
    /**
     * Picture tiles backing the grid adapter. It starts with one empty placeholder tile that has
     * no local picture. New pictures are inserted before the last entry and the list is cut back
     * to three, so the placeholder sits at the end until three pictures fill the grid.
     */
    private List<ForumPublishContentImgsItem> imgItems;
    private ForumPublishContentImgsGridAdapter imgGridAdapter;
    /**
     * Picture limit: selectPic derives how many more photos may be picked from it, and removeItem
     * uses it to decide whether a placeholder tile must come back.
     */
    private static final int MAXIMGSIZE = 3;
    private static final int REQUEST_CODE_CAMERA = 1001;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Output path chosen in camera() just before the capture intent starts. onActivityResult reads
     * it back; when it is null, the camera result is ignored.
     */
    private String cameraFile;
    /**
     * Local file of the last completed voice recording, set by the voice dialog callback.
     * toUploadRecord uploads it unless a refilled order's voice URL can be reused instead.
     */
    private String filePath;
    TextView mSuchargeTipTv;
    private String mMoneyUnitLabel;
    private AbsoluteSizeSpan mSizeSpan_12;
    // 优惠券部分
    TextView couponMoneyTv;
    private CouponBean mCoupon;
    RelativeLayout mCouponMoneyRl;
    /**
     * Amount the selected coupon removed in the last setTotalFee run. couponMoneyRl adds it back
     * to mTotalFee to pass the pre-coupon total to the coupon picker.
     */
    private double mCouponFee;

    private TakeAwayAddressBean getAddressBean;// 购买地址
    private TakeAwayAddressBean sendAddressBean;// 收货地址
    /**
     * Length of the recorded voice note as reported by the voice dialog; sent as the "time"
     * parameter of the voice upload.
     */
    private int time;
    private RunErrandsBuyBean mBuyBean;
    /**
     * Order being refilled, or null for a new order. setOrdersData reads it to prefill the form,
     * and toUploadRecord reuses its voice URL.
     */
    private RunErrandsBuyOrderBean mOrderBean;
    /**
     * Server URL of the uploaded voice note. It is cleared before each submission and passed to
     * the order request as the recording path.
     */
    private String serverRecordPath;
    private RunErrandsVoiceDialog mVoiceDialog;
    /**
     * Set when a computed distance passes maxscope and was replaced by bscope. In appoint mode
     * outOrderSendData refuses to submit while it is true.
     */
    private boolean isExceed = false;
    /**
     * True while the goods are described by text, false after a voice note is recorded or
     * restored. It selects which order request variant addOrder sends and whether a voice upload
     * precedes it.
     */
    private boolean isTextType = true;
    ImageView mSpecialistCourierExplain;
    TextView mSpecialistCourierStr;
    CheckBox mSpecialistCourierCheckbox;
    RelativeLayout mSpecialistCourierRl;
    TextView mSpecialistCourierTv;
    LinearLayout mBuyWayTv;
    LinearLayout mBuyAddressLl;
    TextView mNearbyBuyTv;
    TextView mAppointBuyTv;
    RelativeLayout mOrderFreeRl;
    TextView mCloseHintTv;
    View mCloseTisLl;
    TextView mCloseTisTv;
    View mCloseTisOtherLl;
    View mCardView;
    RelativeLayout mUnKnownRl;
    private StringBuilder stringBuilder = new StringBuilder();
    private SpannableString mSpannableString;
    private Drawable mInputHintDrawable;
    /**
     * True until a first-level category is tapped. While true, the goods field's focus listener
     * swaps between the icon hint and the plain hint. "Choose category again" sets it back to
     * true.
     */
    private boolean isFirst = true;
    /**
     * Two parallel string arrays from resources. setGoodEVHint finds a category name in mGoodsName
     * and shows the mGoodsHint entry at the same index, so the two arrays must stay the same
     * length and order.
     */
    private String[] mGoodsHint, mGoodsName;
    private LoginBean mLoginBean;
    /**
     * Every pricing step branches on this value. Nearby buying (0) uses fixed fees and times.
     * Buying at a given address (1) uses the distance between the buy and delivery points.
     */
    private int buyType;// 0-就近购买，1-指定地址购买
    private RunErrandsBuyFirstTypeAdapter mFirstTypeAdapter;
    RecyclerView mPrimaryRv;
    FlowLayout mMinorFl;
    /**
     * Picture URLs for the order, filled in grid order by toUploadPic. It is cleared at the start
     * of each submission.
     */
    List<String> serverPicPath = new ArrayList<>();
    /**
     * setDeliveryDistance copies the measured distance into mTotalActualDistance before raising
     * mTotalDistance to bscope. Pricing therefore uses the raised value, while the order carries
     * the measured one.
     */
    private double mTotalDistance, mTotalActualDistance;// 配送距离//(购买代买)实际下单距离
    private double mTotalDistanceMin;// 配送耗时
    private double mSpecialistFee;// 专员配送费
    private double mTotalDistanceFee;// 总配送距离费
    private double mTotalFee;// 总金额
    /**
     * Tip as a decimal string, "0" when none is chosen. setTotalFee parses it with Double.valueOf,
     * so it must always hold a number.
     */
    private String mTipMoney;
    private RunErrandsTipDialog mTipDialog;
    private boolean isSpecialist;
    private double otherFee;// 其他费用

    private String orderId; // 订单ID
    /**
     * Set to 1 whenever the distance came from Util.getDistanceFromKm instead of a ride route, and
     * back to 0 after a successful route. It is sent with the order.
     */
    private int fail_rout = 0;// 代表路径规划 --- 接口失败状态

    /**
     * Passes the id through the arguments bundle. An empty or missing id makes the fragment load a
     * blank form; a real id makes the page request return that order for refilling.
     */
    public static RunErrandsBuyFragment getInstance(String orderId) {
        RunErrandsBuyFragment fragment = new RunErrandsBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads location and page data only once the view exists, because mLoadDataView is bound in
     * inflaterView.
     */
    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        if (mLoadDataView != null) {
            mLoadDataView.loading();
            initLBS();
        }
    }

    /**
     * Binds the views, reads the optional order id and registers for EventBus address and mobile
     * events. onDestroyView undoes the binding and the registration.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.runerrands_fragment_buy_layout,
                container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        EventBus.getDefault().register(this);
        mAdPagerMode = new RunErrandsAdPagerMode(mView);
        // 4.0手机伸缩
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.number_people_tv_l_shape);
            mNumberPeopleTv.setBackground(drawable);
        }
        return mView;
    }

    /**
     * When the tab becomes visible after the view exists, the data is reloaded only if the
     * parent's isSendLoadData flag asks for it. dispatchNetResponse clears that flag after a
     * successful load, so returning to the tab does not repeat the request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && mLoadDataView!=null) {
            if (getParentFragment() != null
                    && getParentFragment() instanceof RunErrandsMainFragment) {
                RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
                if (parent.isSendLoadData) {
                    mLoadDataView.loading();
                    initLBS();
                }
            }
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initGoodsCost();
        initGridView();
        initGoodEditView();
        // 按钮颜色
        ThemeColorUtils.setBtnBgColorNoRadio(mSubmitTv);
        // Tapping the failure state retries the whole chain: permission, location and page
        // request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                initLBS();
            }
        });
        mAdPagerMode.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each ad view carries its index as a tag. With more than two ads, indexes 0, 3, 6
                // and so on open the VIP application screen; every other ad opens the service
                // introduction web page.
                int tag = (int) v.getTag(v.getId());
                if (mBuyBean != null && mBuyBean.ads != null
                        && mBuyBean.ads.size() > 2 && tag % 3 == 0) {
                    // 申请会员
                    IntentUtils.showActivity(mContext,
                            RunErrandsApplyVipActivity.class);
                } else {
                    // 打开跑腿服务介绍页面
                    Intent webviewIntent = new Intent(mContext,
                            WebViewActivity.class);
                    // Without page data the web page gets an empty address.
                    String uri = null;
                    if (mBuyBean != null) {
                        uri = mBuyBean.banner_url;
                    } else {
                        uri = "";
                    }
                    webviewIntent.putExtra("uri_key", uri);
                    webviewIntent.putExtra("name", "跑腿服务介绍");
                    webviewIntent.putExtra("shareflag", false);
                    startActivity(webviewIntent);
                }
            }
        });
    }

    /**
     * Sets the goods-cost label with the current currency symbol and keeps typed amounts inside 1
     * to 500.
     */
    private void initGoodsCost() {
        // 预估商品费
        mGoodsCostTv.setText("预估商品费" + "   "
                + MoneysymbolUtils.getCurMoneysybolLabel());
        // 预估商品费输入限制
        mGoodsCostEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing 650 is replaced with 500, and 0 is replaced with 1. The
                // replacement fires this watcher again, but the new value is already in range, so
                // it stops there.
                String costString = s.toString();
                if (!StringUtils.isNullWithTrim(costString)) {
                    int cost_num = Integer.valueOf(costString);
                    if (cost_num > 500) {
                        s.replace(0, costString.length(), "500");
                    }
                    if (cost_num == 0) {
                        s.replace(0, costString.length(), "1");
                    }
                }
            }
        });
    }

    private void initGridView() {
        // Three square tiles share the screen width left after 98dp and 16dp of margins. On a
        // 1080px-wide screen at density 3, that is (1080 - 294 - 48) / 3 = 246px per tile.
        gridItmeWidth = (DensityUtils.getScreenW(mContext)
                - Util.dip2px(mContext, 98) - Util.dip2px(mContext, 16)) / 3;
        gridItmeHeight = gridItmeWidth;
        imgItems = new ArrayList<ForumPublishContentImgsItem>();
        // The grid always begins with this empty placeholder, which acts as the add-picture tile.
        ForumPublishContentImgsItem emptyItem = new ForumPublishContentImgsItem();
        imgItems.add(emptyItem);
        imgGridAdapter = new ForumPublishContentImgsGridAdapter(getActivity(),
                imgItems, new BitmapParam(gridItmeWidth, gridItmeHeight));
        imgGridAdapter.setClickListener(RunErrandsBuyFragment.this);
        mImgTempleteGv.setAdapter(imgGridAdapter);
        mImgTempleteGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                closeKeyBoard();
                // A tile without a local picture is the placeholder and opens the add-picture
                // menu; any other tile opens the picture viewer at that position.
                String localPic = imgItems.get(position).getLocalPic();
                if (StringUtils.isNullWithTrim(localPic)) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }

    /**
     * Builds the goods field's hint with an inline icon. The text "[#input_hint]" is a marker in
     * the hint string that is covered by a VerticalImageSpan holding the icon.
     */
    private void initGoodEditView() {
        stringBuilder.setLength(0);
        stringBuilder.append("[#input_hint]").append(" ")
                .append(getString(R.string.runerrands_buy_goods_hint));
        mSpannableString = new SpannableString(stringBuilder);
        mInputHintDrawable = mContext.getResources().getDrawable(
                R.drawable.runerrands_input_hint);
        int height = DensityUtils.dip2px(mContext, 15);
        // The icon is scaled to 15dp high and keeps its aspect ratio. A 40x20 drawable at 45px
        // high becomes 90px wide.
        int width = mInputHintDrawable.getMinimumWidth() * height
                / mInputHintDrawable.getMinimumHeight();
        mInputHintDrawable.setBounds(0, 0, width, height);
        VerticalImageSpan span = new VerticalImageSpan(mInputHintDrawable);
        int start = stringBuilder.indexOf("[#input_hint]");
        int end = start + "[#input_hint]".length();
        if (start >= 0) {
            mSpannableString
                    .setSpan(span, start, end, 1);
        }
        mGoodsEt.setHint(mSpannableString);
        // Until a category is chosen, focusing the field shows the plain hint and leaving it
        // restores the icon hint. After a category is chosen, setGoodEVHint owns the hint.
        mGoodsEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (isFirst) {
                    if (hasFocus) {
                        mGoodsEt.setHint(getString(R.string.runerrands_buy_goods_hint));
                    } else {
                        mGoodsEt.setHint(mSpannableString);
                    }
                }
            }
        });
        // Starts unfocused so that the icon hint is what the user first sees.
        mGoodsEt.clearFocus();
    }

    /**
     * Loads the category hint arrays and the signed-in user, and prepares the 12dp span used by
     * initSender. It then starts the first location and data load.
     */
    @Override
    protected void initData() {
        super.initData();
        mGoodsHint = getResources().getStringArray(
                R.array.runerrands_buy_goods_hint_array);
        mGoodsName = getResources().getStringArray(
                R.array.runerrands_buy_goods_name_array);
        getAddressBean = new TakeAwayAddressBean();
        sendAddressBean = new TakeAwayAddressBean();
        // Null here means nobody is signed in. setData and the click handlers use that to lock
        // editing and redirect to login.
        mLoginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        mMoneyUnitLabel = MoneysymbolUtils.getCurMoneysybolLabel();
        mSizeSpan_12 = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 12f));
        mLoadDataView.loading();
        initLBS();
    }

    /**
     * Asks for location permission and then locates. Whether the permission is granted and whether
     * locating succeeds, the page data is still requested; only the parent's isLocation flag
     * differs. initBottomInfo later reads that flag to decide whether ordering is allowed.
     */
    private void initLBS() {
        PermissionUtils.getLBSPerssion(mContext,
                new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        LBSUtils.location(mContext,
                                new LBSUtils.LocationCallback() {
                                    @Override
                                    public void Success(AMapLocation location) {
                                        if (getParentFragment() != null
                                                && getParentFragment() instanceof RunErrandsMainFragment) {
                                            RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
                                            parent.isLocation = true;
                                        }
                                        loadRunnerrandsData();
                                    }

                                    @Override
                                    public void Error() {
                                        if (getParentFragment() != null
                                                && getParentFragment() instanceof RunErrandsMainFragment) {
                                            RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
                                            parent.isLocation = false;
                                        }
                                        loadRunnerrandsData();
                                    }
                                });
                    }

                    @Override
                    public void onFailed() {
                        if (getParentFragment() != null
                                && getParentFragment() instanceof RunErrandsMainFragment) {
                            RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
                            parent.isLocation = false;
                        }
                        loadRunnerrandsData();
                    }
                }, null, null);
    }

    private void loadRunnerrandsData() {
        // The request uses the manually chosen location from LBSUtils, and sends 0, 0 when there
        // is none. The user id is null when signed out. The variant with an order id asks the
        // server to include that order for refilling.
        LocationEntity entity = LBSUtils.getManuallyLocation();
        if (StringUtils.isNullWithTrim(orderId)) {
            RunErrandsHelper.getTunErrandsBuy(
                    RunErrandsBuyFragment.this,
                    mLoginBean != null ? mLoginBean.id : null,
                    entity == null ? 0 : entity.getLng(),
                    entity == null ? 0 : entity.getLat());
        } else {
            RunErrandsHelper.getTunErrandsBuy(
                    RunErrandsBuyFragment.this,
                    mLoginBean != null ? mLoginBean.id : null,
                    entity == null ? 0 : entity.getLng(),
                    entity == null ? 0 : entity.getLat(), orderId);
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int requestCode,
                                       String responseInfo, Object data) {
        // Request 71426 is the page-data load issued by loadRunnerrandsData. Code "500" with a
        // RunErrandsBuyBean is the success path, code "-1" is handled as no network, and any other
        // code shows the returned message or a generic failure.
        if (requestCode == 71426) {
            if ("500".equals(code)) {
                mLoadDataView.loadSuccess();
                if (data != null && data instanceof RunErrandsBuyBean) {
                    if (getParentFragment() != null
                            && getParentFragment() instanceof RunErrandsMainFragment) {
                        RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
                        parent.isSendLoadData = false;
                    }
                    mBuyBean = (RunErrandsBuyBean) data;
                    // The bean is also stored in the application object. setData reads it back
                    // from there, and clearData updates it there.
                    mAppcation.setRunErrandsBuyBean(mBuyBean);
                    // With no order id the blank form is built; otherwise the returned order is
                    // taken into mOrderBean and used to refill the form.
                    if (StringUtils.isNullWithTrim(orderId)) {
                        mOrderBean = null;
                        setData();
                    } else {
                        mOrderBean = mBuyBean.orders;
                        setOrdersData();
                    }
                    if (mBuyBean.surchargeList != null
                            && !mBuyBean.surchargeList.isEmpty()) {
                        // The surcharge tip shows when the current Unix time in seconds falls
                        // inside any surcharge window, ends included. For example, with a window
                        // from 1000 to 2000, a time of 2000 counts and 2001 does not. setTotalFee
                        // applies the same test to add the fee.
                        long currentTime = System.currentTimeMillis() / 1000;
                        boolean isSurchrage = false;
                        if (currentTime > 0) {
                            for (SurchargeTimeEntity entity : mBuyBean.surchargeList) {
                                if (currentTime >= entity.starttime
                                        && currentTime <= entity.endtime) {
                                    isSurchrage = true;
                                    break;
                                }
                            }
                        }
                        if (isSurchrage) {
                            mSuchargeTipTv.setVisibility(View.VISIBLE);
                        } else {
                            mSuchargeTipTv.setVisibility(View.GONE);
                        }
                    } else {
                        mSuchargeTipTv.setVisibility(View.GONE);
                    }
                    // The order has already been copied into mOrderBean, so the copy inside the
                    // cached bean is dropped.
                    mBuyBean.orders = null;// 已经处理，释放变量
                } else {
                    mLoadDataView.loadNoData();
                }
            } else if ("-1".equals(code)) {
                mLoadDataView.loadFailure(TipStringUtils
                        .noNetworkCheckNetwork());
                ToastUtils.showShortToast(mActivity,
                        TipStringUtils.noNetworkCheckNetwork());
            } else {
                if (data != null) {
                    mLoadDataView.loadFailure(data.toString());
                } else {
                    mLoadDataView.loadFailure();
                }
            }
        } else if (requestCode == 71429) {
            cancelProgressDialog();
            if ("500".equals(code)) {
                if (data != null && data instanceof RunErrandsAddOrderBean) {
                    RunErrandsAddOrderBean addOrderBean = (RunErrandsAddOrderBean) data;
                    // An order that comes back with status 2 goes straight to the payment-success
                    // screen. Any other status opens the payment screen, with the current local
                    // time stamped on the bean as its get time.
                    if (addOrderBean.getOrderStatus() == 2) {
                        TakeAwayPaySuccessActivity.launcher(mContext,
                                addOrderBean.getOrderId());
                    } else {
                        addOrderBean.setGetTime(DateUtils
                                .DateToString(new Date() ,
                                        "yyyy-MM-dd HH:mm:ss"));
                        RunErrandsNewPayActivity.launcher(mContext,
                                addOrderBean);
                    }
                    // Runs only after a successful submission, so the form is reset once the order
                    // exists.
                    clearData();
                } else {
                    Util.parseJsonMsg(mActivity,
                            TipStringUtils.executeFailure(), responseInfo);
                }
            } else if ("-1".equals(code)) {
                ToastUtils.showShortToast(mActivity,
                        TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(),
                        responseInfo);
            }
        }
    }

    /** 清空数据 */
    private void clearData() {
        if (mFirstOrderRl.getVisibility() == View.VISIBLE) {
            // 首单优惠标识
            mFirstOrderRl.setVisibility(View.GONE);
            mBuyBean.isFirst = 0;
            mAppcation.setRunErrandsBuyBean(mBuyBean);
        }
        if (getParentFragment() != null
                && getParentFragment() instanceof RunErrandsMainFragment) {
            RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
            RunErrandsBuyFragment fragment = new RunErrandsBuyFragment();
            parent.setBuyFragment(fragment);
            parent.changeFragment(fragment, false);
        }
    }

    /** 初始化数据 */
    public void setData() {
        mLoginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        mBuyBean = mAppcation.getRunErrandsBuyBean();
        // 用户有没有登录
        if (mLoginBean == null) {
            mUnKnownRl.setVisibility(View.VISIBLE);
            mNumberPeopleTv.setVisibility(View.GONE);
            // Signed out, the card is shown only when runStatus is 0. The goods and cost fields
            // are made unfocusable, so any tap goes through widgetClick and leads to login.
            if (mBuyBean.runStatus == 0) {
                mCardView.setVisibility(View.VISIBLE);
            } else {
                mCardView.setVisibility(View.GONE);
            }
            mGoodsCostEv.setFocusable(false);// 不可编辑
            mGoodsCostEv.setFocusableInTouchMode(false);// 不可编辑
            mGoodsEt.setFocusable(false);// 不可编辑
            mGoodsEt.setFocusableInTouchMode(false);// 不可编辑
        } else {
            // Signed in, focus in touch mode is turned back on for both fields.
            mGoodsCostEv.setFocusableInTouchMode(true);// 可以编辑
            mGoodsEt.setFocusableInTouchMode(true);// 可以编辑
            mUnKnownRl.setVisibility(View.GONE);
            mNumberPeopleTv.setVisibility(View.VISIBLE);
            mCardView.setVisibility(View.VISIBLE);
        }
        // 未登录时不能选择专员配送
        mSpecialistCourierCheckbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (mLoginBean == null) {
                            mSpecialistCourierCheckbox.setChecked(false);
                        }
                    }
                });
        initBuyData();
        // 按钮底部处理
        initBottomInfo();
    }

    /**
     * Resets the shared pricing state before any total is computed: no tip, nearby buying when the
     * mode switch is shown, appoint mode otherwise, and no specialist. The calls below then fill
     * each section; getSelEntity must run before anything that reads selEntity.
     */
    public void initBuyData() {
        mTipMoney = "0";
        // 购买类型
        if (Constant.INDUSTRY_ID != 703 && mBuyBean.hideFlag != 1) {
            mBuyWayTv.setVisibility(View.VISIBLE);
            buyType = 0;
        } else {
            mBuyWayTv.setVisibility(View.GONE);
            mBuyAddressLl.setVisibility(View.VISIBLE);
            buyType = 1;
        }
        isSpecialist = false;
        // 配送数量
        initSender();
        // 广告
        initAd();
        // 首单优惠
        initFirstOrder();
        // 代金券优惠
        initCoupon();
        // 当前时段费用及专员配送
        getSelEntity();
        // 一级分类
        initFirstType();
        // 预估商品费
        initGoodsCost();
    }

    /** 设置列表数据 */
    private void setOrdersData() {
        initBuyData();
        // 收货地址
        initSendAddress();
        mUnKnownRl.setVisibility(View.GONE);
        // A positive tip is shown as an amount; otherwise the tip prompt text and tip "0" are
        // restored.
        if (mOrderBean.tip > 0) {
            mTipMoney = mOrderBean.tip + "";
            mTipMoneyTv.setText(PriceUtil.formatPriceAccuracySizeMoney(
                    mContext, mTipMoney));
            mTipMoneyTv.setTextColor(getResources().getColor(R.color.gray_23));
        } else {
            mTipMoney = "0";
            mTipMoneyTv.setText("加小费抢单更快哦");
            mTipMoneyTv
                    .setTextColor(getResources().getColor(R.color.gray_8d));
        }
        if (mOrderBean.goods_price > 0) {
            mGoodsCostEv.setText(mOrderBean.goods_price + "");
        } else {
            mGoodsCostEv.setText("");
        }
        // The order's own buy mode is used unless the industry id or hideFlag forces appoint mode,
        // as in initBuyData.
        buyType = mOrderBean.type;
        if (Constant.INDUSTRY_ID == 703 || mBuyBean.hideFlag == 1) {
            buyType = 1;
        }
        if (buyType == 1) {
            initSpecialistCourier();
            mNearbyBuyTv.setEnabled(true);
            mAppointBuyTv.setEnabled(false);
            mBuyAddressLl.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullWithTrim(mOrderBean.faddress)) {
                mBuyAddressTv.setText(mOrderBean.faddress);
            }
            if (!StringUtils.isNullWithTrim(mOrderBean.fdaddress)) {
                mBuyAddressEt.setText(mOrderBean.fdaddress);
            }
            // The buy point is rebuilt from the order's coordinates and address. When a delivery
            // address is known, countDistance measures the distance; otherwise the starting
            // distance bscope is assumed. countDistance itself returns without any change if a
            // coordinate is empty.
            getAddressBean = new TakeAwayAddressBean();
            getAddressBean.latitude = mOrderBean.flatitude;
            getAddressBean.longitude = mOrderBean.flongitude;
            getAddressBean.address = mOrderBean.faddress;
            if (getAddressBean != null
                    && sendAddressBean != null
                    && !StringUtils.isNullWithTrim("" + sendAddressBean.latitude)
                    && !StringUtils
                    .isNullWithTrim("" + sendAddressBean.longitude)) {
                countDistance(getAddressBean.latitude,
                        getAddressBean.longitude, sendAddressBean.latitude,
                        sendAddressBean.longitude);
            } else {
                mTotalDistance = mBuyBean.bscope;
                isExceed = false;
            }
        } else {
            initSpecialistCourier();
            mNearbyBuyTv.setEnabled(false);
            mAppointBuyTv.setEnabled(true);
            mBuyAddressLl.setVisibility(View.GONE);
        }
        // A saved goods name restores text mode. Otherwise a saved voice URL restores voice mode,
        // with the duration read from the URL by RunErrandsUtil. With neither, the field is
        // cleared and text mode is used.
        if (!StringUtils.isNullWithTrim(mOrderBean.goods_name)) {
            mGoodsEt.setText(mOrderBean.goods_name);// 文本
            isTextType = true;
            mSpeechInputRl.setVisibility(View.GONE);
            mTextInputRl.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isNullWithTrim(mOrderBean.voice)) {
            int timeLong = RunErrandsUtil
                    .pareseMediaLenWithUrl(mOrderBean.voice);
            mVoiceView.loadData(mOrderBean.voice, null, timeLong, false);
            isTextType = false;
            mSpeechInputRl.setVisibility(View.VISIBLE);
            mTextInputRl.setVisibility(View.GONE);
        } else {
            mGoodsEt.setText("");
            isTextType = true;
            mSpeechInputRl.setVisibility(View.GONE);
            mTextInputRl.setVisibility(View.VISIBLE);
        }
        // Earlier order pictures are added as already uploaded images (isDefImage true). Their
        // thumbnail path is the picture path plus ".thumb.jpg", and toUploadPic passes them
        // through without uploading again.
        if (mOrderBean.pics != null && !mOrderBean.pics.isEmpty()) {
            List<LocalImageHelper.LocalFile> localImgs = new ArrayList<LocalImageHelper.LocalFile>();
            for (int i = 0; i < mOrderBean.pics.size(); i++) {
                LocalImageHelper.LocalFile localFile = new LocalImageHelper.LocalFile();
                localFile.setOriginalUri(mOrderBean.pics.get(i));
                localFile.setThumbnailUri(mOrderBean.pics.get(i)
                        + ".thumb.jpg");
                localImgs.add(localFile);
            }
            resultForImages(localImgs, true);
        }
        initBottomInfo();
    }

    /** 按钮底部处理逻辑 */
    private void initBottomInfo() {
        if (mBuyBean.runStatus == 1) {
            if (mBuyBean.bmFlag == 1) {
                mCloseTisLl.setVisibility(View.GONE);
                mCloseTisOtherLl.setVisibility(View.VISIBLE);
                // 服务当前时间判断，如果当前服务在时间内
                boolean isOrder = RunErrandsUtil.isUseful(mBuyBean.buytime);
                if (!isOrder) {
                    mOrderFreeRl.setVisibility(View.GONE);
                    mCloseHintTv.setVisibility(View.VISIBLE);
                    mNumberPeopleTv.setVisibility(View.GONE);
                    mCloseHintTv.setHighlightColor(mContext.getResources()
                            .getColor(android.R.color.transparent));
                    // The span covers characters 16 to 23, the "view service time >" part of the
                    // message after the space. Only that part is clickable and restyled.
                    SpannableString spm = new SpannableString(
                            "当前时间暂停服务,暂时无法下单 查看服务时间 >");
                    spm.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            // Lists each buytime range as "start~end" on its own line in a
                            // one-button dialog.
                            StringBuffer specialStr = new StringBuffer();
                            for (int i = 0; i < mBuyBean.buytime.size(); i++) {
                                specialStr.append(mBuyBean.buytime.get(i).start)
                                        .append("~")
                                        .append(mBuyBean.buytime.get(i).end)
                                        .append(" ").append("\n");
                            }
                            ODialog.showOneDialog(mContext, "帮我买服务时间",
                                    "知道了", specialStr.toString(),
                                    new DialogCallBack() {
                                        @Override
                                        public void onCallBack() {
                                        }
                                    });
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setTextSize(DensityUtils.dip2px(mContext,
                                    12));
                            ds.setColor(getResources().getColor(
                                    R.color.base_highlight_username_color));
                            ds.setUnderlineText(false); // 去除超链接的下划线
                        }
                    }, 16, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mCloseHintTv.setText(spm);
                    mCloseHintTv.setMovementMethod(LinkMovementMethod
                            .getInstance());
                    mSubmitTv.setEnabled(false);
                    mSubmitTv.getBackground().setAlpha(51);
                } else {
                    // Ordering is allowed only when the parent recorded a successful location. The
                    // price row then shows, and the people count shows when signed in with at
                    // least one nearby runner.
                    if (getParentFragment() != null
                            && getParentFragment() instanceof RunErrandsMainFragment
                            && ((RunErrandsMainFragment) getParentFragment()).isLocation) {
                        // 配送时间
                        setBottomInfo();
                        mOrderFreeRl.setVisibility(View.VISIBLE);
                        mCloseHintTv.setVisibility(View.GONE);
                        if (mLoginBean != null && mBuyBean.senderCount > 0) {
                            mNumberPeopleTv.setVisibility(View.VISIBLE);
                        } else {
                            mNumberPeopleTv.setVisibility(View.GONE);
                        }
                        mSubmitTv.setEnabled(true);
                    } else {
                        mOrderFreeRl.setVisibility(View.GONE);
                        mCloseHintTv.setVisibility(View.VISIBLE);
                        mNumberPeopleTv.setVisibility(View.GONE);
                        mCloseHintTv.setHighlightColor(mContext
                                .getResources().getColor(
                                        android.R.color.transparent));
                        // Characters 13 to 17, the "go open" link after "~ ", are clickable and
                        // open the permission rationale dialog with request code 257.
                        SpannableString spm = new SpannableString(
                                "开启定位服务才能下单哦~ 去打开>>");
                        spm.setSpan(new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                PermissionUtils.rationaleDialog(mContext,
                                        257);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setTextSize(DensityUtils.dip2px(mContext,
                                        12));
                                ds.setColor(getResources().getColor(
                                        R.color.base_highlight_username_color));
                                ds.setUnderlineText(false); // 去除超链接的下划线
                            }
                        }, 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mCloseHintTv.setText(spm);
                        mCloseHintTv.setMovementMethod(LinkMovementMethod
                                .getInstance());
                        mSubmitTv.setEnabled(false);
                        mSubmitTv.getBackground().setAlpha(51);
                    }
                }
            } else {
                // 帮我买关闭服务
                mOrderFreeRl.setVisibility(View.GONE);
                mCloseHintTv.setVisibility(View.VISIBLE);
                mNumberPeopleTv.setVisibility(View.GONE);
                mCloseHintTv.setText("帮我买服务暂时关闭，敬请期待");
                mSubmitTv.setEnabled(false);
                mSubmitTv.getBackground().setAlpha(51);
            }
        } else {
            // 跑腿服务关闭服务
            mOrderFreeRl.setVisibility(View.GONE);
            mCloseHintTv.setVisibility(View.VISIBLE);
            mNumberPeopleTv.setVisibility(View.GONE);
            mCloseHintTv.setText("跑腿服务暂时关闭，敬请期待");
            mSubmitTv.getBackground().setAlpha(51);
            mSubmitTv.setEnabled(false);
            if (!StringUtils.isNullWithTrim(mBuyBean.closeMsg)) {
                mCloseHintTv.setVisibility(View.GONE);
                mCloseTisTv.setText(""+mBuyBean.closeMsg);
                mCloseTisLl.setVisibility(View.VISIBLE);
                mCloseTisOtherLl.setVisibility(View.GONE);
                mCloseTisLl.setMinimumHeight(DensityUtils.getScreenH(mContext) - DensityUtils.dip2px(mContext, 250.0f));
            } else {
                mCloseHintTv.setVisibility(View.VISIBLE);
                mCloseTisLl.setVisibility(View.GONE);
                mCloseTisOtherLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the first-level categories in a 4-column grid. Picking one requires login, hides the
     * grid and the voice button, and shows that category's second-level chips and hint.
     */
    private void initFirstType() {
        mFirstTypeAdapter = new RunErrandsBuyFirstTypeAdapter(mContext,
                mBuyBean.runtype);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext,
                4);
        mPrimaryRv.setLayoutManager(mGridLayoutManager);
        mPrimaryRv.setAdapter(mFirstTypeAdapter);
        mFirstTypeAdapter
                .setCallBack(new RunErrandsBuyFirstTypeAdapter.ItemCallBack() {
                    @Override
                    public void onItemClick(int position) {
                        // Login is read again from preferences instead of mLoginBean, so a login
                        // made after setData is seen here.
                        LoginBean loginBean = (LoginBean) mUserPreference
                                .getObject("APP_USER_KEY");
                        // 是否登录
                        if (loginBean == null) {
                            if (getParentFragment() != null
                                    && getParentFragment() instanceof RunErrandsMainFragment) {
                                RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
                                parent.login();
                            }
                            return;
                        }
                        mPrimaryRv.setVisibility(View.GONE);
                        mInputRecordIv.setVisibility(View.GONE);
                        RunErrandsBuyBean.RunTypeBean bean = mBuyBean.runtype
                                .get(position);
                        initSecondType(bean);
                        setGoodEVHint(bean);
                        // From now on the focus listener stops replacing the category-specific
                        // hint.
                        isFirst = false;
                    }
                });
    }

    /**
     * Finds the category name in mGoodsName and shows the hint at the same index in mGoodsHint. A
     * name that is not found falls back to the default hint.
     */
    private void setGoodEVHint(RunErrandsBuyBean.RunTypeBean bean) {
        boolean isClear = true;
        for (int i = 0; i < mGoodsName.length; i++) {
            if (mGoodsName[i].equals(bean.name)) {
                mGoodsEt.setHint(mGoodsHint[i]);
                isClear = false;
                break;
            }
        }
        if (isClear) {
            mGoodsEt.setHint(getString(R.string.runerrands_buy_goods_hint_default));
        }
    }

    /**
     * Builds the second-level chips: the category's items, then the category hint if it is not
     * empty, then a final "choose category again" chip. With items [milk, bread] and a hint, the
     * chips are milk, bread, hint, reset, and the tags are 0 to 3.
     */
    private void initSecondType(RunErrandsBuyBean.RunTypeBean bean) {
        mMinorFl.removeAllViews();
        if (bean.second != null && bean.second.size() > 0) {
            mMinorFl.setVisibility(View.VISIBLE);
            final List<String> second = new ArrayList<>();
            // hasHint shifts the positions. With a hint, the second-to-last chip is the hint
            // label; without one, only the last chip is special.
            final boolean hasHint = !StringUtils.isNullWithTrim(bean.hint);
            second.addAll(bean.second);
            if (!StringUtils.isNullWithTrim(bean.hint)) {
                second.add(bean.hint);
            }
            second.add("重新选择类别");

            final LayoutInflater mInflater2 = LayoutInflater.from(mContext);
            for (int i = 0; i < second.size(); i++) {
                View view = mInflater2.inflate(
                        R.layout.runerrands_vip_area_item_ll, null);
                TextView textView = (TextView) view
                        .findViewById(R.id.tv_host_searchname);
                textView.setText(second.get(i));
                mMinorFl.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The chip's position is stored as its tag, so the click handler can tell the
                // reset and hint chips from the item chips.
                view.findViewById(R.id.tv_host_searchname).setTag(i);
                view.findViewById(R.id.tv_host_searchname).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView textView = (TextView) v;
                                int index = (int) v.getTag();
                                // The reset chip brings back the first-level grid, the voice
                                // button and the icon hint, and hides the chips.
                                if (second.size() == index + 1) {
                                    // 重新选择类别
                                    isFirst = true;
                                    mGoodsEt.setHint(getString(R.string.runerrands_buy_goods_hint));
                                    mMinorFl.setVisibility(View.GONE);
                                    mInputRecordIv.setVisibility(View.VISIBLE);
                                    mPrimaryRv.setVisibility(View.VISIBLE);
                                } else if (hasHint && second.size() == index + 2) {
                                    // 具体哪些物品
                                } else {
                                    // Item chips append their text to the goods field, separated
                                    // by a space when the field already has text. For example,
                                    // "apples" plus the milk chip becomes "apples milk". The
                                    // cursor moves to the end and the chip is recolored as used.
                                    Editable goodEditText = null;
                                    if (StringUtils
                                            .isNullWithTrim(mGoodsEt.getText().toString())) {
                                        goodEditText = mGoodsEt.getText().append(
                                                textView.getText());
                                    } else {
                                        goodEditText = mGoodsEt.getText()
                                                .append(" ")
                                                .append(textView.getText());
                                    }
                                    mGoodsEt.setText(goodEditText);
                                    mGoodsEt.setSelection(goodEditText.length());
                                    mGoodsEt.requestFocus();
                                    textView.setTextColor(getResources().getColor(
                                            R.color.base_txt_one_color));
                                }
                            }
                        });
                // The reset chip gets its own color and outlined background, the hint chip a muted
                // color, and item chips the normal color.
                if (second.size() == i + 1) {
                    // 小字体
                    textView.setTextColor(getResources().getColor(
                            R.color.base_highlight_one_color));
                    textView.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.runerrands_buy_sends_type_bg_shape));
                } else if (hasHint && second.size() == i + 2) {
                    // 小字体
                    textView.setTextColor(getResources().getColor(
                            R.color.base_txt_three_color));
                } else {
                    textView.setTextColor(getResources().getColor(
                            R.color.base_txt_two_color));
                }
            }
        } else {
            mMinorFl.setVisibility(View.GONE);
        }
    }

    // 配送数量
    private void initSender() {
        String curPeopl = getString(R.string.runerrands_number_people,
                mBuyBean.senderCount);
        Spannable span = new SpannableString(curPeopl);
        span.setSpan(
                mSizeSpan_12,
                curPeopl.indexOf(mBuyBean.senderCount + ""),
                curPeopl.indexOf(mBuyBean.senderCount + "")
                        + (mBuyBean.senderCount + "").length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mNumberPeopleTv.setText(span);
        if (mBuyBean.senderCount <= 0) {
            mNumberPeopleTv.setVisibility(View.GONE);
        }
    }

    // 广告
    private void initAd() {
        if (mBuyBean.ads != null && mBuyBean.ads.size() > 0) {
            mAdPagerMode.setAdvList(mBuyBean.ads);
            mAdPagerMode.start();
        } else {
            mAdPagerMode.stop();
        }
    }

    // 寄件地址
    private void initSendAddress() {
        if (mBuyBean.recentaddress != null
                && mBuyBean.recentaddress.address != null) {
            sendAddressBean.address_id = mBuyBean.recentaddress.id;
            sendAddressBean.address = mBuyBean.recentaddress.address;
            sendAddressBean.contact = mBuyBean.recentaddress.contact;
            sendAddressBean.mobile = mBuyBean.recentaddress.mobile;
            sendAddressBean.latitude = mBuyBean.recentaddress.latitude;
            sendAddressBean.longitude = mBuyBean.recentaddress.longitude;
            sendAddressBean.detailaddr = mBuyBean.recentaddress.detailaddr;
            displaytSendLocationInfo();
        }
    }

    // 首单优惠
    private void initFirstOrder() {
        // ====加载首单优惠====
        if (mBuyBean.isFirst == 1 && mBuyBean.first > 0) {
            mFirstOrderRl.setVisibility(View.VISIBLE);
            mFirstOrderPriceTv.setText("-"
                    + mMoneyUnitLabel
                    + MathExtendUtil.isHashDeimalPoint(mBuyBean.first + ""));
        } else {
            mFirstOrderRl.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the coupon row to the number of usable coupons, or to a disabled "none available"
     * row. setTotalFee calls this when a coupon is dropped or none is chosen.
     */
    private void initCoupon() {
        couponMoneyTv.setTextColor(getResources().getColor(
                R.color.base_txt_three_color));
        if (mBuyBean.couponnum > 0) {
            couponMoneyTv.setText(mBuyBean.couponnum + "个优惠券可使用");
            mCouponMoneyRl.setEnabled(true);
        } else {
            mCouponMoneyRl.setEnabled(false);
            couponMoneyTv.setText("暂无可用");
        }
    }

    // 专员配送
    private void initSpecialistCourier() {
        if (selEntity.getD() == 1) {
            mSpecialistCourierExplain.setVisibility(View.VISIBLE);
            if (buyType == 0) {
                mSpecialistCourierTv.setText("耗时减少"
                        + MathExtendUtil.isHashDeimalPoint(mBuyBean.efixtime + "")
                        + "分钟");
            } else {
                mSpecialistCourierTv.setText("每公里耗时减少"
                        + MathExtendUtil.isHashDeimalPoint(mBuyBean.perstime + "")
                        + "分钟");
            }
            mSpecialistCourierStr.setTextColor(getResources().getColor(
                    R.color.gray_23));
            mSpecialistCourierTv.setTextColor(getResources().getColor(
                    R.color.gray_8d));
        } else {
            mSpecialistCourierCheckbox.setEnabled(false);
            mSpecialistCourierCheckbox.setChecked(false);
            isSpecialist = false;
            mSpecialistCourierExplain.setVisibility(View.GONE);
            mSpecialistCourierStr.setTextColor(getResources().getColor(
                    R.color.gray_b8));
            mSpecialistCourierTv.setTextColor(getResources().getColor(
                    R.color.gray_b8));
            mSpecialistCourierTv.setText("本服务当前暂不开放");
        }
    }

    /**
     * Signed-out users are sent to login. Signed-in users open the coupon picker with the
     * pre-coupon total: mTotalFee plus mCouponFee. For example, a 12 total after a 3 coupon passes
     * 15. The result comes back to onActivityResult with code 257.
     */
    public void couponMoneyRl() {
        if (mLoginBean == null) {
            if (getParentFragment() != null
                    && getParentFragment() instanceof RunErrandsMainFragment) {
                RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
                parent.login();
            }
            return;
        }
        CouponRunErrandsActivity.launchActivity(this,
                String.valueOf(MathExtendUtil.add(mTotalFee, mCouponFee)),
                2, mCoupon, getAddressBean, sendAddressBean);
    }

    /**
     * Every click except those handled before this point needs a signed-in user; otherwise the
     * parent shows login and nothing else happens.
     */
    @Override
    public void widgetClick(View v) {
        // 如果没有登录，不可以做后面操作
        if (mLoginBean == null) {
            if (getParentFragment() != null
                    && getParentFragment() instanceof RunErrandsMainFragment) {
                RunErrandsMainFragment parent = (RunErrandsMainFragment) getParentFragment();
                parent.login();
            }
            return;
        }
        switch (v.getId()) {
            case R.id.buy_address_tv:
                // 购买物品地址
                Intent intent = new Intent(mContext, RunErrandsGLocationMapActivity.class);
                intent.putExtra("fromType", MapSelAddressType.RUNNER_APPOINT.getType());
                intent.putExtra("runMaps", (Serializable) mBuyBean.runMaps);
                startActivityForResult(intent, RunErrandsGLocationMapActivity.LOACTION_CODE);
                break;
            case R.id.tip_money_rl:
                // 小费
                if (mBuyBean == null) {
                    return;
                }
                // Any previous tip dialog is dismissed and a new one is built with the allowed tip
                // amounts and the current selection. Picking a tip updates the label and
                // recomputes the total.
                if (mTipDialog != null) {
                    mTipDialog.dismiss();
                    mTipDialog = null;
                }
                mTipDialog = new RunErrandsTipDialog(mContext, mBuyBean.tipmoney,
                        mTipMoney, new RunErrandsTipDialog.OnSingleItemListener() {
                    @Override
                    public void onSingleClick(String money) {
                        mTipMoney = money;
                        if ("0".equals(mTipMoney)) {
                            mTipMoneyTv.setText("加小费抢单更快哦");
                            mTipMoneyTv.setTextColor(getResources()
                                    .getColor(R.color.gray_8d));
                        } else {
                            mTipMoneyTv.setText(PriceUtil
                                    .formatPriceAccuracySizeMoney(
                                            mContext, mTipMoney));
                            mTipMoneyTv.setTextColor(getResources()
                                    .getColor(R.color.gray_23));
                        }
                        setTotalFee();
                    }
                });
                mTipDialog.show();
                break;
            case R.id.specialist_courier_checkbox:
            case R.id.specialist_courier_rl:
                // The specialist option toggles only when selEntity.getD() is 1. Both delivery
                // time and fee depend on isSpecialist, so both are recomputed.
                if (selEntity.getD() == 1) {
                    isSpecialist = !isSpecialist;
                    if (isSpecialist) {
                        mSpecialistCourierCheckbox.setChecked(true);
                    } else {
                        mSpecialistCourierCheckbox.setChecked(false);
                    }
                    setDeliveryTime();
                    setTotalFee();
                }
                break;
            case R.id.specialist_courier_explain:
                IntentUtils.showActivity(mContext, RunErrandSpecialistIntroduceActivity.class);
                break;
            case R.id.nearby_buy_tv:
                // Switching to nearby buying hides the buy address. initSpecialistCourier rewrites
                // the specialist text for the fixed saving, and setBottomInfo reprices, because
                // nearby buying ignores distance.
                if (buyType == 1) {
                    buyType = 0;
                    mNearbyBuyTv.setEnabled(false);
                    mAppointBuyTv.setEnabled(true);
                    mBuyAddressLl.setVisibility(View.GONE);
                    initSpecialistCourier();
                    setBottomInfo();
                }
                break;
            case R.id.appoint_buy_tv:
                // Switching to appoint mode shows the buy address row and restores any address
                // already picked. It then measures the distance when a delivery point is known, or
                // falls back to bscope and reprices.
                if (buyType == 0) {
                    buyType = 1;
                    mNearbyBuyTv.setEnabled(true);
                    mAppointBuyTv.setEnabled(false);
                    initSpecialistCourier();
                    mBuyAddressLl.setVisibility(View.VISIBLE);
                    if (getAddressBean != null
                            && !StringUtils.isNullWithTrim(getAddressBean.address)) {
                        mBuyAddressTv.setText(getAddressBean.address);
                    }
                    if (getAddressBean != null
                            && sendAddressBean != null
                            && !StringUtils.isNullWithTrim(""
                            + sendAddressBean.latitude)
                            && !StringUtils.isNullWithTrim(""
                            + sendAddressBean.longitude)) {
                        countDistance(getAddressBean.latitude,
                                getAddressBean.longitude,
                                sendAddressBean.latitude,
                                sendAddressBean.longitude);
                    } else {
                        mTotalDistance = mBuyBean.bscope;
                        isExceed = false;
                        setBottomInfo();
                    }
                }
                break;
            case R.id.number_people_tv:
                IntentUtils.showActivity(mContext, RunErrandsNearbyMapActivity.class);
                break;
            case R.id.input_text_iv:
                // Going back to text asks for confirmation first, because it abandons the recorded
                // note.
                DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_abandon_record),
                        getString(R.string.runerrands_dialog_ok_btn),
                        getString(R.string.runerrands_dialog_cancel_btn),
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                isTextType = true;
                                mSpeechInputRl.setVisibility(View.GONE);
                                mTextInputRl.setVisibility(View.VISIBLE);
                            }
                        }, null).show();
                break;
            case R.id.input_record_iv:
                voice();
                break;
            case R.id.re_recording_tv:
                DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_again_record), "确定", "取消",
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                voice();
                            }
                        }, null).show();
                break;
            case R.id.submit_tv:
                outOrderSendData();
                break;
            case R.id.send_address_import_rl:
                // In appoint mode a buy address is required before choosing where to deliver,
                // because the address screens receive getAddressBean.
                if (buyType == 1) {
                    if (getAddressBean == null
                            || StringUtils.isNullWithTrim(getAddressBean.address)) {
                        ToastUtils.showShortToast(mContext, "请先填写购买地址");
                        return;
                    }
                }
                if (mBuyBean == null) {
                    return;
                }
                // With a recent address on file, the address list opens. Otherwise the add-address
                // screen opens directly. Both get the service polygons and maxscope, and their
                // results come back to onActivityResult.
                if (mBuyBean.recentaddress != null
                        && !StringUtils.isNullWithTrim(mBuyBean.recentaddress.address)) {
                    RunErrandsSelectAddressActivity.SelectAddress(RunErrandsBuyFragment.this,
                            mBuyBean.runMaps, mBuyBean.maxscope, sendAddressBean, getAddressBean,
                            false, buyType == 1);
                } else {
                    RunErrandsAddAddressActivity.addSendAddress(RunErrandsBuyFragment.this,
                            mBuyBean.runMaps, mBuyBean.maxscope, getAddressBean);
                }
                break;
            case R.id.forum_grid_item_delete:
                // The delete button on a tile carries its item under the selected_view tag.
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v
                        .getTag(R.id.selected_view);
                removeItem(item);
                break;
            case R.id.add_picture_tv:
                showAddPicPop();
                break;
            case R.id.cost_detail_tv:
                // Hands the values from the last pricing run to the fee-explanation screen, so it
                // shows what setTotalFee and setDeliveryTime computed.
                RunErrandsFeeExplainBean feeExplainBean = new RunErrandsFeeExplainBean(
                        selEntity, mTotalDistance, mTotalDistanceFee, mSpecialistFee, mTotalFee,
                        mTipMoney, isSpecialist, buyType, mCouponFee);
                RunErrandsBuyCostExplainActivity.launcher(mContext, mBuyBean, feeExplainBean);
                break;
        }
    }

    /**
     * After audio permission is granted, any earlier recorder dialog is dismissed and a new one is
     * shown. A finished recording loads into the voice view, is stored in filePath and time, and
     * switches the form to voice mode.
     */
    private void voice() {
        PermissionUtils.getAUDIOPerssion(mContext,
                new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        if (mVoiceDialog != null) {
                            mVoiceDialog.dismiss();
                            mVoiceDialog = null;
                        }
                        mVoiceDialog = new RunErrandsVoiceDialog(mContext, false,
                                new RunErrandsVoiceDialog.VoiceRecorderCallback() {

                                    @Override
                                    public void onVoiceRecordComplete(
                                            String voiceFilePath,
                                            int voiceTimeLength) {
                                        mVoiceView.loadData(null, voiceFilePath,
                                                voiceTimeLength, false);
                                        filePath = voiceFilePath;
                                        time = voiceTimeLength;
                                        isTextType = false;
                                        if (mSpeechInputRl.getVisibility() == View.GONE) {
                                            mSpeechInputRl
                                                    .setVisibility(View.VISIBLE);
                                            mTextInputRl.setVisibility(View.GONE);
                                        }
                                    }
                                });
                        mVoiceDialog.show();
                    }

                    @Override
                    public void onFailed() {
                    }
                }, null, null);
    }

    /**
     * Checks the form in a fixed order: goods text in text mode, a delivery address, no flagged
     * phone number, then the buy address in appoint mode. Next come the service-area checks. Only
     * when all pass does it open the progress dialog and start the upload chain.
     */
    private void outOrderSendData() {
        if (isTextType && StringUtils.isNullWithTrim(mGoodsEt.getText().toString().trim())) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils
                    .getProductNameNullTip());
            return;
        }
        if (sendAddressBean != null
                && !StringUtils.isNullWithTrim(sendAddressBean.address)) {
            // A delivery address whose changemobile flag is 1 stops the submission and offers to
            // edit it in the add-address screen (CODE 204, request 208). onMobileEvent clears the
            // flag once the number is confirmed.
            if (sendAddressBean != null && sendAddressBean.changemobile == 1) {
                DialogUtils.ComfirmDialog.abnormalNumberDialog(
                        (BaseActivity) mActivity, sendAddressBean.mobile,
                        new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                // 修改
                                Intent intent = new Intent(mContext,
                                        RunErrandsAddAddressActivity.class);
                                intent.putExtra("CODE", 204);
                                intent.putExtra("entity", sendAddressBean);
                                startActivityForResult(intent, 208);
                            }
                        }, null);
                return;
            }
        } else {
            ToastUtils.showShortToast(mContext, "请填写收货地址");
            return;
        }
        // 取件地址信息是否完整
        if (buyType == 1) {
            if (getAddressBean == null) {
                ToastUtils.showShortToast(mContext, "请填写取件地址");
                return;
            }
        }
        // 信息是否完整
        if (buyType == 1) {
            if (!judgeAddress()) {
                return;
            }
        }
        // The delivery text sent with the order is the address, followed by the detail line after
        // a space when there is one.
        String sendAddress = sendAddressBean.address;
        if (!StringUtils.isNullWithTrim(sendAddressBean.detailaddr)) {
            sendAddress += " " + sendAddressBean.detailaddr;
        }
        // Nearby buying only checks that the delivery point lies inside one of the service
        // polygons, and skips the check when there are none.
        if (buyType == 0) {
            if (mBuyBean.runMaps == null || mBuyBean.runMaps.isEmpty()) {
                // 不处理
            } else {
                LatLng sendLatLng = new LatLng(
                        Double.valueOf(sendAddressBean.latitude),
                        Double.valueOf(sendAddressBean.longitude));
                List<List<List<Double>>> resultAdress = AMapUtil
                        .ptInPolygons(mBuyBean.runMaps, sendLatLng);
                if (resultAdress == null || resultAdress.isEmpty()) {
                    ToastUtils.showShortToast(mContext,
                            "收货地点超出了最大配送范围");
                    return;
                }
            }
        } else if (buyType == 1) {
            // In appoint mode with no polygons, only the distance limit applies. With polygons,
            // the buy point must be inside one. The polygons that contain it are then checked
            // against the delivery point, so both ends must share an area, and the distance limit
            // still applies.
            if (mBuyBean.runMaps == null || mBuyBean.runMaps.isEmpty()) {
                if (isExceed) {
                    ToastUtils.showShortToast(mContext,
                            "收货地址超出了最大配送范围");
                    return;
                }
            } else {
                LatLng acceptLatLng = new LatLng(
                        Double.valueOf(getAddressBean.latitude),
                        Double.valueOf(getAddressBean.longitude));
                List<List<List<Double>>> resultAdress = AMapUtil
                        .ptInPolygons(mBuyBean.runMaps, acceptLatLng);
                if (resultAdress == null || resultAdress.isEmpty()) {
                    ToastUtils.showShortToast(mContext,
                            "购买地点超出了最大配送范围");
                    return;
                }
                LatLng sendLatLng = new LatLng(
                        Double.valueOf(sendAddressBean.latitude),
                        Double.valueOf(sendAddressBean.longitude));
                List<List<List<Double>>> resultSendAddress = AMapUtil
                        .ptInPolygons(resultAdress, sendLatLng);
                if (resultSendAddress == null || resultSendAddress.isEmpty()) {
                    ToastUtils.showShortToast(mContext,
                            "收货地址超出了最大配送范围");
                    return;
                }
                if (isExceed) {
                    ToastUtils.showShortToast(mContext,
                            "收货地址超出了最大配送范围");
                    return;
                }
            }
        }
        // Results from any earlier attempt are cleared. More than one grid entry means at least
        // one picture exists, because a lone entry is the placeholder.
        serverPicPath.clear();
        serverRecordPath = null;
        showProgressDialog("正在努力下单中...");
        if (imgItems.size() > 1) {
            toUploadPic(imgItems, 0, sendAddress);
        } else {
            commit(serverPicPath, sendAddress);
        }
    }

    /**
     * A voice note is uploaded before the order is sent, so that its URL can go into the order.
     * Text orders go straight to addOrder.
     */
    private void commit(List<String> localPicPaths, String sendAddress) {
        if (!isTextType) {
            // 先保存语音，再保存文本
            toUploadRecord(localPicPaths, sendAddress);
        } else {
            addOrder(localPicPaths, sendAddress);
        }
    }

    /**
     * Sends the order. The distance is 0 when the buy and delivery coordinates are equal. When no
     * measured distance exists yet, Util.getDistanceFromKm supplies one and fail_rout is set to 1.
     * A missing or unparsable coordinate throws inside the try, and the distance is left as it
     * was.
     */
    private void addOrder(List<String> localPicPaths, String sendAddress) {
        double totalActualDis = mTotalActualDistance;
        try {
            if (getAddressBean.longitude
                    .equals(sendAddressBean.longitude)
                    && getAddressBean.latitude
                    .equals(sendAddressBean.latitude)) {
                totalActualDis = mTotalActualDistance = 0;
            } else if (mTotalActualDistance == 0) {
                totalActualDis = Util.getDistanceFromKm(
                        Double.parseDouble(getAddressBean.longitude),
                        Double.parseDouble(getAddressBean.latitude),
                        Double.parseDouble(sendAddressBean.longitude),
                        Double.parseDouble(sendAddressBean.latitude));
                fail_rout = 1;
            }
        } catch (Exception e) {

        }
        // The free-text detail of the buy address is sent only in appoint mode.
        String buyAddress = "";
        if(buyType == 1 && !StringUtils.isNullWithTrim(mBuyAddressEt.getText().toString())){
            buyAddress = mBuyAddressEt.getText().toString().trim();
        }
        // Both calls send the same fields except the goods text, which is null for voice orders
        // whose content is the uploaded recording. The coupon id is null when no coupon is
        // selected.
        if (isTextType) {
            RunErrandsHelper.runErrandsAddBuyOrder(
                    RunErrandsBuyFragment.this,
                    mLoginBean.id,
                    mGoodsEt.getText().toString().trim(),
                    mGoodsCostEv.getText().toString().trim() ,
                    mTipMoney,
                    localPicPaths, serverRecordPath, buyType,
                    isSpecialist ? 1 : 0,
                    totalActualDis + "",
                    sendAddressBean.address_id, sendAddress,
                    sendAddressBean.contact, sendAddressBean.mobile,
                    sendAddressBean.latitude, sendAddressBean.longitude,
                    getAddressBean.address, getAddressBean.latitude,
                    getAddressBean.longitude, buyAddress, mCoupon != null
                            ? mCoupon.getId() : null, fail_rout);
        } else {
            RunErrandsHelper.runErrandsAddBuyOrder(
                    RunErrandsBuyFragment.this,
                    mLoginBean.id,
                    null,
                    mGoodsCostEv.getText().toString().trim(), mTipMoney,
                    localPicPaths, serverRecordPath, buyType,
                    isSpecialist ? 1 : 0,
                    totalActualDis + "",
                    sendAddressBean.address_id, sendAddress,
                    sendAddressBean.contact, sendAddressBean.mobile,
                    sendAddressBean.latitude, sendAddressBean.longitude,
                    getAddressBean.address, getAddressBean.latitude,
                    getAddressBean.longitude, buyAddress, mCoupon != null
                            ? mCoupon.getId() : null, fail_rout);
        }
    }

    /**
     * Checks, in order, the delivery address, the buy address and the delivery phone. It toasts
     * the first one missing and returns false.
     */
    private boolean judgeAddress() {
        if (StringUtils.isNullWithTrim(sendAddressBean.address)) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils
                    .getShippingAddressNullTip());
            return false;
        }
        if (StringUtils.isNullWithTrim(getAddressBean.address)) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils
                    .getShipAddressNullTip());
            return false;
        }
        if (StringUtils.isNullWithTrim(sendAddressBean.mobile)) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils
                    .getConsigneePhoneNullTip());
            return false;
        }
        return true;
    }

    /**
     * Each branch needs both the request code and the result code to match, so a cancelled screen
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picked place replaces the buy address with its coordinates as strings. A null pick
        // clears it. The label is refreshed, and the distance is measured again or reset to
        // bscope.
        if (requestCode == RunErrandsGLocationMapActivity.LOACTION_CODE
                && resultCode == RunErrandsGLocationMapActivity.LOACTION_CODE) {
            Bundle mBundle = intent.getExtras();
            MapPoiEntity mapPoiEntity = (MapPoiEntity) mBundle
                    .getSerializable("RESULT_DATA_ARGS");
            if (mapPoiEntity != null) {
                getAddressBean = new TakeAwayAddressBean();
                getAddressBean.latitude = mapPoiEntity.getLat() + "";
                getAddressBean.longitude = mapPoiEntity.getLng() + "";
                getAddressBean.address = mapPoiEntity.getAddress();
            } else {
                getAddressBean = null;
            }
            // 显示位置信息
            displaytGetLocationInfo();
            if (getAddressBean != null
                    && sendAddressBean != null
                    && !StringUtils.isNullWithTrim("" + sendAddressBean.latitude)
                    && !StringUtils
                    .isNullWithTrim("" + sendAddressBean.longitude)) {
                countDistance(getAddressBean.latitude,
                        getAddressBean.longitude, sendAddressBean.latitude,
                        sendAddressBean.longitude);
            } else {
                mTotalDistance = mBuyBean.bscope;
                isExceed = false;
                setBottomInfo();
            }
        } else if (requestCode == RunErrandsSelectAddressActivity.ORDER_ACCEPT_IN
                && resultCode == RunErrandsSelectAddressActivity.ORDER_ACCEPT_IN) {
            Bundle mBundle = intent.getExtras();
            TakeAwayAddressBean entity = (TakeAwayAddressBean) mBundle
                    .getSerializable("entitySend");
            setSendAddress(entity);
        } else if (requestCode == RunErrandsAddAddressActivity.ADD_ACCEPT_ADDRESS_CODE
                && resultCode == RunErrandsAddAddressActivity.ADD_ACCEPT_ADDRESS_CODE) {
            Bundle mBundle = intent.getExtras();
            TakeAwayAddressBean entity = (TakeAwayAddressBean) mBundle
                    .getSerializable("entity");
            setSendAddress(entity);
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_CAMERA) {
            if (cameraFile == null) {
                return;
            }
            BitmapParam param = new BitmapParam();
            param.setDesHeight(gridItmeWidth);
            param.setDesWidth(gridItmeWidth);
            LocalImageHelper.LocalFile file = BitmapUtil.getCaremePhoto(cameraFile, param);
            resultForImages(file);

        } else if (resultCode == 257
                && requestCode == 257) {
            Bundle mBundle = intent.getExtras();
            mCoupon = (CouponBean) mBundle.get("coupon");
            // 合计
            setTotalFee();
        }
    }

    /**
     * An edit or delete of an address elsewhere is applied only when its address_id matches the
     * current delivery address. A delete clears the delivery address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RunErrandsAddressEvent event) {
        if (event != null && event.mAddressBean != null) {
            TakeAwayAddressBean addressBean = event.mAddressBean;
            if(sendAddressBean==null){
                return;
            }
            if (addressBean.address_id == sendAddressBean.address_id) {
                if (event.del) {
                    setSendAddress(null);
                } else {
                    setSendAddress(addressBean);
                }
            }
        }
    }

    /**
     * Type 0 means the mobile number was confirmed. Every cached copy of the matching address has
     * its changemobile flag cleared: the current delivery address and the recent addresses in both
     * cached page beans. Submitting then no longer stops on it. A takeaway-type event instead
     * replaces the delivery address when the ids match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        if (event != null && !StringUtils.isNullWithTrim(event.getMobile())) {
            TakeAwayAddressBean addressBean = event.getAddressBean();
            if (event.getType() == 0) {
                if (sendAddressBean != null
                        && event.getMobile().equals(sendAddressBean.mobile)) {
                    sendAddressBean.changemobile = 0;
                }
                RunErrandsBuyBean buyBean = mAppcation
                        .getRunErrandsBuyBean();
                if (buyBean != null && buyBean.recentaddress != null
                        && event.getMobile().equals(buyBean.recentaddress.mobile)) {
                    buyBean.recentaddress.changemobile = 0;
                }
                RunErrandsSendBean sendBean = mAppcation
                        .getRunErrandsMainSendBean();
                if (sendBean != null && sendBean.recentaddress != null
                        && event.getMobile().equals(sendBean.recentaddress.mobile)) {
                    sendBean.recentaddress.changemobile = 0;
                }
            } else {
                if (event.getType() == MobileEvent.TYPE_TAKEAWAY) {
                    if (sendAddressBean != null && addressBean != null
                            && addressBean.address_id == sendAddressBean.address_id) {
                        setSendAddress(addressBean);
                    }
                }
            }
        }
    }

    /**
     * An address equal to the current one changes nothing. Otherwise the coupon is checked again,
     * the address shown, and the distance refreshed. When a buy point exists, a positive distance
     * carried on the address is used directly and capped by maxscope; otherwise countDistance
     * measures it.
     */
    private void setSendAddress(TakeAwayAddressBean sendAddressBean) {
        // 地址相等，不重新计算
        if (sendAddressBean != null && sendAddressBean.equals(this.sendAddressBean)) {
            return;
        }
        this.sendAddressBean = sendAddressBean;
        selAddressCoupon();
        // 显示位置信息
        displaytSendLocationInfo();
        if (sendAddressBean != null
                && getAddressBean != null
                && !StringUtils.isNullWithTrim("" + getAddressBean.latitude)
                && !StringUtils.isNullWithTrim("" + getAddressBean.longitude)) {
            if (sendAddressBean.distance > 0) {
                mTotalDistance = sendAddressBean.distance;
                isExceed = false;
                // For example, with maxscope 10 and a distance of 12, the user is warned, the
                // distance drops to bscope for pricing, and isExceed blocks the submission.
                if (mBuyBean.maxscope > 0 && mTotalDistance > mBuyBean.maxscope) {
                    ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                    mTotalDistance = mBuyBean.bscope;
                    isExceed = true;
                }
                setBottomInfo();
            } else {
                countDistance(getAddressBean.latitude,
                        getAddressBean.longitude, sendAddressBean.latitude,
                        sendAddressBean.longitude);
            }
        } else {
            mTotalDistance = mBuyBean.bscope;
            isExceed = false;
            setBottomInfo();
        }
    }

    /** 判断选择收货地址的时候是否需要更改代金卷 */
    private void selAddressCoupon() {
        if (mCoupon != null && mCoupon.getUseSelf() == 1) {
            // 当前只有当前登录用户或自己的绑定的手机号可以使用
            mLoginBean = BaseApplication.getInstance().getLoginBean();
            if (sendAddressBean == null) {
                mCoupon = null;
                initCoupon();
            } else if (mLoginBean != null && !mLoginBean.mobile.equals(sendAddressBean.mobile)) {
                mCoupon = null;
                initCoupon();
            }
        }
    }

    // 显示位置信息
    private void displaytSendLocationInfo() {
        if (sendAddressBean != null
                && !StringUtils.isNullWithTrim(sendAddressBean.address)) {
            mSendEmptyHint.setVisibility(View.GONE);
            mSendAddressRl.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullWithTrim(sendAddressBean.detailaddr)) {
                mSendAddressTv.setText(sendAddressBean.address + " "
                        + sendAddressBean.detailaddr);
            } else {
                mSendAddressTv.setText(sendAddressBean.address);
            }
            mSendNameTv.setText(sendAddressBean.contact);
            mSendPhoneTv.setText(sendAddressBean.mobile);
        } else {
            mSendEmptyHint.setVisibility(View.VISIBLE);
            mSendAddressRl.setVisibility(View.GONE);
        }
    }

    // 显示位置信息
    private void displaytGetLocationInfo() {
        if (getAddressBean != null
                && !StringUtils.isNullWithTrim(getAddressBean.address)) {
            mBuyAddressTv.setText(getAddressBean.address);
        } else {
            mBuyAddressTv.setText("在哪里买");
        }
    }

    /**
     * @param sendLat
     *            go
     * @param sendLng
     *            go
     * @param acceptLat
     *            to
     * @param acceptLng
     *            to
     * 
     */
    public void countDistance(final String sendLat, final String sendLng,
                              final String acceptLat, final String acceptLng) {
        // The callers pass the buy point first and the delivery point second. Any empty coordinate
        // returns without a search and without changing the distance.
        if (StringUtils.isNullWithTrim(sendLat)
                || StringUtils.isNullWithTrim(sendLng)
                || StringUtils.isNullWithTrim(acceptLat)
                || StringUtils.isNullWithTrim(acceptLng)) {
            return;
        }
        showProgressDialog("距离计算中...");
        RouteSearch mRouteSearch = null;
        try {
            // If the route search object cannot be created, the distance comes from
            // Util.getDistanceFromKm instead. That value is passed through
            // MathExtendUtil.caluteCeil and marked with fail_rout 1.
            mRouteSearch = new RouteSearch(mContext);
        } catch (AMapException e) {
            cancelProgressDialog();
            fail_rout = 1;
            mTotalDistance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(
                    Double.parseDouble(sendLng), Double.parseDouble(sendLat),
                    Double.parseDouble(acceptLng), Double.parseDouble(acceptLat)));
            isExceed = false;
            // The distance limit applies only in appoint mode with a positive maxscope. A distance
            // over it is replaced with bscope, and isExceed is set to block the submission.
            if ( !(mBuyBean.maxscope > 0 && mTotalDistance > mBuyBean.maxscope && buyType == 1)) {
                isExceed = false;
            } else {
                ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                mTotalDistance =  mBuyBean.bscope;
                isExceed = true;
            }
            setBottomInfo();
            return;
        }
        LatLonPoint sendPoint = new LatLonPoint(Double.parseDouble(sendLat), Double.parseDouble(sendLng));
        LatLonPoint acceptLatLonPoint = new LatLonPoint(Double.parseDouble(acceptLat), Double.parseDouble(acceptLng));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(sendPoint,acceptLatLonPoint);
        RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
        // The ride route search runs asynchronously. The progress dialog stays open until the
        // listener below reports back.
        mRouteSearch.calculateRideRouteAsyn(rideRouteQuery);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                cancelProgressDialog();
                // 1000 is the AMap success code. A success with at least one path uses the first
                // path's distance; an empty result or any other code falls back to
                // Util.getDistanceFromKm. Every branch then applies the same limit and reprices.
                if (rCode == 1000) {
                    if (rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()) {
                        fail_rout = 0;
                        RidePath ridePath = rideRouteResult.getPaths().get(0);
                        // Path distance is in metres, so dividing by 1000 gives kilometres; 2350 m
                        // becomes 2.35 before caluteCeil.
                        double lineDistance = ridePath.getDistance() / 1000f;
                        mTotalDistance = MathExtendUtil.caluteCeil(lineDistance);
                        isExceed = false;
                        if (!(mBuyBean.maxscope > 0 && mTotalDistance > mBuyBean.maxscope && buyType == 1)) {
                            isExceed = false;
                        } else {
                            ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                            mTotalDistance = mBuyBean.bscope;
                            isExceed = true;
                        }
                        setBottomInfo();
                    } else {
                        // 服务器接口路径规划异常
                        fail_rout = 1;
                        double lineDistance = Util.getDistanceFromKm(
                                Double.parseDouble(sendLng), Double.parseDouble(sendLat),
                                Double.parseDouble(acceptLng), Double.parseDouble(acceptLat));
                        mTotalDistance =MathExtendUtil.caluteCeil(lineDistance);
                        isExceed = false;
                        if (!(mBuyBean.maxscope > 0 && mTotalDistance > mBuyBean.maxscope && buyType == 1)) {
                            isExceed = false;
                        } else {
                            ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                            mTotalDistance = mBuyBean.bscope;
                            isExceed = true;
                        }
                        setBottomInfo();
                    }
                } else {
                    // 服务器接口路径规划异常
                    fail_rout = 1;
                    double lineDistance = Util.getDistanceFromKm(
                            Double.parseDouble(sendLng), Double.parseDouble(sendLat),
                            Double.parseDouble(acceptLng), Double.parseDouble(acceptLat));
                    mTotalDistance =MathExtendUtil.caluteCeil(lineDistance);
                    isExceed = false;
                    if (!(mBuyBean.maxscope > 0 && mTotalDistance > mBuyBean.maxscope && buyType == 1)) {
                        isExceed = false;
                    } else {
                        ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                        mTotalDistance = mBuyBean.bscope;
                        isExceed = true;
                    }
                    setBottomInfo();
                }
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });
    }

    /**
     * Distance must be settled first, because setDeliveryDistance may raise mTotalDistance to
     * bscope before time and fee read it.
     */
    private void setBottomInfo() {
        setDeliveryDistance();
        setDeliveryTime();
        setTotalFee();
    }

    // 配送距离
    private void setDeliveryDistance() {
        // Nearby buying hides the distance. In appoint mode the measured value is kept in
        // mTotalActualDistance. A distance at or below bscope is raised to bscope and shown as
        // "within". With bscope 3, 2 km shows as within 3 km, while 4 km shows as 4 km.
        if (buyType == 0) {
            mDistanceTv.setVisibility(View.GONE);
        } else {
            mTotalActualDistance = mTotalDistance;
            if (mTotalDistance > mBuyBean.bscope) {
                mDistanceTv.setText(MathExtendUtil.isHashDeimalPoint("" + mTotalDistance) + "公里");
            } else {
                mTotalDistance = mBuyBean.bscope;
                mDistanceTv.setText(MathExtendUtil.isHashDeimalPoint("" + mTotalDistance) + "公里内");
            }
            mDistanceTv.setVisibility(View.VISIBLE);
        }
    }

    /** 配送耗时 */
    @SuppressWarnings("deprecation")
    private void setDeliveryTime() {
        // Nearby buying uses fixtime, less efixtime with a specialist. Appoint mode starts from
        // btime, adds pertime minutes for each kilometre beyond bscope, and rounds up. With btime
        // 30, bscope 3, pertime 5 and 5 km, that gives 30 + 2 * 5 = 40 minutes.
        mTotalDistanceMin = 0;
        if (buyType == 0) {
            mTotalDistanceMin = mBuyBean.fixtime;
            if (isSpecialist) {
                mTotalDistanceMin = MathExtendUtil.subtract(mBuyBean.fixtime, mBuyBean.efixtime);
            }
        } else {
            // 总时间
            double totalDis = mBuyBean.btime;
            mTotalDistanceMin = totalDis;
            if (mTotalDistance > mBuyBean.bscope) {
                double subTotal = MathExtendUtil.subtract(mTotalDistance, mBuyBean.bscope);
                mTotalDistanceMin = MathExtendUtil.add(mTotalDistanceMin, MathExtendUtil.multiply(subTotal, mBuyBean.pertime));
                // 向上取整
                mTotalDistanceMin = (int) Math.ceil(mTotalDistanceMin);
            }
            // A specialist subtracts perstime times the distance. With perstime 2 over 5 km, 10 is
            // taken from 40, leaving 30. When the saving reaches the whole time, the time becomes
            // a third of it, rounded.
            if (isSpecialist) {
                double efixTime = MathExtendUtil.multiply(mBuyBean.perstime, mTotalDistance);
                if (efixTime >= mTotalDistanceMin) {
                    // 大于0.33平台为准
                    if (efixTime > mTotalDistanceMin / 3) {
                        mTotalDistanceMin = Math.round(mTotalDistanceMin / 3);
                    } else {
                        //正常计算
                        mTotalDistanceMin = (int) Math.abs(MathExtendUtil.subtract(mTotalDistanceMin, Math.round(efixTime)));
                    }
                } else {
                    //正常计算
                    mTotalDistanceMin = (int) Math.abs(MathExtendUtil.subtract(mTotalDistanceMin, Math.round(efixTime)));
                }
            }
        }
        // The minutes are colored from the character after "计" up to "送" in the formatted string,
        // so the resource text must contain both characters in that order.
        String deliverySpendTime = getString(R.string.runerrands_delivery_spend_time,
                MathExtendUtil.isHashDeimalPoint(mTotalDistanceMin + ""));
        Spannable spanTime = new SpannableString(deliverySpendTime);
        spanTime.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(
                        R.color.base_highlight_username_color)),
                deliverySpendTime.indexOf("计") + 1,
                deliverySpendTime.indexOf("送"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDeliveryTimeTv.setText(spanTime);
    }

    // 合计
    private void setTotalFee() {
        // Builds the total in a fixed order. It starts with the slot fee from getSelEntity and
        // adds the tip and the first matching surcharge. It subtracts the first-order discount and
        // adds the specialist fee, plus in appoint mode the per-kilometre fee beyond bscope. It
        // then clamps at zero and finally applies the coupon. For example, a fee of 8, tip 2,
        // surcharge 1, discount 3 and a specialist fee of 4 gives 12.
        getSelEntity();
        mTotalFee = 0;
        mSpecialistFee = 0;
        mTotalFee = selEntity.getFee();
        // 加上小费部分
        mTotalFee = MathExtendUtil.add(mTotalFee, Double.valueOf(mTipMoney));
        otherFee = 0;
        if (mBuyBean != null && mBuyBean.surchargeList != null
                && !mBuyBean.surchargeList.isEmpty()) {
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime > 0) {
                for (SurchargeTimeEntity entity : mBuyBean.surchargeList) {
                    if (currentTime >= entity.starttime
                            && currentTime <= entity.endtime) {
                        mTotalFee = MathExtendUtil.add(mTotalFee, entity.fee);
                        otherFee = entity.fee;
                        break;
                    }
                }
            }
        }
        // 判断是否有优惠,及是否是首单
        if (mBuyBean.isFirst == 1 && mBuyBean.first > 0) {
            mTotalFee = MathExtendUtil.subtract(mTotalFee, mBuyBean.first);
        }
        // 就近购买
        if (buyType == 0) {
            // 是否选择专员
            if (isSpecialist) {
                mSpecialistFee = mBuyBean.efixfee;
                mTotalFee = MathExtendUtil.add(mTotalFee, mBuyBean.efixfee);
            }
        } else {
            if (isSpecialist) {
                // In appoint mode the specialist fee is per kilometre when mBuyBean.type is 1, for
                // example 5 km at 1.5 gives 7.5; otherwise it is flat.
                if (mBuyBean.type == 1) {
                    mSpecialistFee = MathExtendUtil.multiply(mTotalDistance, mBuyBean.persfee);
                } else {
                    mSpecialistFee = mBuyBean.persfee;
                }
                mTotalFee = MathExtendUtil.add(mTotalFee, mSpecialistFee);
            }
            // 配送费合计 ---- 超出起步距离后
            mTotalDistanceFee = 0;
            // With bscope 3, perfee 2 and 5 km, the distance fee is (5 - 3) * 2 = 4. Because
            // setDeliveryDistance raises shorter distances to bscope, the fee is then 0.
            if (mTotalDistance >= mBuyBean.bscope) {
                double distance = MathExtendUtil.subtract(mTotalDistance, mBuyBean.bscope);
                mTotalDistanceFee = MathExtendUtil.multiply(Math.abs(distance), mBuyBean.perfee);
            }
            mTotalFee = MathExtendUtil.add(mTotalFee, mTotalDistanceFee);
        }
        if (mTotalFee < 0) {
            mTotalFee = 0;
        }
        // 选择的优惠券部分，合计价钱小于使用门槛时取消优惠券
        mCouponFee = 0;
        if (mCoupon != null) {
            String use = mCoupon.getRequired_money();
            double required_money = 0;
            if (!StringUtils.isNullWithTrim(use)) {
                try {
                    required_money = Double.parseDouble(use);
                } catch (Exception e) {
                    required_money = 0;
                }
            }
            if (required_money > mTotalFee) {
                mCoupon = null;
                initCoupon();
            } else {
                // Type 1 coupons take off (10 - discount) tenths of the total, kept to two
                // decimals. Discount 8 on a total of 15 takes off 15 * 0.2 = 3. Other coupons take
                // off their fixed money amount. The total is clamped at zero again afterwards.
                if (mCoupon.getType() == 1) {
                    double money = MathExtendUtil.subtract(10, Double.valueOf(mCoupon.getDiscount() + ""));
                    money = MathExtendUtil.multiply(money, 0.1);
                    mCouponFee = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(mTotalFee, money));
                    if (mCouponFee < 0) {
                        mCouponFee = 0;
                    }
                    mTotalFee = MathExtendUtil.subtract(mTotalFee, mCouponFee);
                } else {
                    mCouponFee = Double.valueOf(mCoupon.getMoney());
                    mTotalFee = MathExtendUtil.subtract(mTotalFee, mCouponFee);
                }
                couponMoneyTv
                        .setText("-"
                                + MoneysymbolUtils
                                .getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mCouponFee + "")));
                couponMoneyTv.setTextColor(getResources().getColor(R.color.order_price));
            }
        } else {
            initCoupon();
        }
        if (mTotalFee < 0) {
            mTotalFee = 0;
        }
        String curTotalFee = MathExtendUtil.isHashDeimalPoint(mTotalFee + "");
        mCostTv.setText(PriceUtil.formatPriceAccuracySizeMoney(mContext,
                curTotalFee));
    }

    /**
     * Picks the first time slot in fsetup that DateUtils accepts for the current time: its end
     * passes withCurrenTime and its start fails withCurrenEqualTime. Nearby buying takes the
     * slot's s value as the fee and appoint mode its fee value. With no matching slot, or no slots
     * at all, the base fixfee or bfee and the page's open value are used. Every call ends by
     * refreshing the specialist row.
     */
    private void getSelEntity() {
        // 时段
        List<RunErrandsBuyBean.FsetupBean> setupList = mBuyBean.fsetup;
        if (setupList != null && !setupList.isEmpty()) {
            String start = "";
            selEntity = null;
            for (int i = 0; i < setupList.size(); i++) {
                start = setupList.get(i).startTime;
                if (DateUtils.withCurrenTime(setupList.get(i).endTime)
                        && !DateUtils.withCurrenEqualTime(start)) {
                    selEntity = new RunnerSendTimeEntity();
                    if (buyType == 0) {
                        selEntity.setFee(setupList.get(i).s);
                    } else {
                        selEntity.setFee(setupList.get(i).fee);
                    }
                    selEntity.setD(setupList.get(i).open);
                    break;
                }
            }
            if (selEntity == null) {
                selEntity = new RunnerSendTimeEntity();
                if (buyType == 0) {
                    selEntity.setFee(mBuyBean.fixfee);
                } else {
                    selEntity.setFee(mBuyBean.bfee);
                }
                selEntity.setD(mBuyBean.open);
            }
        } else {
            selEntity = new RunnerSendTimeEntity();
            if (buyType == 0) {
                selEntity.setFee(mBuyBean.fixfee);
            } else {
                selEntity.setFee(mBuyBean.bfee);
            }
            selEntity.setD(mBuyBean.open);
        }
        initSpecialistCourier();
    }

    /**
     * Opens the viewer over the whole tile list at the tapped position.
     */
    private void gotoShowImgs(int position) {
        IntentUtils.showImgsActivity(mContext, imgItems, position);
    }

    /**
     * Offers a choice between picking from the gallery and taking a photo; each option closes the
     * menu after starting its action.
     */
    private void showAddPicPop() {
        bottomMenuDialog = new BottomMenuDialog.Builder(mContext)
                .addMenu(
                        getResources().getString(
                                R.string.dialog_item_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                selectPic();
                                bottomMenuDialog.dismiss();
                            }
                        })
                .addMenu(
                        getResources().getString(
                                R.string.dialog_item_take_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                camera();
                                bottomMenuDialog.dismiss();
                            }
                        }).create();
        bottomMenuDialog.show();
    }

    /**
     * The number of photos allowed is three minus the tiles present plus one for the placeholder.
     * With one picture already, the grid holds two tiles, so two more may be picked.
     */
    private void selectPic() {
        PermissionUtils.getExtendPerssion(mContext,
                new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        // 当前数量
                        int curMaxcount = MAXIMGSIZE
                                - imgGridAdapter.getmDataList().size() + 1;
                        new SelLocalPhotosDialog(mContext, curMaxcount,
                                new SelLocalPhotosDialog.SelPhotosCallBack() {
                                    @Override
                                    public void onGetSuccess(List<LocalImageHelper.LocalFile> mList) {
                                        resultForImages(mList, false);
                                    }
                                }).show();
                    }

                    @Override
                    public void onFailed() {
                    }
                }, null, null);
    }

    // 处理图片
    private void camera() {
        ((BaseActivity) mContext).cameraPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // The photo file is named after the current time in milliseconds inside the
                // directory from FileDeskAllocator. When no directory is available, the user is
                // told storage is short.
                File dir = FileDeskAllocator.allocateAvaterDir(mContext, false);
                if (dir != null) {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    String timeStamp = System.currentTimeMillis() + ".png";
                    File file = new File(dir, timeStamp);
                    cameraFile = file.getPath();
                    // From API 24, file URIs cannot be handed to another app, so the path goes
                    // through the app's FileProvider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uriForFile = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                uriForFile);
                    } else {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(file));
                    }
                    startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                } else {
                    ToastUtils.showShortToast(mContext,
                            TipStringUtils.storageSpaceNoEnough());
                }
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    // 图片处理结果
    // 非默认图片
    private void resultForImages(List<LocalImageHelper.LocalFile> mList, boolean isDefImage) {
        // Turns the chosen files into tiles. Only the image bounds are decoded, to record width
        // and height. Upload names come from Util.createFileName with the list position and the
        // user id, or "1001" when signed out. Restored order pictures are marked with selindex 1,
        // so they are not uploaded again.
        if (mList != null && !mList.isEmpty()) {
            List<ForumPublishContentImgsItem> list = new ArrayList<ForumPublishContentImgsItem>();
            ForumPublishContentImgsItem item = null;
            for (int i = 0; i < mList.size(); i++) {
                LocalImageHelper.LocalFile file = mList.get(i);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);
                item = new ForumPublishContentImgsItem();
                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                item.setSelindex(isDefImage ? 1 : 0);
                String fileName = FileType.getFileSuffix(file.getOriginalUri());
                String userId = mLoginBean != null ? mLoginBean.id : "1001";
                String pic = Util.createFileName(i, userId, fileName,
                        options.outWidth, options.outHeight);
                item.setPic(pic);
                String thbPic = Util.createThumbFileName(pic);
                item.setThbpic(thbPic);
                list.add(item);
            }
            // The first tile's description is kept aside and then set on whatever tile is first
            // after the insert. When only the placeholder existed, the new pictures go in at index
            // 0 and the description moves to the first of them.
            ForumPublishContentImgsItem emtity = imgItems.get(0);
            String desc = emtity.getDesc();
            emtity.setDesc(null);
            int index = imgItems.size() - 1;
            imgItems.addAll(index, list);
            imgItems.get(0).setDesc(desc);

            // New tiles go in before the last entry, and the fourth entry is then removed. With
            // the placeholder and two pictures, adding one more leaves three pictures and drops
            // the placeholder.
            if (imgItems.size() > 3) {
                imgItems.remove(3);
            }
            if (imgItems.size() > 1) {
                mImgTempleteGv.setVisibility(View.VISIBLE);
                mAddPictureTv.setVisibility(View.GONE);
            }
            // Setting the adapter again is how the grid refreshes after the list changes.
            mImgTempleteGv.setAdapter(imgGridAdapter);
        }
    }

    // 默认图片拍照
    private void resultForImages(LocalImageHelper.LocalFile mFile) {
        // Adds a single camera photo the same way as the list version, named with position 0.
        if (mFile == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(mFile.getOriginalUri());
        item.setLocalthbPic(mFile.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFile.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        String fileName = FileType.getFileSuffix(mFile.getOriginalUri());
        String userId = mLoginBean != null ? mLoginBean.id : "1001";
        String pic = Util.createFileName(0, userId, fileName,
                options.outWidth, options.outHeight);
        item.setPic(pic);
        String thbPic = Util.createThumbFileName(pic);
        item.setThbpic(thbPic);
        int index = imgItems.size() - 1;

        ForumPublishContentImgsItem emtity = imgItems.get(0);
        String desc = emtity.getDesc();
        emtity.setDesc(null);
        imgItems.add(index, item);
        imgItems.get(0).setDesc(desc);

        if (imgItems.size() > 3) {
            imgItems.remove(3);
        }
        if (imgItems.size() > 1) {
            mImgTempleteGv.setVisibility(View.VISIBLE);
            mAddPictureTv.setVisibility(View.GONE);
        }
        mImgTempleteGv.setAdapter(imgGridAdapter);
    }

    /**
     * After a removal below three tiles, a placeholder is added back unless one is already
     * present. When only the placeholder remains, the grid is hidden and the add-picture text
     * returns.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imgItems.remove(item);
        if (imgItems.size() < MAXIMGSIZE) {
            boolean isAdd = true;
            for (ForumPublishContentImgsItem data : imgItems) {
                if (StringUtils.isNullWithTrim(data.getLocalPic())) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                ForumPublishContentImgsItem emptyItem = new ForumPublishContentImgsItem();
                imgItems.add(emptyItem);
            }
        }
        if (imgItems.size() == 1) {
            mImgTempleteGv.setVisibility(View.GONE);
            mAddPictureTv.setVisibility(View.VISIBLE);
        }
        mImgTempleteGv.setAdapter(imgGridAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ad paging runs only while the fragment is resumed.
        mAdPagerMode.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the pager, unbinds the views and unregisters from EventBus, matching
        // inflaterView.
        mAdPagerMode.destoryResource();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdPagerMode.start();
    }

    /**
     * Asks for confirmation before leaving whenever something was entered: goods text, voice mode,
     * a delivery address with a phone number, or, in appoint mode, a buy address. Otherwise it
     * finishes the host activity directly.
     */
    public void onBackPressed() {
        //1.有输入的文字||2.已经输入的语音||点击配送地址 ||拿货地址必须为拿货时
        if(isTextType && !StringUtils.isNullWithTrim(mGoodsEt.getText().toString().trim())) {
            showDialog();
            return;
        }
        if(!isTextType){
            showDialog();
            return;
        }

        if (buyType == 0) {
            if (sendAddressBean!=null&&sendAddressBean.mobile!=null){
                showDialog();
                return;
            }
        }
        if (buyType == 1) {
            if (sendAddressBean!=null&&sendAddressBean.mobile!=null) {
                showDialog();
                return;
            }
        }
        if(buyType == 1){
            if (getAddressBean == null || getAddressBean.address == null) {
                getActivity().finish();
                return;
            }
            showDialog();
            return;
        }
        getActivity().finish();
    }

    /**
     * Confirming the dialog finishes the host activity; the other button keeps the user on the
     * form.
     */
    public void showDialog(){
        String title = getString(R.string.runerrands_dialog_order_fill_content);
        String leftBtn = getString(R.string.runerrands_dialog_quit_btn);
        String rightBtn = getString(R.string.runerrands_dialog_continue_btn);
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                title,leftBtn,rightBtn,new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        getActivity().finish();
                    }
                },null).show();
    }

    /**
     * getCurrentFocus can be null when nothing has focus. The exception that follows is caught and
     * logged, and the keyboard stays as it is.
     */
    private void closeKeyBoard() {
        try {
            // 关闭键盘
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    mActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    // 上传图片
    private void toUploadPic(final List<ForumPublishContentImgsItem> imgItems,
                             final int index, final String sendAddress) {
        // Walks the tiles one by one, starting at index, and stops at the first entry without a
        // local picture (the placeholder) or at the list's end, then calls commit. Pictures
        // already uploaded (selindex 1) are added as they are. Others are uploaded, and the next
        // step starts only from the success callback, so the order of URLs matches the grid.
        ForumPublishContentImgsItem item = imgItems.get(index);
        if (item.getSelindex() == 1) {
            serverPicPath.add(item.getLocalPic());
            if (index + 1 < imgItems.size()
                    && !StringUtils.isNullWithTrim(imgItems.get(index + 1)
                    .getLocalPic())) {
                toUploadPic(imgItems, index + 1, sendAddress);
            } else {
                commit(serverPicPath, sendAddress);
            }
        } else {
            String path = item.getLocalPic();
            UploadPicUtil mUtil = UploadPicUtil.getInstance();
            mUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

                @Override
                public void onUploadSucced(String imgUrl) {
                    // A returned URL counts as success only if it contains "upload". Anything
                    // else, or a failure or error callback, closes the progress dialog, shows the
                    // upload failure and abandons the submission.
                    if (imgUrl.contains("upload")) {
                        serverPicPath.add(imgUrl);
                        if (index + 1 < imgItems.size()
                                && !StringUtils.isNullWithTrim(imgItems.get(
                                        index + 1).getLocalPic())) {
                            toUploadPic(imgItems, index + 1, sendAddress);
                        } else {
                            commit(serverPicPath, sendAddress);
                        }
                    } else {
                        cancelProgressDialog();
                        ToastUtils.showShortToast(
                                mContext,
                                MineTipStringUtils.uploadFilesFailure());
                    }
                }

                @Override
                public void onUploadProcess(int uploadSize) {
                    
                }

                @Override
                public void onUploadFailed(int code) {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext,
                            MineTipStringUtils.uploadFilesFailure());
                }

                @Override
                public void onUploadError(String error) {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext,
                            MineTipStringUtils.uploadFilesFailure());
                }

                @Override
                public void initUpload(int fileSize) {
                }
            });
            // The upload is tagged with the public app id and the "run_pic" source, with
            // server-side checking turned off by "nocheck".
            Map<String, String> params = new HashMap<String, String>();
            params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
            params.put("fr", "run_pic");
            // nocheck 不检查
            params.put("check", "nocheck");
            mUtil.uploadFile(path, "Filedata", ConfigTypeUtils
                    .getUploadServer(), params);
        }
    }

    private void toUploadRecord(final List<String> localPicPaths, final String sendAddress) {
        // A refilled order's existing voice URL is reused when no new note was recorded.
        // Otherwise the local recording is uploaded with its length, and its URL goes into the order.
        if (StringUtils.isNullWithTrim(filePath) && mOrderBean!=null&&!StringUtils.isNullWithTrim(mOrderBean.voice)) {
            serverRecordPath = mOrderBean.voice;
            addOrder(localPicPaths, sendAddress);
        } else {
            String path = filePath;
            UploadPicUtil mUtil = UploadPicUtil.getInstance();
            mUtil.setOnUploadProcessListener(new UploadPicUtil.OnUploadProcessListener() {

                @Override
                public void onUploadSucced(String imgUrl) {
                    // As with pictures, only a URL containing "upload" is accepted. That URL
                    // becomes serverRecordPath, and the order is sent right after.
                    if (imgUrl.contains("upload")) {
                        serverRecordPath = imgUrl;
                        addOrder(localPicPaths, sendAddress);
                    } else {
                        cancelProgressDialog();
                        ToastUtils.showShortToast(mContext,
                                MineTipStringUtils.uploadFilesFailure());
                    }
                }

                @Override
                public void onUploadProcess(int uploadSize) {
                    
                }

                @Override
                public void onUploadFailed(int code) {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext,
                            MineTipStringUtils.uploadFilesFailure());
                }

                @Override
                public void onUploadError(String error) {
                    cancelProgressDialog();
                    ToastUtils.showShortToast(mContext,
                            MineTipStringUtils.uploadFilesFailure());
                }

                @Override
                public void initUpload(int fileSize) {

                }
            });

            // The voice upload also carries the recorded length in the "time" field, and the
            // "run_voice" source.
            Map<String, String> params = new HashMap<String, String>();
            params.put("account_id", String.valueOf(AppConfig.PUBLIC_APPID));
            params.put("time", time + "");
            params.put("fr", "run_voice");
            params.put("check", "nocheck");
            mUtil.uploadRecordFile(path, "Filedata", ConfigTypeUtils
                    .getUploadServer(), params);
        }
    }

}
