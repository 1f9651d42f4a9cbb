/*
 * Finds the cancel view and the list in the given source, stores them in the dialog's
 * package-visible fields, and routes cancel clicks to onCancelClick. unbind undoes all of this and
 * may run only once.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeawayTablewareDialog_ViewBinding<T extends TakeawayTablewareDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view so unbind can detach its click listener.
   */
  private View view2131296826;

  public TakeawayTablewareDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cancel_bottom_layout, "field 'cancelBottomLayout' and method 'onCancelClick'");
    target.cancelBottomLayout = finder.castView(view, R.id.cancel_bottom_layout, "field 'cancelBottomLayout'", TextView.class);
    view2131296826 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not call onCancelClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
    target.takeawayLv = finder.findRequiredViewAsType(source, R.id.takeaway_lv, "field 'takeawayLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelBottomLayout = null;
    target.takeawayLv = null;

    view2131296826.setOnClickListener(null);
    view2131296826 = null;

    this.target = null;
  }
}
