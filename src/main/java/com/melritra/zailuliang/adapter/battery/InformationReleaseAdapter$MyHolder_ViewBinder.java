/*
 * Creates the view binding for an InformationReleaseAdapter.MyHolder when ButterKnife.bind runs on
 * it; the binding's constructor does the view lookups.
 */
package com.melritra.zailuliang.adapter.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationReleaseAdapter$MyHolder_ViewBinder implements ViewBinder<InformationReleaseAdapter.MyHolder> {
  @Override
  public Unbinder bind(Finder finder, InformationReleaseAdapter.MyHolder target, Object source) {
    return new InformationReleaseAdapter$MyHolder_ViewBinding<>(target, finder, source);
  }
}
