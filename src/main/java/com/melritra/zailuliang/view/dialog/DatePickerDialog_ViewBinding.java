/*
 * Connects a DatePickerDialog to its views. The constructor stores the date picker in the dialog's
 * field and sends clicks on the cancel, finish and background views to the dialog's onClick. The
 * three views are kept so unbind can remove their listeners and clear the dialog's field. After
 * that, a second unbind is refused.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class DatePickerDialog_ViewBinding<T extends DatePickerDialog> implements Unbinder {
  protected T target;

  private View selareaCancelView;

  private View selareaFinishView;

  private View selareaMainView;

  public DatePickerDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, so a layout
    // without a DatePicker at date_picker fails at bind time.
    target.datePicker = finder.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePicker.class);
    View view;
    view = finder.findRequiredView(source, R.id.selarea_cancel, "method 'onClick'");
    selareaCancelView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one just handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selarea_finish, "method 'onClick'");
    selareaFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selarea_main, "method 'onClick'");
    selareaMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means this binding was already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.datePicker = null;

    selareaCancelView.setOnClickListener(null);
    selareaCancelView = null;
    selareaFinishView.setOnClickListener(null);
    selareaFinishView = null;
    selareaMainView.setOnClickListener(null);
    selareaMainView = null;

    // Cleared last so that the check above rejects any later unbind.
    this.target = null;
  }
}
