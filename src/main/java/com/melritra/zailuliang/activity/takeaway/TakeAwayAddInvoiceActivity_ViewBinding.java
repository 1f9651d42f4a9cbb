/*
 * Binds the invoice form's views to fields on the target activity and routes the save button and
 * the two radio buttons to its handlers. The constructor looks up each required view from source
 * and assigns it to the target. The three views that get listeners are also kept here, so unbind()
 * can detach those listeners and then clear every bound field. unbind() may run only once per
 * instance; a second call throws.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

/**
 * 添加发票
 */
public class TakeAwayAddInvoiceActivity_ViewBinding<T extends TakeAwayAddInvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * The save button, company radio button and person radio button are held so unbind() can remove
   * their listeners; the other bound views need no such reference.
   */
  private View view2131298847;

  private View view2131297080;

  private View view2131300334;

  public TakeAwayAddInvoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.takeawayTnameEt = finder.findRequiredViewAsType(source, R.id.takeaway_tname_et, "field 'takeawayTnameEt'", EditText.class);
    target.takeawayTnumEt = finder.findRequiredViewAsType(source, R.id.takeaway_tnum_et, "field 'takeawayTnumEt'", EditText.class);
    // findRequiredView fails if the id is missing from the layout, so every id below must exist in
    // the inflated invoice layout.
    view = finder.findRequiredView(source, R.id.invoice_save_btn, "field 'invoiceSaveBtn' and method 'onSaveClicked'");
    target.invoiceSaveBtn = finder.castView(view, R.id.invoice_save_btn, "field 'invoiceSaveBtn'", Button.class);
    view2131298847 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked();
      }
    });
    target.takeawayCompanyNumTv = finder.findRequiredViewAsType(source, R.id.takeaway_company_num_tv, "field 'takeawayCompanyNumTv'", TextView.class);
    target.takeawayTnumLayout = finder.findRequiredViewAsType(source, R.id.takeaway_tnum_layout, "field 'takeawayTnumLayout'", LinearLayout.class);
    // Both radio buttons call the same OnCheckedChangeListener method, which receives the button
    // to tell them apart. It fires on uncheck too, so it also sees isChecked false.
    view = finder.findRequiredView(source, R.id.company_radioBtn, "field 'companyRadioBtn' and method 'OnCheckedChangeListener'");
    target.companyRadioBtn = finder.castView(view, R.id.company_radioBtn, "field 'companyRadioBtn'", RadioButton.class);
    view2131297080 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.person_radioBtn, "field 'personRadioBtn' and method 'OnCheckedChangeListener'");
    target.personRadioBtn = finder.castView(view, R.id.person_radioBtn, "field 'personRadioBtn'", RadioButton.class);
    view2131300334 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already cleared everything, so a repeated call fails fast
    // instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.takeawayTnameEt = null;
    target.takeawayTnumEt = null;
    target.invoiceSaveBtn = null;
    target.takeawayCompanyNumTv = null;
    target.takeawayTnumLayout = null;
    target.companyRadioBtn = null;
    target.personRadioBtn = null;

    // Listeners are detached before the references are dropped, so the views no longer keep
    // anonymous listeners that capture the activity.
    view2131298847.setOnClickListener(null);
    view2131298847 = null;
    ((CompoundButton) view2131297080).setOnCheckedChangeListener(null);
    view2131297080 = null;
    ((CompoundButton) view2131300334).setOnCheckedChangeListener(null);
    view2131300334 = null;

    this.target = null;
  }
}
