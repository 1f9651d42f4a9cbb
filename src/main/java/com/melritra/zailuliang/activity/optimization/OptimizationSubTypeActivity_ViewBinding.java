/*
 * Binds the views of an OptimizationSubTypeActivity layout to the activity's fields, found through
 * a ButterKnife Finder on the given source, and routes clicks on six of those views to the
 * activity's single onClick method. The constructor does all the binding at once. unbind later
 * clears every field and listener it set. The two must run in that order, and unbind may run only
 * once, since a second call finds the target already cleared and throws.
 */
package com.melritra.zailuliang.activity.optimization;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

/**
 * Implements Unbinder so the caller can release every binding through one unbind call once the
 * activity's views are no longer needed.
 */
public class OptimizationSubTypeActivity_ViewBinding<T extends OptimizationSubTypeActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
     */
    protected T target;
    /**
     * Raw references to the clickable views are kept apart from the target's fields so that unbind
     * can still detach their listeners after those fields are nulled.
     */
    private View ivLeftClickable;
    private View screenTvClickable;
    private View recommendLayoutClickable;
    private View saleNumLayoutClickable;
    private View priceLevelLayoutClickable;
    private View changeModeLayoutClickable;

    /**
     * Each lookup passes a description naming the field, and the error the finder raises when a
     * required ID is missing from the source uses it.
     */
    public OptimizationSubTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mBarBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarBarBg'");
        View view;
        // Views that take a click are found once as plain Views, then cast to the field's type and
        // kept as raw references. Attaching the listener to that same instance ties the field and
        // the handler to one view.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftClickable = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one burst of taps reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view forwards to the same onClick, so the activity must tell
                // them apart by the clicked view it receives.
                target.onClick(clickedView);
            }
        });
        // Views without a listener use findRequiredViewAsType, which does the find and the cast in
        // one call, because no raw reference is needed for later cleanup.
        target.tvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.screen_tv, "field 'screenTv' and method 'onClick'");
        target.screenTv = finder.castView(view, R.id.screen_tv, "field 'screenTv'", TextView.class);
        screenTvClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
        target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        // Plain View fields such as this line and the indicator views need no cast, so
        // findRequiredView alone is enough.
        target.lineView = finder.findRequiredView(source, R.id.topnav_line, "field 'lineView'");
        target.recommendView = finder.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
        target.recommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout' and method 'onClick'");
        target.recommendLayout = finder.castView(view, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
        recommendLayoutClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.saleNumView = finder.findRequiredView(source, R.id.sale_num_view, "field 'saleNumView'");
        target.saleNumTv = finder.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.sale_num_layout, "field 'saleNumLayout' and method 'onClick'");
        target.saleNumLayout = finder.castView(view, R.id.sale_num_layout, "field 'saleNumLayout'", RelativeLayout.class);
        saleNumLayoutClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.priceLevelView = finder.findRequiredView(source, R.id.price_level_view, "field 'priceLevelView'");
        target.priceLevelTv = finder.findRequiredViewAsType(source, R.id.price_level_tv, "field 'priceLevelTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.price_level_layout, "field 'priceLevelLayout' and method 'onClick'");
        target.priceLevelLayout = finder.castView(view, R.id.price_level_layout, "field 'priceLevelLayout'", RelativeLayout.class);
        priceLevelLayoutClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.changeModeIv = finder.findRequiredViewAsType(source, R.id.change_mode_iv, "field 'changeModeIv'", ImageView.class);
        view = finder.findRequiredView(source, R.id.change_mode_layout, "field 'changeModeLayout' and method 'onClick'");
        target.changeModeLayout = finder.castView(view, R.id.change_mode_layout, "field 'changeModeLayout'", LinearLayout.class);
        changeModeLayoutClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The refresh, load, drawer and screen window views from here on are bound only as fields
        // and get no click handling here.
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
        target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.screenTypeWindowLayout = finder.findRequiredViewAsType(source, R.id.screen_type_window_layout, "field 'screenTypeWindowLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and the field clearing below work on one reference.
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field leaves the activity with no references to the views after unbind.
        target.mBarBarBg = null;
        target.ivLeft = null;
        target.tvCenterTitle = null;
        target.screenTv = null;
        target.titleBarLayout = null;
        target.headLayout = null;
        target.lineView = null;
        target.recommendView = null;
        target.recommendTv = null;
        target.recommendLayout = null;
        target.saleNumView = null;
        target.saleNumTv = null;
        target.saleNumLayout = null;
        target.priceLevelView = null;
        target.priceLevelTv = null;
        target.priceLevelLayout = null;
        target.changeModeIv = null;
        target.changeModeLayout = null;
        target.mAutoRefreshLayout = null;
        target.mLoadDataView = null;
        target.drawerLayout = null;
        target.screenTypeWindowLayout = null;

        // Each anonymous listener captures the target. Removing it stops the view from keeping the
        // activity reachable, and nulling the raw reference drops the binder's own hold on the
        // view.
        ivLeftClickable.setOnClickListener(null);
        ivLeftClickable = null;
        screenTvClickable.setOnClickListener(null);
        screenTvClickable = null;
        recommendLayoutClickable.setOnClickListener(null);
        recommendLayoutClickable = null;
        saleNumLayoutClickable.setOnClickListener(null);
        saleNumLayoutClickable = null;
        priceLevelLayoutClickable.setOnClickListener(null);
        priceLevelLayoutClickable = null;
        changeModeLayoutClickable.setOnClickListener(null);
        changeModeLayoutClickable = null;

        // Cleared last, after all fields and listeners, so that a later unbind call fails the
        // check at the start instead of repeating the work.
        this.target = null;
    }
}
