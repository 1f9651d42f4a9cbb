/*
 * Builds a PackingRechargeActivity_ViewBinding for the target activity and source, and returns it
 * as the Unbinder that ButterKnife hands to callers.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** 包装费&打包费说明 */
public final class PackingRechargeActivity_ViewBinder implements ViewBinder<PackingRechargeActivity> {
  @Override public Unbinder bind(Finder finder, PackingRechargeActivity target, Object source) {
    return new PackingRechargeActivity_ViewBinding<>(target, finder, source);
  }
}
