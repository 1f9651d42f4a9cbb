package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ShopHeadConditionHolder of EbussinessHomeAdapter to its generated _ViewBinding constructor
 * with target, finder and source, returning the binding object as the holder's Unbinder.
 */
public final class EbussinessHomeAdapter$ShopHeadConditionHolder_ViewBinder implements ViewBinder<EbussinessHomeAdapter.ShopHeadConditionHolder> {
  @Override public Unbinder bind(Finder finder, EbussinessHomeAdapter.ShopHeadConditionHolder target, Object source) {
    return new EbussinessHomeAdapter$ShopHeadConditionHolder_ViewBinding<>(target, finder, source);
  }
}
