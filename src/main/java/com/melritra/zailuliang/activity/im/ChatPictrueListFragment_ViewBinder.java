/*
 * Butter Knife binder for ChatPictrueListFragment: bind returns a new
 * ChatPictrueListFragment_ViewBinding built from the target, finder and source as its Unbinder.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatPictrueListFragment_ViewBinder implements ViewBinder<ChatPictrueListFragment> {
  @Override public Unbinder bind(Finder finder, ChatPictrueListFragment target, Object source) {
    return new ChatPictrueListFragment_ViewBinding<>(target, finder, source);
  }
}
