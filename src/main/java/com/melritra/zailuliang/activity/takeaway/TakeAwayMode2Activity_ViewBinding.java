/*
 * Wires the shop-menu activity to its inflated layout: the constructor looks up each required
 * view, stores it in the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. Seven of those clickable views are also kept in this object's own
 * fields, because unbind needs them later. The calls must come in order: construct once the layout
 * exists, then call unbind exactly once. Unbind nulls every activity field, detaches every
 * listener and clears target, so a second call fails instead of acting silently.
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

import com.google.android.material.appbar.AppBarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NestedScrollingLinearLayout;
import com.melritra.zailuliang.view.TakeawayShopAdShowcaseView;
import com.melritra.zailuliang.widget.TakeawayShopModeHeaderLayout;
import com.melritra.zailuliang.widget.newsindicator.MagicIndicator;

/**
 * The bound type is generic so that a subclass of TakeAwayMode2Activity can reuse the same
 * lookups; every field written here must stay visible to this package.
 */
public class TakeAwayMode2Activity_ViewBinding<T extends TakeAwayMode2Activity> implements Unbinder {
    /**
     * Holds the activity until unbind; unbind sets it to null, and that null is what marks the
     * bindings as already cleared.
     */
    protected T target;

    /**
     * This field and the six view fields after it each hold one view that has a click listener, so
     * unbind can remove exactly those listeners; they carry no other state.
     */
    private View view2131301619;

    private View view2131302510;

    private View view2131299162;

    private View view2131301348;

    private View view2131301569;

    private View view2131301567;

    private View view2131297660;

