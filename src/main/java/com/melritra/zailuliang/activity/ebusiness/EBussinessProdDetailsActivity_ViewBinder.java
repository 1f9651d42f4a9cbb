/*
 * Lets ButterKnife bind the product details activity by handing the target, finder and source to a
 * new EBussinessProdDetailsActivity_ViewBinding.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessProdDetailsActivity_ViewBinder implements ViewBinder<EBussinessProdDetailsActivity> {
  @Override public Unbinder bind(Finder finder, EBussinessProdDetailsActivity target, Object source) {
    return new EBussinessProdDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
