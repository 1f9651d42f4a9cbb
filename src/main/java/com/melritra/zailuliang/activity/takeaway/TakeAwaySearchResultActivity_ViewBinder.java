/*
 * Hands ButterKnife a TakeAwaySearchResultActivity_ViewBinding that binds the activity's views
 * from the given finder and source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwaySearchResultActivity_ViewBinder implements ViewBinder<TakeAwaySearchResultActivity> {
  @Override public Unbinder bind(Finder finder, TakeAwaySearchResultActivity target, Object source
  ) {
    return new TakeAwaySearchResultActivity_ViewBinding<>(target, finder, source);
  }
}
