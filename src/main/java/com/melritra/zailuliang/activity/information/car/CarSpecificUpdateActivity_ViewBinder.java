/*
 * Gives ButterKnife's ViewBinder entry point for CarSpecificUpdateActivity, creating its view
 * binding; the Unbinder it returns clears that binding.
 */
package com.melritra.zailuliang.activity.information.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarSpecificUpdateActivity_ViewBinder implements ViewBinder<CarSpecificUpdateActivity> {
    @Override
    public Unbinder bind(Finder finder, CarSpecificUpdateActivity target, Object source) {
        return new CarSpecificUpdateActivity_ViewBinding<>(target, finder, source);
    }
}
