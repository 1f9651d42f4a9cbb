/*
 * Binds the views of the first driver-application layout onto a ShareCarApplyDriverOneActivity and
 * releases them again. The constructor finds each required view and casts it into the target's
 * fields. It gives three of them debounced click listeners that all forward to target.onClick.
 * unbind reverses this and may run only once: it clears target, so a second call throws.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ShareCarApplyDriverOneActivity_ViewBinding<T extends ShareCarApplyDriverOneActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here only so that unbind can detach their listeners. The brand-name
   * and car-number views get no listener, so they are not stored.
   */
  private View view2131301723;

  private View view2131301724;

  private View view2131301872;

  public ShareCarApplyDriverOneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.sharecar_applydriver_one_nextbtn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = finder.castView(view, R.id.sharecar_applydriver_one_nextbtn, "field 'mNextBtn'", Button.class);
    view2131301723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBrandNameTv = finder.findRequiredViewAsType(source, R.id.sharecar_driver_main_brandname, "field 'mBrandNameTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.sharecar_applydriver_one_servicephone, "field 'mServicePhoneTv' and method 'onClick'");
    target.mServicePhoneTv = finder.castView(view, R.id.sharecar_applydriver_one_servicephone, "field 'mServicePhoneTv'", TextView.class);
    view2131301724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCarnumberEt = finder.findRequiredViewAsType(source, R.id.sharecar_driver_main_carnumber, "field 'mCarnumberEt'", EditText.class);
    // This view is bound only for its click handler, so no field on the target receives it.
    view = finder.findRequiredView(source, R.id.sharecar_publish_findman_brand_main, "method 'onClick'");
    view2131301872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here stops the cleanup below from
    // dereferencing view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNextBtn = null;
    target.mBrandNameTv = null;
    target.mServicePhoneTv = null;
    target.mCarnumberEt = null;

    view2131301723.setOnClickListener(null);
    view2131301723 = null;
    view2131301724.setOnClickListener(null);
    view2131301724 = null;
    view2131301872.setOnClickListener(null);
    view2131301872 = null;

    this.target = null;
  }
}
