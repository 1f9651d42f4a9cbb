/*
 * Factory that Butter Knife calls to create the GLocationSearchActivity_ViewBinding wiring an
 * activity to views in source; the returned Unbinder undoes it.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GLocationSearchActivity_ViewBinder implements ViewBinder<GLocationSearchActivity> {
    @Override
    public Unbinder bind(Finder finder, GLocationSearchActivity target, Object source) {
        return new GLocationSearchActivity_ViewBinding<>(target, finder, source);
    }
}
