/*
 * Shows the result page after a takeaway, express or errand order has been paid, and routes the
 * user onward. One of three launchers stores an order bean, an order id, or an id with a type and
 * merge flag in the intent. initData reads these extras, and initWidget then either requests the
 * pay-success details or, for the express type, skips the request. The reply reaches
 * dispatchNetResponse under tag 5673, and setData fills the title, the lottery list, and either a
 * coupon card or an ad image. Coupon clicks with jump type -2 send a second request, tag 5685,
 * whose answer picks between a product page and a shop page for the coupon remembered in
 * mCouponBean.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.melritra.zailuliang.activity.express.ExpressOrderDetailsActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.activity.order.OrderListActivity;
import com.melritra.zailuliang.adapter.luck.LuckPayInfoAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayPaySuccessAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.data.takeaway.TakeawayPaySuccessBean;
import com.melritra.zailuliang.enums.ProductOrderStatus;
import com.melritra.zailuliang.enums.RunnerOrderStatusType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.CouponsUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：外卖支付完成
 */

public class TakeAwayPaySuccessActivity  extends BaseTitleBarActivity {
    @BindView(R.id.img_iv)
    ImageView mImgIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    /**
     * List of lottery rows, shown only when the result has a lottery count or prizes.
     */
    @BindView(R.id.lucky_lv)
    IListView luckLv;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.coupon_lv)
    IListView mCouponLv;
    @BindView(R.id.content_rl)
    RelativeLayout mContentRl;
    @BindView(R.id.loadDataView)
    LoadDataView mLoadDataView;
    /**
     * Card holding the coupon header and list; it is visible only for results of type 1 that carry
     * coupons.
     */
    @BindView(R.id.parent_layout)
    CardView mParentLayout;
    @BindView(R.id.home_tv)
    TextView mHomeTv;
    @BindView(R.id.order_details_tv)
    TextView mOrderDetailsTv;
    private BitmapManager mManager = BitmapManager.get();
    private LoginBean mLoginBean;
    private String mOrderId;// 订单ID
    private int mType;// 类型（TYPE_EXPRESS寄快递，其他跑腿）
    private int mMergeFlag;// 类型（0-不合并，1-合并）
    /**
     * Set only by the launcher that passes an entity. When present, it chooses the delivery or
     * pickup title text and the takeaway details page.
     */
    private TakeawayOrderBean mTakeawayOrderBean;
    private Unbinder mUnbinder;
    /**
     * The coupon whose click sent the tag 5685 request; it is read when that response arrives.
     */
    private CouponPackageBean mCouponBean;
    /**
     * Last loaded pay-success result; the ad image click reads its mapping.
     */
    private TakeawayPaySuccessBean mPaySuccessBean;

    /**
     * Compared against mType to choose the express path, which skips the request and routes
     * details to the express screens.
     */
    public static int TYPE_EXPRESS = 502;

    /**
     * The only launcher that sets type and mergeFlag. The other two leave them unset, so initData
     * reads 0 and follows the non-express path.
     */
    public static void launcher(Context mContext,String orderId, int type,int mergeFlag){
        Intent intent = new Intent(mContext, TakeAwayPaySuccessActivity.class);
        // CLEAR_TOP removes activities above an existing instance of this screen. NEW_TASK allows
        // starting it from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId",orderId);
        intent.putExtra("type",type);
        intent.putExtra("mergeFlag",mergeFlag);
        mContext.startActivity(intent);
    }

    public static void launcher(Context mContext, String orderId){
        TakeAwayAddressUtils.changePenalty();// 修改惩罚
        Intent intent = new Intent(mContext, TakeAwayPaySuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId",orderId);
        mContext.startActivity(intent);
    }
    public static void launcher(Context mContext, TakeawayOrderBean rrderBean){
        TakeAwayAddressUtils.changePenalty();// 修改惩罚
        Intent intent = new Intent(mContext, TakeAwayPaySuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity",rrderBean);
        // Tests bit 0x20 of buyType. For example, 0x21 & 0x20 gives 0x20, so the branch runs,
        // while 0x01 gives 0 and skips it. In that case the cached login bean is marked
        // supercoupon = 1 and saved back under APP_USER_KEY, and a local broadcast announces the
        // change, all before this screen starts.
        if((rrderBean.buyType & 0x20) == 0x20) {
            if(BaseApplication.getInstance().getLoginBean() != null) {
                BaseApplication.getInstance().getLoginBean().supercoupon = 1;
                BaseApplication.getInstance().getUserPreferenceHelper(mContext).putObject(
                        BaseApplication.getInstance().getLoginBean(), "APP_USER_KEY");
            }

            Intent intentSupPoly = new Intent();
            intentSupPoly.setAction("csl.loginchangstate.broadcast");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentSupPoly);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_pay_success_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Read from the preference store under the same key the entity launcher writes to. The id
        // it holds is needed for every request and every details jump.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mTakeawayOrderBean = (TakeawayOrderBean) getIntent().getSerializableExtra("entity");
        mOrderId = getIntent().getStringExtra("orderId");
        mType = getIntent().getIntExtra("type",0);
        mMergeFlag = getIntent().getIntExtra("mergeFlag", 0);
        // The order bean's id overrides any orderId extra, so entity launches still query by id.
        if (mTakeawayOrderBean != null) {
            mOrderId = mTakeawayOrderBean.orderid;
        }
        // Retry after a failed load shows the loading state again and repeats the pay-success
        // request.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setTitle("支付结果");
        // The express type loads nothing from the network. INVISIBLE hides the title but keeps its
        // space, unlike the GONE used later in setData.
        if (mType != TYPE_EXPRESS) {
            mLoadDataView.loading();
            getData();
        } else {
            mLoadDataView.loadSuccess();
            mTitleTv.setVisibility(View.INVISIBLE);
        }

        ThemeColorUtils.setBtnBgColor(mHomeTv);
        // Builds an outlined button: a white rectangle given the 0.5dp width, the skin's button
        // colour and the 5dp value r four times. The text is set to the same skin colour.
        int mStroWidth = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
        int r = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        int colors = SkinUtils.getInstance().getBtnBgColor();
        int curColor = Color.parseColor("#FFFFFF");
        GradientDrawable mGradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(curColor,
                mStroWidth, colors,0, 0, r, r, r, r);
        mOrderDetailsTv.setBackgroundDrawable(mGradientDrawable);
        mOrderDetailsTv.setTextColor(colors);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Unbinder was stored in setRootView; releasing it here detaches the views bound
        // there.
        mUnbinder.unbind();
    }

    @OnClick({R.id.home_tv, R.id.img_iv, R.id.order_details_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_tv:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // MainActivity receives the go_home extra with the value 1010 alongside the
                // clear-top flags.
                intent.putExtra("go_home", 1010);
                mContext.startActivity(intent);
                break;
            case R.id.img_iv:
                // The ad opens only once a result with an ad mapping has loaded. Otherwise the tap
                // does nothing and the screen stays open.
                if (mPaySuccessBean != null && mPaySuccessBean.ad != null && mPaySuccessBean.ad.mapping != null) {
                    MappingUtils.mappingJumpByAd(mContext, mPaySuccessBean.ad.title, mPaySuccessBean.ad.mapping);
                    finish();
                }
                break;
            case R.id.order_details_tv:
                // Chooses the details target. A takeaway order bean opens takeaway details.
                // Otherwise the express type with mergeFlag 1 opens the order list filtered to
                // ToBeSend, any other express case opens express details, and all remaining cases
                // open errand details with the ToBeSend status id as a string.
                if (mTakeawayOrderBean != null) {
                    TakeAwayOrderDetailsActivity.launcher(mContext, mTakeawayOrderBean);
                } else {
                    if(mType==TYPE_EXPRESS){
                        if(mMergeFlag==1){
                            OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getType(), "get",1);
                        }else {
                            ExpressOrderDetailsActivity.launcher(mContext,mLoginBean.id,mOrderId);
                        }
                    }else {
                        RunErrandsNewOrderDetailsActivity.launcher(mContext, mLoginBean.id, mOrderId, RunnerOrderStatusType.ToBeSend.getId() + "");
                    }
                }
                // This screen closes after any of the detail jumps.
                finish();
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int requestTag, String errorMsg, Object errorTag) {
        super.dispatchNetResponse(status, requestTag, errorMsg, errorTag);
        // The loading state is cleared for every tag, including 5685, before the status is
        // examined.
        mLoadDataView.loadSuccess();
        switch (requestTag) {
            case 5673: // 支付成功信息
                // Status "500" is the branch that carries the parsed TakeawayPaySuccessBean in
                // errorTag. Any other tag object leaves the view in its loaded state with nothing
                // filled in.
                if ("500".equals(status)) {
                    if (errorTag != null && errorTag instanceof TakeawayPaySuccessBean) {
                        mPaySuccessBean = (TakeawayPaySuccessBean) errorTag;
                        setData(mPaySuccessBean);
                    } else {
                        mLoadDataView.loadSuccess();
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    // Any other status shows errorTag's text on the failure view when there is
                    // one, otherwise the default failure view.
                    if(errorTag!=null){
                        mLoadDataView.loadFailure(errorTag.toString());
                    }else {
                        mLoadDataView.loadFailure();
                    }
                }
                break;
            // The reply to the request sent from a coupon click with jump type -2; mCouponBean was
            // stored just before that request.
            case 5685: // 红包商品跳转标记
                if ("500".equals(status)) {
                    if(errorTag instanceof String) {
                        if(GsonUtil.isJson((String) errorTag)) {
                            try {
                                JSONObject object = new JSONObject((String)errorTag);
                                // A "status" value of 1 opens the product detail, and any other
                                // integer opens the shop detail. A missing or non-integer key
                                // throws JSONException and also falls back to the shop detail.
                                int outFlag = object.getInt("status");
                                if(outFlag == 1) {
                                    CouponsUtils.gotoProdDetail(mContext, mCouponBean);
                                }else {
                                    CouponsUtils.gotoShopDetail(mContext, mCouponBean);
                                }
                            } catch (JSONException e) {
                                OLog.e(e.toString());
                                CouponsUtils.gotoShopDetail(mContext, mCouponBean);
                            }
                        }else {
                            ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        }
                    }else {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // Other statuses hand errorMsg, with the default failure text, to
                    // Util.parseJsonMsg.
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errorMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 订单支付成功
     */
    public void getData() {
        // With no saved login, no request is sent, so no tag 5673 reply arrives to replace the
        // loading state set by the caller.
        if (mLoginBean != null) {
            TakeAwayRequestHelper.orderPaySuccess(this, mLoginBean.id, mOrderId);
        }
    }

    /**
     * 设置数据
     */
    private void setData(TakeawayPaySuccessBean bean) {
        // Title text. With an order bean, sendType 0 gives the delivery message with need_time,
        // and any other value gives the pickup message. Either one gets the merchant-resting
        // notice appended when stips is not blank. Without a bean, the express type hides the
        // title (GONE), and the other types show the errand message with need_time.
        if(mTakeawayOrderBean!=null) {
            if (mTakeawayOrderBean.sendType == 0) { // 配送
                StringBuilder sb = new StringBuilder();
                sb.append("您的美食点好了，预计").append(bean.need_time).append("送达。");
                if (!StringUtils.isNullWithTrim(bean.stips)) {
                    sb.append("注意：商家此刻还在休息中，您的订单可能要等到").append(bean.stips).append("开始营业后，商家才会确认，请留意订单状态的变化。");
                }
                mTitleTv.setText(sb.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("您的美食点好了，别忘了及时去取餐哦。");
                if (!StringUtils.isNullWithTrim(bean.stips)) {
                    sb.append("注意：商家此刻还在休息中，您的订单可能要等到").append(bean.stips).append("开始营业后，商家才会确认，请留意订单状态的变化。");
                }
                mTitleTv.setText(sb.toString());
            }
        }else {
            if(mType==TYPE_EXPRESS){
                mTitleTv.setVisibility(View.GONE);
            }else {
                mTitleTv.setText("跑腿小哥正在接单中，预计" + bean.need_time + "送达");
            }
        }

        // Lottery rows are built in a fixed order: one mode-0 row for lotteryTime, then one mode-1
        // row per prize. For example, lotteryTime 2 with three prizes gives four rows: the count
        // first, then prizes 0, 1 and 2.
        if (bean.lotteryTime > 0 || (bean.prize != null && bean.prize.size() > 0)) {
            // 显示抽奖信息
            List<ProductIndexEntity> itemObjects = new ArrayList<>();
            if (bean.lotteryTime > 0) {
                ProductIndexEntity tIndexEntity = new ProductIndexEntity();
                tIndexEntity.setModeType(0);
                tIndexEntity.setDataObject(bean.lotteryTime);
                itemObjects.add(tIndexEntity);
            }
            if (bean.prize != null && bean.prize.size() > 0) {
                for (int i = 0; i < bean.prize.size(); i++) {
                    ProductIndexEntity tIndexEntity = new ProductIndexEntity();
                    tIndexEntity.setModeType(1);
                    tIndexEntity.setDataObject(bean.prize.get(i));
                    itemObjects.add(tIndexEntity);
                }
            }
            LuckPayInfoAdapter luckPayInfoAdapter = new LuckPayInfoAdapter(luckLv, itemObjects);
            luckLv.setAdapter(luckPayInfoAdapter);
            luckLv.setVisibility(View.VISIBLE);
        } else {
            luckLv.setVisibility(View.GONE);
        }
        // Type 1 shows the coupon card and hides the ad; any other type hides the card and shows
        // the ad only when its imageUrl is not blank.
        if(bean.type == 1) {// 红包
            mImgIv.setVisibility(View.GONE);
            if (bean.coupon == null || bean.coupon.isEmpty()) {
                mParentLayout.setVisibility(View.GONE);
            } else {
                mParentLayout.setVisibility(View.VISIBLE);
                // The header spans the screen width minus 30dp and keeps a 640:240 ratio. With a
                // width of 1050px, the height is 240 * 1050 / 640 = 393 after integer division.
                // Multiplying first keeps that precision.
                int width = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30);
                mHeadIv.getLayoutParams().width = width;
                mHeadIv.getLayoutParams().height = 240 * width / 640;
                // The first coupon's bgcolor gets a "#" prefix, so FF5A00 becomes #FF5A00. A
                // malformed value makes Color.parseColor throw IllegalArgumentException.
                String colorStr = bean.coupon.get(0).getBgcolor();
                int curColor = Color.parseColor("#"+colorStr);
                mManager.display(mHeadIv, bean.coupon.get(0).getImage());
                // 红包item点击事件
                TakeAwayPaySuccessAdapter mAdapter = new TakeAwayPaySuccessAdapter(mCouponLv, mContext, bean.coupon,this);
                mCouponLv.setAdapter(mAdapter);
                mCouponLv.setBackgroundColor(curColor);
                // Each coupon view carries its CouponPackageBean as its tag, and a view without
                // one is ignored. Jump type -2 stores the bean and asks the server for the product
                // flag, which is answered under tag 5685; every other type jumps directly through
                // CouponsUtils.itemJump.
                mAdapter.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CouponPackageBean bean = (CouponPackageBean)view.getTag();
                        if(bean == null) {
                            return;
                        }
                        if(bean.getJumpType() == -2) {
                            mCouponBean = bean;
                            TakeAwayRequestHelper.getOutProdFlag(TakeAwayPaySuccessActivity.this, bean.getPro_id() + "");
                        }else {
                            CouponsUtils.itemJump(mContext, bean);
                        }
                    }
                });
                ((GradientDrawable) mContentRl.getBackground()).setColor(curColor);
            }
        } else {
            mParentLayout.setVisibility(View.GONE);
            if (bean.ad == null || StringUtils.isNullWithTrim(bean.ad.imageUrl)) {
                mImgIv.setVisibility(View.GONE);
            } else {
                mImgIv.setVisibility(View.VISIBLE);
                // 展示广告
                int mAdWidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30);
                // Scales the ad to the available width while keeping its aspect ratio. For an ad
                // of 750x300 and a width of 1050px, the height is 300 * 1050 / 750 = 420. An ad
                // width of 0 throws ArithmeticException.
                int adHeigth = bean.ad.height * mAdWidth / bean.ad.width;
                mImgIv.getLayoutParams().width = mAdWidth;
                mImgIv.getLayoutParams().height = adHeigth;
                // The image is requested at the computed size, with the manager's default drawable
                // passed for both placeholder arguments.
                mManager.loadNetwrokPics(mContext, mImgIv, null, bean.ad.imageUrl,
                        mManager.getDefaultLoadDrawable(), mManager.getDefaultLoadDrawable(),
                        mAdWidth, mImgIv.getLayoutParams().height,null);
            }
        }
    }
}
