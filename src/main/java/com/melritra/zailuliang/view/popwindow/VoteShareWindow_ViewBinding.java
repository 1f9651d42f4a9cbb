/*
 * Performs the lookups behind VoteShareWindow's @BindView fields, and clears them again on unbind.
 * The constructor looks up each id in source through the Finder and assigns the result straight
 * into the window's package-visible fields. Every lookup is a required one, and every field except
 * mainContentView is also checked against its declared type. unbind sets the same fields and the
 * stored target to null, so a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.view.popwindow;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.HorizontalListView;

public class VoteShareWindow_ViewBinding<T extends VoteShareWindow> implements Unbinder {
  protected T target;

  /**
   * This runs during ButterKnife.bind in VoteShareWindow.initView, so every field is filled before
   * the rest of initView uses them.
   */
  public VoteShareWindow_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mQrCodeIv = finder.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mMenulistpopShareList = finder.findRequiredViewAsType(source, R.id.menulistpop_share_list, "field 'mMenulistpopShareList'", HorizontalListView.class);
    target.mainContentView = finder.findRequiredView(source, R.id.forum_rewardlist_pop_main_content, "field 'mainContentView'");
    target.mPnameTv = finder.findRequiredViewAsType(source, R.id.vote_share_pname, "field 'mPnameTv'", TextView.class);
    target.mPnoTv = finder.findRequiredViewAsType(source, R.id.vote_share_pno, "field 'mPnoTv'", TextView.class);
    target.mPcountTv = finder.findRequiredViewAsType(source, R.id.vote_share_pcount, "field 'mPcountTv'", TextView.class);
    target.mPcountUnitTv = finder.findRequiredViewAsType(source, R.id.vote_share_pcount_unit, "field 'mPcountUnitTv'", TextView.class);
    target.mVnameTv = finder.findRequiredViewAsType(source, R.id.vote_share_vname, "field 'mVnameTv'", TextView.class);
    target.recruitDetailsWebview = finder.findRequiredViewAsType(source, R.id.recruit_details_webview, "field 'recruitDetailsWebview'", WebView.class);
    target.voteShareHeadIv = finder.findRequiredViewAsType(source, R.id.vote_share_head, "field 'voteShareHeadIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQrCodeIv = null;
    target.mMenulistpopShareList = null;
    target.mainContentView = null;
    target.mPnameTv = null;
    target.mPnoTv = null;
    target.mPcountTv = null;
    target.mPcountUnitTv = null;
    target.mVnameTv = null;
    target.recruitDetailsWebview = null;
    target.voteShareHeadIv = null;

    this.target = null;
  }
}
