/*
 * Wires the views of an InformationPublicDetailActivity layout into that activity's fields and
 * routes clicks on six of them to its handler methods, then undoes all of it on unbind. The
 * constructor looks up each id in source through the Finder and stores the result on target. For
 * clickable views it also keeps a private reference, used only for later cleanup. The constructor
 * runs once per binding; unbind may run only once, and a second call throws.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InformationPublicDetailActivity_ViewBinding<T extends InformationPublicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views let unbind detach their listeners after the matching
   * target fields have already been set to null.
   */
  private View releasePostIvView;

  private View btnRefreshView;

  private View btnTopView;

  private View btnUpdateView;

  private View btnDelView;

  private View btnPubView;

  public InformationPublicDetailActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the description string, when the
    // id is missing from source or the view has the wrong type, so the layout must contain every
    // id bound here.
    target.detailWebview = finder.findRequiredViewAsType(source, R.id.detail_webview, "field 'detailWebview'", WebView.class);
    View view;
    view = finder.findRequiredView(source, R.id.release_post_iv, "field 'releasePostIv' and method 'releaseClick'");
    target.releasePostIv = finder.castView(view, R.id.release_post_iv, "field 'releasePostIv'", ImageView.class);
    releasePostIvView = view;
    // The listener captures the constructor's target parameter rather than this.target, so only
    // removing the listener in unbind stops clicks from reaching the activity afterwards.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'OpClick'");
    target.btnRefresh = view;
    btnRefreshView = view;
    // All five operation buttons share OpClick and pass the clicked view p0, which is the only
    // thing here that tells the handler which button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_top, "field 'btnTop' and method 'OpClick'");
    target.btnTop = view;
    btnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpClick(p0);
      }
    });
    target.btnTopLabel = finder.findRequiredViewAsType(source, R.id.btn_top_label, "field 'btnTopLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'OpClick'");
    target.btnUpdate = view;
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'OpClick'");
    target.btnDel = view;
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pub, "field 'btnPub' and method 'OpClick'");
    target.btnPub = view;
    btnPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OpClick(p0);
      }
    });
    // bottomView is bound as a plain View with no listener, so unbind needs no private reference
    // for it.
    target.bottomView = finder.findRequiredView(source, R.id.detail_bottom, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; this check turns a second unbind into an explicit
    // error instead of a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailWebview = null;
    target.releasePostIv = null;
    target.btnRefresh = null;
    target.btnTop = null;
    target.btnTopLabel = null;
    target.btnUpdate = null;
    target.btnDel = null;
    target.btnPub = null;
    target.bottomView = null;

    releasePostIvView.setOnClickListener(null);
    releasePostIvView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnTopView.setOnClickListener(null);
    btnTopView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnPubView.setOnClickListener(null);
    btnPubView = null;

    this.target = null;
  }
}
