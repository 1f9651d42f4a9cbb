/*
 * Hands ButterKnife the binding for a ProductListHolder: bind builds a ViewBinding that fills the
 * holder's view fields from source and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryHotShopAdapter$ProductListHolder_ViewBinder implements ViewBinder<SecondaryHotShopAdapter.ProductListHolder> {
    @Override
    public Unbinder bind(Finder finder, SecondaryHotShopAdapter.ProductListHolder target, Object source) {
        return new SecondaryHotShopAdapter$ProductListHolder_ViewBinding<>(target, finder, source);
    }
}
