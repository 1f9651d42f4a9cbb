/*
 * Binds the publish-post screen's views into fields of a ForumPublishPostActivity and routes six
 * views' clicks to its widgetClick method. The constructor runs every lookup at once, so one
 * missing or wrongly typed view fails the whole bind. The returned Unbinder keeps the target and
 * the clickable views so that unbind can clear both. It must be called only once, after which the
 * target's bound fields are null again.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.SizeRelativeLayout;

public class ForumPublishPostActivity_ViewBinding<T extends ForumPublishPostActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields keeps a clickable view only so unbind can remove its listener later.
   */
  private View serveInfoView;

  private View addtopicView;

  private View selColorView;

  private View switchImgTxtView;

  private View previewView;

  private View switchPTypeView;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing from source
   * or, for the typed form, the view is not of the given class. The quoted text names the field or
   * method in that error message. Lookups run in this order and stop at the first failure, leaving
   * the earlier fields set.
   */
  public ForumPublishPostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bottomView = finder.findRequiredView(source, R.id.forum_publishpost_bottom, "field 'bottomView'");
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mainView = finder.findRequiredViewAsType(source, R.id.forum_publish_mainview, "field 'mainView'", SizeRelativeLayout.class);
    target.mTitleET = finder.findRequiredViewAsType(source, R.id.forum_publish_post_title, "field 'mTitleET'", EditText.class);
    target.mContentET = finder.findRequiredViewAsType(source, R.id.forum_publish_post_content, "field 'mContentET'", EditText.class);
    target.mContentLy = finder.findRequiredView(source, R.id.forum_publish_post_content_ly, "field 'mContentLy'");
    target.mImgGridView = finder.findRequiredViewAsType(source, R.id.forum_publish_post_img_templete_gv, "field 'mImgGridView'", IGridView.class);
    target.mImgTxtListView = finder.findRequiredViewAsType(source, R.id.forum_publich_post_imgtxt_templete_lv, "field 'mImgTxtListView'", ListView.class);
    target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);
    // The view is looked up once and then cast, so the same instance serves both as the
    // mServeInfoTv field and as the click source.
    view = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'widgetClick'");
    target.mServeInfoTv = finder.castView(view, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
    serveInfoView = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in quick succession, then
    // passes the clicked view to widgetClick. All six clickable views share that one handler, so
    // widgetClick has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.mColorGridView = finder.findRequiredViewAsType(source, R.id.forum_publishpost_colorlist_gv, "field 'mColorGridView'", GridView.class);
    view = finder.findRequiredView(source, R.id.forum_publishpost_addtopic_tv, "field 'mAddtopicTv' and method 'widgetClick'");
    target.mAddtopicTv = finder.castView(view, R.id.forum_publishpost_addtopic_tv, "field 'mAddtopicTv'", TextView.class);
    addtopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_publishpost_color_tv, "field 'mSelColorTv' and method 'widgetClick'");
    target.mSelColorTv = finder.castView(view, R.id.forum_publishpost_color_tv, "field 'mSelColorTv'", TextView.class);
    selColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_publishpost_switchimgtxt_tv, "field 'mSwitchImgTxtTv' and method 'widgetClick'");
    target.mSwitchImgTxtTv = finder.castView(view, R.id.forum_publishpost_switchimgtxt_tv, "field 'mSwitchImgTxtTv'", TextView.class);
    switchImgTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forum_publishpost_preview_tv, "field 'mPreviewTv' and method 'widgetClick'");
    target.mPreviewTv = finder.castView(view, R.id.forum_publishpost_preview_tv, "field 'mPreviewTv'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The video views come in two sets: these unsuffixed ones, and those ending in 1 that sit
    // beside the second content field, mimgTxtContentET1.
    target.forumVideoParentMainLayout = finder.findRequiredView(source, R.id.forum_video_parent_layout, "field 'forumVideoParentMainLayout'");
    target.forumVideoParentLayout = finder.findRequiredViewAsType(source, R.id.forum_video_parent_layout_content, "field 'forumVideoParentLayout'", RelativeLayout.class);
    target.forumVideoIv = finder.findRequiredViewAsType(source, R.id.forum_video_iv, "field 'forumVideoIv'", ImageView.class);
    target.forumVideoPayIv = finder.findRequiredViewAsType(source, R.id.forum_video_pay_iv, "field 'forumVideoPayIv'", ImageView.class);
    target.forumVideoDurationTv = finder.findRequiredViewAsType(source, R.id.forum_video_duration_tv, "field 'forumVideoDurationTv'", TextView.class);
    target.forumDelteVideoIv = finder.findRequiredViewAsType(source, R.id.forum_video_delete, "field 'forumDelteVideoIv'", ImageView.class);
    target.imgTxtforumVideoParentMainLayout1 = finder.findRequiredView(source, R.id.forum_publish_post_content_ly1, "field 'imgTxtforumVideoParentMainLayout1'");
    target.mimgTxtContentET1 = finder.findRequiredViewAsType(source, R.id.forum_publish_post_content1, "field 'mimgTxtContentET1'", EditText.class);
    target.forumVideoParentMainLayout1 = finder.findRequiredView(source, R.id.forum_video_parent_layout1, "field 'forumVideoParentMainLayout1'");
    target.forumVideoParentLayout1 = finder.findRequiredViewAsType(source, R.id.forum_video_parent_layout_content1, "field 'forumVideoParentLayout1'", RelativeLayout.class);
    target.forumVideoIv1 = finder.findRequiredViewAsType(source, R.id.forum_video_iv1, "field 'forumVideoIv1'", ImageView.class);
    target.forumVideoPayIv1 = finder.findRequiredViewAsType(source, R.id.forum_video_pay_iv1, "field 'forumVideoPayIv1'", ImageView.class);
    target.forumVideoDurationTv1 = finder.findRequiredViewAsType(source, R.id.forum_video_duration_tv1, "field 'forumVideoDurationTv1'", TextView.class);
    target.forumDelteVideoIv1 = finder.findRequiredViewAsType(source, R.id.forum_video_delete1, "field 'forumDelteVideoIv1'", ImageView.class);
    // This view gets only a click handler and no field on the target, so it exists in the layout
    // purely as a widgetClick source.
    view = finder.findRequiredView(source, R.id.forum_publishpost_switchptype_tv, "method 'widgetClick'");
    switchPTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Clears in the reverse direction of binding: target fields first, then listeners, then the
   * target itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after a failed bind, fails here rather than on a null view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomView = null;
    target.mScrollView = null;
    target.mainView = null;
    target.mTitleET = null;
    target.mContentET = null;
    target.mContentLy = null;
    target.mImgGridView = null;
    target.mImgTxtListView = null;
    target.mServiceCheckBox = null;
    target.mServeInfoTv = null;
    target.mColorGridView = null;
    target.mAddtopicTv = null;
    target.mSelColorTv = null;
    target.mSwitchImgTxtTv = null;
    target.mPreviewTv = null;
    target.forumVideoParentMainLayout = null;
    target.forumVideoParentLayout = null;
    target.forumVideoIv = null;
    target.forumVideoPayIv = null;
    target.forumVideoDurationTv = null;
    target.forumDelteVideoIv = null;
    target.imgTxtforumVideoParentMainLayout1 = null;
    target.mimgTxtContentET1 = null;
    target.forumVideoParentMainLayout1 = null;
    target.forumVideoParentLayout1 = null;
    target.forumVideoIv1 = null;
    target.forumVideoPayIv1 = null;
    target.forumVideoDurationTv1 = null;
    target.forumDelteVideoIv1 = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer hold the activity once unbound.
    serveInfoView.setOnClickListener(null);
    serveInfoView = null;
    addtopicView.setOnClickListener(null);
    addtopicView = null;
    selColorView.setOnClickListener(null);
    selColorView = null;
    switchImgTxtView.setOnClickListener(null);
    switchImgTxtView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    switchPTypeView.setOnClickListener(null);
    switchPTypeView = null;

    // Setting target to null last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
