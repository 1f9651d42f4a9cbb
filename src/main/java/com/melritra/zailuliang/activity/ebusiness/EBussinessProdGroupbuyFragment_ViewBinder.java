/*
 * Connects ButterKnife to the group-buy fragment: bind only builds that fragment's ViewBinding
 * from the given target, finder and source.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EBussinessProdGroupbuyFragment_ViewBinder implements ViewBinder<EBussinessProdGroupbuyFragment> {
  @Override public Unbinder bind(Finder finder, EBussinessProdGroupbuyFragment target, Object source) {
    return new EBussinessProdGroupbuyFragment_ViewBinding<>(target, finder, source);
  }
}
