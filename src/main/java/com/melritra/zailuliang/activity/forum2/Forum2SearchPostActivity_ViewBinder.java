/*
 * Creates the view binding for Forum2SearchPostActivity and returns it as the Unbinder that
 * onDestroy later calls.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Forum2SearchPostActivity_ViewBinder implements ViewBinder<Forum2SearchPostActivity> {
  @Override
  public Unbinder bind(Finder finder, Forum2SearchPostActivity target, Object source) {
    return new Forum2SearchPostActivity_ViewBinding<>(target, finder, source);
  }
}
