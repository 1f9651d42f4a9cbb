/*
 * Gives ButterKnife a SelectCitySearchActivity_ViewBinding for the given activity, finder and
 * source, returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.changecity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCitySearchActivity_ViewBinder implements ViewBinder<SelectCitySearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectCitySearchActivity target, Object source) {
    return new SelectCitySearchActivity_ViewBinding<>(target, finder, source);
  }
}
