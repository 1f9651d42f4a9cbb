/*
 * Gives ButterKnife the binder for CarMyFragment; bind wraps the target, finder and source in a
 * CarMyFragment_ViewBinding, which does the view lookup.
 */
package com.melritra.zailuliang.activity.information.car;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarMyFragment_ViewBinder implements ViewBinder<CarMyFragment> {
  @Override
  public Unbinder bind(Finder finder, CarMyFragment target, Object source) {
    return new CarMyFragment_ViewBinding<>(target, finder, source);
  }
}
