/*
 * Looks up each view the product-row holder needs by its ID in the given source and assigns it to
 * the matching holder field. unbind later sets every one of those fields to null and drops the
 * holder. A binding can therefore be cleared only once.
 */
package com.melritra.zailuliang.adapter.laddergroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;

public class LadderGroupMainAdapter$LadderGroupMainHolder_ViewBinding<T extends LadderGroupMainAdapter.LadderGroupMainHolder> implements Unbinder {
  protected T target;

  public LadderGroupMainAdapter$LadderGroupMainHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a missing ID or a view of the wrong type fails here. The quoted
    // field name is used in that error message.
    target.mProdImgIv = finder.findRequiredViewAsType(source, R.id.prod_img_iv, "field 'mProdImgIv'", ImageView.class);
    target.mProdNameTv = finder.findRequiredViewAsType(source, R.id.prod_name_tv, "field 'mProdNameTv'", TextView.class);
    target.mNumPriceTv = finder.findRequiredViewAsType(source, R.id.num_price_tv, "field 'mNumPriceTv'", TextView.class);
    target.mJoinBtn = finder.findRequiredViewAsType(source, R.id.join_btn, "field 'mJoinBtn'", TextView.class);
    target.mTimeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mTimeLl = finder.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
    target.countHour = finder.findRequiredViewAsType(source, R.id.countdown_hour, "field 'countHour'", TextView.class);
    target.countMinute = finder.findRequiredViewAsType(source, R.id.countdown_min, "field 'countMinute'", TextView.class);
    target.countSecond = finder.findRequiredViewAsType(source, R.id.countdowm_sec, "field 'countSecond'", TextView.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.mLaddergLV = finder.findRequiredViewAsType(source, R.id.ladderg_lv, "field 'mLaddergLV'", IListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProdImgIv = null;
    target.mProdNameTv = null;
    target.mNumPriceTv = null;
    target.mJoinBtn = null;
    target.mTimeTv = null;
    target.mTimeLl = null;
    target.countHour = null;
    target.countMinute = null;
    target.countSecond = null;
    target.rootLayout = null;
    target.mLaddergLV = null;

    // Clearing the target here is what makes the null check above fire on any later call.
    this.target = null;
  }
}
