/*
 * Creates a GardenPutDiscussActivity_ViewBinding for the given target and source and returns it as
 * the Unbinder that later clears those bindings.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenPutDiscussActivity_ViewBinder implements ViewBinder<GardenPutDiscussActivity> {
    @Override
    public Unbinder bind(Finder finder, GardenPutDiscussActivity target, Object source) {
        return new GardenPutDiscussActivity_ViewBinding<>(target, finder, source);
    }
}
