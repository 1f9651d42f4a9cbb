/*
 * Creates the MineSelfSettingActivity binding from the given finder and source and returns it as
 * the Unbinder the activity keeps.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineSelfSettingActivity_ViewBinder
    implements ViewBinder<MineSelfSettingActivity> {
  @Override public Unbinder bind(Finder finder, MineSelfSettingActivity target, Object source) {
    return new MineSelfSettingActivity_ViewBinding<>(target, finder, source);
  }
}
