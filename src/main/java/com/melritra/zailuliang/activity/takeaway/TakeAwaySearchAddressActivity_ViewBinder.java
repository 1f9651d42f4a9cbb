/*
 * Butterknife's entry point for the activity: bind creates the _ViewBinding that fills its three
 * view fields.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwaySearchAddressActivity_ViewBinder implements ViewBinder<TakeAwaySearchAddressActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwaySearchAddressActivity target, Object source) {
    return new TakeAwaySearchAddressActivity_ViewBinding<>(target, finder, source);
  }
}
