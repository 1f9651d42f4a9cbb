/*
 * Fills a MerchantHolder's coupon flow layout field from the bound source and, on unbind, clears
 * that field and its own target reference; a second unbind finds the target null and throws
 * IllegalStateException.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SingleLineFlowLayout;

public class SearchShopStoreAdapter$MerchantHolder_ViewBinding<T extends SearchShopStoreAdapter.MerchantHolder> implements Unbinder {

    protected T target;

    public SearchShopStoreAdapter$MerchantHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.flowlayout_coupon = finder.findRequiredViewAsType(source, R.id.flowlayout_coupon, "field 'flowlayout_coupon'", SingleLineFlowLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.flowlayout_coupon = null;
        // Nulling the target here is what makes the check above reject any later unbind.
        this.target=null;
    }
}
