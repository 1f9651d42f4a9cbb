/*
 * Builds a YellowPageDiscussActivity_ViewBinding for the activity, and that object both fills the
 * view fields and later clears them as the returned Unbinder.
 */
package com.melritra.zailuliang.activity.yellowpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YellowPageDiscussActivity_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.yellowpage.YellowPageDiscussActivity> {
  @Override
  public Unbinder bind(Finder finder, com.melritra.zailuliang.activity.yellowpage.YellowPageDiscussActivity target,
      Object source) {
    return new YellowPageDiscussActivity_ViewBinding<>(target, finder, source);
  }
}
