/*
 * Binds the sort-header holder's view fields for ButterKnife. The constructor looks up each view
 * by id inside the source and assigns it to the holder. unbind nulls the same fields and drops the
 * holder reference. The two steps must run in that order, each one time, because the held target
 * is how this object tracks whether its bindings are still live.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessProductFirstTypeIndexAdapter$ProdHeadConditionHolder_ViewBinding<T extends EbussinessProductFirstTypeIndexAdapter.ProdHeadConditionHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  protected T target;

  public EbussinessProductFirstTypeIndexAdapter$ProdHeadConditionHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView fails at bind time if the id is missing from the layout, using the given
    // field description in its message. The AsType variants also check the view's class, so
    // changing a widget's type in the layout makes this step fail instead of a later cast.
    target.recommendView = finder.findRequiredView(source, R.id.recommend_view, "field 'recommendView'");
    target.recommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.recommendLayout = finder.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
    target.saleNumView = finder.findRequiredView(source, R.id.sale_num_view, "field 'saleNumView'");
    target.saleNumTv = finder.findRequiredViewAsType(source, R.id.sale_num_tv, "field 'saleNumTv'", TextView.class);
    target.saleNumLayout = finder.findRequiredViewAsType(source, R.id.sale_num_layout, "field 'saleNumLayout'", RelativeLayout.class);
    target.priceLevelView = finder.findRequiredView(source, R.id.price_level_view, "field 'priceLevelView'");
    target.priceLevelTv = finder.findRequiredViewAsType(source, R.id.price_level_tv, "field 'priceLevelTv'", TextView.class);
    target.priceLevelLayout = finder.findRequiredViewAsType(source, R.id.price_level_layout, "field 'priceLevelLayout'", RelativeLayout.class);
    target.padView = finder.findRequiredView(source, R.id.type_head_pad, "field 'padView'");
    target.changeModeIv = finder.findRequiredViewAsType(source, R.id.change_mode_iv, "field 'changeModeIv'", ImageView.class);
    target.changeModeLayout = finder.findRequiredViewAsType(source, R.id.change_mode_layout, "field 'changeModeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the first call already
    // nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendView = null;
    target.recommendTv = null;
    target.recommendLayout = null;
    target.saleNumView = null;
    target.saleNumTv = null;
    target.saleNumLayout = null;
    target.priceLevelView = null;
    target.priceLevelTv = null;
    target.priceLevelLayout = null;
    target.padView = null;
    target.changeModeIv = null;
    target.changeModeLayout = null;

    this.target = null;
  }
}
