/*
 * Fills the view fields of an EBussinessCommodityType1Fragment from a source view, for its title
 * bar, status spacer, "all types" icon and expandable list. The constructor looks up each view
 * once and assigns it. unbind sets every field back to null, so the fragment holds no views after
 * its destroy callback.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class EBussinessCommodityType1Fragment_ViewBinding<T extends EBussinessCommodityType1Fragment> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws if the id is absent or the view is of the wrong class. The
   * fragment can therefore treat these fields as non-null after binding.
   */
  public EBussinessCommodityType1Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.allTypeIv = finder.findRequiredViewAsType(source, R.id.iv_all_type, "field 'allTypeIv'", ImageView.class);
    target.expandLv = finder.findRequiredViewAsType(source, R.id.explv_type, "field 'expandLv'", ExpandableListView.class);
    target.centerTitleTv = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'centerTitleTv'", TextView.class);
    target.leftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    // This call has no type argument, so the view is stored as a plain View without a cast.
    target.mTitleBarLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTitleBarLineView'");
    target.statusTitleView = finder.findRequiredView(source, R.id.status_view, "field 'statusTitleView'");
    target.commondityBarLayout = finder.findRequiredViewAsType(source, R.id.commondity_title_bar_layout, "field 'commondityBarLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The second call throws because target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allTypeIv = null;
    target.expandLv = null;
    target.centerTitleTv = null;
    target.leftIv = null;
    target.titleBarLayout = null;
    target.mTitleBarLineView = null;
    target.statusTitleView = null;
    target.commondityBarLayout = null;

    this.target = null;
  }
}
