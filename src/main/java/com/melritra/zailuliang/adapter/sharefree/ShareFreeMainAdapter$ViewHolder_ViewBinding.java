/*
 * Assigns the eight views of a ShareFreeMainAdapter.ViewHolder when constructed, and nulls them on
 * unbind so the holder no longer references them. Construction and unbind are the only two steps,
 * and unbind is allowed only once.
 */
package com.melritra.zailuliang.adapter.sharefree;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ShareFreeMainAdapter$ViewHolder_ViewBinding<T extends ShareFreeMainAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShareFreeMainAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, so a layout
    // mismatch fails at holder creation.
    target.mIconIm = finder.findRequiredViewAsType(source, R.id.icon_im, "field 'mIconIm'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mShareTv = finder.findRequiredViewAsType(source, R.id.share_tv, "field 'mShareTv'", TextView.class);
    target.mNumberTv = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mStateTv = finder.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mNumRl = finder.findRequiredViewAsType(source, R.id.num_rl, "field 'mNumRl'", RelativeLayout.class);
  }

  /**
   * Clears every assigned field, then drops target, so a repeated call reaches the
   * IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconIm = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mPriceTv = null;
    target.mShareTv = null;
    target.mNumberTv = null;
    target.mStateTv = null;
    target.mNumRl = null;

    this.target = null;
  }
}
