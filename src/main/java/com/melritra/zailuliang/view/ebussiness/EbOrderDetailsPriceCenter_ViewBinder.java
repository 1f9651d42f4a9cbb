/*
 * Butter Knife binder for EbOrderDetailsPriceCenter: bind wraps the target, finder and source in a
 * new EbOrderDetailsPriceCenter_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.view.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbOrderDetailsPriceCenter_ViewBinder implements ViewBinder<EbOrderDetailsPriceCenter> {
  @Override
  public Unbinder bind(Finder finder, EbOrderDetailsPriceCenter target, Object source) {
    return new EbOrderDetailsPriceCenter_ViewBinding<>(target, finder, source);
  }
}
