/*
 * Finds the two radio buttons and the submit button in the source, stores them in the activity's
 * fields, and attaches listeners that forward check changes to OnCheckedChangeListener and clicks
 * to onSubmitClick. It keeps its own view references so unbind can detach those listeners after
 * the activity's fields are cleared; unbind may run only once.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class TakeAwaySelectPaywayActivity_ViewBinding<T extends TakeAwaySelectPaywayActivity> implements Unbinder {
  protected T target;

  private View paywayRadioView;

  private View cashpayRadioView;

  private View paywaySubmitView;

  public TakeAwaySelectPaywayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source; the text names the field and
    // method that needed it.
    view = finder.findRequiredView(source, R.id.payway_radioBtn, "field 'paywayRadioBtn' and method 'OnCheckedChangeListener'");
    target.paywayRadioBtn = finder.castView(view, R.id.payway_radioBtn, "field 'paywayRadioBtn'", RadioButton.class);
    paywayRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.OnCheckedChangeListener(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.cashpay_radioBtn, "field 'cashpayRadioBtn' and method 'OnCheckedChangeListener'");
    target.cashpayRadioBtn = finder.castView(view, R.id.cashpay_radioBtn, "field 'cashpayRadioBtn'", RadioButton.class);
    cashpayRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.OnCheckedChangeListener(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.payway_submit_btn, "field 'paywaySubmitBtn' and method 'onSubmitClick'");
    target.paywaySubmitBtn = finder.castView(view, R.id.payway_submit_btn, "field 'paywaySubmitBtn'", Button.class);
    paywaySubmitView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls onSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; a second call throws rather than touching views
    // that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paywayRadioBtn = null;
    target.cashpayRadioBtn = null;
    target.paywaySubmitBtn = null;

    ((CompoundButton) paywayRadioView).setOnCheckedChangeListener(null);
    paywayRadioView = null;
    ((CompoundButton) cashpayRadioView).setOnCheckedChangeListener(null);
    cashpayRadioView = null;
    paywaySubmitView.setOnClickListener(null);
    paywaySubmitView = null;

    this.target = null;
  }
}
