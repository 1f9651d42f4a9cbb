/*
 * Generated ButterKnife binder: bind creates the ViewBinding that wires this dialog's views and
 * cancel click, and returns it as the Unbinder.
 */
package com.melritra.zailuliang.view.dialog.infomartion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InfomationListSelDialog_ViewBinder
  implements ViewBinder<InfomationListSelDialog>
{
  public Unbinder bind(Finder finder, InfomationListSelDialog target, Object source)
  {
    return new InfomationListSelDialog_ViewBinding(target, finder, source);
  }
}
