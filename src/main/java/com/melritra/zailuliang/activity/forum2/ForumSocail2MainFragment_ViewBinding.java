/*
 * Binds the views of ForumSocail2MainFragment's layout into its fields and wires three clickable
 * views to separate no-argument handlers: search, move to top and release post. The constructor
 * finds each required view in source through the Butter Knife Finder and casts it to the field's
 * type. It keeps the clickable views privately so unbind can remove their listeners. unbind nulls
 * the fragment fields and the target, and it throws IllegalStateException if called again.
 */
package com.melritra.zailuliang.activity.forum2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumSocail2MainFragment_ViewBinding<T extends ForumSocail2MainFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is the state the guard in unbind checks.
   */
  protected T target;

  private View view2131301562;

  private View view2131299497;

  private View view2131301283;

  public ForumSocail2MainFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and fails at bind time if the layout lacks the id or the view has
    // another type.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.forum_socail_main_lv, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadDataView'", LoadDataView.class);
    target.forumSocailFilterbarFL = finder.findRequiredViewAsType(source, R.id.forum_socail_filterbar_fl, "field 'forumSocailFilterbarFL'", FrameLayout.class);
    View view;
    // Unlike a shared onClick(View), each handler here takes no arguments, so every view needs its
    // own listener.
    view = finder.findRequiredView(source, R.id.search_forum_iv, "field 'serachForumIv' and method 'onSearchFroumClick'");
    target.serachForumIv = finder.castView(view, R.id.search_forum_iv, "field 'serachForumIv'", ImageView.class);
    view2131301562 = view;
    // The listener captures the final target parameter, so it calls the fragment bound in this
    // constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchFroumClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mean_up, "field 'mMoveToTop' and method 'meanUpClick'");
    target.mMoveToTop = finder.castView(view, R.id.mean_up, "field 'mMoveToTop'", ImageView.class);
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meanUpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'onReleaseClick'");
    target.releasePostIv = finder.castView(view, R.id.release_post_iv, "field 'releasePostIv'", ImageView.class);
    view2131301283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when the fields below have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.forumSocailFilterbarFL = null;
    target.serachForumIv = null;
    target.mMoveToTop = null;
    target.releasePostIv = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // at the fragment.
    view2131301562.setOnClickListener(null);
    view2131301562 = null;
    view2131299497.setOnClickListener(null);
    view2131299497 = null;
    view2131301283.setOnClickListener(null);
    view2131301283 = null;

    this.target = null;
  }
}
