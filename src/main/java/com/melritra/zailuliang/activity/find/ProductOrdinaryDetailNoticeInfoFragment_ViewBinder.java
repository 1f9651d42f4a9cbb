/*
 * Hands ButterKnife a ProductOrdinaryDetailNoticeInfoFragment_ViewBinding built from the target
 * fragment, finder and source; the returned Unbinder later releases those bindings.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductOrdinaryDetailNoticeInfoFragment_ViewBinder implements ViewBinder<ProductOrdinaryDetailNoticeInfoFragment> {
    @Override
    public Unbinder bind(Finder finder, ProductOrdinaryDetailNoticeInfoFragment target, Object source) {
        return new ProductOrdinaryDetailNoticeInfoFragment_ViewBinding<>(target, finder, source);
    }
}
