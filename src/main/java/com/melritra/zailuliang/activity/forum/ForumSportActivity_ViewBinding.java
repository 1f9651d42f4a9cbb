/*
 * Looks up the sport screen's views in a source through a ButterKnife Finder, stores them in seven
 * fields of the activity, and routes clicks on four of them to the activity's widgetClick. The
 * constructor does all binding at once, and a required id that cannot be found makes the finder
 * throw, so construction does not complete. The binding keeps the target and each clickable view,
 * so that unbind can later null the activity's fields and detach the four listeners. unbind works
 * once; a second call finds target null and throws.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumSportActivity_ViewBinding<T extends ForumSportActivity> implements Unbinder {
  protected T target;

  /**
   * Each ClickView field keeps a view that was given a listener, because unbind nulls the
   * activity's fields first and still needs these references to detach the listeners.
   */
  private View sprotTypeTvClickView;

  private View sportLableTvClickView;

  private View sportTimeTvClickView;

  private View meanUpClickView;

  public ForumSportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is only used in the finder's error message when the id is missing;
    // the same view is then cast to TextView for the field.
    view = finder.findRequiredView(source, R.id.forum_sprot_type_tv, "field 'sprotTypeTv' and method 'widgetClick'");
    target.sprotTypeTv = finder.castView(view, R.id.forum_sprot_type_tv, "field 'sprotTypeTv'", TextView.class);
    sprotTypeTvClickView = view;
    // DebouncingOnClickListener suppresses taps repeated in quick succession before forwarding to
    // doClick, so a double tap does not reach widgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_sport_lable_tv, "field 'sportLableTv' and method 'widgetClick'");
    target.sportLableTv = finder.castView(view, R.id.forum_sport_lable_tv, "field 'sportLableTv'", TextView.class);
    sportLableTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_sport_time_tv, "field 'sportTimeTv' and method 'widgetClick'");
    target.sportTimeTv = finder.castView(view, R.id.forum_sport_time_tv, "field 'sportTimeTv'", TextView.class);
    sportTimeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    // These three views only fill fields and get no listener; typeViewLine is a plain View, so no
    // cast is checked for it.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.typeViewLine = finder.findRequiredView(source, R.id.type_view_line, "field 'typeViewLine'");
    view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUp' and method 'widgetClick'");
    target.meanUp = finder.castView(view, R.id.mean_up, "field 'meanUp'", ImageView.class);
    meanUpClickView = view;
    // All four listeners call the same widgetClick and pass the clicked view, so the activity can
    // tell the sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of failing later on the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sprotTypeTv = null;
    target.sportLableTv = null;
    target.sportTimeTv = null;
    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.typeViewLine = null;
    target.meanUp = null;

    // Removing the listeners stops the views from holding anonymous listeners that capture target.
    sprotTypeTvClickView.setOnClickListener(null);
    sprotTypeTvClickView = null;
    sportLableTvClickView.setOnClickListener(null);
    sportLableTvClickView = null;
    sportTimeTvClickView.setOnClickListener(null);
    sportTimeTvClickView = null;
    meanUpClickView.setOnClickListener(null);
    meanUpClickView = null;

    // Clearing target last is what makes the check above reject any further unbind.
    this.target = null;
  }
}
