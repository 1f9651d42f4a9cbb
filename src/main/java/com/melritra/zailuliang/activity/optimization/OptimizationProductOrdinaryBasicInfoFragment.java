/*
 * Shows the basic-info page of an ordinary product inside a parent
 * OptimizationProductOrdinaryFragment: a square photo pager, prices and stock, a flash-sale
 * countdown, up to three service tags and the first user comment. newInstance stores the product
 * entity under the "proddetail" argument key, initData copies it into mDetailsEntity, and
 * initWidget registers listeners through the init* methods before displayData fills the bound
 * views from that same argument. Several display steps read mDetailsEntity instead of their
 * parameter, so both must hold the same entity. Taps, pull-up and comment clicks are forwarded to
 * the parent fragment. The countdown timer is the one resource that must be cancelled in
 * onDestroyView before the views are unbound.
 */
package com.melritra.zailuliang.activity.optimization;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.adapter.find.FindProductDetailServiceDescrptionListAdater;
import com.melritra.zailuliang.adapter.find.FindShopsDetailsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.DeductEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsCouponEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsNotifyEntity;
import com.melritra.zailuliang.data.find.GiveEntity;
import com.melritra.zailuliang.data.find.ProdDetailsCommentEntity;
import com.melritra.zailuliang.data.find.ReturnEntity;
import com.melritra.zailuliang.data.optimization.OptProdShopDetailsEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

/**
 * 一般商品-基本信息Fragment
 */
public class OptimizationProductOrdinaryBasicInfoFragment extends BaseFragment {
    /**商品数据实体*/
    private OptProdShopDetailsEntity mDetailsEntity;

    /**全局加载图片*/
    private BitmapManager mImageLoader = BitmapManager.get();
    /**限时抢购 时间*/
    MyCountTimerHHMMSS time;

    //*****************图片切换**************************
    @BindView(R.id.product_photo_ly)
    RelativeLayout mProductPhotoLayout;
    /**
     * Pages through the product pictures; the page listener added in initImagesViewPager keeps
     * mIndicator on the current page.
     */
    @BindView(R.id.product_photo_viewpage)
    ViewPager mPhotoViewPager;
    /**
     * Dots for the pager, added only when there are two or more pictures, so a single picture gets
     * no dots.
     */
    @BindView(R.id.product_photo_indicator)
    PageIndicatorView mIndicator;
    //*****************商品基本信息**************************
    @BindView(R.id.product_price_tv)
    TextView moneySymbolTv;//货币

    @BindView(R.id.detail_product_productname_tv)
    TextView infoTitleTv;//商品名称

    @BindView(R.id.product_shipping_free_tv)
    TextView freeShippingTv;//商品是否包运费

    /**
     * Bound to the same view id as moneySymbolTv, so both fields are one TextView; the discount
     * price set after the currency label is the text that stays.
     */
    @BindView(R.id.product_price_tv)
    TextView mShowPriceTv;//优惠价格

    /**
     * Original price, drawn with a strike-through line in displayProductBaseInfo.
     */
    @BindView(R.id.product_primecost_tv)
    TextView primeCostTv;//原价

    /**
     * Hidden when mDetailsEntity has no attribute list or an empty one.
     */
    @BindView(R.id.product_shop_category_tv)
    public TextView attributeTv;//商品对应的分类

    @BindView(R.id.product_shop_danjia_tv)
    TextView soldShopTv;//已付款人数

    /**
     * Shows the stock count returned by getLeftCount, where a negative stock becomes 9999.
     */
    @BindView(R.id.product_shop_store_tv)
    TextView leftCountTv;//商品剩余多多少件

    //*****************卷类型显示页面**************************
    @BindView(R.id.product_coupon_main_ly)
    View mCouponMainLy;//卷类型

    /**
     * Coupon row whose two text views are filled by displayUnCouponData with at most the first two
     * coupons.
     */
    @BindView(R.id.product_coupon_ly)
    RelativeLayout mCouponLy;//卷类型

    @BindView(R.id.product_coupon_desc1_tv)
    TextView mCouponDesc1Tv;

    @BindView(R.id.product_coupon_desc2_tv)
    TextView mCouponDesc2Tv;

