/*
 * Creates the ButterKnife binding that fills EBussinessShopCouponPopWindow's v_top, iv_close and
 * recyclerview fields from the given source through the Finder.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessShopCouponPopWindow_ViewBinder implements ViewBinder<EBussinessShopCouponPopWindow> {
  @Override public Unbinder bind(Finder finder, EBussinessShopCouponPopWindow target, Object source) {
    return new EBussinessShopCouponPopWindow_ViewBinding<>(target, finder, source);
  }
}
