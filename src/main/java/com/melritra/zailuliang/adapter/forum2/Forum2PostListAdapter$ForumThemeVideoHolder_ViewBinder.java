/*
 * Binds Forum2PostListAdapter's ForumThemeVideoHolder by forwarding target, finder and source to
 * its _ViewBinding constructor; the result is the Unbinder that undoes this bind.
 */
package com.melritra.zailuliang.adapter.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Forum2PostListAdapter$ForumThemeVideoHolder_ViewBinder implements ViewBinder<Forum2PostListAdapter.ForumThemeVideoHolder> {
  @Override public Unbinder bind(Finder finder, Forum2PostListAdapter.ForumThemeVideoHolder target, Object source) {
    return new Forum2PostListAdapter$ForumThemeVideoHolder_ViewBinding<>(target, finder, source);
  }
}
