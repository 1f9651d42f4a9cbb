/*
 * Implements ButterKnife's ViewBinder for TakeAwaySearchActivity, returning a new binding for the
 * activity's views as its Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwaySearchActivity_ViewBinder implements ViewBinder<TakeAwaySearchActivity> {
  @Override
  public Unbinder bind(Finder finder, TakeAwaySearchActivity target, Object source) {
    return new TakeAwaySearchActivity_ViewBinding<>(target, finder, source);
  }
}
