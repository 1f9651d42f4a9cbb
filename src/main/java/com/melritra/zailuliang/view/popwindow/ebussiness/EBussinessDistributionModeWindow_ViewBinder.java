/*
 * Hands ButterKnife a binding object for the distribution-mode window, built from a finder and the
 * source view, which fills its view fields at once.
 */
package com.melritra.zailuliang.view.popwindow.ebussiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessDistributionModeWindow_ViewBinder implements ViewBinder<EBussinessDistributionModeWindow> {
  @Override
  public Unbinder bind(Finder finder, EBussinessDistributionModeWindow target, Object source) {
    return new EBussinessDistributionModeWindow_ViewBinding<>(target, finder, source);
  }
}
