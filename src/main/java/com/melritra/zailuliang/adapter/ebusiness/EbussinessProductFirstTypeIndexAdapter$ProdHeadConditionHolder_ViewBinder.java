/*
 * Factory that ButterKnife calls for the header holder: bind creates the matching ViewBinding,
 * which does all the view lookups at once, and returns it as the Unbinder that later releases
 * them.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessProductFirstTypeIndexAdapter$ProdHeadConditionHolder_ViewBinder implements ViewBinder<EbussinessProductFirstTypeIndexAdapter.ProdHeadConditionHolder> {
  @Override public Unbinder bind(Finder finder, EbussinessProductFirstTypeIndexAdapter.ProdHeadConditionHolder target, Object source) {
    return new EbussinessProductFirstTypeIndexAdapter$ProdHeadConditionHolder_ViewBinding<>(target, finder, source);
  }
}
