/*
 * Assigns the pager, both counter texts, the close image, the more layout and the bottom bar from
 * the activity's view, and the finder throws if any required id is absent. The more layout and the
 * close image get click listeners that call moreClick and closeClick. Those two views are kept in
 * fields so unbind can remove their listeners. unbind nulls every field and accepts only one call.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;

public class VideoPictureBrowseActivity_ViewBinding<T extends VideoPictureBrowseActivity> implements Unbinder {
  protected T target;

  private View moreLayoutView;

  private View closeView;

  public VideoPictureBrowseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.hackyViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'hackyViewPager'", HackyViewPager.class);
    View view;
    // Fetched once and then cast, because the same view fills moreLayout and also takes the click
    // listener; the description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.show_img_more_layout, "field 'moreLayout' and method 'moreClick'");
    target.moreLayout = finder.castView(view, R.id.show_img_more_layout, "field 'moreLayout'", LinearLayout.class);
    moreLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls moreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moreClick();
      }
    });
    target.pictureAdd = finder.findRequiredViewAsType(source, R.id.pictureAdd, "field 'pictureAdd'", TextView.class);
    view = finder.findRequiredView(source, R.id.show_cacel_img, "field 'showCacelImg' and method 'closeClick'");
    target.showCacelImg = finder.castView(view, R.id.show_cacel_img, "field 'showCacelImg'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeClick();
      }
    });
    target.pictureCount = finder.findRequiredViewAsType(source, R.id.pictureCount, "field 'pictureCount'", TextView.class);
    target.numBottomLayout = finder.findRequiredViewAsType(source, R.id.num_bottom_layout, "field 'numBottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hackyViewPager = null;
    target.moreLayout = null;
    target.pictureAdd = null;
    target.showCacelImg = null;
    target.pictureCount = null;
    target.numBottomLayout = null;

    // Removing the listeners drops their reference to target, so these views no longer reach the
    // destroyed activity.
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
