/*
 * Connects a SelLocalPhotosDialog to the views of its content. The constructor looks up each
 * required view by id through the ButterKnife Finder and stores it in the matching field of the
 * target. It also hooks six clickable views to the target's single onClick method, and keeps those
 * views in private fields so that unbind can later detach their listeners. unbind may run once,
 * after the constructor, and clears the target's fields as well as this object's own references.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.imageviewpager.indicator.HackyViewPager;

public class SelLocalPhotosDialog_ViewBinding<T extends SelLocalPhotosDialog> implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Holds the back ImageView so its click listener can be removed in unbind; the five fields that
   * follow do the same for the other clickable views.
   */
  private View view2131624791;

  private View view2131624485;

  private View view2131624494;

  private View view2131624815;

  private View view2131624489;

  private View view2131624820;

  /**
   * A missing id, or a view of the wrong class, makes the Finder raise an error while binding; the
   * quoted description names the field or method involved.
   */
  public SelLocalPhotosDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mainView = finder.findRequiredView(source, R.id.selphontos_main, "field 'mainView'");
    target.loadView = finder.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadDataView.class);
    // The back icon is both a field and a click target, so the view is fetched once as a plain
    // View. It is then cast to ImageView for the field and kept uncast for the listener.
    view = finder.findRequiredView(source, R.id.selphotos_back_iv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = finder.castView(view, R.id.selphotos_back_iv, "field 'mBackIv'", ImageView.class);
    view2131624791 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and then calls doClick. Every clickable
    // view here forwards to the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the dialog stays reachable from this view
        // until unbind removes the listener.
        target.onClick(p0);
      }
    });
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.selphotos_title_tv, "field 'mTitleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.selphotos_finish, "field 'mFinishTv' and method 'onClick'");
    target.mFinishTv = finder.castView(view, R.id.selphotos_finish, "field 'mFinishTv'", TextView.class);
    view2131624485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selphotos_bottom_preview, "field 'mPreviewTv' and method 'onClick'");
    target.mPreviewTv = finder.castView(view, R.id.selphotos_bottom_preview, "field 'mPreviewTv'", TextView.class);
    view2131624494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomMainView = finder.findRequiredView(source, R.id.selphotos_bottom, "field 'bottomMainView'");
    target.mPhotosGv = finder.findRequiredViewAsType(source, R.id.photos_gv, "field 'mPhotosGv'", GridView.class);
    target.titleBarView = finder.findRequiredView(source, R.id.selphotos_title_bar, "field 'titleBarView'");
    target.titleStatusBarView = finder.findRequiredView(source, R.id.selphotos_title_statusbar, "field 'titleStatusBarView'");
    target.titleBarLineView = finder.findRequiredView(source, R.id.selphotos_line, "field 'titleBarLineView'");
    target.typeTv = finder.findRequiredViewAsType(source, R.id.selphotos_bottom_type_tv, "field 'typeTv'", TextView.class);
    target.viewpagerMain = finder.findRequiredView(source, R.id.pagerview_main, "field 'viewpagerMain'");
    target.viewpager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewpager'", HackyViewPager.class);
    target.headerCountTv = finder.findRequiredViewAsType(source, R.id.header_bar_photo_count, "field 'headerCountTv'", TextView.class);
    target.headerCheckBox = finder.findRequiredViewAsType(source, R.id.header_checkbox, "field 'headerCheckBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.header_finish, "field 'headerFinishTv' and method 'onClick'");
    target.headerFinishTv = finder.castView(view, R.id.header_finish, "field 'headerFinishTv'", TextView.class);
    view2131624815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitleBarTv = finder.findRequiredView(source, R.id.album_item_header_bar, "field 'headerTitleBarTv'");
    // The bottom type container is stored as a plain View, so no cast is needed before assigning
    // it.
    view = finder.findRequiredView(source, R.id.selphotos_bottom_type_main, "field 'bottomTypeView' and method 'onClick'");
    target.bottomTypeView = view;
    view2131624820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header back view has no field on the target; it is looked up only to attach the click
    // forwarder, and view2131624489 is its sole reference here.
    view = finder.findRequiredView(source, R.id.header_bar_photo_back, "method 'onClick'");
    view2131624489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here instead of working on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the dialog drop its references to the views once unbound.
    target.mainView = null;
    target.loadView = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mFinishTv = null;
    target.mPreviewTv = null;
    target.bottomMainView = null;
    target.mPhotosGv = null;
    target.titleBarView = null;
    target.titleStatusBarView = null;
    target.titleBarLineView = null;
    target.typeTv = null;
    target.viewpagerMain = null;
    target.viewpager = null;
    target.headerCountTv = null;
    target.headerCheckBox = null;
    target.headerFinishTv = null;
    target.headerTitleBarTv = null;
    target.bottomTypeView = null;

    // Removing each listener breaks the view-to-dialog reference held by the anonymous forwarders
    // before the stored view itself is dropped.
    view2131624791.setOnClickListener(null);
    view2131624791 = null;
    view2131624485.setOnClickListener(null);
    view2131624485 = null;
    view2131624494.setOnClickListener(null);
    view2131624494 = null;
    view2131624815.setOnClickListener(null);
    view2131624815 = null;
    view2131624820.setOnClickListener(null);
    view2131624820 = null;
    view2131624489.setOnClickListener(null);
    view2131624489 = null;

    this.target = null;
  }
}
