/*
 * bind wraps the activity and the view source in a new
 * EbussinessEvaluateOrderActivity_ViewBinding, which does every view lookup in its constructor and
 * is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EbussinessEvaluateOrderActivity_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.ebusiness.EbussinessEvaluateOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, com.melritra.zailuliang.activity.ebusiness.EbussinessEvaluateOrderActivity target, Object source) {
    return new EbussinessEvaluateOrderActivity_ViewBinding<>(target, finder, source);
  }
}
