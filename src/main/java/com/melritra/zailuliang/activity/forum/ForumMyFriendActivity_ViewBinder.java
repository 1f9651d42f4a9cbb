/*
 * Gives ButterKnife a ForumMyFriendActivity_ViewBinding, which fills the activity's tab layout and
 * pager fields from source and clears them on unbind.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMyFriendActivity_ViewBinder implements ViewBinder<ForumMyFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, ForumMyFriendActivity target, Object source) {
    return new ForumMyFriendActivity_ViewBinding<>(target, finder, source);
  }
}
