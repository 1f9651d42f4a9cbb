/*
 * Passes the activity to SecondaryMyPromoterActivity_ViewBinding, whose constructor binds the
 * views and which is returned to unbind them later.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryMyPromoterActivity_ViewBinder implements ViewBinder<SecondaryMyPromoterActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SecondaryMyPromoterActivity target,
      Object source) {
    return new SecondaryMyPromoterActivity_ViewBinding<>(target, finder, source);
  }
}
