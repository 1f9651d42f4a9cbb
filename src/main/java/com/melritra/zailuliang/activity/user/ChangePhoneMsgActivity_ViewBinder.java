/*
 * Creates the binding for a ChangePhoneMsgActivity. The Unbinder it returns releases the phone
 * text view and the confirm button.
 */
package com.melritra.zailuliang.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePhoneMsgActivity_ViewBinder implements ViewBinder<ChangePhoneMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneMsgActivity target, Object source) {
    return new ChangePhoneMsgActivity_ViewBinding<>(target, finder, source);
  }
}
