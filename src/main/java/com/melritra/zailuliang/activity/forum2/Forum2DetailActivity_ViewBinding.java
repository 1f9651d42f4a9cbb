/*
 * Connects a Forum2DetailActivity to its layout. The constructor looks up each required view in
 * the given source and stores it in the activity's fields. Eleven of those views also get a
 * debouncing click listener, and every listener forwards to the activity's single onClick. The
 * binding keeps its own reference to each clickable view so that unbind can detach those listeners
 * later. unbind nulls the activity's view fields, removes and drops the listeners, and then clears
 * the target, so it can succeed only once.
 */
package com.melritra.zailuliang.activity.forum2;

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

public class Forum2DetailActivity_ViewBinding<T extends Forum2DetailActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each *ClickView field holds a view whose listener this binding installed, so unbind can remove
   * that listener; the activity's own field for the same view is cleared separately.
   */
  private View jiaJingClickView;

  private View recommendClickView;

  private View forbidClickView;

  private View deleteClickView;

  private View bannedClickView;

  private View uploadClickView;

  private View replyClickView;

  private View sendClickView;

  private View cameraClickView;

  private View photosClickView;

  private View zanClickView;

  /**
   * Every lookup is required: ButterKnife's findRequiredView throws if the id is absent from
   * source, and castView throws if the view is not of the requested class. The quoted strings only
   * name the field and method in those error messages. Because every listener calls
   * target.onClick, that method has to tell the views apart itself.
   */
  public Forum2DetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // get no listener.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.forum_detail_comment_autorefreshlayout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.forumDetailTop = finder.findRequiredViewAsType(source, R.id.forum_detail_top, "field 'forumDetailTop'", LinearLayout.class);
    // A clickable view is fetched once as a plain View, cast separately for the activity's field,
    // and kept in the matching *ClickView field, so the same object both carries the listener and
    // is unhooked later.
    view = finder.findRequiredView(source, R.id.forum_detail_jiajing, "field 'jiaJingBtn' and method 'onClick'");
    target.jiaJingBtn = finder.castView(view, R.id.forum_detail_jiajing, "field 'jiaJingBtn'", TextView.class);
    jiaJingClickView = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too quickly, so
    // a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_recommend, "field 'recommedBtn' and method 'onClick'");
    target.recommedBtn = finder.castView(view, R.id.forum_detail_recommend, "field 'recommedBtn'", TextView.class);
    recommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_forbid, "field 'forbidBtn' and method 'onClick'");
    target.forbidBtn = finder.castView(view, R.id.forum_detail_forbid, "field 'forbidBtn'", TextView.class);
    forbidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_delete, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = finder.castView(view, R.id.forum_detail_delete, "field 'deleteBtn'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_banned_ly, "field 'bannedView' and method 'onClick'");
    target.bannedView = finder.castView(view, R.id.forum_detail_banned_ly, "field 'bannedView'", LinearLayout.class);
    bannedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannedTxtView = finder.findRequiredViewAsType(source, R.id.forum_detail_banned_tv, "field 'bannedTxtView'", TextView.class);
    target.uploadImageView = finder.findRequiredViewAsType(source, R.id.upload_icon, "field 'uploadImageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.upload_ly, "field 'uploadLy' and method 'onClick'");
    target.uploadLy = finder.castView(view, R.id.upload_ly, "field 'uploadLy'", RelativeLayout.class);
    uploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bodyLayout = finder.findRequiredViewAsType(source, R.id.body_lay, "field 'bodyLayout'", RelativeLayout.class);
    target.forum_detail_bottom_ll = finder.findRequiredViewAsType(source, R.id.forum_detail_bottom_ll, "field 'forum_detail_bottom_ll'", LinearLayout.class);
    target.replyCountTxt = finder.findRequiredViewAsType(source, R.id.forum_detail_reback_count, "field 'replyCountTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.forum_detail_reback, "field 'replyBtn' and method 'onClick'");
    // The reply, camera and photos views are stored as plain View with no cast, so a view of any
    // type with these ids is accepted.
    target.replyBtn = view;
    replyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reply-mode containers and the reply line are looked up without listeners; the activity
    // only receives the references.
    target.replyMode1 = finder.findRequiredView(source, R.id.forum_detail_bottom_one, "field 'replyMode1'");
    target.replyModeOtherBtn = finder.findRequiredView(source, R.id.forum_detail_bottom_other, "field 'replyModeOtherBtn'");
    target.replyMode2 = finder.findRequiredView(source, R.id.forum_detail_bottom_two, "field 'replyMode2'");
    target.replyEt = finder.findRequiredViewAsType(source, R.id.forum_detail_reback_et, "field 'replyEt'", EditText.class);
    target.replyLine = finder.findRequiredView(source, R.id.forum_detail_reback_line, "field 'replyLine'");
    view = finder.findRequiredView(source, R.id.forum_detail_reback_send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.forum_detail_reback_send_btn, "field 'sendBtn'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_reback_camera, "field 'cameraBtn' and method 'onClick'");
    target.cameraBtn = view;
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_reback_photos, "field 'photosBtn' and method 'onClick'");
    target.photosBtn = view;
    photosClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_detail_zan_btn, "field 'zanView' and method 'onClick'");
    target.zanView = finder.castView(view, R.id.forum_detail_zan_btn, "field 'zanView'", ImageView.class);
    zanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor: it first clears the activity's fields, then detaches and drops the
   * listeners, and finally releases the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the views be released even while the activity object is still
    // alive.
    target.mAutoRefreshLayout = null;
    target.forumDetailTop = null;
    target.jiaJingBtn = null;
    target.recommedBtn = null;
    target.forbidBtn = null;
    target.deleteBtn = null;
    target.bannedView = null;
    target.bannedTxtView = null;
    target.uploadImageView = null;
    target.uploadLy = null;
    target.bodyLayout = null;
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

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable.
    jiaJingClickView.setOnClickListener(null);
    jiaJingClickView = null;
    recommendClickView.setOnClickListener(null);
    recommendClickView = null;
    forbidClickView.setOnClickListener(null);
    forbidClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    bannedClickView.setOnClickListener(null);
    bannedClickView = null;
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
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

    // This is cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
