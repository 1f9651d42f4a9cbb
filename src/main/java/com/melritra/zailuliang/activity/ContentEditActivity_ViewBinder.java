/*
 * Hands the binding of ContentEditActivity's views to ContentEditActivity_ViewBinding and returns
 * that instance as the Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentEditActivity_ViewBinder implements ViewBinder<ContentEditActivity> {
  @Override public Unbinder bind(Finder finder, ContentEditActivity target, Object source) {
    return new ContentEditActivity_ViewBinding<>(target, finder, source);
  }
}
