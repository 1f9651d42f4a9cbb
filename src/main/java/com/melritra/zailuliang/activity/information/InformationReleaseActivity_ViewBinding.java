/*
 * Fills the three view fields of InformationReleaseActivity from its layout and nulls them again
 * on unbind. The stored target reference doubles as the "still bound" flag.
 */
package com.melritra.zailuliang.activity.information;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

/**
 * ButterKnife
 */
public class InformationReleaseActivity_ViewBinding<T extends InformationReleaseActivity> implements Unbinder {
  protected T target;

  public InformationReleaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_free_ride = finder.findRequiredViewAsType(source, R.id.iv_free_ride, "field 'iv_free_ride'", ImageView.class);
    target.iv_find_job = finder.findRequiredViewAsType(source, R.id.iv_find_job, "field 'iv_find_job'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; after it has cleared target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.iv_free_ride = null;
    target.iv_find_job = null;

    this.target = null;
  }
}
