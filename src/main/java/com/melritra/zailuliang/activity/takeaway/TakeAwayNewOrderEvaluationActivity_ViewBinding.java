/*
 * Binds the views of the order evaluation screen: the score views, comment edits, label grids,
 * anonymous and delivery-time checkboxes, and their layouts. The constructor finds each view by id
 * in source and assigns it to a field of target. Four views get a debounced click listener, and
 * every one of them calls the same widgetClick(View) method on the activity, which must tell them
 * apart by the view passed in. unbind clears the fields and listeners, and throws if it is called
 * a second time.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.ScrollEditText;
import com.melritra.zailuliang.view.TakeAwayScoreView;

/**
 * The type parameter keeps the activity subclass's own type for target.
 */
public class TakeAwayNewOrderEvaluationActivity_ViewBinding<T extends TakeAwayNewOrderEvaluationActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the views with click listeners so that unbind can detach the
     * listeners.
     */
    private View view2131296499;
    private View view2131296884;
    private View view2131301664;
    private View view2131299870;

    /**
     * Each lookup is required; a missing id or a wrong view type throws from the Finder, and the
     * description string names the affected field or method.
     */
    public TakeAwayNewOrderEvaluationActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.orderPostGridView = finder.findRequiredViewAsType(source, R.id.takeaway_order_post_gridview, "field 'orderPostGridView'", IGridView.class);
        target.qualityScoreView = finder.findRequiredViewAsType(source, R.id.quality_score_view, "field 'qualityScoreView'", TakeAwayScoreView.class);
        target.storeScoreView = finder.findRequiredViewAsType(source, R.id.store_score_view, "field 'storeScoreView'", TakeAwayScoreView.class);
        target.takeawayCommentEdit = finder.findRequiredViewAsType(source, R.id.takeaway_comment_edit, "field 'takeawayCommentEdit'", ScrollEditText.class);
        target.takeawayCommentLabelGv = finder.findRequiredViewAsType(source, R.id.takeaway_comment_label_gv, "field 'takeawayCommentLabelGv'", IGridView.class);
        // The anonymous layout is found once, cast to LinearLayout for the field, and given a
        // listener, so tapping the row, not only the checkbox, reaches widgetClick.
        view = finder.findRequiredView(source, R.id.anonymous_layout, "field 'anonymousLayout' and method 'widgetClick'");
        target.anonymousLayout = finder.castView(view, R.id.anonymous_layout, "field 'anonymousLayout'", LinearLayout.class);
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four handlers pass the clicked view, so widgetClick has to branch on its id;
                // adding another view to this handler means handling its id there.
                target.widgetClick(p0);
            }
        });
        target.anonymousCbx = finder.findRequiredViewAsType(source, R.id.anonymous_cbx, "field 'anonymousCbx'", CheckBox.class);
        target.senderScoreView = finder.findRequiredViewAsType(source, R.id.takeaway_sender_score_view, "field 'senderScoreView'", TakeAwayScoreView.class);
        view = finder.findRequiredView(source, R.id.cb_ok_layout, "field 'senderOkLayout' and method 'widgetClick'");
        target.senderOkLayout = finder.castView(view, R.id.cb_ok_layout, "field 'senderOkLayout'", LinearLayout.class);
        view2131296884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.senderOkTimeCbx = finder.findRequiredViewAsType(source, R.id.cb_ok_time, "field 'senderOkTimeCbx'", CheckBox.class);
        target.senderNoTimeLayout = finder.findRequiredViewAsType(source, R.id.notime_send_layout, "field 'senderNoTimeLayout'", RelativeLayout.class);
        target.senderNoOkTimeCbx = finder.findRequiredViewAsType(source, R.id.nook_time_cbx, "field 'senderNoOkTimeCbx'", CheckBox.class);
        // The send time text is both a field and clickable, so the activity can update its text
        // and also react to taps on it.
        view = finder.findRequiredView(source, R.id.send_time_tv, "field 'senderSendTimeTv' and method 'widgetClick'");
        target.senderSendTimeTv = finder.castView(view, R.id.send_time_tv, "field 'senderSendTimeTv'", TextView.class);
        view2131301664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        target.senderCommentEdit = finder.findRequiredViewAsType(source, R.id.takeaway_sender_comment_edit, "field 'senderCommentEdit'", ScrollEditText.class);
        target.senderLabelGv = finder.findRequiredViewAsType(source, R.id.takeaway_comment_sender_label_gv, "field 'senderLabelGv'", IGridView.class);
        target.takeawaySenderScoreLayout = finder.findRequiredViewAsType(source, R.id.takeaway_sender_score_layout, "field 'takeawaySenderScoreLayout'", LinearLayout.class);
        // This layout has a handler but no field on the activity, so the private field below is
        // the only reference to it.
        view = finder.findRequiredView(source, R.id.no_send_check_layout, "method 'widgetClick'");
        view2131299870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderPostGridView = null;
        target.qualityScoreView = null;
        target.storeScoreView = null;
        target.takeawayCommentEdit = null;
        target.takeawayCommentLabelGv = null;
        target.anonymousLayout = null;
        target.anonymousCbx = null;
        target.senderScoreView = null;
        target.senderOkLayout = null;
        target.senderOkTimeCbx = null;
        target.senderNoTimeLayout = null;
        target.senderNoOkTimeCbx = null;
        target.senderSendTimeTv = null;
        target.senderCommentEdit = null;
        target.senderLabelGv = null;
        target.takeawaySenderScoreLayout = null;

        // These four are non-null here because the constructor sets each one or throws. Removing
        // the listeners matters because they captured the activity directly.
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131296884.setOnClickListener(null);
        view2131296884 = null;
        view2131301664.setOnClickListener(null);
        view2131301664 = null;
        view2131299870.setOnClickListener(null);
        view2131299870 = null;

        // Nulling target last marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
