/*
 * Implements ButterKnife's ViewBinder for BatteryMainActivity by building a
 * BatteryMainActivity_ViewBinding, which binds at once and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryMainActivity_ViewBinder implements ViewBinder<BatteryMainActivity> {
    @Override
    public Unbinder bind(Finder finder, BatteryMainActivity target, Object source) {
        return new BatteryMainActivity_ViewBinding<>(target, finder, source);
    }
}
