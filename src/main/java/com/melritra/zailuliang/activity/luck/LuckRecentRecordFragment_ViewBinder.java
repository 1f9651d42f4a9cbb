/*
 * Gives ButterKnife the binding object for LuckRecentRecordFragment, built from the finder and
 * source view.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckRecentRecordFragment_ViewBinder implements ViewBinder<LuckRecentRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, LuckRecentRecordFragment target, Object source) {
    return new LuckRecentRecordFragment_ViewBinding<>(target, finder, source);
  }
}
