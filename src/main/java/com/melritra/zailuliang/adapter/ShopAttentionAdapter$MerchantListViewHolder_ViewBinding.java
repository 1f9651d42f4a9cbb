/*
 * Fills the holder's flowlayout_coupon from the source view when the binding is constructed, and
 * clears it again on unbind. Unbind can succeed only once, because it nulls the stored target and
 * a second call then throws.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SingleLineFlowLayout;

// Generated code from Butter Knife. Do not modify!
public class ShopAttentionAdapter$MerchantListViewHolder_ViewBinding<T extends ShopAttentionAdapter.MerchantListViewHolder> implements Unbinder {
  protected T target;

  public ShopAttentionAdapter$MerchantListViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.flowlayout_coupon = finder.findRequiredViewAsType(source, R.id.flowlayout_coupon, "field 'flowlayout_coupon'", SingleLineFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.flowlayout_coupon = null;

    this.target = null;
  }
}
