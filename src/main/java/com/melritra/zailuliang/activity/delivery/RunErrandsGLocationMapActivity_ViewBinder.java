/*
 * Creates the binding for a RunErrandsGLocationMapActivity; bind() does no lookup itself and
 * returns a new RunErrandsGLocationMapActivity_ViewBinding as the Unbinder the caller keeps.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsGLocationMapActivity_ViewBinder implements ViewBinder<RunErrandsGLocationMapActivity> {
    @Override
    public Unbinder bind(Finder finder, RunErrandsGLocationMapActivity target, Object source) {
        return new RunErrandsGLocationMapActivity_ViewBinding<>(target, finder, source);
    }
}
