/*
 * Binds SharecarMyReleaseFragment's list layout and back-to-top icon from the given source, and
 * sends debounced clicks on the icon to the fragment's onClick, which switches on the view id.
 * Both lookups are required, so binding fails if the layout lacks either id. unbind nulls the
 * fields and removes the listener; calling it twice throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class SharecarMyReleaseFragment_ViewBinding<T extends SharecarMyReleaseFragment> implements Unbinder {
    protected T target;

    private View sharecarMainTopView;

    public SharecarMyReleaseFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.pullToRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.sharecar_mytrip_mypublishtrip_pull, "field 'pullToRefreshRecyclerView'", AutoRefreshLayout.class);
        // The same view serves as the mMeanUpIv field and as the click target, so onClick receives
        // it with id sharecar_main_top.
        view = finder.findRequiredView(source, R.id.sharecar_main_top, "field 'mMeanUpIv' and method 'onClick'");
        target.mMeanUpIv = finder.castView(view, R.id.sharecar_main_top, "field 'mMeanUpIv'", ImageView.class);
        sharecarMainTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");



        target.pullToRefreshRecyclerView = null;
        target.mMeanUpIv = null;

        // The listener is removed before the reference is dropped so later clicks cannot reach the
        // unbound fragment.
        sharecarMainTopView.setOnClickListener(null);
        sharecarMainTopView = null;

        this.target = null;
    }
}
