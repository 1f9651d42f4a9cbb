/*
 * Butter Knife entry point that binds a TakeAwayOrderDetailsOtherFragment by building its view
 * binding from the given finder and source.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeAwayOrderDetailsOtherFragment_ViewBinder implements ViewBinder<TakeAwayOrderDetailsOtherFragment> {
  @Override public Unbinder bind(Finder finder, TakeAwayOrderDetailsOtherFragment target, Object source) {
    return new TakeAwayOrderDetailsOtherFragment_ViewBinding<>(target, finder, source);
  }
}
