/*
 * Hands ButterKnife binding of a MySuperVipActivity to MySuperVipActivity_ViewBinding, whose
 * constructor looks up the views and returns the Unbinder that undoes the binding.
 */
package com.melritra.zailuliang.activity.supervip;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySuperVipActivity_ViewBinder implements ViewBinder<MySuperVipActivity> {
  @Override
  public Unbinder bind(Finder finder, MySuperVipActivity target, Object source) {
    return new MySuperVipActivity_ViewBinding<>(target, finder, source);
  }
}
