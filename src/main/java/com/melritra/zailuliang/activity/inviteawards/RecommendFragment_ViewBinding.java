/*
 * Wires a RecommendFragment to its layout: it looks up each view by id in the source, casts it,
 * and stores it in the fragment's package-private fields. Three of those views also get debounced
 * click listeners that forward to onViewClicked. unbind reverses all of this by nulling every
 * field and detaching the listeners, and it may be called only once per instance.
 */
package com.melritra.zailuliang.activity.inviteawards;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.HorizontalListView;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * fragment's own fields have been cleared.
   */
  private View viewVerifyBtnTv;

  private View viewRuleTv;

  private View viewPosterSaveBtn;

  /**
   * Each required lookup fails with an exception naming the field if the id is missing or the view
   * has the wrong type, so the layout must contain every id below.
   */
  public RecommendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mInviteNumTv = finder.findRequiredViewAsType(source, R.id.invite_num_tv, "field 'mInviteNumTv'", TextView.class);
    target.mMoneyNumTv = finder.findRequiredViewAsType(source, R.id.money_num_tv, "field 'mMoneyNumTv'", TextView.class);
    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mCodeTv = finder.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    target.mShareList = finder.findRequiredViewAsType(source, R.id.share_list, "field 'mShareList'", HorizontalListView.class);
    target.mInviteDownloadTv = finder.findRequiredViewAsType(source, R.id.invite_download_tv, "field 'mInviteDownloadTv'", TextView.class);
    // The description names both the field and the method, so the error explains what needed this
    // view.
    viewVerifyBtnTv = finder.findRequiredView(source, R.id.verify_btn_tv, "field 'mVerifyBtnTv' and method 'onViewClicked'");
    target.mVerifyBtnTv = finder.castView(viewVerifyBtnTv, R.id.verify_btn_tv, "field 'mVerifyBtnTv'", TextView.class);
    // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the main
    // thread, so a double tap triggers only one call.
    viewVerifyBtnTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Stored as a plain View with no cast, so any view type is accepted for this id.
    target.mVerifyLineView = finder.findRequiredView(source, R.id.verify_line_view, "field 'mVerifyLineView'");
    target.mCodeFl = finder.findRequiredViewAsType(source, R.id.code_fl, "field 'mCodeFl'", FrameLayout.class);
    target.mCloseTv = finder.findRequiredViewAsType(source, R.id.close_tv, "field 'mCloseTv'", TextView.class);
    target.mVerifyCodeEdit = finder.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyCodeEdit'", EditText.class);
    viewRuleTv = finder.findRequiredView(source, R.id.rule_tv, "field 'mRuleTv' and method 'onViewClicked'");
    target.mRuleTv = finder.castView(viewRuleTv, R.id.rule_tv, "field 'mRuleTv'", TextView.class);
    viewRuleTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLine = finder.findRequiredViewAsType(source, R.id.line, "field 'mLine'", TextView.class);
    target.mLineRl = finder.findRequiredViewAsType(source, R.id.line_rl, "field 'mLineRl'", RelativeLayout.class);
    target.mInvitaionCodeTv = finder.findRequiredViewAsType(source, R.id.invitaion_code_tv, "field 'mInvitaionCodeTv'", TextView.class);
    // The poster container is only shown or hidden, so it also stays an untyped View.
    target.mInviteRecommendPosterLy = finder.findRequiredView(source, R.id.invite_recommend_poster, "field 'mInviteRecommendPosterLy'");
    viewPosterSaveBtn = finder.findRequiredView(source, R.id.invite_recommend_poster_save_btn, "field 'mInviteRecommendPosterSaveBtn' and method 'onViewClicked'");
    target.mInviteRecommendPosterSaveBtn = finder.castView(viewPosterSaveBtn, R.id.invite_recommend_poster_save_btn, "field 'mInviteRecommendPosterSaveBtn'", TextView.class);
    viewPosterSaveBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mInviteRecommendPosterSaveQrCodeIv = finder.findRequiredViewAsType(source, R.id.invite_recommend_poster_save_qrcode, "field 'mInviteRecommendPosterSaveQrCodeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteNumTv = null;
    target.mMoneyNumTv = null;
    target.mMoneyTv = null;
    target.mCodeTv = null;
    target.mShareList = null;
    target.mInviteDownloadTv = null;
    target.mVerifyBtnTv = null;
    target.mVerifyLineView = null;
    target.mCodeFl = null;
    target.mCloseTv = null;
    target.mVerifyCodeEdit = null;
    target.mRuleTv = null;
    target.mLine = null;
    target.mLineRl = null;
    target.mInvitaionCodeTv = null;
    target.mInviteRecommendPosterLy = null;
    target.mInviteRecommendPosterSaveBtn = null;
    target.mInviteRecommendPosterSaveQrCodeIv = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    viewVerifyBtnTv.setOnClickListener(null);
    viewVerifyBtnTv = null;
    viewRuleTv.setOnClickListener(null);
    viewRuleTv = null;
    viewPosterSaveBtn.setOnClickListener(null);
    viewPosterSaveBtn = null;

    this.target = null;
  }
}
