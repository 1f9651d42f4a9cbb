/*
 * Gives ButterKnife a binder for PhoneSettingActivity: bind builds a
 * PhoneSettingActivity_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneSettingActivity_ViewBinder implements ViewBinder<PhoneSettingActivity> {
  @Override public Unbinder bind(Finder finder, PhoneSettingActivity target, Object source) {
    return new PhoneSettingActivity_ViewBinding<>(target, finder, source);
  }
}
