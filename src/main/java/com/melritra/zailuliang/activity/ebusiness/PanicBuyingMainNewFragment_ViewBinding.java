/*
 * Fills the fragment's title-bar and content view fields from the source and sends taps on four
 * image views to the target's onViewClicked. The constructor looks up each view through the
 * Finder, either casting in one step or finding and then casting when a listener is also needed.
 * It keeps those four clickable views in private fields so unbind can detach their listeners
 * later. unbind nulls every field it set on the target, removes the listeners and drops the
 * target, so a second call finds the target null and throws.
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
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class PanicBuyingMainNewFragment_ViewBinding<T extends PanicBuyingMainNewFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * This and the next three fields hold the clickable views only so unbind can remove their
     * listeners; unbind clears them.
     */
    private View view2131299162;

    private View view2131301358;

    private View view2131301567;

    private View view2131301300;

    public PanicBuyingMainNewFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the source, and the description string
        // is what the error names.
        view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onViewClicked'");
        // castView reuses the view just found, so the same instance gets both the field and the
        // click listener.
        target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
        view2131299162 = view;
        // DebouncingOnClickListener suppresses rapid repeated taps before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same handler with the tapped view, so the fragment
                // must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_more_iv, "field 'mRightMoreIv' and method 'onViewClicked'");
        target.mRightMoreIv = finder.castView(view, R.id.right_more_iv, "field 'mRightMoreIv'", ImageView.class);
        view2131301358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that need no listener are found and cast in one call and are not kept here, since
        // unbind has nothing to detach from them.
        target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onViewClicked'");
        target.mSearchIv = finder.castView(view, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
        view2131301567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // These are plain View fields, so no cast or type check is done.
        target.mLlTitleBar = finder.findRequiredView(source, R.id.ll_title_bar, "field 'mLlTitleBar'");
        target.mTitleBgBar = finder.findRequiredView(source, R.id.title_bg_view, "field 'mTitleBgBar'");
        view = finder.findRequiredView(source, R.id.remind_iv, "field 'mRemindIv' and method 'onViewClicked'");
        target.mRemindIv = finder.castView(view, R.id.remind_iv, "field 'mRemindIv'", ImageView.class);
        view2131301300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
        target.mHeadSpaceView = finder.findRequiredView(source, R.id.head_space_view, "field 'mHeadSpaceView'");
        target.mAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutoRefreshLayout'", AutoRefreshLayout.class);
        target.conditionHeadView = finder.findRequiredViewAsType(source, R.id.head_condition, "field 'conditionHeadView'", LinearLayout.class);
        target.mHeadLineSpaceView = finder.findRequiredView(source, R.id.head_space_line_view, "field 'mHeadLineSpaceView'");
        target.mSubHeadView = finder.findRequiredView(source, R.id.home_bg_head_bar, "field 'mSubHeadView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Precondition: unbind may run only once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mLeftIv = null;
        target.mRightMoreIv = null;
        target.mRlRight = null;
        target.mSearchIv = null;
        target.mTitleTv = null;
        target.mLlTitleBar = null;
        target.mTitleBgBar = null;
        target.mRemindIv = null;
        target.mLoadDataView = null;
        target.mHeadSpaceView = null;
        target.mAutoRefreshLayout = null;
        target.conditionHeadView = null;
        target.mHeadLineSpaceView = null;
        target.mSubHeadView = null;

        // Removing each listener drops the anonymous listener that still references the target
        // fragment.
        view2131299162.setOnClickListener(null);
        view2131299162 = null;
        view2131301358.setOnClickListener(null);
        view2131301358 = null;
        view2131301567.setOnClickListener(null);
        view2131301567 = null;
        view2131301300.setOnClickListener(null);
        view2131301300 = null;

        // Clearing the target last marks the binding as released for the check above.
        this.target = null;
    }
}
