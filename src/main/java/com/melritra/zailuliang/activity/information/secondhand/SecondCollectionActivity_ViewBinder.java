/*
 * Connects ButterKnife's bind call to SecondCollectionActivity by returning a new
 * SecondCollectionActivity_ViewBinding, which sets the activity's view fields and click handlers.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecondCollectionActivity_ViewBinder implements ViewBinder<SecondCollectionActivity> {
  @Override public Unbinder bind(Finder finder, SecondCollectionActivity target, Object source) {
    return new SecondCollectionActivity_ViewBinding<>(target, finder, source);
  }
}
