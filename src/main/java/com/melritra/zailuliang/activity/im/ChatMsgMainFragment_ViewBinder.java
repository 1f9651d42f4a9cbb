/*
 * Gives ButterKnife a new ChatMsgMainFragment_ViewBinding on each bind call, which fills the
 * fragment's view fields.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatMsgMainFragment_ViewBinder implements ViewBinder<ChatMsgMainFragment> {
  @Override
  public Unbinder bind(Finder finder, ChatMsgMainFragment target, Object source) {
    return new ChatMsgMainFragment_ViewBinding<>(target, finder, source);
  }
}
