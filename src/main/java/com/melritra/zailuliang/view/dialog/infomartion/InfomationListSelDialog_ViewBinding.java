/*
 * Connects the dialog's list and cancel views to its fields and the cancel view's click to
 * onCancelClick, and undoes all of that in unbind.
 */
package com.melritra.zailuliang.view.dialog.infomartion;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InfomationListSelDialog_ViewBinding<T extends InfomationListSelDialog>
  implements Unbinder
{
  private View cancelBottomLayoutView;
  protected T target;

  public InfomationListSelDialog_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    // The lookup fails with the given description when the layout has no cancel_bottom_layout
    // view. The view is kept so unbind can remove its listener.
    View view = finder.findRequiredView(source, R.id.cancel_bottom_layout, "field 'cancelBottomLayout' and method 'onCancelClick'");
    target.cancelBottomLayout = ((TextView)finder.castView(view, R.id.cancel_bottom_layout, "field 'cancelBottomLayout'", TextView.class));
    this.cancelBottomLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onCancelClick();
      }
    });
    target.takeawayLv = ((ListView)finder.findRequiredViewAsType(source, R.id.takeaway_lv, "field 'takeawayLv'", ListView.class));
  }

  public void unbind()
  {
    Object target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    ((InfomationListSelDialog)target).cancelBottomLayout = null;
    ((InfomationListSelDialog)target).takeawayLv = null;
    this.cancelBottomLayoutView.setOnClickListener(null);
    this.cancelBottomLayoutView = null;
    this.target = null;
  }
}
