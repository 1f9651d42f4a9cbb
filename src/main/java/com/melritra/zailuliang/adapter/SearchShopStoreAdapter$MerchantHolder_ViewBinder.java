/*
 * Butter Knife entry point for MerchantHolder: bind hands the holder, finder and source to the
 * matching ViewBinding, which does the view lookups and is returned as the Unbinder.
 */
package com.melritra.zailuliang.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchShopStoreAdapter$MerchantHolder_ViewBinder implements ViewBinder<SearchShopStoreAdapter.MerchantHolder> {
    @Override
    public Unbinder bind(Finder finder, final SearchShopStoreAdapter.MerchantHolder target, Object source) {
        return new SearchShopStoreAdapter$MerchantHolder_ViewBinding<>(target, finder, source);
    }
}
