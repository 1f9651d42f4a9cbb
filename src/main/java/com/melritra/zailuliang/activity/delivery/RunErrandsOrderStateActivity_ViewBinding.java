/*
 * Attaches RunErrandsOrderStateActivity's one PullToRefreshListView: the constructor looks it up
 * by id and throws if the layout lacks it. unbind nulls the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.delivery;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melritra.zailuliang.R;

public class RunErrandsOrderStateActivity_ViewBinding<T extends RunErrandsOrderStateActivity> implements Unbinder {
    protected T target;

    public RunErrandsOrderStateActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mAutorefreshLayout = null;

        this.target = null;
    }
}
