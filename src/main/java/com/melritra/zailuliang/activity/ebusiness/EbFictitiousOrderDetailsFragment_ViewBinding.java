/*
 * Binds the order details views into an EbFictitiousOrderDetailsFragment and wires eight clickable
 * views to four handlers. onBottomClick serves both continue pay buttons and the evaluate and
 * refund buttons, onBalancePayClick serves detailsBottom2Layout, onAssembleClick serves the invite
 * view, and onClick serves the contact seller and call phone layouts. The constructor stores
 * fourteen views on the target and keeps each clickable view in a private field. unbind nulls
 * those fields, removes all eight listeners, then drops the target so the binding cannot be
 * reused.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsBottom;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsPriceCenter;

public class EbFictitiousOrderDetailsFragment_ViewBinding<T extends EbFictitiousOrderDetailsFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled last in unbind; null marks the binding as already
     * released.
     */
    protected T target;

    private View clickableContinuePayTv;//继续支付
    /**
     * Every lookup is required: a missing id or a view of another type stops construction at that
     * point, leaving later fields unset. The quoted text only labels the failure message.
     */
    public EbFictitiousOrderDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Fetched and then cast, since the same view is both the continuePayTv field and a click
        // source that unbind must detach.
        view = finder.findRequiredView(source, R.id.continue_pay_tv, "field 'continuePayTv' and method 'onBottomClick'");
        target.continuePayTv = finder.castView(view, R.id.continue_pay_tv, "field 'continuePayTv'", TextView.class);
        clickableContinuePayTv = view;
        // Debounced, so quick repeat taps after an accepted one are dropped rather than each
        // calling onBottomClick.
        clickableContinuePayTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // continuePayTv, evaluateOrderTv, refundOrderTv and continuePay2Tv all share
                // onBottomClick, so the fragment must branch on the id of v.
                target.onBottomClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_order_tv, "field 'evaluateOrderTv' and method 'onBottomClick'");
        target.evaluateOrderTv = finder.castView(view, R.id.evaluate_order_tv, "field 'evaluateOrderTv'", TextView.class);
        clickableEvaluateOrderTv = view;
        clickableEvaluateOrderTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_order_tv, "field 'refundOrderTv' and method 'onBottomClick'");
        target.refundOrderTv = finder.castView(view, R.id.refund_order_tv, "field 'refundOrderTv'", TextView.class);
        clickableRefundOrderTv = view;
        clickableRefundOrderTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClick(v);
            }
        });
        target.assembleBgLayout = finder.findRequiredViewAsType(source, R.id.assemble_bg_layout, "field 'assembleBgLayout'", RelativeLayout.class);
        target.consigneePhoneTv = finder.findRequiredViewAsType(source, R.id.consignee_phone_tv, "field 'consigneePhoneTv'", TextView.class);
        target.consigneeTv = finder.findRequiredViewAsType(source, R.id.consignee_tv, "field 'consigneeTv'", TextView.class);
        target.activityIdTv = finder.findRequiredViewAsType(source, R.id.activity_id_tv, "field 'activityIdTv'", TextView.class);
        target.prodLv = finder.findRequiredViewAsType(source, R.id.prod_lv, "field 'prodLv'", IListView.class);
        // Here the whole layout is the click target, and it goes to onBalancePayClick instead of
        // onBottomClick.
        view = finder.findRequiredView(source, R.id.details_bottom2_layout, "field 'detailsBottom2Layout' and method 'onBalancePayClick'");
        target.detailsBottom2Layout = finder.castView(view, R.id.details_bottom2_layout, "field 'detailsBottom2Layout'", LinearLayout.class);
        clickableDetailsBottom2Layout = view;
        clickableDetailsBottom2Layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBalancePayClick(v);
            }
        });
        target.payTimeTv = finder.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
        target.detailsBottomLayout = finder.findRequiredViewAsType(source, R.id.details_bottom_layout, "field 'detailsBottomLayout'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.continue_pay2_tv, "field 'continuePay2Tv' and method 'onBottomClick'");
        target.continuePay2Tv = finder.castView(view, R.id.continue_pay2_tv, "field 'continuePay2Tv'", TextView.class);
        clickableContinuePay2Tv = view;
        clickableContinuePay2Tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomClick(v);
            }
        });
        target.orderDetailsBottom = finder.findRequiredViewAsType(source, R.id.order_details_bottom, "field 'orderDetailsBottom'", EbOrderDetailsBottom.class);
        target.orderDetailsCenter = finder.findRequiredViewAsType(source, R.id.order_details_center, "field 'orderDetailsCenter'", EbOrderDetailsPriceCenter.class);
        // Bound for the click only; the invite view has no field on the target.
        view = finder.findRequiredView(source, R.id.invitation_assemble_tv, "method 'onAssembleClick'");
        clickableInvitationAssembleTv = view;
        clickableInvitationAssembleTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAssembleClick(v);
            }
        });
        // contact_seller_layout and call_phone_layout both call onClick, to be told apart by id,
        // and neither is stored on the target.
        view = finder.findRequiredView(source, R.id.contact_seller_layout, "method 'onClick'");
        clickableContactSellerLayout = view;
        clickableContactSellerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.call_phone_layout, "method 'onClick'");
        clickableCallPhoneLayout = view;
        clickableCallPhoneLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * These click source fields exist only for unbind; they are filled in the constructor despite
     * being declared after it.
     */
    private View clickableEvaluateOrderTv;

    private View clickableRefundOrderTv;

    private View clickableDetailsBottom2Layout;

    private View clickableContinuePay2Tv;

    private View clickableInvitationAssembleTv;

    private View clickableContactSellerLayout;

    private View clickableCallPhoneLayout;

    @Override
    public void unbind() {
        T target = this.target;
        // Reached when unbind runs a second time, because the final step nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these fourteen fields are nulled, the fragment no longer holds these views, and
        // any of its code reading them gets null.
        target.continuePayTv = null;
        target.evaluateOrderTv = null;
        target.refundOrderTv = null;
        target.assembleBgLayout = null;
        target.consigneePhoneTv = null;
        target.consigneeTv = null;
        target.activityIdTv = null;
        target.prodLv = null;
        target.detailsBottom2Layout = null;
        target.payTimeTv = null;
        target.detailsBottomLayout = null;
        target.continuePay2Tv = null;
        target.orderDetailsBottom = null;
        target.orderDetailsCenter = null;

        // Clearing each listener releases the anonymous listener and its captured target, so the
        // views stop referencing the fragment.
        clickableContinuePayTv.setOnClickListener(null);
        clickableContinuePayTv = null;

        clickableEvaluateOrderTv.setOnClickListener(null);
        clickableEvaluateOrderTv = null;

        clickableRefundOrderTv.setOnClickListener(null);
        clickableRefundOrderTv = null;

        clickableDetailsBottom2Layout.setOnClickListener(null);
        clickableDetailsBottom2Layout = null;

        clickableContinuePay2Tv.setOnClickListener(null);
        clickableContinuePay2Tv = null;

        clickableInvitationAssembleTv.setOnClickListener(null);
        clickableInvitationAssembleTv = null;

        clickableContactSellerLayout.setOnClickListener(null);
        clickableContactSellerLayout = null;

        clickableCallPhoneLayout.setOnClickListener(null);
        clickableCallPhoneLayout = null;

        // Done last so the guard above fires only after every field and listener has been
        // released.
        this.target = null;
    }
}
