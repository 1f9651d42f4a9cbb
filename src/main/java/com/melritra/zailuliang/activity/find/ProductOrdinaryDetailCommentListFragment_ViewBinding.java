/*
 * Sets and clears the comment-list fragment's pullToComment_view. The constructor finds the
 * required AutoRefreshLayout by id and throws if it is absent or of another type. unbind nulls the
 * field and throws if called twice.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ProductOrdinaryDetailCommentListFragment_ViewBinding<T extends ProductOrdinaryDetailCommentListFragment>
    implements Unbinder {
  protected T target;

  public ProductOrdinaryDetailCommentListFragment_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.pullToComment_view = finder.findRequiredViewAsType(source,
        R.id.pull_to_comment_view, "field 'pullToComment_view'", AutoRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToComment_view = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
