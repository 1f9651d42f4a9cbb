/*
 * Puts the GridView with id ease_chat_file_content_grid into the fragment's mSwipemenuListView
 * field; unbind clears that field and the target, and a second unbind throws.
 */
package com.melritra.zailuliang.activity.im;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ChatPictrueListFragment_ViewBinding<T extends ChatPictrueListFragment> implements Unbinder {
  protected T target;

  public ChatPictrueListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The field receives a GridView, so its declared type in the fragment must accept a GridView
    // or the assignment would not compile.
    target.mSwipemenuListView = finder.findRequiredViewAsType(source, R.id.ease_chat_file_content_grid, "field 'mSwipemenuListView'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipemenuListView = null;

    this.target = null;
  }
}
