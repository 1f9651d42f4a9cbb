/*
 * Gives ButterKnife a ForumMySportActivity_ViewBinding for the target, which fills the activity's
 * tab bar and pager and serves as its Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMySportActivity_ViewBinder implements ViewBinder<ForumMySportActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumMySportActivity target, Object source) {
    return new ForumMySportActivity_ViewBinding<>(target, finder, source);
  }
}
