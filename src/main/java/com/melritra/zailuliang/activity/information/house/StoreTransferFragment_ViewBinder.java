/*
 * bind is the binding library's entry for StoreTransferFragment and returns a
 * StoreTransferFragment_ViewBinding that wires the target's views from source.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreTransferFragment_ViewBinder implements ViewBinder<StoreTransferFragment> {
  @Override public Unbinder bind(Finder finder, final StoreTransferFragment target, Object source) {
    return new StoreTransferFragment_ViewBinding<>(target, finder, source);
  }
}
