/*
 * Binds a fragment's layout views to its fields and routes clicks from four views to the
 * fragment's single onViewClicked handler, as a ButterKnife Unbinder that can later undo the
 * binding. The constructor looks up each view by resource id in source through the Finder, casts
 * it where a type is given, and assigns it to a field of target. The views that receive a listener
 * are also kept in this object's own fields. Construction must come first; unbind can then succeed
 * once, because it clears the fields it set, detaches the four listeners and drops target, so any
 * later call throws.
 */
package com.melritra.zailuliang.activity.optimization;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.PageIndicatorView;
import com.melritra.zailuliang.view.UserPerInfoView;

public class OptimizationGrouppurchaseBasicInfoFragment_ViewBinding<T extends OptimizationGrouppurchaseBasicInfoFragment> implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields; it becomes null after unbind, which is how a
     * second unbind is detected.
     */
    protected T target;

    /**
     * The four views that receive listeners are held here so unbind can detach those listeners.
     * Only the share view also has a field on target; the other three are click targets only.
     */
    private View mDetailShareView;
    private View mServiceInfoMoreView;
    private View mImgTxtBtnView;
    private View mCouponActivityMoreView;

    /**
     * Every id used here must exist in source: ButterKnife's required lookups throw when a view is
     * missing, and the quoted description ends up in that error message. A failure partway leaves
     * the earlier fields of target already assigned.
     */
    public OptimizationGrouppurchaseBasicInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mPullToRefreshScrollView = finder.findRequiredViewAsType(source, R.id.product_detail_baseinfo_main_scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.mProductPhotoLayout = finder.findRequiredViewAsType(source, R.id.product_detail_images_rl, "field 'mProductPhotoLayout'",RelativeLayout.class);
        target.mPhotoViewPager = finder.findRequiredViewAsType(source, R.id.product_detail_images_vp, "field 'mPhotoViewPager'",ViewPager.class);
        target.mIndicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'mIndicator'",PageIndicatorView.class);
        // This untyped lookup returns a plain View. It is used here and for the end-time
        // container, where the target fields need no narrower type.
        target.mLimittimeLy = finder.findRequiredView(source, R.id.product_detail_limittime_main, "field 'mLimittimeLy'");
        target.mLimittimeBuyLabelTv = finder.findRequiredViewAsType(source, R.id.product_detail_limittime_tag, "field 'mLimittimeBuyLabelTv'",TextView.class);
        target.mLimittimeBuycountTv = finder.findRequiredViewAsType(source, R.id.product_detail_limittime_buycount, "field 'mLimittimeBuycountTv'",TextView.class);
        target.mProductLimittimeBuytimeMainView = finder.findRequiredView(source, R.id.product_detail_limittime_endtime_main, "field 'mProductLimittimeBuytimeMainView'");
        target.mLimittimeTv = finder.findRequiredViewAsType(source, R.id.product_detail_limittime_endtime, "field 'mLimittimeTv'",TextView.class);
        target.mLimittimeLabelTv = finder.findRequiredViewAsType(source, R.id.product_detail_limittime_endtime_label, "field 'mLimittimeLabelTv'",TextView.class);
        target.infoTitleTv = finder.findRequiredViewAsType(source, R.id.info_title, "field 'infoTitleTv'",TextView.class);
        target.moneySymbolTv = finder.findRequiredViewAsType(source, R.id.money_symbol_tv, "field 'moneySymbolTv'",TextView.class);
        target.mShowPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mShowPriceTv'",TextView.class);
        target.primeCostTv = finder.findRequiredViewAsType(source, R.id.prime_cost_tv, "field 'primeCostTv'",TextView.class);
        target.areaTv = finder.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'",TextView.class);
        target.soldCountTv = finder.findRequiredViewAsType(source, R.id.sold_count_tv, "field 'soldCountTv'",TextView.class);
        target.remainCountTv = finder.findRequiredViewAsType(source, R.id.remain_count_tv, "field 'remainCountTv'",TextView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.detail_progressbar, "field 'mProgressBar'",ProgressBar.class);
        // The share view is both a field and a click target. It is looked up once untyped, then
        // castView narrows that same instance to TextView for the field. The listener goes on the
        // same instance, so the field and the click source are one view.
        mDetailShareView = finder.findRequiredView(source, R.id.detail_share, "field 'mDetailShare' and method 'onViewClicked'");
        target.mDetailShare = finder.castView(mDetailShareView, R.id.detail_share, "field 'mDetailShare'",TextView.class);
        // DebouncingOnClickListener drops a click that arrives too soon after a previous one.
        // doClick passes the clicked view on, so onViewClicked has to tell the four sources apart
        // by the view's id.
        mDetailShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Assigned directly as typed views because no click handling is attached to them; unbind
        // only clears these fields.
        target.serviceMainLy = finder.findRequiredViewAsType(source, R.id.product_detail_service_main, "field 'serviceMainLy'",RelativeLayout.class);
        target.serviceDes1Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip1, "field 'serviceDes1Tv'",TextView.class);
        target.serviceDes2Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip2, "field 'serviceDes2Tv'",TextView.class);
        target.serviceDes3Tv = finder.findRequiredViewAsType(source, R.id.product_detail_service_descrip3, "field 'serviceDes3Tv'",TextView.class);

        target.discussHeadImg = finder.findRequiredViewAsType(source, R.id.discuss_head_img, "field 'discussHeadImg'",CircleImageView.class);
        target.discussLayout = finder.findRequiredViewAsType(source, R.id.discuss_layout, "field 'discussLayout'",LinearLayout.class);
        target.noCommentTv = finder.findRequiredViewAsType(source, R.id.no_comment_tv, "field 'noCommentTv'",TextView.class);
        target.discussTimeTv = finder.findRequiredViewAsType(source, R.id.discuss_time_tv, "field 'discussTimeTv'",TextView.class);
        target.mUserInfo_ly = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'mUserInfo_ly'",UserPerInfoView.class);
        target.discussRatingBar = finder.findRequiredViewAsType(source, R.id.discuss_grade_ratbar, "field 'discussRatingBar'",RatingBar.class);
        target.discussInfoTv = finder.findRequiredViewAsType(source, R.id.discuss_info_tv, "field 'discussInfoTv'",TextView.class);
        target.discussShowPicture = finder.findRequiredViewAsType(source, R.id.discuss_show_picture, "field 'discussShowPicture'",IGridView.class);
        target.moreCommentTv = finder.findRequiredViewAsType(source, R.id.more_comment_tv, "field 'moreCommentTv'",TextView.class);
        target.moreAllCountCommentTv = finder.findRequiredViewAsType(source, R.id.more_comment_allcount_tv, "field 'moreAllCountCommentTv'",TextView.class);
        target.playIv = finder.findRequiredViewAsType(source, R.id.product_detail_group_play_iv, "field 'playIv'",ImageView.class);
        target.mProductDetailGroupPlay = finder.findRequiredViewAsType(source, R.id.product_detail_group_play, "field 'mProductDetailGroupPlay'",LinearLayout.class);
        // This view exists only to carry a listener, so no field on target is set. The reference
        // is kept purely so unbind can remove the listener later.
        mServiceInfoMoreView =   finder.findRequiredView(source, R.id.product_serviceinfo_more_ly, "method 'onViewClicked'");
        mServiceInfoMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Another view that only carries a listener, bound the same way and sent to the same
        // shared handler.
        mImgTxtBtnView = finder.findRequiredView(source, R.id.product_detail_imgtxt_btn, "method 'onViewClicked'");
        mImgTxtBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The last of the four listener views; unbind detaches all four in the same order they
        // were attached here.
        mCouponActivityMoreView =   finder.findRequiredView(source, R.id.product_couponactivity_more_ly, "method 'onViewClicked'");
        mCouponActivityMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Reverses the constructor: clears the fields, removes the listeners, then drops target.
     */
    @Override
    public void unbind() {
        // Copied into a local variable so the checks and field writes below all work on one
        // reference, even though this.target is cleared at the end.
        T target = this.target;
        // A second unbind, or one after the binding was cleared, fails loudly here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is reset to null, so the fragment holds no references
        // to the layout's views once it is unbound. A field added to the constructor needs a
        // matching line here.
        target.mPullToRefreshScrollView = null;
        target.mProductPhotoLayout =null;
        target.mPhotoViewPager=null;
        target.mIndicator=null;
        target.mLimittimeLy = null;
        target.mLimittimeBuyLabelTv=null;
        target.mLimittimeBuycountTv=null;
        target.mProductLimittimeBuytimeMainView=null;
        target.mLimittimeTv=null;
        target.mLimittimeLabelTv=null;
        target.infoTitleTv=null;
        target.moneySymbolTv=null;
        target.mShowPriceTv=null;
        target.primeCostTv=null;
        target.areaTv=null;
        target.soldCountTv=null;
        target.remainCountTv=null;
        target.mProgressBar=null;
        target.mDetailShare=null;
        target.serviceMainLy=null;
        target.serviceDes1Tv=null;
        target.serviceDes2Tv=null;
        target.serviceDes3Tv=null;
        target.discussHeadImg=null;
        target.discussLayout=null;
        target.noCommentTv=null;
        target.discussTimeTv=null;
        target.mUserInfo_ly=null;
        target.discussRatingBar=null;
        target.discussInfoTv=null;
        target.discussShowPicture=null;
        target.moreCommentTv=null;
        target.moreAllCountCommentTv=null;
        target.playIv=null;
        target.mProductDetailGroupPlay=null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures target, so a listener left on a view would keep the fragment reachable for as
        // long as that view lives.
        mDetailShareView.setOnClickListener(null);
        mDetailShareView = null;

        mServiceInfoMoreView.setOnClickListener(null);
        mServiceInfoMoreView=null;

        mImgTxtBtnView.setOnClickListener(null);
        mImgTxtBtnView = null;

        mCouponActivityMoreView.setOnClickListener(null);
        mCouponActivityMoreView=null;

        // Cleared last, so the guard above treats any later call as already unbound.
        this.target = null;
    }
}
