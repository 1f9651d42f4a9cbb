/*
 * Lets ButterKnife bind views into RebateSearchResultActivity by returning a
 * RebateSearchResultActivity_ViewBinding built from the given target, finder and source.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RebateSearchResultActivity_ViewBinder implements ViewBinder<RebateSearchResultActivity> {
  @Override
  public Unbinder bind(Finder finder, RebateSearchResultActivity target, Object source) {
    return new RebateSearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
