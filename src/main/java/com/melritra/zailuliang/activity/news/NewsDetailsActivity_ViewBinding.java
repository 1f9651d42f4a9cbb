/*
 * Fills NewsDetailsActivity's detail frame and load-state view from the source, and clears them on
 * unbind. Every lookup happens in the constructor. unbind works once only, because it drops the
 * target.
 */
package com.melritra.zailuliang.activity.news;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class NewsDetailsActivity_ViewBinding<T extends NewsDetailsActivity> implements Unbinder {
  protected T target;

  public NewsDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.newsDetailsFrameLayout = finder.findRequiredViewAsType(source, R.id.news_details_frame_layout, "field 'newsDetailsFrameLayout'", FrameLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.news_loaddata_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsDetailsFrameLayout = null;
    target.mLoadDataView = null;

    this.target = null;
  }
}
