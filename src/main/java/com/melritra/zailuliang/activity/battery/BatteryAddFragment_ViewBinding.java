/*
 * Looks up each of BatteryAddFragment's seven title-bar and grid views by id in source and stores
 * them in the target's fields, keeping the target so unbind can later null every field.
 */
package com.melritra.zailuliang.activity.battery;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class BatteryAddFragment_ViewBinding<T extends BatteryAddFragment> implements Unbinder {
  protected T target;

  public BatteryAddFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These are required lookups: a missing view, or one of the wrong type for the AsType calls,
    // fails with the quoted field description instead of leaving a null field.
    target.mBarMlayout = finder.findRequiredView(source, R.id.public_title_bar_mlayout, "field 'mBarMlayout'");
    target.rightIcon = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_icon, "field 'rightIcon'", ImageView.class);
    target.leftIconIv = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'leftIconIv'", ImageView.class);
    target.centerTxtTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'centerTxtTv'", TextView.class);
    target.titleBarLineView = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'titleBarLineView'");
    target.titleBarView = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'titleBarView'", RelativeLayout.class);
    target.mGridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", MyGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the fragment with no references to the old views.
    target.mBarMlayout = null;
    target.rightIcon = null;
    target.leftIconIv = null;
    target.centerTxtTv = null;
    target.titleBarLineView = null;
    target.titleBarView = null;
    target.mGridview = null;

    this.target = null;
  }
}
