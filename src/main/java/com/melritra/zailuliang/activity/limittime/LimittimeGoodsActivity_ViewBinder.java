/*
 * Hands ButterKnife a LimittimeGoodsActivity_ViewBinding for the given activity and source, whose
 * Unbinder the activity keeps.
 */
package com.melritra.zailuliang.activity.limittime;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LimittimeGoodsActivity_ViewBinder implements ViewBinder<LimittimeGoodsActivity> {
  @Override public Unbinder bind(Finder finder, LimittimeGoodsActivity target, Object source) {
    return new LimittimeGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
