/*
 * Hands ButterKnife a CarSpecificClassificationActivity_ViewBinding built from the given target,
 * finder and source, and returns that binding as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class CarSpecificClassificationActivity_ViewBinder implements ViewBinder<CarSpecificClassificationActivity> {
  @Override public Unbinder bind(Finder finder, CarSpecificClassificationActivity target, Object source) {
    return new CarSpecificClassificationActivity_ViewBinding<>(target, finder, source);
  }
}
