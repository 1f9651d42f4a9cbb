/*
 * Binds the shop list header's fields to its views: a more button, a padding view, and three sort
 * options, each made of a layout, a label and a third view. It nulls them all on unbind. The
 * priceLevel fields are bound to the distance_tv ids, so field names and layout ids differ for
 * that option.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessHomeAdapter$ShopHeadConditionHolder_ViewBinding<T extends EbussinessHomeAdapter.ShopHeadConditionHolder> implements Unbinder {
  protected T target;

  public EbussinessHomeAdapter$ShopHeadConditionHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws while the holder is
    // being created.
    target.btnMoreView = finder.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMoreView'", View.class);
    target.padView = finder.findRequiredViewAsType(source, R.id.pad_view, "field 'padView'", View.class);
    // Each sort option is found by ids sharing one prefix: recommend_tv, volume_tv and
    // distance_tv, each with a _layout and a _view variant.
    target.recommendLayout = finder.findRequiredViewAsType(source, R.id.recommend_tv_layout, "field 'recommendLayout'", RelativeLayout.class);
    target.recommendTv = finder.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.saleNumLayout = finder.findRequiredViewAsType(source, R.id.volume_tv_layout, "field 'saleNumLayout'", RelativeLayout.class);
    target.saleNumTv = finder.findRequiredViewAsType(source, R.id.volume_tv, "field 'saleNumTv'", TextView.class);
    // The priceLevel layout and label come from the distance_tv ids; renaming those ids in the
    // layout changes what these fields point at.
    target.priceLevelLayout = finder.findRequiredViewAsType(source, R.id.distance_tv_layout, "field 'priceLevelLayout'", RelativeLayout.class);
    target.priceLevelTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'priceLevelTv'", TextView.class);
    target.recommendView = finder.findRequiredViewAsType(source, R.id.recommend_tv_view, "field 'recommendView'", View.class);
    target.saleNumView = finder.findRequiredViewAsType(source, R.id.volume_tv_view, "field 'saleNumView'", View.class);
    target.priceLevelView = finder.findRequiredViewAsType(source, R.id.distance_tv_view, "field 'priceLevelView'", View.class);
  }

  /**
   * Releases the eleven view references in the same order they were bound, then drops the target,
   * so a second call throws.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMoreView = null;
    target.padView = null;
    target.recommendLayout = null;
    target.recommendTv = null;
    target.saleNumLayout = null;
    target.saleNumTv = null;
    target.priceLevelLayout = null;
    target.priceLevelTv = null;
    target.recommendView = null;
    target.saleNumView = null;
    target.priceLevelView = null;

    this.target = null;
  }
}
