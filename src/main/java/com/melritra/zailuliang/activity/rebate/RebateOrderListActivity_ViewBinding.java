/*
 * Finds ten views in the source and assigns them to RebateOrderListActivity's fields. It routes
 * clicks on both title bar containers through debouncing listeners to onViewClicked, passing the
 * clicked view so the activity can switch on its id. unbind sets every field to null, removes both
 * listeners and drops the target. A second unbind is refused.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;

public class RebateOrderListActivity_ViewBinding<T extends RebateOrderListActivity> implements Unbinder {
    protected T target;

    /**
     * Left container view, kept so unbind can remove its click listener.
     */
    private View view2131296628;

    /**
     * Right container view, kept for the same reason as the left one.
     */
    private View view2131296643;

    public RebateOrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the source or the
        // view is not of the given class.
        target.mTopNavRg = finder.findRequiredViewAsType(source, R.id.topnav_rg, "field 'mTopNavRg'", RadioGroup.class);
        target.mTopTaobao = finder.findRequiredViewAsType(source, R.id.topnav_taobao, "field 'mTopTaobao'", RadioButton.class);
        target.mTopPdd = finder.findRequiredViewAsType(source, R.id.topnav_pdd, "field 'mTopPdd'", RadioButton.class);
        target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
        target.mBaseTitlebarLeftIcon = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'mBaseTitlebarLeftIcon'", ImageView.class);
        View view;
        // The same view serves as the field value and as the click source; castView checks its
        // type separately.
        view = finder.findRequiredView(source, R.id.base_titlebar_left_container, "field 'mBaseTitlebarLeftContainer' and method 'onViewClicked'");
        target.mBaseTitlebarLeftContainer = finder.castView(view, R.id.base_titlebar_left_container, "field 'mBaseTitlebarLeftContainer'", FrameLayout.class);
        view2131296628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can tell the two containers apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        target.mBaseTitlebarRightTxt = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_txt, "field 'mBaseTitlebarRightTxt'", TextView.class);
        view = finder.findRequiredView(source, R.id.base_titlebar_right_container, "field 'mBaseTitlebarRightContainer' and method 'onViewClicked'");
        target.mBaseTitlebarRightContainer = finder.castView(view, R.id.base_titlebar_right_container, "field 'mBaseTitlebarRightContainer'", FrameLayout.class);
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBaseTitlebarLine = finder.findRequiredView(source, R.id.base_titlebar_line, "field 'mBaseTitlebarLine'");
        target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first call sets target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopNavRg = null;
        target.mTopTaobao = null;
        target.mTopPdd = null;
        target.mPublicTitleBarLayoutStabar = null;
        target.mBaseTitlebarLeftIcon = null;
        target.mBaseTitlebarLeftContainer = null;
        target.mBaseTitlebarRightTxt = null;
        target.mBaseTitlebarRightContainer = null;
        target.mBaseTitlebarLine = null;
        target.mPublicTitleBarLayout = null;

        // Removing the listeners drops their captured reference to the activity.
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;

        this.target = null;
    }
}
