/*
 * Binds the result screen's four views to their fields and sends clicks on the log and continue
 * views to widgetClick through debouncing listeners. unbind clears the fields and listeners.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class OneShoppingOrderSuccedActivity_ViewBinding<T extends OneShoppingOrderSuccedActivity> implements Unbinder {
  protected T target;

  private View viewlogClickView;

  private View panicInClickView;

  /**
   * A missing id in the layout makes construction throw, naming the field it was meant for.
   */
  public OneShoppingOrderSuccedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.viewlog_tv, "field 'mViewlogTv' and method 'widgetClick'");
    target.mViewlogTv = finder.castView(view, R.id.viewlog_tv, "field 'mViewlogTv'", TextView.class);
    viewlogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.panic_in_tv, "field 'panicInTv' and method 'widgetClick'");
    target.panicInTv = finder.castView(view, R.id.panic_in_tv, "field 'panicInTv'", TextView.class);
    panicInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.showAttendList = finder.findRequiredViewAsType(source, R.id.show_attend_list, "field 'showAttendList'", ListView.class);
    target.pay_succed_item1 = finder.findRequiredViewAsType(source, R.id.pay_succed_item1, "field 'pay_succed_item1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewlogTv = null;
    target.panicInTv = null;
    target.showAttendList = null;
    target.pay_succed_item1 = null;

    // Removing these listeners drops their hold on the activity.
    viewlogClickView.setOnClickListener(null);
    viewlogClickView = null;
    panicInClickView.setOnClickListener(null);
    panicInClickView = null;

    this.target = null;
  }
}
