/*
 * Builds the fragment's view binding for a given target and view source; the returned Unbinder is
 * later used to release those views.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessShopListFragment_ViewBinder implements ViewBinder<EbussinessShopListFragment> {
    @Override
    public Unbinder bind(Finder finder, EbussinessShopListFragment target, Object source) {
        return new EbussinessShopListFragment_ViewBinding<>(target, finder, source);
    }
}
