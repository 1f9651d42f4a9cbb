/*
 * Binds LuckMainActivity's bottom bar. The constructor looks up the RadioGroup and the three
 * RadioButtons in source, writes them into the activity's fields and routes each button's clicks
 * to widgetClick. The three click views are kept so that unbind can detach their listeners and
 * null every field. Calling unbind a second time throws.
 */
package com.melritra.zailuliang.activity.luck;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class LuckMainActivity_ViewBinding<T extends LuckMainActivity> implements Unbinder {
  protected T target;

  private View rg1ClickView;

  private View rg2ClickView;

  private View rg3ClickView;

  public LuckMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequired calls throw when the id is missing or the view has the wrong type; the quoted
    // text names the field in the error message.
    target.mBottombarGroup = finder.findRequiredViewAsType(source, R.id.ebussiness_bottombar_group, "field 'mBottombarGroup'", RadioGroup.class);
    // Each button is looked up once and used both for its field and for its click listener.
    view = finder.findRequiredView(source, R.id.ebussiness_bottombar_item_1, "field 'mRG1' and method 'widgetClick'");
    target.mRG1 = finder.castView(view, R.id.ebussiness_bottombar_item_1, "field 'mRG1'", RadioButton.class);
    rg1ClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a fast double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ebussiness_bottombar_item_2, "field 'mRG2' and method 'widgetClick'");
    target.mRG2 = finder.castView(view, R.id.ebussiness_bottombar_item_2, "field 'mRG2'", RadioButton.class);
    rg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ebussiness_bottombar_item_3, "field 'mRG3' and method 'widgetClick'");
    target.mRG3 = finder.castView(view, R.id.ebussiness_bottombar_item_3, "field 'mRG3'", RadioButton.class);
    rg3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottombarGroup = null;
    target.mRG1 = null;
    target.mRG2 = null;
    target.mRG3 = null;

    // Removing the listeners drops their references to the activity.
    rg1ClickView.setOnClickListener(null);
    rg1ClickView = null;
    rg2ClickView.setOnClickListener(null);
    rg2ClickView = null;
    rg3ClickView.setOnClickListener(null);
    rg3ClickView = null;

    this.target = null;
  }
}
