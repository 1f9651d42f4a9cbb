/*
 * Gives ButterKnife the binding for ShopAttentionActivity: bind creates the binding object that
 * looks up the views, and returns it as the Unbinder the activity keeps until onDestroy.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopAttentionActivity_ViewBinder implements ViewBinder<ShopAttentionActivity> {
    public ShopAttentionActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ShopAttentionActivity target, Object source) {
        return new ShopAttentionActivity_ViewBinding(target, finder, source);
    }
}
