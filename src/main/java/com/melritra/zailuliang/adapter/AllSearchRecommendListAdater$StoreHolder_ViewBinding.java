/*
 * Binds a store row of the all-search list into the holder's fields: the round logo, name, enter
 * text, tag flow, nested product RecyclerView and a closed-state label. unbind nulls them again.
 * The constructor writes those fields directly, so a renamed or removed holder field must be
 * changed here and in unbind together.
 */
package com.melritra.zailuliang.adapter;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.FlowLayout;

public class AllSearchRecommendListAdater$StoreHolder_ViewBinding<T extends AllSearchRecommendListAdater.StoreHolder> implements Unbinder {
  protected T target;

  public AllSearchRecommendListAdater$StoreHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws while the holder is
    // being created.
    target.mStoreLogoIv = finder.findRequiredViewAsType(source, R.id.item_store_logo_iv, "field 'mStoreLogoIv'", CircleImageView.class);
    target.mStoreNameTv = finder.findRequiredViewAsType(source, R.id.item_store_name_tv, "field 'mStoreNameTv'", TextView.class);
    // mStoreComeinBtn is looked up as a TextView, so any TextView or subclass of it under
    // store_comein_btn passes the check.
    target.mStoreComeinBtn = finder.findRequiredViewAsType(source, R.id.store_comein_btn, "field 'mStoreComeinBtn'", TextView.class);
    target.mFlagFlowLayout = finder.findRequiredViewAsType(source, R.id.shop_flag_flowlayout, "field 'mFlagFlowLayout'", FlowLayout.class);
    // The nested RecyclerView is only located here; this binding sets neither its adapter nor its
    // layout manager.
    target.mShopListRecyclerView = finder.findRequiredViewAsType(source, R.id.shop_list_recyclerview, "field 'mShopListRecyclerView'", RecyclerView.class);
    target.tv_is_close = finder.findRequiredViewAsType(source, R.id.tv_is_close, "field 'tv_is_close'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStoreLogoIv = null;
    target.mStoreNameTv = null;
    target.mStoreComeinBtn = null;
    target.mFlagFlowLayout = null;
    target.mShopListRecyclerView = null;
    target.tv_is_close = null;

    this.target = null;
  }
}
