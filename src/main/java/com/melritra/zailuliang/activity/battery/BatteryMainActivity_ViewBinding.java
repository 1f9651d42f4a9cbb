/*
 * Connects BatteryMainActivity's view fields to the layout and routes tab clicks. The constructor
 * looks up each id in source through the Finder, casts the view to its field type and assigns it
 * to the target. For the five tab buttons it also keeps the view and installs a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind reverses this: it nulls every
 * target field, detaches the listeners and drops the target, so each binding can be cleared only
 * once.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class BatteryMainActivity_ViewBinding<T extends BatteryMainActivity> implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Button views kept only so unbind can detach their listeners; the target's fields for the same
   * buttons are nulled separately.
   */
  private View batteryTaskView;

  private View batterySalesView;

  private View batteryLeaderboardView;

  private View batteryAddView;

  private View batteryMyView;

  public BatteryMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequired* throws when the id is not in source, with the quoted field text in the
    // message; castView throws when the view is not the expected class.
    target.mMainContent = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", FrameLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.battery_task, "field 'mBatteryTask' and method 'onViewClicked'");
    target.mBatteryTask = finder.castView(view, R.id.battery_task, "field 'mBatteryTask'", RadioButton.class);
    batteryTaskView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container layouts get no listener; setBut later moves mBatterySalesLy and mBatteryTaskLy
    // within mLlBottom.
    target.mBatterySalesLy = finder.findRequiredViewAsType(source, R.id.battery_sales_ly, "field 'mBatterySalesLy'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.battery_sales, "field 'mBatterySales' and method 'onViewClicked'");
    target.mBatterySales = finder.castView(view, R.id.battery_sales, "field 'mBatterySales'", RadioButton.class);
    batterySalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBatteryLeaderboardLy = finder.findRequiredViewAsType(source, R.id.battery_leaderboard_ly, "field 'mBatteryLeaderboardLy'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.battery_leaderboard, "field 'mBatteryLeaderboard' and method 'onViewClicked'");
    target.mBatteryLeaderboard = finder.castView(view, R.id.battery_leaderboard, "field 'mBatteryLeaderboard'", RadioButton.class);
    batteryLeaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBatteryTaskMsgcount = finder.findRequiredViewAsType(source, R.id.battery_task_msgcount, "field 'mBatteryTaskMsgcount'", TextView.class);
    target.mBatteryTaskLy = finder.findRequiredViewAsType(source, R.id.battery_task_ly, "field 'mBatteryTaskLy'", FrameLayout.class);
    // The add button gets a field and a listener, but its container has no field, so the activity
    // finds battery_add_ly by id.
    view = finder.findRequiredView(source, R.id.battery_add, "field 'mBatteryAdd' and method 'onViewClicked'");
    target.mBatteryAdd = finder.castView(view, R.id.battery_add, "field 'mBatteryAdd'", RadioButton.class);
    batteryAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.battery_my, "field 'mBatteryMy' and method 'onViewClicked'");
    target.mBatteryMy = finder.castView(view, R.id.battery_my, "field 'mBatteryMy'", RadioButton.class);
    batteryMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBatteryMyMsgcount = finder.findRequiredViewAsType(source, R.id.battery_my_msgcount, "field 'mBatteryMyMsgcount'", TextView.class);
    target.mBatteryMyLy = finder.findRequiredViewAsType(source, R.id.battery_my_ly, "field 'mBatteryMyLy'", FrameLayout.class);
    target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call on the same binding, since every field below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainContent = null;
    target.mBatteryTask = null;
    target.mBatterySalesLy = null;
    target.mBatterySales = null;
    target.mBatteryLeaderboardLy = null;
    target.mBatteryLeaderboard = null;
    target.mBatteryTaskMsgcount = null;
    target.mBatteryTaskLy = null;
    target.mBatteryAdd = null;
    target.mBatteryMy = null;
    target.mBatteryMyMsgcount = null;
    target.mBatteryMyLy = null;
    target.mLlBottom = null;

    // Detaching the listeners stops the button views from holding the anonymous listeners, which
    // capture target.
    batteryTaskView.setOnClickListener(null);
    batteryTaskView = null;
    batterySalesView.setOnClickListener(null);
    batterySalesView = null;
    batteryLeaderboardView.setOnClickListener(null);
    batteryLeaderboardView = null;
    batteryAddView.setOnClickListener(null);
    batteryAddView = null;
    batteryMyView.setOnClickListener(null);
    batteryMyView = null;
    this.target = null;
  }
}
