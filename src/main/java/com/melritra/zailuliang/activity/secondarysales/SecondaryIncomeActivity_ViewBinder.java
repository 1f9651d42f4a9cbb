/*
 * Factory that ButterKnife calls for the income screen; it only creates a
 * SecondaryIncomeActivity_ViewBinding, which does the binding.
 */
package com.melritra.zailuliang.activity.secondarysales;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondaryIncomeActivity_ViewBinder implements ViewBinder<SecondaryIncomeActivity> {
  @Override
  public Unbinder bind(Finder finder, SecondaryIncomeActivity target, Object source) {
    return new SecondaryIncomeActivity_ViewBinding<>(target, finder, source);
  }
}
