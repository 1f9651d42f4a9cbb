/*
 * Creates the view binding for a Forum2DetailActivity when ButterKnife binds it, returning that
 * binding as the Unbinder used later for teardown.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Forum2DetailActivity_ViewBinder implements ViewBinder<Forum2DetailActivity> {
  @Override public Unbinder bind(Finder finder, Forum2DetailActivity target, Object source) {
    return new Forum2DetailActivity_ViewBinding<>(target, finder, source);
  }
}
