/*
 * Fills the error-report activity's three checkbox fields and two text-field fields by resource
 * id, and each lookup is required, so a missing view fails with its quoted field name. unbind
 * nulls the same five fields and releases the target, and it can run only once.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class YellowPageFeedBackActvity_ViewBinding<T extends com.melritra.zailuliang.activity.yellowpage.YellowPageFeedBackActvity> implements Unbinder {
  protected T target;

  public YellowPageFeedBackActvity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nameCb = finder.findRequiredViewAsType(source, R.id.name_cb, "field 'nameCb'", CheckBox.class);
    target.addressCb = finder.findRequiredViewAsType(source, R.id.address_cb, "field 'addressCb'", CheckBox.class);
    target.phoneCb = finder.findRequiredViewAsType(source, R.id.phone_cb, "field 'phoneCb'", CheckBox.class);
    target.feddbackEt = finder.findRequiredViewAsType(source, R.id.feddback_et, "field 'feddbackEt'", EditText.class);
    target.phoneEt = finder.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameCb = null;
    target.addressCb = null;
    target.phoneCb = null;
    target.feddbackEt = null;
    target.phoneEt = null;

    this.target = null;
  }
}
