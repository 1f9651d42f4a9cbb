/*
 * Factory that ButterKnife calls to build the view binding for HouseCollectionActivity.
 */
package com.melritra.zailuliang.activity.information.house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseCollectionActivity_ViewBinder implements ViewBinder<HouseCollectionActivity> {
  @Override public Unbinder bind(Finder finder, HouseCollectionActivity target, Object source) {
    return new HouseCollectionActivity_ViewBinding<>(target, finder, source);
  }
}
