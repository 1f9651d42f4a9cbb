/*
 * Creates a GardenPutSecretActivity_ViewBinding for the given target and source and returns it as
 * the Unbinder that later clears those bindings.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenPutSecretActivity_ViewBinder implements ViewBinder<GardenPutSecretActivity> {
    @Override
    public Unbinder bind(Finder finder, GardenPutSecretActivity target, Object source) {
        return new GardenPutSecretActivity_ViewBinding<>(target, finder, source);
    }
}
