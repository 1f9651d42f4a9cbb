/*
 * Connects ForumMySportReplyFragment to its layout. The constructor finds the input, reply button,
 * reply bar and refresh layout by id and writes them into the fragment's fields. It also routes
 * reply-button clicks through a debouncing listener to widgetClick. unbind undoes this by nulling
 * those fields and the listener.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumMySportReplyFragment_ViewBinding<T extends ForumMySportReplyFragment> implements Unbinder {
  protected T target;

  private View forumMyReplyRebackView;

  public ForumMySportReplyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.postEt = finder.findRequiredViewAsType(source, R.id.forum_myreply_postcontent, "field 'postEt'", EditText.class);
    // The reply button is both a field and a click source, so it is kept here to remove its
    // listener in unbind.
    View view = finder.findRequiredView(source, R.id.forum_myreply_reback, "field 'postBtn' and method 'widgetClick'");
    target.postBtn = finder.castView(view, R.id.forum_myreply_reback, "field 'postBtn'", TextView.class);
    forumMyReplyRebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.replayBtnLayout = finder.findRequiredViewAsType(source, R.id.rlayout_replay_btn, "field 'replayBtnLayout'", RelativeLayout.class);
    target.mAutoRefreshLaout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLaout'", AutoRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding is single-use: once unbind has cleared target, another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postEt = null;
    target.postBtn = null;
    target.replayBtnLayout = null;
    target.mAutoRefreshLaout = null;

    forumMyReplyRebackView.setOnClickListener(null);
    forumMyReplyRebackView = null;

    this.target = null;
  }
}
