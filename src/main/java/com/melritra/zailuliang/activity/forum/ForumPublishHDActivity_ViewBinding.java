/*
 * Binds ForumPublishHDActivity's form views to its layout: text inputs, clickable rows with their
 * value labels, a grid, a checkbox and a scroll container are looked up by id and stored in the
 * activity's fields. Seven of the views also get debounced click listeners that all call the
 * activity's widgetClick with the clicked view. unbind clears every field first, then detaches the
 * seven listeners through the binding's own view references, and finally drops the target so a
 * second call throws.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

public class ForumPublishHDActivity_ViewBinding<T extends ForumPublishHDActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; the listeners capture it separately through
   * the final constructor parameter.
   */
  protected T target;

  /**
   * These seven fields mirror the clickable views so unbind can still reach them after the
   * activity's fields, such as mSelTagLY and the other row layouts, have been set to null.
   */
  private View tagLayoutView;

  private View addressLayoutView;

  private View timeLayoutView;

  private View costLayoutView;

  private View endTimeLayoutView;

  private View serveInfoView;

  private View categoryLayoutView;

  public ForumPublishHDActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Plain field bindings with no listener: findRequiredViewAsType both looks up and casts,
    // failing at bind time if the id is missing or the view has another type.
    target.et_title = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_title, "field 'et_title'", EditText.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_content, "field 'et_content'", EditText.class);
    // For views that are both a field and a click target, the view is looked up once, then
    // castView checks its type for the field while the untyped view receives the listener.
    view = finder.findRequiredView(source, R.id.forum_publish_hd_tag_ly, "field 'mSelTagLY' and method 'widgetClick'");
    target.mSelTagLY = finder.castView(view, R.id.forum_publish_hd_tag_ly, "field 'mSelTagLY'", RelativeLayout.class);
    tagLayoutView = view;
    // Routes the click to widgetClick rather than to a dedicated method, so every clickable row on
    // this form shares one handler that receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mTagTxt = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_tag_name, "field 'mTagTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.forum_publish_hd_address_ly, "field 'mAddressLY' and method 'widgetClick'");
    target.mAddressLY = finder.castView(view, R.id.forum_publish_hd_address_ly, "field 'mAddressLY'", RelativeLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mAddressTxt = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_address_name, "field 'mAddressTxt'", TextView.class);
    // mSdAddressLY, mSdAddressETxt and mxxAddressNameEt are fields only; this binding routes no
    // clicks from them.
    target.mSdAddressLY = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_xxaddress_ly_sd, "field 'mSdAddressLY'", RelativeLayout.class);
    target.mSdAddressETxt = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_xxaddress_name_sd, "field 'mSdAddressETxt'", EditText.class);
    target.mxxAddressNameEt = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_xxaddress_name, "field 'mxxAddressNameEt'", EditText.class);
    target.mAcccountEt = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_account, "field 'mAcccountEt'", EditText.class);
    target.mJoinLimitEt = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_joinlimit, "field 'mJoinLimitEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.forum_publish_hd_time_ly, "field 'mTimeLY' and method 'widgetClick'");
    target.mTimeLY = finder.castView(view, R.id.forum_publish_hd_time_ly, "field 'mTimeLY'", RelativeLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mTimeTxt = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_time, "field 'mTimeTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.forum_publish_hd_cost_ly, "field 'mCostLY' and method 'widgetClick'");
    target.mCostLY = finder.castView(view, R.id.forum_publish_hd_cost_ly, "field 'mCostLY'", RelativeLayout.class);
    costLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mCostTxt = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_cost, "field 'mCostTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.forum_publish_hd_accendtime_ly, "field 'mAcctEndTimeLy' and method 'widgetClick'");
    target.mAcctEndTimeLy = finder.castView(view, R.id.forum_publish_hd_accendtime_ly, "field 'mAcctEndTimeLy'", RelativeLayout.class);
    endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mAcctEndTime = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_accendtime, "field 'mAcctEndTime'", TextView.class);
    target.mainView = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_content_main, "field 'mainView'", ScrollView.class);
    // gridview is the project's IGridView, so the cast checks against that exact class.
    target.gridview = finder.findRequiredViewAsType(source, R.id.forum_publish_hd_gridview, "field 'gridview'", IGridView.class);
    // The checkbox gets no listener here; only serve_info_tv below receives one.
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'widgetClick'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    serveInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The category row is a LinearLayout, unlike the RelativeLayout rows above, so this cast and
    // the activity's field type must agree.
    view = finder.findRequiredView(source, R.id.forum_publish_category_ly, "field 'mCategoryLy' and method 'widgetClick'");
    target.mCategoryLy = finder.castView(view, R.id.forum_publish_category_ly, "field 'mCategoryLy'", LinearLayout.class);
    categoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // tv_sort is the last lookup; if any earlier required lookup fails, the constructor stops
    // there and later fields stay unset.
    target.tv_sort = finder.findRequiredViewAsType(source, R.id.forum_publish_category_name, "field 'tv_sort'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners, which works because the listener views are held in the
    // binding's own fields rather than read back from the activity.
    target.et_title = null;
    target.et_content = null;
    target.mSelTagLY = null;
    target.mTagTxt = null;
    target.mAddressLY = null;
    target.mAddressTxt = null;
    target.mSdAddressLY = null;
    target.mSdAddressETxt = null;
    target.mxxAddressNameEt = null;
    target.mAcccountEt = null;
    target.mJoinLimitEt = null;
    target.mTimeLY = null;
    target.mTimeTxt = null;
    target.mCostLY = null;
    target.mCostTxt = null;
    target.mAcctEndTimeLy = null;
    target.mAcctEndTime = null;
    target.mainView = null;
    target.gridview = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;
    target.mCategoryLy = null;
    target.tv_sort = null;

    // Detaching each listener drops the activity reference the view held through it.
    tagLayoutView.setOnClickListener(null);
    tagLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    costLayoutView.setOnClickListener(null);
    costLayoutView = null;
    endTimeLayoutView.setOnClickListener(null);
    endTimeLayoutView = null;
    serveInfoView.setOnClickListener(null);
    serveInfoView = null;
    categoryLayoutView.setOnClickListener(null);
    categoryLayoutView = null;

    // Nulling target last makes the guard at the top reject any later unbind.
    this.target = null;
  }
}
