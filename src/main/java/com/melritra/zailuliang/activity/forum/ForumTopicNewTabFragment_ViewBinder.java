/*
 * ButterKnife entry point that creates a ForumTopicNewTabFragment_ViewBinding for the fragment and
 * returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTopicNewTabFragment_ViewBinder implements ViewBinder<ForumTopicNewTabFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumTopicNewTabFragment target, Object source) {
    return new ForumTopicNewTabFragment_ViewBinding<>(target, finder, source);
  }
}
