/*
 * Gives ButterKnife a binder for EbussinessMerchantTypeFragment that builds a new
 * EbussinessMerchantTypeFragment_ViewBinding on each bind call.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessMerchantTypeFragment_ViewBinder implements ViewBinder<EbussinessMerchantTypeFragment> {
  @Override
  public Unbinder bind(Finder finder, EbussinessMerchantTypeFragment target, Object source) {
    return new EbussinessMerchantTypeFragment_ViewBinding<>(target, finder, source);
  }
}
