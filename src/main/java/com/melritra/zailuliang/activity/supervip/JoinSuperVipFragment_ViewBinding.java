/*
 * Finds the fragment's six required views in the given source, assigns them to its fields, and
 * sends join_btn clicks to locationClick. unbind reverses this by nulling the fields and removing
 * the click listener, and a second unbind throws.
 */
package com.melritra.zailuliang.activity.supervip;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CarouselPageLineIndicatorView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class JoinSuperVipFragment_ViewBinding<T extends JoinSuperVipFragment> implements Unbinder {
  protected T target;

  private View joinBtnView;

  public JoinSuperVipFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // has another type.
    target.mIndicatorView = finder.findRequiredViewAsType(source, R.id.indicator_layout, "field 'mIndicatorView'", CarouselPageLineIndicatorView.class);
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.joinTagTv = finder.findRequiredViewAsType(source, R.id.join_tag_tv, "field 'joinTagTv'", TextView.class);
    View view;
    // join_btn is found once as a plain View, cast for the field, and kept in joinBtnView so
    // unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.join_btn, "field 'joinBtn' and method 'locationClick'");
    target.joinBtn = finder.castView(view, R.id.join_btn, "field 'joinBtn'", CardView.class);
    joinBtnView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.locationClick(v);
      }
    });
    target.joinPriceTv = finder.findRequiredViewAsType(source, R.id.join_price_tv, "field 'joinPriceTv'", TextView.class);
    target.originalPriceTv = finder.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicatorView = null;
    target.mAutoRefreshLayout = null;
    target.joinTagTv = null;
    target.joinBtn = null;
    target.joinPriceTv = null;
    target.originalPriceTv = null;

    joinBtnView.setOnClickListener(null);
    joinBtnView = null;

    this.target = null;
  }
}
