/*
 * Binds an EbussinessDeliveryMethodDialog to its views: the constructor looks up the required list
 * view and button in the given source, stores the list in the dialog's paywayLv field, and sends
 * button clicks to onViewClicked through a debouncing listener. unbind undoes this once, clearing
 * the field, the listener and the target.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EbussinessDeliveryMethodDialog_ViewBinding<T extends EbussinessDeliveryMethodDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can take its click listener off.
   */
  private View view2131296761;

  public EbussinessDeliveryMethodDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.paywayLv = finder.findRequiredViewAsType(source, R.id.payway_lv, "field 'paywayLv'", ListView.class);
    view = finder.findRequiredView(source, R.id.btn_tv, "method 'onViewClicked'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws and each binding is
    // cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paywayLv = null;

    view2131296761.setOnClickListener(null);
    view2131296761 = null;

    this.target = null;
  }
}
