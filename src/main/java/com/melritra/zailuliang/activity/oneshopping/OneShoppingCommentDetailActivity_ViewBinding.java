/*
 * Connects OneShoppingCommentDetailActivity's view fields to the views in its inflated layout and
 * routes clicks on the detail row to onDeatilClick. The constructor looks up each field by id.
 * unbind clears the fields along with the row's listener, so the activity must call it exactly
 * once after binding.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.UserPerInfoView;

public class OneShoppingCommentDetailActivity_ViewBinding<T extends OneShoppingCommentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the detail row.
   */
  private View termNoLYClickView;

  public OneShoppingCommentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type.
    target.headIV = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_head_icon, "field 'headIV'", CircleImageView.class);
    target.publishTimeTV = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_ptime, "field 'publishTimeTV'", TextView.class);
    target.prodNameTV = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_title, "field 'prodNameTV'", TextView.class);
    target.buyCountTV = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_buycount, "field 'buyCountTV'", TextView.class);
    target.endTimeTV = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_endtime, "field 'endTimeTV'", TextView.class);
    target.termNoTV = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_ended_term_no, "field 'termNoTV'", TextView.class);
    // The detail row is fetched once as a plain View, so the same instance receives the click
    // listener and is cast for termNoLY.
    View view = finder.findRequiredView(source, R.id.oneshop_comment_detail_ended_look_detail_ll, "field 'termNoLY' and method 'onDeatilClick'");
    target.termNoLY = finder.castView(view, R.id.oneshop_comment_detail_ended_look_detail_ll, "field 'termNoLY'", LinearLayout.class);
    termNoLYClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onDeatilClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeatilClick();
      }
    });
    target.commentInfoTV = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_info, "field 'commentInfoTV'", TextView.class);
    target.imgGridView = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_gridview, "field 'imgGridView'", IGridView.class);
    target.mainScrollView = finder.findRequiredViewAsType(source, R.id.oneshop_comment_detail_scrollview, "field 'mainScrollView'", ScrollView.class);
    target.mUserInfo_ly = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'mUserInfo_ly'", UserPerInfoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headIV = null;
    target.publishTimeTV = null;
    target.prodNameTV = null;
    target.buyCountTV = null;
    target.endTimeTV = null;
    target.termNoTV = null;
    target.termNoLY = null;
    target.commentInfoTV = null;
    target.imgGridView = null;
    target.mainScrollView = null;
    target.mUserInfo_ly = null;

    // Removing the listener drops the view's hold on the anonymous class, which references the
    // activity.
    termNoLYClickView.setOnClickListener(null);
    termNoLYClickView = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
