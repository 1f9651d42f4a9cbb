/*
 * Builds the binding for a ForumViewPagerFragment, and the fragment keeps the returned Unbinder to
 * release its views later.
 */
package com.melritra.zailuliang.activity.viewpager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumViewPagerFragment_ViewBinder implements ViewBinder<ForumViewPagerFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumViewPagerFragment target, Object source) {
    return new ForumViewPagerFragment_ViewBinding<>(target, finder, source);
  }
}
