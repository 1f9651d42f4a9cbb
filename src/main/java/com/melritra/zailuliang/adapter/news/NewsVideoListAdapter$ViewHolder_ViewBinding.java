/*
 * Looks up each widget of one video list row by resource id and stores it in the holder's fields,
 * then sets those fields back to null on unbind. The constructor does all of the lookups at once.
 * A binding can be unbound only once.
 */
package com.melritra.zailuliang.adapter.news;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

public class NewsVideoListAdapter$ViewHolder_ViewBinding<T extends NewsVideoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NewsVideoListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a layout without one of these ids fails at bind time instead of
    // leaving a null field.
    target.gsyVideoPlayer = finder.findRequiredViewAsType(source, R.id.submenuarrow, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
    target.mShareBtnIv = finder.findRequiredViewAsType(source, R.id.share_btn_iv, "field 'mShareBtnIv'", ImageView.class);
    target.mDiscussTv = finder.findRequiredViewAsType(source, R.id.discuss_tv, "field 'mDiscussTv'", TextView.class);
    target.mDiscussIv = finder.findRequiredViewAsType(source, R.id.discuss_iv, "field 'mDiscussIv'", ImageView.class);
    target.mPraiseTv = finder.findRequiredViewAsType(source, R.id.praise_tv, "field 'mPraiseTv'", TextView.class);
    target.mPraiseBtnIv = finder.findRequiredViewAsType(source, R.id.praise_btn_iv, "field 'mPraiseBtnIv'", ImageView.class);
    // Uses the untyped lookup because the holder declares mBottomRl as a plain View, so no cast is
    // needed.
    target.mBottomRl = finder.findRequiredView(source, R.id.bottom_rl, "field 'mBottomRl'");
    target.mRootLl = finder.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Setting this.target to null at the end of unbind is what makes a second unbind call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gsyVideoPlayer = null;
    target.mShareBtnIv = null;
    target.mDiscussTv = null;
    target.mDiscussIv = null;
    target.mPraiseTv = null;
    target.mPraiseBtnIv = null;
    target.mBottomRl = null;
    target.mRootLl = null;

    this.target = null;
  }
}
