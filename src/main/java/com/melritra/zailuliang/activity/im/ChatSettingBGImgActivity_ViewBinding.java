/*
 * Binds the photo_gv GridView into the activity's photoGv field on construction, and unbind nulls
 * the field and the target so a repeated unbind throws.
 */
package com.melritra.zailuliang.activity.im;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ChatSettingBGImgActivity_ViewBinding<T extends ChatSettingBGImgActivity> implements Unbinder {
  protected T target;

  public ChatSettingBGImgActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws during binding if photo_gv is missing from the layout or is not a GridView.
    target.photoGv = finder.findRequiredViewAsType(source, R.id.photo_gv, "field 'photoGv'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoGv = null;

    this.target = null;
  }
}
