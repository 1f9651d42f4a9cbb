/*
 * Binds views from the fragment's layout into ForumPostMain2Fragment's fields and sends clicks on
 * four of them to the fragment's single onClick(View) handler. The constructor finds each required
 * view in source through the Butter Knife Finder, casts it to the field's type, and keeps each
 * clickable view in a private field so its listener can be removed later. unbind reverses every
 * step. A second unbind call finds target already null and throws IllegalStateException.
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

public class ForumPostMain2Fragment_ViewBinding<T extends ForumPostMain2Fragment> implements Unbinder {
  /**
   * Stays set from construction until unbind, and a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * These four fields keep the clickable views so unbind can detach their listeners, including the
   * search view that has no field in the fragment.
   */
  private View view2131298292;

  private View view2131301283;

  private View view2131301402;

  private View view2131301562;

  public ForumPostMain2Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.forumScreenTypeFrame = finder.findRequiredViewAsType(source, R.id.forum_screen_type_frame, "field 'forumScreenTypeFrame'", FrameLayout.class);
    View view;
    // The view is looked up once and then cast, so the same object both fills the fragment field
    // and receives the click listener.
    view = finder.findRequiredView(source, R.id.go_to_top, "field 'goToTopIv' and method 'onClick'");
    target.goToTopIv = finder.castView(view, R.id.go_to_top, "field 'goToTopIv'", ImageView.class);
    view2131298292 = view;
    // The clicked view is passed through, so the fragment's shared onClick can tell the four views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onClick'");
    target.releasePostIv = finder.castView(view, R.id.release_post_iv, "field 'releasePostIv'", ImageView.class);
    view2131301283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannedTv = finder.findRequiredViewAsType(source, R.id.banned_tv, "field 'bannedTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlayout_banned, "field 'bannedLayout' and method 'onClick'");
    target.bannedLayout = finder.castView(view, R.id.rlayout_banned, "field 'bannedLayout'", RelativeLayout.class);
    view2131301402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // search_forum_iv is bound only for its click, so nothing is written to the fragment for it.
    view = finder.findRequiredView(source, R.id.search_forum_iv, "method 'onClick'");
    view2131301562 = view;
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
    // This guard makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.forumScreenTypeFrame = null;
    target.goToTopIv = null;
    target.releasePostIv = null;
    target.bannedTv = null;
    target.bannedLayout = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // fragment reachable.
    view2131298292.setOnClickListener(null);
    view2131298292 = null;
    view2131301283.setOnClickListener(null);
    view2131301283 = null;
    view2131301402.setOnClickListener(null);
    view2131301402 = null;
    view2131301562.setOnClickListener(null);
    view2131301562 = null;

    this.target = null;
  }
}
