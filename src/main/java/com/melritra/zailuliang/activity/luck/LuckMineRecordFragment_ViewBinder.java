/*
 * Creates the binding object that fills a LuckMineRecordFragment's view fields from the given
 * source.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckMineRecordFragment_ViewBinder implements ViewBinder<LuckMineRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, LuckMineRecordFragment target, Object source) {
    return new LuckMineRecordFragment_ViewBinding<>(target, finder, source);
  }
}
