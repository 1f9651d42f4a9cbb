/*
 * Butter Knife entry point that makes the view binding for a TakeAwayOrderDetailsActivity, which
 * looks up and assigns its load view.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TakeAwayOrderDetailsActivity_ViewBinder implements ViewBinder<TakeAwayOrderDetailsActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwayOrderDetailsActivity target, Object source) {
    return new TakeAwayOrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
