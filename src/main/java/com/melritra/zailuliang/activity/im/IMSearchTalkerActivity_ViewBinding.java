/*
 * Binds IMSearchTalkerActivity's search box, history block, history list and result container by
 * id. It also sends clicks on the my-focus and my-fans buttons to the activity's widgetClick. The
 * two button views are kept in fields so unbind can detach their listeners, then unbind nulls
 * everything and may run only once.
 */
package com.melritra.zailuliang.activity.im;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.SearchBoxView;

public class IMSearchTalkerActivity_ViewBinding<T extends IMSearchTalkerActivity> implements Unbinder {
  protected T target;

  private View imSearchMyfocusView;

  private View imSearchMyfansView;

  public IMSearchTalkerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing, with the field name in its message.
    target. mSearchBoxView = finder. findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
    target. historySearchLy = finder. findRequiredView(source, R.id.lv_host_search_ly, "field 'historySearchLy'");
    target. hostSearchLv = finder. findRequiredViewAsType(source, R.id.lv_host_search, "field 'hostSearchLv'", IListView.class);
    target. resultContainer = finder. findRequiredViewAsType(source, R.id.im_search_talker_result_container, "field 'resultContainer'", FrameLayout.class);

    imSearchMyfocusView = finder. findRequiredView(source, R.id.im_search_myfocus, "method 'widgetClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // widgetClick once.
    imSearchMyfocusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target. widgetClick(view);
      }
    });
    imSearchMyfansView = finder. findRequiredView(source, R.id.im_search_myfans, "method 'widgetClick'");
    imSearchMyfansView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target. widgetClick(view);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target. mSearchBoxView = null;
    target. historySearchLy = null;
    target. hostSearchLv = null;
    target. resultContainer = null;

    // Each listener is removed before its view reference is dropped, so the button no longer holds
    // the activity.
    imSearchMyfocusView. setOnClickListener(null);

    imSearchMyfocusView = null;
    imSearchMyfansView. setOnClickListener(null);

    imSearchMyfansView = null;
    this.target = null;
  }
}
