/*
 * Turns a bind request for a merchant row holder into its binding object by passing the target,
 * finder and source straight to the matching _ViewBinding constructor, which does the view lookup.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbussinessMerchantListAdapter$MerchantHolder_ViewBinder
        implements ViewBinder<EbussinessMerchantListAdapter.MerchantHolder> {

    @Override
    public Unbinder bind(Finder finder, final EbussinessMerchantListAdapter.MerchantHolder target,
                         Object source) {
        return new EbussinessMerchantListAdapter$MerchantHolder_ViewBinding<>(target, finder,
                source);
    }
}
