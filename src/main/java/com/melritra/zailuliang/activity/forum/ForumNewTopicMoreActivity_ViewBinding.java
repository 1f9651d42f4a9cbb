/*
 * Binds the views of ForumNewTopicMoreActivity to its fields. The constructor looks up the refresh
 * layout and the two image buttons in the source. Clicks on both buttons go to target.onClick
 * through DebouncingOnClickListener. unbind reverses all of this exactly once, by nulling the
 * fields and detaching the listeners.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumNewTopicMoreActivity_ViewBinding<T extends ForumNewTopicMoreActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View view2131301567;

  private View view2131299497;

  public ForumNewTopicMoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    // findRequiredView fails if the layout lacks search_iv; the description string is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view2131301567 = view;
    // The debouncing wrapper ignores repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onClick'");
    target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutorefreshLayout = null;
    target.searchIv = null;
    target.meanUpIv = null;

    // Detaching the listeners drops their references to target.
    view2131301567.setOnClickListener(null);
    view2131301567 = null;
    view2131299497.setOnClickListener(null);
    view2131299497 = null;

    this.target = null;
  }
}
