/*
 * ButterKnife uses this factory to create the view binding for YellowPageSearchActivity; bind
 * builds a YellowPageSearchActivity_ViewBinding for the given target and source.
 */
package com.melritra.zailuliang.activity.yellowpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YellowPageSearchActivity_ViewBinder implements ViewBinder<YellowPageSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, YellowPageSearchActivity target, Object source) {
    return new YellowPageSearchActivity_ViewBinding<>(target, finder, source);
  }
}
