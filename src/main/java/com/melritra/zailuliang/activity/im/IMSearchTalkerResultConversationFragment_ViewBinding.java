/*
 * Puts the result_lv ListView into the fragment's resultListView field; unbind nulls that field
 * and the target, and a second unbind throws.
 */
package com.melritra.zailuliang.activity.im;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class IMSearchTalkerResultConversationFragment_ViewBinding<T extends IMSearchTalkerResultConversationFragment> implements Unbinder {
  protected T target;

  public IMSearchTalkerResultConversationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Same result_lv id that ConversationListFragment reads by hand from the
    // im_searchtalker_result_conversation layout.
    target.resultListView = finder.findRequiredViewAsType(source, R.id.result_lv, "field 'resultListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultListView = null;

    this.target = null;
  }
}
