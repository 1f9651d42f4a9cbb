/*
 * Creates a TaoBaoHomeFragment_ViewBinding for the target fragment, passing the finder and source
 * that locate its views.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaoBaoHomeFragment_ViewBinder implements ViewBinder<TaoBaoHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, TaoBaoHomeFragment target, Object source) {
    return new TaoBaoHomeFragment_ViewBinding<>(target, finder, source);
  }
}
