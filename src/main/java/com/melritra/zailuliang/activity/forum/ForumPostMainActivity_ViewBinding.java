/*
 * Connects ForumPostMainActivity to its layout with Butter Knife: the constructor looks up each
 * required view by id, stores typed references in the activity's fields, and routes clicks on five
 * views to the activity's onClick. unbind reverses this in one pass, first clearing the activity's
 * fields and then detaching each listener through references the binding keeps for itself. The
 * binding can be used once: after unbind its target is null and a second call throws.
 */
package com.melritra.zailuliang.activity.forum;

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

public class ForumPostMainActivity_ViewBinding<T extends ForumPostMainActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each of these five fields holds a clicked view only so unbind can remove its listener. The
   * activity's matching fields are nulled before the listeners are detached, and two of the
   * clicked views have no activity field at all.
   */
  private View goToTopView;

  private View releasePostView;

  private View bannedLayoutView;

  private View uploadLyView;

  private View searchForumView;

  public ForumPostMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.forumScreenTypeFrame = finder.findRequiredViewAsType(source, R.id.forum_screen_type_frame, "field 'forumScreenTypeFrame'", FrameLayout.class);
    // One lookup serves both the typed field and the click listener; the quoted description only
    // feeds the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.go_to_top, "field 'goToTopIv' and method 'onClick'");
    target.goToTopIv = finder.castView(view, R.id.go_to_top, "field 'goToTopIv'", ImageView.class);
    goToTopView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onClick'");
    target.releasePostIv = finder.castView(view, R.id.release_post_iv, "field 'releasePostIv'", ImageView.class);
    releasePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannedTv = finder.findRequiredViewAsType(source, R.id.banned_tv, "field 'bannedTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlayout_banned, "field 'bannedLayout' and method 'onClick'");
    target.bannedLayout = finder.castView(view, R.id.rlayout_banned, "field 'bannedLayout'", RelativeLayout.class);
    bannedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // upload_ly and search_forum_iv are bound for clicks only; the activity holds no field for
    // them.
    view = finder.findRequiredView(source, R.id.upload_ly, "method 'onClick'");
    uploadLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_forum_iv, "method 'onClick'");
    searchForumView = view;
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
    // Rejects a second unbind, because the target reference is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.forumScreenTypeFrame = null;
    target.goToTopIv = null;
    target.releasePostIv = null;
    target.bannedTv = null;
    target.bannedLayout = null;

    // Removing each listener drops the anonymous class's captured target, so the views no longer
    // keep the activity reachable.
    goToTopView.setOnClickListener(null);
    goToTopView = null;
    releasePostView.setOnClickListener(null);
    releasePostView = null;
    bannedLayoutView.setOnClickListener(null);
    bannedLayoutView = null;
    uploadLyView.setOnClickListener(null);
    uploadLyView = null;
    searchForumView.setOnClickListener(null);
    searchForumView = null;

    this.target = null;
  }
}
