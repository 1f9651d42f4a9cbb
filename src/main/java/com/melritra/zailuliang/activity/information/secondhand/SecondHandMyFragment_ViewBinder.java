/*
 * ButterKnife's factory for SecondHandMyFragment; bind only creates a
 * SecondHandMyFragment_ViewBinding, which performs the actual view lookups.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondHandMyFragment_ViewBinder implements ViewBinder<SecondHandMyFragment> {
  @Override public Unbinder bind(Finder finder, SecondHandMyFragment target, Object source) {
    return new SecondHandMyFragment_ViewBinding<>(target, finder, source);
  }
}
