/*
 * Assigns the activity's mViewPager field from the viewpager view in the source, and sets it back
 * to null in unbind.
 */
package com.melritra.zailuliang.activity.recruit;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitForJobDetailsMainActivity_ViewBinding<T extends RecruitForJobDetailsMainActivity> implements Unbinder {
    protected T target;

    public RecruitForJobDetailsMainActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;

        this.target = null;
    }
}
