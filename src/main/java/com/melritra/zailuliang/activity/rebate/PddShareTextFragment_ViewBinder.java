/*
 * Creates the PddShareTextFragment_ViewBinding that binds the target's views from the source and
 * is returned as its Unbinder.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddShareTextFragment_ViewBinder implements ViewBinder<PddShareTextFragment> {
    @Override
    public Unbinder bind(Finder finder, PddShareTextFragment target, Object source) {
        return new PddShareTextFragment_ViewBinding<>(target, finder, source);
    }
}
