/*
 * Looks up four views in a NewsEpisodeFragment's source, stores them in the fragment's fields, and
 * makes taps on the mean_up view call the fragment's menuUp. The constructor does all the binding,
 * and unbind undoes it. Every lookup is a required one, so a missing id or a view of the wrong
 * class fails during construction.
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

public class NewsEpisodeFragment_ViewBinding<T extends NewsEpisodeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the mean_up view so that unbind can still detach its listener after the fragment's field
   * has been nulled.
   */
  private View view2131299497;

  public NewsEpisodeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.newsAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.news_auto_refreshlayout, "field 'newsAutoRefreshLayout'", AutoRefreshLayout.class);
    target.newsLoadView = finder.findRequiredViewAsType(source, R.id.news_load_view, "field 'newsLoadView'", LoadDataView.class);
    target.newsUpdateNumTv = finder.findRequiredViewAsType(source, R.id.news_update_num_tv, "field 'newsUpdateNumTv'", TextView.class);
    // Found as a plain View because it feeds both a field and a click handler; castView then
    // checks that it is an ImageView.
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'menuUp'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    view2131299497 = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps runs menuUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.menuUp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsAutoRefreshLayout = null;
    target.newsLoadView = null;
    target.newsUpdateNumTv = null;
    target.meanUpIv = null;

    // Removing the listener releases the anonymous class's hold on target.
    view2131299497.setOnClickListener(null);
    view2131299497 = null;

    this.target = null;
  }
}
