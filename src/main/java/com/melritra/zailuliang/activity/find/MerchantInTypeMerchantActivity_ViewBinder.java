/*
 * Binds a MerchantInTypeMerchantActivity's views by building its _ViewBinding from the target,
 * finder and source, which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MerchantInTypeMerchantActivity_ViewBinder implements ViewBinder<MerchantInTypeMerchantActivity> {
  @Override
  public Unbinder bind(Finder finder, MerchantInTypeMerchantActivity target, Object source) {
    return new MerchantInTypeMerchantActivity_ViewBinding<>(target, finder, source);
  }
}
