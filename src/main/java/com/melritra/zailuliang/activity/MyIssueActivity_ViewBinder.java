/*
 * Creates the binding that assigns MyIssueActivity's rows and click handlers; the returned
 * Unbinder later releases them.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyIssueActivity_ViewBinder implements ViewBinder<MyIssueActivity> {
  @Override public Unbinder bind(Finder finder, MyIssueActivity target, Object source) {
    return new MyIssueActivity_ViewBinding<>(target, finder, source);
  }
}
