/*
 * Creates the ShopTransferReleaseActivity view binding for the given target and source, and
 * returns it as the Unbinder used to release it.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopTransferReleaseActivity_ViewBinder implements ViewBinder<ShopTransferReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopTransferReleaseActivity target, Object source) {
    return new ShopTransferReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
