/*
 * Fills and clears the detail-info fragment's radio group and three radio buttons. The constructor
 * finds each one by id as the stated type and throws if one is missing or of another type. unbind
 * nulls all four fields and forgets the target.
 */
package com.melritra.zailuliang.activity.find;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ProductOrdinaryDetailInfoFragment_ViewBinding<T extends ProductOrdinaryDetailInfoFragment>
    implements Unbinder {
  protected T target;

  public ProductOrdinaryDetailInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRadioGroup = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_detailinfo_rg, "field 'mRadioGroup'", RadioGroup.class);
    // mRadio1 to mRadio3 map to the detail, specification and notice ids that the fragment's
    // listener switches on.
    target.mRadio1 = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_detailinfo_pdetail, "field 'mRadio1'", RadioButton.class);
    target.mRadio2 = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_detailinfo_specifications, "field 'mRadio2'", RadioButton.class);
    target.mRadio3 = finder.findRequiredViewAsType(source,
        R.id.product_ordinary_detailinfo_notice, "field 'mRadio3'", RadioButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;
    target.mRadio1 = null;
    target.mRadio2 = null;
    target.mRadio3 = null;

    this.target = null;
  }
}
