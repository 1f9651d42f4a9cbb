/*
 * Creates the ButterKnife binding that fills SplashActivity's view fields from the given source.
 */
package com.melritra.zailuliang;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
    @Override
    public Unbinder bind(Finder finder, SplashActivity target, Object source) {
        return new SplashActivity_ViewBinding<>(target, finder, source);
    }
}
