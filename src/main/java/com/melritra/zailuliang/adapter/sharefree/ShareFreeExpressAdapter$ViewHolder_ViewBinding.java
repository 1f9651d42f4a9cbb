/*
 * Assigns the four row views of a ShareFreeExpressAdapter.ViewHolder from the source when
 * constructed, and nulls them again on unbind.
 */
package com.melritra.zailuliang.adapter.sharefree;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class ShareFreeExpressAdapter$ViewHolder_ViewBinding<T extends ShareFreeExpressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ShareFreeExpressAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, so binding fails immediately rather than leaving a null field.
    target.mTvConsignee = finder.findRequiredViewAsType(source, R.id.tv_consignee, "field 'mTvConsignee'", TextView.class);
    target.mTvConsigneePhone = finder.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'mTvConsigneePhone'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRootRl = finder.findRequiredViewAsType(source, R.id.root_Rl, "field 'mRootRl'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvConsignee = null;
    target.mTvConsigneePhone = null;
    target.mTvAddress = null;
    target.mRootRl = null;

    this.target = null;
  }
}
