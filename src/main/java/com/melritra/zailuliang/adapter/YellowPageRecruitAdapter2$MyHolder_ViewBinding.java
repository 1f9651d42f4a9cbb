/*
 * Fills the nine view fields of a YellowPageRecruitAdapter2.MyHolder from an item layout and later
 * clears them. The constructor uses the Finder to look up each view by id in source and casts it
 * to the field's type. unbind reverses this and detaches the target, so each binding can be
 * released only once.
 */
package com.melritra.zailuliang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.SingleLineFlowLayout;

public class YellowPageRecruitAdapter2$MyHolder_ViewBinding<T extends YellowPageRecruitAdapter2.MyHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  protected T target;

  public YellowPageRecruitAdapter2$MyHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class fails here, with an error
    // naming the quoted field, so the holder never starts with a null view field.
    target.tv_yellowpage_recruit_name = finder.findRequiredViewAsType(source, R.id.tv_yellowpage_recruit_name, "field 'tv_yellowpage_recruit_name'", TextView.class);
    target.tv_yellowpage_recruit_date = finder.findRequiredViewAsType(source, R.id.tv_yellowpage_recruit_date, "field 'tv_yellowpage_recruit_date'", TextView.class);
    target.tv_yellowpage_recruit_salary = finder.findRequiredViewAsType(source, R.id.tv_yellowpage_recruit_salary, "field 'tv_yellowpage_recruit_salary'", TextView.class);
    target.flowlayout_yellowpage = finder.findRequiredViewAsType(source, R.id.flowlayout_yellowpage, "field 'flowlayout_yellowpage'", SingleLineFlowLayout.class);
    target.iv_yellowpage_recruit_company_tag = finder.findRequiredViewAsType(source, R.id.iv_yellowpage_recruit_company_tag, "field 'iv_yellowpage_recruit_company_tag'", ImageView.class);
    target.tv_yellowpage_recruit_company = finder.findRequiredViewAsType(source, R.id.tv_yellowpage_recruit_company, "field 'tv_yellowpage_recruit_company'", TextView.class);
    target.tv_yellowpage_recruit_apply = finder.findRequiredViewAsType(source, R.id.tv_yellowpage_recruit_apply, "field 'tv_yellowpage_recruit_apply'", TextView.class);
    target.tv_yellowpage_recruit_content = finder.findRequiredViewAsType(source, R.id.tv_yellowpage_recruit_content, "field 'tv_yellowpage_recruit_content'", TextView.class);
    target.iv_yellowpage_recruit_open = finder.findRequiredViewAsType(source, R.id.iv_yellowpage_recruit_open, "field 'iv_yellowpage_recruit_open'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_yellowpage_recruit_name = null;
    target.tv_yellowpage_recruit_date = null;
    target.tv_yellowpage_recruit_salary = null;
    target.flowlayout_yellowpage = null;
    target.iv_yellowpage_recruit_company_tag = null;
    target.tv_yellowpage_recruit_company = null;
    target.tv_yellowpage_recruit_apply = null;
    target.tv_yellowpage_recruit_content = null;
    target.iv_yellowpage_recruit_open = null;

    // Dropping the target is what makes the guard above fail on any later call.
    this.target = null;
  }
}
