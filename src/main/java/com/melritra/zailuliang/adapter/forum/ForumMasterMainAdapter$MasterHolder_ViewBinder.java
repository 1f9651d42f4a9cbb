/*
 * Binder entry for MasterHolder: bind passes the target, finder and source to a new
 * ForumMasterMainAdapter$MasterHolder_ViewBinding, which does the view lookups and is returned as
 * the Unbinder.
 */
package com.melritra.zailuliang.adapter.forum;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumMasterMainAdapter$MasterHolder_ViewBinder
  implements ViewBinder<ForumMasterMainAdapter.MasterHolder>
{
  public Unbinder bind(Finder finder, ForumMasterMainAdapter.MasterHolder target, Object source)
  {
    return new ForumMasterMainAdapter$MasterHolder_ViewBinding(target, finder, source);
  }
}
