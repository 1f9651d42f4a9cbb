/*
 * Builds the EaseChatFragment binding for a fragment and view source and returns it as the
 * Unbinder that later clears the fields.
 */
package com.melritra.zailuliang.activity.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EaseChatFragment_ViewBinder implements ViewBinder<EaseChatFragment> {
  @Override
  public Unbinder bind(Finder finder, EaseChatFragment target, Object source) {
    return new EaseChatFragment_ViewBinding<>(target, finder, source);
  }
}
