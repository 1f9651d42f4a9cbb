/*
 * Looks up the views of MyTracksActivity in the given source, stores them in the activity's
 * fields, and routes clicks on the clear, edit, select-all, delete and back views to onClickedView
 * through DebouncingOnClickListener, which drops rapid repeat clicks. The clickable views are also
 * kept here so unbind can remove their listeners; unbind clears the activity's fields and these
 * references, and a second call throws IllegalStateException. Every lookup is a required one, so a
 * layout lacking any of these ids fails when binding rather than leaving a null field.
 */
package com.melritra.zailuliang.activity.mytracks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class MyTracksActivity_ViewBinding<T extends MyTracksActivity> implements Unbinder {
  protected T target;

  private View tvClearView;

  private View tvEditView;

  private View tvSelectAllView;

  private View tvDeleteView;

  private View ivBackView;

  public MyTracksActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports everything
    // that depended on it.
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClickedView'");
    target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClickedView'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    // The bottom bar, the refresh layout and the empty view are only stored; they get no click
    // listener.
    target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClickedView'");
    target.tv_select_all = finder.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClickedView'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.loaddata_layout = finder.findRequiredViewAsType(source, R.id.loaddata_layout, "field 'loaddata_layout'", LoadDataView.class);
    // The back view feeds only the click handler and has no field in the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickedView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_clear = null;
    target.tv_edit = null;
    target.ll_bottom = null;
    target.tv_select_all = null;
    target.tv_delete = null;
    target.mAutoRefreshLayout = null;
    target.loaddata_layout = null;

    // Listeners are removed so the views no longer reach the activity after it is destroyed.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
