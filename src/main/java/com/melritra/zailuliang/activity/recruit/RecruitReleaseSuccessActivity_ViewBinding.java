/*
 * Binds the recruit release success screen's views to its activity. The constructor looks up each
 * required view in source through the Finder, stores two text views and the bottom share view in
 * the target's fields, and attaches debounced click listeners that forward to
 * target.onViewClicked. Each clickable view is also kept in a private field so unbind can detach
 * its listener later. unbind clears the target's fields, removes the listeners and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.recruit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RecruitReleaseSuccessActivity_ViewBinding<T extends RecruitReleaseSuccessActivity> implements Unbinder {
    /**
     * Holds the activity until unbind, which sets it to null; that null is the marker the check in
     * unbind relies on.
     */
    protected T target;
    /**
     * These private fields keep each clicked view so unbind can remove its listener; the target
     * has no field for the image view or the four share views.
     */
    private View view2131300117;
    private View view2131298451;
    private View view2131298697;
    private View view2131301720;
    private View view2131301721;
    private View view2131301713;
    private View view2131301714;

    public RecruitReleaseSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not found in source; the description string names
        // the field and method that needed the view.
        view = finder.findRequiredView(source, R.id.order_details_tv, "field 'mOrderDetailsTv' and method 'onViewClicked'");
        target.mOrderDetailsTv = finder.castView(view, R.id.order_details_tv, "field 'mOrderDetailsTv'", TextView.class);
        view2131300117 = view;
        // The anonymous listener captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.home_tv, "field 'mHomeTv' and method 'onViewClicked'");
        target.mHomeTv = finder.castView(view, R.id.home_tv, "field 'mHomeTv'", TextView.class);
        view2131298451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The bottom share view is only stored and gets no listener, so unbind nulls the field but
        // has nothing to detach.
        target.mBottomShareView = finder.findRequiredView(source, R.id.bottom_share, "field 'mBottomShareView'");
        // These five views only get listeners, so onViewClicked has to tell them apart by the id
        // of v.
        view = finder.findRequiredView(source, R.id.img_iv, "method 'onViewClicked'");
        view2131298697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_wx_tv, "method 'onViewClicked'");
        view2131301720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_wxf_tv, "method 'onViewClicked'");
        view2131301721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_qq_tv, "method 'onViewClicked'");
        view2131301713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share_qqzone_tv, "method 'onViewClicked'");
        view2131301714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mOrderDetailsTv = null;
        target.mHomeTv = null;
        target.mBottomShareView = null;

        // Clearing each listener before dropping the view stops the view from keeping the
        // listener, and with it the activity, reachable.
        view2131300117.setOnClickListener(null);
        view2131300117 = null;
        view2131298451.setOnClickListener(null);
        view2131298451 = null;
        view2131298697.setOnClickListener(null);
        view2131298697 = null;
        view2131301720.setOnClickListener(null);
        view2131301720 = null;
        view2131301721.setOnClickListener(null);
        view2131301721 = null;
        view2131301713.setOnClickListener(null);
        view2131301713 = null;
        view2131301714.setOnClickListener(null);
        view2131301714 = null;

        // Cleared last, so a repeated call fails at the null check.
        this.target = null;
    }
}
