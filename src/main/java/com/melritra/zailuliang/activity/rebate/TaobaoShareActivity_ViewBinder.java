/*
 * Supplies the binding for TaobaoShareActivity: bind builds a TaobaoShareActivity_ViewBinding,
 * which fills the view fields and returns itself as the Unbinder.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaobaoShareActivity_ViewBinder implements ViewBinder<TaobaoShareActivity> {
  @Override
  public Unbinder bind(Finder finder, TaobaoShareActivity target, Object source) {
    return new TaobaoShareActivity_ViewBinding<>(target, finder, source);
  }
}
