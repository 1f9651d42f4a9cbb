/*
 * Finds text_tv and ok_tv in the source and assigns them to the fragment's fields. Clicks on ok_tv
 * go through a debouncing listener to onViewClicked. unbind later clears the fields and the
 * listener, and it works only once.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class PddShareTextFragment_ViewBinding<T extends PddShareTextFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the ok_tv view so unbind can remove its click listener after the target's fields are
     * set to null.
     */
    private View view2131299931;

    public PddShareTextFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mTextTv = finder.findRequiredViewAsType(source, R.id.text_tv, "field 'mTextTv'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
        target.mOkTv = finder.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
        view2131299931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTv = null;
        target.mOkTv = null;

        view2131299931.setOnClickListener(null);
        view2131299931 = null;

        this.target = null;
    }
}
