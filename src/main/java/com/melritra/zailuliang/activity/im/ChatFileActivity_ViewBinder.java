/*
 * Connects ChatFileActivity to its view binding: bind returns a ChatFileActivity_ViewBinding for
 * the target and source.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFileActivity_ViewBinder implements ViewBinder<ChatFileActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatFileActivity target, Object source) {
    return new ChatFileActivity_ViewBinding<>(target, finder, source);
  }
}
