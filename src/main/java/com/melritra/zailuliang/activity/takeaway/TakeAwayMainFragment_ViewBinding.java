/*
 * Links TakeAwayMainFragment's fields to views found under source by id. It then hangs debounced
 * click listeners on six views, all of which call the single onViewClick(View), so the fragment
 * tells taps apart by the passed view. unbind undoes both steps and drops the target, leaving the
 * fragment's view fields null after teardown. A missing id or wrong view type makes the
 * constructor throw, so every stored listener view is non-null by the time unbind can run.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

public class TakeAwayMainFragment_ViewBinding<T extends TakeAwayMainFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared only by unbind, which uses null to reject a second call.
     */
    protected T target;
    /**
     * Kept only for unbind. view0 is search_cv, view1 bottom_address_ll, view2
     * address_titlebar_tv, view3 refresh_gain_tv, view4 mean_up and view5 iv_left.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    public TakeAwayMainFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string appears in the exception when the id is absent, so layout
        // mismatches fail at bind time rather than later.
        target.flScroll = finder.findRequiredView(source, R.id.flScroll, "field 'flScroll'");
        target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", RelativeLayout.class);
        target.addressTitlebarTv = finder.findRequiredViewAsType(source, R.id.address_titlebar_tv, "field 'addressTitlebarTv'", TextView.class);
        // The lookup also checks that the view is this custom class or a subclass.
        target.takeawayOrderQuickView = finder.findRequiredViewAsType(source, R.id.takeaway_order_quick_view, "field 'takeawayOrderQuickView'", com.melritra.zailuliang.view.TakeawayOrderQuickView.class);
        target.titleTitlebarTv = finder.findRequiredViewAsType(source, R.id.title_titlebar_tv, "field 'titleTitlebarTv'", TextView.class);
        target.titleBarLy = finder.findRequiredViewAsType(source, R.id.titleBarLy, "field 'titleBarLy'", Toolbar.class);
        target.loadDataView = finder.findRequiredViewAsType(source, R.id.loadDataView, "field 'loadDataView'", LoadDataView.class);
        target.bottomAddressTv = finder.findRequiredViewAsType(source, R.id.bottom_address_tv, "field 'bottomAddressTv'", TextView.class);
        // Plain View lookups like this accept any view class under the id.
        target.bottomAddressLl = finder.findRequiredView(source, R.id.bottom_address_ll, "field 'bottomAddressLl'");
        // mean_up_iv is a different id from mean_up, which gets only the click listener below.
        target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up_iv, "field 'meanUpIv'", ImageView.class);
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.auto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
        target.searchLl = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
        target.closeDescriptionTv = finder.findRequiredViewAsType(source, R.id.closeDescription_tv, "field 'closeDescriptionTv'", TextView.class);
        target.refreshGainTv = finder.findRequiredViewAsType(source, R.id.refresh_gain_tv, "field 'refreshGainTv'", TextView.class);
        target.closeLl = finder.findRequiredViewAsType(source, R.id.close_ll, "field 'closeLl'", LinearLayout.class);
        target.mSwipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.headBgView = finder.findRequiredView(source, R.id.headbg_view, "field 'headBgView'");
        target.mCoorLayout = finder.findRequiredViewAsType(source, R.id.coor_layout, "field 'mCoorLayout'", CoordinatorLayout.class);
        target.takeawayScreenComprehensiveTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_comprehensive_tv, "field 'takeawayScreenComprehensiveTv'", TextView.class);
        target.takeawayScreenSalesTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_sales_tv, "field 'takeawayScreenSalesTv'", TextView.class);
        target.takeawayScreenDispatchingTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_dispatching_tv, "field 'takeawayScreenDispatchingTv'", TextView.class);
        target.takeawayScreenInfoLayout = finder.findRequiredViewAsType(source, R.id.takeaway_screen_info_layout, "field 'takeawayScreenInfoLayout'", LinearLayout.class);
        target.takeawayScreenInfoTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_info_tv, "field 'takeawayScreenInfoTv'", TextView.class);
        // Bound as TextView, so the layout must hold a TextView or subclass under this id.
        target.takeawayScreenInfoFlagIv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_info_flag_iv, "field 'takeawayScreenInfoFlagIv'", TextView.class);
        target.takeawayScreenNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_screen_num_tv, "field 'takeawayScreenNumTv'", TextView.class);
        target.takeawayItemScreenLayout = finder.findRequiredViewAsType(source, R.id.takeaway_item_screen_layout, "field 'takeawayItemScreenLayout'", LinearLayout.class);
        // search_cv and mean_up are looked up only for clicks and have no fragment field. The
        // other four listener views repeat ids already bound as fields.
        view = finder.findRequiredView(source, R.id.search_cv, "method 'onViewClick'");
        view0 = view;
        // Debounced: after one click is dispatched, further clicks are dropped until the main
        // thread re-enables clicking, so a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call this one method with the clicked view, so the fragment
                // must branch on p0's id.
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_address_ll, "method 'onViewClick'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.address_titlebar_tv, "method 'onViewClick'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refresh_gain_tv, "method 'onViewClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mean_up, "method 'onViewClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_left, "method 'onViewClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails fast instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling drops the fragment's references to its view tree, so the views can be collected
        // while the fragment instance survives. Fragment code touching these fields afterwards
        // sees null.
        target.flScroll = null;
        target.ivLeft = null;
        target.titleBarLayout = null;
        target.addressTitlebarTv = null;
        target.takeawayOrderQuickView = null;
        target.titleTitlebarTv = null;
        target.titleBarLy = null;
        target.loadDataView = null;
        target.bottomAddressTv = null;
        target.bottomAddressLl = null;
        target.meanUpIv = null;
        target.mAutoRefreshLayout = null;
        target.searchLl = null;
        target.closeDescriptionTv = null;
        target.refreshGainTv = null;
        target.closeLl = null;
        target.mSwipe = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.headBgView = null;
        target.mCoorLayout = null;
        target.takeawayScreenComprehensiveTv = null;
        target.takeawayScreenSalesTv = null;
        target.takeawayScreenDispatchingTv = null;
        target.takeawayScreenInfoLayout = null;
        target.takeawayScreenInfoTv = null;
        target.takeawayScreenInfoFlagIv = null;
        target.takeawayScreenNumTv = null;
        target.takeawayItemScreenLayout = null;

        // Each listener captures target, so removing it stops the views pointing back at the
        // fragment. view0 to view5 are all set because construction either finished or threw.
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
        view5.setOnClickListener(null);
        view5 = null;

        // Cleared last so the guard above catches any later call.
        this.target = null;
    }
}
