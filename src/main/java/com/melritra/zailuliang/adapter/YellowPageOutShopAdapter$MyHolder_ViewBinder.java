/*
 * Supplies ButterKnife with the binder for the shop list holder: bind passes the target, finder
 * and source view to a new binding, which does the lookups.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YellowPageOutShopAdapter$MyHolder_ViewBinder implements ViewBinder<YellowPageOutShopAdapter.MyHolder> {
    @Override
    public Unbinder bind(Finder finder, YellowPageOutShopAdapter.MyHolder target, Object source) {
        return new YellowPageOutShopAdapter$MyHolder_ViewBinding<>(target, finder, source);
    }
}
