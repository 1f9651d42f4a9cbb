/*
 * Fills a vote row holder's fields with views found in the row by id, and nulls them again on
 * unbind. The constructor must run before unbind, and a binding can be unbound only once, since a
 * second call finds target null and throws.
 */
package com.melritra.zailuliang.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class IndexNewHomeAdapter$ForumVoteHolder_ViewBinding<T extends IndexNewHomeAdapter.ForumVoteHolder> implements Unbinder {
  protected T target;

  public IndexNewHomeAdapter$ForumVoteHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type throws while the holder is
    // being created.
    target.tv_player_1 = finder.findRequiredViewAsType(source, R.id.tv_player_1, "field 'tv_player_1'", TextView.class);
    target.tv_player_2 = finder.findRequiredViewAsType(source, R.id.tv_player_2, "field 'tv_player_2'", TextView.class);
    target.tv_player_3 = finder.findRequiredViewAsType(source, R.id.tv_player_3, "field 'tv_player_3'", TextView.class);
    target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_view_details = finder.findRequiredViewAsType(source, R.id.tv_view_details, "field 'tv_view_details'", TextView.class);
    target.llBottomStyleContainer = finder.findRequiredViewAsType(source, R.id.ll_bottom_style_container, "field 'llBottomStyleContainer'", LinearLayout.class);
  }

  /**
   * Nulls every field the constructor set, so the holder no longer keeps the row's views. The
   * binding's own reference is dropped last, which is what makes a repeated call throw.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_player_1 = null;
    target.tv_player_2 = null;
    target.tv_player_3 = null;
    target.tv_end_time = null;
    target.tv_view_details = null;
    target.llBottomStyleContainer = null;

    this.target = null;
  }
}
