/*
 * Binds SelectCityActivity's views: bind creates a SelectCityActivity_ViewBinding, which does the
 * lookups and is the Unbinder the activity keeps.
 */
package com.melritra.zailuliang.activity.changecity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SelectCityActivity_ViewBinder implements ViewBinder<SelectCityActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectCityActivity target, Object source) {
    return new SelectCityActivity_ViewBinding<>(target, finder, source);
  }
}
