/*
 * Gives ButterKnife the binding for ShopAttentionlFragment: bind builds the binding for the
 * fragment's inflated view and returns it as the Unbinder the fragment keeps until onDestroyView.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopAttentionlFragment_ViewBinder implements ViewBinder<ShopAttentionlFragment> {
    public ShopAttentionlFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ShopAttentionlFragment target, Object source) {
        return new ShopAttentionlFragment_ViewBinding(target, finder, source);
    }
}
