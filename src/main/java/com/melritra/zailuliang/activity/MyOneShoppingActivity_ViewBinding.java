/*
 * Looks up the activity's four clickable views and its count label, assigns them to the activity's
 * fields, and sends every click on the four views to the activity's onClick. Each clickable view
 * is also kept in a private field so that unbind can detach its listener later. unbind reverses
 * all the assignments and nulls target, which makes each binding single-use.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class MyOneShoppingActivity_ViewBinding<T extends MyOneShoppingActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View view2131299372;

  private View view2131299645;

  private View view2131299675;

  private View view2131299666;

  public MyOneShoppingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup: if the id is absent from the layout, binding fails with this description
    // naming the field and the method.
    view = finder.findRequiredView(source, R.id.look_onebuy_rule, "field 'lookOneBuyRule' and method 'onClick'");
    target.lookOneBuyRule = finder.castView(view, R.id.look_onebuy_rule, "field 'lookOneBuyRule'", TextView.class);
    view2131299372 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_onecity_item, "field 'myOneCityItem' and method 'onClick'");
    target.myOneCityItem = finder.castView(view, R.id.my_onecity_item, "field 'myOneCityItem'", RelativeLayout.class);
    view2131299645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_win_item, "field 'myWinItem' and method 'onClick'");
    target.myWinItem = finder.castView(view, R.id.my_win_item, "field 'myWinItem'", RelativeLayout.class);
    view2131299675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_showorder_item, "field 'myShowOrderItem' and method 'onClick'");
    target.myShowOrderItem = finder.castView(view, R.id.my_showorder_item, "field 'myShowOrderItem'", RelativeLayout.class);
    view2131299666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count label only needs a typed lookup; it gets no click listener and so no kept view
    // field.
    target.winCountTv = finder.findRequiredViewAsType(source, R.id.count_tv, "field 'winCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check guards a second call, which would otherwise fail when it clears the view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lookOneBuyRule = null;
    target.myOneCityItem = null;
    target.myWinItem = null;
    target.myShowOrderItem = null;
    target.winCountTv = null;

    // Listeners are removed through the kept views because the activity's fields were nulled just
    // above.
    view2131299372.setOnClickListener(null);
    view2131299372 = null;
    view2131299645.setOnClickListener(null);
    view2131299645 = null;
    view2131299675.setOnClickListener(null);
    view2131299675 = null;
    view2131299666.setOnClickListener(null);
    view2131299666 = null;

    this.target = null;
  }
}
