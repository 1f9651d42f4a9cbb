/*
 * Finds the fragment's views in source through the Finder, assigns them to the target's fields,
 * and routes clicks on the call-service and wifi rows to target.onClick. Every lookup is required,
 * so a missing id fails while the binding is being built. unbind reverses this: it nulls the
 * target fields, removes both click listeners and clears target, and a second call throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class FindMerchantDetailDLKFragment_ViewBinding<T extends FindMerchantDetailDLKFragment>  implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners that the constructor set.
     */
    private View callServiceView;
    private View wifiView;

    public FindMerchantDetailDLKFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.topBarFL = finder.findRequiredViewAsType(source, R.id.screent_topbar_layout_fl, "field 'topBarFL'", FrameLayout.class);
        // The view is fetched once and then cast, so the same instance backs the field and the
        // listener. DebouncingOnClickListener ignores repeated clicks in quick succession.
        callServiceView = finder.findRequiredView(source, R.id.ll_callService, "field 'callServiceLayout' and method 'onClick'");
        target.callServiceLayout = finder.castView(callServiceView, R.id.ll_callService, "field 'callServiceLayout'", LinearLayout.class);
        callServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        wifiView = finder.findRequiredView(source, R.id.ll_wifi, "field 'wifiLayout' and method 'onClick'");
        target.wifiLayout = finder.castView(wifiView, R.id.ll_wifi, "field 'wifiLayout'", LinearLayout.class);
        wifiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.wifiTextView = finder.findRequiredViewAsType(source, R.id.ll_wifi_txt, "field 'wifiTextView'", TextView.class);
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag: it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.topBarFL = null;
        target.callServiceLayout = null;
        target.wifiLayout = null;
        target.wifiTextView = null;
        target.mAutoRefreshLayout = null;

        callServiceView.setOnClickListener(null);
        callServiceView = null;
        wifiView.setOnClickListener(null);
        wifiView = null;

        this.target = null;
    }
}
