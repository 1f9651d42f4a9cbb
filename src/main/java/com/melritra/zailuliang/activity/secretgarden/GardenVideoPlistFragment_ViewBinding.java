/*
 * Sets the fragment's list and empty-text fields from the source when constructed, and nulls them
 * again on unbind.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class GardenVideoPlistFragment_ViewBinding<T extends GardenVideoPlistFragment> implements Unbinder {
  protected T target;

  public GardenVideoPlistFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required, so a layout lacking either id fails at bind time.
    target.mVideoList = finder.findRequiredViewAsType(source, R.id.video_photo_list, "field 'mVideoList'", ListView.class);
    target.mNodataView = finder.findRequiredViewAsType(source, R.id.video_photo_nodata, "field 'mNodataView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoList = null;
    target.mNodataView = null;

    this.target = null;
  }
}
