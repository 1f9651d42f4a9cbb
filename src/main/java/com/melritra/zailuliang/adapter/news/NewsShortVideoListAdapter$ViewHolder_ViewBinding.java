/*
 * Fills the seven view fields of a NewsShortVideoListAdapter.ViewHolder from its item view and
 * clears them again on unbind.
 */
package com.melritra.zailuliang.adapter.news;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class NewsShortVideoListAdapter$ViewHolder_ViewBinding<T extends NewsShortVideoListAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  public NewsShortVideoListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup searches source by id through the Finder; if the id is missing or the view has a
    // different type, it throws with the quoted field description, so a layout mismatch fails at
    // bind time.
    target.mMainIv1 = finder.findRequiredViewAsType(source, R.id.surface_iv, "field 'mMainIv1'", ImageView.class);
    target.mPlayIv1 = finder.findRequiredViewAsType(source, R.id.play_iv1, "field 'mPlayIv1'", ImageView.class);
    target.mTimesPlayTv1 = finder.findRequiredViewAsType(source, R.id.times_play_tv1, "field 'mTimesPlayTv1'", TextView.class);
    target.mZanTv1 = finder.findRequiredViewAsType(source, R.id.zan_tv1, "field 'mZanTv1'", TextView.class);
    target.mBottomRl1 = finder.findRequiredViewAsType(source, R.id.bottom_rl1, "field 'mBottomRl1'", RelativeLayout.class);
    target.mTitleTv1 = finder.findRequiredViewAsType(source, R.id.title_tv1, "field 'mTitleTv1'", TextView.class);
    target.mRoot = finder.findRequiredViewAsType(source, R.id.root_rl, "field 'mRoot'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws instead of running
    // silently; nulling the fields drops the holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainIv1 = null;
    target.mPlayIv1 = null;
    target.mTimesPlayTv1 = null;
    target.mZanTv1 = null;
    target.mBottomRl1 = null;
    target.mTitleTv1 = null;
    target.mRoot = null;

    this.target = null;
  }
}
