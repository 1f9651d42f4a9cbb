package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatVideoListFragment_ViewBinder implements ViewBinder<ChatVideoListFragment> {
  /**
   * Returns the view binding created when inflaterView calls ButterKnife.bind.
   */
  @Override public Unbinder bind(Finder finder, ChatVideoListFragment target, Object source) {
    return new ChatVideoListFragment_ViewBinding<>(target, finder, source);
  }
}
