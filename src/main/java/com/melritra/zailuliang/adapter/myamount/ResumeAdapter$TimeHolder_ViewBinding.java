/*
 * Assigns the seven view fields of a ResumeAdapter.TimeHolder from its item layout: the divider,
 * the icon, the name and date texts, and three money texts. unbind later sets them all back to
 * null. The target reference doubles as the "still bound" flag, which is why a second unbind is
 * rejected.
 */
package com.melritra.zailuliang.adapter.myamount;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ResumeAdapter$TimeHolder_ViewBinding<T extends ResumeAdapter.TimeHolder> implements Unbinder {
  protected T target;

  public ResumeAdapter$TimeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source or the view has a different
    // class, so the layout must contain all seven ids.
    target.v_dividing_line = finder.findRequiredView(source, R.id.v_dividing_line, "field 'v_dividing_line'");
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_resume_name = finder.findRequiredViewAsType(source, R.id.tv_resume_name, "field 'tv_resume_name'", TextView.class);
    target.tv_resume_date = finder.findRequiredViewAsType(source, R.id.tv_resume_date, "field 'tv_resume_date'", TextView.class);
    target.tv_red_money = finder.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tv_red_money'", TextView.class);
    target.tv_balance_money = finder.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tv_balance_money'", TextView.class);
    target.tv_other_money = finder.findRequiredViewAsType(source, R.id.tv_other_money, "field 'tv_other_money'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_dividing_line = null;
    target.iv_img = null;
    target.tv_resume_name = null;
    target.tv_resume_date = null;
    target.tv_red_money = null;
    target.tv_balance_money = null;
    target.tv_other_money = null;

    // Dropping the target lets the holder be collected, and it marks these bindings as spent.
    this.target = null;
  }
}
