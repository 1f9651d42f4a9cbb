/*
 * Fills TakeAwayMode1Activity's view fields from source by id. It then attaches debounced click
 * listeners for back, more, focus, coupon and search, each forwarding to its own activity method.
 * unbind clears those fields, then the listeners, then the target, so the activity holds no views
 * after teardown and a second unbind throws. Every lookup is required, so a layout lacking any id
 * makes the constructor throw and no binding is returned.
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

public class TakeAwayMode1Activity_ViewBinding<T extends TakeAwayMode1Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind nulls it.
     */
    protected T target;
    /**
     * Kept only so unbind can detach listeners. view0 is back_img_btn, view1 right_img_btn, view2
     * takeaway_focus_img_iv, view3 takeaway_shop_get_coupon_ll and view4 takeaway_search.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    public TakeAwayMode1Activity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Field names and ids differ here and for shopInfoDetailLayoutRoot (layout_sdv). The
        // quoted description names the field, so a missing-id error points at the field.
        target.titleBarRlView = finder.findRequiredView(source, R.id.site_view, "field 'titleBarRlView'");
        target.takeawayMode1RootLayout = finder.findRequiredViewAsType(source, R.id.takeaway_mode1_root_layout, "field 'takeawayMode1RootLayout'", RelativeLayout.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.mloadDataView, "field 'mLoadDataView'", LoadDataView.class);
        target.mCoordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.shopInfoDetailLayoutRoot = finder.findRequiredView(source, R.id.layout_sdv, "field 'shopInfoDetailLayoutRoot'");
        // Custom view classes are type-checked too, so the layout must use this class or a
        // subclass under this id.
        target.takeawayContentLayoutLl = finder.findRequiredViewAsType(source, R.id.takeaway_content_layout_ll, "field 'takeawayContentLayoutLl'", NestedScrollingLinearLayout.class);
        target.takeawayShopmenuBottommenu = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu, "field 'takeawayShopmenuBottommenu'", RelativeLayout.class);
        target.takeawayShopmenuBottommenuStart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_start, "field 'takeawayShopmenuBottommenuStart'", TextView.class);
        // Bound from id takeaway_shopmenu_bottommenu_cost, so search by that id when editing the
        // layout.
        target.takeawayShopmenuBottommenuStartOld = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_cost, "field 'takeawayShopmenuBottommenuStartOld'", TextView.class);
        target.takeawayShopmenuBottommenuOk = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_ok, "field 'takeawayShopmenuBottommenuOk'", TextView.class);
        target.takeawayShopmenuBottommenuCostprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_costprice, "field 'takeawayShopmenuBottommenuCostprice'", TextView.class);
        target.takeawayShopmenuBottommenuTotalprice = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_totalprice, "field 'takeawayShopmenuBottommenuTotalprice'", TextView.class);
        target.takeawayShopcartFrameLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_frame_layout, "field 'takeawayShopcartFrameLayout'", FrameLayout.class);
        target.takeawayShopmenuBottommenuShopcart = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart, "field 'takeawayShopmenuBottommenuShopcart'", ImageView.class);
        target.takeawayShopmenuBottommenuShopcartNum = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_shopcart_num, "field 'takeawayShopmenuBottommenuShopcartNum'", TextView.class);
        target.takeawayShopcartHintTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopcart_hint_tv, "field 'takeawayShopcartHintTv'", TextView.class);
        target.takeawayShopmenuBottommenuShow = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_show, "field 'takeawayShopmenuBottommenuShow'", LinearLayout.class);
        target.shopOvertipView = finder.findRequiredViewAsType(source, R.id.shopOvertipView, "field 'shopOvertipView'", LinearLayout.class);
        target.takeawayShopmenuBottommenuMentionTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_mention_tv, "field 'takeawayShopmenuBottommenuMentionTv'", TextView.class);
        target.takeawayShopmenuDestineTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_destine_tv, "field 'takeawayShopmenuDestineTv'", TextView.class);
        target.takeawayShopmenuNoScoreTv = finder.findRequiredViewAsType(source, R.id.takeaway_shopmenu_bottommenu_ok_noscore_tv, "field 'takeawayShopmenuNoScoreTv'", TextView.class);
        // Looked up by id takeway_reduce_tips_bottom_tv exactly as spelled in the layout.
        target.takeawayReduceTipsBottomTv = finder.findRequiredViewAsType(source, R.id.takeway_reduce_tips_bottom_tv, "field 'takeawayReduceTipsBottomTv'", TextView.class);
        // Plain View lookup, so any view class is accepted.
        target.takeawayBottomTipsLayout = finder.findRequiredView(source, R.id.takeaway_bottom_tips_layout, "field 'takeawayBottomTipsLayout'");
        target.takeawayTypeTablayoutBg = finder.findRequiredView(source, R.id.takeaway_type_tablayout_bg, "field 'takeawayTypeTablayoutBg'");
        target.takeawayTypeTabLayout = finder.findRequiredViewAsType(source, R.id.takeaway_type_tablayout, "field 'takeawayTypeTabLayout'", TakeAwayTabLayout.class);
        target.takeawayContentLayout = finder.findRequiredViewAsType(source, R.id.takeaway_content_layout, "field 'takeawayContentLayout'", ViewPager.class);
        target.rightMsgIconBtn = finder.findRequiredViewAsType(source, R.id.right_msg_icon_btn, "field 'rightMsgIconBtn'", Button.class);
        target.takeawayShopModeHeaderLayout = finder.findRequiredViewAsType(source, R.id.takeaway_shop_mode_header_layout, "field 'takeawayShopModeHeaderLayout'", TakeawayShopModeHeaderLayout.class);
        target.takeawayFocusImgIv = finder.findRequiredViewAsType(source, R.id.takeaway_focus_img_iv, "field 'takeawayFocusImgIv'", ImageView.class);
        // back_img_btn, right_img_btn, takeaway_shop_get_coupon_ll and takeaway_search have no
        // activity field; they are looked up only to receive listeners.
        view = finder.findRequiredView(source, R.id.back_img_btn, "method 'onBackClick'");
        view0 = view;
        // Debounced: while one click is handled, further clicks are ignored until the main thread
        // re-enables them, so a double tap on back calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.right_img_btn, "method 'onMoreClikc'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only onMoreClikc receives the clicked view; the other four handlers take no
                // argument.
                target.onMoreClikc(p0);
            }
        });
        // Same id as the takeawayFocusImgIv field, so the listener sits on that bound ImageView.
        view = finder.findRequiredView(source, R.id.takeaway_focus_img_iv, "method 'onFocusTakeAwayStoreClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFocusTakeAwayStoreClick();
            }
        });
        view = finder.findRequiredView(source, R.id.takeaway_shop_get_coupon_ll, "method 'onCouponPacketGetClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCouponPacketGetClick();
            }
        });
        view = finder.findRequiredView(source, R.id.takeaway_search, "method 'onSearchClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, since this.target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the views be collected while the activity lives on. Activity
        // code that reaches them after unbind finds null.
        target.titleBarRlView = null;
        target.takeawayMode1RootLayout = null;
        target.mLoadDataView = null;
        target.mCoordinatorLayout = null;
        target.shopInfoDetailLayoutRoot = null;
        target.takeawayContentLayoutLl = null;
        target.takeawayShopmenuBottommenu = null;
        target.takeawayShopmenuBottommenuStart = null;
        target.takeawayShopmenuBottommenuStartOld = null;
        target.takeawayShopmenuBottommenuOk = null;
        target.takeawayShopmenuBottommenuCostprice = null;
        target.takeawayShopmenuBottommenuTotalprice = null;
        target.takeawayShopcartFrameLayout = null;
        target.takeawayShopmenuBottommenuShopcart = null;
        target.takeawayShopmenuBottommenuShopcartNum = null;
        target.takeawayShopcartHintTv = null;
        target.takeawayShopmenuBottommenuShow = null;
        target.shopOvertipView = null;
        target.takeawayShopmenuBottommenuMentionTv = null;
        target.takeawayShopmenuDestineTv = null;
        target.takeawayShopmenuNoScoreTv = null;
        target.takeawayReduceTipsBottomTv = null;
        target.takeawayBottomTipsLayout = null;
        target.takeawayTypeTablayoutBg = null;
        target.takeawayTypeTabLayout = null;
        target.takeawayContentLayout = null;
        target.rightMsgIconBtn = null;
        target.takeawayShopModeHeaderLayout = null;
        target.takeawayFocusImgIv = null;

        // Each listener captures target, so removing it stops the views pointing back at the
        // activity. view0 to view4 are non-null because construction completed.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;

        // Cleared last so the guard above catches later calls.
        this.target = null;
    }
}
