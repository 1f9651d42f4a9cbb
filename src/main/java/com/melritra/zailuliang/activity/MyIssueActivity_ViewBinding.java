/*
 * Finds MyIssueActivity's two menu rows in the given source and stores them in the activity's
 * fields. Clicks on either row are passed to widgetClick through DebouncingOnClickListener. unbind
 * nulls the fields and removes both listeners, and target doubles as the flag that binding is
 * still active.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class MyIssueActivity_ViewBinding<T extends MyIssueActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listeners.
   */
  private View viewMyUsedItem;

  private View viewMyHouseItem;

  public MyIssueActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Requires the id in the layout; the text names the field and method in the error.
    view = finder.findRequiredView(source, R.id.my_used_item, "field 'myUsedItem' and method 'widgetClick'");
    target.myUsedItem = finder.castView(view, R.id.my_used_item, "field 'myUsedItem'", RelativeLayout.class);
    viewMyUsedItem = view;
    // The debouncing listener filters repeated clicks in quick succession before calling
    // widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_house_item, "field 'myHouseItem' and method 'widgetClick'");
    target.myHouseItem = finder.castView(view, R.id.my_house_item, "field 'myHouseItem'", RelativeLayout.class);
    viewMyHouseItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myUsedItem = null;
    target.myHouseItem = null;

    // Removing the listeners drops the views' references to the activity.
    viewMyUsedItem.setOnClickListener(null);
    viewMyUsedItem = null;
    viewMyHouseItem.setOnClickListener(null);
    viewMyHouseItem = null;

    // Marks the binding as cleared, so a second unbind throws.
    this.target = null;
  }
}
