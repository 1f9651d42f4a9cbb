/*
 * Creates a ChatSettingActivity_ViewBinding for the given target, finder and source and returns it
 * as the Unbinder that onDestroy later calls.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatSettingActivity_ViewBinder implements ViewBinder<ChatSettingActivity> {
  @Override public Unbinder bind(Finder finder, ChatSettingActivity target, Object source) {
    return new ChatSettingActivity_ViewBinding<>(target, finder, source);
  }
}
