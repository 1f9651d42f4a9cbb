/*
 * Looks up the views of NicknameIconActivity's layout, stores them in the activity's fields and
 * routes clicks on six of them to one onViewClicked(View) handler. The constructor binds
 * everything in one pass. Each findRequired call fails with the quoted description if the id is
 * absent, and castView or the AsType variant fails if the view has another type. Each clickable
 * view is kept here so that unbind can detach its listener and clear the activity's fields, and
 * unbind may run only once.
 */
package com.melritra.zailuliang.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.LoadDataView;

public class NicknameIconActivity_ViewBinding<T extends NicknameIconActivity> implements Unbinder {
  protected T target;

  /**
   * This and the other private View fields hold each view that got a click listener, including two
   * the activity has no field for, so unbind can remove the listeners later.
   */
  private View mPicIvView;

  private View mManRlView;

  private View mWomanRlView;

  private View mForgetTvView;

  private View mChangeIcTvView;

  private View mRefreshIvView;

  public NicknameIconActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTopView = finder.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv' and method 'onViewClicked'");
    target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'", CircleImageView.class);
    mPicIvView = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap on any such listener
    // is still being handled, until a runnable posted to the view enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked must tell the six sources apart
        // by the view itself, such as by its id.
        target.onViewClicked(p0);
      }
    });
    target.mManTv = finder.findRequiredViewAsType(source, R.id.man_tv, "field 'mManTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.man_rl, "field 'mManRl' and method 'onViewClicked'");
    target.mManRl = finder.castView(view, R.id.man_rl, "field 'mManRl'", RelativeLayout.class);
    mManRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWomanTv = finder.findRequiredViewAsType(source, R.id.woman_tv, "field 'mWomanTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.woman_rl, "field 'mWomanRl' and method 'onViewClicked'");
    target.mWomanRl = finder.castView(view, R.id.woman_rl, "field 'mWomanRl'", RelativeLayout.class);
    mWomanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNicknameEt = finder.findRequiredViewAsType(source, R.id.nickname_et, "field 'mNicknameEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.forget_tv, "field 'mForgetTv' and method 'onViewClicked'");
    target.mForgetTv = finder.castView(view, R.id.forget_tv, "field 'mForgetTv'", TextView.class);
    mForgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mManIv = finder.findRequiredViewAsType(source, R.id.man_iv, "field 'mManIv'", ImageView.class);
    target.mWomanIv = finder.findRequiredViewAsType(source, R.id.woman_iv, "field 'mWomanIv'", ImageView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    // change_ic_tv and refresh_iv are bound only for clicks; the activity has no fields for them,
    // so only the local references here track them.
    view = finder.findRequiredView(source, R.id.change_ic_tv, "method 'onViewClicked'");
    mChangeIcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_iv, "method 'onViewClicked'");
    mRefreshIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views once the binding is
    // released.
    target.mTopView = null;
    target.mPicIv = null;
    target.mManTv = null;
    target.mManRl = null;
    target.mWomanTv = null;
    target.mWomanRl = null;
    target.mNicknameEt = null;
    target.mForgetTv = null;
    target.mManIv = null;
    target.mWomanIv = null;
    target.mLoadDataView = null;

    // Listeners are removed before the references go, since each anonymous listener holds the
    // target activity.
    mPicIvView.setOnClickListener(null);
    mPicIvView = null;
    mManRlView.setOnClickListener(null);
    mManRlView = null;
    mWomanRlView.setOnClickListener(null);
    mWomanRlView = null;
    mForgetTvView.setOnClickListener(null);
    mForgetTvView = null;
    mChangeIcTvView.setOnClickListener(null);
    mChangeIcTvView = null;
    mRefreshIvView.setOnClickListener(null);
    mRefreshIvView = null;

    this.target = null;
  }
}
