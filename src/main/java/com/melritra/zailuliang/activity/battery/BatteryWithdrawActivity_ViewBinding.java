/*
 * Looks up each view of the withdraw layout by id into BatteryWithdrawActivity's fields and sends
 * taps on four of them to onViewClicked. All lookups and listeners are set up in the constructor,
 * and unbind undoes them by nulling the activity's fields and detaching the listeners. Each
 * clickable view is also kept in a private field of this class so that unbind can still reach it
 * after the activity's field is cleared.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class BatteryWithdrawActivity_ViewBinding<T extends BatteryWithdrawActivity> implements Unbinder {
    protected T target;

    private View btnTvView;
    private View amountDelIvView;
    private View getVerificationTvView;
    private View verificationDelIvView;

    public BatteryWithdrawActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The Finder fails with an error naming the field if the id is missing or the view has
        // another type, so a layout without any of these views fails on binding rather than later.
        target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
        View view;
        view = finder.findRequiredView(source, R.id.btn_tv, "field 'mBtnTv' and method 'onViewClicked'");
        target.mBtnTv = finder.castView(view, R.id.btn_tv, "field 'mBtnTv'", TextView.class);
        btnTvView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps, so a quick double tap on
        // submit does not send two withdrawals.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPromptTv = finder.findRequiredViewAsType(source, R.id.prompt_tv, "field 'mPromptTv'", TextView.class);
        target.mAmountEt = finder.findRequiredViewAsType(source, R.id.amount_et, "field 'mAmountEt'", EditText.class);
        view = finder.findRequiredView(source, R.id.amount_del_iv, "field 'mAmountDelIv' and method 'onViewClicked'");
        target.mAmountDelIv = view;
        amountDelIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mNumTv = finder.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
        target.mConvertedRemindTv = finder.findRequiredViewAsType(source, R.id.converted_remind_tv, "field 'mConvertedRemindTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.get_verification_tv, "field 'mVerificationTv' and method 'onViewClicked'");
        target.mVerificationTv = finder.castView(view, R.id.get_verification_tv, "field 'mVerificationTv'", TextView.class);
        getVerificationTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mVerificationEt = finder.findRequiredViewAsType(source, R.id.verification_et, "field 'mVerificationEt'", EditText.class);
        view = finder.findRequiredView(source, R.id.verification_del_iv, "field 'mVerificationDelIv' and method 'onViewClicked'");
        target.mVerificationDelIv = view;
        verificationDelIvView = view;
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
        // A second call to unbind fails here because target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mMoneyTv = null;
        target.mBtnTv = null;
        target.mPromptTv = null;
        target.mAmountEt = null;
        target.mAmountDelIv = null;
        target.mNumTv = null;
        target.mConvertedRemindTv = null;
        target.mVerificationTv = null;
        target.mVerificationEt = null;
        target.mVerificationDelIv = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        btnTvView.setOnClickListener(null);
        btnTvView = null;
        amountDelIvView.setOnClickListener(null);
        amountDelIvView = null;
        getVerificationTvView.setOnClickListener(null);
        getVerificationTvView = null;
        verificationDelIvView.setOnClickListener(null);
        verificationDelIvView = null;

        this.target = null;
    }
}
