/*
 * Shows the basic-information page of an ordinary product inside a parent product fragment: a
 * square photo pager, the title with activity icons, prices and stock, freight or distance, any
 * limited-time offer, service notes, coupons and shop deals, the first buyer comment and the
 * merchant card. newInstance stores the product entity in the arguments, initData copies it into a
 * field, and initWidget first sets up listeners and hides optional sections before displayData
 * fills them from the same entity. Click handlers and pop-up windows read the stored field, so
 * they do nothing or fail until it is set. Up to two countdown timers may run, and onDestroy
 * cancels them before unbinding the views. Pulling past the bottom or tapping the comment area
 * hands navigation to the parent ProductOrdinaryFragment.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ProdGraphicDetailsActivity;
import com.melritra.zailuliang.activity.coupon.CouponShopActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.adapter.find.FindProductDetailServiceDescrptionListAdater;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsCouponEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 普通商品详情 基本信息Fragment
 * */
public class ProductOrdinaryBasicInfoFragment extends BaseFragment{

    /**
     * Product details copied from the arguments in initData; the click handlers, the pop-up
     * windows, setShowContent and the panic-buy check all read this field, not the method
     * parameters.
     */
    private FindProdShopDetailsEntity mFindProdShopDetailsEntity;
    /**
     * Countdown for the panic-buy offer; replaced on each redisplay after the old one is
     * cancelled, and cancelled in onDestroy.
     */
    private MyCountTimerHHMMSS mMyCountTimerHHMMSS;
    /**
     * Countdown for the timed-discount offer, kept apart from the panic-buy timer so that
     * cancelling one never stops the other.
     */
    private MyCountTimerHHMMSS mMyCountTimerHHMMSS1;

    @BindView(R.id.mproduct_ordinary_productphoto_layout)
    RelativeLayout mProductPhotoLayout;
    @BindView(R.id.product_veritical_photo_viewPager)
    ViewPager mPhotoViewPager;
    @BindView(R.id.product_indicator)
    PageIndicatorView mIndicator;
    /** 基本信息部分*/
    @BindView(R.id.product_info_title)
    TextView infoTitleTv;
    @BindView(R.id.product_prime_cost)
    TextView primeCostTv;
    @BindView(R.id.product_show_price_tv)
    TextView mShowPriceTv;
    @BindView(R.id.product_info_leftCount_tv)
    TextView leftCountTv;
    @BindView(R.id.product_info_shopSale)
    TextView soldShopTv;
    @BindView(R.id.product_info_freeShip_tv)
    TextView freeShippingTv;
    @BindView(R.id.shop_address_ly_top)
    RelativeLayout mShopAddressLy;
    @BindView(R.id.shop_address_tv_top)
    TextView mShopAddressTv;
    @BindView(R.id.shop_phone_iv_top)
    ImageView mShopPhoneIv;
    @BindView(R.id.product_info_moneysymbol_perprice)
    TextView moneySymbolTv;
    @BindView(R.id.product_info_recommend_flag2)
    ImageView recommendIv;
    @BindView(R.id.product_limittime_main_layout)
    View mProductLimittimeLayout;
    @BindView(R.id.product_limittime_tag_tv)
    TextView mProductLimittimeTagTv;
    @BindView(R.id.product_limittime_buycount_tv)
    TextView mProductLimittimeBuycountTv;
    @BindView(R.id.product_limittime_buytime_yearmonth_value_tv)
    TextView mProductLimittimeBuytimeLabelTv;
    @BindView(R.id.product_limittime_buytime_value_tv)
    TextView mProductLimittimeBuytimeTv;
    View mProductLimittimeBuytimeMainView;
    /**服务说明*/
    @BindView(R.id.product_servicedesc_main_layout)
    RelativeLayout serviceMainLy;
    @BindView(R.id.product_servicedes_des1)
    TextView serviceDes1Tv;
    @BindView(R.id.product_servicedes_des2)
    TextView serviceDes2Tv;
    @BindView(R.id.product_servicedes_des3)
    TextView serviceDes3Tv;
    @BindView(R.id.product_couponinfo_server_main_layout)
    View mCouponMainLy;
    /** 特惠活动*/
    @BindView(R.id.store_search_coupon_layout)
    RelativeLayout mCouponLy;
    @BindView(R.id.product_couponinfo_activity)
    RelativeLayout mCouponActivityLy;
    @BindView(R.id.product_couponinfo_activity_desc)
    TextView mCouponActivityDescTv;
    @BindView(R.id.coupon_merch_desc1)
    TextView mCouponDesc1Tv;
    @BindView(R.id.coupon_merch_desc2)
    TextView mCouponDesc2Tv;
    @BindView(R.id.mproduct_base_pull_refresh_scrollview)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /** 商家信息*/
    @BindView(R.id.merchant_net_incon)
    ImageView mMerchantIcon;
    @BindView(R.id.merchant_name_tv)
    TextView mMerchantNameTv;
    @BindView(R.id.merchant_businesshour_tv)
    TextView mMerchantBusinesshourTv;
    @BindView(R.id.merchant_gzcount_tv)
    TextView mMerchantGzcountTv;
    @BindView(R.id.merchant_description_tv)
    TextView mMerchantDescriptionTv;
    @BindView(R.id.merchant_logistics_tv)
    TextView mMerchantLogisticsTv;
    @BindView(R.id.merchant_service_tv)
    TextView mMerchantserviceTv;
    /** 商品评论*/
    @BindView(R.id.product_discuss_headimg)
    CircleImageView discussHeadImg;
    @BindView(R.id.details_pro_discuss_name)
    UserPerInfoView mUserInfo_ly;
    @BindView(R.id.details_pro_discuss_datetime_tv)
    TextView discussTimeTv;
    @BindView(R.id.details_pro_discuss_rate)
    RatingBar discussRatingBar;
    @BindView(R.id.details_pro_discuss_content)
    TextView discussInfoTv;
    @BindView(R.id.details_pro_discuss_showpic)
    IGridView discussShowPicture;
    @BindView(R.id.product_discuss_moretxt)
    TextView moreCommentTv;
    @BindView(R.id.product_layout_discuss)
    LinearLayout discussLayout;
    @BindView(R.id.details_pro_no_discuss)
    TextView noCommentTv;
    @BindView(R.id.product_discuss_all_count)
    TextView moreAllCountCommentTv;

