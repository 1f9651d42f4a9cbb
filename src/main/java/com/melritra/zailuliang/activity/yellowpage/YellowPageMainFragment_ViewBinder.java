/*
 * Supplies ButterKnife with a binding for YellowPageMainFragment by building
 * YellowPageMainFragment_ViewBinding from the target, finder and source.
 */
package com.melritra.zailuliang.activity.yellowpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YellowPageMainFragment_ViewBinder implements ViewBinder<YellowPageMainFragment> {
  @Override
  public Unbinder bind(Finder finder, YellowPageMainFragment target, Object source) {
    return new YellowPageMainFragment_ViewBinding<>(target, finder, source);
  }
}
