/*
 * Supplies the view binding for a text row holder: bind passes the finder, holder and source view
 * to a new binding object and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenMySecretListAdapter$GardenTxtHolder_ViewBinder implements ViewBinder<GardenMySecretListAdapter.GardenTxtHolder> {
    public Unbinder bind(final Finder finder, final GardenMySecretListAdapter.GardenTxtHolder target, Object source) {
        return new GardenMySecretListAdapter$GardenTxtHolder_ViewBinding(target, finder, source);
    }
}
