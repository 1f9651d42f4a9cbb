/*
 * Gives ButterKnife a way to bind a SportAndThemeHolder: bind just builds the matching
 * ViewBinding, which looks up every view and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumPostListAdapter$SportAndThemeHolder_ViewBinder implements ViewBinder<ForumPostListAdapter.SportAndThemeHolder> {
  @Override
  public Unbinder bind(Finder finder, ForumPostListAdapter.SportAndThemeHolder target, Object source) {
    return new ForumPostListAdapter$SportAndThemeHolder_ViewBinding<>(target, finder, source);
  }
}
