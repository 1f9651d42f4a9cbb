/*
 * Binds the forum_post_preview_lv ListView into the activity's mListView field, and unbind nulls
 * that field and the stored target so the binding cannot be cleared twice.
 */
package com.melritra.zailuliang.activity.forum;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ForumPublishPreviewActivity_ViewBinding<T extends ForumPublishPreviewActivity> implements Unbinder {
  protected T target;

  public ForumPublishPreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a ListView, so
    // a broken layout fails at bind time.
    target.mListView = finder.findRequiredViewAsType(source, R.id.forum_post_preview_lv, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
