/*
 * Assigns the fragment's radio group, its three tab buttons and mView from the inflated source by
 * resource id, and nulls them again on unbind. The findRequired lookups throw an exception naming
 * the field when an id is absent or the view has the wrong type, so the layout must contain all
 * five ids.
 */
package com.melritra.zailuliang.activity.optimization;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class OptimizationProductDetailInfoFragment_ViewBinding<T extends OptimizationProductDetailInfoFragment> implements Unbinder {
  protected T target;

  public OptimizationProductDetailInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.product_ordinary_detailinfo_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadio1 = finder.findRequiredViewAsType(source, R.id.product_ordinary_detailinfo_pdetail, "field 'mRadio1'", RadioButton.class);
    target.mRadio2 = finder.findRequiredViewAsType(source, R.id.product_ordinary_detailinfo_specifications, "field 'mRadio2'", RadioButton.class);
    target.mRadio3 = finder.findRequiredViewAsType(source, R.id.product_ordinary_detailinfo_notice, "field 'mRadio3'", RadioButton.class);
    target.mView = finder.findRequiredView(source, R.id.line, "field 'mView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call finds null and throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioGroup = null;
    target.mRadio1 = null;
    target.mRadio2 = null;
    target.mRadio3 = null;
    target.mView = null;

    this.target = null;
  }
}
