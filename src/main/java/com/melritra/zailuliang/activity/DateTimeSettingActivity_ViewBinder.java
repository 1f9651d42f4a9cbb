/*
 * Gives ButterKnife the binding for DateTimeSettingActivity: bind builds a
 * DateTimeSettingActivity_ViewBinding that fills the activity's view fields and is returned as its
 * Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DateTimeSettingActivity_ViewBinder implements ViewBinder<DateTimeSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, DateTimeSettingActivity target, Object source) {
    return new DateTimeSettingActivity_ViewBinding<>(target, finder, source);
  }
}
