/*
 * Creates the binding for a TakeAwayEditAddressActivity and returns it as the Unbinder that later
 * clears its views and click listeners.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayEditAddressActivity_ViewBinder implements ViewBinder<TakeAwayEditAddressActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwayEditAddressActivity target, Object source) {
    return new TakeAwayEditAddressActivity_ViewBinding<>(target, finder, source);
  }
}
