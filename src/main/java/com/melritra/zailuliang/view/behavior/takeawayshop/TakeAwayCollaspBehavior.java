/*
 * Lays out and fills a shop detail panel inside a CoordinatorLayout so that it tracks the vertical
 * translation of the content list with id takeaway_content_layout_ll. setData fills the panel from
 * a TakeAwayOutShopBean and sets the resting offset collaspTransY. It reads views that findView
 * looks up during onLayoutChild, so a layout pass must happen before it is called. When the list
 * is dragged below its baseline, the panel stays at its resting offset and grows taller through
 * onSpringChange, cross-fading the compact notice, coupon and tag views against their expanded
 * forms. When the list rises above the baseline, the panel moves up with it, and releasing a drag
 * on the bounce layout calls the content behavior's restore with a flag chosen by drag distance.
 */
package com.melritra.zailuliang.view.behavior.takeawayshop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.NestedScrollingLinearLayout;
import com.melritra.zailuliang.view.rebound.OnBounceDistanceChangeListener;
import com.melritra.zailuliang.view.rebound.ReBondLinearLayout;

public class TakeAwayCollaspBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Resting Y translation of the bounce layout and of the child, in pixels. setData sets it, and
     * onDependentViewChanged measures both the child's height and its offset from it.
     */
    private float collaspTransY;
    /**
     * Baseline translation of the dependency. It is re-read on each change while it is still 0, so
     * the first non-zero translation becomes the baseline.
     */
    private float parentTransY;
    /**
     * True until the first onDependentViewChanged call, which is skipped without touching the
     * child.
     */
    private boolean isFis = true;
    private Context mContext;
    private RelativeLayout mShopInfoDetailLayout;
    private CardView mShopInfoDetailLayoutCv;
    private ReBondLinearLayout mShopInfoDetailLayoutLl;
    private int mDP_10;
    private int mDP_15;

    private View mTakeawayStoreIconCv;
    private ImageView mIvHeadsupArrow;
    private TakeawayContentBehavior mContentBehavior;
    private CoordinatorLayout mCoordinatorLayout;
    private ImageView mTakeawayStoreIconIv;
    private TextView mTakeawayStoreNameTv;
    private TextView mTakeawayShopLevelTv;
    private TextView mTakeawayShopSalesTv;

    private TextView mTakeawayShopDeliveryTv;
    private TextView mTakeawayShopPostcardContent;
    private ImageView mTakeawaySpecArrowIv;
    private ExpandFlowLayout mFlagFlowlayout;
    private RelativeLayout mTakeawaySpecLayout;

    private TextView mCouponPriceTv;
    private TextView mCouponPriceUnitTv;
    private TextView mCouponStatusTv;
    private CardView mCouponCv1;
    private View couponLl1;

    private LinearLayout mTakeawayStoreNoticeFlagLayout;
    private TextView mTakeawayShopPostcardContent2;
    private View mTakeawayTypeTablayoutBg;
    private TextView mTakeawayShopPostcardHint;

    private LinearLayout mTakeawayRuleTv;
    private TakeAwayOutShopBean mShopBean;
    private TextView mExpansionTakeawayShopPostcardHint;
    private TextView mExpansionTakeawayShopPostcardContent2;
    /**
     * Child height passed to the first onSpringChange call. Later heights are compared against it
     * to decide the cross-fade and the arrow.
     */
    private int mNormalHeight;

    private NestedScrollingLinearLayout mTakeawayContentLayoutLl;
    private TextView mExpansionCouponDesc;
    private TextView mExpansionCouponEndtime;
    private TextView mExpansionCouponPriceTv;
    private TextView mExpansionCouponStatusTv;
    private CardView mExpansionCouponCv;
    private View expansionCouponLl;
    private LinearLayout mExpansionTakeawayStoreNoticeFlagLayout;

    /**
     * Leaves mContext and both dp sizes unset; only the two-argument constructor fills them.
     */
    public TakeAwayCollaspBehavior() {

    }

    public TakeAwayCollaspBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Pixel sizes of 10dp and 15dp, computed once. They serve as margins and radius, and
        // mDP_15 is also the fade distance in onSetChangeHeight.
        mDP_10 = DensityUtils.dip2px(mContext, 10);
        mDP_15 = DensityUtils.dip2px(mContext, 15);
    }

    /**
     * Binding to the content list is what makes CoordinatorLayout call onDependentViewChanged
     * whenever that list moves.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.takeaway_content_layout_ll;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {

        // Runs on every layout pass, so the view references are refreshed and a new bounce
        // listener is attached each time. Returning the super result leaves the child's normal
        // layout to CoordinatorLayout.
        findView(parent);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private void findView(CoordinatorLayout parent) {
        mCoordinatorLayout = parent;
        //内容区域
        mTakeawayContentLayoutLl = (NestedScrollingLinearLayout) parent.findViewById(R.id.takeaway_content_layout_ll);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mTakeawayContentLayoutLl.getLayoutParams();
        // The content behavior is only stored when it has this type; otherwise the field keeps its
        // earlier value, which starts as null.
        if (params.getBehavior() instanceof TakeawayContentBehavior) {
            mContentBehavior = (TakeawayContentBehavior) params.getBehavior();
        }
        mTakeawayTypeTablayoutBg = parent.findViewById(R.id.takeaway_type_tablayout_bg);
        mShopInfoDetailLayoutCv = (CardView) parent.findViewById(R.id.shop_info_detail_layout_cv);
        mShopInfoDetailLayout = (RelativeLayout) parent.findViewById(R.id.shop_info_detail_layout_root);
        mShopInfoDetailLayoutLl = (ReBondLinearLayout) parent.findViewById(R.id.shop_info_detail_layout_ll);

        // All panel views below are searched inside the detail root rather than the whole
        // coordinator.
        mTakeawayStoreNameTv = (TextView) mShopInfoDetailLayout.findViewById(R.id.takeaway_store_name_tv);
        mTakeawayStoreIconIv = (ImageView) mShopInfoDetailLayout.findViewById(R.id.takeaway_store_icon_iv);
        mTakeawayStoreIconCv = mShopInfoDetailLayout.findViewById(R.id.takeaway_store_icon_cv);
        mTakeawayShopLevelTv = (TextView) mShopInfoDetailLayout.findViewById(R.id.takeaway_shop_level_tv);
        mTakeawayShopSalesTv = (TextView) mShopInfoDetailLayout.findViewById(R.id.takeaway_shop_sales_tv);
        mTakeawayShopDeliveryTv = (TextView) mShopInfoDetailLayout.findViewById(R.id.takeaway_shop_delivery_tv);
        mTakeawayShopPostcardContent = (TextView) mShopInfoDetailLayout.findViewById(R.id.takeaway_shop_postcard_content);
        mTakeawaySpecArrowIv = (ImageView) mShopInfoDetailLayout.findViewById(R.id.takeaway_spec_arrow_iv);
        mFlagFlowlayout = (ExpandFlowLayout) mShopInfoDetailLayout.findViewById(R.id.flag_flowlayout);
        mTakeawaySpecLayout = (RelativeLayout) mShopInfoDetailLayout.findViewById(R.id.takeaway_spec_layout);
        mCouponCv1 = (CardView) mShopInfoDetailLayout.findViewById(R.id.coupon_cv1);
        mCouponPriceTv = (TextView) mShopInfoDetailLayout.findViewById(R.id.coupon_price_tv);
        mCouponStatusTv = (TextView) mShopInfoDetailLayout.findViewById(R.id.coupon_status_tv);
        couponLl1 = mShopInfoDetailLayout.findViewById(R.id.coupon_ll1);
        expansionCouponLl = mShopInfoDetailLayout.findViewById(R.id.expansion_coupon_ll);

        mExpansionCouponPriceTv = (TextView) mShopInfoDetailLayout.findViewById(R.id.expansion_coupon_price_tv);
        mExpansionCouponDesc = (TextView) mShopInfoDetailLayout.findViewById(R.id.expansion_coupon_desc);
        mExpansionCouponEndtime = (TextView) mShopInfoDetailLayout.findViewById(R.id.expansion_coupon_endtime);
        mExpansionCouponStatusTv = (TextView) mShopInfoDetailLayout.findViewById(R.id.expansion_coupon_status_tv);
        mExpansionCouponCv = (CardView) mShopInfoDetailLayout.findViewById(R.id.expansion_coupon_cv);
        mExpansionTakeawayStoreNoticeFlagLayout = (LinearLayout) mShopInfoDetailLayout.findViewById(R.id.expansion_takeaway_store_notice_flag_layout);
        mExpansionTakeawayShopPostcardHint = (TextView) mShopInfoDetailLayout.findViewById(R.id.expansion_takeaway_shop_postcard_hint);
        mExpansionTakeawayShopPostcardContent2 = (TextView) mShopInfoDetailLayout.findViewById(R.id.expansion_takeaway_shop_postcard_content2);
        mIvHeadsupArrow = (ImageView) mShopInfoDetailLayout.findViewById(R.id.ivHeadsupArrow);
        // Finger-release callbacks from the bounce layout decide how the content behavior
        // restores; see OnBounceDistanceChangeListenerImpl.
        mShopInfoDetailLayoutLl.setOnBounceDistanceChangeListener(new OnBounceDistanceChangeListenerImpl());
    }

    /**
     * Must run after findView, since every view field it touches is filled there.
     */
    public void setData(TakeAwayOutShopBean shopBean) {
        mShopBean = shopBean;
        // signType 0 gives an inset card with margins, a 15dp radius and a raised icon. Any other
        // value gives a padded card and a right margin on the notice text.
        if (shopBean.signType == 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mShopInfoDetailLayoutCv.getLayoutParams();
            lp.setMargins(mDP_10, 0, mDP_10, mDP_10);
            mShopInfoDetailLayoutCv.setRadius(mDP_15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mShopInfoDetailLayoutCv.setClipToOutline(false);
                // Integer division: with a 10dp size of 30px the elevation is 3px.
                mShopInfoDetailLayoutCv.setTranslationZ(mDP_10 / 10);
            }

            // Lifts the icon card by 40dp.
            mTakeawayStoreIconCv.setTranslationY(-1 * mDP_10 * 4);
            // Scales 340 units of a 750-wide layout to the screen, then subtracts 60dp. For a
            // 1080px-wide screen with density 3: 1080/750*340 = 489.6, minus 180 gives 309.6px.
            collaspTransY = DensityUtils.getScreenW(mContext) / 750f * 340 - mDP_10 * 6;
            mTakeawayTypeTablayoutBg.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
        } else {
            // Same scaling with 390 units and no subtraction, so a 1080px-wide screen gives
            // 561.6px.
            collaspTransY = DensityUtils.getScreenW(mContext) / 750f * 390;
            mShopInfoDetailLayoutCv.setPadding(mDP_10, mDP_10, mDP_10, 0);
            mTakeawayTypeTablayoutBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTakeawayShopPostcardContent.getLayoutParams();
            params.setMargins(0,0, 8 * mDP_10, 0);
        }
        // Places the bounce layout at its resting offset; the child itself reaches it in
        // onDependentViewChanged.
        mShopInfoDetailLayoutLl.setTranslationY(collaspTransY);
        mTakeawayStoreNameTv.setText(mShopBean.name);
        BitmapManager.get().display(mTakeawayStoreIconIv, mShopBean.picture);
        //餐饮的分数需要除以2
        if (mShopBean.score == 0) {
            // A score of 0 shows a grey "no rating" label with the empty star. Any other score
            // shows half its value with one decimal in orange.
            Drawable takeawayLevel = mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no);
            takeawayLevel.setBounds(0, 0, takeawayLevel.getIntrinsicWidth(), takeawayLevel.getIntrinsicHeight());
            mTakeawayShopLevelTv.setText("无评分");
            mTakeawayShopLevelTv.setCompoundDrawables(takeawayLevel, null, null, null);
            mTakeawayShopLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        } else {
            mTakeawayShopLevelTv.setText(MathExtendUtil.getFormatOnePoint(mShopBean.score / 2));
            mTakeawayShopLevelTv.setTextColor(Color.parseColor("#EE7D34"));
            Drawable takeawayLevel = mContext.getResources().getDrawable(R.drawable.takeaway_level_star);
            takeawayLevel.setBounds(0, 0, takeawayLevel.getIntrinsicWidth(), takeawayLevel.getIntrinsicHeight());
            mTakeawayShopLevelTv.setCompoundDrawables(takeawayLevel, null, null, null);
        }
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        String salesText = "销量 ";
        // The sales prefix is "月销 " only when the home result and its about section exist and
        // sale_cnt_flag is 1. In every other case, including a missing home result, it stays "销量
        // ".
        if (homeResultBean != null && homeResultBean.getAbout() != null) {
            if (homeResultBean.getAbout().sale_cnt_flag == 1) {
                salesText = "月销 ";
            } else {
                salesText = "销量 ";
            }
        }
        mTakeawayShopSalesTv.setText(salesText +NumberDisplyFormat.takeawaySaleCount(mShopBean.sale_count) );
        mTakeawayShopDeliveryTv.setText("配送约" + mShopBean.transit_time + "分钟");

        // Compact views are filled first, then the expanded ones. Both call setCouponData when a
        // coupon exists.
        setFoldData(shopBean);
        setExpansionData(shopBean);
        // The argument equals collaspTransY here, so the expanded coupon and activity list are
        // hidden again even if setExpansionData just showed them. onSetChangeHeight brings them
        // back once the panel is pulled far enough.
        setStatus(collaspTransY);
    }

    /**
     * Hides the expanded coupon and activity list only when given exactly the resting offset.
     */
    private void setStatus(float collaspTransYCHeight) {
        if (collaspTransYCHeight == collaspTransY) {
            mExpansionCouponCv.setVisibility(View.GONE);
            mExpansionTakeawayStoreNoticeFlagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true tells CoordinatorLayout the child was changed. Each branch also re-dispatches
     * so that views depending on this child are updated in turn.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (isFis) {
            isFis = false;
        } else {
            // Because the check is against 0, a baseline that really is 0 is re-read on every
            // call.
            if (parentTransY == 0) {
                parentTransY = dependency.getTranslationY();
            }
            OLog.e("===========onDependentViewChanged=================" + "parentTransY=" + parentTransY + " dependency.getTranslationY()=" + dependency.getTranslationY());
            // At or below the baseline the list is being pulled down. Example: collaspTransY 561.6
            // and list at 800 give a height of 238, while the child stays at 561.6.
            if (dependency.getTranslationY() >= parentTransY) {
                onSpringChange((int) (dependency.getTranslationY() - collaspTransY), child);
                child.setTranslationY(collaspTransY);
                parent.dispatchDependentViewsChanged(child);
            } else {
                // Above the baseline the panel is resized back to its first recorded height, once
                // one exists.
                if (mNormalHeight != 0) {
                    onSpringChange(mNormalHeight, child);
                }
                //跟随dependency的Y轴平移
                child.setTranslationY(collaspTransY + (dependency.getTranslationY() - parentTransY));
                // The child has just been shifted by the list's distance above the baseline.
                // Example: baseline 600, list at 500, resting 561.6 gives 461.6.
                parent.dispatchDependentViewsChanged(child);
            }
        }
        return true;
    }

    /**
     * Sets the child's layout height and updates the arrow and the cross-fade from it. The first
     * call only records mNormalHeight, so the arrow stays hidden then.
     */
    public void onSpringChange(int height, View child) {
        int arrowVisable = View.GONE;
        if (mNormalHeight != 0) {
            // The arrow appears once the height reaches the screen height minus the resting offset
            // minus 30dp. For example, 1920 - 561.6 - 90 = 1268.4px.
            if (height >= (DensityUtils.getScreenH(mContext) - collaspTransY - DensityUtils.dip2px(mContext, 30))) {
                arrowVisable = View.VISIBLE;
            }
        }
        // Visibility is only written when it changes.
        if (mIvHeadsupArrow.getVisibility() != arrowVisable) {
            mIvHeadsupArrow.setVisibility(arrowVisable);
        }
        if (mNormalHeight == 0) {
            mNormalHeight = height;
        }
        // Alphas are applied before the new height is set on the layout params.
        onSetChangeHeight(height);
        // Assigning the params back is what requests a relayout at the new height.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.height = height;
        child.setLayoutParams(layoutParams);
    }

    /**
     * differ is the growth over the first height. The compact views fade out and the expanded ones
     * fade in linearly over 15dp. With 15dp = 45px, a differ of 0 gives 1 and 0, 22 gives about
     * 0.51 and 0.49, and 45 gives 0 and 1.
     */
    private void onSetChangeHeight(int height) {
        // Negative when the panel is shorter than its first height, which pushes the compact
        // alphas above 1 and the expanded ones below 0.
        int differ = height - mNormalHeight;
        //公告
        mTakeawayShopPostcardContent.setAlpha((1 - (differ * 1f / mDP_15)));
        //楼上优惠卷
        mCouponCv1.setAlpha((1 - (differ * 1f / mDP_15)));
        mTakeawaySpecLayout.setAlpha((1 - (differ * 1f / mDP_15)));

        //公告
        mExpansionTakeawayShopPostcardHint.setAlpha(differ * 1f / mDP_15);

        mExpansionTakeawayShopPostcardContent2.setAlpha(differ * 1f / mDP_15);
        mExpansionCouponCv.setAlpha((differ * 1f / mDP_15));
        mExpansionTakeawayStoreNoticeFlagLayout.setAlpha((differ * 1f / mDP_15));
        // Past 30dp of growth the expanded views are shown. The coupon is shown only if coupons
        // exist and the activity list only if activities is non-empty.
        if (differ > mDP_15 * 2) {
            if (mShopBean.coupons != null) {
                mExpansionCouponCv.setVisibility(View.VISIBLE);
            }
            if (mShopBean.activities != null && mShopBean.activities.size() > 0) {
                mExpansionTakeawayStoreNoticeFlagLayout.setVisibility(View.VISIBLE);
            }
            mExpansionTakeawayShopPostcardHint.setVisibility(View.VISIBLE);
            mExpansionTakeawayShopPostcardContent2.setVisibility(View.VISIBLE);
        }
        // Below 2px of growth, including any shrink, the expanded coupon is hidden again. The
        // other expanded views keep their visibility and rely on their alpha.
        if (differ < 2) {
            mExpansionCouponCv.setVisibility(View.GONE);
        }

    }

    /**
     * Only the timed finger-up callback acts; the other three are empty.
     */
    private final class OnBounceDistanceChangeListenerImpl implements OnBounceDistanceChangeListener {
        @Override
        public void onDistanceChange(int startY, int distanceY) {

        }

        @Override
        public void onDistanceChange(float distanceY) {

        }

        @Override
        public void onFingerUp(int startY, int upY) {

        }

        @Override
        public void onFingerUp(float distanceY, long duration) {
            OLog.e("================onFingerUp==========difY="+distanceY+ " DensityUtils.getScreenH(mContext) / 4 = "+ DensityUtils.getScreenH(mContext) / 4);
            // An upward release longer than an eighth of the screen height calls restore(false);
            // every other release calls restore(true). With a 1920px screen the threshold is 240,
            // so -300 gives false and -100 or +300 gives true.
            if ((distanceY<0&&Math.abs(distanceY)>DensityUtils.getScreenH(mContext) / 8)) {
                mContentBehavior.restore(false);
            } else {
                mContentBehavior.restore(true);
            }
        }
    }

    /**
     * Expects data.coupons to be non-null; both callers check this first. It styles the compact
     * and expanded coupon labels for the same state.
     */
    public void setCouponData(TakeAwayOutShopBean data) {
        //领取的状态
        if (data.coupons.isGet == 0) {
            mCouponStatusTv.setText("领");
            couponLl1.setBackgroundColor(Color.parseColor("#E85850"));
        } else {
            mCouponStatusTv.setText("已领");
            couponLl1.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }
        // The sold-out state overrides the above for every isGet except 1. For example, isGet 0
        // with isOver 1 ends as "已领完".
        if (data.coupons.isGet != 1 && data.coupons.isOver == 1) {
            mCouponStatusTv.setText("已领完");
            couponLl1.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }

        // On the expanded card, only the claimable state keeps the card enabled and uses 16sp
        // text; the other states disable it and use 12sp.
        if (data.coupons.isGet == 0) {
            mExpansionCouponStatusTv.setText("领");
            mExpansionCouponCv.setEnabled(true);
            mExpansionCouponStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            expansionCouponLl.setBackgroundColor(Color.parseColor("#E85850"));
        } else {
            mExpansionCouponStatusTv.setText("已领取");
            mExpansionCouponStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mExpansionCouponCv.setEnabled(false);
            expansionCouponLl.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }
        // Same override rule as for the compact label.
        if (data.coupons.isGet != 1 && data.coupons.isOver == 1) {
            mExpansionCouponStatusTv.setText("已领完");
            mExpansionCouponStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mExpansionCouponCv.setEnabled(false);
            expansionCouponLl.setBackgroundColor(Color.parseColor("#FFC0BD"));
        }

    }

    /**
     * Fills the compact notice line, the small coupon card and the activity tag row from the same
     * bean.
     */
    private void setFoldData(TakeAwayOutShopBean shopBean) {
        mTakeawayShopPostcardContent.setText("公告:" + shopBean.notice);
        if (shopBean.coupons != null) {
            mCouponCv1.setVisibility(View.VISIBLE);
            // The money value goes through its string form before formatting; the compact card
            // uses sizes 10 and 15.
            mCouponPriceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, MathExtendUtil.isHashDeimalPoint(shopBean.coupons.money+""), 10, 15));
            setCouponData(shopBean);
        } else {
            mCouponCv1.setVisibility(View.GONE);
        }
        // The count returned here bounds how many activitiesn entries setFlowLayout walks.
        int specialNum = TextUtils.getFlowLayout(mContext, shopBean.activitiesn, 0, 0, mTakeawaySpecArrowIv);
        setFlowLayout(mFlagFlowlayout, mTakeawaySpecLayout, shopBean, specialNum);
        mTakeawaySpecArrowIv.setVisibility(View.VISIBLE);//默认加载更多可见
        // When any tag was added, the notice loses its drawable. Otherwise it gets a down arrow on
        // its right edge.
        if (mFlagFlowlayout.getChildCount() >= 1) {
            mTakeawayShopPostcardContent.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable dishQtyDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down2);
            dishQtyDrawable.setBounds(0, 0, dishQtyDrawable.getMinimumWidth(), dishQtyDrawable.getMinimumHeight());
            mTakeawayShopPostcardContent.setCompoundDrawables(null, null, dishQtyDrawable, null);
        }
    }

    /**
     * Fills the expanded notice, coupon card and activity list; setData hides the last two
     * afterwards via setStatus.
     */
    private void setExpansionData(TakeAwayOutShopBean shopBean) {
        mExpansionTakeawayShopPostcardContent2.setText(shopBean.notice);
        if (shopBean.coupons != null) {
            mExpansionCouponCv.setVisibility(View.VISIBLE);
            // Same formatting as the compact price, but with sizes 10 and 25.
            mExpansionCouponPriceTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, MathExtendUtil.isHashDeimalPoint(shopBean.coupons.money+""), 10, 25));
            mExpansionCouponDesc.setText("满" + shopBean.coupons.fullMoney + "元可用");
            mExpansionCouponEndtime.setText("有效期至:" + shopBean.coupons.toTime);
            setCouponData(shopBean);
        } else {
            mExpansionCouponCv.setVisibility(View.GONE);
        }
        // Rows from an earlier call are removed before the current ones are added.
        mExpansionTakeawayStoreNoticeFlagLayout.removeAllViews();
        if (shopBean.activities != null && shopBean.activities.size() > 0) {
            mExpansionTakeawayStoreNoticeFlagLayout.setVisibility(View.VISIBLE);
            // Without a coupon card above, the list gets a 30dp top margin.
            if (shopBean.coupons == null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mExpansionTakeawayStoreNoticeFlagLayout.getLayoutParams();
                layoutParams.setMargins(0, mDP_15+mDP_15, 0, 0);
            }
            // One TextView per activity is added, and its icon is chosen by type.
            for (int i = 0; i < shopBean.activities.size(); i++) {
                TakeAwaySpecialEntity takeAwaySpecialEntity = shopBean.activities.get(i);
                TextView textView = new TextView(mContext);
                textView.setText( takeAwaySpecialEntity .title+ "");
                Drawable drawable = null;
                if (takeAwaySpecialEntity .type == 0) {
                    drawable = mContext.getResources().getDrawable(R.drawable.takeaway_reduce_flag_ic);
                } else if (takeAwaySpecialEntity .type == 1) {
                    drawable = mContext.getResources().getDrawable(R.drawable.takeaway_back_flag_ic);
                } else if (takeAwaySpecialEntity .type == 2) {
                    drawable = mContext.getResources().getDrawable(R.drawable.takeaway_give_flag_ic);
                } else if (takeAwaySpecialEntity .type == 3) {
                    // The drawable is loaded but not used, because type 3 entries are skipped.
                    mContext.getResources().getDrawable(R.drawable.takeaway_dis_flag_ic);
                    //类型3不加入列表
                    continue;
                } else if (takeAwaySpecialEntity .type == 4) {//新用户
                    // New-user activities use the first-order image when platforuser is 0 and the
                    // new flag otherwise.
                    if (takeAwaySpecialEntity.platforuser == 0) {
                        drawable = mContext.getResources().getDrawable(R.drawable.takeaway_first_order_img);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.takeaway_new_flag_ic);
                    }
                } else if (takeAwaySpecialEntity .type == 5) {
                    drawable = mContext.getResources().getDrawable(R.drawable.takeaway_receive_flag_ic);
                } else if (takeAwaySpecialEntity .type == 12) {
                    drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_activi_vip_icon);
                } else if (takeAwaySpecialEntity .type == 11) {
                    drawable = mContext.getResources().getDrawable(R.drawable.takeaway_actegory_half_price_img);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.takeaway_discount_flag_ic);
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));//设置图片和text之间的间距
                    textView.setPadding(0, 0, 0, DensityUtils.dip2px(mContext, 5));
                }
                // A 12dp size is converted through DensityUtils into the sp units that
                // setTextSize(float) expects.
                textView.setTextSize(DensityUtils.px2sp(mContext, (float) DensityUtils.dip2px(mContext, 12)));
                textView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));

                mExpansionTakeawayStoreNoticeFlagLayout.addView(textView);
            }
        } else {
            mExpansionTakeawayStoreNoticeFlagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the compact tag row from the first specialNum entries of activitiesn. Its
     * parameters shadow the fields of the same name, so the views passed in are the ones changed.
     */
    private void setFlowLayout(ExpandFlowLayout mFlagFlowlayout, RelativeLayout mTakeawaySpecLayout, TakeAwayOutShopBean shopBean, int specialNum) {
        // Clearing first keeps repeated setData calls from stacking tags.
        mFlagFlowlayout.removeAllViews();

        // Stays hidden unless at least one non-type-3 entry is met, so an empty list or only
        // type-3 entries hide the whole row.
        mTakeawaySpecLayout.setVisibility(View.GONE);

        if (shopBean.activitiesn != null && shopBean.activitiesn.size() > 0) {

            int red = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
            for (int i = 0; i < specialNum; i++) {
                TakeAwaySpecialEntity takeAwaySpecialEntity = shopBean.activitiesn.get(i);
                if (takeAwaySpecialEntity.type == 3) {
                    //类型3不在这里显示
                } else {
                    mTakeawaySpecLayout.setVisibility(View.VISIBLE);
                    // Type 12 inflates an image label and inserts it at index 0, so it always sits
                    // at the front of the row. Other types add a red-outlined text tag at the end.
                    if (takeAwaySpecialEntity.type == 12) {
                        View labelImg = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                        mFlagFlowlayout.addView(labelImg, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        View item = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                        TextView textView = (TextView) item.findViewById(R.id.tv_host_searchname);
                        textView.setText(takeAwaySpecialEntity .title);
                        textView.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, red));
                        textView.setTextColor(red);
                        mFlagFlowlayout.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

    }
}
