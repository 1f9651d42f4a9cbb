/*
 * Connects MoreActivity's view fields and click handling to the inflated layout for ButterKnife.
 * The constructor looks up each id and casts the view into the matching field of the target. For
 * clickable rows it also installs a DebouncingOnClickListener that forwards to target.onClick, and
 * it keeps that View so the listener can be removed later. unbind() reverses this: it nulls the
 * target's fields, detaches each listener and clears target, so it may be called only once per
 * binding.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

/**
 * Holds the activity and each clicked View from construction until unbind; the private View fields
 * exist only so that unbind can detach the listeners.
 */
public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  protected T target;

  private View exitAppTvView;

  private View myMessageSettingView;

  private View myDashangSettingView;

  private View myBacklistSettingView;

  private View myPasswordSettingView;

  private View myPhoneSettingView;

  private View myCacheSettingView;

  private View myIdeasSettingView;

  private View versionUpdatingTvView;

  /**
   * A missing id makes findRequiredView throw, and the description string names the field or
   * method in that error; a view of the wrong class fails in castView instead.
   */
  public MoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.exit_app_tv, "field 'exitAppTv' and method 'onClick'");
    target.exitAppTv = finder.castView(view, R.id.exit_app_tv, "field 'exitAppTv'", TextView.class);
    exitAppTvView = view;
    // Every clickable view forwards to the single target.onClick, which branches on the view id;
    // the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_message_setting, "field 'myMessageSetting' and method 'onClick'");
    target.myMessageSetting = finder.castView(view, R.id.my_message_setting, "field 'myMessageSetting'", TextView.class);
    myMessageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_dashang_setting, "field 'myDashangSetting' and method 'onClick'");
    target.myDashangSetting = finder.castView(view, R.id.my_dashang_setting, "field 'myDashangSetting'", TextView.class);
    myDashangSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_backlist_setting, "field 'myBacklistSetting' and method 'onClick'");
    target.myBacklistSetting = finder.castView(view, R.id.my_backlist_setting, "field 'myBacklistSetting'", TextView.class);
    myBacklistSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_password_setting, "field 'myPasswordSetting' and method 'onClick'");
    target.myPasswordSetting = finder.castView(view, R.id.my_password_setting, "field 'myPasswordSetting'", TextView.class);
    myPasswordSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_phone_setting, "field 'myPhoneSetting' and method 'onClick'");
    target.myPhoneSetting = finder.castView(view, R.id.my_phone_setting, "field 'myPhoneSetting'", TextView.class);
    myPhoneSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_cache_setting, "field 'myCacheSetting' and method 'onClick'");
    target.myCacheSetting = finder.castView(view, R.id.my_cache_setting, "field 'myCacheSetting'", RelativeLayout.class);
    myCacheSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up with findRequiredViewAsType and keep no View reference,
    // since they have no listener to remove.
    target.cacheDataNumTv = finder.findRequiredViewAsType(source, R.id.clear_cachedate_tv, "field 'cacheDataNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.my_ideas_setting, "field 'myIdeasSetting' and method 'onClick'");
    target.myIdeasSetting = finder.castView(view, R.id.my_ideas_setting, "field 'myIdeasSetting'", TextView.class);
    myIdeasSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serveInfoTv = finder.findRequiredViewAsType(source, R.id.serve_info_tv, "field 'serveInfoTv'", TextView.class);
    target.loginSettingLayout = finder.findRequiredViewAsType(source, R.id.login_setting_layout, "field 'loginSettingLayout'", LinearLayout.class);
    target.versionNumberTv = finder.findRequiredViewAsType(source, R.id.version_number_tv, "field 'versionNumberTv'", TextView.class);
    target.versionTv = finder.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // This row has a click handler but no field, so versionUpdatingTvView is its only reference;
    // its description therefore names only the method.
    view = finder.findRequiredView(source, R.id.version_updating_tv, "method 'onClick'");
    versionUpdatingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and checking it makes a second unbind fail with
    // IllegalStateException instead of acting on already-cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All thirteen view fields are cleared, including those that have no listener.
    target.exitAppTv = null;
    target.myMessageSetting = null;
    target.myDashangSetting = null;
    target.myBacklistSetting = null;
    target.myPasswordSetting = null;
    target.myPhoneSetting = null;
    target.myCacheSetting = null;
    target.cacheDataNumTv = null;
    target.myIdeasSetting = null;
    target.serveInfoTv = null;
    target.loginSettingLayout = null;
    target.versionNumberTv = null;
    target.versionTv = null;

    // The listeners are removed from the nine kept Views, so those views no longer hold listeners
    // that reference target.
    exitAppTvView.setOnClickListener(null);
    exitAppTvView = null;
    myMessageSettingView.setOnClickListener(null);
    myMessageSettingView = null;
    myDashangSettingView.setOnClickListener(null);
    myDashangSettingView = null;
    myBacklistSettingView.setOnClickListener(null);
    myBacklistSettingView = null;
    myPasswordSettingView.setOnClickListener(null);
    myPasswordSettingView = null;
    myPhoneSettingView.setOnClickListener(null);
    myPhoneSettingView = null;
    myCacheSettingView.setOnClickListener(null);
    myCacheSettingView = null;
    myIdeasSettingView.setOnClickListener(null);
    myIdeasSettingView = null;
    versionUpdatingTvView.setOnClickListener(null);
    versionUpdatingTvView = null;

    // Cleared last; this is the value the check at the top of unbind tests.
    this.target = null;
  }
}
