/*
 * Creates the InformationQuickReleaseActivity_ViewBinding for a target and returns it as the
 * Unbinder the caller later uses to release the bindings.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationQuickReleaseActivity_ViewBinder implements ViewBinder<InformationQuickReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationQuickReleaseActivity target, Object source) {
    return new InformationQuickReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
