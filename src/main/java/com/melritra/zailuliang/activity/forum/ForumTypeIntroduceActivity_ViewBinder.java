/*
 * Called by ButterKnife for this activity; each bind call creates a new
 * ForumTypeIntroduceActivity_ViewBinding for the given target and source.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTypeIntroduceActivity_ViewBinder implements ViewBinder<ForumTypeIntroduceActivity> {
  @Override public Unbinder bind(Finder finder, ForumTypeIntroduceActivity target, Object source) {
    return new ForumTypeIntroduceActivity_ViewBinding<>(target, finder, source);
  }
}
