/*
 * Fills the item holder's six view fields by resource id as soon as it is constructed, and nulls
 * them again in unbind. The binding keeps its own reference to the holder, and unbind clears that
 * too, so unbind works once and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessAssembleAdapter$ItemViewHolder_ViewBinding<T extends EbussinessAssembleAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public EbussinessAssembleAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. If an id is absent from source, or the view is not of the given
    // class, ButterKnife throws, and the quoted text names the field in that error.
    target.btn = finder.findRequiredViewAsType(source, R.id.assemblelist_item_buy_btn, "field 'btn'", TextView.class);
    target.img = finder.findRequiredViewAsType(source, R.id.assemblelist_item_img, "field 'img'", ImageView.class);
    target.userHeadimg = finder.findRequiredViewAsType(source, R.id.assemblelist_item_userimg, "field 'userHeadimg'", ImageView.class);
    target.usernameTv = finder.findRequiredViewAsType(source, R.id.assemblelist_item_username, "field 'usernameTv'", TextView.class);
    target.leftNumTv = finder.findRequiredViewAsType(source, R.id.assemblelist_item_leftnum, "field 'leftNumTv'", TextView.class);
    target.leftTimeTv = finder.findRequiredViewAsType(source, R.id.assemblelist_item_lefttime, "field 'leftTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;
    target.img = null;
    target.userHeadimg = null;
    target.usernameTv = null;
    target.leftNumTv = null;
    target.leftTimeTv = null;

    this.target = null;
  }
}
