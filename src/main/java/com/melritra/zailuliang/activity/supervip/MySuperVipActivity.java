/*
 * Shows the signed-in member's super VIP page: avatar and phone, expiry date, received packages,
 * packages for sale, a shipping-fee discount and a shop image grid. initData reads the login bean
 * and an optional month count, and shows a success dialog when that count is positive. initWidget
 * styles the title area, shows the loading state and requests the member data using the last known
 * location. dispatchNetResponse routes the reply to setData, which fills the lists and shows or
 * hides each section according to the bits of ruleFlag.
 */
package com.melritra.zailuliang.activity.supervip;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.supervip.VipShopListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.supervip.MySuperVipBean;
import com.melritra.zailuliang.data.supervip.VipReceivedCoupon;
import com.melritra.zailuliang.mode.JoinSuperVipBuyMode;
import com.melritra.zailuliang.mode.JoinSuperVipReceiveMode;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.dialog.SuperVipSuccessDialog;

import java.util.ArrayList;
import java.util.List;

public class MySuperVipActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key for a month count; a positive value makes initData show
     * SuperVipSuccessDialog.
     */
    public static final String MONTH="MONTH";
    @BindView(R.id.public_title_bar_layout_stabar)
    View mPublicTitleBarLayoutStabar;
    @BindView(R.id.renewal_tv)
    TextView mRenewalTv;
    @BindView(R.id.public_title_bar_layout)
    RelativeLayout mPublicTitleBarLayout;
    @BindView(R.id.my_head_img)
    CircleImageView mMyHeadImg;
    @BindView(R.id.telephone_tv)
    TextView mTelephoneTv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.next_time_tv)
    TextView nextTimeTv;
    @BindView(R.id.package_num_tv)
    TextView mPackageNumTv;
    @BindView(R.id.package_ll)
    LinearLayout mPackageLl;
    @BindView(R.id.buy_ll)
    LinearLayout mBuyLl;
    @BindView(R.id.shipping_fee_tv)
    TextView mShippingFeeTv;
    @BindView(R.id.shipping_fee_ll)
    LinearLayout mShippingFeeLl;
    @BindView(R.id.shop_gv)
    IGridView mShopGv;
    @BindView(R.id.shop_ll)
    LinearLayout mShopLl;
    private Unbinder mBind;
    private GradientDrawable mDrawable;
    private JoinSuperVipReceiveMode mReceiveMode;
    private JoinSuperVipBuyMode mBuyMode;
    private MySuperVipBean mVipBean;
    private List<VipReceivedCoupon> couponSuper;
    private List<PlatformPackagesBean> packages;
    private LoginBean mLoginBean;
    private int mMonth;
    /**
     * The subset of couponSuper whose status is 0; it is passed to MorePackagesActivity when the
     * package count is tapped.
     */
    private ArrayList<VipReceivedCoupon> unusedCouponSuper;
    @OnClick({ R.id.renewal_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renewal_tv:
                IntentUtils.showActivity(mContext,JoinSuperVipActivity.class);
                break;
            case R.id.below_ll:
                if (mVipBean!=null) {
                    // NextTimeReceivedActivity opens only when the loaded bean has nextflag equal
                    // to 1.
                    if (mVipBean.nextflag==1) {
                        IntentUtils.showActivity(mContext, NextTimeReceivedActivity.class);
                    }
                }
                break;
            case R.id.package_num_tv:
                Bundle bundle = new Bundle();
                // Sends only the unused packages, under the key that MorePackagesActivity reads
                // back.
                bundle.putSerializable(MorePackagesActivity.DETAILS_ID,unusedCouponSuper);
                IntentUtils.showActivity(mContext,MorePackagesActivity.class,bundle);
            break;
        }
    }
    @Override
    public void setRootView() {
        setContentView(R.layout.super_vip_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        if (getIntent().getExtras()!=null) {
            // getInt defaults to 0 when MONTH is absent, so no dialog is shown.
            mMonth = getIntent().getExtras().getInt(MONTH);
        }
        couponSuper = new ArrayList<>();
        packages = new ArrayList<>();
        unusedCouponSuper = new ArrayList<>();
        // Without a login bean, the avatar and phone views keep their layout defaults.
        if (mLoginBean!=null) {
            BitmapManager.get().display(mMyHeadImg, mLoginBean.headimage);
            mTelephoneTv.setText(PhoneUtils.MobileNumFormat(mLoginBean.mobile));
        }
        if (mMonth>0) {
            SuperVipSuccessDialog dialog = new SuperVipSuccessDialog(mContext,mMonth);
            dialog.show();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showTitleBar(false);
        initStatusBar();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mPublicTitleBarLayoutStabar,0);
        mDrawable = GradientDrawableUtils.getRectangleShapDrawable(mContext.getResources().getColor(R.color.transparent),DensityUtils.dip2px(mContext,1), mContext.getResources().getColor(R.color.white), 0, 0, DensityUtils.dip2px(mContext, 4), DensityUtils.dip2px(mContext, 4), DensityUtils.dip2px(mContext, 4), DensityUtils.dip2px(mContext, 4));
        mRenewalTv.setBackground(mDrawable);
        // A blank bean keeps mVipBean non-null for the click handler until a response replaces it.
        mVipBean = new MySuperVipBean();
        loading();
        LocationEntity lastLocation = LBSUtils.getLastLocation();
        // Latitude and longitude stay at 0 when no location has been recorded, and the request is
        // still sent.
        double latitude=0;
        double longitude=0;
        if (lastLocation!=null) {
            latitude = lastLocation.getLat();
            longitude = lastLocation.getLng();
        }
        CouponRequestHelper.couponSuperMy(this, BaseApplication.getInstance().getUserId_2(), latitude,longitude);
    }

    @Override
    protected void dispatchNetResponse(String tag, int id, String errorMsg, Object data) {
        super.dispatchNetResponse(tag, id, errorMsg, data);
        // Only responses carrying this request id are handled here; all others are left to the
        // superclass.
        if (id == 71696) {
            loadSuccess();
            // A "500" tag with a MySuperVipBean fills the page; any other data under that tag
            // shows the no-data state.
            if ("500".equals(tag)) {
                if (data!=null&& data instanceof MySuperVipBean){
                mVipBean = (MySuperVipBean) data;
                    setData();
                }else{
                    loadNoData();
                }
            } else if ("-1".equals(tag)){
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            }else {
                if (data != null){
                    loadFailure(data.toString());
                }else{
                    loadFailure();
                }
            }
        }
    }

    private void setData() {
        // The lists are cleared first so that a repeated load does not append duplicates.
        couponSuper.clear();
        packages.clear();
        unusedCouponSuper.clear();
        // expireTime is multiplied by 1000L, so the arithmetic is done in long and cannot overflow
        // int. The value is treated as seconds, converted to milliseconds, then formatted as
        // yyyy-MM-dd.
        mDateTv.setText("有效期:"+DateUtils.timestampToPatternTime(mVipBean.expireTime*1000L,"yyyy-MM-dd"));
        if (mVipBean.nextflag==1) {
            nextTimeTv.setVisibility(View.VISIBLE);
        }else{
            nextTimeTv.setVisibility(View.GONE);
        }
        // ruleFlag bits: 1 shipping fee discount, 2 received packages, 4 packages for sale
        int ruleFlag = mVipBean.ruleFlag;
        // For example, ruleFlag 6 (2|4) shows the received and for-sale sections when their lists
        // are non-empty and hides the shipping-fee row.
        if ((ruleFlag & 2) == 2) {
            if (mVipBean.couponSuper!=null&&!mVipBean.couponSuper.isEmpty()) {
                int num = 0;
                // Every coupon goes into couponSuper, and those with status 0 also go into
                // unusedCouponSuper. For example, statuses 0,1,0 show three coupons and set num to
                // 2.
                for (int i = 0; i < mVipBean.couponSuper.size(); i++) {
                    if (mVipBean.couponSuper.get(i).status == 0) {
                        unusedCouponSuper.add(mVipBean.couponSuper.get(i));
                        num++;
                    }
                    couponSuper.add(mVipBean.couponSuper.get(i));
                }
                mPackageNumTv.setText(num+"个福包没有使用");
                // A new mode is built on each setData call from the container, the fragment
                // manager and the rebuilt list.
                mReceiveMode = new JoinSuperVipReceiveMode(mPackageLl, getSupportFragmentManager(), couponSuper);
                mReceiveMode.adapterNotifyDataSetChanged();
                mPackageLl.setVisibility(View.VISIBLE);
            }else{
                mPackageLl.setVisibility(View.GONE);
            }
        }else{
            mPackageLl.setVisibility(View.GONE);
        }
        if ((ruleFlag & 4) == 4) {
            if (mVipBean.packages!=null&&!mVipBean.packages.isEmpty()) {
                packages.addAll(mVipBean.packages);
                mBuyMode = new JoinSuperVipBuyMode(mBuyLl, getSupportFragmentManager(), packages,6,1);
                mBuyMode.adapterNotifyDataSetChanged();
                mBuyLl.setVisibility(View.VISIBLE);
            }else{
                mBuyLl.setVisibility(View.GONE);
            }
        }else{
            mBuyLl.setVisibility(View.GONE);
        }
        if ((ruleFlag & 1) == 1) {
            // The discount amount passes through isHashDeimalPoint and the money-unit formatter
            // before it is appended to the label.
            mShippingFeeTv.setText("配送费单单立减"+MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(mVipBean.shippingFee)));
        } else {
            mShippingFeeLl.setVisibility(View.GONE);
        }
        // The shop section is shown only for a non-empty image list; VipShopListAdapter receives
        // both the grid and the images.
        if (mVipBean.shopImg!=null&&!mVipBean.shopImg.isEmpty()) {
            mShopLl.setVisibility(View.VISIBLE);
            VipShopListAdapter adapter = new VipShopListAdapter(mShopGv, mVipBean.shopImg);
            mShopGv.setAdapter(adapter);
        }else {
            mShopLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Repeats the request made in initWidget, so a failed load can be retried using the
        // current last known location.
        LocationEntity lastLocation = LBSUtils.getLastLocation();
        double latitude=0;
        double longitude=0;
        if (lastLocation!=null) {
            latitude = lastLocation.getLat();
            longitude = lastLocation.getLng();
        }
        CouponRequestHelper.couponSuperMy(this, BaseApplication.getInstance().getUserId_2(), latitude,longitude);
    }

    @OnClick({R.id.back_tv})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the superclass teardown.
        mBind.unbind();
    }
}
