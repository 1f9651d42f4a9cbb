/*
 * Hands the binding of CropImgActivity's views to CropImgActivity_ViewBinding and returns that
 * instance as the Unbinder.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CropImgActivity_ViewBinder implements ViewBinder<CropImgActivity> {
  @Override public Unbinder bind(Finder finder, CropImgActivity target, Object source) {
    return new CropImgActivity_ViewBinding<>(target, finder, source);
  }
}
