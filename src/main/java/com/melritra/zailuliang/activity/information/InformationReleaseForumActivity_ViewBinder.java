/*
 * Creates the ButterKnife binding for InformationReleaseForumActivity by constructing
 * InformationReleaseForumActivity_ViewBinding with the target, finder and source.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife Bind
 */
public final class InformationReleaseForumActivity_ViewBinder implements ViewBinder<InformationReleaseForumActivity> {
  @Override
  public Unbinder bind(final Finder finder, final InformationReleaseForumActivity target, Object source) {
    return new InformationReleaseForumActivity_ViewBinding<>(target, finder, source);
  }
}
