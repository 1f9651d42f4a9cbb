/*
 * Binds Forum2PostMainActivity's views for ButterKnife. The constructor looks up each required
 * view by id, stores the typed ones on the target's fields, and sends clicks on five views to
 * target.onClick through debounced listeners. Those five clickable views are also kept in this
 * object's own fields so that unbind can later detach their listeners. unbind clears the target's
 * fields and the listeners, then drops the target, so it works only once.
 */
package com.melritra.zailuliang.activity.forum2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class Forum2PostMainActivity_ViewBinding<T extends Forum2PostMainActivity> implements Unbinder {
  /**
   * Stays non-null until unbind, which uses a null target to reject a second call.
   */
  protected T target;

  /**
   * Each clickable view is kept here, including upload_ly and search_forum_iv, which have no field
   * on the target, so unbind can still remove their listeners.
   */
  private View goToTopIv;

  private View releasePostIv;

  private View bannedLayout;

  private View upload_ly;

  private View search_forum_iv;

  public Forum2PostMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.autoRefreshLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'autoRefreshLayout'", AutoRefreshLayout.class);
    target.forumScreenTypeFrame = finder.findRequiredViewAsType(source, R.id.forum_screen_type_frame, "field 'forumScreenTypeFrame'", FrameLayout.class);
    View view;
    // The description string names the field and method that need this view, for the error raised
    // when the id is not found.
    view = finder.findRequiredView(source, R.id.go_to_top, "field 'goToTopIv' and method 'onClick'");
    target.goToTopIv = finder.castView(view, R.id.go_to_top, "field 'goToTopIv'", ImageView.class);
    goToTopIv = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onClick'");
    target.releasePostIv = finder.castView(view, R.id.release_post_iv, "field 'releasePostIv'", ImageView.class);
    releasePostIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannedTv = finder.findRequiredViewAsType(source, R.id.banned_tv, "field 'bannedTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlayout_banned, "field 'bannedLayout' and method 'onClick'");
    target.bannedLayout = finder.castView(view, R.id.rlayout_banned, "field 'bannedLayout'", RelativeLayout.class);
    bannedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; the activity has no field for this view.
    view = finder.findRequiredView(source, R.id.upload_ly, "method 'onClick'");
    upload_ly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_forum_iv, "method 'onClick'");
    search_forum_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoRefreshLayout = null;
    target.forumScreenTypeFrame = null;
    target.goToTopIv = null;
    target.releasePostIv = null;
    target.bannedTv = null;
    target.bannedLayout = null;

    // Listeners are removed through the cached views, because the target's fields were just
    // cleared and two of these views never had one.
    goToTopIv.setOnClickListener(null);
    goToTopIv = null;
    releasePostIv.setOnClickListener(null);
    releasePostIv = null;
    bannedLayout.setOnClickListener(null);
    bannedLayout = null;
    upload_ly.setOnClickListener(null);
    upload_ly = null;
    search_forum_iv.setOnClickListener(null);
    search_forum_iv = null;

    this.target = null;
  }
}
