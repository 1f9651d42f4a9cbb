/*
 * Ties the dialog to ButterKnife by returning, for each bind call, a new
 * RunErrandsFeeMxDialog_ViewBinding for the given target, finder and source.
 */
package com.melritra.zailuliang.view.dialog.RunErrands;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsFeeMxDialog_ViewBinder
        implements ViewBinder<RunErrandsFeeMxDialog> {
    @Override
    public Unbinder bind(Finder finder, RunErrandsFeeMxDialog target, Object source) {
        return new RunErrandsFeeMxDialog_ViewBinding<>(target, finder, source);
    }
}
