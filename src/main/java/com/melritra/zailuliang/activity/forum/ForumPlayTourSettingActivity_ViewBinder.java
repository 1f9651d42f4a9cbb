/*
 * Builds a ForumPlayTourSettingActivity_ViewBinding for the target activity and returns it as the
 * Unbinder that later clears the bindings.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPlayTourSettingActivity_ViewBinder implements ViewBinder<ForumPlayTourSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumPlayTourSettingActivity target, Object source) {
    return new ForumPlayTourSettingActivity_ViewBinding<>(target, finder, source);
  }
}
