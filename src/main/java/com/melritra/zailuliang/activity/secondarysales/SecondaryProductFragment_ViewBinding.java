/*
 * Fills SecondaryProductFragment's view fields from a layout source and routes four click targets
 * to the fragment's onViewClicked. The constructor looks each id up through Finder and assigns the
 * result straight into the target's fields. For every view that gets a listener, the view is also
 * kept in a field here. The fragment must call unbind once to null its view fields and detach
 * those listeners. A second call throws.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.widget.NoScrollViewPager;

/**
 * target stays set between construction and unbind; unbind uses it as the flag that says the
 * bindings are still live.
 */
public class SecondaryProductFragment_ViewBinding<T extends SecondaryProductFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the only views given click listeners, so unbind can find them again and
   * remove the listeners.
   */
  private View view2131296623;

  private View view2131302349;

  private View view2131296628;

  private View view2131296643;

  /**
   * Each required lookup fails with an error naming the field or method when the id is absent from
   * source, so a layout without any of these ids cannot be bound.
   */
  public SecondaryProductFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // No type is given here, so the fragment field receives a plain View; the same holds for
    // mImgTitle.
    target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
    target.mBaseTitlebarCenterTxt = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'mBaseTitlebarCenterTxt'", TextView.class);
    target.mBaseTitlebarCenterIcon = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_icon, "field 'mBaseTitlebarCenterIcon'", ImageView.class);
    // One lookup serves two purposes, the field and the click method, so it is found untyped first
    // and then cast to FrameLayout for the field.
    view = finder.findRequiredView(source, R.id.base_titlebar_center_main, "field 'mBaseTitlebarCenterMain' and method 'onViewClicked'");
    target.mBaseTitlebarCenterMain = finder.castView(view, R.id.base_titlebar_center_main, "field 'mBaseTitlebarCenterMain'", FrameLayout.class);
    view2131296623 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession. The
    // anonymous class holds the final target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view to the same onViewClicked method.
        target.onViewClicked(p0);
      }
    });
    target.mBaseTitlebarRightIcon = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_icon, "field 'mBaseTitlebarRightIcon'", ImageView.class);
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mTabLl = finder.findRequiredViewAsType(source, R.id.tab_ll, "field 'mTabLl'", LinearLayout.class);
    target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.takeaway_ll, "field 'mTakeawayLl' and method 'onViewClicked'");
    target.mTakeawayLl = finder.castView(view, R.id.takeaway_ll, "field 'mTakeawayLl'", LinearLayout.class);
    view2131302349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTxtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgTitle = finder.findRequiredView(source, R.id.img_title, "field 'mImgTitle'");
    target.mDeliveryTab = finder.findRequiredViewAsType(source, R.id.delivery_tab, "field 'mDeliveryTab'", TabLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.mNoDataLl = finder.findRequiredViewAsType(source, R.id.no_data_ll, "field 'mNoDataLl'", LinearLayout.class);
    target.mNoDataIv = finder.findRequiredViewAsType(source, R.id.no_data_iv, "field 'mNoDataIv'", ImageView.class);
    target.mHintTitleTv = finder.findRequiredViewAsType(source, R.id.hint_title_tv, "field 'mHintTitleTv'", TextView.class);
    target.mHintTv = finder.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
    target.mNoDataTv = finder.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    // The left and right title-bar containers are bound only for clicks; no fragment field
    // receives them.
    view = finder.findRequiredView(source, R.id.base_titlebar_left_container, "method 'onViewClicked'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_titlebar_right_container, "method 'onViewClicked'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches here with target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its views without keeping them reachable.
    target.mPublicTitleBarLayoutStabar = null;
    target.mBaseTitlebarCenterTxt = null;
    target.mBaseTitlebarCenterIcon = null;
    target.mBaseTitlebarCenterMain = null;
    target.mBaseTitlebarRightIcon = null;
    target.mViewpager = null;
    target.mTabLl = null;
    target.mPublicTitleBarLayout = null;
    target.mTakeawayLl = null;
    target.mTxtTitle = null;
    target.mImgTitle = null;
    target.mDeliveryTab = null;
    target.mLoadDataView = null;
    target.mNoDataLl = null;
    target.mNoDataIv = null;
    target.mHintTitleTv = null;
    target.mHintTv = null;
    target.mNoDataTv = null;

    // The listeners are removed because each one holds the target; the field is then nulled so
    // this binding drops the view too.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131302349.setOnClickListener(null);
    view2131302349 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;

    // Setting target to null last marks the bindings as cleared for the check above.
    this.target = null;
  }
}
