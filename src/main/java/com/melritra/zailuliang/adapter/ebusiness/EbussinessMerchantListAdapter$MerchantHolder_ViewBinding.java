/*
 * Finds the coupon flow layout in the source view as soon as it is constructed and stores it in
 * the holder's package-visible field. It keeps the holder so that unbind can later clear that
 * field.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SingleLineFlowLayout;

public class EbussinessMerchantListAdapter$MerchantHolder_ViewBinding<T extends EbussinessMerchantListAdapter.MerchantHolder>
        implements Unbinder {

    protected T target;

    public EbussinessMerchantListAdapter$MerchantHolder_ViewBinding(T target,
                                                                    Finder finder, Object source) {
        this.target = target;

       target.flowlayout_coupon = finder.findRequiredViewAsType(source, R.id.flowlayout_coupon, "field 'flowlayout_coupon'", SingleLineFlowLayout.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.flowlayout_coupon = null;
        this.target = null;
    }
}
