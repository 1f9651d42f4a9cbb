/*
 * Builds the binding that fills TakeawayPhotoAlbumActivity's refresh layout and load view from
 * source; the returned Unbinder clears them.
 */
package com.melritra.zailuliang.activity.takeaway;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeawayPhotoAlbumActivity_ViewBinder implements ViewBinder<TakeawayPhotoAlbumActivity> {
  @Override public Unbinder bind(Finder finder, TakeawayPhotoAlbumActivity target, Object source) {
    return new TakeawayPhotoAlbumActivity_ViewBinding<>(target, finder, source);
  }
}
