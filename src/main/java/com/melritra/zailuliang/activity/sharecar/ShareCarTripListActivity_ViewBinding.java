/*
 * Looks up the trip list activity's views in the source through the Finder and stores them in the
 * target's fields. Each lookup fails if the view is missing, and typed lookups also fail if it has
 * another type. Five views get a debouncing listener that forwards clicks to the target's single
 * onClick, which must tell them apart by view id. These five views are kept in this object's
 * fields so unbind can detach their listeners after clearing the target's fields, and unbind may
 * run only once.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShareCarTripListActivity_ViewBinding<T extends ShareCarTripListActivity> implements Unbinder {
  protected T target;

  private View view2131297253;

  private View view2131297254;

  private View view2131297252;

  private View view2131297256;

  private View view2131297258;

  public ShareCarTripListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
    // This view is both a field and a click source, so it is found once as a plain View and cast
    // for the field, while the uncast view takes the listener.
    view = finder.findRequiredView(source, R.id.sharecar_main_top, "field 'mMeanUpIv' and method 'onClick'");
    target.mMeanUpIv = finder.castView(view, R.id.sharecar_main_top, "field 'mMeanUpIv'", ImageView.class);
    view2131297253 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_main_publish, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = finder.castView(view, R.id.sharecar_main_publish, "field 'mSearchIv'", ImageView.class);
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mType1Label = finder.findRequiredViewAsType(source, R.id.sharecar_triplist_type1_label, "field 'mType1Label'", TextView.class);
    target.mType2Label = finder.findRequiredViewAsType(source, R.id.sharecar_triplist_type2_label, "field 'mType2Label'", TextView.class);
    target.mType3Label = finder.findRequiredViewAsType(source, R.id.sharecar_triplist_type3_label, "field 'mType3Label'", TextView.class);
    target.mTypeLine = finder.findRequiredView(source, R.id.sharecar_triplist_type_main_line, "field 'mTypeLine'");
    // The three type containers are bound for clicks only; the target has no field for them, so
    // only this object's fields reach them.
    view = finder.findRequiredView(source, R.id.sharecar_triplist_type1_main, "method 'onClick'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_triplist_type2_main, "method 'onClick'");
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharecar_triplist_type3_main, "method 'onClick'");
    view2131297258 = view;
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
    // A second call finds target already null and throws, so whoever holds this Unbinder must call
    // it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.mLoadDataView = null;
    target.mMeanUpIv = null;
    target.mSearchIv = null;
    target.mType1Label = null;
    target.mType2Label = null;
    target.mType3Label = null;
    target.mTypeLine = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;

    // Nulling target last is what makes a later unbind call fail at the check above.
    this.target = null;
  }
}
