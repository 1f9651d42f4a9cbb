/*
 * Butter Knife entry point for HousePublishActivity: it builds the binding, which does all its
 * work in the constructor, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HousePublishActivity_ViewBinder implements ViewBinder<HousePublishActivity> {
  @Override
  public Unbinder bind(Finder finder, HousePublishActivity target, Object source) {
    return new HousePublishActivity_ViewBinding<>(target, finder, source);
  }
}
