/*
 * Fills a delivery-address holder's address, name, phone and root-layout fields by view id when
 * constructed, and sets them to null again on unbind so the holder no longer points at the views.
 * Each lookup throws if its id is missing or the view has another class; calling unbind a second
 * time throws IllegalStateException.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeAwayLocationManuallyAdapter$DeliveryViewHolder_ViewBinding<T extends TakeAwayLocationManuallyAdapter.DeliveryViewHolder> implements Unbinder {
  protected T target;

  public TakeAwayLocationManuallyAdapter$DeliveryViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mRootRl = finder.findRequiredViewAsType(source, R.id.root_Rl, "field 'mRootRl'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddressTv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mRootRl = null;

    this.target = null;
  }
}
