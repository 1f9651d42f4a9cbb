/*
 * Binds the two text views of an InviteAwardsLinkActivity and sends taps on link_tv and rule_tv to
 * its onViewClicked. The two clickable views are kept so that unbind() can detach their listeners;
 * unbind() works only once.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InviteAwardsLinkActivity_ViewBinding<T extends InviteAwardsLinkActivity> implements Unbinder {
  protected T target;

  /**
   * This view and the next are kept only so that unbind() can remove their listeners.
   */
  private View view2131299206;

  private View view2131301461;

  public InviteAwardsLinkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mInviteTv = finder.findRequiredViewAsType(source, R.id.invite_tv, "field 'mInviteTv'", TextView.class);
    target.mFirstTv = finder.findRequiredViewAsType(source, R.id.first_tv, "field 'mFirstTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.link_tv, "method 'onViewClicked'");
    view2131299206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onViewClicked can choose an action from its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rule_tv, "method 'onViewClicked'");
    view2131301461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteTv = null;
    target.mFirstTv = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131299206.setOnClickListener(null);
    view2131299206 = null;
    view2131301461.setOnClickListener(null);
    view2131301461 = null;

    this.target = null;
  }
}
