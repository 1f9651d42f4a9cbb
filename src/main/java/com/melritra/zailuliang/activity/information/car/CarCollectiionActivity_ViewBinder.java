/*
 * Factory handed to ButterKnife that creates a new binding object for each bind call, wiring the
 * activity's views and click handlers.
 */
package com.melritra.zailuliang.activity.information.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarCollectiionActivity_ViewBinder implements ViewBinder<CarCollectiionActivity> {
  @Override public Unbinder bind(Finder finder, CarCollectiionActivity target, Object source) {
    return new CarCollectiionActivity_ViewBinding<>(target, finder, source);
  }
}
