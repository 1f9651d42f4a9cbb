/*
 * Finds RecruitTopServiceActivity's views, assigns them to its fields, and sends clicks on the
 * message and phone layouts to onViewClicked. unbind nulls the fields and detaches both listeners,
 * and it may run only once.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitTopServiceActivity_ViewBinding<T extends RecruitTopServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the click listener after the target fields are nulled.
   */
  private View view2131299558;

  private View view2131300343;

  public RecruitTopServiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.message_kefu_layout, "field 'messageKefuLayout' and method 'onViewClicked'");
    target.messageKefuLayout = finder.castView(view, R.id.message_kefu_layout, "field 'messageKefuLayout'", LinearLayout.class);
    view2131299558 = view;
    // Debouncing drops a click that follows another before the debounce resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_kefu_layout, "field 'phoneKefuLayout' and method 'onViewClicked'");
    target.phoneKefuLayout = finder.castView(view, R.id.phone_kefu_layout, "field 'phoneKefuLayout'", LinearLayout.class);
    view2131300343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recruitTopServiceTv = finder.findRequiredViewAsType(source, R.id.recruit_top_service_tv, "field 'recruitTopServiceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageKefuLayout = null;
    target.phoneKefuLayout = null;
    target.recruitTopServiceTv = null;

    view2131299558.setOnClickListener(null);
    view2131299558 = null;
    view2131300343.setOnClickListener(null);
    view2131300343 = null;

    this.target = null;
  }
}
