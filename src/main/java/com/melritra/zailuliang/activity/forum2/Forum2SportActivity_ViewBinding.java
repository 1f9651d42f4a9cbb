/*
 * Binds Forum2SportActivity's views by id and wires four of them to the activity's widgetClick.
 * Clicks pass through DebouncingOnClickListener, which ignores further clicks until the current
 * one has been handled. The clickable views are also kept in this class's own fields, so unbind
 * can remove their listeners after the activity's fields are set to null.
 */
package com.melritra.zailuliang.activity.forum2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class Forum2SportActivity_ViewBinding<T extends Forum2SportActivity> implements Unbinder {
  protected T target;

  private View sprotTypeTvView;

  private View sportLableTvView;

  private View sportTimeTvView;

  private View meanUpView;

  /**
   * target is final so the anonymous listeners can call widgetClick on it. Each clickable view is
   * found once, cast to its field type, and given a listener.
   */
  public Forum2SportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View sprotTypeTvView_view = finder.findRequiredView(source, R.id.forum_sprot_type_tv, "field 'sprotTypeTv' and method 'widgetClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.sprotTypeTv = finder.castView(sprotTypeTvView_view, R.id.forum_sprot_type_tv, "field 'sprotTypeTv'", TextView.class);
    sprotTypeTvView = sprotTypeTvView_view;
    sprotTypeTvView_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    View sportLableTvView_view = finder.findRequiredView(source, R.id.forum_sport_lable_tv, "field 'sportLableTv' and method 'widgetClick'");
    target.sportLableTv = finder.castView(sportLableTvView_view, R.id.forum_sport_lable_tv, "field 'sportLableTv'", TextView.class);
    sportLableTvView = sportLableTvView_view;
    sportLableTvView_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    View sportTimeTvView_view = finder.findRequiredView(source, R.id.forum_sport_time_tv, "field 'sportTimeTv' and method 'widgetClick'");
    target.sportTimeTv = finder.castView(sportTimeTvView_view, R.id.forum_sport_time_tv, "field 'sportTimeTv'", TextView.class);
    sportTimeTvView = sportTimeTvView_view;
    sportTimeTvView_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    // typeViewLine, mAutoRefreshLayout and mLoadDataView get no listener.
    target.typeViewLine = finder.findRequiredView(source, R.id.type_view_line, "field 'typeViewLine'");
    View meanUpView_view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUp' and method 'widgetClick'");
    target.meanUp = finder.castView(meanUpView_view, R.id.mean_up, "field 'meanUp'", ImageView.class);
    meanUpView = meanUpView_view;
    meanUpView_view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is null once the first one ends.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sprotTypeTv = null;
    target.sportLableTv = null;
    target.sportTimeTv = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.typeViewLine = null;
    target.meanUp = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which keep a
    // reference to the activity.
    sprotTypeTvView.setOnClickListener(null);
    sprotTypeTvView = null;
    sportLableTvView.setOnClickListener(null);
    sportLableTvView = null;
    sportTimeTvView.setOnClickListener(null);
    sportTimeTvView = null;
    meanUpView.setOnClickListener(null);
    meanUpView = null;

    this.target = null;
  }
}
