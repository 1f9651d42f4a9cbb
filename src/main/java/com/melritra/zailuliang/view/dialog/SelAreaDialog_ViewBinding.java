/*
 * Binds the views of a SelAreaDialog's layout to its fields and sends clicks on three of them to
 * the dialog's onClick, and unbind reverses this. The constructor looks each view up by id through
 * the Finder, casting to TextView or WheelView where the field needs it. It keeps the three
 * clickable views so unbind can detach their listeners. unbind works once; a second call throws.
 */
package com.melritra.zailuliang.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

public class SelAreaDialog_ViewBinding<T extends SelAreaDialog> implements Unbinder {
    protected T target;

    /**
     * Held here as well as in target so listeners can still be removed after the target fields are
     * nulled.
     */
    private View mainViewRef;

    private View cancelViewRef;

    private View finishViewRef;

    public SelAreaDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredView fails if the id is missing, and the text names the field and method in
        // that failure.
        View mainView = finder.findRequiredView(source, R.id.selarea_main, "field 'mainView' and method 'onClick'");
        target.mainView = mainView;
        mainViewRef = mainView;
        // DebouncingOnClickListener ignores further clicks for a short moment after one is
        // handled, so a quick double tap reaches onClick once.
        mainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View cancelView = finder.findRequiredView(source, R.id.selarea_cancel, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = finder.castView(cancelView, R.id.selarea_cancel, "field 'mBackTv'", TextView.class);
        cancelViewRef = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View finishView=finder.findRequiredView(source, R.id.selarea_finish, "field 'mFinishTv' and method 'onClick'");
        target.mFinishTv = finder.castView(finishView, R.id.selarea_finish, "field 'mFinishTv'", TextView.class);
        finishViewRef = finishView;
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The wheels get no click listener, so unbind only nulls them.
        target.mPrinceWheelView = finder.findRequiredViewAsType(source, R.id.selarea_privice, "field 'mPrinceWheelView'", WheelView.class);
        target.mCityWheelView = finder.findRequiredViewAsType(source, R.id.selarea_city, "field 'mCityWheelView'", WheelView.class);
        target.mDistrictWheelView = finder.findRequiredViewAsType(source, R.id.selarea_district, "field 'mDistrictWheelView'", WheelView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainView = null;
        target.mBackTv = null;
        target.mFinishTv = null;
        target.mPrinceWheelView = null;
        target.mCityWheelView = null;
        target.mDistrictWheelView = null;

        // The stored references are used because the target fields were nulled above.
        mainViewRef.setOnClickListener(null);
        mainViewRef = null;
        cancelViewRef.setOnClickListener(null);
        cancelViewRef = null;
        finishViewRef.setOnClickListener(null);
        finishViewRef = null;

        // Clearing target last makes a repeated unbind hit the null check.
        this.target = null;
    }
}
