/*
 * Builds the view binding for the given activity so ButterKnife can bind its views and clicks
 * through the supplied Finder.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaobaoProdDetailsActivity_ViewBinder implements ViewBinder<TaobaoProdDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, TaobaoProdDetailsActivity target, Object source) {
    return new TaobaoProdDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
