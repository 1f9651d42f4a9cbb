/*
 * Creates a ChatSettingBGImgActivity_ViewBinding for the given target, finder and source and
 * returns it as the Unbinder that onDestroy later calls.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatSettingBGImgActivity_ViewBinder implements ViewBinder<ChatSettingBGImgActivity> {
  @Override public Unbinder bind(Finder finder, ChatSettingBGImgActivity target, Object source) {
    return new ChatSettingBGImgActivity_ViewBinding<>(target, finder, source);
  }
}
