/*
 * Fills six view fields on the order activity from the source using required lookups, so a missing
 * id throws. Only the submit text view gets a debounced listener, and it calls submitClick. unbind
 * sets every field to null, removes that listener through the binding's own reference, and clears
 * target, so calling it twice throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessSubmitOrderActivity_ViewBinding<T extends EBussinessSubmitOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the submit listener after target.submitOrderTv is set to null.
     */
    private View submitOrderTvView;

    public EBussinessSubmitOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.totalPriceTv = finder.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        View view;
        // The view is found once, then cast to TextView for the field, and the same instance gets
        // the listener.
        view = finder.findRequiredView(source, R.id.submit_order_tv, "field 'submitOrderTv' and method 'submitClick'");
        target.submitOrderTv = finder.castView(view, R.id.submit_order_tv, "field 'submitOrderTv'", TextView.class);
        submitOrderTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // submitClick takes no arguments, so the clicked view is not passed on.
                target.submitClick();
            }
        });
        target.orderInfoLv = finder.findRequiredViewAsType(source, R.id.order_info_lv, "field 'orderInfoLv'", ListView.class);
        target.freeChargeTv = finder.findRequiredViewAsType(source, R.id.free_charge_tv, "field 'freeChargeTv'", TextView.class);
        target.depositTv = finder.findRequiredViewAsType(source, R.id.deposit_tv, "field 'depositTv'", TextView.class);
        // Checked as a LinearLayout; a different view type under this id makes the cast fail.
        target.ll_no_setting_delivery_address = finder.findRequiredViewAsType(source, R.id.ll_no_setting_delivery_address, "field 'll_no_setting_delivery_address'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.totalPriceTv = null;
        target.submitOrderTv = null;
        target.orderInfoLv = null;
        target.freeChargeTv = null;
        target.depositTv = null;
        target.ll_no_setting_delivery_address = null;

        // The listener is removed only after the field is set to null, so the retained reference
        // is the only way to reach the view.
        submitOrderTvView.setOnClickListener(null);
        submitOrderTvView = null;

        this.target = null;
    }
}
