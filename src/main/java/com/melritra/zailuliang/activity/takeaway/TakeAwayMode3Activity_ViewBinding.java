/*
 * Binds TakeAwayMode3Activity's views and click handlers. The constructor looks up each view by id
 * in source through the Finder and stores it in a field of target. Five of those views get a
 * debounced click listener that calls a method on the activity. Each view with a listener is also
 * kept in a private field here, so unbind can detach the listener later. Call the constructor once
 * and unbind at most once; a second unbind throws.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NestedScrollingLinearLayout;
import com.melritra.zailuliang.widget.TakeAwayTabLayout;
import com.melritra.zailuliang.widget.TakeawayShopModeHeaderLayout;

/**
 * The type parameter lets a subclass of TakeAwayMode3Activity be bound with its own static type
 * kept.
 */
public class TakeAwayMode3Activity_ViewBinding<T extends TakeAwayMode3Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its "already cleared" marker.
     */
    protected T target;

    /**
     * Each of these five fields holds one view that was given a click listener in the constructor,
     * kept only so unbind can remove that listener again.
     */
    private View view2131302328;
    private View view2131299162;
    private View view2131301348;
    private View view2131297660;
    private View view2131301567;

    /**
     * Every lookup is required: findRequiredView throws when no view with the id exists under
     * source, and the quoted description names the field or method in that error, so one missing
     * id in the layout fails the whole bind.
     */
    public TakeAwayMode3Activity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Bound as a plain View, so no cast or type check is made for this field.
        target.takeawayTypeTablayoutBg = finder.findRequiredView(source, R.id.takeaway_type_tablayout_bg, "field 'takeawayTypeTablayoutBg'");
        target.takeawayMode1RootLayout = finder.findRequiredViewAsType(source, R.id.takeaway_mode1_root_layout, "field 'takeawayMode1RootLayout'", RelativeLayout.class);
        target.takeawayTypeTabLayout = finder.findRequiredViewAsType(source, R.id.takeaway_type_tablayout, "field 'takeawayTypeTabLayout'", TakeAwayTabLayout.class);
        target.takeawayContentLayout = finder.findRequiredViewAsType(source, R.id.takeaway_content_layout, "field 'takeawayContentLayout'", ViewPager.class);
        target.takeawayShopmenuBottommenu = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu, "field 'takeawayShopmenuBottommenu'", RelativeLayout.class);
        target.takeawayShopmenuBottommenuShow = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_show, "field 'takeawayShopmenuBottommenuShow'", LinearLayout.class);
        target.takeawayShopcartHintTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_hint_tv, "field 'takeawayShopcartHintTv'", TextView.class);
        target.takeawayShopmenuBottommenuShopcartBtn = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_btn, "field 'takeawayShopmenuBottommenuShopcartBtn'", RelativeLayout.class);
        target.takeawayShopmenuBottommenuShopcart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart, "field 'takeawayShopmenuBottommenuShopcart'", ImageView.class);
        target.takeawayShopmenuBottommenuShopcartNum = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_num, "field 'takeawayShopmenuBottommenuShopcartNum'", TextView.class);
        target.takeawayShopmenuBottommenuTotalprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_totalprice, "field 'takeawayShopmenuBottommenuTotalprice'", TextView.class);
        target.takeawayShopmenuBottommenuCostprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_costprice, "field 'takeawayShopmenuBottommenuCostprice'", TextView.class);
        target.takeawayShopmenuBottommenuOk = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_ok, "field 'takeawayShopmenuBottommenuOk'", TextView.class);
        target.takeawayShopmenuBottommenuStart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start, "field 'takeawayShopmenuBottommenuStart'", TextView.class);
        target.takeawayBottomTipsLayout = finder.findRequiredView(source, R.id.takeaway_bottom_tips_layout, "field 'takeawayBottomTipsLayout'");
        target.takeawayShopmenuBottommenuMentionTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_mention_tv, "field 'takeawayShopmenuBottommenuMentionTv'", TextView.class);
        target.takeawayShopmenuBottommenuStartOld = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start_old, "field 'takeawayShopmenuBottommenuStartOld'", TextView.class);
        // The field name differs from the id name here, so search the layout for
        // takeaway_shopmenu_bottommenu_tip, not shopOvertip.
        target.shopOvertipView = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_tip, "field 'shopOvertipView'", LinearLayout.class);
        target.takeawayShopmenuDestineTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_destine, "field 'takeawayShopmenuDestineTv'", TextView.class);
        target.takeawayShopmenuNoScoreTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_no_score, "field 'takeawayShopmenuNoScoreTv'", TextView.class);
        target.takeawayShopcartFrameLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_frame_layout, "field 'takeawayShopcartFrameLayout'", FrameLayout.class);
        target.rightMsgIconBtn = finder.findRequiredViewAsType(source, R.id.right_msgicon_btn, "field 'rightMsgIconBtn'", Button.class);
        target.takeawayStoreIconIv = finder.findRequiredViewAsType(source, R.id.takeaway_store_icon_iv, "field 'takeawayStoreIconIv'", ImageView.class);
        // One lookup serves both the field and the click handler: the view is found as a View,
        // then castView checks that it is an ImageView before storing it in the field.
        view = finder.findRequiredView(source, R.id.takeaway_focus_img_iv, "field 'takeawayFocusImgIv' and method 'onFocusTakeAwayStoreClick'");
        target.takeawayFocusImgIv = finder.castView(view, R.id.takeaway_focus_img_iv, "field 'takeawayFocusImgIv'", ImageView.class);
        view2131302328 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final constructor parameter, not this.target, so it
                // still reaches the activity after unbind nulls the field, unless the listener
                // itself is removed.
                target.onFocusTakeAwayStoreClick();
            }
        });
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.takeaway_mode3_loadview, "field 'mLoadDataView'", LoadDataView.class);
        target.takeawayReduceTipsBottomTv = finder.findRequiredViewAsType(source, R.id.takeaway_reduce_tips_bottom_tv, "field 'takeawayReduceTipsBottomTv'", TextView.class);
        target.mCoordinatorLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shop_coordinatorlayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.shopInfoDetailLayoutRoot = finder.findRequiredView(source, R.id.shop_info_detail_layout_ll, "field 'shopInfoDetailLayoutRoot'");
        target.takeawayContentLayoutLl = finder.findRequiredViewAsType(source, R.id.takeaway_content_layout_ll, "field 'takeawayContentLayoutLl'", NestedScrollingLinearLayout.class);
        target.titleBarRlView = finder.findRequiredView(source, R.id.title_bar_rl_view, "field 'titleBarRlView'");
        target.takeawayShopModeHeaderLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shop_mode_header_layout, "field 'takeawayShopModeHeaderLayout'", TakeawayShopModeHeaderLayout.class);
        // The back button has only a handler and no field on the activity, so this binding's
        // private field is its only reference to that view.
        view = finder.findRequiredView(source, R.id.left_iv, "method 'onBackClick'");
        view2131299162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.right_iv, "method 'onMoreClick'");
        view2131301348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers here, onMoreClick receives the clicked view, so it
                // can, for example, anchor something to it.
                target.onMoreClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.expansion_coupon_cv, "method 'onCouponPacketGetClick'");
        view2131297660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponPacketGetClick();
            }
        });
        view = finder.findRequiredView(source, R.id.search_iv, "method 'onSearchClick'");
        view2131301567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read once into a local so the null check and all the clearing below use the same
        // reference.
        T target = this.target;
        // A second unbind, or one after a failed clear, throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its references to the view tree, so a later access
        // to one of them in the activity gives a NullPointerException rather than a stale view.
        target.takeawayTypeTablayoutBg = null;
        target.takeawayMode1RootLayout = null;
        target.takeawayTypeTabLayout = null;
        target.takeawayContentLayout = null;
        target.takeawayShopmenuBottommenu = null;
        target.takeawayShopmenuBottommenuShow = null;
        target.takeawayShopcartHintTv = null;
        target.takeawayShopmenuBottommenuShopcartBtn = null;
        target.takeawayShopmenuBottommenuShopcart = null;
        target.takeawayShopmenuBottommenuShopcartNum = null;
        target.takeawayShopmenuBottommenuTotalprice = null;
        target.takeawayShopmenuBottommenuCostprice = null;
        target.takeawayShopmenuBottommenuOk = null;
        target.takeawayShopmenuBottommenuStart = null;
        target.takeawayBottomTipsLayout = null;
        target.takeawayShopmenuBottommenuMentionTv = null;
        target.takeawayShopmenuBottommenuStartOld = null;
        target.shopOvertipView = null;
        target.takeawayShopmenuDestineTv = null;
        target.takeawayShopmenuNoScoreTv = null;
        target.takeawayShopcartFrameLayout = null;
        target.rightMsgIconBtn = null;
        target.takeawayStoreIconIv = null;
        target.takeawayFocusImgIv = null;
        target.mLoadDataView = null;
        target.takeawayReduceTipsBottomTv = null;
        target.mCoordinatorLayout = null;
        target.shopInfoDetailLayoutRoot = null;
        target.takeawayContentLayoutLl = null;
        target.titleBarRlView = null;
        target.takeawayShopModeHeaderLayout = null;

        // All five stored views are non-null here, because the constructor either set each one or
        // threw. Removing the listeners stops a late click from reaching the activity through the
        // captured target.
        view2131302328.setOnClickListener(null);
        view2131302328 = null;
        view2131299162.setOnClickListener(null);
        view2131299162 = null;
        view2131301348.setOnClickListener(null);
        view2131301348 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131301567.setOnClickListener(null);
        view2131301567 = null;

        // Cleared last, so an exception thrown part-way through leaves the binding marked as still
        // bound.
        this.target = null;
    }
}
