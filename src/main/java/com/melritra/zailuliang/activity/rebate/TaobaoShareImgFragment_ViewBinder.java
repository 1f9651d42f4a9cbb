/*
 * Supplies the binding for TaobaoShareImgFragment: bind builds a
 * TaobaoShareImgFragment_ViewBinding against the given source view and returns it as the Unbinder.
 */
package com.melritra.zailuliang.activity.rebate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaobaoShareImgFragment_ViewBinder implements ViewBinder<TaobaoShareImgFragment> {
  @Override
  public Unbinder bind(Finder finder, TaobaoShareImgFragment target, Object source) {
    return new TaobaoShareImgFragment_ViewBinding<>(target, finder, source);
  }
}
