/*
 * Butter Knife binder that returns a new LoginAccountFragment_ViewBinding for the fragment, built
 * from the given finder and source, as its Unbinder.
 */
package com.melritra.zailuliang.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LoginAccountFragment_ViewBinder implements ViewBinder<LoginAccountFragment> {
  @Override public Unbinder bind(Finder finder, LoginAccountFragment target, Object source) {
    return new LoginAccountFragment_ViewBinding<>(target, finder, source);
  }
}
