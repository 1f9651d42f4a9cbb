/*
 * Connects HeadScreenHolder to ButterKnife: bind creates the binding object, which fills the
 * holder's header views from source and can clear them later.
 */
package com.melritra.zailuliang.adapter.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PddListAdapter$HeadScreenHolder_ViewBinder implements ViewBinder<PddListAdapter.HeadScreenHolder> {
  @Override
  public Unbinder bind(Finder finder, PddListAdapter.HeadScreenHolder target, Object source) {
    return new PddListAdapter$HeadScreenHolder_ViewBinding<>(target, finder, source);
  }
}
