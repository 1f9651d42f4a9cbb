/*
 * Factory that ButterKnife calls to create a TakeawayTablewareDialog_ViewBinding for a dialog,
 * handing it back as the Unbinder.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawayTablewareDialog_ViewBinder implements ViewBinder<TakeawayTablewareDialog> {
  @Override
  public Unbinder bind(Finder finder, TakeawayTablewareDialog target, Object source) {
    return new TakeawayTablewareDialog_ViewBinding<>(target, finder, source);
  }
}
