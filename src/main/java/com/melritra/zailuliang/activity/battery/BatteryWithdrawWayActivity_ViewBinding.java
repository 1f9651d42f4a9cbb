/*
 * Assigns BatteryWithdrawWayActivity's six view fields from the layout by id and routes clicks on
 * the Alipay and balance layouts to its onViewClicked. Every lookup is required, so a missing id
 * fails during binding rather than later. unbind reverses all of this, nulling the fields and
 * detaching both listeners, and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class BatteryWithdrawWayActivity_ViewBinding<T extends BatteryWithdrawWayActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View viewAlipayLayout;
    private View viewBalacneLayout;

    public BatteryWithdrawWayActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
        target.mHitTv = finder.findRequiredViewAsType(source, R.id.hit_tv, "field 'mHitTv'", TextView.class);
        target.mConvertedTv = finder.findRequiredViewAsType(source, R.id.converted_tv, "field 'mConvertedTv'", TextView.class);
        target.mChangeTv = finder.findRequiredViewAsType(source, R.id.change_tv, "field 'mChangeTv'", TextView.class);
        target.mImgRl = finder.findRequiredViewAsType(source, R.id.img_rl, "field 'mImgRl'", RelativeLayout.class);
        target.mUnboundTv = finder.findRequiredViewAsType(source, R.id.unbound_tv, "field 'mUnboundTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.alipay_layout, "method 'onViewClicked'");
        viewAlipayLayout = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked with
        // the clicked view, whose id selects the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.balacne_layout, "method 'onViewClicked'");
        viewBalacneLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, since the last step below clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMoneyTv = null;
        target.mHitTv = null;
        target.mConvertedTv = null;
        target.mChangeTv = null;
        target.mImgRl = null;
        target.mUnboundTv = null;

        viewAlipayLayout.setOnClickListener(null);
        viewAlipayLayout = null;
        viewBalacneLayout.setOnClickListener(null);
        viewBalacneLayout = null;

        this.target = null;
    }
}
