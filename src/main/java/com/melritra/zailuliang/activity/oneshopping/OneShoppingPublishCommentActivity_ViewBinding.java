/*
 * Assigns the comment text box and the image grid to the activity's fields and clears them on
 * unbind. No click listeners are attached, so unbind only nulls the fields.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

public class OneShoppingPublishCommentActivity_ViewBinding<T extends OneShoppingPublishCommentActivity> implements Unbinder {
  protected T target;

  public OneShoppingPublishCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.contentET = finder.findRequiredViewAsType(source, R.id.oneshop_publish_post_content, "field 'contentET'", EditText.class);
    target.imgGridView = finder.findRequiredViewAsType(source, R.id.oneshop_publish_post_gridview, "field 'imgGridView'", IGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentET = null;
    target.imgGridView = null;

    this.target = null;
  }
}
