/*
 * Finds SelectCityActivity's views in source by resource id and assigns them to the activity's
 * fields. Clicks on back_iv and search_cv are routed to onViewClicked through debouncing
 * listeners. unbind reverses this: it nulls the fields, removes both click listeners and drops the
 * target, so a second call throws.
 */
package com.melritra.zailuliang.activity.changecity;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SideBarView;

// Generated code from Butter Knife. Do not modify!
public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view2131296575;

  /**
   * Kept so unbind can remove the click listener from the search card.
   */
  private View view2131301558;

  public SelectCityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so the layout must contain every view bound
    // here.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    view2131296575 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_cv, "field 'mSearchCv' and method 'onViewClicked'");
    target.mSearchCv = finder.castView(view, R.id.search_cv, "field 'mSearchCv'", CardView.class);
    view2131301558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, with no cast.
    target.mBaseTitlebarLine = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'mBaseTitlebarLine'");
    target.mCityRecyclerview = finder.findRequiredViewAsType(source, R.id.city_recyclerview, "field 'mCityRecyclerview'", RecyclerView.class);
    target.mBarList = finder.findRequiredViewAsType(source, R.id.bar_list, "field 'mBarList'", SideBarView.class);
    target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIv = null;
    target.mSearchCv = null;
    target.mBaseTitlebarLine = null;
    target.mCityRecyclerview = null;
    target.mBarList = null;
    target.mLoadDataView = null;

    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131301558.setOnClickListener(null);
    view2131301558 = null;

    this.target = null;
  }
}
