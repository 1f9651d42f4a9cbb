/*
 * Delegates binding for TakeAwayMode3Activity to its ViewBinding class and returns that binding as
 * the Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayMode3Activity_ViewBinder implements ViewBinder<TakeAwayMode3Activity> {
    @Override
    public Unbinder bind(Finder finder, TakeAwayMode3Activity target, Object source) {
        return new TakeAwayMode3Activity_ViewBinding<>(target, finder, source);
    }
}
