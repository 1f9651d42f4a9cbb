/*
 * Hands Butter Knife a binding for BussinessTransferReleaseActivity: bind only constructs the
 * matching _ViewBinding, whose constructor performs every lookup, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BussinessTransferReleaseActivity_ViewBinder implements ViewBinder<BussinessTransferReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, BussinessTransferReleaseActivity target, Object source) {
    return new BussinessTransferReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
