/*
 * Supplies MineCollectActivity's view binding by constructing MineCollectActivity_ViewBinding,
 * whose returned Unbinder clears the fields again.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineCollectActivity_ViewBinder implements ViewBinder<MineCollectActivity> {
  @Override public Unbinder bind(Finder finder, MineCollectActivity target, Object source) {
    return new MineCollectActivity_ViewBinding<>(target, finder, source);
  }
}
