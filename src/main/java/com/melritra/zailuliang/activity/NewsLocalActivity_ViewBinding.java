/*
 * Connects the view fields of NewsLocalActivity to the views in its layout and routes taps on the
 * title arrow and back-to-top button to its onClick. The constructor fills every field with a
 * required lookup and keeps the two clickable views in view2131296966 and view2131296624 so unbind
 * can detach their listeners. unbind reverses all of this: it nulls the fields, removes the
 * listeners and drops the target, and it may be called only once.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsLocalActivity_ViewBinding<T extends NewsLocalActivity> implements Unbinder {
  protected T target;

  private View view2131296624;

  private View view2131296966;

  public NewsLocalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so a
    // mismatched layout fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_title_arrow, "field 'titleArrowIv' and method 'onClick'");
    target.titleArrowIv = finder.castView(view, R.id.iv_title_arrow, "field 'titleArrowIv'", ImageView.class);
    view2131296966 = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.titleRcyLv = finder.findRequiredViewAsType(source, R.id.rlv_title_name, "field 'titleRcyLv'", RecyclerView.class);
    target.typeBarRl = finder.findRequiredViewAsType(source, R.id.rl_type_bar, "field 'typeBarRl'", RelativeLayout.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.go_to_top, "field 'goToTopIv' and method 'onClick'");
    target.goToTopIv = finder.castView(view, R.id.go_to_top, "field 'goToTopIv'", ImageView.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleArrowIv = null;
    target.titleRcyLv = null;
    target.typeBarRl = null;
    target.mAutoRefreshLayout = null;
    target.goToTopIv = null;
    target.loadDataView = null;

    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;

    this.target = null;
  }
}
