/*
 * Creates the TakeAwayWebViewFragment_ViewBinding for a fragment and view source, and returns it
 * as the Unbinder that ButterKnife hands back.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayWebViewFragment_ViewBinder implements ViewBinder<TakeAwayWebViewFragment> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayWebViewFragment target, Object source) {
    return new TakeAwayWebViewFragment_ViewBinding<>(target, finder, source);
  }
}
