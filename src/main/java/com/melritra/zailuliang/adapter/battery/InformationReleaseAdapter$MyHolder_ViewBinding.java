/*
 * Fills the four view fields of an InformationReleaseAdapter.MyHolder from the item view and
 * clears them again on unbind. Every lookup is required, so a layout missing one of the ids, or
 * holding a view of another type, fails during binding with a message naming the field.
 */
package com.melritra.zailuliang.adapter.battery;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InformationReleaseAdapter$MyHolder_ViewBinding<T extends InformationReleaseAdapter.MyHolder> implements Unbinder {
  protected T target;

  public InformationReleaseAdapter$MyHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_root = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.iv_image = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_description = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.iv_image = null;
    target.tv_name = null;
    target.tv_description = null;

    this.target = null;
  }
}
