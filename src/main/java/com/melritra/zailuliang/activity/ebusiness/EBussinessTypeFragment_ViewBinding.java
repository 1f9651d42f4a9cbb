/*
 * Binding for EBussinessTypeFragment: the constructor looks up each annotated view in source by
 * id, stores it in the fragment's fields and routes check changes on both radio buttons to
 * onRadioGroupClick. unbind reverses this by nulling the fields and detaching the listeners, so
 * the fragment's views can be released.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessTypeFragment_ViewBinding<T extends EBussinessTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the first radio button; the next field does
   * the same for the second.
   */
  private View view2131299543;

  private View view2131299544;

  public EBussinessTypeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so the
    // layout and the annotations must stay in sync.
    target.statusView = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    target.leftBtnIv = finder.findRequiredViewAsType(source, R.id.left_iv, "field 'leftBtnIv'", ImageView.class);
    target.titleBarLine = finder.findRequiredView(source, R.id.titlebar_line, "field 'titleBarLine'");
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.find_radio_rg, "field 'radioGroup'", RadioGroup.class);
    // One lookup serves both the field and the listener; castView checks that the view is a
    // RadioButton.
    view = finder.findRequiredView(source, R.id.merchant_rb1, "field 'merchantRbtn1' and method 'onRadioGroupClick'");
    target.merchantRbtn1 = finder.castView(view, R.id.merchant_rb1, "field 'merchantRbtn1'", RadioButton.class);
    view2131299543 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards every change, checked or unchecked, so onRadioGroupClick has to filter on
        // isChecked.
        target.onRadioGroupClick(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_rb2, "field 'merchantRbtn2' and method 'onRadioGroupClick'");
    target.merchantRbtn2 = finder.castView(view, R.id.merchant_rb2, "field 'merchantRbtn2'", RadioButton.class);
    view2131299544 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioGroupClick(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusView = null;
    target.titleBarLayout = null;
    target.leftBtnIv = null;
    target.titleBarLine = null;
    target.radioGroup = null;
    target.merchantRbtn1 = null;
    target.merchantRbtn2 = null;

    ((CompoundButton) view2131299543).setOnCheckedChangeListener(null);
    view2131299543 = null;
    ((CompoundButton) view2131299544).setOnCheckedChangeListener(null);
    view2131299544 = null;

    this.target = null;
  }
}
