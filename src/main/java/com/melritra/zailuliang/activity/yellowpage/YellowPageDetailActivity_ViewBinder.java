/*
 * Hands ButterKnife a YellowPageDetailActivity_ViewBinding for the given activity and view source;
 * the returned Unbinder undoes that binding.
 */
package com.melritra.zailuliang.activity.yellowpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YellowPageDetailActivity_ViewBinder implements ViewBinder<YellowPageDetailActivity> {
  @Override public Unbinder bind(Finder finder, YellowPageDetailActivity target, Object source) {
    return new YellowPageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
