/*
 * Binds the picture container and the bottom style container of a sport forum row in the home feed
 * into the holder, and nulls both in unbind. The theme picture row binding uses the same two ids.
 */
package com.melritra.zailuliang.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class IndexNewHomeAdapter$ForumSportHolder_ViewBinding<T extends IndexNewHomeAdapter.ForumSportHolder> implements Unbinder {
  protected T target;

  public IndexNewHomeAdapter$ForumSportHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws while the holder is
    // being created.
    target.ll_forum_pic_container = finder.findRequiredViewAsType(source, R.id.ll_forum_pic_container, "field 'll_forum_pic_container'", LinearLayout.class);
    target.llBottomStyleContainer = finder.findRequiredViewAsType(source, R.id.ll_bottom_style_container, "field 'llBottomStyleContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_forum_pic_container = null;
    target.llBottomStyleContainer = null;

    this.target = null;
  }
}
