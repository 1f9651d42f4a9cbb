/*
 * Fills and clears the three view fields of a MasterHolder. The constructor looks each view up by
 * id through the Finder and keeps the target. unbind nulls those fields and the target, so it may
 * succeed once only.
 */
package com.melritra.zailuliang.adapter.forum;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.MyGridView;

public class ForumMasterMainAdapter$MasterHolder_ViewBinding<T extends ForumMasterMainAdapter.MasterHolder>
  implements Unbinder
{
  protected T target;

  public ForumMasterMainAdapter$MasterHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class, and the quoted field name is used in that failure's message.
    target.masterNameTv = finder.findRequiredViewAsType(source, R.id.master_name_tv, "field 'masterNameTv'", TextView.class);
    target.masterGv = finder.findRequiredViewAsType(source, R.id.master_gv, "field 'masterGv'", MyGridView.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.masterNameTv = null;
    target.masterGv = null;
    target.rootLayout = null;

    this.target = null;
  }
}
