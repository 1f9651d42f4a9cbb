/*
 * Builds a YellowPageFeedBackActvity_ViewBinding for the activity, and that object fills the view
 * fields and later clears them as the returned Unbinder.
 */
package com.melritra.zailuliang.activity.yellowpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YellowPageFeedBackActvity_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.yellowpage.YellowPageFeedBackActvity> {
  @Override
  public Unbinder bind(Finder finder, com.melritra.zailuliang.activity.yellowpage.YellowPageFeedBackActvity target,
      Object source) {
    return new YellowPageFeedBackActvity_ViewBinding<>(target, finder, source);
  }
}
