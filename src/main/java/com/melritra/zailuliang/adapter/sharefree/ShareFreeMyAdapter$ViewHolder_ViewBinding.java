/*
 * Looks up the eight row views of a share-free list item by resource id and stores them in the
 * holder's fields, then sets those fields to null again on unbind. The binding keeps the holder as
 * target between the two calls, so unbind must come after construction and may run only once.
 */
package com.melritra.zailuliang.adapter.sharefree;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ShareFreeMyAdapter$ViewHolder_ViewBinding<T extends ShareFreeMyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShareFreeMyAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is a required one: a missing id or a view of another class makes the finder
    // throw instead of leaving the field null, and the quoted field name appears in that error.
    target.mIconIm = finder.findRequiredViewAsType(source, R.id.icon_im, "field 'mIconIm'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mShareTv = finder.findRequiredViewAsType(source, R.id.share_tv, "field 'mShareTv'", TextView.class);
    target.mNumberTv = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mStateTv = finder.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mNumRl = finder.findRequiredViewAsType(source, R.id.num_rl, "field 'mNumRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends up here, because the first one already set target to null.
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
