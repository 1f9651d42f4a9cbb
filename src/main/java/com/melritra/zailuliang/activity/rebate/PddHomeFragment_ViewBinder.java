/*
 * bind hands the target fragment, finder and view source to a new PddHomeFragment_ViewBinding,
 * whose constructor does the binding and which is returned as the Unbinder.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddHomeFragment_ViewBinder implements ViewBinder<PddHomeFragment> {
  @Override public Unbinder bind(Finder finder, PddHomeFragment target, Object source) {
    return new PddHomeFragment_ViewBinding<>(target, finder, source);
  }
}
