/*
 * Attaches a debounced click listener to the guide page's next_btn that calls the activity's
 * onClick. unbind removes that listener and drops the references. Calling unbind a second time
 * throws.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RunErrandsPutInfoGuideActivity_ViewBinding<T extends RunErrandsPutInfoGuideActivity> implements Unbinder {
  protected T target;

  private View nextBtnView;

  public RunErrandsPutInfoGuideActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // No field takes this view, so the description names only the method; the lookup throws if
    // next_btn is missing.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing the listener releases the captured activity reference held by the button.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    this.target = null;
  }
}
