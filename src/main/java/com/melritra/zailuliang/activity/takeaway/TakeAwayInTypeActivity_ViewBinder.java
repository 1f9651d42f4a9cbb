/*
 * Creates the binding for a TakeAwayInTypeActivity and returns it as the Unbinder used to release
 * its views and listeners.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayInTypeActivity_ViewBinder implements ViewBinder<TakeAwayInTypeActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwayInTypeActivity target, Object source) {
    return new TakeAwayInTypeActivity_ViewBinding<>(target, finder, source);
  }
}
