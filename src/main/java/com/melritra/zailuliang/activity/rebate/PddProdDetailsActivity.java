/*
 * Shows one product's detail page. It loads the detail for the goodsId extra, fills prices,
 * coupon, shop text and an image pager from the returned PddProdDetailsBean, and turns taps into
 * link requests or a share screen. initData must run before initWidget, because the image adapter
 * is built on mImagesList; initWidget then starts the detail request through getData.
 * dispatchNetResponse stores a returned detail in mDetailBean and renders it with setData. For
 * link replies, it parses a URL out of a nested JSON message and opens it as a web page. The click
 * and share handlers read mDetailBean, which is set by a successful detail load.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProdDetailsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.helper.RebateRequestHelper;
import com.melritra.zailuliang.data.rebate.PddProdDetailsBean;
import com.melritra.zailuliang.enums.RebateTypeBySort;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyNestViewPager;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PddProdDetailsActivity extends BaseActivity {

    private Unbinder mBind;
    View mPublicTitleBarLayoutStabar;
    TextView mPageindicator;
    MyNestViewPager mProductDetailImagesVp;
    RelativeLayout mProductDetailImagesRl;
    TextView mShopNameTv;
    ImageView mShopImgIv;
    LoadDataView mLoadDataView;
    NestedScrollView scrollView;
    TextView mGoodsNameTv;
    TextView mOriginalPriceTv;
    TextView mPriceTv;
    TextView mSalesVolumeTv;
    TextView mCouponPriceTv;
    TextView mSharePriceTv;
    TextView mBugPriceTv;
    TextView mDescriptionTv;
    TextView mLogisticsTv;
    TextView mServiceTv;
    TextView mProductDetailsTv;
    TextView mCouponTimeTv;
    LinearLayout mCouponLl;

    ImageView meanUpIv;

    private ArrayList<PhotoItem> mImagesList;
    private PddProdDetailsBean mDetailBean;
    private EbussinessProdDetailsAdapter mDeatailsAdapter;
    private String mGoodsId;
    private GradientDrawable mShapDrawable;
    private LoginBean mLoginBean;

    /**
     * Goes through the login gate: the detail screen is started from the onLogin callback, with
     * goodsId stored under the same key that initData reads.
     */
    public static void launchActivity(Context context, final String goodsId){
        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginInfo) {
                Bundle extras = new Bundle();
                extras.putString("goodsId", goodsId);
                IntentUtils.showActivity(context, PddProdDetailsActivity.class, extras);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.pdd_prod_details_activity);
        // Binding runs after setContentView because the views it looks up belong to the inflated
        // layout.
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra("goodsId");
        // getData reads mLoginBean.id, so this login must be present when the detail request is
        // sent.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mImagesList = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mPublicTitleBarLayoutStabar, 0);
        int dp4 = DensityUtils.dip2px(mContext, 4);
        int red = Color.parseColor("#81c268");
        // Builds one shape from the parsed colour and 4dp values, and shares it as the background
        // of the three tag text views.
        mShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(
                red, GradientDrawable.RECTANGLE, 0, 0,
                0, dp4, dp4,
                dp4, dp4);
        mDescriptionTv.setBackgroundDrawable(mShapDrawable);
        mLogisticsTv.setBackgroundDrawable(mShapDrawable);
        mServiceTv.setBackgroundDrawable(mShapDrawable);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        int screenW = DensityUtils.getScreenW(mContext);
        // Width and height are both the screen width, so the image area is square, for example
        // 1080 by 1080 pixels on a screen 1080 pixels wide.
        LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(screenW, screenW);
        mProductDetailImagesRl.setLayoutParams(layoutParams);
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
               getData();
            }
        });

        // The pager adapter must exist before getData runs, since setData calls
        // notifyDataSetChanged on it.
        initImagesViewPager();

        mLoadDataView.loading();
        getData();
    }

    private void getData() {
        RebateRequestHelper.getPddGoodsDesc(this, mLoginBean.id, mGoodsId);
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int what, String resultMsg, Object result) {
        JSONObject dataobj;
        String shortUrl;
        switch (what){
            case 606209: // 详情
                // loadSuccess runs first for every outcome; the failure branches then swap in the
                // failure or empty state.
                mLoadDataView.loadSuccess();
                if ("500".equals(resultCode)) {
                    // Only a PddProdDetailsBean result is rendered; any other object under the
                    // success code shows the empty state.
                    if (result != null && result instanceof PddProdDetailsBean) {
                        mDetailBean = (PddProdDetailsBean) result;
                        setData();
                    } else {
                        mLoadDataView.loadNoData();
                    }
                } else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    mLoadDataView.loadFailure();
                } else {
                    if (result != null) {
                        mLoadDataView.loadNoData(result.toString());
                    } else {
                        mLoadDataView.loadNoData();
                    }
                }
                break;
            case 606210: // 进店、购买链接
            case 606212:
                // Both request codes share this handling. The progress dialog opened in
                // onViewClicked is closed before any branch runs.
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    dataobj = null;
                    try {
                        // resultMsg is JSON whose msg field is itself a JSON string, so it is
                        // parsed twice. A parse failure is logged and leaves dataobj null, so
                        // nothing opens.
                        JSONObject object = new JSONObject(resultMsg);
                        dataobj = new JSONObject(object.optString("msg"));
                    } catch (JSONException e) {
                        OLog.e(e.toString());
                    }
                    if (dataobj != null) {
                        shortUrl = dataobj.optString("url");
                        MappingUtils.mappingJumpTOWebWidthNoshare(mContext, shortUrl, mContext.getString(R.string.rebate_pdd), 0);
                    }

                }else if ("-1".equals(resultCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext,TipStringUtils.executeFailure(),resultMsg);
                }

                break;
            default:
                break;
        }
    }

    private void setData() {
        // setFlags replaces every paint flag with strike-through alone, which is why anti-aliasing
        // is switched back on right after.
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOriginalPriceTv.getPaint().setAntiAlias(true);
        // Prices are scaled by 0.01: a goodsPrice of 1990 shows as 19.9 before formatting.
        double goodsPrice = MathExtendUtil.multiply(mDetailBean.goodsPrice, 0.01);
        mOriginalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPointNo(goodsPrice)));
        // The discounted price subtracts couponDiscount before scaling: 1990 minus 300 gives 1690,
        // shown as 16.9. couponPrice is reused below for both commission amounts.
        double couponPrice = MathExtendUtil.subtract(mDetailBean.goodsPrice, mDetailBean.couponDiscount);
        couponPrice = MathExtendUtil.multiply(couponPrice, 0.01);
        Spannable priceSpan = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(couponPrice)), 26, 13f, 13f);
        mPriceTv.setText(priceSpan);

        RebateTypeBySort.setTaskType(mContext, 2, mGoodsNameTv, mDetailBean.goodsName);
        mSalesVolumeTv.setText("已拼" + mDetailBean.salesTip + "件");
        mShopNameTv.setText(mDetailBean.mallName);
        if(StringUtils.isNullWithTrim(mDetailBean.goodsDesc) == false){
            mProductDetailsTv.setText(mDetailBean.goodsDesc);
        }else{
            mProductDetailsTv.setText("");
        }

        // Cleared on every render so a reload does not duplicate images. The indicator and adapter
        // are refreshed only when picList has entries.
        mImagesList.clear();
        if(mDetailBean.picList != null && mDetailBean.picList.isEmpty() == false){
            for(int i = 0; i < mDetailBean.picList.size(); i++){
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(mDetailBean.picList.get(i));
                photoItem.setDetialId(mDetailBean.goodsId);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
            // The indicator starts at 1 of N; onPageSelected later shows position + 1.
            setInPositionTxt(1);
            mPageindicator.setVisibility(View.VISIBLE);
            mDeatailsAdapter.notifyDataSetChanged();
        }
        // The coupon block appears only when the discount and the remaining quantity are both
        // above zero.
        if(mDetailBean.couponDiscount > 0 && mDetailBean.couponRemainQuantity > 0) {
            String couponStr = MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(
                    MathExtendUtil.multiply(mDetailBean.couponDiscount, 0.01)+""));
            int len2 = couponStr.length();
            SpannableString spannableString = new SpannableString(couponStr + "优惠券");
            // The 20dp size covers the formatted amount except its last character, so in a
            // five-character amount the first four are enlarged and the rest keeps the view's
            // size.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext,20)), 0, len2 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCouponPriceTv.setText(spannableString);
            // Times are multiplied by 1000L so the product is computed as a long: 1,700,000,000
            // becomes 1,700,000,000,000 without int overflow.
            String startTime = DateUtils.timestampToPatternTime(mDetailBean.couponStartTime * 1000L,"yyyy-MM-dd");
            String endtime = DateUtils.timestampToPatternTime(mDetailBean.couponEndTime * 1000L,"yyyy-MM-dd");
            mCouponTimeTv.setText("使用期限:"+startTime+"至"+endtime);
            mCouponLl.setVisibility(View.VISIBLE);
        }else{
            mCouponLl.setVisibility(View.GONE);
        }
        // 描述
        mDescriptionTv.setText(mDetailBean.descTxt);
        mLogisticsTv.setText(mDetailBean.lgstTxt);
        mServiceTv.setText(mDetailBean.servTxt);

        // The share amount is 0.001 × promotionRateShare × couponPrice: with a rate of 150 and a
        // couponPrice of 16.9 it is 2.535 before formatting.
        double shareDouble = MathExtendUtil.multiply(0.001, MathExtendUtil.multiply(mDetailBean.promotionRateShare, couponPrice));
        String share = MathExtendUtil.getFormatPointNo(shareDouble);
        mSharePriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(share));

        // The same formula with promotionRate: a rate of 200 on 16.9 gives 3.38.
        double bugPrice = MathExtendUtil.multiply(0.001, MathExtendUtil.multiply(mDetailBean.promotionRate, couponPrice));
        String bugStr = MathExtendUtil.getFormatPointNo(bugPrice);
        mBugPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(bugStr));
    }

    private void initImagesViewPager() {
        mProductDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is given the mImagesList reference, which setData clears and refills in
        // place.
        mDeatailsAdapter = new EbussinessProdDetailsAdapter(getSupportFragmentManager(), mImagesList);
        mProductDetailImagesVp.setAdapter(mDeatailsAdapter);
    }

    private void setInPositionTxt(int value) {
        // Shows the page number over the current image count, for example 3/5.
        mPageindicator.setText(value + "/" + mImagesList.size());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_left_container:
                finish();
                break;
            case R.id.base_titlebar_right_container:
                showMoreItem(view);
                break;
            case R.id.merchantinfo_collect_tv:   //进店
                // The store and buy requests read mDetailBean fields, so they assume the detail
                // has loaded; their replies close this dialog in dispatchNetResponse.
                showProgressDialog();
                RebateRequestHelper.getPddStoreLink(this, BaseApplication.getInstance().getUserId_2(), mDetailBean.mallId);
                break;
            case R.id.buy_tv:    // 购买
                showProgressDialog();
                RebateRequestHelper.getPddGoodsLink(this, BaseApplication.getInstance().getUserId_2(), mDetailBean.goodsId);
                break;
            case R.id.coupon_ll:    // 领券购买
                // Coupon taps send the same goods-link request as buy_tv.
                showProgressDialog();
                RebateRequestHelper.getPddGoodsLink(this, BaseApplication.getInstance().getUserId_2(), mDetailBean.goodsId);
                break;
            case R.id.share_tv:  // 分享赚钱
                PddShareActivity.launchActivity(mContext, mDetailBean);
                break;
            default:
                break;
        }
    }

    // 分享等
    private void showMoreItem(View showLocationView) {
        // The menu list is empty and the callback returns false for any item, so the popup is
        // given only the share object.
        ArrayList<OMenuItem> menuList = new ArrayList<>();
        TopNavMenuWindow topNav = new TopNavMenuWindow((BaseActivity) mActivity, menuList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int value) {
                return false;
            }
        }, false, false, true);
        topNav.setmShareObj(getShareObj());
        topNav.showPopupwindow(showLocationView);
    }

    private ShareObj getShareObj() {
        ShareObj share = null;
        // A share object is built only when the detail is loaded and both shareUrl and shareDesc
        // are non-blank; otherwise null reaches setmShareObj. The title and image are copied
        // without checks.
        if (mDetailBean != null && StringUtils.isNullWithTrim(mDetailBean.shareUrl) == false
                && StringUtils.isNullWithTrim(mDetailBean.shareDesc) == false) {
            share = new ShareObj();
            share.setTitle(mDetailBean.shareTitle);
            share.setContent(mDetailBean.shareDesc);
            share.setImgUrl(mDetailBean.shareImg);
            share.setShareType(33);
            share.setShareUrl(mDetailBean.shareUrl);
        }
        return share;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view bindings made in setRootView.
        mBind.unbind();
    }
}
