/*
 * Lets ButterKnife build, for a JobSearchHolder, the binding object that looks up the holder's
 * views in source and hands it back as the Unbinder used later to release them.
 */
package com.melritra.zailuliang.adapter.information;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationAllSearchListAdater$JobSearchHolder_ViewBinder implements ViewBinder<InformationAllSearchListAdater.JobSearchHolder> {
  @Override
  public Unbinder bind(Finder finder, InformationAllSearchListAdater.JobSearchHolder target, Object source) {
    return new InformationAllSearchListAdater$JobSearchHolder_ViewBinding<>(target, finder, source);
  }
}
