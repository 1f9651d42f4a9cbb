/*
 * Binds the refresh list and the more button of ShareCarCollectDriversActivity from its layout.
 * The constructor assigns both fields and forwards button clicks to the activity's onClick, which
 * opens the driver list. Only the button gets a listener, so only the button is kept in a private
 * field, where unbind can detach it. unbind clears both fields and target, and a second call
 * throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.sharecar;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class ShareCarCollectDriversActivity_ViewBinding<T extends ShareCarCollectDriversActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the only view with a listener, so unbind can remove that listener.
     */
    private View view2131301738;

    public ShareCarCollectDriversActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.sharecar_collectdrivers_pullto_refresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);

        View view;
        view = finder.findRequiredView(source, R.id.sharecar_collectdrivers_more, "field 'mMoreBtn' and method 'onClick'");
        target.mMoreBtn = finder.castView(view, R.id.sharecar_collectdrivers_more, "field 'mMoreBtn'", Button.class);
        view2131301738 = view;
        // The debouncing base class ignores clicks that come in quick succession, so one tap does
        // not open the driver list twice.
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
        // A null target means unbind already ran; without the check, the view field below would
        // already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mAutoRefreshLayout = null;
        target.mMoreBtn = null;

        // Detaching the listener drops its captured reference to target.
        view2131301738.setOnClickListener(null);
        view2131301738 = null;


        this.target = null;
    }
}
