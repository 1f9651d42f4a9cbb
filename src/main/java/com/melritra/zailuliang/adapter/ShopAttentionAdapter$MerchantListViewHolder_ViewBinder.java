/*
 * Hands Butter Knife a factory for MerchantListViewHolder bindings: bind wraps the holder, finder
 * and source view in a new ViewBinding, which does the view lookup and is returned as the
 * Unbinder.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding for {@link MerchantListViewHolder}
 *
 */
public final class ShopAttentionAdapter$MerchantListViewHolder_ViewBinder implements ViewBinder<ShopAttentionAdapter.MerchantListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ShopAttentionAdapter.MerchantListViewHolder target, Object source) {
    return new ShopAttentionAdapter$MerchantListViewHolder_ViewBinding<>(target, finder, source);
  }
}
