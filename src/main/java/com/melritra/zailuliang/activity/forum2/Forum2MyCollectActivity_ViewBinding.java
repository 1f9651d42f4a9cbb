/*
 * Binds the AutoRefreshLayout with id autorefresh_layout into the target activity's field at
 * construction. unbind clears that field and drops the target.
 */
package com.melritra.zailuliang.activity.forum2;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class Forum2MyCollectActivity_ViewBinding<T extends Forum2MyCollectActivity> implements Unbinder {
    protected T target;

    public Forum2MyCollectActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAutoRefreshLayout = null;

        this.target = null;
    }
}
