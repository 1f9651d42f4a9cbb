/*
 * Creates the binding that assigns MyForumActivity's views; the returned Unbinder later releases
 * them.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyForumActivity_ViewBinder implements ViewBinder<MyForumActivity> {
  @Override public Unbinder bind(Finder finder, MyForumActivity target, Object source) {
    return new MyForumActivity_ViewBinding<>(target, finder, source);
  }
}
