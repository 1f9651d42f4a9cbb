/*
 * Links ButterKnife to InformationSearchActivity by returning a new
 * InformationSearchActivity_ViewBinding that binds the target's views from the source.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationSearchActivity_ViewBinder implements ViewBinder<InformationSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationSearchActivity target, Object source) {
    return new InformationSearchActivity_ViewBinding<>(target, finder, source);
  }
}
