/*
 * Wires the views of EbussinessOrderChoiceDialog by id. Each view is found in the source, cast to
 * its field type and assigned to the dialog's package-visible field, and the close and submit
 * views get click listeners that forward to onViewClicked. unbind reverses all of this and clears
 * the target, so it works only once.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;
import com.melritra.zailuliang.widget.TimeAddReduceView;

public class EbussinessOrderChoiceDialog_ViewBinding<T extends EbussinessOrderChoiceDialog> implements Unbinder {
  protected T target;

  private View closeBtnView;
  private View submitBtnView;

  public EbussinessOrderChoiceDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // If the layout lacks this id, findRequiredView throws an exception that quotes the
    // description string, so a missing view fails at bind time rather than at first use.
    View closeBtnIvView = finder.findRequiredView(source, R.id.close_btn_iv, "field 'closeBtnIv' and method 'onViewClicked'");
    target.closeBtnIv = finder.castView(closeBtnIvView, R.id.close_btn_iv, "field 'closeBtnIv'", ImageView.class);
    // The view is kept here so unbind can remove its listener after the dialog's field has been
    // nulled.
    closeBtnView = closeBtnIvView;
    // A DebouncingOnClickListener ignores clicks that come before the previous one has been
    // handled, so a quick double tap on submit reaches onViewClicked only once.
    closeBtnIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.choiceDateBox = finder.findRequiredViewAsType(source, R.id.choice_date_box, "field 'choiceDateBox'", CheckBox.class);
    target.fixedTimeGv = finder.findRequiredViewAsType(source, R.id.fixed_time_gv, "field 'fixedTimeGv'", GridView.class);

    View submitBtnTvView = finder.findRequiredView(source, R.id.submit_btn_tv, "field 'submitBtnTv' and method 'onViewClicked'");
    target.submitBtnTv = finder.castView(submitBtnTvView, R.id.submit_btn_tv, "field 'submitBtnTv'", TextView.class);
    submitBtnView = submitBtnTvView;
    submitBtnTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.choiceDateTitle = finder.findRequiredViewAsType(source, R.id.choice_date_title, "field 'choiceDateTitle'", TextView.class);
    target.dateWheelView = finder.findRequiredViewAsType(source, R.id.wheelview_date, "field 'dateWheelView'", WheelView.class);
    target.hourView = finder.findRequiredViewAsType(source, R.id.hour_time_tv, "field 'hourView'", TimeAddReduceView.class);
    target.minuteView = finder.findRequiredViewAsType(source, R.id.minute_time_tv, "field 'minuteView'", TimeAddReduceView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeBtnIv = null;
    target.choiceDateBox = null;
    target.fixedTimeGv = null;
    target.submitBtnTv = null;
    target.choiceDateTitle = null;
    target.dateWheelView = null;
    target.hourView = null;
    target.minuteView = null;

    // Removing the listeners stops the views from holding a reference, through the listener, to
    // the dialog.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
