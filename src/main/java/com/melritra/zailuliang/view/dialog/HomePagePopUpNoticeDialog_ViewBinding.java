/*
 * Fills a HomePagePopUpNoticeDialog's text and close-icon fields from a view source and sends
 * clicks on the close icon and the go-to-check text to the dialog's onClickedView. The constructor
 * does all the wiring at once. unbind undoes it: it clears the dialog's fields, detaches both
 * listeners and drops the target. A second unbind therefore throws.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class HomePagePopUpNoticeDialog_ViewBinding<T extends HomePagePopUpNoticeDialog> implements Unbinder {
  protected T target;

  private View view2131297003;

  private View view2131302994;

  public HomePagePopUpNoticeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // The close icon is both a field and a click source, so this one lookup feeds the cast below
    // and the listener.
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClickedView'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedView(clickedView);
      }
    });
    // The go-to-check view has no field on the dialog; the binding keeps it here only so unbind
    // can detach its listener.
    view = finder.findRequiredView(source, R.id.tv_goto_check, "method 'onClickedView'");
    view2131302994 = view;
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

    target.tvContent = null;
    target.closeIv = null;

    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131302994.setOnClickListener(null);
    view2131302994 = null;

    this.target = null;
  }
}
