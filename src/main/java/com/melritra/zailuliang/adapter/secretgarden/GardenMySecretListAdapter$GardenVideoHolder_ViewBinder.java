/*
 * Supplies the view binding for a video row holder: bind passes the finder, holder and source view
 * to a new binding object and returns it as the Unbinder.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GardenMySecretListAdapter$GardenVideoHolder_ViewBinder implements ViewBinder<GardenMySecretListAdapter.GardenVideoHolder> {
    public Unbinder bind(final Finder finder, final GardenMySecretListAdapter.GardenVideoHolder target, Object source) {
        return new GardenMySecretListAdapter$GardenVideoHolder_ViewBinding(target, finder, source);
    }
}
