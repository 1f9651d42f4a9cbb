/*
 * Butter Knife binder for ChatSearchActivity: bind creates the ChatSearchActivity_ViewBinding
 * below, which fills the activity's view fields and later clears them.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatSearchActivity_ViewBinder implements ViewBinder<ChatSearchActivity> {
  @Override public Unbinder bind(Finder finder, ChatSearchActivity target, Object source) {
    return new ChatSearchActivity_ViewBinding<>(target, finder, source);
  }
}
