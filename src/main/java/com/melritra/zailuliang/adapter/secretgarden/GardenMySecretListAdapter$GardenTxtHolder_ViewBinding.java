/*
 * Fills the text holder's four view fields from a source view in the constructor and clears them
 * in unbind, which may run only once.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class GardenMySecretListAdapter$GardenTxtHolder_ViewBinding<T extends GardenMySecretListAdapter.GardenTxtHolder> implements Unbinder {
    protected T target;

    public GardenMySecretListAdapter$GardenTxtHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the text row
        // layout must contain all four ids.
        target.gardenWatchNumberTv = finder.findRequiredViewAsType(source, R.id.garden_watch_number_tv, "field 'gardenWatchNumberTv'", TextView.class);
        target.gardenTimeTv = finder.findRequiredViewAsType(source, R.id.garden_time_tv, "field 'gardenTimeTv'", TextView.class);
        target.gardenSecretTv = finder.findRequiredViewAsType(source, R.id.garden_secret_tv, "field 'gardenSecretTv'", TextView.class);
        target.gardenMysecretRootLayout = finder.findRequiredViewAsType(source, R.id.garden_mysecret_root_layout, "field 'gardenMysecretRootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gardenWatchNumberTv = null;
        target.gardenTimeTv = null;
        target.gardenSecretTv = null;
        target.gardenMysecretRootLayout = null;

        this.target = null;
    }
}
