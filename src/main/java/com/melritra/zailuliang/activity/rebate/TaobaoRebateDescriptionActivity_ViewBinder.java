/*
 * Called with a finder and source; it creates the binding object that fills the activity's view
 * fields and returns it as the Unbinder used for cleanup.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaobaoRebateDescriptionActivity_ViewBinder
    implements ViewBinder<com.melritra.zailuliang.activity.rebate.TaobaoRebateDescriptionActivity> {
  @Override
  public Unbinder bind(Finder finder,
      com.melritra.zailuliang.activity.rebate.TaobaoRebateDescriptionActivity target, Object source) {
    return new com.melritra.zailuliang.activity.rebate.TaobaoRebateDescriptionActivity_ViewBinding<>(target, finder, source);
  }
}
