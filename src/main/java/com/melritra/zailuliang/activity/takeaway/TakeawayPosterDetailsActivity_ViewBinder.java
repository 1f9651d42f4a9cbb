/*
 * Builds the binding that fills TakeawayPosterDetailsActivity's fields and wires its title bar
 * click; the returned Unbinder undoes both.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawayPosterDetailsActivity_ViewBinder implements ViewBinder<TakeawayPosterDetailsActivity> {
  @Override public Unbinder bind(Finder finder, TakeawayPosterDetailsActivity target, Object source) {
    return new TakeawayPosterDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
