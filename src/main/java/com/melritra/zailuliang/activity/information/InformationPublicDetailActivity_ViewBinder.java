/*
 * Gives ButterKnife the binder for InformationPublicDetailActivity by returning a new
 * InformationPublicDetailActivity_ViewBinding built from the target, finder and source.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationPublicDetailActivity_ViewBinder implements ViewBinder<InformationPublicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationPublicDetailActivity target, Object source) {
    return new InformationPublicDetailActivity_ViewBinding<>(target, finder, source);
  }
}
