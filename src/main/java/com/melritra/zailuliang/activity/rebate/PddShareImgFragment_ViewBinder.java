/*
 * Builds the PddShareImgFragment_ViewBinding for a fragment and its root view, and returns the
 * Unbinder that onDestroy later calls.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddShareImgFragment_ViewBinder implements ViewBinder<PddShareImgFragment> {
  @Override
  public Unbinder bind(Finder finder, PddShareImgFragment target, Object source) {
    return new PddShareImgFragment_ViewBinding<>(target, finder, source);
  }
}
