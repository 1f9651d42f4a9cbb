/*
 * ButterKnife's factory for LuckMineCJRecordFragment: bind creates a
 * LuckMineCJRecordFragment_ViewBinding, which looks up the views and later unbinds them.
 */
package com.melritra.zailuliang.activity.luck;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LuckMineCJRecordFragment_ViewBinder implements ViewBinder<LuckMineCJRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, LuckMineCJRecordFragment target, Object source) {
    return new LuckMineCJRecordFragment_ViewBinding<>(target, finder, source);
  }
}
