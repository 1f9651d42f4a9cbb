/*
 * Wires the shop-list fragment's views to its fields and click handler, then undoes that wiring.
 * The constructor finds each required view by id in source through the Finder, casts it where
 * needed and stores it on the target. For seven clickable views it keeps a private reference and
 * installs a debouncing listener that forwards to the target's onClick. unbind may run once: it
 * nulls 21 target fields, detaches the seven listeners and drops the target so a repeated call
 * throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

/**
 * Fields are assigned directly on the target, so they must be reachable from this package; T lets
 * a subclass of the fragment reuse the binding.
 */
public class EbussinessShopListFragment_ViewBinding<T extends EbussinessShopListFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind checks it to reject a second call.
     */
    protected T target;

    /**
     * Click sources are kept here as plain View so their listeners can be removed after the
     * target's typed fields are cleared.
     */
    private View ivLeftClickView;
    private View screenTvClickView;
    private View recommendLayoutClickView;
    private View saleNumLayoutClickView;
    private View priceLevelLayoutClickView;
    private View changeModeLayoutClickView;
    private View shopcarClickView;

    /**
     * A missing id or a view of the wrong class makes the Finder throw with the quoted field
     * description, leaving the fields bound so far set.
     */
    public EbussinessShopListFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The same view is cast into the field and kept as a click source; all listeners call the
        // one target.onClick with the clicked view, which onClick must use to tell them apart.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftClickView = view;
        // The debouncing listener drops clicks until it re-enables itself on the next main-thread
        // pass, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        // In this binding screenTv itself is cast to TextView and takes clicks; no separate screen
        // container is bound.
        view = finder.findRequiredView(source, R.id.screen_tv, "field 'screenTv' and method 'onClick'");
        target.screenTv = finder.castView(view, R.id.screen_tv, "field 'screenTv'", TextView.class);
        screenTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Stored without cast or listener, so any view class under these ids is accepted.
        target.titleBarLayout = finder.findRequiredView(source, R.id.bar_layout, "field 'titleBarLayout'");
        target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.lineView = finder.findRequiredView(source, R.id.topnav_line, "field 'lineView'");
        target.recommendView = finder.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
        target.recommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.recommend_layout, "field 'recommendLayout' and method 'onClick'");
        target.recommendLayout = finder.castView(view, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
        recommendLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.saleNumView = finder.findRequiredView(source, R.id.sale_num_view, "field 'saleNumView'");
        target.saleNumTv = finder.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.sale_num_layout, "field 'saleNumLayout' and method 'onClick'");
        target.saleNumLayout = finder.castView(view, R.id.sale_num_layout, "field 'saleNumLayout'", RelativeLayout.class);
        saleNumLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.priceLevelView = finder.findRequiredView(source, R.id.price_level_view, "field 'priceLevelView'");
        target.priceLevelTv = finder.findRequiredViewAsType(source, R.id.price_level_tv, "field 'priceLevelTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.price_level_layout, "field 'priceLevelLayout' and method 'onClick'");
        target.priceLevelLayout = finder.castView(view, R.id.price_level_layout, "field 'priceLevelLayout'", RelativeLayout.class);
        priceLevelLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The mode icon is only looked up here; the LinearLayout around it, change_mode_layout, is
        // the view that takes the click.
        target.changeModeIv = finder.findRequiredViewAsType(source, R.id.change_mode_iv, "field 'changeModeIv'", ImageView.class);
        view = finder.findRequiredView(source, R.id.change_mode_layout, "field 'changeModeLayout' and method 'onClick'");
        target.changeModeLayout = finder.castView(view, R.id.change_mode_layout, "field 'changeModeLayout'", LinearLayout.class);
        changeModeLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Typed to the app's own widget classes, so a different class under these ids fails in the
        // Finder.
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
        // Only the shopcar icon is clickable; shopcar_item below is stored without a listener.
        view = finder.findRequiredView(source, R.id.shopcar, "field 'shopcarIv' and method 'onClick'");
        target.shopcarIv = finder.castView(view, R.id.shopcar, "field 'shopcarIv'", ImageView.class);
        shopcarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shopcarLy = finder.findRequiredView(source, R.id.shopcar_item, "field 'shopcarLy'");
    }

    /**
     * Must follow a completed constructor and run once: fields first, then listeners, then the
     * target.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // After a first call target is null, so a second one throws rather than working on
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields first is possible because the private click-view copies
        // still hold the views whose listeners are removed next.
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
        target.shopcarIv = null;
        target.shopcarLy = null;

        // Nulling each listener breaks the view's link to an anonymous listener that captures the
        // target, then this binding drops its own reference.
        ivLeftClickView.setOnClickListener(null);
        ivLeftClickView = null;
        screenTvClickView.setOnClickListener(null);
        screenTvClickView = null;
        recommendLayoutClickView.setOnClickListener(null);
        recommendLayoutClickView = null;
        saleNumLayoutClickView.setOnClickListener(null);
        saleNumLayoutClickView = null;
        priceLevelLayoutClickView.setOnClickListener(null);
        priceLevelLayoutClickView = null;
        changeModeLayoutClickView.setOnClickListener(null);
        changeModeLayoutClickView = null;
        shopcarClickView.setOnClickListener(null);
        shopcarClickView = null;

        // Clearing target last arms the check at the top against a repeated call.
        this.target = null;
    }
}
