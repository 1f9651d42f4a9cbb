/*
 * Creates the ButterKnife binding that fills AboutUsActivity's view fields and click listeners
 * from the given source.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
    @Override
    public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
        return new AboutUsActivity_ViewBinding<>(target, finder, source);
    }
}
