/*
 * Gives Butter Knife a factory that builds the view binding for an IMPushChatActivity and returns
 * it as the Unbinder.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IMPushChatActivity_ViewBinder implements ViewBinder<IMPushChatActivity> {
  @Override public Unbinder bind(Finder finder, IMPushChatActivity target, Object source) {
    return new IMPushChatActivity_ViewBinding<>(target, finder, source);
  }
}
