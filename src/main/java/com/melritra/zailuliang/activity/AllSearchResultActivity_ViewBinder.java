/*
 * Butter Knife binder for AllSearchResultActivity: bind returns a new
 * AllSearchResultActivity_ViewBinding, which looks up the views and later releases them as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllSearchResultActivity_ViewBinder implements ViewBinder<AllSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, final AllSearchResultActivity target, Object source) {
    return new AllSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
