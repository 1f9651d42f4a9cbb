/*
 * Creates the binding that fills this fragment's view fields and click handlers from the given
 * source, and returns it as the Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessShopHomeFragment_ViewBinder implements ViewBinder<EBussinessShopHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessShopHomeFragment target, Object source) {
    return new EBussinessShopHomeFragment_ViewBinding<>(target, finder, source);
  }
}
