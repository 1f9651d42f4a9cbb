/*
 * Hands ButterKnife a new EBussinessPaySucceedActivity_ViewBinding for each bind call, which fills
 * the activity's view fields and returns the Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessPaySucceedActivity_ViewBinder implements ViewBinder<EBussinessPaySucceedActivity> {
  @Override public Unbinder bind(Finder finder, EBussinessPaySucceedActivity target, Object source) {
    return new EBussinessPaySucceedActivity_ViewBinding<>(target, finder, source);
  }
}
