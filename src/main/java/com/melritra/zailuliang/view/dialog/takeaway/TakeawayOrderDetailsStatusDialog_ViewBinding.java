/*
 * Assigns the status dialog's close icon, list and root layout from their ids and routes
 * close-icon clicks to onViewClicked; unbind clears those fields and the listener. The close view
 * is kept in a field so its listener can be removed, and a null target marks the binding as
 * already cleared.
 */
package com.melritra.zailuliang.view.dialog.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class TakeawayOrderDetailsStatusDialog_ViewBinding<T extends TakeawayOrderDetailsStatusDialog> implements Unbinder {
  protected T target;

  private View view2131296999;

  public TakeawayOrderDetailsStatusDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails if the id is missing; the description names the field and method for that error.
    view = finder.findRequiredView(source, R.id.close_btn_iv, "field 'closeBtnIv' and method 'onViewClicked'");
    target.closeBtnIv = finder.castView(view, R.id.close_btn_iv, "field 'closeBtnIv'", ImageView.class);
    view2131296999 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mListLv = finder.findRequiredViewAsType(source, R.id.list_lv, "field 'mListLv'", IListView.class);
    target.root_ll = finder.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, which is why the dialog clears mUnbinder after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.closeBtnIv = null;
    target.mListLv = null;
    target.root_ll = null;

    // Removing the listener stops the close view from holding a reference to the dialog.
    view2131296999.setOnClickListener(null);
    view2131296999 = null;

    this.target = null;
  }
}
