/*
 * Builds the binding that fills TakeawayAllTypeActivity's view fields from source; the returned
 * Unbinder is what later clears them.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawayAllTypeActivity_ViewBinder implements ViewBinder<TakeawayAllTypeActivity> {
  @Override public Unbinder bind(Finder finder, TakeawayAllTypeActivity target, Object source) {
    return new TakeawayAllTypeActivity_ViewBinding<>(target, finder, source);
  }
}
