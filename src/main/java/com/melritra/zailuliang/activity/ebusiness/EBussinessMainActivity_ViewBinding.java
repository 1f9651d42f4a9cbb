/*
 * Binds the main activity's bottom bar. The radio group and its five buttons are found in source
 * by id and stored in the activity, and each button gets a debounced click listener that calls
 * widgetClick with the tapped view. The binding keeps its own reference to each button only to
 * detach those listeners in unbind. unbind clears the activity fields, removes the listeners and
 * may run just once.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessMainActivity_ViewBinding<T extends EBussinessMainActivity> implements Unbinder {
  protected T target;

  private View bottombarItem1View;

  private View bottombarItem2View;

  private View bottombarItem3View;

  private View bottombarItem4View;

  private View bottombarItem5View;

  /**
   * All five buttons share widgetClick, so the activity tells tabs apart only through the view
   * passed in.
   */
  public EBussinessMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a different view class throws, with the quoted description in the message.
    target.mBottombarGroup = finder.findRequiredViewAsType(source, R.id.ebussiness_bottombar_group, "field 'mBottombarGroup'", RadioGroup.class);
    View view;
    // Found untyped and then cast, because the untyped view is also kept for listener removal.
    view = finder.findRequiredView(source, R.id.ebussiness_bottombar_item_1, "field 'mRG1' and method 'widgetClick'");
    target.mRG1 = finder.castView(view, R.id.ebussiness_bottombar_item_1, "field 'mRG1'", RadioButton.class);
    bottombarItem1View = view;
    // Debouncing drops rapid repeat taps, so a double tap does not run widgetClick twice back to
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ebussiness_bottombar_item_2, "field 'mRG2' and method 'widgetClick'");
    target.mRG2 = finder.castView(view, R.id.ebussiness_bottombar_item_2, "field 'mRG2'", RadioButton.class);
    bottombarItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ebussiness_bottombar_item_3, "field 'mRG3' and method 'widgetClick'");
    target.mRG3 = finder.castView(view, R.id.ebussiness_bottombar_item_3, "field 'mRG3'", RadioButton.class);
    bottombarItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ebussiness_bottombar_item_4, "field 'mRG4' and method 'widgetClick'");
    target.mRG4 = finder.castView(view, R.id.ebussiness_bottombar_item_4, "field 'mRG4'", RadioButton.class);
    bottombarItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ebussiness_bottombar_item_5, "field 'mRG5' and method 'widgetClick'");
    target.mRG5 = finder.castView(view, R.id.ebussiness_bottombar_item_5, "field 'mRG5'", RadioButton.class);
    bottombarItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing on the nulled bottombarItem1View.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottombarGroup = null;
    target.mRG1 = null;
    target.mRG2 = null;
    target.mRG3 = null;
    target.mRG4 = null;
    target.mRG5 = null;

    // Detaching the listeners releases the anonymous listeners' hold on target.
    bottombarItem1View.setOnClickListener(null);
    bottombarItem1View = null;
    bottombarItem2View.setOnClickListener(null);
    bottombarItem2View = null;
    bottombarItem3View.setOnClickListener(null);
    bottombarItem3View = null;
    bottombarItem4View.setOnClickListener(null);
    bottombarItem4View = null;
    bottombarItem5View.setOnClickListener(null);
    bottombarItem5View = null;

    // Set last so the guard above sees the binding as used.
    this.target = null;
  }
}
