/*
 * Assigns the activity's six bound view fields from the given source in the constructor and clears
 * them again in unbind.
 */
package com.melritra.zailuliang.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class StoreEnterActivity_ViewBinding<T extends StoreEnterActivity> implements Unbinder {
  protected T target;

  public StoreEnterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of another type,
    // so the layout must contain all six ids.
    target.enterImg = finder.findRequiredViewAsType(source, R.id.enter_img, "field 'enterImg'", ImageView.class);
    target.nameEt = finder.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = finder.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.addressEt = finder.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.introduceEt = finder.findRequiredViewAsType(source, R.id.enter_introduce_et, "field 'introduceEt'", EditText.class);
    target.typeRadioGroup = finder.findRequiredViewAsType(source, R.id.type_radio_group, "field 'typeRadioGroup'", RadioGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.enterImg = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.addressEt = null;
    target.introduceEt = null;
    target.typeRadioGroup = null;

    // Dropping the reference is what makes a second unbind fail the check above.
    this.target = null;
  }
}
