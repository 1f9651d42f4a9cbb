/*
 * Connects RunErrandsOrderEvaluationActivity's layout to its view fields. The constructor finds
 * each required view by id, casts it to the field's type and stores it on the target. It also
 * gives the submit button a debounced click listener that calls onViewClicked. unbind reverses
 * this: it nulls every field, removes that listener and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.ScrollEditText;
import com.melritra.zailuliang.view.TakeAwayScoreView;

public class RunErrandsOrderEvaluationActivity_ViewBinding<T extends RunErrandsOrderEvaluationActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can still reach the button and remove its listener after target.mBtnTv has
   * been nulled.
   */
  private View btnTvView;

  public RunErrandsOrderEvaluationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
    target.mBtnTv = finder.castView(view, R.id.btn_tv, "field 'mBtnTv'", TextView.class);
    btnTvView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mImgIv = finder.findRequiredViewAsType(source, R.id.img_iv, "field 'mImgIv'", CircleImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mGetImg = finder.findRequiredViewAsType(source, R.id.get_img, "field 'mGetImg'", ImageView.class);
    target.mGetAddressTv = finder.findRequiredViewAsType(source, R.id.get_address_tv, "field 'mGetAddressTv'", TextView.class);
    target.mSnedImg = finder.findRequiredViewAsType(source, R.id.sned_img, "field 'mSnedImg'", ImageView.class);
    target.mSendAddressTv = finder.findRequiredViewAsType(source, R.id.send_address_tv, "field 'mSendAddressTv'", TextView.class);
    target.mQualityScoreView = finder.findRequiredViewAsType(source, R.id.quality_score_view, "field 'mQualityScoreView'", TakeAwayScoreView.class);
    target.mTakeawaySenderCommentEdit = finder.findRequiredViewAsType(source, R.id.takeaway_sender_comment_edit, "field 'mTakeawaySenderCommentEdit'", ScrollEditText.class);
    target.mTakeawayCommentSenderLabelGv = finder.findRequiredViewAsType(source, R.id.takeaway_comment_sender_label_gv, "field 'mTakeawayCommentSenderLabelGv'", IGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a double release fails with an exception instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBtnTv = null;
    target.mImgIv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mGetImg = null;
    target.mGetAddressTv = null;
    target.mSnedImg = null;
    target.mSendAddressTv = null;
    target.mQualityScoreView = null;
    target.mTakeawaySenderCommentEdit = null;
    target.mTakeawayCommentSenderLabelGv = null;

    // Removing the listener drops its captured reference to the target, so the button no longer
    // holds the activity.
    btnTvView.setOnClickListener(null);
    btnTvView = null;

    this.target = null;
  }
}
