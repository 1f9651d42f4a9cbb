/*
 * Assigns the six view fields of an InvatePosterDialog from a view source. It sends clicks on the
 * close view, through a debouncing listener, to the dialog's onClickedView. The constructor does
 * every lookup at once, and each one fails if the layout lacks its id. unbind clears the fields,
 * detaches the listener and drops the target, so a second unbind throws.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class InvatePosterDialog_ViewBinding<T extends InvatePosterDialog> implements Unbinder {
  protected T target;

  /**
   * The close view has no field on the dialog; it is kept here only so unbind can remove its
   * listener.
   */
  private View view2131298825;

  public InvatePosterDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainView = finder.findRequiredView(source, R.id.invite_poster_main, "field 'mainView'");
    target.qrCodeIv = finder.findRequiredViewAsType(source, R.id.invite_poster_qrcode, "field 'qrCodeIv'", ImageView.class);
    target.userHeadiv = finder.findRequiredViewAsType(source, R.id.invite_poster_user_head, "field 'userHeadiv'", ImageView.class);
    target.userNickNameTv = finder.findRequiredViewAsType(source, R.id.invite_poster_user_nickname, "field 'userNickNameTv'", TextView.class);
    target.userInfoLy = finder.findRequiredView(source, R.id.invite_poster_userinfo, "field 'userInfoLy'");
    target.posterLy = finder.findRequiredView(source, R.id.invite_poster_ly, "field 'posterLy'");
    View view;
    view = finder.findRequiredView(source, R.id.invite_poster_close, "method 'onClickedView'");
    view2131298825 = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap
    // reaches onClickedView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field is set to null, so the dialog must not touch its views after unbind.
    target.mainView = null;
    target.qrCodeIv = null;
    target.userHeadiv = null;
    target.userNickNameTv = null;
    target.userInfoLy = null;
    target.posterLy = null;

    view2131298825.setOnClickListener(null);
    view2131298825 = null;

    this.target = null;
  }
}
