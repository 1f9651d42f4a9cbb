/*
 * Fills the tab layout, view pager and load-data view fields by id when constructed, and sets them
 * back to null in unbind. findRequiredViewAsType fails the bind if a view with that id and type is
 * missing.
 */
package com.melritra.zailuliang.activity.im;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class ChatMsgMainFragment_ViewBinding<T extends ChatMsgMainFragment> implements Unbinder {
  protected T target;

  public ChatMsgMainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tablayout = finder.findRequiredViewAsType(source, R.id.im_chatmsgmain_tab, "field 'tablayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.im_chatmsgmain_viewpager, "field 'viewPager'", ViewPager.class);
    target.loadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'loadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.viewPager = null;
    target.loadDataView = null;

    this.target = null;
  }
}
