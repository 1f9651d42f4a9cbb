/*
 * Creates a BusinessTransferFragment_ViewBinding for the fragment, the finder and the source view,
 * and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessTransferFragment_ViewBinder implements ViewBinder<BusinessTransferFragment> {
  @Override
  public Unbinder bind(Finder finder, BusinessTransferFragment target, Object source) {
    return new BusinessTransferFragment_ViewBinding<>(target, finder, source);
  }
}
