/*
 * Connects every view of the invite screen to the activity's fields and routes its clicks. The
 * constructor finds each required view by id, casts it where the field has a narrower type, and
 * stores it on the target. Five clickable views also get debounced listeners and are remembered
 * here. unbind nulls each target field, detaches those listeners and clears the remembered views,
 * so the activity must not touch its views afterwards.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

public class SecondaryInviteFriendsActivity_ViewBinding<T extends SecondaryInviteFriendsActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Views with listeners are kept here so unbind can detach the listeners after the target's
   * fields are cleared.
   */
  private View mInvitationCodeLlView;

  private View mCopyCodeTvView;

  private View mInvitationQrCodeLlView;

  private View mInviteBtnView;

  private View mIvLeftView;

  /**
   * Needs the views already inflated; a missing id or a view of the wrong type makes the finder
   * throw, naming the field in the given description string.
   */
  public SecondaryInviteFriendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mImageIv1 = finder.findRequiredViewAsType(source, R.id.image_iv1, "field 'mImageIv1'", ImageView.class);
    target.mImageIv2 = finder.findRequiredViewAsType(source, R.id.image_iv2, "field 'mImageIv2'", ImageView.class);
    View view;
    // Tapping the code panel calls onMInvitationCodeLlClicked, which hides it and shows the QR
    // panel; the QR panel below does the reverse.
    view = finder.findRequiredView(source, R.id.invitation_code_ll, "field 'mInvitationCodeLl' and method 'onMInvitationCodeLlClicked'");
    target.mInvitationCodeLl = finder.castView(view, R.id.invitation_code_ll, "field 'mInvitationCodeLl'", LinearLayout.class);
    mInvitationCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMInvitationCodeLlClicked();
      }
    });
    target.mCodeTv = finder.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    // The copy button goes to onMIvLeftClicked, the same handler as the back icon, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.copy_code_tv, "field 'mCopyCodeTv' and method 'onMIvLeftClicked'");
    target.mCopyCodeTv = finder.castView(view, R.id.copy_code_tv, "field 'mCopyCodeTv'", TextView.class);
    mCopyCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvLeftClicked(p0);
      }
    });
    target.mQrCodeIv = finder.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.invitation_qr_code_ll, "field 'mInvitationQrCodeLl' and method 'onMInvitationQrCodeLlClicked'");
    target.mInvitationQrCodeLl = finder.castView(view, R.id.invitation_qr_code_ll, "field 'mInvitationQrCodeLl'", LinearLayout.class);
    mInvitationQrCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMInvitationQrCodeLlClicked();
      }
    });
    // The invite button stays a plain View, so only findRequiredView is needed, with no cast.
    view = finder.findRequiredView(source, R.id.invite_btn, "field 'mInviteBtn' and method 'onMInviteBtnClicked'");
    target.mInviteBtn = view;
    mInviteBtnView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // dispatched, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMInviteBtnClicked();
      }
    });
    target.mImageIv3 = finder.findRequiredViewAsType(source, R.id.image_iv3, "field 'mImageIv3'", ImageView.class);
    target.mListview = finder.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", IListView.class);
    target.mImageIv4 = finder.findRequiredViewAsType(source, R.id.image_iv4, "field 'mImageIv4'", ImageView.class);
    target.mImageIv5 = finder.findRequiredViewAsType(source, R.id.image_iv5, "field 'mImageIv5'", ImageView.class);
    target.mImageIv6 = finder.findRequiredViewAsType(source, R.id.image_iv6, "field 'mImageIv6'", ImageView.class);
    target.mImageIv7 = finder.findRequiredViewAsType(source, R.id.image_iv7, "field 'mImageIv7'", ImageView.class);
    target.mBottomLl = finder.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // The title bar and head container are bound as plain View, because the activity only resizes
    // them and changes their alpha.
    target.titleBarBg = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'titleBarBg'");
    // The back icon shares onMIvLeftClicked with the copy button; the handler finishes the
    // activity when the id is iv_left.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onMIvLeftClicked'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvLeftClicked(p0);
      }
    });
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.inviteTv = finder.findRequiredViewAsType(source, R.id.invite_tv, "field 'inviteTv'", TextView.class);
    target.mHeadLl = finder.findRequiredView(source, R.id.head_ll, "field 'mHeadLl'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second one fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared on the activity so its views are not kept after onDestroy calls unbind.
    target.mImageIv1 = null;
    target.mImageIv2 = null;
    target.mInvitationCodeLl = null;
    target.mCodeTv = null;
    target.mCopyCodeTv = null;
    target.mQrCodeIv = null;
    target.mInvitationQrCodeLl = null;
    target.mInviteBtn = null;
    target.mImageIv3 = null;
    target.mListview = null;
    target.mImageIv4 = null;
    target.mImageIv5 = null;
    target.mImageIv6 = null;
    target.mImageIv7 = null;
    target.mBottomLl = null;
    target.mLoadDataView = null;
    target.mScrollView = null;
    target.titleBarBg = null;
    target.mIvLeft = null;
    target.mTitleTv = null;
    target.inviteTv = null;
    target.mHeadLl = null;

    // Detaching the listeners drops the anonymous classes that capture target, and then the
    // remembered views are released.
    mInvitationCodeLlView.setOnClickListener(null);
    mInvitationCodeLlView = null;
    mCopyCodeTvView.setOnClickListener(null);
    mCopyCodeTvView = null;
    mInvitationQrCodeLlView.setOnClickListener(null);
    mInvitationQrCodeLlView = null;
    mInviteBtnView.setOnClickListener(null);
    mInviteBtnView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
  }
}
