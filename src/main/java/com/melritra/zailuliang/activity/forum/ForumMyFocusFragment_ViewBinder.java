/*
 * Gives ButterKnife a ForumMyFocusFragment_ViewBinding for the fragment, which fills its view
 * field from source and can clear it later.
 */
package com.melritra.zailuliang.activity.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMyFocusFragment_ViewBinder implements ViewBinder<ForumMyFocusFragment> {
  @Override
  public Unbinder bind(Finder finder, ForumMyFocusFragment target, Object source) {
    return new ForumMyFocusFragment_ViewBinding<>(target, finder, source);
  }
}
