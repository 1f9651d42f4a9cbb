/*
 * Gives ButterKnife the binding for DescriptionActivity by returning a
 * DescriptionActivity_ViewBinding as its Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DescriptionActivity_ViewBinder implements ViewBinder<DescriptionActivity> {
  @Override
  public Unbinder bind(Finder finder, DescriptionActivity target, Object source) {
    return new DescriptionActivity_ViewBinding<>(target, finder, source);
  }
}
