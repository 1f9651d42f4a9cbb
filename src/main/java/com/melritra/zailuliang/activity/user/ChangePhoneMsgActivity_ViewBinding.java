/*
 * Finds the phone text view and the confirm button for ChangePhoneMsgActivity and sends a
 * debounced click on the button to onViewClicked. unbind nulls both fields and removes the
 * listener, and it throws if the binding was already cleared.
 */
package com.melritra.zailuliang.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ChangePhoneMsgActivity_ViewBinding<T extends ChangePhoneMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so that unbind can clear its click listener.
   */
  private View view2131303556;

  public ChangePhoneMsgActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.yes_bt, "field 'mYesBt' and method 'onViewClicked'");
    target.mYesBt = finder.castView(view, R.id.yes_bt, "field 'mYesBt'", Button.class);
    view2131303556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneTv = null;
    target.mYesBt = null;

    view2131303556.setOnClickListener(null);
    view2131303556 = null;

    this.target = null;
  }
}
