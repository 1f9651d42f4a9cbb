/*
 * Bridges ButterKnife to the fragment: bind creates a TakeAwayStoreFragment_ViewBinding over
 * source, and that binding serves as the returned Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * view绑定
 */
public final class TakeAwayStoreFragment_ViewBinder implements ViewBinder<TakeAwayStoreFragment> {

    @Override
    public Unbinder bind(Finder finder, final TakeAwayStoreFragment target, Object source) {
        return new TakeAwayStoreFragment_ViewBinding<>(target, finder, source);
    }
}
