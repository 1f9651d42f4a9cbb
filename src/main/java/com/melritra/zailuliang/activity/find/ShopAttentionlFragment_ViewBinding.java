/*
 * Assigns the fragment's load-data view and auto-refresh layout by looking up their ids in the
 * given source, failing if either view is missing or of the wrong class. unbind sets both fields
 * and its own target to null, and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.find;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShopAttentionlFragment_ViewBinding<T extends ShopAttentionlFragment> implements Unbinder {
    protected T target;

    public ShopAttentionlFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
        target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadDataView = null;
        target.mAutorefreshLayout = null;

        this.target = null;
    }
}
