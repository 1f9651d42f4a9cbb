/*
 * Looks up the fragment's four views by id, stores them in its fields and wires the back-to-top
 * button to menuUp; unbind undoes all of it. The fields are set as soon as the constructor
 * returns.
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

public class NewsShortVideoFragment_ViewBinding<T extends NewsShortVideoFragment> implements Unbinder {
  protected T target;

  private View meanUpView;

  public NewsShortVideoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time with the
    // field name in the message.
    target.mNewsAutoRefreshlayout = finder.findRequiredViewAsType(source, R.id.news_auto_refreshlayout, "field 'mNewsAutoRefreshlayout'", AutoRefreshLayout.class);
    target.newsLoadView = finder.findRequiredViewAsType(source, R.id.news_load_view, "field 'newsLoadView'", LoadDataView.class);
    target.newsUpdateNumTv = finder.findRequiredViewAsType(source, R.id.news_update_num_tv, "field 'newsUpdateNumTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'menuUp'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    meanUpView = view;
    // The debouncing listener ignores rapid repeat clicks on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuUp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsAutoRefreshlayout = null;
    target.newsLoadView = null;
    target.newsUpdateNumTv = null;
    target.meanUpIv = null;

    // Removing the listener drops its reference to the fragment.
    meanUpView.setOnClickListener(null);
    meanUpView = null;

    this.target = null;
  }
}
