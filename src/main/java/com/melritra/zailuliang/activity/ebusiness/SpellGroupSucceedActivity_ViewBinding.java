/*
 * The constructor fills mAutoRefreshLayout from the autorefresh_layout view, and unbind sets it to
 * null. Because target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.ebusiness;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SpellGroupSucceedActivity_ViewBinding<T extends SpellGroupSucceedActivity> implements Unbinder {
    protected T target;

    public SpellGroupSucceedActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // ButterKnife fails here if the layout lacks this id or the view is not an
        // AutoRefreshLayout.
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAutoRefreshLayout = null;

        this.target = null;
    }
}
