/*
 * Links EBussinessCommodityType1Fragment to its view binding: bind creates a binding for the given
 * target, finder and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessCommodityType1Fragment_ViewBinder implements ViewBinder<EBussinessCommodityType1Fragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessCommodityType1Fragment target, Object source) {
    return new EBussinessCommodityType1Fragment_ViewBinding<>(target, finder, source);
  }
}
