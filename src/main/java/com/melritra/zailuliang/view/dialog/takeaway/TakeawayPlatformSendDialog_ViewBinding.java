/*
 * Looks up three required views in the source by id and stores them in the dialog's fields; unbind
 * clears them.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeawayPlatformSendDialog_ViewBinding<T extends TakeawayPlatformSendDialog> implements Unbinder {
  protected T target;

  public TakeawayPlatformSendDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is absent or of the wrong type, naming the field in
    // its message.
    target.cancelBottomLayout = finder.findRequiredViewAsType(source, R.id.cancel_bottom_layout, "field 'cancelBottomLayout'", TextView.class);
    target.takeawayDateLv = finder.findRequiredViewAsType(source, R.id.takeaway_date_lv, "field 'takeawayDateLv'", ListView.class);
    target.takeawayTimeLv = finder.findRequiredViewAsType(source, R.id.takeaway_time_lv, "field 'takeawayTimeLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelBottomLayout = null;
    target.takeawayDateLv = null;
    target.takeawayTimeLv = null;

    this.target = null;
  }
}
