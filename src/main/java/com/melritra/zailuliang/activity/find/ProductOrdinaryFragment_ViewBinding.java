/*
 * Binds ProductOrdinaryFragment's title bar, tabs, pager and bottom action views from a source by
 * resource id, and routes their clicks to methods of the fragment. The constructor fills the
 * target's fields and attaches a DebouncingOnClickListener to six views, keeping each of those
 * views in a private field. unbind nulls the target's fields, detaches those six listeners and
 * then drops the target. Every lookup is a required one, so a missing id fails during binding,
 * with the given field or method description in the error.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;

public class ProductOrdinaryFragment_ViewBinding<T extends ProductOrdinaryFragment> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which uses null to detect a second call.
     */
    protected T target;

    /**
     * These six references exist so unbind can remove the listeners attached in the constructor.
     */
    private View mTopBackView;
    private View mTopMoreView;
    private View mShopCartLayoutView;
    private View mAddShopCartView;
    private View mBuyView;
    private View mChatLayoutView;

    public ProductOrdinaryFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Kept as a plain View, so no type check is made.
        target.mTopMsgView = finder.findRequiredView(source, R.id.right_msg_num, "field 'mTopMsgView'");
        View view;
        view = finder.findRequiredView(source, R.id.top_titlebar_back, "field 'mTopback' and method 'topBack'");
        // castView checks the view found for top_titlebar_back against ImageView; the same object
        // is kept in mTopBackView for later listener removal.
        target.mTopback = finder.castView(view, R.id.top_titlebar_back, "field 'mTopback'", ImageView.class);
        mTopBackView = view;
        // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a quick
        // double tap runs topBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topBack();
            }
        });
        view = finder.findRequiredView(source, R.id.top_titlebar_more, "field 'mTopMore' and method 'topMore'");
        target.mTopMore = finder.castView(view, R.id.top_titlebar_more, "field 'mTopMore'", FrameLayout.class);
        mTopMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topMore();
            }
        });
        target.mMoreIv = finder.findRequiredViewAsType(source, R.id.iv_expand, "field 'mMoreIv'", ImageView.class);
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.top_titlebar_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mImgTxtTitleBar = finder.findRequiredViewAsType(source, R.id.top_titlebar_imgtxt, "field 'mImgTxtTitleBar'", TextView.class);
        target.mTopBarView = finder.findRequiredView(source, R.id.top_titlebar_layout, "field 'mTopBarView'");
        target.mTopLineView = finder.findRequiredView(source, R.id.topnav_line, "field 'mTopLineView'");
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.product_details_viewpager, "field 'mViewPager'", ViewPager.class);
        // The shop cart layout is stored as a plain View and also serves as the click source for
        // goToShopCart.
        view = finder.findRequiredView(source, R.id.product_shopcar_fl, "field 'productShopcarNumberLy' and method 'goToShopCart'");
        target.productShopcarNumberLy = view;
        mShopCartLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToShopCart();
            }
        });
        view = finder.findRequiredView(source, R.id.product_details_addshopcart_tv, "field 'mShopCartAddTv' and method 'addToShopCart'");
        target.mShopCartAddTv = finder.castView(view, R.id.product_details_addshopcart_tv, "field 'mShopCartAddTv'", TextView.class);
        mAddShopCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToShopCart();
            }
        });
        view = finder.findRequiredView(source, R.id.product_details_buy_tv, "field 'mBuyTv' and method 'goBuy'");
        target.mBuyTv = finder.castView(view, R.id.product_details_buy_tv, "field 'mBuyTv'", TextView.class);
        mBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBuy();
            }
        });
        // The chat layout has no target field; only its click is bound, so mChatLayoutView is the
        // only reference to it.
        view = finder.findRequiredView(source, R.id.product_details_bottom_chat_layout, "method 'goChat'");
        mChatLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goChat();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each target field assigned in the constructor is cleared, so the fragment stops holding
        // these views.
        target.mTopMsgView = null;
        target.mTopback = null;
        target.mTopMore = null;
        target.mMoreIv = null;
        target.mTabLayout = null;
        target.mImgTxtTitleBar = null;
        target.mTopBarView = null;
        target.mTopLineView = null;
        target.mViewPager = null;
        target.productShopcarNumberLy = null;
        target.mShopCartAddTv = null;
        target.mBuyTv = null;

        // Listeners are detached before the references are dropped, so the views can no longer
        // call back into the fragment.
        mTopBackView.setOnClickListener(null);
        mTopBackView = null;
        mTopMoreView.setOnClickListener(null);
        mTopMoreView = null;
        mShopCartLayoutView.setOnClickListener(null);
        mShopCartLayoutView = null;
        mAddShopCartView.setOnClickListener(null);
        mAddShopCartView = null;
        mBuyView.setOnClickListener(null);
        mBuyView = null;
        mChatLayoutView.setOnClickListener(null);
        mChatLayoutView = null;

        // Cleared last; it marks the binding as released for the check above.
        this.target = null;
    }
}
