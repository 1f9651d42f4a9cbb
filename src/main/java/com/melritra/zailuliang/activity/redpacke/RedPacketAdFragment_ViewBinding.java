/*
 * Fills the six view fields of RedPacketAdFragment from the bound view by resource id, and clears
 * them again on unbind.
 */
package com.melritra.zailuliang.activity.redpacke;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RedPacketAdFragment_ViewBinding<T extends RedPacketAdFragment> implements Unbinder {
  protected T target;

  public RedPacketAdFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all six views.
    target.shopIconIv = finder.findRequiredViewAsType(source, R.id.shop_icon_iv, "field 'shopIconIv'", ImageView.class);
    target.hourTv = finder.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minuteTv = finder.findRequiredViewAsType(source, R.id.minute_tv, "field 'minuteTv'", TextView.class);
    target.secondTv = finder.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
    target.redAdbgIv = finder.findRequiredViewAsType(source, R.id.red_ad_bg, "field 'redAdbgIv'", ImageView.class);
    target.shopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so the fragment may call it only once. After it, the fragment's
    // handler finds null views and skips them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopIconIv = null;
    target.hourTv = null;
    target.minuteTv = null;
    target.secondTv = null;
    target.redAdbgIv = null;
    target.shopNameTv = null;

    this.target = null;
  }
}
