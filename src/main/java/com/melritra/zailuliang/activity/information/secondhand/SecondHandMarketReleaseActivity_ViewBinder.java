/*
 * Hands a SecondHandMarketReleaseActivity, its Finder and its view source to a new
 * SecondHandMarketReleaseActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondHandMarketReleaseActivity_ViewBinder implements ViewBinder<SecondHandMarketReleaseActivity> {
  @Override public Unbinder bind(Finder finder, SecondHandMarketReleaseActivity target,
      Object source) {
    return new SecondHandMarketReleaseActivity_ViewBinding<>(target, finder, source);
  }
}
