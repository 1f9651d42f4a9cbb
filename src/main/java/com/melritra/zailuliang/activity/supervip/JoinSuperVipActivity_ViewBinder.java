/*
 * Lets ButterKnife bind JoinSuperVipActivity by creating a JoinSuperVipActivity_ViewBinding, which
 * also serves as the returned Unbinder.
 */
package com.melritra.zailuliang.activity.supervip;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ViewBinder which applies default binding policies.
 */
public final class JoinSuperVipActivity_ViewBinder implements ViewBinder<JoinSuperVipActivity> {
  @Override
  public Unbinder bind(Finder finder, JoinSuperVipActivity target, Object source) {
    return new JoinSuperVipActivity_ViewBinding<>(target, finder, source);
  }
}
