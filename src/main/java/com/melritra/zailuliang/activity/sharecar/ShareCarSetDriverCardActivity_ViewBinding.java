/*
 * Finds this screen's views in source, stores them in the activity's fields and sends clicks on
 * the commit button and the main area to the activity's onClick; unbind undoes all of it.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ShareCarSetDriverCardActivity_ViewBinding<T extends ShareCarSetDriverCardActivity> implements Unbinder {
  protected T target;

  private View commitBtnView;

  private View mainView;

  public ShareCarSetDriverCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description text
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.sharecar_setdrivercard_commitbtn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = finder.castView(view, R.id.sharecar_setdrivercard_commitbtn, "field 'mNextBtn'", Button.class);
    commitBtnView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeadIconIv = finder.findRequiredViewAsType(source, R.id.sharecar_setdrivercard_userhead, "field 'mHeadIconIv'", ImageView.class);
    target.mHeadPhotoIconIv = finder.findRequiredViewAsType(source, R.id.sharecar_setdrivercard_userhead_photo, "field 'mHeadPhotoIconIv'", ImageView.class);
    target.mSignEt = finder.findRequiredViewAsType(source, R.id.sharecar_setdrivercard_sign, "field 'mSignEt'", EditText.class);
    target.numberTv = finder.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    // The main area is bound only for clicks and is kept in mainView so that unbind can remove its
    // listener.
    view = finder.findRequiredView(source, R.id.sharecar_setdrivercard_main, "method 'onClick'");
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNextBtn = null;
    target.mHeadIconIv = null;
    target.mHeadPhotoIconIv = null;
    target.mSignEt = null;
    target.numberTv = null;

    // Removing the listeners and dropping the view references means the views no longer hold the
    // activity through these bindings.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    mainView.setOnClickListener(null);
    mainView = null;

    this.target = null;
  }
}
