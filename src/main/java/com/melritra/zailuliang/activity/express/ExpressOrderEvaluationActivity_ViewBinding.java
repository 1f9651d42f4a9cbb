/*
 * Looks up the evaluation screen's views in a source and stores them in the activity's fields,
 * wiring the btn_tv view to the activity's onViewClicked, then releases them on unbind. The
 * constructor must run before the activity touches these fields, and unbind may run only once,
 * since it clears target and a second call throws.
 */
package com.melritra.zailuliang.activity.express;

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

public class ExpressOrderEvaluationActivity_ViewBinding<T extends ExpressOrderEvaluationActivity> implements Unbinder {
  /**
   * Set until unbind, then null; the null check in unbind relies on this to refuse a second
   * release.
   */
  protected T target;

  /**
   * Keeps the view that got the click listener so unbind can detach it after the target fields are
   * nulled.
   */
  private View view2131296761;

  public ExpressOrderEvaluationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_tv is absent, and this description string goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
    target.mBtnTv = finder.castView(view, R.id.btn_tv, "field 'mBtnTv'", TextView.class);
    view2131296761 = view;
    // ButterKnife's debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining lookup also checks the view's type, so a changed layout fails here at bind
    // time rather than on first use.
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

    // The anonymous listener captured target, so removing it ends the view's link to the activity.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;

    this.target = null;
  }
}
