/*
 * Maps TakeAwayMode1Activity to its view binding. bind hands the target, finder and source to a
 * new TakeAwayMode1Activity_ViewBinding and returns it.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayMode1Activity_ViewBinder implements ViewBinder<TakeAwayMode1Activity> {
    @Override
    public Unbinder bind(Finder finder, TakeAwayMode1Activity target, Object source) {
        return new TakeAwayMode1Activity_ViewBinding<>(target, finder, source);
    }
}
