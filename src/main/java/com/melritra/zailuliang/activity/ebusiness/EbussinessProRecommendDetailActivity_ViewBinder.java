/*
 * Supplies the binding for EbussinessProRecommendDetailActivity by creating the matching
 * EbussinessProRecommendDetailActivity_ViewBinding, which wires the target's views from the given
 * source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessProRecommendDetailActivity_ViewBinder implements ViewBinder<EbussinessProRecommendDetailActivity> {
  @Override public Unbinder bind(Finder finder, EbussinessProRecommendDetailActivity target, Object source) {
    return new EbussinessProRecommendDetailActivity_ViewBinding<>(target, finder, source);
  }
}
