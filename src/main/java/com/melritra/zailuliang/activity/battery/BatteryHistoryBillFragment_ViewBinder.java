/*
 * Creates the binding object that fills the fragment's view fields and returns it as the Unbinder
 * the fragment keeps.
 */
package com.melritra.zailuliang.activity.battery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatteryHistoryBillFragment_ViewBinder
  implements ViewBinder<BatteryHistoryBillFragment>
{
  @Override
  public Unbinder bind(Finder paramFinder, BatteryHistoryBillFragment paramBatteryHistoryBillFragment, Object paramObject)
  {
    return new BatteryHistoryBillFragment_ViewBinding<>(paramBatteryHistoryBillFragment, paramFinder, paramObject);
  }
}
