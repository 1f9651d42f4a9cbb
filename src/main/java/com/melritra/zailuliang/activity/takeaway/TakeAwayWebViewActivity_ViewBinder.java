/*
 * Lets ButterKnife bind a TakeAwayWebViewActivity by creating the matching ViewBinding, which does
 * the view lookups and later releases them.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayWebViewActivity_ViewBinder implements ViewBinder<TakeAwayWebViewActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwayWebViewActivity target, Object source) {
    return new TakeAwayWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
