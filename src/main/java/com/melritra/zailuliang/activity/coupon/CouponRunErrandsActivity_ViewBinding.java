/*
 * Binds the activity's mAutoRefreshLayout to the view with id autorefresh_layout when constructed,
 * and sets it back to null in unbind; the lookup requires that view.
 */
package com.melritra.zailuliang.activity.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class CouponRunErrandsActivity_ViewBinding<T extends CouponRunErrandsActivity> implements Unbinder {
    protected T target;

    public CouponRunErrandsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAutoRefreshLayout = null;

        this.target = null;
    }
}
