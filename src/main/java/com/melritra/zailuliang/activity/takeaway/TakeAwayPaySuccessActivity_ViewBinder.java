/*
 * Supplies the binder for TakeAwayPaySuccessActivity. bind creates a
 * TakeAwayPaySuccessActivity_ViewBinding over the given target, finder and source and returns it
 * as the Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayPaySuccessActivity_ViewBinder implements ViewBinder<TakeAwayPaySuccessActivity>{

    @Override
    public Unbinder bind(Finder finder, TakeAwayPaySuccessActivity target, Object source) {
        return new TakeAwayPaySuccessActivity_ViewBinding<>(target, finder, source);
    }
}
