/*
 * Connects RunErrandsVipSendFragment to ButterKnife's ViewBinder lookup. bind returns a new
 * ViewBinding, which also serves as its Unbinder.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RunErrandsVipSendFragment_ViewBinder implements ViewBinder<RunErrandsVipSendFragment> {
  @Override
  public Unbinder bind(Finder finder, RunErrandsVipSendFragment target, Object source) {
    return new RunErrandsVipSendFragment_ViewBinding<>(target, finder, source);
  }
}
