/*
 * Gives ButterKnife a factory that builds the binding connecting the payment-selection activity's
 * views and listeners to a given source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwaySelectPaywayActivity_ViewBinder implements ViewBinder<TakeAwaySelectPaywayActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwaySelectPaywayActivity target, Object source) {
    return new TakeAwaySelectPaywayActivity_ViewBinding<>(target, finder, source);
  }
}
