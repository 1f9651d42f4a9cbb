/*
 * Gives ButterKnife the binding for the attention-recommend screen, where bind creates an
 * EBussinessAttentionRecomActivity_ViewBinding that fills its fields and serves as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessAttentionRecomActivity_ViewBinder implements ViewBinder<EBussinessAttentionRecomActivity> {
  @Override
  public Unbinder bind(Finder finder, EBussinessAttentionRecomActivity target, Object source) {
    return new EBussinessAttentionRecomActivity_ViewBinding<>(target, finder, source);
  }
}
