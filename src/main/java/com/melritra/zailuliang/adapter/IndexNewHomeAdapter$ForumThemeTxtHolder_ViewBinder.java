/*
 * Passes ForumThemeTxtHolder binding to its _ViewBinding, which finds the bottom-style container;
 * the returned object is the Unbinder that clears it again.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IndexNewHomeAdapter$ForumThemeTxtHolder_ViewBinder implements ViewBinder<IndexNewHomeAdapter.ForumThemeTxtHolder> {
  @Override public Unbinder bind(Finder finder, IndexNewHomeAdapter.ForumThemeTxtHolder target, Object source) {
    return new IndexNewHomeAdapter$ForumThemeTxtHolder_ViewBinding<>(target, finder, source);
  }
}
