/*
 * Binds a TaoBaoHomeFragment to its inflated layout and later releases it. The constructor looks
 * up each view by resource id through the Finder and stores it in the fragment's fields. On
 * clickable views it attaches listeners that forward to the fragment's onViewClicked or
 * onProductClick. Every view that gets a listener is also kept in a private field here, so unbind
 * can detach it. unbind runs once after the constructor: it nulls the fragment's view fields,
 * removes each listener and drops the target, and a second call throws IllegalStateException.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;

public class TaoBaoHomeFragment_ViewBinding<T extends TaoBaoHomeFragment> implements Unbinder {
    /**
     * The fragment being bound; null means unbind has already run, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * This and the eight fields below each hold one view that received a click listener, so unbind
     * can remove it; views bound without a listener are not kept here.
     */
    private View view2131296628;

    private View view2131300726;

    private View view2131300514;

    private View view2131300515;

    private View view2131300516;

    private View view2131296643;

    private View view2131301558;

    private View view2131300721;

    private View view2131299646;

    /**
     * The "required" lookups fail at bind time when an id is missing from source, instead of
     * leaving a null field. The quoted description strings only feed that error message.
     */
    public TaoBaoHomeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A single local reused for each clickable view; it is reassigned before every
        // setOnClickListener call.
        View view;
        target.mTitleTv = finder.findRequiredViewAsType(source, R.id.base_titlebar_center_txt, "field 'mTitleTv'", TextView.class);
        target.mIvRight = finder.findRequiredViewAsType(source, R.id.base_titlebar_right_icon, "field 'mIvRight'", ImageView.class);
        target.mIvLeft = finder.findRequiredViewAsType(source, R.id.base_titlebar_left_icon, "field 'mIvLeft'", ImageView.class);
        // mLeftView is stored as a plain View. Its clicks go to onViewClicked, which is shared by
        // six views and must tell them apart from the View it receives.
        view = finder.findRequiredView(source, R.id.base_titlebar_left_container, "field 'mLeftView' and method 'onViewClicked'");
        target.mLeftView = view;
        view2131296628 = view;
        // Repeat taps that arrive before the debouncing listener re-enables itself are dropped, so
        // a quick double tap gives one doClick. The anonymous class captures target, which is why
        // unbind must clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgLl = finder.findRequiredViewAsType(source, R.id.img_ll, "field 'imgLl'", RelativeLayout.class);
        target.mPublicTitleBarLayoutStabar = finder.findRequiredView(source, R.id.public_title_bar_layout_stabar, "field 'mPublicTitleBarLayoutStabar'");
        target.mPublicTitleBarLayoutBg = finder.findRequiredView(source, R.id.public_title_bar_layout_bg, "field 'mPublicTitleBarLayoutBg'");
        target.mPublicTitleBarLayout = finder.findRequiredViewAsType(source, R.id.public_title_bar_layout, "field 'mPublicTitleBarLayout'", RelativeLayout.class);
        // Fetched untyped first because the same View is needed as the typed field and as the
        // listener holder; castView then checks it is an ImageView and reports the same id on
        // mismatch.
        view = finder.findRequiredView(source, R.id.receive_iv, "field 'receiveIv' and method 'onViewClicked'");
        target.receiveIv = finder.castView(view, R.id.receive_iv, "field 'receiveIv'", ImageView.class);
        view2131300726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three product cards share onProductClick, so that handler has to distinguish card 1,
        // 2 or 3 from the View passed in.
        view = finder.findRequiredView(source, R.id.product_cv1, "field 'productCv1' and method 'onProductClick'");
        target.productCv1 = finder.castView(view, R.id.product_cv1, "field 'productCv1'", CardView.class);
        view2131300514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProductClick(v);
            }
        });
        // Each card's caption TextView is bound without a listener; the card around it handles the
        // tap.
        target.productTv1 = finder.findRequiredViewAsType(source, R.id.product_tv1, "field 'productTv1'", TextView.class);
        view = finder.findRequiredView(source, R.id.product_cv2, "field 'productCv2' and method 'onProductClick'");
        target.productCv2 = finder.castView(view, R.id.product_cv2, "field 'productCv2'", CardView.class);
        view2131300515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProductClick(v);
            }
        });
        target.productTv2 = finder.findRequiredViewAsType(source, R.id.product_tv2, "field 'productTv2'", TextView.class);
        view = finder.findRequiredView(source, R.id.product_cv3, "field 'productCv3' and method 'onProductClick'");
        target.productCv3 = finder.castView(view, R.id.product_cv3, "field 'productCv3'", CardView.class);
        view2131300516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProductClick(v);
            }
        });
        target.productTv3 = finder.findRequiredViewAsType(source, R.id.product_tv3, "field 'productTv3'", TextView.class);
        // These scrolling and paging containers are plain typed lookups with no click handling.
        target.mCoordinatorLayout = finder.findRequiredViewAsType(source, R.id.main_content, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.imgTv = finder.findRequiredViewAsType(source, R.id.img_tv, "field 'imgTv'", ImageView.class);
        target.mTypeTab = finder.findRequiredViewAsType(source, R.id.type_tab, "field 'mTypeTab'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.content_pager, "field 'viewPager'", ViewPager.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
        // headTitleView is kept as an untyped View, so only View methods are available on it
        // without a cast.
        target.headTitleView = finder.findRequiredView(source, R.id.head_ll, "field 'headTitleView'");
        // This view and the next three are bound only for clicks. The fragment gets no field for
        // them, so the private fields here are their only references for unbind.
        view = finder.findRequiredView(source, R.id.base_titlebar_right_container, "method 'onViewClicked'");
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.search_cv, "method 'onViewClicked'");
        view2131301558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rebate_dec, "method 'onViewClicked'");
        view2131300721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
        view2131299646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the null check and the clearing below work on one value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields lets the old view tree be collected when the fragment
        // instance outlives its views.
        target.mTitleTv = null;
        target.mIvRight = null;
        target.mIvLeft = null;
        target.mLeftView = null;
        target.imgLl = null;
        target.mPublicTitleBarLayoutStabar = null;
        target.mPublicTitleBarLayoutBg = null;
        target.mPublicTitleBarLayout = null;
        target.receiveIv = null;
        target.productCv1 = null;
        target.productTv1 = null;
        target.productCv2 = null;
        target.productTv2 = null;
        target.productCv3 = null;
        target.productTv3 = null;
        target.mCoordinatorLayout = null;
        target.mAppBarLayout = null;
        target.imgTv = null;
        target.mTypeTab = null;
        target.viewPager = null;
        target.mLoadDataView = null;
        target.headTitleView = null;

        // Each listener is removed before its reference is dropped. The listeners capture target,
        // so leaving them attached would keep the fragment reachable from the views.
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131300726.setOnClickListener(null);
        view2131300726 = null;
        view2131300514.setOnClickListener(null);
        view2131300514 = null;
        view2131300515.setOnClickListener(null);
        view2131300515 = null;
        view2131300516.setOnClickListener(null);
        view2131300516 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131301558.setOnClickListener(null);
        view2131301558 = null;
        view2131300721.setOnClickListener(null);
        view2131300721 = null;
        view2131299646.setOnClickListener(null);
        view2131299646 = null;

        // Cleared last, so any later unbind hits the null check and throws.
        this.target = null;
    }
}
