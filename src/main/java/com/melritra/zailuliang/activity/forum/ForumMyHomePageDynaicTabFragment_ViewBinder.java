/*
 * Creates the binding for the dynamic tab fragment by passing the finder, the fragment and the
 * source to its constructor, which binds at once.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMyHomePageDynaicTabFragment_ViewBinder implements ViewBinder<ForumMyHomePageDynaicTabFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumMyHomePageDynaicTabFragment target, Object source) {
    return new ForumMyHomePageDynaicTabFragment_ViewBinding<>(target, finder, source);
  }
}
