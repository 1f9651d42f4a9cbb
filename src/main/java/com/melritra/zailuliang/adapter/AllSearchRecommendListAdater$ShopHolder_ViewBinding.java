/*
 * Binds a shop row of the all-search list into the holder's fields: the store logo, name and
 * send-fee text, plus one product's tag flow, logo, name and price. unbind nulls them again. Every
 * id here carries the novip_shop_item prefix, so binding succeeds only with a layout that uses
 * these ids.
 */
package com.melritra.zailuliang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.FlowLayout;

public class AllSearchRecommendListAdater$ShopHolder_ViewBinding<T extends AllSearchRecommendListAdater.ShopHolder> implements Unbinder {
  protected T target;

  public AllSearchRecommendListAdater$ShopHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws while the holder is
    // being created.
    target.mStoreLogoIv = finder.findRequiredViewAsType(source, R.id.novip_shop_item_logo_iv, "field 'mStoreLogoIv'", ImageView.class);
    target.mStoreNameTv = finder.findRequiredViewAsType(source, R.id.novip_shop_item_name_tv, "field 'mStoreNameTv'", TextView.class);
    target.mSendFeeTv = finder.findRequiredViewAsType(source, R.id.novip_shop_item_send_fee_tv, "field 'mSendFeeTv'", TextView.class);
    // Product tags are a FlowLayout; the layout must use that class under this id, or binding
    // fails.
    target.mProductFlagFL = finder.findRequiredViewAsType(source, R.id.novip_shop_item_product_fl, "field 'mProductFlagFL'", FlowLayout.class);
    target.mProductLogoIv = finder.findRequiredViewAsType(source, R.id.novip_shop_item_product_logo_iv, "field 'mProductLogoIv'", ImageView.class);
    target.mProductNameTv = finder.findRequiredViewAsType(source, R.id.novip_shop_item_product_name_tv, "field 'mProductNameTv'", TextView.class);
    target.mProductPriceTv = finder.findRequiredViewAsType(source, R.id.novip_shop_item_product_price_tv, "field 'mProductPriceTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStoreLogoIv = null;
    target.mStoreNameTv = null;
    target.mSendFeeTv = null;
    target.mProductFlagFL = null;
    target.mProductLogoIv = null;
    target.mProductNameTv = null;
    target.mProductPriceTv = null;

    // The holder is dropped last, so a later unbind call hits the check above.
    this.target = null;
  }
}
