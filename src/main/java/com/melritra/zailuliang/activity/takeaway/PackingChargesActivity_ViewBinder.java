/*
 * Lets ButterKnife bind a PackingChargesActivity by creating its
 * PackingChargesActivity_ViewBinding and returning it as the Unbinder.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** 包装费&打包费说明 */
public final class PackingChargesActivity_ViewBinder implements ViewBinder<PackingChargesActivity> {
  @Override public Unbinder bind(Finder finder, PackingChargesActivity target, Object source) {
    return new PackingChargesActivity_ViewBinding<>(target, finder, source);
  }
}
