/*
 * ButterKnife factory for TaobaoShareTextFragment: bind passes its arguments to a new
 * TaobaoShareTextFragment_ViewBinding, which also serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaobaoShareTextFragment_ViewBinder implements ViewBinder<TaobaoShareTextFragment> {
  @Override
  public Unbinder bind(Finder finder, TaobaoShareTextFragment target, Object source) {
    return new TaobaoShareTextFragment_ViewBinding<>(target, finder, source);
  }
}