    @BindView(R.id.product_coupon_activity_ly)
    RelativeLayout mCouponActivityLy;

    /**
     * Holds the joined full-reduction, gift and cash-back text built by displayCouponActivityData.
     */
    @BindView(R.id.product_coupon_activity_desc_tv)
    TextView mCouponActivityDescTv;
    //*****************限时抢购**************************
    @BindView(R.id.product_limit_time_ly)//限时抢购布局
    View mProductLimittimeLayout;

    @BindView(R.id.product_limittime_tag_tv)//限时抢购标签
    TextView mProductLimittimeTagTv;

    @BindView(R.id.product_limittime_buycount_tv)//限时抢购每人限购多少次
    TextView mProductLimittimeBuycountTv;

    /**
     * Container for the label and countdown; only its child views change, while
     * mProductLimittimeLayout controls whether the whole flash-sale block shows.
     */
    @BindView(R.id.product_limittime_buytime_main_ly)//限时抢购时间 布局
    View mProductLimittimeBuytimeMainView;
    /**
     * Shows "等待开抢", the remaining days, or "已结束", depending on which branch of
     * displayLimitTimeInfo applies.
     */
    @BindView(R.id.product_limittime_buytime_label_tv)//限时抢购时间可以抢购 或不可以抢购 标签
    TextView mProductLimittimeBuytimeLabelTv;
    /**
     * Receives the running countdown through MyCountTimerHHMMSS.setShowTxt, and is hidden while
     * the sale waits to start, has ended, or is more than a day from its end.
     */
    @BindView(R.id.product_limittime_buytime_tv)//限时抢购时间
    TextView mProductLimittimeBuytimeTv;

    //*****************商品评论**************************
    /**暂无评论*/
    @BindView(R.id.no_comment_tv)
    TextView noCommentTv;
    /**全部评论*/
    @BindView(R.id.product_comment_all_tv)
    TextView moreAllCountCommentTv;

    /** 总评论查看*/
    @BindView(R.id.product_moreComment_tv)//更多评论按钮;
            TextView moreCommentTv;

    /**详情分享*/
    @BindView(R.id.detail_share)
    TextView mDetailShare;

    /**用户等级*/
    @BindView(R.id.forum_user_info_ly)
    UserPerInfoView mUserInfo_ly;

    /**评论用户头像*/
    @BindView(R.id.discuss_head_img)
    CircleImageView discussHeadImg;

    /**评论时间*/
    @BindView(R.id.discuss_time_tv)
    TextView discussTimeTv;

    /**评论平分的显示*/
    @BindView(R.id.discuss_rating)
    RatingBar discussRatingBar;

    /**评论内容*/
    @BindView(R.id.discuss_info_tv)
    TextView discussInfoTv;
    /**评论图片显示*/
    @BindView(R.id.discuss_show_picture)
    IGridView discussShowPicture;

    /**
     * Wraps the single comment that is shown; it is hidden when there are no comments, and its tag
     * carries the product entity for click handling.
     */
    @BindView(R.id.product_comment_ly)
    LinearLayout discussLayout;
    /**解除绑定*/
    private Unbinder unbinder;
    /**
     * Service tag row; tapping it opens the full service list in a popup through onViewClicked.
     */
    @BindView(R.id.product_serviceinfo_more_ly)
    RelativeLayout serviceMainLy;
    @BindView(R.id.product_serviceinfo_des1_tv)
    TextView serviceDes1Tv;
    @BindView(R.id.product_serviceinfo_des2_tv)
    TextView serviceDes2Tv;
    @BindView(R.id.product_serviceinfo_des3_tv)
    TextView serviceDes3Tv;
    @BindView(R.id.product_recommend_img)
    ImageView mRecommendIv;

