/*
 * Copies three views found by id in the given source into fields of the target fragment (the
 * default image, the photo view and the loading bar), and unbind() nulls those fields so the
 * fragment no longer holds the views.
 */
package com.melritra.zailuliang.activity.information;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.imageviewpager.photoview.PhotoView;

public class VideoPictureFragment_ViewBinding<T extends VideoPictureFragment> implements Unbinder {
  protected T target;

  public VideoPictureFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.defaultImgIv = finder.findRequiredViewAsType(source, R.id.default_img, "field 'defaultImgIv'", ImageView.class);
    target.imagePhotoView = finder.findRequiredViewAsType(source, R.id.image, "field 'imagePhotoView'", PhotoView.class);
    target.loadingProgressBar = finder.findRequiredViewAsType(source, R.id.loading, "field 'loadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.defaultImgIv = null;
    target.imagePhotoView = null;
    target.loadingProgressBar = null;

    this.target = null;
  }
}
