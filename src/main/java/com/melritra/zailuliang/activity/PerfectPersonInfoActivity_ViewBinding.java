/*
 * Looks up the profile screen's views in source and stores them in PerfectPersonInfoActivity's
 * fields. It also wires seven row layouts so that tapping one calls the activity's onClick with
 * the tapped view. Each clickable row is found once as a plain View, cast to RelativeLayout for
 * its field, and also kept in a private field so unbind can detach its listener. unbind clears all
 * twenty target fields, removes the seven listeners and drops the target; it may run only once.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;

public class PerfectPersonInfoActivity_ViewBinding<T extends PerfectPersonInfoActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable row so its listener can be removed in unbind. The
   * numeric suffixes are used as they stand.
   */
  private View view2131298358;

  private View view2131299853;

  private View view2131302053;

  private View view2131301698;

  private View view2131296447;

  private View view2131296971;

  private View view2131296428;

  public PerfectPersonInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable row: the row is found once, then cast for its field and given its
    // listener.
    View view;
    // If a required view is missing from source, the find call throws, and the quoted description
    // names the field it was looked up for.
    target.rightIv2 = finder.findRequiredView(source, R.id.right_iv_2, "field 'rightIv2'");
    target.arrowItem1 = finder.findRequiredView(source, R.id.arrow_item_1, "field 'arrowItem1'");
    target.headPortraitTv = finder.findRequiredViewAsType(source, R.id.head_portrait_tv, "field 'headPortraitTv'", TextView.class);
    target.nicknameTv = finder.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.infoProgressTv = finder.findRequiredViewAsType(source, R.id.info_progress_tv, "field 'infoProgressTv'", TextView.class);
    target.selfHeadImg = finder.findRequiredViewAsType(source, R.id.self_head_img, "field 'selfHeadImg'", CircleImageView.class);
    view = finder.findRequiredView(source, R.id.head_item, "field 'headItemLayout' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout. The same object is used both for
    // the field and for the listener.
    target.headItemLayout = finder.castView(view, R.id.head_item, "field 'headItemLayout'", RelativeLayout.class);
    view2131298358 = view;
    // The debouncing listener ignores rapid repeat taps. Every row forwards to the same
    // target.onClick, which has to tell rows apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.nicknameSettingTv = finder.findRequiredViewAsType(source, R.id.nickname_setting_tv, "field 'nicknameSettingTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.nickname_item, "field 'nicknameItemLayout' and method 'onClick'");
    target.nicknameItemLayout = finder.castView(view, R.id.nickname_item, "field 'nicknameItemLayout'", RelativeLayout.class);
    view2131299853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.signContentTv = finder.findRequiredViewAsType(source, R.id.signContentTv, "field 'signContentTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.sign_item, "field 'signItemLayout' and method 'onClick'");
    target.signItemLayout = finder.castView(view, R.id.sign_item, "field 'signItemLayout'", RelativeLayout.class);
    view2131302053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.sexNameTv = finder.findRequiredViewAsType(source, R.id.sex_name_tv, "field 'sexNameTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.sex_item, "field 'sexItemLayout' and method 'onClick'");
    target.sexItemLayout = finder.castView(view, R.id.sex_item, "field 'sexItemLayout'", RelativeLayout.class);
    view2131301698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ageSettingTv = finder.findRequiredViewAsType(source, R.id.age_setting_tv, "field 'ageSettingTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.age_item, "field 'ageItemLayout' and method 'onClick'");
    target.ageItemLayout = finder.castView(view, R.id.age_item, "field 'ageItemLayout'", RelativeLayout.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.citySettingTv = finder.findRequiredViewAsType(source, R.id.city_setting_tv, "field 'citySettingTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.city_item, "field 'cityItemLayout' and method 'onClick'");
    target.cityItemLayout = finder.castView(view, R.id.city_item, "field 'cityItemLayout'", RelativeLayout.class);
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.addressSettingTv = finder.findRequiredViewAsType(source, R.id.address_setting_tv, "field 'addressSettingTv'", TextView.class);
    // This row's id is address_show_rl rather than an _item id, but it is bound and unbound the
    // same way as the other rows.
    view = finder.findRequiredView(source, R.id.address_show_rl, "field 'addressShowLayout' and method 'onClick'");
    target.addressShowLayout = finder.castView(view, R.id.address_show_rl, "field 'addressShowLayout'", RelativeLayout.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A plain text field with no listener, so unbind only sets it to null.
    target.bottomHintTv = finder.findRequiredViewAsType(source, R.id.bottom_hint_tv, "field 'bottomHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, twenty in all.
    target.rightIv2 = null;
    target.arrowItem1 = null;
    target.headPortraitTv = null;
    target.nicknameTv = null;
    target.infoProgressTv = null;
    target.selfHeadImg = null;
    target.headItemLayout = null;
    target.nicknameSettingTv = null;
    target.nicknameItemLayout = null;
    target.signContentTv = null;
    target.signItemLayout = null;
    target.sexNameTv = null;
    target.sexItemLayout = null;
    target.ageSettingTv = null;
    target.ageItemLayout = null;
    target.citySettingTv = null;
    target.cityItemLayout = null;
    target.addressSettingTv = null;
    target.addressShowLayout = null;
    target.bottomHintTv = null;

    // Each anonymous listener holds the target, so detaching it stops late taps from reaching
    // target.onClick and drops that reference.
    view2131298358.setOnClickListener(null);
    view2131298358 = null;
    view2131299853.setOnClickListener(null);
    view2131299853 = null;
    view2131302053.setOnClickListener(null);
    view2131302053 = null;
    view2131301698.setOnClickListener(null);
    view2131301698 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;

    // Set last so the null check at the top rejects any further unbind.
    this.target = null;
  }
}
