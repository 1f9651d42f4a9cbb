/*
 * Wires the guide screen's next button to NewsBaseGuideActivity.onClick through a debounced
 * listener and binds no fields of the activity. The button is kept so unbind can detach the
 * listener. Calling unbind a second time throws, because target is cleared on the first call.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class NewsBaseGuideActivity_ViewBinding<T extends NewsBaseGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the next button until unbind, the only place it is used again.
   */
  private View view2131299847;

  public NewsBaseGuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    view2131299847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131299847.setOnClickListener(null);
    view2131299847 = null;

    this.target = null;
  }
}