    /**
     * Pulling up at the bottom of this scroll view asks the parent fragment to switch to the
     * image-and-text page.
     */
    @BindView(R.id.pull_to_refresh_scrollview)
    PullToRefreshScrollView mPullToRefreshScrollView;
     /**静态传递参数*/
    public static OptimizationProductOrdinaryBasicInfoFragment newInstance(OptProdShopDetailsEntity entity) {
        OptimizationProductOrdinaryBasicInfoFragment contentFragment = new OptimizationProductOrdinaryBasicInfoFragment();
        Bundle bundle = new Bundle();
        // A null entity leaves the key out of the Bundle, so getSerializable later returns null
        // and displayData draws nothing.
        if (entity != null) {
            bundle.putSerializable("proddetail", entity);
        }
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not applied. Binding
        // here fills every @BindView field and keeps the Unbinder that onDestroyView releases.
        View view = inflater.inflate(R.layout.optimization_fragment_product_ordinary_details_detailinfo_layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() returns null if the fragment was not built through newInstance, and the
        // cast value is null when newInstance received null.
        mDetailsEntity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initImagesViewPager();//初始化图片轮播
        initSlideView();
        // The flash-sale block starts hidden and only becomes visible when displayLimitInfo finds
        // typeid 2. All listeners are registered before any data is drawn.
        initLimitTimeView();
        initProductCommentInfoView();//商品评价信息
        initServiceDescriptionView();

        //数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the same argument that initData stored, so the displayed entity and
            // mDetailsEntity are one object.
            OptProdShopDetailsEntity prodDetailEntity = (OptProdShopDetailsEntity) bundle.getSerializable("proddetail");
            displayData(prodDetailEntity);//页面填充
        }
    }

    /**
     * 页面显示数据
     *
     * @param prodDetailEntity
     */
    private void displayData(OptProdShopDetailsEntity prodDetailEntity) {
        // With a null entity every view keeps its layout default or the state set by the init*
        // methods.
        if (prodDetailEntity != null) {
            //商品的图片轮播
            String[] prodPics = prodDetailEntity.getImages();
            displayProductImagesData(prodPics);

            //product base info 商品的基本信息
            displayProductBaseInfo(prodDetailEntity);

            //服务信息介绍
            List<FindProdShopDetailsNotifyEntity> notifyEntities = prodDetailEntity.getServices();
            displayServiceDescData(notifyEntities);

            //商品评价
            displayCommentInfo(prodDetailEntity);
        }
    }

    /**
     * 图片轮播
     *
     * @param prodPics
     */
    private void displayProductImagesData(String[] prodPics) {
        // A null or empty array leaves the pager without an adapter.
        if (prodPics != null && prodPics.length > 0) {
            // Uses the child fragment manager because the pager lives inside this fragment.
            FindShopsDetailsAdapter adapter = new FindShopsDetailsAdapter(getChildFragmentManager(), prodPics);
            mPhotoViewPager.setAdapter(adapter);
            // For example, three pictures add three dots with the first one selected; one picture
            // adds none.
            if (prodPics.length > 1) {
                mIndicator.addIndicator(prodPics.length);
                mIndicator.setSelPosition(0);
            }
        }
    }

    /**
     * 商品基本信息介绍
     */
    private void displayProductBaseInfo(OptProdShopDetailsEntity entity) {

        moneySymbolTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());//货币

        infoTitleTv.setText(entity.getName());  //商品名称

        // Checks mDetailsEntity rather than the entity parameter; when the list is null or empty
        // the attribute row is hidden, otherwise it keeps its layout state.
        if(mDetailsEntity.getAttrList()!=null&&mDetailsEntity.getAttrList().size()>0){

        }else{
            attributeTv.setVisibility(View.GONE);//不存在属性
        }

        // Exact comparison with 0.0; any other fee leaves the shipping text as set in the layout.
        if(entity.getShipping_fee()==0.0){//是否包邮
            freeShippingTv.setText("免运费");
        }

        mShowPriceTv.setText(entity.getDiscount_price());//优惠价格

        // The price is turned into a string by appending "" and then passed through the currency
        // formatter.
        primeCostTv.setText(MoneysymbolUtils.getComponMoneysybolValue(entity.getPrice() + ""));//原价
        // setFlags replaces every paint flag, which drops antialiasing, so the next line turns it
        // back on.
        primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间灰色线条
        primeCostTv.getPaint().setAntiAlias(true);

        displayLimitInfo(entity);//限时抢购

        soldShopTv.setText(entity.getSale_count()+"人已付款");//已付款人数

