/*
 * Fills FindMerchantShortIntroduceActivity's descTv with the TextView found under R.id.desc_tv in
 * source, and unbind sets it back to null.
 */
package com.melritra.zailuliang.activity.find;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class FindMerchantShortIntroduceActivity_ViewBinding<T extends FindMerchantShortIntroduceActivity> implements Unbinder {
  protected T target;

  public FindMerchantShortIntroduceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.descTv = finder.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.descTv = null;

    this.target = null;
  }
}
