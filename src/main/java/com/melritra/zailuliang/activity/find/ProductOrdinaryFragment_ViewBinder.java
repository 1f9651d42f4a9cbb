/*
 * Creates a ProductOrdinaryFragment_ViewBinding for the target, so views and click handlers get
 * wired when ButterKnife binds it.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductOrdinaryFragment_ViewBinder implements ViewBinder<ProductOrdinaryFragment> {
    @Override
    public Unbinder bind(Finder finder, ProductOrdinaryFragment target, Object source) {
        return new ProductOrdinaryFragment_ViewBinding<>(target, finder, source);
    }
}
