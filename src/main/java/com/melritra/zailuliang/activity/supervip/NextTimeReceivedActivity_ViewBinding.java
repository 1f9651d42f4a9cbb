/*
 * Assigns NextTimeReceivedActivity's five view fields from the layout and clears them again on
 * unbind; no click listeners are attached. Each lookup throws if its id is missing or the view has
 * a different type. Because unbind clears target, each binding can be unbound once.
 */
package com.melritra.zailuliang.activity.supervip;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class NextTimeReceivedActivity_ViewBinding<T extends NextTimeReceivedActivity> implements Unbinder {
  protected T target;

  public NextTimeReceivedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mShippingFeeTv = finder.findRequiredViewAsType(source, R.id.shipping_fee_tv, "field 'mShippingFeeTv'", TextView.class);
    target.mShippingFeeCv = finder.findRequiredViewAsType(source, R.id.shipping_fee_cv, "field 'mShippingFeeCv'", CardView.class);
    target.mNumTv = finder.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    target.mFramelayout = finder.findRequiredViewAsType(source, R.id.framelayout, "field 'mFramelayout'", FrameLayout.class);
    target.mTimeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShippingFeeTv = null;
    target.mShippingFeeCv = null;
    target.mNumTv = null;
    target.mFramelayout = null;
    target.mTimeTv = null;

    this.target = null;
  }
}
