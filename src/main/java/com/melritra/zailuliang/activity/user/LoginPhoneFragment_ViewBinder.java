/*
 * Gives ButterKnife the binder for LoginPhoneFragment, returning a new
 * LoginPhoneFragment_ViewBinding as the Unbinder for each bind call.
 */
package com.melritra.zailuliang.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginPhoneFragment_ViewBinder implements ViewBinder<LoginPhoneFragment> {
  @Override
  public Unbinder bind(Finder finder, LoginPhoneFragment target, Object source) {
    return new LoginPhoneFragment_ViewBinding<>(target, finder, source);
  }
}
