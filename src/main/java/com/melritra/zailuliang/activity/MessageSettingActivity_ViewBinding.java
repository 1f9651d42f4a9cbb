/*
 * Connects MessageSettingActivity's seven view fields to views found by id and later clears them.
 * The constructor fills every field from source through the Finder. unbind, which the activity
 * calls from onDestroy, sets them all back to null and drops the target, so a second call throws.
 */
package com.melritra.zailuliang.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ch.ielse.view.SwitchView;

import com.melritra.zailuliang.R;

public class MessageSettingActivity_ViewBinding<T extends MessageSettingActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredView and findRequiredViewAsType fail when an id is absent from source, so the
   * inflated layout must contain all seven ids with matching view types.
   */
  public MessageSettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.interactionTooglebtn = finder.findRequiredViewAsType(source, R.id.message_setting_interaction_togle, "field 'interactionTooglebtn'", SwitchView.class);
    target.recruitTooglebtn = finder.findRequiredViewAsType(source, R.id.message_setting_recruit_togle, "field 'recruitTooglebtn'", SwitchView.class);
    target.citylifeTooglebtn = finder.findRequiredViewAsType(source, R.id.message_setting_citylife_togle, "field 'citylifeTooglebtn'", SwitchView.class);
    target.weatherTooglebtn = finder.findRequiredViewAsType(source, R.id.message_setting_weather_togle, "field 'weatherTooglebtn'", SwitchView.class);
    target.totalTogleStatu = finder.findRequiredViewAsType(source, R.id.message_setting_total_togle_status, "field 'totalTogleStatu'", TextView.class);
    target.totalTogleStatuMainView = finder.findRequiredView(source, R.id.message_setting_total_togle_status_main, "field 'totalTogleStatuMainView'");
    target.messageSettingTipTv = finder.findRequiredViewAsType(source, R.id.message_setting_tip, "field 'messageSettingTipTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.interactionTooglebtn = null;
    target.recruitTooglebtn = null;
    target.citylifeTooglebtn = null;
    target.weatherTooglebtn = null;
    target.totalTogleStatu = null;
    target.totalTogleStatuMainView = null;
    target.messageSettingTipTv = null;

    this.target = null;
  }
}
