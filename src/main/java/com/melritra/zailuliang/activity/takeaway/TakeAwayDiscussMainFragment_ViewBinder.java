/*
 * Creates the review fragment's view binding for a given target and returns it as the Unbinder
 * that onDestroyView releases.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayDiscussMainFragment_ViewBinder implements ViewBinder<TakeAwayDiscussMainFragment> {
  @Override
  public Unbinder bind(Finder finder, TakeAwayDiscussMainFragment target, Object source) {
    return new TakeAwayDiscussMainFragment_ViewBinding<>(target, finder, source);
  }
}
