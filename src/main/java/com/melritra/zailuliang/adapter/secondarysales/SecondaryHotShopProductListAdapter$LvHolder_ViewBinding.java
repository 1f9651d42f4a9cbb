/*
 * Fills and clears the view fields of a list-mode LvHolder for Butter Knife. The constructor looks
 * up eleven views by id in the source and assigns each to its holder field. If a view is missing
 * or of another class, the finder fails and its message names the field. unbind nulls the same
 * eleven fields and then the target, so the calls must run as bind, then at most one unbind.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;

public class SecondaryHotShopProductListAdapter$LvHolder_ViewBinding<T extends SecondaryHotShopProductListAdapter.LvHolder> implements Unbinder {
  protected T target;

  public SecondaryHotShopProductListAdapter$LvHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.product_parent_layout = finder.findRequiredViewAsType(source, R.id.product_parent_layout, "field 'product_parent_layout'", LinearLayout.class);
    target.lv_productIcon = finder.findRequiredViewAsType(source, R.id.product_lv_icon_img, "field 'lv_productIcon'", ImageView.class);
    target.lv_shopTitleTv = finder.findRequiredViewAsType(source, R.id.shop_title_tv, "field 'lv_shopTitleTv'", TextView.class);
    target.lv_shopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'lv_shopNameTv'", TextView.class);
    target.lv_couponPriceTv = finder.findRequiredViewAsType(source, R.id.shop_coupon_price_tv, "field 'lv_couponPriceTv'", TextView.class);
    // The sale count view is looked up under buy_num_tv, while the grid binding uses
    // shop_sale_num_tv, so the two item layouts differ in this id.
    target.lv_saleNumTv = finder.findRequiredViewAsType(source, R.id.buy_num_tv, "field 'lv_saleNumTv'", TextView.class);
    target.lv_distanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'lv_distanceTv'", TextView.class);
    target.lv_flagLayout = finder.findRequiredViewAsType(source, R.id.flag_layout, "field 'lv_flagLayout'", FlowLayout.class);
    target.shopCarIV = finder.findRequiredViewAsType(source, R.id.shopcar, "field 'shopCarIV'", ImageView.class);
    target.pt_btn_tv = finder.findRequiredViewAsType(source, R.id.pt_btn_tv, "field 'pt_btn_tv'", TextView.class);
    target.tv_make_money = finder.findRequiredViewAsType(source, R.id.tv_make_money, "field 'tv_make_money'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of acting on a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.product_parent_layout = null;
    target.lv_productIcon = null;
    target.lv_shopTitleTv = null;
    target.lv_shopNameTv = null;
    target.lv_couponPriceTv = null;
    target.lv_saleNumTv = null;
    target.lv_distanceTv = null;
    target.lv_flagLayout = null;
    target.shopCarIV = null;
    target.pt_btn_tv = null;
    target.tv_make_money = null;

    this.target = null;
  }
}
