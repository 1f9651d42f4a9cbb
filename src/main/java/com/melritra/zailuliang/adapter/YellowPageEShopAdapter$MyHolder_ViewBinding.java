/*
 * Looks up each view of a shop row by id, stores it in the matching MyHolder field, and on unbind
 * sets those fields back to null.
 */
package com.melritra.zailuliang.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SingleLineFlowLayout;

public class YellowPageEShopAdapter$MyHolder_ViewBinding<T extends YellowPageEShopAdapter.MyHolder> implements Unbinder {
  protected T target;

  public YellowPageEShopAdapter$MyHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws when the id is absent
    // or the view has a different type, and the quoted field name is used in that message.
    target.parentLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.shopIv = finder.findRequiredViewAsType(source, R.id.shop_iv, "field 'shopIv'", ImageView.class);
    target.shopLevelIv = finder.findRequiredViewAsType(source, R.id.shop_level_iv, "field 'shopLevelIv'", ImageView.class);
    target.shopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.distanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.closedwonTv = finder.findRequiredViewAsType(source, R.id.iv_closedwon, "field 'closedwonTv'", TextView.class);
    target.sale_count_tv = finder.findRequiredViewAsType(source, R.id.sale_count_tv, "field 'sale_count_tv'", TextView.class);
    target.collect_count_tv = finder.findRequiredViewAsType(source, R.id.collect_count_tv, "field 'collect_count_tv'", TextView.class);
    target.shop_addressTv = finder.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_addressTv'", TextView.class);
    target.flowlayout_coupon = finder.findRequiredViewAsType(source, R.id.flowlayout_coupon, "field 'flowlayout_coupon'", SingleLineFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentLayout = null;
    target.shopIv = null;
    target.shopLevelIv = null;
    target.shopNameTv = null;
    target.distanceTv = null;
    target.closedwonTv = null;
    target.sale_count_tv = null;
    target.collect_count_tv = null;
    target.shop_addressTv = null;
    target.flowlayout_coupon = null;

    // Dropping the reference lets the holder be collected and marks this binding as used up.
    this.target = null;
  }
}
