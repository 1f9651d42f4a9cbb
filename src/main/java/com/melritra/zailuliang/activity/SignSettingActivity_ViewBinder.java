/*
 * Gives ButterKnife a SignSettingActivity_ViewBinding, which looks up and assigns the activity's
 * two view fields.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignSettingActivity_ViewBinder implements ViewBinder<SignSettingActivity> {
  @Override public Unbinder bind(Finder finder, SignSettingActivity target, Object source) {
    return new SignSettingActivity_ViewBinding<>(target, finder, source);
  }
}
