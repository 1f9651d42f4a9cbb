/*
 * Binds the order info dialog's list and root layouts to its fields and routes debounced clicks on
 * the close view to onClickView. unbind clears those fields and the listener again. The
 * findRequired lookups throw if a view is missing from the layout.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class TakeAwayPayOrderInfoDialog_ViewBinding<T extends TakeAwayPayOrderInfoDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the close view.
   */
  private View view2131298970;

  public TakeAwayPayOrderInfoDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.takeaway_auto_layout = finder.findRequiredViewAsType(source, R.id.takeaway_auto_layout, "field 'takeaway_auto_layout'", AutoRefreshLayout.class);
    target.storePayRootLayout = finder.findRequiredViewAsType(source, R.id.store_pay_root_layout, "field 'storePayRootLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickView'");
    view2131298970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.takeaway_auto_layout = null;
    target.storePayRootLayout = null;

    view2131298970.setOnClickListener(null);
    view2131298970 = null;

    this.target = null;
  }
}
