/*
 * Returns a new TakeAwayMode2InfoActivity_ViewBinding as the Unbinder, which the caller keeps so
 * it can clear the activity's two pager fields later.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayMode2InfoActivity_ViewBinder implements ViewBinder<TakeAwayMode2InfoActivity> {
    @Override
    public Unbinder bind(Finder finder, TakeAwayMode2InfoActivity target, Object source) {
        return new TakeAwayMode2InfoActivity_ViewBinding<>(target, finder, source);
    }
}
