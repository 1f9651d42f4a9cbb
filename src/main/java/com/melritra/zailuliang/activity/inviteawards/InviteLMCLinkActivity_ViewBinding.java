/*
 * Binds the activity's title and content text views and sends clicks on the link view to
 * onViewClicked, passing the clicked view so the handler can switch on its id. unbind clears these
 * fields and throws if called twice.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InviteLMCLinkActivity_ViewBinding<T extends InviteLMCLinkActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its listener, because the link view has no field in the
   * activity.
   */
  private View linkTvView;

  public InviteLMCLinkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = finder.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.link_tv, "method 'onViewClicked'");
    linkTvView = view;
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

    target.mTitleTv = null;
    target.mContentTv = null;

    linkTvView.setOnClickListener(null);
    linkTvView = null;

    this.target = null;
  }
}
