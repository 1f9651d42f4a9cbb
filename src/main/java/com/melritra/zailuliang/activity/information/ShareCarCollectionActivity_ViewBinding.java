/*
 * Binds ShareCarCollectionActivity's AutoRefreshLayout and its scroll-to-top ImageView from the
 * given source, and sends debounced clicks on that image to meanUpToTop. unbind clears both fields
 * and the listener; calling unbind a second time throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.information;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShareCarCollectionActivity_ViewBinding<T extends ShareCarCollectionActivity> implements Unbinder {
    protected T target;

    private View view2131756311;

    public ShareCarCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
        view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUp' and method 'meanUpToTop'");
        target.meanUp = finder.castView(view, R.id.mean_up, "field 'meanUp'", ImageView.class);
        // The clicked view is kept so unbind can remove its listener later.
        view2131756311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.meanUpToTop();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");



        target.mAutoRefreshLayout = null;
        target.meanUp = null;

        // Removing the listener stops clicks from calling meanUpToTop on an activity whose
        // bindings are already cleared.
        view2131756311.setOnClickListener(null);
        view2131756311 = null;

        this.target = null;
    }
}
