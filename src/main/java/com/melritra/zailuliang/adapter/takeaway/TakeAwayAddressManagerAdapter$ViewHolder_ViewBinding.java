/*
 * Fills each view field of an address row holder from the row layout by id, and clears those
 * fields again on unbind.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeAwayAddressManagerAdapter$ViewHolder_ViewBinding<T extends TakeAwayAddressManagerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TakeAwayAddressManagerAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. The layout and the field types must therefore stay in step.
    target.ll_info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.mIvUseThis = finder.findRequiredViewAsType(source, R.id.iv_use_this, "field 'mIvUseThis'", ImageView.class);
    target.mTvAddressEdit = finder.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'mTvAddressEdit'", ImageView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvConsignee = finder.findRequiredViewAsType(source, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
    target.mTvConsigneePhone = finder.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'mTvConsigneePhone'", TextView.class);
    target.mRoot_Rl = finder.findRequiredViewAsType(source, R.id.root_Rl, "field 'mRoot_Rl'", LinearLayout.class);
    target.v_dividing_line = finder.findRequiredView(source, R.id.v_dividing_line, "field 'v_dividing_line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ll_info = null;
    target.mIvUseThis = null;
    target.mTvAddressEdit = null;
    target.mTvAddress = null;
    target.mTvConsignee = null;
    target.mTvConsigneePhone = null;
    target.mRoot_Rl = null;
    target.v_dividing_line = null;

    // Clearing the target ends this binding's reference to the holder, which is also what makes a
    // repeat unbind fail.
    this.target = null;
  }
}
