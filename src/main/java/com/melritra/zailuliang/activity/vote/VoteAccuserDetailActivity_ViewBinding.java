/*
 * Wires VoteAccuserDetailActivity's views. The constructor looks up each required view by id,
 * casts it, and assigns it to the target's package-visible fields. It also attaches debouncing
 * click listeners to the vote button and the share view, and both listeners call onViewClicked.
 * unbind clears the same fields and listeners, so the target must not touch these views
 * afterwards.
 */
package com.melritra.zailuliang.activity.vote;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.widget.BalanceScrollView;

public class VoteAccuserDetailActivity_ViewBinding<T extends VoteAccuserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners.
   */
  private View  mShareView;

  private View  mVoteBtnView;

  public VoteAccuserDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mBalanceScrollView = finder.findRequiredViewAsType(source, R.id.vote_accuser_detail_pics, "field 'mBalanceScrollView'", BalanceScrollView.class);
    target.mIndicatorLayout = finder.findRequiredViewAsType(source, R.id.balance_indicator_layout, "field 'mIndicatorLayout'", CarouselPageIndicatorView.class);
    target.mAccuserNameTv = finder.findRequiredViewAsType(source, R.id.vote_accuser_detail_name, "field 'mAccuserNameTv'", TextView.class);
    target.mAccuserNoTv = finder.findRequiredViewAsType(source, R.id.vote_accuser_detail_no, "field 'mAccuserNoTv'", TextView.class);
    target.mAccuserVcountTv = finder.findRequiredViewAsType(source, R.id.vote_accuser_detail_vcount, "field 'mAccuserVcountTv'", TextView.class);
    target.mAccuserVcountUnitTv = finder.findRequiredViewAsType(source, R.id.vote_accuser_detail_vcount_unit, "field 'mAccuserVcountUnitTv'", TextView.class);
    target.mAccuserIntroduceWebView = finder.findRequiredViewAsType(source, R.id.vote_accuser_detail_introduce, "field 'mAccuserIntroduceWebView'", WebView.class);
    // The vote button is both a field and a click target, so it is looked up once, then cast into
    // mVoteBtn and given a listener.
    mVoteBtnView = finder.findRequiredView(source, R.id.vote_accuser_detail_vbtn, "field 'mVoteBtn' and method 'onViewClicked'");
    target.mVoteBtn = finder.castView(mVoteBtnView, R.id.vote_accuser_detail_vbtn, "field 'mVoteBtn'", TextView.class);
    // DebouncingOnClickListener drops further taps until it re-enables itself, so a quick double
    // tap reaches onViewClicked only once.
    mVoteBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share view is needed only for its click, so it is not stored on the target.
    mShareView =  finder.findRequiredView(source, R.id.vote_accuser_detail_share, "method 'onViewClicked'");
    mShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target =  this.target;
    // A second call to unbind throws IllegalStateException, because target is set to null as the
    // last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBalanceScrollView = null;
    target.mIndicatorLayout = null;
    target.mAccuserNameTv = null;
    target.mAccuserNoTv = null;
    target.mAccuserVcountTv = null;
    target.mAccuserVcountUnitTv = null;
    target.mAccuserIntroduceWebView = null;
    target.mVoteBtn = null;
    mVoteBtnView.setOnClickListener(null);
    mVoteBtnView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;

    this.target = null;
  }
}
