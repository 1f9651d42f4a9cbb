/*
 * Creates the ButterKnife binding for InformationReleaseCountChargeActivity by constructing
 * InformationReleaseCountChargeActivity_ViewBinding with the target, finder and source.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife Bind
 */
public final class InformationReleaseCountChargeActivity_ViewBinder implements ViewBinder<InformationReleaseCountChargeActivity> {
  @Override
  public Unbinder bind(final Finder finder, final InformationReleaseCountChargeActivity target, Object source) {
    return new InformationReleaseCountChargeActivity_ViewBinding<>(target, finder, source);
  }
}
