/*
 * Creates the ChangePhoneNumberActivity_ViewBinding that binds the activity's views, returned as
 * the Unbinder the activity releases in onDestroy.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePhoneNumberActivity_ViewBinder implements ViewBinder<ChangePhoneNumberActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePhoneNumberActivity target, Object source) {
    return new ChangePhoneNumberActivity_ViewBinding<>(target, finder, source);
  }
}
