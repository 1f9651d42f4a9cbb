/*
 * Lets ButterKnife bind a ForumJoinUserRecordActivity by constructing a
 * ForumJoinUserRecordActivity_ViewBinding, which does the one view lookup.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumJoinUserRecordActivity_ViewBinder implements ViewBinder<ForumJoinUserRecordActivity> {
  @Override public Unbinder bind(Finder finder, ForumJoinUserRecordActivity target, Object source) {
    return new ForumJoinUserRecordActivity_ViewBinding<>(target, finder, source);
  }
}
