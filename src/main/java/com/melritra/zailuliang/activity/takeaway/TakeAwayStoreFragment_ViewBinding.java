/*
 * Connects TakeAwayStoreFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners that forward to
 * widgetClick or onDynamicClick. unbind reverses this by nulling those fields and removing the
 * listeners. The private View fields hold the clickable views, some of which have no fragment
 * field, so that unbind can still detach them.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

/**
 * Each binding serves one fragment; target stays non-null until unbind, which may run only once.
 */
public class TakeAwayStoreFragment_ViewBinding<T extends TakeAwayStoreFragment> implements Unbinder {

    protected T target;

    private View callPhoneIvView;

    private View callServiceView;

    private View locationView;

    private View locationRlView;

    private View charterView;

    private View merchantDynamicLayoutView;

    /**
     * Every lookup is required, so a missing id fails binding; the description strings name the
     * field and method for that error.
     */
    public TakeAwayStoreFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable view: the view is looked up once, cast into its field, kept
        // for unbind and given a listener.
        View view;
        target.lineView = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.addressTv = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
        target.distanceTv = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_call_phone, "field 'callPhoneIv' and method 'widgetClick'");
        target.callPhoneIv = finder.castView(view, R.id.iv_call_phone, "field 'callPhoneIv'", ImageView.class);
        callPhoneIvView = view;
        // DebouncingOnClickListener ignores a click that arrives right after one already handled,
        // so a double tap runs widgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_callService, "field 'callService' and method 'widgetClick'");
        target.callService = finder.castView(view, R.id.iv_callService, "field 'callService'", ImageView.class);
        callServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.takeawayHorizontalImgsView = finder.findRequiredViewAsType(source, R.id.takeaway_horizontal_imgs_view, "field 'takeawayHorizontalImgsView'", RecyclerView.class);
        target.openingTimeTv = finder.findRequiredViewAsType(source, R.id.tv_opening_time, "field 'openingTimeTv'", TextView.class);
        target.charterTv = finder.findRequiredViewAsType(source, R.id.tv_charter, "field 'charterTv'", TextView.class);
        target.iv_takeaway_arrow_right = finder.findRequiredViewAsType(source, R.id.iv_takeaway_arrow_right, "field 'iv_takeaway_arrow_right'", ImageView.class);
        target.traitTypelayout = finder.findRequiredViewAsType(source, R.id.trait_type_layout, "field 'traitTypelayout'", LinearLayout.class);
        target.ivPubArrowIcon = finder.findRequiredViewAsType(source, R.id.iv_pub_arrow_icon, "field 'ivPubArrowIcon'", ImageView.class);
        target.merchantDynamicTv = finder.findRequiredViewAsType(source, R.id.merchant_dynamic_tv, "field 'merchantDynamicTv'", TextView.class);
        target.takeawayRecyclerviewService = finder. findRequiredViewAsType(source, R.id.takeaway_recyclerview_service, "field 'takeawayRecyclerviewService'", RecyclerView.class);
        // The icon and the row share one handler, and widgetClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.iv_location, "method 'widgetClick'");
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_loaciton, "method 'widgetClick'");
        locationRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_charter, "method 'widgetClick'");
        charterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // This row is the only one routed to onDynamicClick instead of widgetClick.
        view = finder.findRequiredView(source, R.id.merchant_dynamic_layout, "method 'onDynamicClick'");
        merchantDynamicLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDynamicClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lineView = null;
        target.addressTv = null;
        target.distanceTv = null;
        target.callPhoneIv = null;
        target.callService = null;
        target.takeawayHorizontalImgsView = null;
        target.openingTimeTv = null;
        target.charterTv = null;
        target.iv_takeaway_arrow_right = null;
        target.traitTypelayout = null;
        target.ivPubArrowIcon = null;
        target.merchantDynamicTv = null;
        target.takeawayRecyclerviewService = null;
        // Listeners are removed because each one holds the fragment as target; the view references
        // are dropped afterwards.
        callPhoneIvView.setOnClickListener(null);
        callPhoneIvView = null;
        callServiceView.setOnClickListener(null);
        callServiceView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        locationRlView.setOnClickListener(null);
        locationRlView = null;
        charterView.setOnClickListener(null);
        charterView = null;
        merchantDynamicLayoutView.setOnClickListener(null);
        merchantDynamicLayoutView = null;

        // Clearing target last marks the binding as released.
        this.target = null;
    }
}
