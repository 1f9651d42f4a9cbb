/*
 * Supplies MessageSettingActivity's view binding by constructing
 * MessageSettingActivity_ViewBinding, whose returned Unbinder clears the fields again.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageSettingActivity_ViewBinder implements ViewBinder<MessageSettingActivity> {
  @Override public Unbinder bind(Finder finder, MessageSettingActivity target, Object source) {
    return new MessageSettingActivity_ViewBinding<>(target, finder, source);
  }
}
