/*
 * Looks up the fragment's views by id in the given source and assigns them to its fields, with
 * Finder raising an error when a required view is missing or has another type. The rule text is
 * also wired to onViewClicked through a debouncing listener. unbind nulls every bound field,
 * removes that listener and clears target in that order, so calling it again throws.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.HorizontalListView;

public class InviteFriendFragment_ViewBinding<T extends InviteFriendFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View ruleTvView;

  public InviteFriendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mInviteNumTv = finder.findRequiredViewAsType(source, R.id.invite_num_tv, "field 'mInviteNumTv'", TextView.class);
    target.mMoneyNumTv = finder.findRequiredViewAsType(source, R.id.money_num_tv, "field 'mMoneyNumTv'", TextView.class);
    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mShareList = finder.findRequiredViewAsType(source, R.id.share_list, "field 'mShareList'", HorizontalListView.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both so an
    // error message covers either use.
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'mRuleTv' and method 'onViewClicked'");
    target.mRuleTv = finder.castView(view, R.id.rule_tv, "field 'mRuleTv'", TextView.class);
    ruleTvView = view;
    // DebouncingOnClickListener ignores clicks until the click already in progress has finished,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mInviteMoneyTv = finder.findRequiredViewAsType(source, R.id.invite_money_tv, "field 'mInviteMoneyTv'", TextView.class);
    target.mInventoryLl = finder.findRequiredViewAsType(source, R.id.inventory_ll, "field 'mInventoryLl'", LinearLayout.class);
    target.mInviterNotLl = finder.findRequiredViewAsType(source, R.id.inviter_not_ll, "field 'mInviterNotLl'", LinearLayout.class);
    target.mCloseTv = finder.findRequiredViewAsType(source, R.id.close_tv, "field 'mCloseTv'", TextView.class);
    target.mShareTv = finder.findRequiredViewAsType(source, R.id.share_tv, "field 'mShareTv'", TextView.class);
    target.mFirstOrderTv = finder.findRequiredViewAsType(source, R.id.first_order_tv, "field 'mFirstOrderTv'", TextView.class);
    target.mShareFl = finder.findRequiredViewAsType(source, R.id.share_fl, "field 'mShareFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check rejects a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteNumTv = null;
    target.mMoneyNumTv = null;
    target.mMoneyTv = null;
    target.mShareList = null;
    target.mRuleTv = null;
    target.mInviteMoneyTv = null;
    target.mInventoryLl = null;
    target.mInviterNotLl = null;
    target.mCloseTv = null;
    target.mShareTv = null;
    target.mFirstOrderTv = null;
    target.mShareFl = null;

    ruleTvView.setOnClickListener(null);
    ruleTvView = null;

    this.target = null;
  }
}
