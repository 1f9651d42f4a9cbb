/*
 * Fills the activity's two bound view fields by looking each view up by id and type, and sets them
 * back to null on unbind.
 */
package com.melritra.zailuliang.activity.limittime;

import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class LimittimeGoodsActivity_ViewBinding<T extends LimittimeGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LimittimeGoodsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view or one of another type makes this lookup fail with a message naming the
    // field.
    target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    target.meanUpIv = finder.findRequiredViewAsType(source, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoRefreshLayout = null;
    target.meanUpIv = null;

    this.target = null;
  }
}
