/*
 * Hands ButterKnife a FindMerchantScreenActivity_ViewBinding for the given target and source; the
 * caller must keep the returned Unbinder and call its unbind.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindMerchantScreenActivity_ViewBinder
    implements ViewBinder<FindMerchantScreenActivity> {
  @Override
  public Unbinder bind(Finder finder, FindMerchantScreenActivity target, Object source) {
    return new FindMerchantScreenActivity_ViewBinding<>(target, finder, source);
  }
}
