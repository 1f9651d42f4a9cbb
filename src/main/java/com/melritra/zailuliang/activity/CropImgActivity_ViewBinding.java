/*
 * Binds CropImgActivity's crop view by id when constructed, failing if it is missing or of another
 * type. That field is cleared on unbind, which may run only once; a second call throws.
 */
package com.melritra.zailuliang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.isseiaoki.simplecropview.CropImageView;
import com.melritra.zailuliang.R;

public class CropImgActivity_ViewBinding<T extends CropImgActivity> implements Unbinder {
  protected T target;

  public CropImgActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cropImageView = finder.findRequiredViewAsType(source, R.id.cropview, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cropImageView = null;

    this.target = null;
  }
}
