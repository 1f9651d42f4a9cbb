/*
 * Assigns ReportActivity's three input views when constructed and clears them on unbind. It keeps
 * the target so the clear can run once.
 */
package com.melritra.zailuliang.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

/**Unbinder接口实现类
 */
public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  public ReportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source or the view has a different
    // type, the finder throws instead of leaving a null field.
    target.mEditText = finder.findRequiredViewAsType(source, R.id.report_content, "field 'mEditText'", EditText.class);
    target.mPhoneEditText = finder.findRequiredViewAsType(source, R.id.report_conact, "field 'mPhoneEditText'", EditText.class);
    target.igridView = finder.findRequiredViewAsType(source, R.id.report_type_gridview, "field 'igridView'", IGridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind fails here rather than silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mPhoneEditText = null;
    target.igridView = null;

    this.target = null;
  }
}
