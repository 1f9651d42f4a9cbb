/*
 * Butter Knife binder for EbussinessMerchantListFragment: bind hands target, finder and source to
 * a new EbussinessMerchantListFragment_ViewBinding, returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessMerchantListFragment_ViewBinder implements ViewBinder<EbussinessMerchantListFragment> {
  @Override
  public Unbinder bind(Finder finder, EbussinessMerchantListFragment target, Object source) {
    return new EbussinessMerchantListFragment_ViewBinding<>(target, finder, source);
  }
}
