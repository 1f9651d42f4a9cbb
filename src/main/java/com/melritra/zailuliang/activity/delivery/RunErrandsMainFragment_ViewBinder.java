/*
 * Connects ButterKnife to RunErrandsMainFragment: bind gives the target, finder and source to
 * RunErrandsMainFragment_ViewBinding and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsMainFragment_ViewBinder implements ViewBinder<RunErrandsMainFragment> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsMainFragment target, Object source) {
    return new RunErrandsMainFragment_ViewBinding<>(target, finder, source);
  }
}
