/*
 * Supplies the view binding for a picture row holder: bind passes the finder, holder and source
 * view to a new binding object and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenMySecretListAdapter$GardenPictureHolder_ViewBinder implements ViewBinder<GardenMySecretListAdapter.GardenPictureHolder> {
    public Unbinder bind(final Finder finder, final GardenMySecretListAdapter.GardenPictureHolder target, Object source) {
        return new GardenMySecretListAdapter$GardenPictureHolder_ViewBinding(target, finder, source);
    }
}
