/*
 * Fills AddToStoreInfoActivity's four view fields from its layout and routes clicks on
 * toTimeLayout to selectTime; unbind undoes both steps. Every lookup is required, so an id missing
 * from the layout makes the bind fail with the quoted field name in the message.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class AddToStoreInfoActivity_ViewBinding<T extends AddToStoreInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked view is kept here, so unbind can still remove its listener after the target's
   * field has been set to null.
   */
  private View toTimeView;

  public AddToStoreInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.contactPhoneEt = finder.findRequiredViewAsType(source, R.id.contact_phone_et, "field 'contactPhoneEt'", EditText.class);
    target.contactNameTv = finder.findRequiredViewAsType(source, R.id.contact_name_et, "field 'contactNameTv'", EditText.class);
    target.toStoreTimeTv = finder.findRequiredViewAsType(source, R.id.to_store_time_tv, "field 'toStoreTimeTv'", TextView.class);
    View view = finder.findRequiredView(source, R.id.to_time_layout, "field 'toTimeLayout' and method 'selectTime'");
    target.toTimeLayout = finder.castView(view, R.id.to_time_layout, "field 'toTimeLayout'", RelativeLayout.class);
    toTimeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens a single
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactPhoneEt = null;
    target.contactNameTv = null;
    target.toStoreTimeTv = null;
    target.toTimeLayout = null;

    toTimeView.setOnClickListener(null);
    toTimeView = null;

    this.target = null;
  }
}
