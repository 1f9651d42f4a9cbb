/*
 * Creates the ButterKnife binding for InformationReleaseActivity by passing the target, view
 * finder and source to InformationReleaseActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife Bind
 */
public final class InformationReleaseActivity_ViewBinder implements ViewBinder<InformationReleaseActivity> {
  @Override
  public Unbinder bind(final Finder finder, final InformationReleaseActivity target, Object source) {
    return new InformationReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
