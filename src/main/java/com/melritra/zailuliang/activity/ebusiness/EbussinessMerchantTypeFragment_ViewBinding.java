/*
 * Binds fourteen view fields of an EbussinessMerchantTypeFragment from the source in the
 * constructor and sets each one back to null in unbind(). No click listeners are attached, so
 * unlike the list fragment's binding nothing has to be detached. unbind() only clears the fields
 * and then the target, after which a second call throws.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.rebound.ReBoundFrameLayout;

public class EbussinessMerchantTypeFragment_ViewBinding<T extends EbussinessMerchantTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required; a missing id or a view of the wrong type raises an error from the
   * Finder and leaves the fields set before it in place.
   */
  public EbussinessMerchantTypeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lv_menu = finder.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
    target.recyclerview_content = finder.findRequiredViewAsType(source, R.id.recyclerview_content, "field 'recyclerview_content'", RecyclerView.class);
    target.shopmenu_item_layout = finder.findRequiredViewAsType(source, R.id.shopmenu_item_layout, "field 'shopmenu_item_layout'", ReBoundFrameLayout.class);
    target.tv_pre_tips = finder.findRequiredViewAsType(source, R.id.tv_pre_tips, "field 'tv_pre_tips'", TextView.class);
    target.tv_next_tips = finder.findRequiredViewAsType(source, R.id.tv_next_tips, "field 'tv_next_tips'", TextView.class);
    // Two separate LoadDataView fields come from different ids, load_data_view and
    // init_loading_view, so the fragment can drive each one on its own.
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.initLoadingView = finder.findRequiredViewAsType(source, R.id.init_loading_view, "field 'initLoadingView'", LoadDataView.class);
    target.centerTitleTv = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'centerTitleTv'", TextView.class);
    target.leftIv = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'leftIv'", ImageView.class);
    target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    // mTitleBarLineView and statusTitleView are bound as plain View without a cast.
    target.mTitleBarLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTitleBarLineView'");
    target.statusTitleView = finder.findRequiredView(source, R.id.status_view, "field 'statusTitleView'");
    target.commondityBarLayout = finder.findRequiredViewAsType(source, R.id.commondity_title_bar_layout, "field 'commondityBarLayout'", LinearLayout.class);
    // Any field added here needs a matching null assignment in unbind() below.
    target.nestedscrollview_content = finder.findRequiredViewAsType(source, R.id.nestedscrollview_content, "field 'nestedscrollview_content'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_menu = null;
    target.recyclerview_content = null;
    target.shopmenu_item_layout = null;
    target.tv_pre_tips = null;
    target.tv_next_tips = null;
    target.mLoadDataView = null;
    target.initLoadingView = null;
    target.centerTitleTv = null;
    target.leftIv = null;
    target.titleBarLayout = null;
    target.mTitleBarLineView = null;
    target.statusTitleView = null;
    target.commondityBarLayout = null;
    target.nestedscrollview_content = null;

    // Cleared last, so the null check at the start of unbind() catches any later call.
    this.target = null;
  }
}
