/*
 * bind wraps the submit activity and its view source in a new
 * EbussinessEvaluateSubmitActivity_ViewBinding and returns it as the Unbinder that releases those
 * bindings.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EbussinessEvaluateSubmitActivity_ViewBinder implements ViewBinder<com.melritra.zailuliang.activity.ebusiness.EbussinessEvaluateSubmitActivity> {
  @Override
  public Unbinder bind(Finder finder, com.melritra.zailuliang.activity.ebusiness.EbussinessEvaluateSubmitActivity target, Object source) {
    return new EbussinessEvaluateSubmitActivity_ViewBinding<>(target, finder, source);
  }
}
