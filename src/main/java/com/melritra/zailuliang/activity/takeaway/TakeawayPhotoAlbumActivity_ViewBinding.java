/*
 * Fills the photo album activity's AutoRefreshLayout and LoadDataView fields from source, and
 * clears both again on unbind.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class TakeawayPhotoAlbumActivity_ViewBinding<T extends TakeawayPhotoAlbumActivity> implements Unbinder {
  protected T target;

  public TakeawayPhotoAlbumActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mAutoRefreshLayout = null;
    target.loadDataView = null;

    this.target = null;
  }
}
