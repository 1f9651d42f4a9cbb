/*
 * Lets ButterKnife bind a ForumMainAllTypeActivity by creating a
 * ForumMainAllTypeActivity_ViewBinding and passing it the finder and source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMainAllTypeActivity_ViewBinder implements ViewBinder<ForumMainAllTypeActivity> {
  @Override public Unbinder bind(Finder finder, ForumMainAllTypeActivity target, Object source) {
    return new ForumMainAllTypeActivity_ViewBinding<>(target, finder, source);
  }
}
