/*
 * Connects BatteryShareActivity to its layout: the constructor looks up each view by id in source,
 * stores it in the matching field of the target, and gives six views debounced click listeners
 * that all forward to target.onViewClicked. Those six views are also kept in fields of their own,
 * so unbind can remove their listeners after it has cleared the target's fields. A binding can be
 * used once: after unbind the target is null, and a second call throws.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

public class BatteryShareActivity_ViewBinding<T extends BatteryShareActivity> implements Unbinder {
  /**
   * Remains set until unbind; null marks a binding that has already been cleared.
   */
  protected T target;

  /**
   * These six clickable views are kept so that unbind can detach their listeners without going
   * back through the target's fields, which it nulls first.
   */
  private View taskRuleTvView;

  private View textSharingTvView;

  private View imageSharingTvView;

  private View shareWxTvView;

  private View shareWxfTvView;

  private View saveAlbumTvView;

  public BatteryShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRevenueTv = finder.findRequiredViewAsType(source, R.id.revenue_tv, "field 'mRevenueTv'", TextView.class);
    // A view that is both a field and a click source is fetched with findRequiredView and then
    // cast. The quoted description goes into the error raised when the id is missing or the view
    // has a different type.
    view = finder.findRequiredView(source, R.id.task_rule_tv, "field 'mTaskRuleTv' and method 'onViewClicked'");
    target.mTaskRuleTv = finder.castView(view, R.id.task_rule_tv, "field 'mTaskRuleTv'", TextView.class);
    taskRuleTvView = view;
    // The debouncing listener filters out rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field with no click handler is looked up and cast in a single findRequiredViewAsType call.
    target.mShareTypeLl = finder.findRequiredViewAsType(source, R.id.share_type_ll, "field 'mShareTypeLl'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.text_sharing_tv, "field 'mTextSharingTv' and method 'onViewClicked'");
    target.mTextSharingTv = finder.castView(view, R.id.text_sharing_tv, "field 'mTextSharingTv'", TextView.class);
    textSharingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_sharing_tv, "field 'mImageSharingTv' and method 'onViewClicked'");
    target.mImageSharingTv = finder.castView(view, R.id.image_sharing_tv, "field 'mImageSharingTv'", TextView.class);
    imageSharingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextSharingEt = finder.findRequiredViewAsType(source, R.id.text_sharing_et, "field 'mTextSharingEt'", EditText.class);
    target.mConutTv = finder.findRequiredViewAsType(source, R.id.conut_tv, "field 'mConutTv'", TextView.class);
    target.mSharePicturesIv = finder.findRequiredViewAsType(source, R.id.share_pictures_iv, "field 'mSharePicturesIv'", ImageView.class);
    target.userIv = finder.findRequiredViewAsType(source, R.id.user_iv, "field 'userIv'", RoundedImageView.class);
    target.name_tv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.mQrCodeIv = finder.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mShareTitleIv = finder.findRequiredViewAsType(source, R.id.share_title_iv, "field 'mShareTitleIv'", TextView.class);
    target.mIconIv = finder.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    target.mShareNameIv = finder.findRequiredViewAsType(source, R.id.share_name_iv, "field 'mShareNameIv'", TextView.class);
    target.mGraphicCv = finder.findRequiredViewAsType(source, R.id.graphic_cv, "field 'mGraphicCv'", CardView.class);
    view = finder.findRequiredView(source, R.id.share_wx_tv, "field 'mShareWxTv' and method 'onViewClicked'");
    target.mShareWxTv = finder.castView(view, R.id.share_wx_tv, "field 'mShareWxTv'", TextView.class);
    shareWxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wxf_tv, "field 'mShareWxfTv' and method 'onViewClicked'");
    target.mShareWxfTv = finder.castView(view, R.id.share_wxf_tv, "field 'mShareWxfTv'", TextView.class);
    shareWxfTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_album_tv, "field 'mSaveAlbumTv' and method 'onViewClicked'");
    target.mSaveAlbumTv = finder.castView(view, R.id.save_album_tv, "field 'mSaveAlbumTv'", TextView.class);
    saveAlbumTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; onDestroy is the only caller shown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRevenueTv = null;
    target.mTaskRuleTv = null;
    target.mShareTypeLl = null;
    target.mTextSharingTv = null;
    target.mImageSharingTv = null;
    target.mTextSharingEt = null;
    target.mConutTv = null;
    target.mSharePicturesIv = null;
    target.userIv = null;
    target.name_tv = null;
    target.mQrCodeIv = null;
    target.mShareTitleIv = null;
    target.mIconIv = null;
    target.mShareNameIv = null;
    target.mGraphicCv = null;
    target.mShareWxTv = null;
    target.mShareWxfTv = null;
    target.mSaveAlbumTv = null;

    // Removing the listeners drops each view's reference to the anonymous listener, which holds
    // the target activity.
    taskRuleTvView.setOnClickListener(null);
    taskRuleTvView = null;
    textSharingTvView.setOnClickListener(null);
    textSharingTvView = null;
    imageSharingTvView.setOnClickListener(null);
    imageSharingTvView = null;
    shareWxTvView.setOnClickListener(null);
    shareWxTvView = null;
    shareWxfTvView.setOnClickListener(null);
    shareWxfTvView = null;
    saveAlbumTvView.setOnClickListener(null);
    saveAlbumTvView = null;

    // Clearing the target makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
