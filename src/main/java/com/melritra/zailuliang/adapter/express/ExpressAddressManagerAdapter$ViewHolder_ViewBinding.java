/*
 * Looks up each view that the adapter's ViewHolder needs by resource id in the given source,
 * stores it in the holder's fields, and clears those fields again on unbind. The holder's view
 * fields are set only once the constructor has run, and unbind can succeed only once per binding.
 */
package com.melritra.zailuliang.adapter.express;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ExpressAddressManagerAdapter$ViewHolder_ViewBinding<T extends ExpressAddressManagerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ExpressAddressManagerAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another class makes the finder
        // fail here; the quoted field name goes into its error message.
        target.ll_info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.ll_info_label = finder.findRequiredViewAsType(source, R.id.ll_info_label, "field 'll_info_label'", TextView.class);
        target.mIvUseThis = finder.findRequiredViewAsType(source, R.id.iv_use_this, "field 'mIvUseThis'", ImageView.class);
        target.mTvAddressEdit = finder.findRequiredViewAsType(source, R.id.tv_address_edit, "field 'mTvAddressEdit'", ImageView.class);
        target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvConsignee = finder.findRequiredViewAsType(source, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
        target.mTvConsigneePhone = finder.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'mTvConsigneePhone'", TextView.class);
        target.mRoot_Rl = finder.findRequiredViewAsType(source, R.id.root_Rl, "field 'mRoot_Rl'", LinearLayout.class);
        // The divider needs no particular class, so it is looked up as a plain View without a
        // cast.
        target.v_dividing_line = finder.findRequiredView(source, R.id.v_dividing_line, "field 'v_dividing_line'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_info = null;
        target.ll_info_label = null;
        target.mIvUseThis = null;
        target.mTvAddressEdit = null;
        target.mTvAddress = null;
        target.mTvConsignee = null;
        target.mTvConsigneePhone = null;
        target.mRoot_Rl = null;
        target.v_dividing_line = null;

        // Dropping the holder reference is what marks this binding as cleared for the check above.
        this.target = null;
    }
}
