/*
 * Binds the news video fragment's refresh layout, load view, update-count text and up arrow to its
 * fields, and sends clicks on the arrow to menuUp through a debouncing listener. unbind clears
 * those fields, detaches the listener and drops the held view; a second call throws.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsVideoFragment_ViewBinding<T extends NewsVideoFragment> implements Unbinder {
  protected T target;

  private View meanUpView;

  public NewsVideoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.news_auto_refreshlayout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    target.newsLoadView = finder.findRequiredViewAsType(source, R.id.news_load_view, "field 'newsLoadView'", LoadDataView.class);
    target.newsUpdateNumTv = finder.findRequiredViewAsType(source, R.id.news_update_num_tv, "field 'newsUpdateNumTv'", TextView.class);
    // The mean_up view is both the meanUpIv field and the click source, so one lookup feeds both
    // and meanUpView keeps it for unbind.
    View view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'menuUp'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    meanUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuUp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;
    target.newsLoadView = null;
    target.newsUpdateNumTv = null;
    target.meanUpIv = null;

    // Detaching the listener stops the view from keeping the fragment reachable after unbind.
    meanUpView.setOnClickListener(null);
    meanUpView = null;

    this.target = null;
  }
}
