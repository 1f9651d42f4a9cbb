/*
 * Fills the video holder's six view fields from a source view in the constructor and clears them
 * in unbind. Unlike the picture binding it looks up a separate video cover id and no atlas label.
 */
package com.melritra.zailuliang.adapter.secretgarden;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class GardenMySecretListAdapter$GardenVideoHolder_ViewBinding<T extends GardenMySecretListAdapter.GardenVideoHolder> implements Unbinder {
    protected T target;

    public GardenMySecretListAdapter$GardenVideoHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the video row
        // layout must contain every id below.
        target.gardenWatchNumberTv = finder.findRequiredViewAsType(source, R.id.garden_watch_number_tv, "field 'gardenWatchNumberTv'", TextView.class);
        target.gardenTimeTv = finder.findRequiredViewAsType(source, R.id.garden_time_tv, "field 'gardenTimeTv'", TextView.class);
        target.gardenVideoLayout = finder.findRequiredViewAsType(source, R.id.garden_video_layout, "field 'gardenVideoLayout'", RelativeLayout.class);
        target.gardenVideoCoverIv = finder.findRequiredViewAsType(source, R.id.garden_video_cover_iv, "field 'gardenVideoCoverIv'", RoundedImageView.class);
        target.gardenSecretTv = finder.findRequiredViewAsType(source, R.id.garden_secret_tv, "field 'gardenSecretTv'", TextView.class);
        target.gardenMysecretRootLayout = finder.findRequiredViewAsType(source, R.id.garden_mysecret_root_layout, "field 'gardenMysecretRootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gardenWatchNumberTv = null;
        target.gardenTimeTv = null;
        target.gardenVideoLayout = null;
        target.gardenVideoCoverIv = null;
        target.gardenSecretTv = null;
        target.gardenMysecretRootLayout = null;

        // The cleared reference is what makes the check above reject a repeated unbind.
        this.target = null;
    }
}
