/*
 * Looks up ten views of the forum index fragment by id and stores them in the fragment's fields,
 * then gives four of them one shared debouncing click listener that forwards to the fragment's
 * widgetClick. unbind nulls the same ten fields and the stored target, after which a second call
 * throws. The constructor must finish its lookups before the listener block runs, since each
 * setOnClickListener call reads a field assigned above it.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;

public class IndexForumFragment_ViewBinding<T extends IndexForumFragment> implements Unbinder {
  protected T target;

  public IndexForumFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_forum_search = finder.findRequiredViewAsType(source, R.id.iv_forum_search, "field 'iv_forum_search'", ImageView.class);
    // The top bar line and layout are taken as plain View with no type check, so any view type
    // under these ids binds.
    target.mForumTopBarLineView = finder.findRequiredView(source, R.id.fl_forum_index_top_brr, "field 'mForumTopBarLineView'");
    target.mForumTopBarLayout = finder.findRequiredView(source, R.id.ll_forum_index_top_bar, "field 'mForumTopBarLayout'");
    target.mHeadLayout = finder.findRequiredViewAsType(source, R.id.forum_index_top_head_layout, "field 'mHeadLayout'", FrameLayout.class);
    // Declared as CircleImageView, so the layout must use that widget under
    // forum_index_top_head_iv or the lookup throws.
    target.mForumHeadIv = finder.findRequiredViewAsType(source, R.id.forum_index_top_head_iv, "field 'mForumHeadIv'", CircleImageView.class);
    target.forumJumpLeftBackIv = finder.findRequiredViewAsType(source, R.id.forum_jump_left_back, "field 'forumJumpLeftBackIv'", ImageView.class);
    target.mMessageNumberTv = finder.findRequiredViewAsType(source, R.id.forum_index_top_message_tv, "field 'mMessageNumberTv'", TextView.class);
    target.mPublishPostIv = finder.findRequiredViewAsType(source, R.id.forum_index_top_publish_iv, "field 'mPublishPostIv'", ImageView.class);
    // One listener instance serves the head layout, publish button, back arrow and search icon, so
    // widgetClick must branch on the view it receives, for example by its id; the debouncing base
    // lets a quick double tap reach widgetClick only once.
    DebouncingOnClickListener widgetClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    };
    // mHeadLayout was assigned above, so this relies on the lookups running first; a missing view
    // has already thrown before any listener is attached.
    target.mHeadLayout.setOnClickListener(widgetClick);
    target.mPublishPostIv.setOnClickListener(widgetClick);
    target.forumJumpLeftBackIv.setOnClickListener(widgetClick);
    target.iv_forum_search.setOnClickListener(widgetClick);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields are cleared; the four views keep the listener, which still holds the fragment
    // through the captured target.
    target.tabLayout = null;
    target.viewPager = null;
    target.iv_forum_search = null;
    target.mForumTopBarLineView = null;
    target.mForumTopBarLayout = null;
    target.mHeadLayout = null;
    target.mForumHeadIv = null;
    target.forumJumpLeftBackIv = null;
    target.mMessageNumberTv = null;
    target.mPublishPostIv = null;

    this.target = null;
  }
}
