/*
 * Creates a ForumSocailMainFragment_ViewBinding for the fragment, binding its views at once and
 * returning the Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumSocailMainFragment_ViewBinder implements ViewBinder< ForumSocailMainFragment > {
  @Override public Unbinder bind(Finder finder, ForumSocailMainFragment target, Object source) {
    return new ForumSocailMainFragment_ViewBinding<>(target, finder, source);
  }
}
