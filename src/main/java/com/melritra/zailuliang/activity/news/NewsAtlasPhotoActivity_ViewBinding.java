/*
 * Binds the photo-atlas screen's views to fields of a NewsAtlasPhotoActivity and routes taps on
 * five views to the activity's handler methods through debounced click listeners. The constructor
 * finds each view by id in the source through the Finder, casts it when the field has a concrete
 * type, and keeps a private reference to every view that got a listener. unbind nulls every bound
 * field on the target, detaches and drops each stored listener view, then clears target, so a
 * second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;

public class NewsAtlasPhotoActivity_ViewBinding<T extends NewsAtlasPhotoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its nullness is the only guard against unbinding
   * twice.
   */
  protected T target;

  /**
   * Each private View field holds a view that got a click listener, so unbind can detach it even
   * after the target's fields are nulled.
   */
  private View view2131299715;

  private View view2131299721;

  private View view2131299711;

  private View view2131299712;

  private View view2131299716;

  public NewsAtlasPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    target.newsAtlasPager = finder.findRequiredViewAsType(source, R.id.news_atlas_pager, "field 'newsAtlasPager'", HackyViewPager.class);
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the same
    // raw view is needed both for the field and for the listener; the description string names
    // both so a missing view reports the field and the method.
    view = finder.findRequiredView(source, R.id.news_atlas_close_iv, "field 'newsAtlasCloseIv' and method 'onAtlasCloseClick'");
    target.newsAtlasCloseIv = finder.castView(view, R.id.news_atlas_close_iv, "field 'newsAtlasCloseIv'", ImageView.class);
    view2131299711 = view;
    // The debouncing listener drops further clicks until its re-enable runs on the main thread, so
    // a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the discuss, collect and share handlers, this one takes no View argument.
        target.onAtlasCloseClick();
      }
    });
    target.newsAtlasContentTv = finder.findRequiredViewAsType(source, R.id.news_atlas_content_tv, "field 'newsAtlasContentTv'", TextView.class);
    target.newsAtlasInfoLayout = finder.findRequiredViewAsType(source, R.id.news_atlas_info_layout, "field 'newsAtlasInfoLayout'", RelativeLayout.class);
    target.newsAtlasBottomLayout = finder.findRequiredViewAsType(source, R.id.news_atlas_bottom_layout, "field 'newsAtlasBottomLayout'", RelativeLayout.class);
    target.newsAtlasInfoFrameLayout = finder.findRequiredViewAsType(source, R.id.news_atlas_info_frame_layout, "field 'newsAtlasInfoFrameLayout'", CoordinatorLayout.class);
    view = finder.findRequiredView(source, R.id.news_atlas_discuss_tv, "field 'newsAtlasDiscussTv' and method 'onAtlasDiscussClick'");
    target.newsAtlasDiscussTv = finder.castView(view, R.id.news_atlas_discuss_tv, "field 'newsAtlasDiscussTv'", TextView.class);
    view2131299716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAtlasDiscussClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_atlas_collect_iv, "field 'newsAtlasCollectIv' and method 'onAtlasCollectClick'");
    target.newsAtlasCollectIv = finder.castView(view, R.id.news_atlas_collect_iv, "field 'newsAtlasCollectIv'", ImageView.class);
    view2131299712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAtlasCollectClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_atlas_discuss_layout, "field 'newsMsgNumLy' and method 'onToDiscussClick'");
    // The layout is kept as a plain View, so no cast is needed.
    target.newsMsgNumLy = view;
    view2131299715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDiscussClick();
      }
    });
    target.pictureAdd = finder.findRequiredViewAsType(source, R.id.pictureAdd, "field 'pictureAdd'", TextView.class);
    target.pictureCount = finder.findRequiredViewAsType(source, R.id.pictureCount, "field 'pictureCount'", TextView.class);
    target.pictureLl = finder.findRequiredViewAsType(source, R.id.picture_ll, "field 'pictureLl'", LinearLayout.class);
    // The share view binds only a method and no field, so the reference kept in view2131299721 is
    // this binding's only handle to it.
    view = finder.findRequiredView(source, R.id.news_atlas_share_iv, "method 'onAtlasShareClick'");
    view2131299721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAtlasShareClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadDataView = null;
    target.newsAtlasPager = null;
    target.newsAtlasCloseIv = null;
    target.newsAtlasContentTv = null;
    target.newsAtlasInfoLayout = null;
    target.newsAtlasBottomLayout = null;
    target.newsAtlasInfoFrameLayout = null;
    target.newsAtlasDiscussTv = null;
    target.newsAtlasCollectIv = null;
    target.newsMsgNumLy = null;
    target.pictureAdd = null;
    target.pictureCount = null;
    target.pictureLl = null;

    // Listeners are removed through this binding's own references, which are independent of the
    // target fields nulled above, so the two blocks can run in either order.
    view2131299711.setOnClickListener(null);
    view2131299711 = null;
    view2131299716.setOnClickListener(null);
    view2131299716 = null;
    view2131299712.setOnClickListener(null);
    view2131299712 = null;
    view2131299715.setOnClickListener(null);
    view2131299715 = null;
    view2131299721.setOnClickListener(null);
    view2131299721 = null;

    this.target = null;
  }
}
