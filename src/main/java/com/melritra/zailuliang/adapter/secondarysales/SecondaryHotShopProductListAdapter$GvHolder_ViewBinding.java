/*
 * Fills and clears the view fields of a grid-mode GvHolder for Butter Knife. The constructor looks
 * up each view by id in the source and assigns it to the holder. If a view is missing or of
 * another class, the finder fails, and the quoted field name appears in its message. unbind nulls
 * the same fields and then drops the target, so bind may be followed by at most one unbind.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;

public class SecondaryHotShopProductListAdapter$GvHolder_ViewBinding<T extends SecondaryHotShopProductListAdapter.GvHolder> implements Unbinder {
  protected T target;

  public SecondaryHotShopProductListAdapter$GvHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gv_productIcon = finder.findRequiredViewAsType(source, R.id.product_gv_icon_img, "field 'gv_productIcon'", ImageView.class);
    target.gv_shopTitleTv = finder.findRequiredViewAsType(source, R.id.shop_title_tv, "field 'gv_shopTitleTv'", TextView.class);
    target.gv_couponPriceTv = finder.findRequiredViewAsType(source, R.id.shop_coupon_price_tv, "field 'gv_couponPriceTv'", TextView.class);
    target.gv_saleNumTv = finder.findRequiredViewAsType(source, R.id.shop_sale_num_tv, "field 'gv_saleNumTv'", TextView.class);
    // GvHolder's constructor reads gv_flagLayout's layout params right after binding, so this
    // lookup must succeed before that code runs.
    target.gv_flagLayout = finder.findRequiredViewAsType(source, R.id.flag_layout, "field 'gv_flagLayout'", FlowLayout.class);
    target.shopCarIV = finder.findRequiredViewAsType(source, R.id.shopcar, "field 'shopCarIV'", ImageView.class);
    target.pt_btn_tv = finder.findRequiredViewAsType(source, R.id.pt_btn_tv, "field 'pt_btn_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_productIcon = null;
    target.gv_shopTitleTv = null;
    target.gv_couponPriceTv = null;
    target.gv_saleNumTv = null;
    target.gv_flagLayout = null;
    target.shopCarIV = null;
    target.pt_btn_tv = null;

    this.target = null;
  }
}
