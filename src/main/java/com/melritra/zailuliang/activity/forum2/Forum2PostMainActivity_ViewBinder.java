/*
 * Gives ButterKnife the binding for Forum2PostMainActivity by constructing
 * Forum2PostMainActivity_ViewBinding from the target, finder and source.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Forum2PostMainActivity_ViewBinder implements ViewBinder<Forum2PostMainActivity> {
  @Override
  public Unbinder bind(Finder finder, Forum2PostMainActivity target, Object source) {
    return new Forum2PostMainActivity_ViewBinding<>(target, finder, source);
  }
}
