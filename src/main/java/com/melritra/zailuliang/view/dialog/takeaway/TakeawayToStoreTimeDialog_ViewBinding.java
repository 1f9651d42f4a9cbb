/*
 * Finds the cancel view and the date and time lists in the given source and stores them in the
 * dialog's package-visible fields. It also routes cancel clicks to onCancelClick. Each lookup is a
 * required one, so the dialog's layout must contain all three ids. unbind nulls the fields,
 * removes the click listener and clears target, which makes a second unbind call throw.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeawayToStoreTimeDialog_ViewBinding<T extends TakeawayToStoreTimeDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the cancel view.
   */
  private View view2131296826;

  public TakeawayToStoreTimeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cancel_bottom_layout, "field 'cancelBottomLayout' and method 'onCancelClick'");
    target.cancelBottomLayout = finder.castView(view, R.id.cancel_bottom_layout, "field 'cancelBottomLayout'", TextView.class);
    view2131296826 = view;
    // Debouncing ignores rapid repeat clicks, so onCancelClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
    target.takeawayDateLv = finder.findRequiredViewAsType(source, R.id.takeaway_date_lv, "field 'takeawayDateLv'", ListView.class);
    target.takeawayTimeLv = finder.findRequiredViewAsType(source, R.id.takeaway_time_lv, "field 'takeawayTimeLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelBottomLayout = null;
    target.takeawayDateLv = null;
    target.takeawayTimeLv = null;

    view2131296826.setOnClickListener(null);
    view2131296826 = null;

    this.target = null;
  }
}
