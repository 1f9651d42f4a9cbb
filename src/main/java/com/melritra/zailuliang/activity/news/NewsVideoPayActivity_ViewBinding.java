/*
 * Fills the activity's frame container and load view fields from source by id, with no click
 * handlers. unbind nulls both fields and marks the binding cleared, so a second call throws.
 */
package com.melritra.zailuliang.activity.news;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class NewsVideoPayActivity_ViewBinding<T extends NewsVideoPayActivity> implements Unbinder {
  protected T target;

  public NewsVideoPayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Either lookup throws if its id is missing from the layout or the view is of another class.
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
