/*
 * Gives ButterKnife a ForumMyPostActivity_ViewBinding for the target, which fills the activity's
 * tab bar and pager and serves as its Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMyPostActivity_ViewBinder implements ViewBinder<ForumMyPostActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumMyPostActivity target, Object source) {
    return new ForumMyPostActivity_ViewBinding<>(target, finder, source);
  }
}
