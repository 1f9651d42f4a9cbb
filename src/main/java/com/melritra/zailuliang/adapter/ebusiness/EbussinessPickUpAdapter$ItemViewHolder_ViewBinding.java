/*
 * Fills the @BindView fields of an ItemViewHolder from the source view and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which in ButterKnife throws when the id is
 * missing or the view has a different type. The fields therefore stay non-null until unbind runs.
 * unbind may run only once.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessPickUpAdapter$ItemViewHolder_ViewBinding<T extends EbussinessPickUpAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public EbussinessPickUpAdapter$ItemViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Field names in the message strings appear in ButterKnife's error text when a lookup fails.
    target.ll_item = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.iv_check_button = finder.findRequiredViewAsType(source, R.id.iv_check_button, "field 'iv_check_button'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_item = null;
    target.iv_check_button = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_phone = null;

    // Dropping the target marks this binding as cleared.
    this.target = null;
  }
}
