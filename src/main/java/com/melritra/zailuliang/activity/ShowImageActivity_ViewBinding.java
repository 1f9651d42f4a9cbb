/*
 * Assigns ShowImageActivity's view fields by id and sends clicks on the close button and the more
 * layout to the activity's onClick. The constructor fails if a required view is missing or has the
 * wrong type. unbind undoes all of it: it nulls the fields, detaches both click listeners and
 * drops the target, and a second call throws.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;

public class ShowImageActivity_ViewBinding<T extends ShowImageActivity> implements Unbinder {
  protected T target;

  /**
   * The close button view, kept so unbind can remove its click listener.
   */
  private View view2131302041;

  /**
   * The more layout view, kept for the same reason.
   */
  private View view2131302043;

  public ShowImageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.show_cacel_img, "field 'mCacelImg' and method 'onClick'");
    target.mCacelImg = finder.castView(view, R.id.show_cacel_img, "field 'mCacelImg'", ImageView.class);
    view2131302041 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_img_more_layout, "field 'showImgMoreLayout' and method 'onClick'");
    target.showImgMoreLayout = finder.castView(view, R.id.show_img_more_layout, "field 'showImgMoreLayout'", LinearLayout.class);
    view2131302043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pictureAdd = finder.findRequiredViewAsType(source, R.id.pictureAdd, "field 'pictureAdd'", TextView.class);
    target.pictureCount = finder.findRequiredViewAsType(source, R.id.pictureCount, "field 'pictureCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.mCacelImg = null;
    target.showImgMoreLayout = null;
    target.pictureAdd = null;
    target.pictureCount = null;

    view2131302041.setOnClickListener(null);
    view2131302041 = null;
    view2131302043.setOnClickListener(null);
    view2131302043 = null;

    this.target = null;
  }
}
