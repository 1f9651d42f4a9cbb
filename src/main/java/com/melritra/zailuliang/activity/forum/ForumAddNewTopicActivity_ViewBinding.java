/*
 * Binds views from a layout source into the fields of a ForumAddNewTopicActivity target, and
 * clears them again, in ButterKnife's Unbinder form. The constructor looks up each view by id
 * through the Finder and casts it to the field's type. It also routes clicks on the cancel view to
 * the target's onClick. unbind nulls the same fields, detaches that listener and drops the target,
 * so a second unbind throws.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumAddNewTopicActivity_ViewBinding<T extends ForumAddNewTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel view so unbind can still remove its click listener after the target's field
   * has been nulled.
   */
  private View view7f0700a8;

  public ForumAddNewTopicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view7f0700a8 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before it
    // forwards one to the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEt = finder.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.conentLayout = finder.findRequiredViewAsType(source, R.id.conent_layout, "field 'conentLayout'", FrameLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    // No cast is done here, because the status bar field is a plain View.
    target.mStatusBarView = finder.findRequiredView(source, R.id.title_statusbar, "field 'mStatusBarView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails fast instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelTv = null;
    target.searchEt = null;
    target.conentLayout = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.mStatusBarView = null;

    view7f0700a8.setOnClickListener(null);
    view7f0700a8 = null;

    this.target = null;
  }
}
