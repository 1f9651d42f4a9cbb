/*
 * Implements ButterKnife's ViewBinder interface for this activity: bind hands each view lookup to
 * a new SecondHandSpecificActivity_ViewBinding built for that target and source.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondHandSpecificActivity_ViewBinder implements ViewBinder<SecondHandSpecificActivity> {
  @Override
  public Unbinder bind(Finder finder, final SecondHandSpecificActivity target, Object source) {
    return new SecondHandSpecificActivity_ViewBinding<>(target, finder, source);
  }
}
