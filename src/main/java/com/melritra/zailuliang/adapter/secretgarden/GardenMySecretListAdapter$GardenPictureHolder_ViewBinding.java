/*
 * Fills the picture holder's seven view fields from a source view in the constructor and clears
 * them again in unbind. The binding keeps the holder until unbind runs, and unbind may run only
 * once.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class GardenMySecretListAdapter$GardenPictureHolder_ViewBinding<T extends GardenMySecretListAdapter.GardenPictureHolder> implements Unbinder {
    protected T target;

    public GardenMySecretListAdapter$GardenPictureHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source or the view has
        // another type, so a layout lacking any of these ids fails while the holder is being
        // built, not later.
        target.gardenWatchNumberTv = finder.findRequiredViewAsType(source, R.id.garden_watch_number_tv, "field 'gardenWatchNumberTv'", TextView.class);
        target.gardenTimeTv = finder.findRequiredViewAsType(source, R.id.garden_time_tv, "field 'gardenTimeTv'", TextView.class);
        target.gardenSecretTv = finder.findRequiredViewAsType(source, R.id.garden_secret_tv, "field 'gardenSecretTv'", TextView.class);
        target.gardenAtlasTv = finder.findRequiredViewAsType(source, R.id.garden_atlas_tv, "field 'gardenAtlasTv'", TextView.class);
        target.gardenCoverIv = finder.findRequiredViewAsType(source, R.id.garden_cover_iv, "field 'gardenCoverIv'", RoundedImageView.class);
        target.gardenMysecretRootLayout = finder.findRequiredViewAsType(source, R.id.garden_mysecret_root_layout, "field 'gardenMysecretRootLayout'", LinearLayout.class);
        target.gardenVideoLayout = finder.findRequiredViewAsType(source, R.id.garden_video_layout, "field 'gardenVideoLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first call set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gardenWatchNumberTv = null;
        target.gardenTimeTv = null;
        target.gardenSecretTv = null;
        target.gardenAtlasTv = null;
        target.gardenCoverIv = null;
        target.gardenMysecretRootLayout = null;
        target.gardenVideoLayout = null;

        // Clearing the reference marks the binding as used, which is the state the null check
        // above tests.
        this.target = null;
    }
}
