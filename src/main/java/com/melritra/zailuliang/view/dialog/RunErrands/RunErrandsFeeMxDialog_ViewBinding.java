/*
 * Fills the dialog's view fields by looking up each id in the source view, and clears them again
 * on unbind. The dialog's fields are assigned directly, so they must stay non-private and in this
 * package. The constructor runs during ButterKnife.bind in the dialog's onCreate, which is why
 * that call must come before any field is used. After unbind the stored target is null, so the
 * binding can be cleared only once.
 */
package com.melritra.zailuliang.view.dialog.RunErrands;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RunErrandsFeeMxDialog_ViewBinding<T extends RunErrandsFeeMxDialog>
        implements Unbinder {
    /**
     * Held so that unbind can reach the same dialog; null after unbind marks the bindings as
     * cleared.
     */
    protected T target;

    public RunErrandsFeeMxDialog_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of another type throws, and the quoted
        // string names the field in that error.
        target.mExplainLl = finder.findRequiredViewAsType(source, R.id.explain_ll, "field 'mExplainLl'", LinearLayout.class);
        target.mBaseFreeTv = finder.findRequiredViewAsType(source, R.id.base_free_tv, "field 'mBaseFreeTv'", TextView.class);
        target.mDistanceRl = finder.findRequiredViewAsType(source, R.id.distance_rl, "field 'mDistanceRl'", RelativeLayout.class);
        target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
        target.mDistanceFreeTv = finder.findRequiredViewAsType(source, R.id.distance_free_tv, "field 'mDistanceFreeTv'", TextView.class);
        target.mWeightRl = finder.findRequiredViewAsType(source, R.id.weight_rl, "field 'mWeightRl'", RelativeLayout.class);
        target.mWeightTv = finder.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", TextView.class);
        target.mWeightFreeTv = finder.findRequiredViewAsType(source, R.id.weight_free_tv, "field 'mWeightFreeTv'", TextView.class);
        target.mTipRl = finder.findRequiredViewAsType(source, R.id.tip_rl, "field 'mTipRl'", RelativeLayout.class);
        target.mTipFreeTv = finder.findRequiredViewAsType(source, R.id.tip_free_tv, "field 'mTipFreeTv'", TextView.class);
        target.mSpecialistRl = finder.findRequiredViewAsType(source, R.id.specialist_rl, "field 'mSpecialistRl'", RelativeLayout.class);
        target.mSpecialistFreeTv = finder.findRequiredViewAsType(source, R.id.specialist_free_tv, "field 'mSpecialistFreeTv'", TextView.class);
        target.mFirstRl = finder.findRequiredViewAsType(source, R.id.first_rl, "field 'mFirstRl'", RelativeLayout.class);
        target.mFirstFreeTv = finder.findRequiredViewAsType(source, R.id.first_free_tv, "field 'mFirstFreeTv'", TextView.class);
        target.mCouponRl = finder.findRequiredViewAsType(source, R.id.coupon_rl, "field 'mCouponRl'", RelativeLayout.class);
        target.mCouponFreeTv = finder.findRequiredViewAsType(source, R.id.coupon_free_tv, "field 'mCouponFreeTv'", TextView.class);
        target.mTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
        // The other-fee row is stored as a plain View, so it is found without a type check; only
        // its visibility is changed by the dialog.
        target.mOtherFeeLy = finder.findRequiredView(source, R.id.otherfee_rl, "field 'mOtherFeeLy'");
        target.mOtherFeeTv = finder.findRequiredViewAsType(source, R.id.otherfee_label_tv, "field 'mOtherFeeTv'", TextView.class);
        // These two ids are the ones the dialog's onClick compares against, so renaming them in
        // the layout breaks both the lookup and the click handling.
        target.rultBtn = finder.findRequiredViewAsType(source, R.id.total_money_rule_btn, "field 'rultBtn'", TextView.class);
        target.noTvBtn = finder.findRequiredViewAsType(source, R.id.cancel_tv, "field 'noTvBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the dialog's references to the view tree; the dialog must not
        // touch these views afterwards.
        target.mExplainLl = null;
        target.mBaseFreeTv = null;
        target.mDistanceRl = null;
        target.mDistanceTv = null;
        target.mDistanceFreeTv = null;
        target.mWeightRl = null;
        target.mWeightTv = null;
        target.mWeightFreeTv = null;
        target.mTipRl = null;
        target.mTipFreeTv = null;
        target.mSpecialistRl = null;
        target.mSpecialistFreeTv = null;
        target.mFirstRl = null;
        target.mFirstFreeTv = null;
        target.mCouponRl = null;
        target.mCouponFreeTv = null;
        target.mTotalMoneyTv = null;
        target.mOtherFeeLy = null;
        target.mOtherFeeTv = null;
        target.rultBtn = null;
        target.noTvBtn = null;

        // Clearing the target last makes any later unbind hit the check above.
        this.target = null;
    }
}
