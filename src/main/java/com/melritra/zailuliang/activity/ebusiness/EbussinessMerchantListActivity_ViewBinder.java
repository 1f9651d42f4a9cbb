/*
 * Builds the view binding for the merchant list activity from the given finder and source and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessMerchantListActivity_ViewBinder implements ViewBinder<EbussinessMerchantListActivity> {
  @Override
  public Unbinder bind(Finder finder, EbussinessMerchantListActivity target, Object source) {
    return new EbussinessMerchantListActivity_ViewBinding<>(target, finder, source);
  }
}
