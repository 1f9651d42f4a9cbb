/*
 * Binds the views of TakeAwayMainFragment for ButterKnife by creating a
 * TakeAwayMainFragment_ViewBinding from the target, finder and source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayMainFragment_ViewBinder implements ViewBinder<TakeAwayMainFragment> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayMainFragment target, Object source) {
    return new TakeAwayMainFragment_ViewBinding<>(target, finder, source);
  }
}
