/*
 * Butter Knife entry point for TakeAwayMode2Activity: bind passes the target, finder and source to
 * TakeAwayMode2Activity_ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayMode2Activity_ViewBinder implements ViewBinder<TakeAwayMode2Activity> {
    @Override
    public Unbinder bind(Finder finder, TakeAwayMode2Activity target, Object source) {
        return new TakeAwayMode2Activity_ViewBinding<>(target, finder, source);
    }
}
