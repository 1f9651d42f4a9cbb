/*
 * Connects a distribution item holder's row, checkbox icon and name text to its fields, then
 * clears them on unbind. Lookups go by id and expected class. unbind nulls every field and the
 * stored target, so calling it twice throws.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessDistributionAdapter$ItemViewHolder_ViewBinding<T extends EbussinessDistributionAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public EbussinessDistributionAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of a different class fails here, so the layout must provide all three
    // views with these types.
    target.ll_item = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.iv_check_button = finder.findRequiredViewAsType(source, R.id.iv_check_button, "field 'iv_check_button'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_item = null;
    target.iv_check_button = null;
    target.tv_name = null;

    // With the target cleared, a later unbind hits the check above instead of silently doing
    // nothing.
    this.target = null;
  }
}
