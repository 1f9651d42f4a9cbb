/*
 * Looks up the cancel bar and the payment list in the source, stores them in the dialog, and
 * routes cancel taps to onCancelClick through a debouncing listener. unbind clears the fields,
 * removes the listener, and throws if called a second time.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeawaySelectPayWayDialog_ViewBinding<T extends TakeawaySelectPayWayDialog> implements Unbinder {
  protected T target;

  /**
   * The cancel view is kept so unbind can remove its click listener after the target's fields are
   * nulled.
   */
  private View cancelBottomLayoutView;

  public TakeawaySelectPayWayDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cancel_bottom_layout, "field 'cancelBottomLayout' and method 'onCancelClick'");
    target.cancelBottomLayout = finder.castView(view, R.id.cancel_bottom_layout, "field 'cancelBottomLayout'", TextView.class);
    cancelBottomLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onCancelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.takeawayLv = finder.findRequiredViewAsType(source, R.id.takeaway_lv, "field 'takeawayLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelBottomLayout = null;
    target.takeawayLv = null;

    // The listener is removed so the view no longer calls into the dialog once bindings are
    // cleared.
    cancelBottomLayoutView.setOnClickListener(null);
    cancelBottomLayoutView = null;

    this.target = null;
  }
}
