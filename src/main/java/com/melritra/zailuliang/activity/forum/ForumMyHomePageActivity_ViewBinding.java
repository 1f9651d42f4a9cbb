/*
 * Looks up every view the forum home page activity needs from the given source, stores each in one
 * of the activity's fields, and attaches click listeners that all forward to the activity's
 * onClick. The constructor does every lookup at once, so a layout missing any of these ids fails
 * when binding starts rather than on first use. Clickable views are also kept in private fields
 * here so that unbind can detach their listeners. unbind then clears every field it set on the
 * activity, drops the target, and may run only once.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.UserLevelView;

/**
 * T lets the same binding serve subclasses of the activity; the binding holds the target until
 * unbind clears it.
 */
public class ForumMyHomePageActivity_ViewBinding<T extends ForumMyHomePageActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  protected T target;

  /**
   * Views wired to onClick, kept only so unbind can remove their listeners; the last four are
   * never stored on the activity itself.
   */
  private View backClick;
  private View userHeadClick;
  private View gzClick;
  private View chatClick;
  private View backListClick;
  private View zanLyClick;
  private View fansLyClick;
  private View focusLyClick;
  private View visitLyClick;

  /**
   * target is final because each anonymous listener captures it and calls its onClick. The
   * description strings passed to the finder name the field or method being bound and appear in
   * the error raised when a required id is absent.
   */
  public ForumMyHomePageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView returns a plain View, so fields bound this way need no type check.
    target.topic_detail_main = finder.findRequiredView(source, R.id.topic_detail_main, "field 'topic_detail_main'");
    View view;
    // For a view that is both a field and a click target, the view is found once, castView checks
    // its type before it is assigned, and the same instance then gets the listener.
    view = finder.findRequiredView(source, R.id.froum_myhomepage_back_iv, "field 'returnIv' and method 'onClick'");
    target.returnIv = finder.castView(view, R.id.froum_myhomepage_back_iv, "field 'returnIv'", ImageView.class);
    backClick = view;
    // DebouncingOnClickListener uses one static flag shared by every such listener and re-enables
    // it on the next main-thread post, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check together for views that only need
    // a field.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.loadview, "field 'mLoadDataView'", LoadDataView.class);
    target.mCoorLayout = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_coordinatorlayout, "field 'mCoorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = finder.findRequiredView(source, R.id.forum_myhomepage_user_head, "field 'mUserHeadIv' and method 'onClick'");
    target.mUserHeadIv = finder.castView(view, R.id.forum_myhomepage_user_head, "field 'mUserHeadIv'", CircleImageView.class);
    userHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserNicknameTv = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_nickname, "field 'mUserNicknameTv'", TextView.class);
    target.mUserSexIv = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_sex, "field 'mUserSexIv'", ImageView.class);
    target.mUserLevelLy = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_level_ly, "field 'mUserLevelLy'", UserLevelView.class);
    target.mUserSignTv = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_sign, "field 'mUserSignTv'", TextView.class);
    target.mUserZanTv = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_zan_count, "field 'mUserZanTv'", TextView.class);
    target.mUserFocusTv = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_focus_count, "field 'mUserFocusTv'", TextView.class);
    target.mUserFansTv = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_fans_count, "field 'mUserFansTv'", TextView.class);
    target.mUserVisitTv = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_visit_count, "field 'mUserVisitTv'", TextView.class);
    target.mDescTv = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_user_desc, "field 'mDescTv'", TextView.class);
    target.topLy = finder.findRequiredView(source, R.id.head_top_bg_layout, "field 'topLy'");
    target.tabs = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_tab, "field 'tabs'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.forum_myhomepage_vp, "field 'viewPager'", ViewPager.class);
    target.mBottomLy = finder.findRequiredView(source, R.id.forum_homepage_bottom_bar_layout, "field 'mBottomLy'");
    view = finder.findRequiredView(source, R.id.home_page_guanzhu, "field 'mGzTv' and method 'onClick'");
    target.mGzTv = finder.castView(view, R.id.home_page_guanzhu, "field 'mGzTv'", TextView.class);
    gzClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_page_chat, "field 'mChatTv' and method 'onClick'");
    // mChatTv is assigned without castView, so it is stored as a plain View.
    target.mChatTv = view;
    chatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_backlist, "field 'mBackListTv' and method 'onClick'");
    target.mBackListTv = finder.castView(view, R.id.home_backlist, "field 'mBackListTv'", TextView.class);
    backListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarBg = finder.findRequiredView(source, R.id.title_bar_bg, "field 'titleBarBg'");
    target.topContentLy = finder.findRequiredView(source, R.id.forum_myhomepage_top_content, "field 'topContentLy'");
    // These four layouts are bound only for their click listeners; the activity keeps no field for
    // them, so zanLyClick and the three after it are the only references used to detach those
    // listeners.
    view = finder.findRequiredView(source, R.id.forum_myhomepage_user_zan_ly, "method 'onClick'");
    zanLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_myhomepage_user_fans_ly, "method 'onClick'");
    fansLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_myhomepage_user_focus_ly, "method 'onClick'");
    focusLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_myhomepage_user_visit_ly, "method 'onClick'");
    visitLyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the activity's view fields are nulled, then each listener is removed
   * and its view reference dropped.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the view hierarchy be released while the activity object
    // lives on.
    target.topic_detail_main = null;
    target.returnIv = null;
    target.mLoadDataView = null;
    target.mCoorLayout = null;
    target.mAppBarLayout = null;
    target.mUserHeadIv = null;
    target.mUserNicknameTv = null;
    target.mUserSexIv = null;
    target.mUserLevelLy = null;
    target.mUserSignTv = null;
    target.mUserZanTv = null;
    target.mUserFocusTv = null;
    target.mUserFansTv = null;
    target.mUserVisitTv = null;
    target.mDescTv = null;
    target.topLy = null;
    target.tabs = null;
    target.viewPager = null;
    target.mBottomLy = null;
    target.mGzTv = null;
    target.mChatTv = null;
    target.mBackListTv = null;
    target.titleBarBg = null;
    target.topContentLy = null;

    // Removing the listeners breaks the reference each anonymous listener holds to target, so the
    // views no longer keep the activity reachable.
    backClick.setOnClickListener(null);
    backClick = null;
    userHeadClick.setOnClickListener(null);
    userHeadClick = null;
    gzClick.setOnClickListener(null);
    gzClick = null;
    chatClick.setOnClickListener(null);
    chatClick = null;
    backListClick.setOnClickListener(null);
    backListClick = null;
    zanLyClick.setOnClickListener(null);
    zanLyClick = null;
    fansLyClick.setOnClickListener(null);
    fansLyClick = null;
    focusLyClick.setOnClickListener(null);
    focusLyClick = null;
    visitLyClick.setOnClickListener(null);
    visitLyClick = null;

    // Cleared last, so the guard above trips on any repeat call.
    this.target = null;
  }
}
