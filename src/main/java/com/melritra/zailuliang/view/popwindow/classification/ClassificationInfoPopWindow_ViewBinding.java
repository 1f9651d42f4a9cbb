/*
 * Connects a ClassificationInfoPopWindow to its inflated layout. The constructor looks up each
 * required view by id, assigns it to the popup's field, and attaches debounced click listeners
 * that forward to onClickView. unbind reverses this: it nulls the popup's fields, detaches every
 * listener and drops the target, so it can succeed only once per binding.
 */
package com.melritra.zailuliang.view.popwindow.classification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ClassificationInfoPopWindow_ViewBinding<T extends ClassificationInfoPopWindow> implements Unbinder {
  /**
   * Holds the popup until unbind; a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each of these five fields keeps a clickable view so that unbind can remove its listener, even
   * for v_top2, which has no field on the popup.
   */
  private View view2131303368;

  private View view2131298970;

  private View view2131298976;

  private View view2131302995;

  private View view2131303369;

  /**
   * findRequiredView fails when an id is missing from the source, so the layout must contain every
   * id listed here. The string names the field or method in that failure message.
   */
  public ClassificationInfoPopWindow_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // v_top is stored as a plain View, so no cast is needed, unlike the typed lookups below.
    view = finder.findRequiredView(source, R.id.v_top, "field 'v_top' and method 'onClickView'");
    target.v_top = view;
    view2131303368 = view;
    // The debouncing listener drops clicks that arrive too soon after an accepted one, so a quick
    // double tap on the pay button launches the pay screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickView'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131298970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These views are read but not clicked, so they get a typed lookup and no listener.
    target.ll_promotion_plan = finder.findRequiredViewAsType(source, R.id.ll_promotion_plan, "field 'll_promotion_plan'", LinearLayout.class);
    target.ll_no_data = finder.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.recyclerview_promotion_plan = finder.findRequiredViewAsType(source, R.id.recyclerview_promotion_plan, "field 'recyclerview_promotion_plan'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select' and method 'onClickView'");
    target.iv_custom_plan_select = finder.castView(view, R.id.iv_custom_plan_select, "field 'iv_custom_plan_select'", ImageView.class);
    view2131298976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ll_custom_plan = finder.findRequiredViewAsType(source, R.id.ll_custom_plan, "field 'll_custom_plan'", LinearLayout.class);
    target.ll_custom_plan_content = finder.findRequiredViewAsType(source, R.id.ll_custom_plan_content, "field 'll_custom_plan_content'", LinearLayout.class);
    target.et_price = finder.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_person = finder.findRequiredViewAsType(source, R.id.et_person, "field 'et_person'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_goto_pay, "field 'tv_goto_pay' and method 'onClickView'");
    target.tv_goto_pay = finder.castView(view, R.id.tv_goto_pay, "field 'tv_goto_pay'", TextView.class);
    view2131302995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // v_top2 has no field on the popup and only routes its clicks into onClickView, where it
    // dismisses the window.
    view = finder.findRequiredView(source, R.id.v_top2, "method 'onClickView'");
    view2131303369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, rather than touching views that
    // were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_top = null;
    target.iv_close = null;
    target.ll_promotion_plan = null;
    target.ll_no_data = null;
    target.recyclerview_promotion_plan = null;
    target.iv_custom_plan_select = null;
    target.ll_custom_plan = null;
    target.ll_custom_plan_content = null;
    target.et_price = null;
    target.et_person = null;
    target.tv_goto_pay = null;

    // Clearing the listeners drops the anonymous classes' hold on the target, so the detached
    // views no longer keep the popup reachable.
    view2131303368.setOnClickListener(null);
    view2131303368 = null;
    view2131298970.setOnClickListener(null);
    view2131298970 = null;
    view2131298976.setOnClickListener(null);
    view2131298976 = null;
    view2131302995.setOnClickListener(null);
    view2131302995 = null;
    view2131303369.setOnClickListener(null);
    view2131303369 = null;

    this.target = null;
  }
}
