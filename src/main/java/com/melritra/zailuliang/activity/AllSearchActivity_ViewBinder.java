/*
 * Butter Knife binder for AllSearchActivity: bind passes the finder, target and source to a new
 * AllSearchActivity_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSearchActivity_ViewBinder implements ViewBinder<AllSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, final AllSearchActivity target, Object source) {
    return new AllSearchActivity_ViewBinding<>(target, finder, source);
  }
}
