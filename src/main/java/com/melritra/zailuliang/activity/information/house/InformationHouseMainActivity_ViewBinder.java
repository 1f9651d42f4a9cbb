/*
 * Implements Butter Knife's ViewBinder for InformationHouseMainActivity by returning a new
 * binding, whose unbind() later undoes the wiring.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationHouseMainActivity_ViewBinder implements ViewBinder<InformationHouseMainActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationHouseMainActivity target, Object source) {
    return new InformationHouseMainActivity_ViewBinding<>(target, finder, source);
  }
}
