/*
 * Gives ButterKnife a binder for EbussinessMerchantPtypeActivity: each bind call builds a new
 * EbussinessMerchantPtypeActivity_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessMerchantPtypeActivity_ViewBinder implements ViewBinder<EbussinessMerchantPtypeActivity> {
  @Override
  public Unbinder bind(Finder finder, EbussinessMerchantPtypeActivity target, Object source) {
    return new EbussinessMerchantPtypeActivity_ViewBinding<>(target, finder, source);
  }
}
