/*
 * Creates the BatteryWithdrawActivity_ViewBinding that binds the views of a given activity and
 * returns it as its Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryWithdrawActivity_ViewBinder implements ViewBinder<BatteryWithdrawActivity> {
    @Override
    public Unbinder bind(Finder finder, BatteryWithdrawActivity target, Object source) {
        return new BatteryWithdrawActivity_ViewBinding<>(target, finder, source);
    }
}
