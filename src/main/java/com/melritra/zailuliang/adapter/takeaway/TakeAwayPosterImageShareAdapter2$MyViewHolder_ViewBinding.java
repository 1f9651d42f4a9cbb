/*
 * Looks up the picture and name views of a style-2 poster row as required views, so a missing id
 * fails at bind time. unbind nulls both fields and throws if it is called a second time.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeAwayPosterImageShareAdapter2$MyViewHolder_ViewBinding<T extends TakeAwayPosterImageShareAdapter2.MyViewHolder> implements Unbinder {
  protected T target;

  public TakeAwayPosterImageShareAdapter2$MyViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_product = finder.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.tv_product = finder.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_product = null;
    target.tv_product = null;

    this.target = null;
  }
}