        // For example, onhand 5 shows "还剩5件" and onhand -1 shows "还剩9999件".
        leftCountTv.setText("还剩"+getLeftCount(entity.getOnhand())+"件");//商品剩余多多少件
    }


    /**
     * 限时抢购显示
     *
     * @param entity
     */
    private void displayLimitInfo(OptProdShopDetailsEntity entity) {
        // typeid 2 is the only value treated as a flash sale; any other value hides the whole
        // block.
        if (entity.getTypeid() == 2) {
            // 限时抢购
            displayLimitTimeInfo(entity.getEndtime(), entity.getMax_num());
        } else {
            mProductLimittimeLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 限时抢购
     *
     * @param endTime
     * @param maxCount
     */
    private void displayLimitTimeInfo(String endTime, int maxCount) {
        // Checks run in a fixed order: the purchase limit, then the start time, then the whole
        // days left, then the same-day countdown. The first case that matches sets the label.
        mProductLimittimeLayout.setVisibility(View.VISIBLE);

        mProductLimittimeTagTv.setText("限时抢购");//标签

        // For example, maxCount 3 shows "每人限购3次"; zero or a negative value hides the line.
        if (maxCount > 0) {
            mProductLimittimeBuycountTv.setVisibility(View.VISIBLE);
            mProductLimittimeBuycountTv.setText("每人限购" + maxCount + "次");
        } else {
            mProductLimittimeBuycountTv.setVisibility(View.GONE);
        }

        //倒计时时间
        //先比较开抢时间 给出提示
        if (!DateUtils.groupBuyCountTime(mDetailsEntity.getTime()).equals("false")) {//等待开抢
            // Reached when groupBuyCountTime, applied to mDetailsEntity's start time, returns
            // anything but "false"; the code treats that as not yet started and returns without
            // looking at the end time.
            mProductLimittimeBuytimeLabelTv.setText("等待开抢");
            mProductLimittimeBuytimeTv.setVisibility(View.GONE);
            return;
        }
        //限时抢购
        int deleyDay = DateUtils.getDeleyDay(endTime);//倒计时还多久;
        // For example, deleyDay 3 shows "距离限时优惠结束还剩3天" and hides the countdown text.
        if (deleyDay > 0) {//大于一天
            mProductLimittimeBuytimeLabelTv.setText("距离限时优惠结束还剩" + deleyDay + "天");
            mProductLimittimeBuytimeTv.setVisibility(View.GONE);
        } else {//小于一天的
            // The string "false" from groupBuyCountTime is read as the sale having ended; any
            // other value is used as the countdown amount.
            String countTime = DateUtils.groupBuyCountTime(endTime);//结束时间
            if (countTime.equals("false")) {
                mProductLimittimeBuytimeLabelTv.setText("已结束");
                mProductLimittimeBuytimeTv.setVisibility(View.GONE);
            } else {
                mProductLimittimeBuytimeTv.setTag(countTime);
                // Cancels an earlier timer so that two timers never write to the same TextView if
                // this method runs again.
                if (time != null) {
                    time.cancel();
                }
                // Long.parseLong throws NumberFormatException if countTime is anything other than
                // digits, because only "false" was filtered out above.
                time = new MyCountTimerHHMMSS(Long.parseLong(countTime), 1000, countTime, 2);
                time.setShowTxt(mProductLimittimeBuytimeTv);
                time.setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
                    @Override
                    public void onFinish(String s) {
                        // The null checks cover a finish callback that arrives after ButterKnife's
                        // unbind has set the bound fields to null.
                        if (mProductLimittimeBuytimeLabelTv != null)
                            mProductLimittimeBuytimeLabelTv.setText("已结束");
                        if (mProductLimittimeBuytimeTv != null)
                            mProductLimittimeBuytimeTv.setVisibility(View.GONE);
                    }
                });
                time.start();
            }
        }
    }
    /**
     * 服务介绍
     * @param notifyEntities
     */
    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> notifyEntities) {
        // All three tags are hidden first, so a shorter list leaves the unused ones hidden. For
        // example, two entries show des1 and des2 and keep des3 hidden. Entries after the third
        // are ignored here but appear in the popup list.
        if (notifyEntities != null && !notifyEntities.isEmpty()) {
            serviceMainLy.setVisibility(View.VISIBLE);
            serviceDes1Tv.setVisibility(View.GONE);
            serviceDes2Tv.setVisibility(View.GONE);
            serviceDes3Tv.setVisibility(View.GONE);
            for (int i = 0, size = notifyEntities.size(); i < size; i++) {
                FindProdShopDetailsNotifyEntity notifyBean = notifyEntities.get(i);
                if (i == 0) {
                    serviceDes1Tv.setVisibility(View.VISIBLE);
                    serviceDes1Tv.setText(notifyBean.getName());
                } else if (i == 1) {
                    serviceDes2Tv.setVisibility(View.VISIBLE);
                    serviceDes2Tv.setText(notifyBean.getName());
                } else if (i == 2) {
                    serviceDes3Tv.setVisibility(View.VISIBLE);
                    serviceDes3Tv.setText(notifyBean.getName());
                }
            }
        } else {
            // A null or empty list hides the whole service row.
            serviceMainLy.setVisibility(View.GONE);
        }
    }
    /**
     * 用户评论
     * @param prodDetailEntity
     */
    private void displayCommentInfo(OptProdShopDetailsEntity prodDetailEntity) {
        List<ProdDetailsCommentEntity> commentEntityList = prodDetailEntity.getComments();
        if (commentEntityList != null && commentEntityList.size() > 0) {
            noCommentTv.setVisibility(View.GONE);
            // Only the first comment is shown; the total count appears in the "全部评论" header.
            ProdDetailsCommentEntity comEntity = commentEntityList.get(0); //评论的实体列表
            // The comment stored as a tag is read back by the avatar and nickname click listeners
            // in initProductCommentInfoView.
            discussHeadImg.setTag(R.id.selected_view, comEntity);//头像点击
            mImageLoader.display(discussHeadImg, comEntity.getHeadimage());//头像

            mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(comEntity.getNickname()));
            mUserInfo_ly.setLevelMt(comEntity.mtitle);//评论类型
            mUserInfo_ly.setLevelValue(comEntity.level + "");
            // lc must be hex digits without '#'; Color.parseColor throws IllegalArgumentException
            // for anything it cannot parse.
            mUserInfo_ly.setColor(Color.parseColor("#" + comEntity.lc));
            mUserInfo_ly.setMedalPicture(comEntity.getMedal_pic());
            mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, comEntity);

            discussTimeTv.setText(DateUtils.fromTheCurrenTimeStr(comEntity.getTime()));//评论时间
            // The score is halved for the star bar, so a score of 8 shows 4.0 stars.
            discussRatingBar.setRating(Float.valueOf(comEntity.getScore()) / 2);//评分

            discussInfoTv.setText(comEntity.getContent());//评论内容
            // Must run after setText because Linkify scans the current text, turning web
            // addresses, emails, phone numbers and map addresses into links.
            Linkify.addLinks(discussInfoTv, Linkify.ALL);

            //图片展示
            CommentPictureAdapter adapter = new CommentPictureAdapter(mContext,
                    comEntity.getThb_pictures(), comEntity.getPictures(),
                    (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 60)) / 4);
            // Each picture cell is a quarter of the screen width minus 60dp. For example, 1080px
            // at density 3 gives (1080 - 180) / 4 = 225px.
            discussShowPicture.setAdapter(adapter);


            // For example, a comment_count of 12 shows "全部评论(12)".
            moreAllCountCommentTv.setText("全部评论" + "(" + prodDetailEntity.getComment_count() + ")");
            moreCommentTv.setTag(R.id.selected_view, prodDetailEntity);
            discussLayout.setTag(R.id.selected_view, prodDetailEntity);//评论布局

        } else {
            // Only discussLayout is hidden here; noCommentTv is not touched in this branch, so it
            // shows only if the layout makes it visible.
            discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing, because this fragment draws only the entity passed in its arguments.
     */
    @Override
    protected void dispatchNetResponse(String transcationId, int resultCode, String resultMsg, Object valueObj) {

    }

    /**
     * 初始化图片轮播
     */
    private void initImagesViewPager() {
        int screenW = DensityUtils.getScreenW(mContext);
        // Makes the photo area a square as wide as the screen.
        mProductPhotoLayout.setLayoutParams(new LinearLayout.LayoutParams(screenW, screenW));
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the selected dot to the page the user settled on.
                mIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化服务说明
     */
    private void initServiceDescriptionView() {
    }

    /**
     * 初始化商品评论信息
     */
    private void initProductCommentInfoView() {


        //用户头像点击跳转
        discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity commentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                // Opens the home page of the commenter whose entity displayDicsussInfo stored in
                // the avatar's tag.
                ForumMyHomePageActivity.launchActivity(mContext, commentEntity.getUserid());
            }
        });
        //用户名称点击的跳转
        mUserInfo_ly.mNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same comment entity that displayCommentInfo stored on the nickname
                // view.
                ProdDetailsCommentEntity comEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);//根据tag值
                ForumMyHomePageActivity.launchActivity(mContext, comEntity.getUserid());//个人信息的设置
            }
        });
        //更多评论
        moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment parentFrag = getParentFragment();
                // The instanceof check also rejects a null parent, so without the expected host
                // the tap does nothing.
                if (parentFrag instanceof OptimizationProductOrdinaryFragment) {
                    ((OptimizationProductOrdinaryFragment) parentFrag).goToCommentFragment();
                }
            }
        });

        //评论布局
        discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment parentFrag = getParentFragment();
                // Tapping anywhere on the comment block goes to the same comment page as the "more
                // comments" button.
                if (parentFrag instanceof OptimizationProductOrdinaryFragment) {
                    ((OptimizationProductOrdinaryFragment) parentFrag).goToCommentFragment();
                }
            }
        });
    }

    /**
     * 初始化上滑界面
     */
    private void initSlideView() {
        // Only a pull from the bottom triggers the listener; pulling down at the top does nothing.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Fragment parentFrag = getParentFragment();
                if (parentFrag instanceof OptimizationProductOrdinaryFragment) {
                    ((OptimizationProductOrdinaryFragment) parentFrag).goToImgTxtFragment();
                }
                // Completes the refresh at once so the footer resets and a later pull triggers the
                // switch again.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }
    /**
     * 初始化限时抢购
     */
    private void initLimitTimeView() {
        // Hidden by default, so products that are not flash sales never show the block.
        mProductLimittimeLayout.setVisibility(View.GONE);
    }

    /**
     * 显示满减、满赠、满返活动
     *
     * @param deductEntities 满cost 减money
     * @param giveEntities   满cost 赠送商品
     * @param returnEntities 每满cost 返money
     */
    private void displayCouponActivityData(List<DeductEntity> deductEntities, List<GiveEntity> giveEntities, List<ReturnEntity> returnEntities) {
        // Joins up to three tip groups, each prefixed with "." and the first two followed by a
        // tab. For example, a reduce tip "满A减B" and a return tip "每满X返Y,Z封顶" give
        // ".满A减B\t.每满X返Y,Z封顶".
        StringBuffer strBuff = new StringBuffer();
        String reduceTips = getReduceTip(deductEntities);
        // Parts that StringUtils.isNullWithTrim rejects are skipped, so an empty list adds
        // nothing.
        if (!StringUtils.isNullWithTrim(reduceTips)) {
            strBuff.append(".").append(reduceTips).append("\t");
        }

        String giveTips = getGiveTip(giveEntities);
        if (!StringUtils.isNullWithTrim(giveTips)) {
            strBuff.append(".").append(giveTips).append("\t");
        }
        String retunTips = getRetunTip(returnEntities);
        if (!StringUtils.isNullWithTrim(retunTips)) {
            strBuff.append(".").append(retunTips);
        }
        if (!StringUtils.isNullWithTrim(strBuff.toString())) {
            // Shows both the outer coupon area and the activity row; the else branch hides only
            // the activity row and leaves mCouponMainLy as it was.
            mCouponMainLy.setVisibility(View.VISIBLE);
            mCouponActivityLy.setVisibility(View.VISIBLE);
            mCouponActivityDescTv.setText(strBuff.toString());
        } else {
            mCouponActivityLy.setVisibility(View.GONE);
        }
    }

    /**
     * 获取 减价格
     * 满cost 减money
     *
     * @param deductEntities
     * @return
     */
    private String getReduceTip(List<DeductEntity> deductEntities) {
        // A null list gives an empty string. Items are separated by commas, with none after the
        // last one. For example, two entries give "满A减B,满C减D".
        StringBuffer strBuff = new StringBuffer();
        if (deductEntities != null) {
            DeductEntity deductEntity;
            int index = 0;
            for (DeductEntity entity:deductEntities) {
                deductEntity = entity;
                // Amounts go through MathExtendUtil.isHashDeimalPoint without a currency symbol,
                // unlike getRetunTip.
                strBuff.append("满").append(MathExtendUtil.isHashDeimalPoint(String.valueOf(deductEntity.getCost()))).append("减").append(MathExtendUtil.isHashDeimalPoint(String.valueOf(deductEntity.getMoney())));
                if (index != (deductEntities.size() - 1)) {
                    strBuff.append(",");
                }
                index++;
            }
        }
        return strBuff.toString();
    }

    /**
     * 获取 赠送商品
     * 满cost赠送name count份
     *
     * @param giveEntities
     * @return
     */
    private String getGiveTip(List<GiveEntity> giveEntities) {
        StringBuffer strBuff = new StringBuffer();
        if (giveEntities != null) {
            GiveEntity giveEntity;
            int index = 0;
            for (GiveEntity entity:giveEntities) {
                giveEntity = entity;
                // The gift name and count are joined with no separator. For example, a name N and
                // a count 2 give "满A赠送N2份".
                strBuff.append("满").append(MathExtendUtil.isHashDeimalPoint(String.valueOf(giveEntity.getCost()))).append("赠送").append(giveEntity.getName()).append(giveEntity.getCount()).append("份");
                if (index != (giveEntities.size() - 1)) {
                    strBuff.append(",");
                }
                index++;
            }
        }
        return strBuff.toString();
    }

    /**
     * 获取 满返
     * 每满cost 返money, max_money封顶
     *
     * @param returnEntities
     */
    private String getRetunTip(List<ReturnEntity> returnEntities) {
        StringBuffer strBuff = new StringBuffer();
        if (returnEntities != null) {
            ReturnEntity returnEntity;
            int index = 0;
            for (ReturnEntity entity:returnEntities) {
                returnEntity = entity;
                // Each entry's cap is joined with a comma, and so are the entries themselves. For
                // example, two entries read "每满X返Y,Z封顶,每满…".
                strBuff.append("每满").append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getCost())))).append("返").append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getMoney())))).append(",").append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(returnEntity.getMax_money())))).append("封顶");
                if (index != (returnEntities.size() - 1)) {
                    strBuff.append(",");
                }
                index++;
            }
        }
        return strBuff.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown before unbinding so no tick writes to views that are going away.
        if (time != null) {
            time.cancel();
        }
        // ButterKnife's unbind sets the bound fields to null, which is why later callbacks check
        // for null.
        unbinder.unbind();
    }



    /**
     * 卷类型商品的卷介绍仅仅显示两个
     * @param itemList
     */
    private void displayUnCouponData(List<FindProdShopDetailsCouponEntity> itemList) {
        // Only the first two coupons are shown, and both text views are hidden first so a single
        // coupon leaves the second one hidden.
        if (itemList != null && !itemList.isEmpty()) {
            mCouponMainLy.setVisibility(View.VISIBLE);
            mCouponLy.setVisibility(View.VISIBLE);
            mCouponDesc1Tv.setVisibility(View.GONE);
            mCouponDesc2Tv.setVisibility(View.GONE);
            for (int i = 0, size = itemList.size(); i < size; i++) {
                FindProdShopDetailsCouponEntity couponEntity = itemList.get(i);
                if (i == 0) {
                    mCouponDesc1Tv.setVisibility(View.VISIBLE);
                    if (couponEntity.getType() == 1) {
                        // Type 1 is shown as a discount; for example, a discount of 8 reads
                        // "8折优惠券".
                        mCouponDesc1Tv.setText(couponEntity.getDiscount() + "折" + "优惠券");
                    } else {
                        // Any type other than 1 shows the money amount through the unit formatter
                        // followed by "优惠券".
                        mCouponDesc1Tv.setText(MoneysymbolUtils.getComponMoneyUnitValue(couponEntity.getMoney() + "") + "优惠券");
                    }
                } else if (i == 1) {
                    mCouponDesc2Tv.setVisibility(View.VISIBLE);
                    if (couponEntity.getType() == 1) {
                        mCouponDesc2Tv.setText(couponEntity.getDiscount() + "折" + "优惠券");
                    } else {
                        mCouponDesc2Tv.setText(MoneysymbolUtils.getComponMoneyUnitValue(couponEntity.getMoney() + "") + "优惠券");
                    }
                }
            }
        } else {
            // Only mCouponLy is hidden; mCouponMainLy keeps its current visibility.
            mCouponLy.setVisibility(View.GONE);
        }
    }

    /**
     * 返回剩余商品的数量
     * @param onhand
     * @return
     */
    private int getLeftCount(int onhand) {
        int result;
        // A negative stock is shown as 9999 and zero stays 0; the final check keeps the result
        // from going below zero.
        if (onhand < 0) {
            result = 9999;
        } else {
            result = onhand;
        }
        return result < 0 ? 0 : result;
    }


    //**********************************点击事件***********************************
    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.product_serviceinfo_more_ly, R.id.detail_share, R.id.product_detail_imgtxt_btn,R.id.attribute_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.product_serviceinfo_more_ly:
                //弹出popwindow
                showServiceDescriptionPopWindow(mProductPhotoLayout);
                break;
            case R.id.attribute_tv://选择属性
                // Unlike the other cases, this cast has no instanceof check, so it requires the
                // parent to be an OptimizationProductOrdinaryFragment. It passes the parent's
                // mTopback, mDetailsEntity and 2.
                OptimizationProductOrdinaryFragment mFragment=(OptimizationProductOrdinaryFragment) getParentFragment();
                mFragment.setBuyPopWindow(mFragment.mTopback,mDetailsEntity,2);
                break;
            case R.id.detail_share://商品分享
                Fragment parentFragment =getParentFragment();
                // Asks the parent to show its share menu, passing false.
                if (parentFragment instanceof OptimizationProductOrdinaryFragment) {
                    ((OptimizationProductOrdinaryFragment) parentFragment).showMoreItem(false);
                }
                break;

            case R.id.product_detail_imgtxt_btn:
                //图文详情按钮
                ProdGraphicDetailsActivity.launcher(mContext, mDetailsEntity.getImage_desc(), mDetailsEntity.getDescription());
                break;
        }
    }

    /**
     * 显示服务信息
     *
     * @param view
     */
    private void showServiceDescriptionPopWindow(View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View rootView = layoutInflater.inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        DisplayMetrics dm = DensityUtils.getDisplayMetrics(mContext);
        // Used only for the top margin. For example, a 1920px screen at density 3 with a 72px
        // status bar gives 1920 - 330 - 72 = 1518, and a margin of 506px.
        int dialogHeight = dm.heightPixels - DensityUtils.dip2px(mContext, 110) - DensityUtils.getStatusHeight(mContext);
        // Covers the whole screen; tapping the backdrop or the close button dismisses it.
        final PopupWindow popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 点击其他地方消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A non-null background lets the popup react to outside touches and the back key on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        rootView.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ListView serviceList = (ListView) rootView.findViewById(R.id.forum_rewardList_pop_listview);
        // Gets the full service list from mDetailsEntity, not just the three tags shown in the
        // row.
        FindProductDetailServiceDescrptionListAdater listAdater = new FindProductDetailServiceDescrptionListAdater(serviceList, mDetailsEntity.getServices());
        serviceList.setAdapter(listAdater);
        rootView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        LinearLayout secondmailLayout = (LinearLayout) rootView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) secondmailLayout.getLayoutParams();
        // Pushes the list panel down by a third of dialogHeight.
        layoutParams.setMargins(0, dialogHeight / 3, 0, 0);

        Animation anim = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.shopwindow_translate_in);
        // The slide-in animation starts when the panel is first drawn after showAtLocation.
        secondmailLayout.setAnimation(anim);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second setSoftInputMode call replaces the value set on the line above.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
}