    /**
     * Holds the ButterKnife binding made in inflaterView; onDestroy calls unbind on it, so views
     * must not be touched after that.
     */
    private Unbinder unbinder;

    /**
     * A null entity leaves the "proddetail" key out of the Bundle but still sets the arguments, so
     * getArguments is non-null and the later getSerializable returns null, which displayData
     * treats as nothing to show.
     */
    public static ProductOrdinaryBasicInfoFragment newInstance(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        ProductOrdinaryBasicInfoFragment fragment = new ProductOrdinaryBasicInfoFragment();
        Bundle args = new Bundle();

        if(findProdShopDetailsEntity != null){
            args.putSerializable("proddetail", findProdShopDetailsEntity);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters of the root element are not
        // applied against the container; ButterKnife then binds every @BindView field and @OnClick
        // method to this tree.
        View view = inflater.inflate(R.layout.find_fragment_product_ordinary_details_baseinfo_layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // getArguments is not null-checked here, so the fragment must be created through
        // newInstance or given arguments some other way.
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity)arguments.getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View parentView) {
        // Order matters: every init step hides or wires its section first, and displayData runs
        // last so it can turn sections back on only when the entity has data for them.
        super.initWidget(parentView);
        initImagesViewPager();
        initSlideView();
        initLimitTimeView();
        initGPSAddressView();
        initProductCommentInfoView();
        initServiceDescriptionView();
        initUnCouponView();
        initCouponActivityView();

        Bundle arguments = getArguments();
        if(arguments != null){
            // The entity is read again from the arguments instead of the field; both come from the
            // same key, so they hold the same product.
            FindProdShopDetailsEntity findProdShopDetailsEntity = (FindProdShopDetailsEntity) arguments.getSerializable("proddetail");
            displayData(findProdShopDetailsEntity);
        }
    }

    /** 获取优惠券*/
    @OnClick(R.id.store_search_coupon_tag_ly)
    public void toGetCoupon(){
        // The handlers below do nothing when no product was supplied, so taps before data arrive
        // are ignored.
        if(mFindProdShopDetailsEntity != null){
            Intent intent = new Intent(mContext, CouponShopActivity.class);
            intent.putExtra("shop_id_coupons", mFindProdShopDetailsEntity.getShopid());
            startActivity(intent);
        }
    }

    /** 查看商家的主页*/
    @OnClick(R.id.product_merchant_main_ly)
    public void goMerchantDetail(){
        if(mFindProdShopDetailsEntity != null){
            // Opens the shop's home page; 1001 is passed through as given to the launcher together
            // with the shop id.
            EbussinessCommonFragmentActivity.launcher(mContext,1001,mFindProdShopDetailsEntity.getShopid());
        }
    }

    /** 点击显示服务说明*/
    @OnClick(R.id.product_servicedesc_more_points)
    public void showServiceDescripWindow(){
        // Both pop-ups are anchored to the photo layout only to get a window token; showAtLocation
        // places them at 0,0 with no gravity and they fill the screen.
        showServiceDescriptionPopWindow(mProductPhotoLayout);
    }

    /** 点击显示商家的优惠活动信息*/
    @OnClick(R.id.product_couponservice_desc_more_points)
    public void showDiscountInfoWindow(){
        showDiscountInfoPopWindow(mProductPhotoLayout);
    }

    @OnClick(R.id.mproduct_ordinary_layout_imgtxt_anchor)
    public void goProDetailImgTxtInfo(){
        if(mFindProdShopDetailsEntity != null){
            ProdGraphicDetailsActivity.launcher(mContext,mFindProdShopDetailsEntity.getImage_desc(),mFindProdShopDetailsEntity.getDescription());
        }
    }

    /** 拨打电话*/
    @OnClick(R.id.shop_phone_iv_top)
    public void callMerchantPhone(){
        if(mFindProdShopDetailsEntity != null){
            // Blank numbers are filtered in callPhone, so tapping the icon with no phone does
            // nothing.
            callPhone(mFindProdShopDetailsEntity.getPhone());
        }
    }

    /**显示GPS定位内容*/
    @OnClick({R.id.store_search_address_tv,R.id.store_search_address_layout})
    public void goMap(){
        if(mFindProdShopDetailsEntity != null){
            // Latitude is passed before longitude here, while the distance calculation in
            // displayProductBaseInfo takes longitude first.
            MapJumpUtils.goLBSMap(mContext,mFindProdShopDetailsEntity.getLatitude(),mFindProdShopDetailsEntity.getLongitude());
        }
    }

    private void initBaseInfoView(){
    }

    private void initSlideView(){
        // PULL_FROM_END makes the scroll view react only when pulled up past its bottom, which is
        // used as a gesture to reach the image-text detail page rather than to reload data.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>(){
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // If the parent is not a ProductOrdinaryFragment the pull has no effect other than
                // being completed below.
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof ProductOrdinaryFragment){
                    ((ProductOrdinaryFragment)parentFragment).goToImgTxtFragment();
                }
                // Completing at once resets the pull header; without it the view would stay in its
                // refreshing state, since no load ever finishes.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void initImagesViewPager(){
        // Layout parameters of width and height both equal to the screen width make the photo area
        // a square, for example 1080 by 1080 pixels on a screen 1080 wide.
        int screeW = DensityUtils.getScreenW(mContext);
        mProductPhotoLayout.setLayoutParams(new LinearLayout.LayoutParams(screeW,screeW));
        /**ViewPager滚动监听处理*/
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the swiped page; only selection matters, so
                // scroll progress and state are ignored.
                mIndicator.setSelPosition(position);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void initLimitTimeView(){
        // The hide steps below give a clean default; the display methods make these sections
        // visible again only when the product has matching data.
        mProductLimittimeLayout.setVisibility(View.GONE);
    }

    private void initGPSAddressView(){

    }

    private void initServiceDescriptionView(){
        serviceMainLy.setVisibility(View.GONE);
    }

    private void initUnCouponView(){
        mCouponLy.setVisibility(View.GONE);
    }

    private void initCouponActivityView(){
        mCouponActivityLy.setVisibility(View.GONE);
    }


    private void initProductCommentInfoView(){
        discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment entity is stored under R.id.selected_view by displayCommentInfo;
                // until then the tag is null and getUserid would throw.
                ProdDetailsCommentEntity tag = (ProdDetailsCommentEntity)v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext,tag.getUserid());
            }
        });
        mUserInfo_ly.mNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nickname text view carries the same comment entity tag, so both the avatar
                // and the name open the commenter's forum home page.
                ProdDetailsCommentEntity tag = (ProdDetailsCommentEntity)v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext,tag.getUserid());
            }
        });
        moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" text and the whole comment block both switch the parent to its
                // comment page; the entity tag set on them in displayCommentInfo is not read here.
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof ProductOrdinaryFragment){
                    ((ProductOrdinaryFragment)parentFragment).goToCommentFragment();
                }
            }
        });
        discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof ProductOrdinaryFragment){
                    ((ProductOrdinaryFragment)parentFragment).goToCommentFragment();
                }
            }
        });
    }

    private void displayData(FindProdShopDetailsEntity findProdShopDetailsEntity){
        // Each display method fills one section; sections hidden earlier by the init methods stay
        // hidden when their data is empty.
        if(findProdShopDetailsEntity != null){
            displayProductImagesData(findProdShopDetailsEntity.getImages());
            displayProductBaseInfo(findProdShopDetailsEntity);
            displayServiceDescData(findProdShopDetailsEntity.getServices());
            displayCouponActivityData(findProdShopDetailsEntity.getDeduct(),
                    findProdShopDetailsEntity.getGive(),findProdShopDetailsEntity.getReturnEntityList());
            displayUnCouponData(findProdShopDetailsEntity.getCoupons());
            displayShopAddressData(findProdShopDetailsEntity);
            displayCommentInfo(findProdShopDetailsEntity);
            displayMerchantinfo(findProdShopDetailsEntity);
        }
    }

    private void displayProductImagesData(String[] images){
        // With no images the pager keeps no adapter; with exactly one image the adapter is set but
        // no indicator dots are added, since a single page has nothing to switch between.
        if(images != null && images.length > 0){
            // The child fragment manager is used because the adapter takes a FragmentManager and
            // its page fragments belong to this fragment.
            FindShopsDetailsAdapter mAdapter = new FindShopsDetailsAdapter(getChildFragmentManager(),images);
            mPhotoViewPager.setAdapter(mAdapter);
            if(images.length > 1){
                mIndicator.addIndicator(images.length);
                mIndicator.setSelPosition(0);
            }
        }
    }

    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> servicesList){
        // Shows at most three service names: all three slots are hidden first, then indices 0, 1
        // and 2 reveal their slot, and any further entries are skipped here but still listed in
        // the pop-up.
        if(servicesList != null && !servicesList.isEmpty()){
            serviceMainLy.setVisibility(View.VISIBLE);
            serviceDes1Tv.setVisibility(View.GONE);
            serviceDes2Tv.setVisibility(View.GONE);
            serviceDes3Tv.setVisibility(View.GONE);
            for(int i = 0; i < servicesList.size(); i++){
                FindProdShopDetailsNotifyEntity notifyEntity = servicesList.get(i);
                if(i == 0){
                    serviceDes1Tv.setVisibility(View.VISIBLE);
                    serviceDes1Tv.setText(notifyEntity.getName());
                }else if(i == 1){
                    serviceDes2Tv.setVisibility(View.VISIBLE);
                    serviceDes2Tv.setText(notifyEntity.getName());
                }else if(i == 2){
                    serviceDes3Tv.setVisibility(View.VISIBLE);
                    serviceDes3Tv.setText(notifyEntity.getName());
                }
            }
        }else{
            // An empty or null list hides the whole service block, matching the default set in
            // initServiceDescriptionView.
            serviceMainLy.setVisibility(View.GONE);
        }
    }

    private void displayCouponActivityData(List<DeductEntity> deductList,
                                           List<GiveEntity> giveList,
                                           List<ReturnEntity> returnEntities){
        // Builds one line from the three deal kinds; each non-blank part gets a leading dot, and
        // the first two get a trailing tab as a separator.
        StringBuffer stringBuffer = new StringBuffer();

        String reduceTip = getReduceTip(deductList);
        if(!StringUtils.isNullWithTrim(reduceTip)){
            // Example: a reduce tip "满100减20", an empty give tip and a return tip R produce
            // ".满100减20\t.R".
            stringBuffer.append(".").append(reduceTip).append("\t");
        }

        String giveTip = getGiveTip(giveList);
        if(!StringUtils.isNullWithTrim(giveTip)){
            stringBuffer.append(".").append(giveTip).append("\t");
        }

        String retunTip = getRetunTip(returnEntities);
        if(!StringUtils.isNullWithTrim(retunTip)){
            stringBuffer.append(".").append(retunTip);
        }

        if(!StringUtils.isNullWithTrim(stringBuffer.toString())){
            // The shared deals-and-coupons container is set visible here or in displayUnCouponData
            // and is not hidden by either, so it shows whenever one of its two rows has content.
            mCouponMainLy.setVisibility(View.VISIBLE);
            mCouponActivityLy.setVisibility(View.VISIBLE);
            mCouponActivityDescTv.setText(stringBuffer.toString());
        }else{
            mCouponActivityLy.setVisibility(View.GONE);
        }
    }

    private void displayUnCouponData(List<FindProdShopDetailsCouponEntity> couponsList){
        // Shows at most two coupons in fixed slots; later coupons are left to the coupon shop page
        // opened by toGetCoupon.
        if(couponsList != null && !couponsList.isEmpty()){
            mCouponMainLy.setVisibility(View.VISIBLE);
            mCouponLy.setVisibility(View.VISIBLE);
            mCouponDesc1Tv.setVisibility(View.GONE);
            mCouponDesc2Tv.setVisibility(View.GONE);
            for(int i = 0; i < couponsList.size(); i++){
                FindProdShopDetailsCouponEntity notifyEntity = couponsList.get(i);
                if(i == 0){
                    mCouponDesc1Tv.setVisibility(View.VISIBLE);
                    // Type 1 is shown as a discount rate with "折优惠券"; every other type is shown as
                    // a money amount with the currency unit added by MoneysymbolUtils.
                    if(notifyEntity.getType() == 1){
                        mCouponDesc1Tv.setText(notifyEntity.getDiscount() + "折优惠券");
                    }else{
                        mCouponDesc1Tv.setText(MoneysymbolUtils.getComponMoneyUnitValue(""+notifyEntity.getMoney())
                                + "优惠券");
                    }
                }else if(i == 1){
                    mCouponDesc2Tv.setVisibility(View.VISIBLE);
                    if(notifyEntity.getType() == 1){
                        mCouponDesc2Tv.setText(notifyEntity.getDiscount() + "折优惠券");
                    }else{
                        mCouponDesc2Tv.setText(MoneysymbolUtils.getComponMoneyUnitValue(""+notifyEntity.getMoney())
                                + "优惠券");
                    }
                }
            }
        }else{
            mCouponLy.setVisibility(View.GONE);
        }
    }

    private void displayProductBaseInfo(FindProdShopDetailsEntity findProdShopDetailsEntity){
        // The currency symbol label is set on its own view, separate from the price number set
        // below.
        moneySymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        if(findProdShopDetailsEntity.getRecommended() == 1){
            recommendIv.setVisibility(View.VISIBLE);
        }else{
            recommendIv.setVisibility(View.GONE);
        }
        // The name comes from the parameter but the activity flags for the icons come from the
        // stored field; both hold the same product.
        setShowContent(mFindProdShopDetailsEntity,findProdShopDetailsEntity.getName(),infoTitleTv);
        /**显示运费信息*/
        if(findProdShopDetailsEntity.getSendType() == 0){
            if(findProdShopDetailsEntity.getShipping_fee() == 0){
                freeShippingTv.setText("免运费");
            }else{
                freeShippingTv.setText("运费"+ MoneysymbolUtils.getComponMoneysybolValue(""+findProdShopDetailsEntity.getShipping_fee()));
            }
        }else{
            // For other send types the freight line is reused for distance; it stays hidden when
            // there is no last known location or Util.getDistance returns a blank string.
            freeShippingTv.setVisibility(View.GONE);
            LocationEntity mLastLocationEntity = LBSUtils.getLastLocation();
            if(mLastLocationEntity != null){
                String distance = Util.getDistance(mLastLocationEntity.getLng(),
                        mLastLocationEntity.getLat(),
                        Double.valueOf(findProdShopDetailsEntity.getLongitude()),
                        Double.valueOf(findProdShopDetailsEntity.getLatitude()));
                if(!StringUtils.isNullWithTrim(distance)){
                    freeShippingTv.setVisibility(View.VISIBLE);
                    freeShippingTv.setText(distance + "之内");
                }
            }
        }

        // Price priority: a timed discount wins over panic buying, which wins over the normal
        // discount price; displayLimitInfo checks the flags in the same order, so the price and
        // the offer banner always describe the same offer.
        if (findProdShopDetailsEntity.getTime_buy() == 1) {
            mShowPriceTv.setText( ""+findProdShopDetailsEntity.getTime_price());
        } else if (findProdShopDetailsEntity.getPanic_buy() == 1) {
            mShowPriceTv.setText(findProdShopDetailsEntity.getPanic_buy_price());
        } else {
            mShowPriceTv.setText(findProdShopDetailsEntity.getDiscount_price());
        }
        primeCostTv.setText(MoneysymbolUtils.getComponMoneysybolValue(""+findProdShopDetailsEntity.getPrice()));
        // setFlags replaces all paint flags with strike-through only, which clears the anti-alias
        // flag, so anti-aliasing is switched back on on the next line.
        primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        primeCostTv.getPaint().setAntiAlias(true);
        displayLimitInfo(findProdShopDetailsEntity);
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        // When the home data marks sales as monthly (sale_cnt_flag 1) the monthly format string is
        // used; any missing home data falls back to the plain sales-count format.
        if(homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1){
            soldShopTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), "" + findProdShopDetailsEntity.getSale_count()));
        }else{
            soldShopTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), ""+findProdShopDetailsEntity.getSale_count()));
        }
        // Stock text goes through getLeftCount, so a negative on-hand value is shown as 9999.
        leftCountTv.setText("还剩"+getLeftCount(findProdShopDetailsEntity.getOnhand())+"件");
    }

    private void displayLimitInfo(FindProdShopDetailsEntity findProdShopDetailsEntity){
        // Only one banner is shown: timed discount first, then panic buy, then the to-store banner
        // for send type 1; otherwise the banner stays hidden.
        if (findProdShopDetailsEntity.getTime_buy() == 1) {
            displayLimitTimeInfo(findProdShopDetailsEntity.getTime_buy(),findProdShopDetailsEntity.getTime_date(),findProdShopDetailsEntity.getTime_count());
        } else if (findProdShopDetailsEntity.getPanic_buy() == 1) {
            displayLimitTimePanicInfo(findProdShopDetailsEntity.getPanic_buy(),findProdShopDetailsEntity.getPanic_end(),findProdShopDetailsEntity.getPanic_buy_max());
        } else if(findProdShopDetailsEntity.getSendType() == 1){
            displayTostoreProInfo();
        }else{
            mProductLimittimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the panic-buy flag, end time and per-person limit; the flag arrives in the
     * parameter named timeBuy and must equal 1 for the banner to show.
     */
    private void displayLimitTimePanicInfo(int timeBuy, String timeDate,int maxBuyCount){
        if (timeBuy == 1) {
            mProductLimittimeTagTv.setText("限时抢购");
            mProductLimittimeLayout.setVisibility(View.VISIBLE);
            // A limit of zero or less hides the per-person purchase line.
            if(maxBuyCount > 0){
                mProductLimittimeBuycountTv.setVisibility(View.VISIBLE);
                mProductLimittimeBuycountTv.setText("每人购"+maxBuyCount+"次");
            }else{
                mProductLimittimeBuycountTv.setVisibility(View.GONE);
            }
            // When whole days remain the banner shows the day count with no ticking clock; the
            // countdown is only used within the final day.
            int deleyDay = DateUtils.getDeleyDay(timeDate);
            if (deleyDay > 0) {
                // A panic_buy_flag other than 1 means the sale has not opened, so "等待开抢" is shown
                // instead of the time left.
                if(mFindProdShopDetailsEntity.getPanic_buy_flag() != 1){
                    mProductLimittimeBuytimeLabelTv.setText("等待开抢");
                    mProductLimittimeBuytimeTv.setVisibility(View.GONE);
                }else{
                    mProductLimittimeBuytimeLabelTv.setText("距离限时抢购结束还剩"+deleyDay+"天");
                    mProductLimittimeBuytimeTv.setVisibility(View.GONE);
                }
            } else {
                String countTime = DateUtils.groupBuyCountTime(timeDate);
                // DateUtils returns the literal string "false" when the end time has passed; any
                // other value must be a number, since Long.parseLong reads it below.
                if (countTime.equals("false")) {
                    mProductLimittimeBuytimeLabelTv.setText("已结束");
                    mProductLimittimeBuytimeTv.setVisibility(View.GONE);
                } else {
                    if(mFindProdShopDetailsEntity.getPanic_buy_flag() != 1){
                        mProductLimittimeBuytimeLabelTv.setText("等待开抢");
                        mProductLimittimeBuytimeTv.setVisibility(View.GONE);
                    }else{
                        // The raw countdown value is kept on the view as its tag before the timer
                        // begins writing into the same view.
                        mProductLimittimeBuytimeTv.setTag(countTime);
                        if (mMyCountTimerHHMMSS != null) {
                            // Cancelling the old timer first keeps only one countdown writing to
                            // the shared time view when the data is shown again.
                            mMyCountTimerHHMMSS.cancel();
                        }
                        mMyCountTimerHHMMSS = new MyCountTimerHHMMSS(Long.parseLong(countTime), 1000, countTime, 2);
                        mMyCountTimerHHMMSS.setShowTxt(mProductLimittimeBuytimeTv);
                        mMyCountTimerHHMMSS
                                .setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
                                    @Override
                                    public void onFinish(String flag) {
                                        // The null checks guard the callback, which may fire after
                                        // the views are no longer in use.
                                        if (mProductLimittimeBuytimeLabelTv != null) {
                                            mProductLimittimeBuytimeLabelTv.setText("已结束");
                                        }
                                        if (mProductLimittimeBuytimeTv != null) {
                                            mProductLimittimeBuytimeTv.setVisibility(View.GONE);
                                        }
                                    }
                                });
                        mMyCountTimerHHMMSS.start();
                    }
                }
            }
        } else {
            mProductLimittimeLayout.setVisibility(View.GONE);
        }
    }

    private void displayLimitTimeInfo(int timeBuy, String timeDate,int maxBuyCount){
        // Same flow as the panic-buy banner but labelled "限时优惠" and without the not-yet-started
        // state: it always counts down once less than a day remains.
        if (timeBuy == 1) {
            mProductLimittimeLayout.setVisibility(View.VISIBLE);
            mProductLimittimeTagTv.setText("限时优惠");
            if(maxBuyCount > 0){
                mProductLimittimeBuycountTv.setVisibility(View.VISIBLE);
                mProductLimittimeBuycountTv.setText("每人购"+maxBuyCount+"次");
            }else{
                mProductLimittimeBuycountTv.setVisibility(View.GONE);
            }
            int deleyDay = DateUtils.getDeleyDay(timeDate);
            if (deleyDay > 0) {
                // Example: an end time three days away gives a delay of 3 and the text
                // "距离限时优惠结束还剩3天", with the ticking view hidden.
                mProductLimittimeBuytimeLabelTv.setText("距离限时优惠结束还剩"+deleyDay+"天");
                mProductLimittimeBuytimeTv.setVisibility(View.GONE);
            } else {
                String countTime = DateUtils.groupBuyCountTime(timeDate);
                if (countTime.equals("false")) {
                    mProductLimittimeBuytimeLabelTv.setText("已结束");
                    mProductLimittimeBuytimeTv.setVisibility(View.GONE);
                } else {
                    mProductLimittimeBuytimeTv.setTag(countTime);
                    if (mMyCountTimerHHMMSS1 != null) {
                        mMyCountTimerHHMMSS1.cancel();
                    }
                    // The parsed countdown value is the timer's length and 1000 its tick step; the
                    // timer writes each tick into mProductLimittimeBuytimeTv via setShowTxt.
                    mMyCountTimerHHMMSS1 = new MyCountTimerHHMMSS(Long.parseLong(countTime), 1000, countTime, 2);
                    mMyCountTimerHHMMSS1.setShowTxt(mProductLimittimeBuytimeTv);
                    mMyCountTimerHHMMSS1
                            .setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
                                @Override
                                public void onFinish(String flag) {
                                    if (mProductLimittimeBuytimeLabelTv != null) {
                                        mProductLimittimeBuytimeLabelTv.setText("已结束");
                                    }
                                    if (mProductLimittimeBuytimeTv != null) {
                                        mProductLimittimeBuytimeTv.setVisibility(View.GONE);
                                    }
                                }
                            });
                    mMyCountTimerHHMMSS1.start();
                }
            }
        } else {
            mProductLimittimeLayout.setVisibility(View.GONE);
        }
    }

    private void displayTostoreProInfo(){
        // Reuses the limited-time banner for to-store products: the tag and purchase-count line
        // carry fixed text and both time views are hidden.
        mProductLimittimeTagTv.setText("到店体验");
        mProductLimittimeLayout.setVisibility(View.VISIBLE);
        mProductLimittimeBuycountTv.setVisibility(View.VISIBLE);
        mProductLimittimeBuycountTv.setText("加入购物车可同时结算，下单完成生成二维码即可到店消费!");
        mProductLimittimeBuytimeTv.setVisibility(View.GONE);
        mProductLimittimeBuytimeLabelTv.setVisibility(View.GONE);
    }

    private void displayMerchantinfo(FindProdShopDetailsEntity findProdShopDetailsEntity){
        BitmapManager.get().display(mMerchantIcon, findProdShopDetailsEntity.getHeadimage());
        mMerchantNameTv.setText(findProdShopDetailsEntity.getShopname());
        // Business hours are joined as "from-to" with no checks, so missing times appear as they
        // are returned by the getters.
        String hours = findProdShopDetailsEntity.getFrom_time() + "-" + findProdShopDetailsEntity.getTo_time();
        mMerchantBusinesshourTv.setText(hours);
        // The follower count is a number and is turned into text with String.valueOf; the three
        // score getters are passed to setText directly.
        mMerchantGzcountTv.setText(String.valueOf(findProdShopDetailsEntity.getCom_collect()));
        mMerchantDescriptionTv.setText(findProdShopDetailsEntity.getCom_quality_score());
        mMerchantLogisticsTv.setText(findProdShopDetailsEntity.getCom_logistics_score());
        mMerchantserviceTv.setText(findProdShopDetailsEntity.getCom_service_score());

    }

    private void displayShopAddressData(FindProdShopDetailsEntity findProdShopDetailsEntity){
        mShopAddressTv.setText(findProdShopDetailsEntity.getAddress());
        // The address text is always filled, but the address row only shows for send type 1, the
        // same type that gets the distance and to-store banner.
        if(findProdShopDetailsEntity.getSendType() == 1){
            mShopAddressLy.setVisibility(View.VISIBLE);
        }else{
            mShopAddressLy.setVisibility(View.GONE);
        }

    }

    private void displayCommentInfo(FindProdShopDetailsEntity findProdShopDetailsEntity) {
        List<ProdDetailsCommentEntity> comments = findProdShopDetailsEntity.getComments();
        // Only the first comment is shown; the total count comes from getComment_count, not from
        // the size of the list.
        if(comments != null && comments.size()>0){
            noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity mProdDetailsCommentEntity = comments.get(0);
            // These tags are what the avatar and nickname click handlers set up in
            // initProductCommentInfoView read, so they must be set before the user can tap.
            discussHeadImg.setTag(R.id.selected_view,mProdDetailsCommentEntity);
            BitmapManager.get().display(discussHeadImg, mProdDetailsCommentEntity.getHeadimage());
            mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(mProdDetailsCommentEntity.getNickname()));
            mUserInfo_ly.setLevelMt(mProdDetailsCommentEntity.mtitle);
            mUserInfo_ly.setLevelValue(mProdDetailsCommentEntity.level+"");
            // The level colour field holds hex digits without a leading '#', which is added here;
            // Color.parseColor throws on a value it cannot parse.
            mUserInfo_ly.setColor(Color.parseColor("#"+mProdDetailsCommentEntity.lc));
            mUserInfo_ly.setMedalPicture(mProdDetailsCommentEntity.getMedal_pic());
            mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view,mProdDetailsCommentEntity);
            discussTimeTv.setText(DateUtils.fromTheCurrenTimeStr(mProdDetailsCommentEntity.getTime()));
            // The score is a string parsed as a float and halved, so a score of "8" shows as 4
            // stars.
            discussRatingBar.setRating(Float
                    .valueOf(mProdDetailsCommentEntity.getScore()) / 2);
            discussInfoTv.setText(mProdDetailsCommentEntity.getContent());
            // Linkify turns web addresses, email addresses and phone numbers in the comment text
            // into tappable links.
            Linkify.addLinks(discussInfoTv, Linkify.ALL);
            // Each thumbnail is a quarter of the screen width less 60dp of margins; for example a
            // 1080-pixel screen where 60dp is 180 pixels gives (1080 - 180) / 4 = 225 pixels.
            CommentPictureAdapter commentPictureAdapter = new CommentPictureAdapter(mContext,comments.get(0).getThb_pictures(),comments.get(0).getPictures(),((mAppcation.mScreenW-DensityUtils.dip2px(mContext,60))/4));
            discussShowPicture.setAdapter(commentPictureAdapter);
            moreAllCountCommentTv.setText("全部评论("+findProdShopDetailsEntity.getComment_count()+")");
            moreCommentTv.setTag(R.id.selected_view,findProdShopDetailsEntity);
            discussLayout.setTag(R.id.selected_view,findProdShopDetailsEntity);
        }else{
            // With no comments the whole comment block is hidden, so its click handlers cannot be
            // reached.
            discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Joins every full-reduction rule as "满cost减money", with a comma between rules and none after
     * the last; a null or empty list gives an empty string.
     */
    private String getReduceTip(List<DeductEntity> deduct){
        StringBuffer buffer = new StringBuffer();
        if(deduct != null){
            int i = 0;
            for(DeductEntity entity:deduct){
                buffer.append("满"+ MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getCost())));
                buffer.append("减" + MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getMoney())));
                // The comma test uses the running index against the list size, so for two rules
                // only the first is followed by a comma.
                if( i != deduct.size() -1){
                    buffer.append(",");
                }
                i++;
            }
        }
        return buffer.toString();
    }

    /**
     * Each gift rule reads "满cost赠送" plus the gift name, its count and "份", joined by commas; a
     * null list gives an empty string.
     */
    private String getGiveTip(List<GiveEntity> give){
        StringBuffer buffer = new StringBuffer();
        if(give != null){
            int i = 0;
            for(GiveEntity entity:give){
                buffer.append("满" + MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getCost())));
                buffer.append("赠送" + entity.getName());
                buffer.append(entity.getCount());
                buffer.append("份");
                if( i != give.size() -1){
                    buffer.append(",");
                }
                i++;
            }
        }
        return buffer.toString();
    }

    /**
     * Each cash-back rule reads "每满cost返money" with a comma and then "max封顶", all amounts with the
     * currency symbol; rules are joined by commas, so the comma inside a rule looks the same as
     * the one between rules.
     */
    private String getRetunTip(List<ReturnEntity> returnEntityList){
        StringBuffer buffer = new StringBuffer();
        if(returnEntityList != null){
            int i = 0;
            for(ReturnEntity entity:returnEntityList){
                buffer.append("每满"+MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getCost())))+"返");

                buffer.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getMoney()))));
                buffer.append(",");
                buffer.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(entity.getMax_money())))+"封顶");

                if( i != returnEntityList.size() -1){
                    buffer.append(",");
                }
                i++;
            }
        }
        return buffer.toString();
    }

    /**
     * 显示服务说明信息
     **/
    private void showServiceDescriptionPopWindow(View parent) {
        // The pop-up inflates with a null parent and is sized by the PopupWindow itself.
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View popView = mInflater.inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(mContext);
        // Usable height is the screen height less 110dp and the status bar; the panel's top margin
        // is a third of it, for example (1920 - 330 - 72) / 3 = 506 pixels.
        int mHeight = displayMetrics.heightPixels - DensityUtils.dip2px(mContext, 110)
                - DensityUtils.getStatusHeight(mContext);
        // -1 by -1 is MATCH_PARENT for both sides, so the pop-up covers the screen and its dimmed
        // backdrop catches taps.
        final PopupWindow popupWindow = new PopupWindow(popView, -1, -1);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background drawable is set so that the focusable, outside-touchable window can be
        // closed by touches outside it and by the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        View main_ly = popView.findViewById(R.id.forum_rewardlist_pop_main);
        // Tapping the backdrop closes the window; taps inside the panel do not reach this listener
        // when the panel handles them.
        main_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ListView listView = (ListView)popView.findViewById(R.id.forum_rewardList_pop_listview);
        // Unlike the three-slot summary, the list here gets every service entry from the stored
        // product.
        FindProductDetailServiceDescrptionListAdater descriptionListAdater = new FindProductDetailServiceDescrptionListAdater(listView,mFindProdShopDetailsEntity.getServices());
        listView.setAdapter(descriptionListAdater);

        View closeTag = popView.findViewById(R.id.forum_rewardList_pop_close);
        closeTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        LinearLayout secmain = (LinearLayout) popView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secmain
                .getLayoutParams();
        // The margin is applied to the existing layout parameters object, which takes effect
        // because the view has not been laid out yet.
        params.setMargins(0, mHeight / 3, 0, 0);
        secmain.setAnimation(AnimationUtils.loadAnimation(popView.getContext(),
                R.anim.shopwindow_translate_in));

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    private void setShowContent(FindProdShopDetailsEntity ordersGoodsEntity,String name,TextView goodsTitleTv){
        StringBuffer sb = new StringBuffer();
        // Clearing the length right after construction has no effect on a new buffer; the title
        // text starts at index 0.
        sb.setLength(0);
        sb.append(name);
        String groupbuyTag = "[groupbuy]";
        String recommendTag = "[recommed]";
        String fastbuyTag = "[fastbuy]";
        String limitbuyTag = "[limitbuy]";
        String newbuyTag = "[newbuy]";
        // Tags are appended in a fixed order, each after a space; example: name "Tea" with group
        // buy and recommended gives "Tea [groupbuy] [recommed]", where "[groupbuy]" spans 4 to 14.
        if(ordersGoodsEntity.getGroup_buy() > 0){
            sb.append(" ");
            sb.append(groupbuyTag);
        }
        if(ordersGoodsEntity.getRecommended() == 1){
            sb.append(" ");
            sb.append(recommendTag);
        }
        if(ordersGoodsEntity.getPanic_buy() == 1){
            sb.append(" ");
            sb.append(fastbuyTag);
        }
        if(ordersGoodsEntity.getTime_buy() == 1){
            sb.append(" ");
            sb.append(limitbuyTag);
        }
        if(ordersGoodsEntity.getNewBuyFlag() == 1){
            sb.append(" ");
            sb.append(newbuyTag);
        }
        SpannableString content = new SpannableString(sb);
        // 团购
        int g_start = sb.indexOf(groupbuyTag);
        int g_end = g_start + groupbuyTag.length();
        // Icons are squares as tall as the title text size, so they line up with the characters
        // they replace.
        int logo_size = (int) goodsTitleTv.getTextSize();
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.commodity_03);
        drawable.setBounds(0, 0, logo_size, logo_size);
        VerticalImageSpan icon_gb = new VerticalImageSpan(drawable);

        // 推荐
        Drawable drawable_rc = mContext.getResources().getDrawable(R.drawable.commodity_05);
        drawable_rc.setBounds(0, 0, logo_size, logo_size);
        VerticalImageSpan icon_rc = new VerticalImageSpan(drawable_rc);
        // 抢购
        Drawable drawable_fb = mContext.getResources().getDrawable(R.drawable.commodity_13);
        drawable_fb.setBounds(0, 0, logo_size, logo_size);
        VerticalImageSpan icon_fb = new VerticalImageSpan(drawable_fb);

        // 限时
        Drawable drawable_lb = mContext.getResources().getDrawable(R.drawable.commodity_07);
        drawable_lb.setBounds(0, 0, logo_size, logo_size);
        VerticalImageSpan icon_lb = new VerticalImageSpan(drawable_lb);

        // 新品
        Drawable drawable_nb = mContext.getResources().getDrawable(R.drawable.commodity_new_buy_flag);
        drawable_nb.setBounds(0, 0, logo_size, logo_size);
        VerticalImageSpan icon_nb = new VerticalImageSpan(drawable_nb);

        // A tag missing from the text gives indexOf -1, and the span is skipped; setSpan would
        // throw for a negative start.
        if(g_start >= 0){
            // The image span covers the whole bracketed tag, so the tag text is drawn as the icon
            // and not as letters; 1 is the span flag passed as given.
            content.setSpan(icon_gb,g_start,g_end,1);
        }

        // 推荐
        int rc_start = sb.indexOf(recommendTag);
        int rc_end = rc_start + recommendTag.length();
        if(rc_start >= 0){
            content.setSpan(icon_rc,rc_start,rc_end,1);
        }
        // 抢购
        int fb_start = sb.indexOf(fastbuyTag);
        int fb_end = fb_start + fastbuyTag.length();
        if(fb_start >= 0){
            content.setSpan(icon_fb,fb_start,fb_end,1);
        }
        // 限时
        int lb_start = sb.indexOf(limitbuyTag);
        int lb_end = lb_start + limitbuyTag.length();
        if(lb_start >= 0){
            content.setSpan(icon_lb,lb_start,lb_end,1);
        }

        // 新品
        int nb_start = sb.indexOf(newbuyTag);
        int nb_end = nb_start + newbuyTag.length();
        if(nb_start >= 0){
            content.setSpan(icon_nb,nb_start,nb_end,1);
        }
        // Setting the SpannableString keeps the spans, so the title shows the name followed by
        // zero to five icons.
        goodsTitleTv.setText(content);
    }


    /**
     * 显示商家优惠活动信息
     **/
    private void showDiscountInfoPopWindow(View parent) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View popView = mInflater.inflate(R.layout.find_product_detail_discountinfo_popwindow, null);
        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics(mContext);
        // Same geometry as the service pop-up: the panel starts a third of the usable height below
        // the top.
        int mHeight = displayMetrics.heightPixels - DensityUtils.dip2px(mContext, 110) - DensityUtils.getStatusHeight(mContext);
        final PopupWindow popupWindow = new PopupWindow(popView, -1, -1);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        View main_ly = popView.findViewById(R.id.forum_rewardlist_pop_main);
        main_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        View closeTag = popView.findViewById(R.id.forum_rewardList_pop_close);
        closeTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        View couponReduceMainView = popView.findViewById(R.id.product_couponinfo_reduce_main);
        View couponReturnMainView = popView.findViewById(R.id.product_couponinfo_return_main);
        View couponGiveMainView = popView.findViewById(R.id.product_couponinfo_give_main);
        TextView totalReduceTv = (TextView) popView.findViewById(R.id.product_couponinfo_reduce_desc);
        TextView totalTurnTv = (TextView) popView.findViewById(R.id.product_couponinfo_return_desc);
        TextView totalGiveTv = (TextView) popView.findViewById(R.id.product_couponinfo_give_desc);
        // Each deal kind gets its own section, shown only when its tip is not blank; the same tip
        // builders feed the one-line summary in displayCouponActivityData.
        String reduceTip = getReduceTip(mFindProdShopDetailsEntity.getDeduct());
        if(!StringUtils.isNullWithTrim(reduceTip)){
            couponReduceMainView.setVisibility(View.VISIBLE);
            totalReduceTv.setText(reduceTip);
        }else{
            couponReduceMainView.setVisibility(View.GONE);
        }

        String retunTip = getRetunTip(mFindProdShopDetailsEntity.getReturnEntityList());
        if(!StringUtils.isNullWithTrim(retunTip)){
            couponReturnMainView.setVisibility(View.VISIBLE);
            totalTurnTv.setText(retunTip);
        }else{
            couponReturnMainView.setVisibility(View.GONE);
        }
        String giveTip = getGiveTip(mFindProdShopDetailsEntity.getGive());
        if(!StringUtils.isNullWithTrim(giveTip)){
            couponGiveMainView.setVisibility(View.VISIBLE);
            totalGiveTv.setText(giveTip);
        }else{
            couponGiveMainView.setVisibility(View.GONE);
        }

        View discountgiveProdcut = popView.findViewById(R.id.discountinfo_product_main);
        ImageView prodcutIcon = (ImageView)popView.findViewById(R.id.discountinfo_product_icon);
        TextView prodcutTiltleTv = (TextView)popView.findViewById(R.id.discountinfo_product_title);
        TextView primePriceTv = (TextView)popView.findViewById(R.id.discountinfo_product_price);
        TextView giveCountTv = (TextView)popView.findViewById(R.id.discountinfo_product_givecount);
        List<GiveEntity> give = mFindProdShopDetailsEntity.getGive();
        // Only the first gift is shown as a product card, with its price struck through and the
        // number already given away.
        if(give != null && !give.isEmpty()){
            GiveEntity mGiveEntity = give.get(0);
            discountgiveProdcut.setVisibility(View.VISIBLE);
            prodcutTiltleTv.setText(mGiveEntity.getName());
            primePriceTv.setText("" + mGiveEntity.getPrc());
            // As with the original price, setFlags clears anti-aliasing, so it is turned back on
            // below.
            primePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
            primePriceTv.getPaint().setAntiAlias(true);
            giveCountTv.setText("已赠送"+mGiveEntity.getScnt()+"件");
            BitmapManager.get().display(prodcutIcon,mGiveEntity.getPic());
        }else{
            discountgiveProdcut.setVisibility(View.GONE);
        }

        ScrollView secmain = (ScrollView) popView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secmain
                .getLayoutParams();
        params.setMargins(0, mHeight / 3, 0, 0);
        secmain.setAnimation(AnimationUtils.loadAnimation(popView.getContext(),
                R.anim.shopwindow_translate_in));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The second call replaces the mode set by the first, so the window ends up with
        // adjust-resize only.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    private void callPhone(final String telPhone){
        // A blank or null number shows no dialog; confirming the dialog hands the number to
        // requestPhonePerssion, which handles the permission before dialling.
        if(!StringUtils.isNullWithTrim(telPhone)){
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, telPhone, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(telPhone);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both countdowns are stopped here so they stop writing into views that are about to be
        // unbound.
        if (mMyCountTimerHHMMSS != null) {
            mMyCountTimerHHMMSS.cancel();
        }
        if (mMyCountTimerHHMMSS1 != null) {
            mMyCountTimerHHMMSS1.cancel();
        }
        // unbind clears the bound view fields, so nothing may use them after onDestroy returns.
        unbinder.unbind();
    }

    private int getLeftCount(int onhand){
        // A negative stock value is shown as 9999, so "还剩9999件" appears for such products; zero
        // and positive values pass through unchanged.
        if(onhand < 0){
            onhand = 9999;
        }
        if(onhand < 0){
            onhand = 0;
        }
        return onhand;
    }

    /**
     * Network responses are ignored; all data comes from the entity passed to newInstance.
     */
    @Override
    protected void dispatchNetResponse(String requestUrl, int statusCode,
                                       String response, Object caseObject) {

    }
}
