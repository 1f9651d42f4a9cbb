/*
 * Fills the view fields of a release list row holder from a source view and clears them again
 * later. The constructor keeps the holder and looks up all seventeen views by id through the
 * Finder, each as a required view of a stated type. unbind nulls the same fields and then drops
 * the holder, so a second unbind call fails instead of running twice.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.ease.VoiceView;

public class RunErrandsNewReleaseAdapter$ReleaseHolder_ViewBinding<T extends RunErrandsNewReleaseAdapter.ReleaseHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: the Finder raises an error that quotes the field text when the id is
   * absent from source or the view has a different type, so the row layout must contain every one
   * of these ids.
   */
  public RunErrandsNewReleaseAdapter$ReleaseHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.voiceView = finder.findRequiredViewAsType(source, R.id.voiceview, "field 'voiceView'", VoiceView.class);
    target.mGoodsNameTv = finder.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'mGoodsNameTv'", TextView.class);
    target.mOrderStateTv = finder.findRequiredViewAsType(source, R.id.order_state_tv, "field 'mOrderStateTv'", TextView.class);
    target.mGetImg = finder.findRequiredViewAsType(source, R.id.get_img, "field 'mGetImg'", ImageView.class);
    target.mGetAddressTv = finder.findRequiredViewAsType(source, R.id.get_address_tv, "field 'mGetAddressTv'", TextView.class);
    target.mGetNameTv = finder.findRequiredViewAsType(source, R.id.get_name_tv, "field 'mGetNameTv'", TextView.class);
    target.mGetPhoneTv = finder.findRequiredViewAsType(source, R.id.get_phone_tv, "field 'mGetPhoneTv'", TextView.class);
    target.mGetAddressRl = finder.findRequiredViewAsType(source, R.id.get_address_rl, "field 'mGetAddressRl'", RelativeLayout.class);
    target.mSnedImg = finder.findRequiredViewAsType(source, R.id.sned_img, "field 'mSnedImg'", ImageView.class);
    target.mSendAddressTv = finder.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
    target.mSendNameTv = finder.findRequiredViewAsType(source, R.id.send_name_tv, "field 'mSendNameTv'", TextView.class);
    target.mSendPhoneTv = finder.findRequiredViewAsType(source, R.id.send_phone_tv, "field 'mSendPhoneTv'", TextView.class);
    target.mSendAddressRl = finder.findRequiredViewAsType(source, R.id.send_address_rl, "field 'mSendAddressRl'", RelativeLayout.class);
    target.mOrderTimeTv = finder.findRequiredViewAsType(source, R.id.order_time_tv, "field 'mOrderTimeTv'", TextView.class);
    target.mButtonTv2 = finder.findRequiredViewAsType(source, R.id.button_tv2, "field 'mButtonTv2'", TextView.class);
    target.mButtonTv1 = finder.findRequiredViewAsType(source, R.id.button_tv1, "field 'mButtonTv1'", TextView.class);
  }

  @Override
  public void unbind() {
    // The stored holder also marks whether the binding is still live: null means unbind has
    // already run, so this call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.voiceView = null;
    target.mGoodsNameTv = null;
    target.mOrderStateTv = null;
    target.mGetImg = null;
    target.mGetAddressTv = null;
    target.mGetNameTv = null;
    target.mGetPhoneTv = null;
    target.mGetAddressRl = null;
    target.mSnedImg = null;
    target.mSendAddressTv = null;
    target.mSendNameTv = null;
    target.mSendPhoneTv = null;
    target.mSendAddressRl = null;
    target.mOrderTimeTv = null;
    target.mButtonTv2 = null;
    target.mButtonTv1 = null;

    // Releasing the holder last means any later unbind call reaches the exception above rather
    // than touching the fields again.
    this.target = null;
  }
}
