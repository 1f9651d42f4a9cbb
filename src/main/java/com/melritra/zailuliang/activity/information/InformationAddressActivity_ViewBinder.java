/*
 * Gives ButterKnife the binding for InformationAddressActivity; bind builds an
 * InformationAddressActivity_ViewBinding, which wires the views at once and is returned as the
 * Unbinder that clears them.
 */
package com.melritra.zailuliang.activity.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationAddressActivity_ViewBinder
    implements ViewBinder<InformationAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationAddressActivity target, Object source) {
    return new InformationAddressActivity_ViewBinding<>(target, finder, source);
  }
}
