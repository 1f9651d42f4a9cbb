/*
 * Binds the consumption code screen's views into fields of an EBussinessUseConsumptionCodeActivity
 * and sends clicks on four of them to its onViewClicked. The constructor looks up every view in
 * source through the ButterKnife Finder, stores twelve on the target and keeps the four clickable
 * ones in private fields. unbind clears those same target fields and detaches the listeners, and
 * it may run only once.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.melritra.zailuliang.R;

public class EBussinessUseConsumptionCodeActivity_ViewBinding<T extends EBussinessUseConsumptionCodeActivity> implements Unbinder {
    /**
     * Nulled as the last step of unbind, so a second unbind call finds it null and throws.
     */
    protected T target;

    private View clickableCloseBtnIv;  //关闭按钮的点击事件
    /**
     * Every lookup is required: a missing id, or a view of another type, makes construction fail
     * there, leaving later fields unset. The quoted string only labels the field or method in that
     * failure message.
     */
    public EBussinessUseConsumptionCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Fetched once and then cast, because the same view is both the closeBtnIv field and a
        // click source that unbind must detach.
        view = finder.findRequiredView(source, R.id.close_btn_iv, "field 'closeBtnIv' and method 'onViewClicked'");
        target.closeBtnIv = finder.castView(view, R.id.close_btn_iv, "field 'closeBtnIv'", ImageView.class);
        clickableCloseBtnIv = view;
        // The debouncing listener drops taps that follow an accepted tap in quick succession, so a
        // fast double tap reaches onViewClicked once.
        clickableCloseBtnIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call the same onViewClicked, so the activity has to
                // tell them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.consumptionCodeTv = finder.findRequiredViewAsType(source, R.id.consumption_code_tv, "field 'consumptionCodeTv'", TextView.class);
        target.consumptionQrCodeIv = finder.findRequiredViewAsType(source, R.id.consumption_qr_code_iv, "field 'consumptionQrCodeIv'", ImageView.class);
        target.consumptionIcon = finder.findRequiredViewAsType(source, R.id.consumption_icon, "field 'consumptionIcon'", ImageView.class);
        view = finder.findRequiredView(source, R.id.consumption_navigation_tv, "field 'consumptionNavigationTv' and method 'onViewClicked'");
        target.consumptionNavigationTv = finder.castView(view, R.id.consumption_navigation_tv, "field 'consumptionNavigationTv'", TextView.class);
        clickableConsumptionNavigationTv = view;
        clickableConsumptionNavigationTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.amapView = finder.findRequiredViewAsType(source, R.id.amap_view, "field 'amapView'", MapView.class);
        target.consumeEndNumTv = finder.findRequiredViewAsType(source, R.id.consume_end_num_tv, "field 'consumeEndNumTv'", TextView.class);
        target.consumptionStateTv = finder.findRequiredViewAsType(source, R.id.consumption_state_tv, "field 'consumptionStateTv'", TextView.class);
        target.cardview = finder.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
        view = finder.findRequiredView(source, R.id.refresh_tv, "field 'refreshTv' and method 'onViewClicked'");
        target.refreshTv = finder.castView(view, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
        clickableRefreshTv = view;
        clickableRefreshTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderNoTv = finder.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
        target.headView = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
        // copy_tv is looked up only as a click source; no target field receives it.
        view = finder.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
        clickableCopyTv = view;
        clickableCopyTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Kept only for unbind; assigned in the constructor above even though declared after it.
     */
    private View clickableConsumptionNavigationTv;

    private View clickableRefreshTv;

    private View clickableCopyTv;

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.closeBtnIv = null;
        target.consumptionCodeTv = null;
        target.consumptionQrCodeIv = null;
        target.consumptionIcon = null;
        target.consumptionNavigationTv = null;
        target.amapView = null;
        target.consumeEndNumTv = null;
        target.consumptionStateTv = null;
        target.cardview = null;
        target.refreshTv = null;
        target.orderNoTv = null;
        target.headView = null;

        // Removing each listener releases the anonymous listener and its captured target, so these
        // views stop referencing the activity.
        clickableCloseBtnIv.setOnClickListener(null);
        clickableCloseBtnIv = null;

        clickableConsumptionNavigationTv.setOnClickListener(null);
        clickableConsumptionNavigationTv = null;

        clickableRefreshTv.setOnClickListener(null);
        clickableRefreshTv = null;

        clickableCopyTv.setOnClickListener(null);
        clickableCopyTv = null;

        this.target = null;
    }
}
