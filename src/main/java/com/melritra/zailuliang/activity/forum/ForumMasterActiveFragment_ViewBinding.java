/*
 * Fills the two view fields of ForumMasterActiveFragment from the layout and later clears them.
 * The constructor looks each view up by id and checks its type, failing when a view is missing.
 * unbind nulls both fields and the stored target.
 */
package com.melritra.zailuliang.activity.forum;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumMasterActiveFragment_ViewBinding<T extends ForumMasterActiveFragment> implements Unbinder {
  protected T target;

  public ForumMasterActiveFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bottomMenLayout = finder.findRequiredViewAsType(source, R.id.bottom_men_layout, "field 'bottomMenLayout'", LinearLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomMenLayout = null;
    target.mAutoRefreshLayout = null;

    this.target = null;
  }
}
