/*
 * Lets ButterKnife bind an InformationTopSuccessActivity by returning a new
 * InformationTopSuccessActivity_ViewBinding for the given finder and source; the activity keeps it
 * as its Unbinder.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationTopSuccessActivity_ViewBinder implements ViewBinder<InformationTopSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationTopSuccessActivity target, Object source) {
    return new InformationTopSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
