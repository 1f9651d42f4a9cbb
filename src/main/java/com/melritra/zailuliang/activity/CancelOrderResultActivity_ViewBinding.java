/*
 * Connects a CancelOrderResultActivity to the views of its layout. The constructor looks up each
 * required view by id through the Finder and stores it in the activity's fields. It also attaches
 * a debounced click listener to the submit view that calls cancelOrder on the activity. unbind
 * reverses all of this and may run only once.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class CancelOrderResultActivity_ViewBinding<T extends CancelOrderResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener from the submit view after the
   * activity's own field has been cleared.
   */
  private View cancelSubmitTvView;

  public CancelOrderResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cancel_submit_tv, "field 'cancelSubmitTv' and method 'cancelOrder'");
    target.cancelSubmitTv = finder.castView(view, R.id.cancel_submit_tv, "field 'cancelSubmitTv'", TextView.class);
    cancelSubmitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
    target.cancelResultCb = finder.findRequiredViewAsType(source, R.id.cancel_result_cb, "field 'cancelResultCb'", CheckBox.class);
    target.oneTitleTv = finder.findRequiredViewAsType(source, R.id.cancel_one_title_tv, "field 'oneTitleTv'", TextView.class);
    target.twoTitleTv = finder.findRequiredViewAsType(source, R.id.cancel_two_title_tv, "field 'twoTitleTv'", TextView.class);
    target.threeTitleTv = finder.findRequiredViewAsType(source, R.id.cancel_three_title_tv, "field 'threeTitleTv'", TextView.class);
    target.fourTitleTv = finder.findRequiredViewAsType(source, R.id.cancel_four_title_tv, "field 'fourTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelSubmitTv = null;
    target.cancelResultCb = null;
    target.oneTitleTv = null;
    target.twoTitleTv = null;
    target.threeTitleTv = null;
    target.fourTitleTv = null;

    // Detaching the listener stops a late click from calling cancelOrder on an activity whose view
    // fields are now null.
    cancelSubmitTvView.setOnClickListener(null);
    cancelSubmitTvView = null;

    this.target = null;
  }
}
