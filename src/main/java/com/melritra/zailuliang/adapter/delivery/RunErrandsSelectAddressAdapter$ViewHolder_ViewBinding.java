/*
 * Fills an address-select ViewHolder's view fields from a layout through ButterKnife's Finder, and
 * clears them again on unbind. The constructor does all lookups at once. Each id must exist in the
 * inflated item, because the required lookups fail instead of leaving a field null. unbind nulls
 * every field and then drops the target, so it may be called only once per binding.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RunErrandsSelectAddressAdapter$ViewHolder_ViewBinding<T extends RunErrandsSelectAddressAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public RunErrandsSelectAddressAdapter$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // The quoted string only names the field in the lookup failure message; the class argument
    // casts the found view to the field's type.
    target.headInfoTv = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'headInfoTv'", TextView.class);
    target.mCheckCb = finder.findRequiredViewAsType(source, R.id.check_cb, "field 'mCheckCb'", CheckBox.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mAddressRl = finder.findRequiredViewAsType(source, R.id.address_rl, "field 'mAddressRl'", RelativeLayout.class);
    target.mEditTv = finder.findRequiredViewAsType(source, R.id.edit_tv, "field 'mEditTv'", TextView.class);
    target.mDelTv = finder.findRequiredViewAsType(source, R.id.del_tv, "field 'mDelTv'", TextView.class);
    target.mAddressEditRl = finder.findRequiredViewAsType(source, R.id.address_edit_rl, "field 'mAddressEditRl'", RelativeLayout.class);
    // The two divider lines are plain Views, so no cast type is given.
    target.itemLineView = finder.findRequiredView(source, R.id.gap_line_view, "field 'itemLineView'");
    target.disLineView = finder.findRequiredView(source, R.id.dis_line, "field 'disLineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headInfoTv = null;
    target.mCheckCb = null;
    target.mAddressTv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressRl = null;
    target.mEditTv = null;
    target.mDelTv = null;
    target.mAddressEditRl = null;
    target.itemLineView = null;
    target.disLineView = null;

    // Dropping the target last marks this binding as spent for the check above.
    this.target = null;
  }
}
