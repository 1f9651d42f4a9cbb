/*
 * Gives ButterKnife the binder for InformationMyReleaseActivity by building an
 * InformationMyReleaseActivity_ViewBinding for the target and source.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationMyReleaseActivity_ViewBinder implements ViewBinder<InformationMyReleaseActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationMyReleaseActivity target, Object source) {
    return new InformationMyReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
