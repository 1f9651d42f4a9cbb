/*
 * ButterKnife view binder that creates the binding object for an EbShopCarCouponPopWindow, looking
 * up its views in source through the given Finder.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbShopCarCouponPopWindow_ViewBinder implements ViewBinder<EbShopCarCouponPopWindow> {
    @Override public Unbinder bind(Finder finder, EbShopCarCouponPopWindow target, Object source) {
        return new EbShopCarCouponPopWindow_ViewBinding<>(target, finder, source);
    }
}
