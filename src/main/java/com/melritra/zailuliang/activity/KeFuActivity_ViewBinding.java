/*
 * Assigns the header image and the refresh layout of a KeFuActivity from source, failing if either
 * id is missing or has the wrong type; unbind nulls both and clears target.
 */
package com.melritra.zailuliang.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class KeFuActivity_ViewBinding<T extends KeFuActivity> implements Unbinder {
    protected T target;

    public KeFuActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.phoneTv=finder.findRequiredViewAsType(source, R.id.head_iv, "field 'phoneTv'", ImageView.class);
        target.mAutorefreshLayout=finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.phoneTv=null;
        target.mAutorefreshLayout=null;
        this.target = null;
    }
}
