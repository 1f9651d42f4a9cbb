/*
 * Sets the activity's list and empty-text fields from the source when constructed, and nulls them
 * again on unbind.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class GardenVideoPlistLongActivity_ViewBinding<T extends GardenVideoPlistLongActivity> implements Unbinder {
  protected T target;

  public GardenVideoPlistLongActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required, so a layout missing either id fails at bind time.
    target.mVideoList = finder.findRequiredViewAsType(source, R.id.video_photo_list, "field 'mVideoList'", ListView.class);
    target.mNodataView = finder.findRequiredViewAsType(source, R.id.video_photo_nodata, "field 'mNodataView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoList = null;
    target.mNodataView = null;

    this.target = null;
  }
}
