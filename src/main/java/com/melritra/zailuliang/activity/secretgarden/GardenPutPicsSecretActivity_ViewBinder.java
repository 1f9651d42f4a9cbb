/*
 * Creates a GardenPutPicsSecretActivity_ViewBinding for the given target and source and returns it
 * as the Unbinder that later clears those bindings.
 */
package com.melritra.zailuliang.activity.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenPutPicsSecretActivity_ViewBinder implements ViewBinder<GardenPutPicsSecretActivity> {
    @Override
    public Unbinder bind(Finder finder, GardenPutPicsSecretActivity target, Object source) {
        return new GardenPutPicsSecretActivity_ViewBinding<>(target, finder, source);
    }
}
