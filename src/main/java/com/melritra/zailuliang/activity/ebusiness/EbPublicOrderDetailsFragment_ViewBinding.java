/*
 * Binds the order details fragment's views by resource id into the fragment's fields. It attaches
 * click listeners that forward taps to the fragment's handlers: onCodeClick, onBottomClick,
 * onViewClicked, onClick, onBalancePayClick and onAssembleClick. Every view that gets a listener
 * is also kept in a private field, so unbind can detach it later. The constructor must run before
 * the fragment reads any bound field. unbind then clears those fields and listeners, and it may be
 * called only once.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsBottom;
import com.melritra.zailuliang.view.ebussiness.EbOrderDetailsPriceCenter;

public class EbPublicOrderDetailsFragment_ViewBinding<T extends EbPublicOrderDetailsFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set to null at the end of unbind, and that null
     * marks the binding as cleared.
     */
    protected T target;

    /**
     * Holds the clickable views only so that unbind can remove their listeners. The contact
     * seller, call phone and invitation views have no field on the fragment, so these references
     * are the only way back to them.
     */
    private View consumptionCodeClick;
    private View continuePayClick;
    private View continuePay2Click;
    private View evaluateOrderClick;
    private View refundOrderClick;
    private View ivCopyClick;
    private View logisticsInfoLayoutClick;
    private View detailsBottom2LayoutClick;
    private View contactSellerLayoutClick;
    private View callPhoneLayoutClick;
    private View invitationAssembleClick;

    /**
     * Each findRequired lookup fails if its id is missing from source. The quoted text names the
     * field or method in the error, so a layout change that drops an id breaks here rather than
     * later with a null field.
     */
    public EbPublicOrderDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each view that needs both a typed field and a listener, so the same View
        // instance is cast and wired.
        View view;
        target.tv_self_pick_up_address = finder.findRequiredViewAsType(source, R.id.tv_self_pick_up_address, "field 'tv_self_pick_up_address'", TextView.class);
        target.tv_self_pick_up_time = finder.findRequiredViewAsType(source, R.id.tv_self_pick_up_time, "field 'tv_self_pick_up_time'", TextView.class);
        target.tv_self_pick_up_phone = finder.findRequiredViewAsType(source, R.id.tv_self_pick_up_phone, "field 'tv_self_pick_up_phone'", TextView.class);
        target.tv_self_pick_up_consignee = finder.findRequiredViewAsType(source, R.id.tv_self_pick_up_consignee, "field 'tv_self_pick_up_consignee'", TextView.class);
        target.tv_self_pick_up_consignee_phone = finder.findRequiredViewAsType(source, R.id.tv_self_pick_up_consignee_phone, "field 'tv_self_pick_up_consignee_phone'", TextView.class);

        target.assembleBgLayout = finder.findRequiredViewAsType(source, R.id.assemble_bg_layout, "field 'assembleBgLayout'", RelativeLayout.class);
        target.spikeTipsTv = finder.findRequiredViewAsType(source, R.id.spike_tips_tv, "field 'spikeTipsTv'", TextView.class);
        target.assembleStateLayout = finder.findRequiredViewAsType(source, R.id.assemble_state_layout, "field 'assembleStateLayout'", RelativeLayout.class);
        target.assembleBottomFrame = finder.findRequiredViewAsType(source, R.id.assemble_bottom_frame, "field 'assembleBottomFrame'", LinearLayout.class);
        target.mProdLv = finder.findRequiredViewAsType(source, R.id.prod_lv, "field 'mProdLv'", IListView.class);

        // Finding and casting are separate steps because the raw View gets the listener and the
        // cast result fills the typed field.
        view = finder.findRequiredView(source, R.id.consumption_code_tv, "field 'consumptionCodeTv' and method 'onCodeClick'");
        target.consumptionCodeTv = finder.castView(view, R.id.consumption_code_tv, "field 'consumptionCodeTv'", TextView.class);
        consumptionCodeClick = view;
        // Butter Knife's debouncing listener drops rapid repeat taps, so one double tap does not
        // run onCodeClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCodeClick(p0);
            }
        });
        target.storeIconIv = finder.findRequiredViewAsType(source, R.id.icon_iv, "field 'storeIconIv'", CircleImageView.class);
        target.storeNameTv = finder.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
        target.orderDetailsCenter = finder.findRequiredViewAsType(source, R.id.order_details_center, "field 'orderDetailsCenter'", EbOrderDetailsPriceCenter.class);
        target.orderDetailsBottom = finder.findRequiredViewAsType(source, R.id.order_details_bottom, "field 'orderDetailsBottom'", EbOrderDetailsBottom.class);
        // Continue pay, continue pay 2, evaluate and refund all call onBottomClick. That handler
        // must tell them apart from the passed view, for example by its id.
        view = finder.findRequiredView(source, R.id.continue_pay_tv, "field 'continuePayTv' and method 'onBottomClick'");
        target.continuePayTv = finder.castView(view, R.id.continue_pay_tv, "field 'continuePayTv'", TextView.class);
        continuePayClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.continue_pay2_tv, "field 'continuePay2Tv' and method 'onBottomClick'");
        target.continuePay2Tv = finder.castView(view, R.id.continue_pay2_tv, "field 'continuePay2Tv'", TextView.class);
        continuePay2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_order_tv, "field 'evaluateOrderTv' and method 'onBottomClick'");
        target.evaluateOrderTv = finder.castView(view, R.id.evaluate_order_tv, "field 'evaluateOrderTv'", TextView.class);
        evaluateOrderClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_order_tv, "field 'refundOrderTv' and method 'onBottomClick'");
        target.refundOrderTv = finder.castView(view, R.id.refund_order_tv, "field 'refundOrderTv'", TextView.class);
        refundOrderClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        target.consigneeNameTv = finder.findRequiredViewAsType(source, R.id.consignee_name_tv, "field 'consigneeNameTv'", TextView.class);
        target.addressPhoneTv = finder.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'addressPhoneTv'", TextView.class);
        target.addressDesTv = finder.findRequiredViewAsType(source, R.id.address_des_tv, "field 'addressDesTv'", TextView.class);
        target.logisticsArrowIv = finder.findRequiredViewAsType(source, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'", ImageView.class);
        target.logisticsSendDate = finder.findRequiredViewAsType(source, R.id.logistics_send_date, "field 'logisticsSendDate'", TextView.class);
        target.logisticsSpeedTv = finder.findRequiredViewAsType(source, R.id.logistics_speed_tv, "field 'logisticsSpeedTv'", TextView.class);
        // The copy icon routes to onViewClicked, a different handler from the bottom buttons.
        view = finder.findRequiredView(source, R.id.iv_copy, "field 'iv_copy' and method 'onViewClicked'");
        target.iv_copy = finder.castView(view, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
        ivCopyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logistics row, the contact seller layout and the call phone layout all share
        // onClick, which receives the tapped view to decide what to do.
        view = finder.findRequiredView(source, R.id.logistics_info_layout, "field 'logisticsInfoLayout' and method 'onClick'");
        target.logisticsInfoLayout = finder.castView(view, R.id.logistics_info_layout, "field 'logisticsInfoLayout'", LinearLayout.class);
        logisticsInfoLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.detailsBottomLayout = finder.findRequiredViewAsType(source, R.id.details_bottom_layout, "field 'detailsBottomLayout'", LinearLayout.class);
        // Tapping the second bottom layout calls onBalancePayClick, while the first bottom layout
        // gets only a field and no listener.
        view = finder.findRequiredView(source, R.id.details_bottom2_layout, "field 'detailsBottom2Layout' and method 'onBalancePayClick'");
        target.detailsBottom2Layout = finder.castView(view, R.id.details_bottom2_layout, "field 'detailsBottom2Layout'", LinearLayout.class);
        detailsBottom2LayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBalancePayClick(p0);
            }
        });
        target.payTimeTv = finder.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
        target.ll_delivery_address = finder.findRequiredViewAsType(source, R.id.ll_delivery_address, "field 'll_delivery_address'", LinearLayout.class);
        // Looked up without a type cast, so the pickup address field receives the plain View.
        target.ll_pickup_address = finder.findRequiredView(source, R.id.ll_pickup_address, "field 'll_pickup_address'");
        // Gets a listener but no fragment field, because the lookup text names only the method.
        view = finder.findRequiredView(source, R.id.contact_seller_layout, "method 'onClick'");
        contactSellerLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.call_phone_layout, "method 'onClick'");
        callPhoneLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The invitation view likewise only forwards taps to onAssembleClick and is never stored
        // on the fragment.
        view = finder.findRequiredView(source, R.id.invitation_assemble_tv, "method 'onAssembleClick'");
        invitationAssembleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAssembleClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before the check, so a second unbind after target was cleared throws
        // IllegalStateException instead of failing on a null.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the fragment from holding views after they are released. Any
        // fragment code that runs after unbind will see null here.
        target.tv_self_pick_up_address = null;
        target.tv_self_pick_up_time = null;
        target.tv_self_pick_up_phone = null;
        target.tv_self_pick_up_consignee = null;
        target.tv_self_pick_up_consignee_phone = null;

        target.assembleBgLayout = null;
        target.spikeTipsTv = null;
        target.assembleStateLayout = null;
        target.assembleBottomFrame = null;
        target.mProdLv = null;
        target.consumptionCodeTv = null;
        target.storeIconIv = null;
        target.storeNameTv = null;
        target.orderDetailsCenter = null;
        target.orderDetailsBottom = null;
        target.continuePayTv = null;
        target.continuePay2Tv = null;
        target.evaluateOrderTv = null;
        target.refundOrderTv = null;
        target.consigneeNameTv = null;
        target.addressPhoneTv = null;
        target.addressDesTv = null;
        target.logisticsArrowIv = null;
        target.logisticsSendDate = null;
        target.logisticsSpeedTv = null;
        target.iv_copy = null;
        target.logisticsInfoLayout = null;
        target.detailsBottomLayout = null;
        target.detailsBottom2Layout = null;
        target.payTimeTv = null;
        target.ll_delivery_address = null;
        target.ll_pickup_address = null;

        // Each anonymous listener captures target. Removing them stops the views from keeping the
        // fragment reachable, and nulling the fields drops this object's own references.
        consumptionCodeClick.setOnClickListener(null);
        consumptionCodeClick = null;
        continuePayClick.setOnClickListener(null);
        continuePayClick = null;
        continuePay2Click.setOnClickListener(null);
        continuePay2Click = null;
        evaluateOrderClick.setOnClickListener(null);
        evaluateOrderClick = null;
        refundOrderClick.setOnClickListener(null);
        refundOrderClick = null;
        ivCopyClick.setOnClickListener(null);
        ivCopyClick = null;
        logisticsInfoLayoutClick.setOnClickListener(null);
        logisticsInfoLayoutClick = null;
        detailsBottom2LayoutClick.setOnClickListener(null);
        detailsBottom2LayoutClick = null;
        contactSellerLayoutClick.setOnClickListener(null);
        contactSellerLayoutClick = null;
        callPhoneLayoutClick.setOnClickListener(null);
        callPhoneLayoutClick = null;
        invitationAssembleClick.setOnClickListener(null);
        invitationAssembleClick = null;

        // Cleared last, after all fields and listeners are released, so the guard at the top
        // catches any repeat call.
        this.target = null;
    }
}
