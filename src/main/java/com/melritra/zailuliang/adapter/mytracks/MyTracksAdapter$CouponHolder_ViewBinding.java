/*
 * Fills a CouponHolder's view fields by id from its item view, and clears them again on unbind.
 * The constructor runs every lookup once. Unbind may then run once, after which all eight holder
 * fields are null.
 */
package com.melritra.zailuliang.adapter.mytracks;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public final class MyTracksAdapter$CouponHolder_ViewBinding
  implements Unbinder
{
  private MyTracksAdapter.CouponHolder target;

  /**
   * Each lookup is required: ButterKnife's finder fails if the id is absent from the source or if
   * the view is not of the requested class, so the item layout must contain all eight ids.
   */
  public MyTracksAdapter$CouponHolder_ViewBinding(MyTracksAdapter.CouponHolder target, Finder finder, Object source)
  {
    this.target = target;

    target.parent_layout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.iv_select = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_pic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_date = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_collect = finder.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.tv_delete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  public void unbind()
  {
    MyTracksAdapter.CouponHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.iv_select = null;
    target.iv_pic = null;
    target.tv_date = null;
    target.tv_name = null;
    target.tv_price = null;
    target.iv_collect = null;
    target.tv_delete = null;
  }
}
