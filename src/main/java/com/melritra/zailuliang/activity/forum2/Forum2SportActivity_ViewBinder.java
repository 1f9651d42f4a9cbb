/*
 * Creates the view binding for Forum2SportActivity; the binding looks up views and attaches click
 * listeners as soon as it is built.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Forum2SportActivity_ViewBinder implements ViewBinder<Forum2SportActivity> {
  @Override
  public Unbinder bind(Finder finder, Forum2SportActivity target, Object source) {
    return new Forum2SportActivity_ViewBinding<>(target, finder, source);
  }
}
