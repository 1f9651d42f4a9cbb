/*
 * Links EBussinessCommodityType2Fragment to its view binding: bind creates a binding for the given
 * target, finder and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessCommodityType2Fragment_ViewBinder implements ViewBinder<EBussinessCommodityType2Fragment> {
  @Override
  public Unbinder bind(Finder finder, EBussinessCommodityType2Fragment target, Object source) {
    return new EBussinessCommodityType2Fragment_ViewBinding<>(target, finder, source);
  }
}
