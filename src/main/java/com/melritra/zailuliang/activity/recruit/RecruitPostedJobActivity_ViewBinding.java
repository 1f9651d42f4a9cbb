/*
 * Binds the posted-jobs screen's refresh list and its "back to top" image to a
 * RecruitPostedJobActivity, routing taps on the image to meanUpToTop. unbind() clears both fields
 * and the listener and may be called only once.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RecruitPostedJobActivity_ViewBinding<T extends RecruitPostedJobActivity> implements Unbinder {
    protected T target;

    /**
     * Saved so unbind() can remove the listener after target.recruitMeanUp has been set to null.
     */
    private View recruitMeanUpView;

    public RecruitPostedJobActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mPostedJobAutoLayout = finder.findRequiredViewAsType(source, R.id.recruit_posted_job_autolayout, "field 'mPostedJobAutoLayout'", AutoRefreshLayout.class);

        View view;
        view = finder.findRequiredView(source, R.id.recruit_mean_up, "field 'recruitMeanUp' and method 'meanUpToTop'");
        target.recruitMeanUp = finder.castView(view, R.id.recruit_mean_up, "field 'recruitMeanUp'",ImageView.class);
        recruitMeanUpView = view;

        // The debouncing listener ignores quick repeat taps, so one double tap scrolls to top
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.meanUpToTop();
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPostedJobAutoLayout = null;
        target.recruitMeanUp = null;

        // Detaches the listener so the view stops referring to the activity.
        recruitMeanUpView.setOnClickListener(null);
        recruitMeanUpView = null;

        this.target = null;
    }
}
