/*
 * Creates the RebateOrderListActivity_ViewBinding that binds the activity's views from the source
 * and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebateOrderListActivity_ViewBinder implements ViewBinder<RebateOrderListActivity> {
    @Override
    public Unbinder bind(Finder finder, RebateOrderListActivity target, Object source) {
        return new RebateOrderListActivity_ViewBinding<>(target, finder, source);
    }
}
