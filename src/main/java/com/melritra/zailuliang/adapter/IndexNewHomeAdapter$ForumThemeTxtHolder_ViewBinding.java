/*
 * Finds the bottom-style container when constructed and puts it in the holder's
 * llBottomStyleContainer; unbind nulls it again and works only once.
 */
package com.melritra.zailuliang.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class IndexNewHomeAdapter$ForumThemeTxtHolder_ViewBinding<T extends IndexNewHomeAdapter.ForumThemeTxtHolder> implements Unbinder {
  protected T target;

  public IndexNewHomeAdapter$ForumThemeTxtHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a LinearLayout fails here, naming the
    // field.
    target.llBottomStyleContainer = finder.findRequiredViewAsType(source, R.id.ll_bottom_style_container, "field 'llBottomStyleContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBottomStyleContainer = null;

    this.target = null;
  }
}
