/*
 * Hands ButterKnife a ProductOrdinaryDetailSpecInfoFragment_ViewBinding built from the target
 * fragment, finder and source; the returned Unbinder undoes those bindings.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductOrdinaryDetailSpecInfoFragment_ViewBinder implements ViewBinder<ProductOrdinaryDetailSpecInfoFragment> {
    @Override
    public Unbinder bind(Finder finder, ProductOrdinaryDetailSpecInfoFragment target, Object source) {
        return new ProductOrdinaryDetailSpecInfoFragment_ViewBinding<>(target, finder, source);
    }
}
