/*
 * Lets ButterKnife bind SecondaryEbusinessFragment by creating a
 * SecondaryEbusinessFragment_ViewBinding for the given target and view source.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryEbusinessFragment_ViewBinder implements ViewBinder<SecondaryEbusinessFragment> {
    @Override
    public Unbinder bind(Finder finder, SecondaryEbusinessFragment target, Object source) {
        return new SecondaryEbusinessFragment_ViewBinding<>(target, finder, source);
    }
}
