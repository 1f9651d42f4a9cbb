/*
 * Binds the poster-share screen: it looks up eleven views by id into fields of the target
 * activity. It also attaches click listeners to four views (close, two share buttons and save to
 * album), and each of them calls the activity's onClickedView with the clicked view. The clicks
 * pass through DebouncingOnClickListener, which damps rapid repeated taps. unbind undoes both
 * halves, nulling the fields and detaching the listeners, and may be called only once.
 */
package com.melritra.zailuliang.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class PosterImageShareActivity_ViewBinding<T extends PosterImageShareActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so that unbind can remove their click listeners; three of them have
   * no field on the activity.
   */
  private View ivCloseView;

  private View tvShareWxView;

  private View tvShareWxfView;

  private View tvSaveAlbumView;

  /**
   * target is final so that the anonymous listeners can call onClickedView on it.
   */
  public PosterImageShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // iv_close is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickedView'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    target.rl_title = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.radio_group = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.rg_style_and_background = finder.findRequiredViewAsType(source, R.id.rg_style_and_background, "field 'rg_style_and_background'", RadioGroup.class);
    target.nscrollview_background = finder.findRequiredViewAsType(source, R.id.nscrollview_background, "field 'nscrollview_background'", NestedScrollView.class);
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rb_0 = finder.findRequiredViewAsType(source, R.id.rb_0, "field 'rb_0'", RadioButton.class);
    target.rb_1 = finder.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = finder.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rb_3 = finder.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    // The share and save buttons are bound only for their clicks; the activity gets no reference
    // to them.
    view = finder.findRequiredView(source, R.id.tv_share_wx, "method 'onClickedView'");
    tvShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_wxf, "method 'onClickedView'");
    tvShareWxfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save_album, "method 'onClickedView'");
    tvSaveAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view fields are nulled first, so the activity holds no views after unbinding.
    target.iv_close = null;
    target.rl_title = null;
    target.tv_title = null;
    target.radio_group = null;
    target.rg_style_and_background = null;
    target.nscrollview_background = null;
    target.ll_content = null;
    target.rb_0 = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;

    // Removing each listener drops the views' references to this binding and the activity; after
    // that, taps on the views no longer reach onClickedView.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvShareWxView.setOnClickListener(null);
    tvShareWxView = null;
    tvShareWxfView.setOnClickListener(null);
    tvShareWxfView = null;
    tvSaveAlbumView.setOnClickListener(null);
    tvSaveAlbumView = null;

    this.target = null;
  }
}