    /**
     * The source must already contain the inflated layout, because each required lookup throws as
     * soon as one id is missing. When that happens, the quoted description names the field or
     * method that failed. Because of this, any partial failure leaves the activity only half
     * bound.
     */
    public TakeAwayMode2Activity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A single local is reused for every view that needs both a field and a listener, or only
        // a listener; each use assigns it again before reading it.
        View view;
        // A plain findRequiredView leaves the field typed as View, while findRequiredViewAsType
        // also checks the widget class and fails if the layout holds a different one.
        target.takeawayTypeTablayoutBg = finder.findRequiredView(source, R.id.takeaway_type_tablayout_bg, "field \'takeawayTypeTablayoutBg\'");
        target.mCoordinatorLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shop_coordinatorlayout, "field \'mCoordinatorLayout\'", CoordinatorLayout.class);
        target.shopInfoDetailLayoutRoot = finder.findRequiredView(source, R.id.shop_info_detail_layout_ll, "field \'shopInfoDetailLayoutRoot\'");
        target.takeawayContentLayoutLl = finder.findRequiredViewAsType(source, R.id.takeaway_content_layout_ll, "field \'takeawayContentLayoutLl\'", NestedScrollingLinearLayout.class);
        target.titleBarRlView = finder.findRequiredView(source, R.id.title_bar_rl_view, "field \'titleBarRlView\'");
        target.adshowcaseHeaderLayout = finder.findRequiredViewAsType(source, R.id.adshowcase_header_layout, "field \'adshowcaseHeaderLayout\'", TakeawayShopAdShowcaseView.class);
        target.newsTabIndicator = finder.findRequiredViewAsType(source, R.id.takeaway_tab_indicator, "field \'newsTabIndicator\'", MagicIndicator.class);
        target.takeawayMode3RootLayout = finder.findRequiredViewAsType(source, R.id.takeaway_mode3_root_layout, "field \'takeawayMode3RootLayout\'", RelativeLayout.class);
        target.takeawaySupermarketVP = finder.findRequiredViewAsType(source, R.id.takeaway_supermarket_vp, "field \'takeawaySupermarketVP\'", ViewPager.class);
        target.rightMsgIconBtn = finder.findRequiredViewAsType(source, R.id.right_msgicon_btn, "field \'rightMsgIconBtn\'", Button.class);
        // The view is looked up once as a plain View so the same instance can be both cast into
        // the typed field and given the click listener; the description string names both uses for
        // error messages.
        view = finder.findRequiredView(source, R.id.select_shope_type_iv, "field \'selectShopeTypeIv\' and method \'onShopTypeClick\'");
        target.selectShopeTypeIv = finder.castView(view, R.id.select_shope_type_iv, "field \'selectShopeTypeIv\'", ImageView.class);
        view2131301619 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled. The anonymous class captures the final constructor parameter, so the view keeps
        // the activity reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler receives the clicked view itself, unlike the cart, back, search and
                // coupon handlers, which take no argument.
                target.onShopTypeClick(p0);
            }
        });
        target.selectTypeTv = finder.findRequiredViewAsType(source, R.id.select_type_tv, "field \'selectTypeTv\'", TextView.class);
        target.takeawayShopmenuBottommenu = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu, "field \'takeawayShopmenuBottommenu\'", RelativeLayout.class);
        // The cart-summary container is both a stored field and a click target; a tap on it calls
        // onShopCarClick with no argument.
        view = finder.findRequiredView(source, R.id.takeaway_shopmenu_bottommenu_show, "field \'takeawayShopmenuBottommenuShow\' and method \'onShopCarClick\'");
        target.takeawayShopmenuBottommenuShow = finder.castView(view, R.id.takeaway_shopmenu_bottommenu_show, "field \'takeawayShopmenuBottommenuShow\'", LinearLayout.class);
        view2131302510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopCarClick();
            }
        });
        target.takeawayShopmenuBottommenuShopcartBtn = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_btn, "field \'takeawayShopmenuBottommenuShopcartBtn\'", RelativeLayout.class);
        target.takeawayShopmenuBottommenuShopcart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart, "field \'takeawayShopmenuBottommenuShopcart\'", ImageView.class);
        target.takeawayShopmenuBottommenuShopcartNum = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_num, "field \'takeawayShopmenuBottommenuShopcartNum\'", TextView.class);
        target.takeawayShopmenuBottommenuTotalprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_totalprice, "field \'takeawayShopmenuBottommenuTotalprice\'", TextView.class);
        target.takeawayShopmenuBottommenuCostprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_costprice, "field \'takeawayShopmenuBottommenuCostprice\'", TextView.class);
        target.takeawayShopcartHintTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_hint_tv, "field \'takeawayShopcartHintTv\'", TextView.class);
        target.takeawayShopmenuBottommenuOk = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_ok, "field \'takeawayShopmenuBottommenuOk\'", TextView.class);
        target.takeawayShopmenuBottommenuStart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start, "field \'takeawayShopmenuBottommenuStart\'", TextView.class);
        target.takeawayBottomTipsLayout = finder.findRequiredView(source, R.id.takeaway_bottom_tips_layout, "field \'takeawayBottomTipsLayout\'");
        target.takeawayShopmenuBottommenuMentionTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_mention_tv, "field \'takeawayShopmenuBottommenuMentionTv\'", TextView.class);
        target.takeawayShopmenuBottommenuStartOld = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start_old, "field \'takeawayShopmenuBottommenuStartOld\'", TextView.class);
        target.shopBottomTipLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_tip, "field \'shopBottomTipLayout\'", LinearLayout.class);
        target.takeawayShopmenuDestineTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_destine, "field \'takeawayShopmenuDestineTv\'", TextView.class);
        target.takeawayShopmenuNoScore = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_no_score, "field \'takeawayShopmenuNoScore\'", TextView.class);
        target.takeawayMode2LoadView = finder.findRequiredViewAsType(source, R.id.takeaway_mode2_loadview, "field \'takeawayMode2LoadView\'", LoadDataView.class);
        target.takeawayContentLoadview = finder.findRequiredViewAsType(source, R.id.takeaway_content_loadview, "field \'takeawayContentLoadview\'", LoadDataView.class);
        target.takeawayShopcartFrameLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_frame_layout, "field \'takeawayShopcartFrameLayout\'", FrameLayout.class);
        target.reduceTipsBottomTv = finder.findRequiredViewAsType(source, R.id.takeaway_reduce_tips_bottom_tv, "field \'reduceTipsBottomTv\'", TextView.class);
        target.appbarLayoutHeaderBgLayout = finder.findRequiredView(source, R.id.appbar_layout_header_bg_layout, "field \'appbarLayoutHeaderBgLayout\'");
        target.appbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field \'appbarLayout\'", AppBarLayout.class);
        target.takeawayShopModeHeaderLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shop_mode_header_layout, "field \'takeawayShopModeHeaderLayout\'", TakeawayShopModeHeaderLayout.class);
        // This id is bound to a method only, so nothing is written to the activity, and the view
        // is kept here solely for the unbind step.
        view = finder.findRequiredView(source, R.id.left_iv, "method \'onBackClick\'");
        view2131299162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.right_iv, "method \'onMoreClick\'");
        view2131301348 = view;
        // onMoreClick gets the clicked view, so the handler has the view that was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClick(p0);
            }
        });
        // The search layout and the search icon, bound next, both route to the same onSearch
        // handler, so tapping either one starts the same action.
        view = finder.findRequiredView(source, R.id.search_layout, "method \'onSearch\'");
        view2131301569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.search_iv, "method \'onSearch\'");
        view2131301567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        // The coupon view is also bound for its click alone; its handler takes no arguments.
        view = finder.findRequiredView(source, R.id.expansion_coupon_cv, "method \'onCouponPacketGetClick\'");
        view2131297660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponPacketGetClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is set to null here, so the activity no longer
        // holds views after it is destroyed; a field added to the constructor needs a matching
        // line here.
        target.takeawayTypeTablayoutBg = null;
        target.mCoordinatorLayout = null;
        target.shopInfoDetailLayoutRoot = null;
        target.takeawayContentLayoutLl = null;
        target.titleBarRlView = null;
        target.adshowcaseHeaderLayout = null;
        target.newsTabIndicator = null;
        target.takeawayMode3RootLayout = null;
        target.takeawaySupermarketVP = null;
        target.rightMsgIconBtn = null;
        target.selectShopeTypeIv = null;
        target.selectTypeTv = null;
        target.takeawayShopmenuBottommenu = null;
        target.takeawayShopmenuBottommenuShow = null;
        target.takeawayShopmenuBottommenuShopcartBtn = null;
        target.takeawayShopmenuBottommenuShopcart = null;
        target.takeawayShopmenuBottommenuShopcartNum = null;
        target.takeawayShopmenuBottommenuTotalprice = null;
        target.takeawayShopmenuBottommenuCostprice = null;
        target.takeawayShopcartHintTv = null;
        target.takeawayShopmenuBottommenuOk = null;
        target.takeawayShopmenuBottommenuStart = null;
        target.takeawayBottomTipsLayout = null;
        target.takeawayShopmenuBottommenuMentionTv = null;
        target.takeawayShopmenuBottommenuStartOld = null;
        target.shopBottomTipLayout = null;
        target.takeawayShopmenuDestineTv = null;
        target.takeawayShopmenuNoScore = null;
        target.takeawayMode2LoadView = null;
        target.takeawayContentLoadview = null;
        target.takeawayShopcartFrameLayout = null;
        target.reduceTipsBottomTv = null;
        target.appbarLayoutHeaderBgLayout = null;
        target.appbarLayout = null;
        target.takeawayShopModeHeaderLayout = null;

        // Removing each listener drops the reference that the anonymous listener holds to the
        // activity; clearing the stored view afterwards lets this binding release the view as
        // well.
        view2131301619.setOnClickListener(null);
        view2131301619 = null;
        view2131302510.setOnClickListener(null);
        view2131302510 = null;
        view2131299162.setOnClickListener(null);
        view2131299162 = null;
        view2131301348.setOnClickListener(null);
        view2131301348 = null;
        view2131301569.setOnClickListener(null);
        view2131301569 = null;
        view2131301567.setOnClickListener(null);
        view2131301567 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;

        // Cleared last, so the guard at the top of unbind sees null on any later call.
        this.target = null;
    }
}
