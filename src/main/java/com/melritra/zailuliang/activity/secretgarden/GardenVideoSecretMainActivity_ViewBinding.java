/*
 * Binds GardenVideoSecretMainActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and attaches debouncing click listeners that call
 * target.onClick for the five clickable views. unbind reverses all of this.
 */
package com.melritra.zailuliang.activity.secretgarden;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CustomViewPager;

public class GardenVideoSecretMainActivity_ViewBinding<T extends GardenVideoSecretMainActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; it is null after unbind, which is how a second
   * call is detected.
   */
  protected T target;

  /**
   * Clickable views are held here so their listeners can be removed in unbind after the target's
   * fields are nulled; the back button has no field in the activity at all.
   */
  private View viewRecordCameraSwitcher;

  private View viewRecordCameraLed;

  private View viewRecordCameraLedLl;

  private View viewRecordCameraSwitcherLl;

  private View viewGardenTopTitlebarBack;

  public GardenVideoSecretMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if the id is missing from the layout or, for the typed
    // form, has another class; the description string names the field in that error.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.garden_top_titlebar_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.garden_videosecret_main_vp, "field 'mViewPager'", CustomViewPager.class);
    target.mRecordCameraLy = finder.findRequiredView(source, R.id.record_camera_ly, "field 'mRecordCameraLy'");
    target.mRecordPlistSelLy = finder.findRequiredView(source, R.id.record_plist_sel_ly, "field 'mRecordPlistSelLy'");
    view = finder.findRequiredView(source, R.id.record_camera_switcher, "field 'mRecordLedmCameraSwitch' and method 'onClick'");
    target.mRecordLedmCameraSwitch = finder.castView(view, R.id.record_camera_switcher, "field 'mRecordLedmCameraSwitch'", CheckBox.class);
    viewRecordCameraSwitcher = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable, posted to
    // the main thread, has run, so a double tap does not switch the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.record_camera_led, "field 'mRecordLed' and method 'onClick'");
    target.mRecordLed = finder.castView(view, R.id.record_camera_led, "field 'mRecordLed'", CheckBox.class);
    viewRecordCameraLed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The record_camera_led_ll layout is stored in mRecordLedmCameraSwitchLl and
    // record_camera_switcher_ll in mRecordLedLl; onClick dispatches by view id, not by field.
    view = finder.findRequiredView(source, R.id.record_camera_led_ll, "field 'mRecordLedmCameraSwitchLl' and method 'onClick'");
    target.mRecordLedmCameraSwitchLl = finder.castView(view, R.id.record_camera_led_ll, "field 'mRecordLedmCameraSwitchLl'", LinearLayout.class);
    viewRecordCameraLedLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.record_camera_switcher_ll, "field 'mRecordLedLl' and method 'onClick'");
    target.mRecordLedLl = finder.castView(view, R.id.record_camera_switcher_ll, "field 'mRecordLedLl'", LinearLayout.class);
    viewRecordCameraSwitcherLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopTitleBarLy = finder.findRequiredView(source, R.id.top_titlebar_layout, "field 'mTopTitleBarLy'");
    target.mTopTitleStatusBar = finder.findRequiredView(source, R.id.top_titlebar_status_layout, "field 'mTopTitleStatusBar'");
    // The back button gets only a listener and is not stored in any activity field.
    view = finder.findRequiredView(source, R.id.garden_top_titlebar_back, "method 'onClick'");
    viewGardenTopTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRecordCameraLy = null;
    target.mRecordPlistSelLy = null;
    target.mRecordLedmCameraSwitch = null;
    target.mRecordLed = null;
    target.mRecordLedmCameraSwitchLl = null;
    target.mRecordLedLl = null;
    target.mTopTitleBarLy = null;
    target.mTopTitleStatusBar = null;

    // Removing each listener drops its reference to the target activity.
    viewRecordCameraSwitcher.setOnClickListener(null);
    viewRecordCameraSwitcher = null;
    viewRecordCameraLed.setOnClickListener(null);
    viewRecordCameraLed = null;
    viewRecordCameraLedLl.setOnClickListener(null);
    viewRecordCameraLedLl = null;
    viewRecordCameraSwitcherLl.setOnClickListener(null);
    viewRecordCameraSwitcherLl = null;
    viewGardenTopTitlebarBack.setOnClickListener(null);
    viewGardenTopTitlebarBack = null;

    this.target = null;
  }
}
