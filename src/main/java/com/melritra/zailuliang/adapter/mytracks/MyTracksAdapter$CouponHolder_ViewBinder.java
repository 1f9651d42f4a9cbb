/*
 * Gives ButterKnife a factory for CouponHolder bindings: bind creates a ViewBinding that fills the
 * holder's view fields from the given source.
 */
package com.melritra.zailuliang.adapter.mytracks;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTracksAdapter$CouponHolder_ViewBinder
  implements ViewBinder<MyTracksAdapter.CouponHolder>
{
  public Unbinder bind(Finder finder, MyTracksAdapter.CouponHolder target, Object source)
  {
    return new MyTracksAdapter$CouponHolder_ViewBinding(target, finder, source);
  }
}
