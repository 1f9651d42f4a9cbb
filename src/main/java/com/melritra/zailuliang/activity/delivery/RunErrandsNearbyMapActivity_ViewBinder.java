/*
 * Creates the binding for a RunErrandsNearbyMapActivity. The returned Unbinder is the object whose
 * unbind releases the activity's views.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsNearbyMapActivity_ViewBinder implements ViewBinder<RunErrandsNearbyMapActivity> {
    @Override
    public Unbinder bind(Finder finder, RunErrandsNearbyMapActivity target, Object source) {
        return new RunErrandsNearbyMapActivity_ViewBinding<>(target, finder, source);
    }
}
