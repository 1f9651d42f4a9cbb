/*
 * Implements ViewBinder for BatteryMyFragment by building a BatteryMyFragment_ViewBinding from the
 * finder, target and source, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryMyFragment_ViewBinder implements ViewBinder<BatteryMyFragment> {
    @Override
    public Unbinder bind(Finder finder, BatteryMyFragment target, Object source) {
        return new BatteryMyFragment_ViewBinding<>(target, finder, source);
    }
}
