/*
 * The constructor finds each view by id and assigns it to the activity's fields; every view is
 * required, so a missing id fails at bind time. The submit button gets a debouncing click listener
 * that calls submitClick. unbind reverses this by clearing the fields and the listener.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.TakeAwayScoreView;

// Generated code from Butter Knife. Do not modify!
public class EbussinessEvaluateOrderActivity_ViewBinding<T extends com.melritra.zailuliang.activity.ebusiness.EbussinessEvaluateOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View submitView;

  public EbussinessEvaluateOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.expressScoreView = finder.findRequiredViewAsType(source, R.id.express_score_view, "field 'expressScoreView'", TakeAwayScoreView.class);
    target.deliveryScoreView = finder.findRequiredViewAsType(source, R.id.delivery_score_view, "field 'deliveryScoreView'", TakeAwayScoreView.class);
    target.serviceScoreView = finder.findRequiredViewAsType(source, R.id.service_score_view, "field 'serviceScoreView'", TakeAwayScoreView.class);
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitBtnTv' and method 'submitClick'");
    target.submitBtnTv = finder.castView(view, R.id.submit_tv, "field 'submitBtnTv'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.evaluateItemRv = finder.findRequiredViewAsType(source, R.id.evaluate_item_rv, "field 'evaluateItemRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expressScoreView = null;
    target.deliveryScoreView = null;
    target.serviceScoreView = null;
    target.submitBtnTv = null;
    target.evaluateItemRv = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
