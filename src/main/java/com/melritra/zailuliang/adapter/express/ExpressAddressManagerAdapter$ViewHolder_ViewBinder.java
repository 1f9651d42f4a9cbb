/*
 * Connects the adapter's ViewHolder to its view binding: bind passes the holder, finder and source
 * to a new binding object, which fills the holder's views and serves as the Unbinder.
 */
package com.melritra.zailuliang.adapter.express;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressAddressManagerAdapter$ViewHolder_ViewBinder implements ViewBinder<ExpressAddressManagerAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ExpressAddressManagerAdapter.ViewHolder target, Object source) {
        return new ExpressAddressManagerAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
