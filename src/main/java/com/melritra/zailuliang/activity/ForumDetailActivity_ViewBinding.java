/*
 * Connects ForumDetailActivity's view fields to the detail layout and sends taps on twelve of its
 * views to the one widgetClick method, which must tell them apart by view id. The constructor does
 * every lookup and fails at once on any missing or wrongly typed view. unbind nulls the target's
 * fields, detaches each listener through the references kept here, and refuses a second call.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ForumDetailActivity_ViewBinding<T extends ForumDetailActivity> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, held apart from the target's fields so unbind can detach
   * listeners after those fields are nulled.
   */
  private View jiaJingClickView;

  private View recommendClickView;

  private View forbidClickView;

  private View deleteClickView;

  private View upClickView;

  private View replyClickView;

  private View sendClickView;

  private View cameraClickView;

  private View photosClickView;

  private View zanClickView;

  private View bannedClickView;

  private View uploadLyClickView;

  /**
   * Each view must exist in source: findRequiredView and findRequiredViewAsType throw when an id
   * is missing, and castView throws on a type mismatch, so a layout change shows up here rather
   * than as a later null.
   */
  public ForumDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Display-only views are bound with one typed lookup and get no listener.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.forum_detail_comment_autorefreshlayout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mainViewLy = finder.findRequiredViewAsType(source, R.id.forum_detail_main, "field 'mainViewLy'", LinearLayout.class);
    target.forumDetailTop = finder.findRequiredViewAsType(source, R.id.forum_detail_top, "field 'forumDetailTop'", LinearLayout.class);
    // Clickable views follow one pattern: look up once, store on target, keep a copy here, then
    // attach a debouncing listener that forwards to widgetClick.
    view = finder.findRequiredView(source, R.id.forum_detail_jiajing, "field 'jiaJingBtn' and method 'widgetClick'");
    target.jiaJingBtn = finder.castView(view, R.id.forum_detail_jiajing, "field 'jiaJingBtn'", TextView.class);
    jiaJingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_recommend, "field 'recommedBtn' and method 'widgetClick'");
    target.recommedBtn = finder.castView(view, R.id.forum_detail_recommend, "field 'recommedBtn'", TextView.class);
    recommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_forbid, "field 'forbidBtn' and method 'widgetClick'");
    target.forbidBtn = finder.castView(view, R.id.forum_detail_forbid, "field 'forbidBtn'", TextView.class);
    forbidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_delete, "field 'deleteBtn' and method 'widgetClick'");
    target.deleteBtn = finder.castView(view, R.id.forum_detail_delete, "field 'deleteBtn'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // Unlike its neighbours, this field shares its name with the id, and it is cast to ImageView.
    view = finder.findRequiredView(source, R.id.forum_detail_up, "field 'forum_detail_up' and method 'widgetClick'");
    target.forum_detail_up = finder.castView(view, R.id.forum_detail_up, "field 'forum_detail_up'", ImageView.class);
    upClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The body and bottom-bar containers are bound as typed layouts without listeners.
    target.mBodyLay = finder.findRequiredViewAsType(source, R.id.body_lay, "field 'mBodyLay'", RelativeLayout.class);
    target.forum_detail_bottom_ll = finder.findRequiredViewAsType(source, R.id.forum_detail_bottom_ll, "field 'forum_detail_bottom_ll'", LinearLayout.class);
    target.replyCountTxt = finder.findRequiredViewAsType(source, R.id.forum_detail_reback_count, "field 'replyCountTxt'", TextView.class);
    // replyBtn, cameraBtn and photosBtn are stored as plain View with no cast, so any view type in
    // the layout is accepted for them.
    view = finder.findRequiredView(source, R.id.forum_detail_reback, "field 'replyBtn' and method 'widgetClick'");
    target.replyBtn = view;
    replyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The reply-mode views and replyLine are bound as plain View without a cast and receive no
    // click listener here.
    target.replyMode1 = finder.findRequiredView(source, R.id.forum_detail_bottom_one, "field 'replyMode1'");
    target.replyModeOtherBtn = finder.findRequiredView(source, R.id.forum_detail_bottom_other, "field 'replyModeOtherBtn'");
    target.replyMode2 = finder.findRequiredView(source, R.id.forum_detail_bottom_two, "field 'replyMode2'");
    // replyEt is bound as an EditText with no listener; send taps arrive through sendBtn's
    // listener instead.
    target.replyEt = finder.findRequiredViewAsType(source, R.id.forum_detail_reback_et, "field 'replyEt'", EditText.class);
    target.replyLine = finder.findRequiredView(source, R.id.forum_detail_reback_line, "field 'replyLine'");
    view = finder.findRequiredView(source, R.id.forum_detail_reback_send_btn, "field 'sendBtn' and method 'widgetClick'");
    target.sendBtn = finder.castView(view, R.id.forum_detail_reback_send_btn, "field 'sendBtn'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_reback_camera, "field 'cameraBtn' and method 'widgetClick'");
    target.cameraBtn = view;
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_reback_photos, "field 'photosBtn' and method 'widgetClick'");
    target.photosBtn = view;
    photosClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // zanView and bannedView are cast to ImageView and LinearLayout, and a tap anywhere on the
    // banned layout reaches widgetClick.
    view = finder.findRequiredView(source, R.id.forum_detail_zan_btn, "field 'zanView' and method 'widgetClick'");
    target.zanView = finder.castView(view, R.id.forum_detail_zan_btn, "field 'zanView'", ImageView.class);
    zanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_banned_ly, "field 'bannedView' and method 'widgetClick'");
    target.bannedView = finder.castView(view, R.id.forum_detail_banned_ly, "field 'bannedView'", LinearLayout.class);
    bannedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.bannedTxtView = finder.findRequiredViewAsType(source, R.id.forum_detail_banned_tv, "field 'bannedTxtView'", TextView.class);
    // uploadImageView is display-only, while uploadLy carries the click.
    target.uploadImageView = finder.findRequiredViewAsType(source, R.id.upload_icon, "field 'uploadImageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.upload_ly, "field 'uploadLy' and method 'widgetClick'");
    target.uploadLy = finder.castView(view, R.id.upload_ly, "field 'uploadLy'", RelativeLayout.class);
    uploadLyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases the activity's view references; the kept click views
    // below are what still let the listeners be removed.
    target.mAutoRefreshLayout = null;
    target.mainViewLy = null;
    target.forumDetailTop = null;
    target.jiaJingBtn = null;
    target.recommedBtn = null;
    target.forbidBtn = null;
    target.deleteBtn = null;
    target.forum_detail_up = null;
    target.mBodyLay = null;
    target.forum_detail_bottom_ll = null;
    target.replyCountTxt = null;
    target.replyBtn = null;
    target.replyMode1 = null;
    target.replyModeOtherBtn = null;
    target.replyMode2 = null;
    target.replyEt = null;
    target.replyLine = null;
    target.sendBtn = null;
    target.cameraBtn = null;
    target.photosBtn = null;
    target.zanView = null;
    target.bannedView = null;
    target.bannedTxtView = null;
    target.uploadImageView = null;
    target.uploadLy = null;

    // Detaching each listener breaks the link from the view back to the activity that the
    // anonymous listener holds.
    jiaJingClickView.setOnClickListener(null);
    jiaJingClickView = null;
    recommendClickView.setOnClickListener(null);
    recommendClickView = null;
    forbidClickView.setOnClickListener(null);
    forbidClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    upClickView.setOnClickListener(null);
    upClickView = null;
    replyClickView.setOnClickListener(null);
    replyClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    photosClickView.setOnClickListener(null);
    photosClickView = null;
    zanClickView.setOnClickListener(null);
    zanClickView = null;
    bannedClickView.setOnClickListener(null);
    bannedClickView = null;
    uploadLyClickView.setOnClickListener(null);
    uploadLyClickView = null;

    // Clearing target last is what makes a repeated unbind detectable.
    this.target = null;
  }
}
