/*
 * Fills a ProdGraphicDetailsActivity's graphicDetailsList with the ListView found by id
 * graphic_details_list and clears it in unbind. The lookup throws if the view is missing or is not
 * a ListView. Unbinding twice throws IllegalStateException because the first call nulls target.
 */
package com.melritra.zailuliang.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ProdGraphicDetailsActivity_ViewBinding<T extends ProdGraphicDetailsActivity> implements Unbinder {
  protected T target;

  public ProdGraphicDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.graphicDetailsList = finder.findRequiredViewAsType(source, R.id.graphic_details_list, "field 'graphicDetailsList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.graphicDetailsList = null;

    this.target = null;
  }
}
