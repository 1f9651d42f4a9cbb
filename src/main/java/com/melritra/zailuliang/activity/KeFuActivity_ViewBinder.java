/*
 * Creates the KeFuActivity_ViewBinding that fills the activity's two view fields from source; the
 * returned Unbinder clears them.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KeFuActivity_ViewBinder implements ViewBinder<KeFuActivity> {
    @Override
    public Unbinder bind(Finder finder, KeFuActivity target, Object source) {
        return new KeFuActivity_ViewBinding<>(target, finder, source);
    }
}
