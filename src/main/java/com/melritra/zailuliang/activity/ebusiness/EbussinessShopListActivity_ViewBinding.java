/*
 * Wires the shop-list activity's views to its fields and click handler, then undoes that wiring.
 * The constructor finds each required view by resource id in source through the Finder and casts
 * it where the field needs a specific widget class. It stores each view on the target and, for
 * eight clickable views, keeps a private reference and installs a debouncing listener that
 * forwards to the target's onClick. unbind may run once after construction: it nulls the target's
 * 22 view fields, detaches the eight listeners and drops the target, so a second call fails.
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
 * The binding writes the target's fields directly, so those fields must be visible from this
 * package; T lets the same binding serve any subclass of the activity.
 */
public class EbussinessShopListActivity_ViewBinding<T extends EbussinessShopListActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; unbind reads it to detect a
     * repeated call.
     */
    protected T target;

    /**
     * The clickable views are kept apart from the target's fields, so unbind can still remove
     * their listeners after those fields are nulled.
     */
    private View ivLeftClickView;
    private View screenLyClickView;
    private View recommendLayoutClickView;
    private View saleNumLayoutClickView;
    private View priceLevelLayoutClickView;
    private View changeModeIvClickView;
    private View shopcarClickView;
    private View shareIvClickView;

    /**
     * If an id is absent from source, or the view found is of the wrong class, the Finder throws
     * and names the field from the quoted description; binding then stops partway, with the
     * earlier fields already set.
     */
    public EbussinessShopListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // One view object goes both into the typed field and into the click-source field. Every
        // listener below calls the same target.onClick with the clicked view, so onClick has to
        // tell the sources apart from that argument.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftClickView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
        // main-thread pass, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        target.screenTv = finder.findRequiredViewAsType(source, R.id.screen_tv, "field 'screenTv'", TextView.class);
        // screenLy is stored without a cast, so its field is a plain View; in this binding the
        // screen container takes clicks, while screenTv beside it is only looked up.
        view = finder.findRequiredView(source, R.id.screen_ly, "field 'screenLy' and method 'onClick'");
        target.screenLy = view;
        screenLyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are stored without a cast or a listener, so any view class under these ids
        // is accepted.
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
        view = finder.findRequiredView(source, R.id.change_mode_iv, "field 'changeModeIv' and method 'onClick'");
        target.changeModeIv = finder.castView(view, R.id.change_mode_iv, "field 'changeModeIv'", ImageView.class);
        changeModeIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These fields are typed to the app's own widget classes; a layout that puts another class
        // under these ids fails the cast in the Finder.
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadDataView'", LoadDataView.class);
        view = finder.findRequiredView(source, R.id.shopcar, "field 'shopcarIv' and method 'onClick'");
        target.shopcarIv = finder.castView(view, R.id.shopcar, "field 'shopcarIv'", ImageView.class);
        shopcarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the shopcar icon gets a listener; the shopcar_item view around it is stored without
        // one.
        target.shopcarLy = finder.findRequiredView(source, R.id.shopcar_item, "field 'shopcarLy'");
        view = finder.findRequiredView(source, R.id.iv_right_share, "field 'shareIv' and method 'onClick'");
        target.shareIv = finder.castView(view, R.id.iv_right_share, "field 'shareIv'", ImageView.class);
        shareIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must follow a completed constructor and run once; it releases the views in the reverse
     * direction of binding, fields first and listeners second.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated call finds target null, because the last step below clears it, and throws
        // instead of touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are cleared first; the private click-view copies still hold the
        // views, so their listeners can be removed next.
        target.ivLeft = null;
        target.tvCenterTitle = null;
        target.screenTv = null;
        target.screenLy = null;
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
        target.mAutoRefreshLayout = null;
        target.mLoadDataView = null;
        target.shopcarIv = null;
        target.shopcarLy = null;
        target.shareIv = null;

        // Setting each listener to null breaks the view's link to an anonymous listener that holds
        // the target, then drops this binding's own reference.
        ivLeftClickView.setOnClickListener(null);
        ivLeftClickView = null;
        screenLyClickView.setOnClickListener(null);
        screenLyClickView = null;
        recommendLayoutClickView.setOnClickListener(null);
        recommendLayoutClickView = null;
        saleNumLayoutClickView.setOnClickListener(null);
        saleNumLayoutClickView = null;
        priceLevelLayoutClickView.setOnClickListener(null);
        priceLevelLayoutClickView = null;
        changeModeIvClickView.setOnClickListener(null);
        changeModeIvClickView = null;
        shopcarClickView.setOnClickListener(null);
        shopcarClickView = null;
        shareIvClickView.setOnClickListener(null);
        shareIvClickView = null;

        // Clearing target last is what marks the binding as spent for the check at the top.
        this.target = null;
    }
}
