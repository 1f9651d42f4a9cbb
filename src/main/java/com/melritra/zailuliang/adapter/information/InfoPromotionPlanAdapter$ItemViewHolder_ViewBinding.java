/*
 * Wires the two views of a promotion-plan row into the holder's fields at construction and clears
 * them in unbind; the stored target records whether the binding is still live.
 */
package com.melritra.zailuliang.adapter.information;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InfoPromotionPlanAdapter$ItemViewHolder_ViewBinding<T extends InfoPromotionPlanAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public InfoPromotionPlanAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These are required lookups, so a missing or mistyped view fails here instead of leaving a
    // null field.
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_select = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.iv_select = null;

    this.target = null;
  }
}
