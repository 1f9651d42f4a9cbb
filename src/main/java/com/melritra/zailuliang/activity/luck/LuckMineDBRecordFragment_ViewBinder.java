/*
 * Creates the ViewBinding that fills the record fragment's view fields and returns it as the
 * Unbinder.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckMineDBRecordFragment_ViewBinder implements ViewBinder<LuckMineDBRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, LuckMineDBRecordFragment target, Object source) {
    return new LuckMineDBRecordFragment_ViewBinding<>(target, finder, source);
  }
}
