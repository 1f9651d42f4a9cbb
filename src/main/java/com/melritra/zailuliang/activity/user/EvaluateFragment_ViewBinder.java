/*
 * ButterKnife ViewBinder for EvaluateFragment: bind wraps target, finder and source in an
 * EvaluateFragment_ViewBinding, which performs the field lookups.
 */
package com.melritra.zailuliang.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateFragment_ViewBinder implements ViewBinder<EvaluateFragment> {
  @Override
  public Unbinder bind(Finder finder, EvaluateFragment target, Object source) {
    return new EvaluateFragment_ViewBinding<>(target, finder, source);
  }
}
