/*
 * Finds the fragment's views in the inflated layout, assigns them to its package-level fields and
 * attaches debounced click listeners that call onViewClicked or onScreenClicked. unbind undoes
 * this: it clears the fields, removes the listeners and drops the target. It must be called at
 * most once per binding.
 */
package com.melritra.zailuliang.activity.rebate;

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

public class PddSecondaryListFragment_ViewBinding<T extends PddSecondaryListFragment> implements Unbinder {
    /**
     * Becomes null in unbind, and a second unbind then throws.
     */
    protected T target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners; the fragment fields
     * already point to most of them.
     */
    private View meanUpView;
    private View recommendLayoutView;
    private View proportionLayoutView;
    private View priceLevelLayoutView;
    private View saleNumLayoutView;
    private View myOrderView;

    /**
     * Each findRequired call fails with an exception naming the field or method when the layout
     * lacks that id, so binding stops early and does not leave a field null.
     */
    public PddSecondaryListFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
        target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
        View view;
        view = finder.findRequiredView(source, R.id.mean_up, "field 'meanUpIv' and method 'onViewClicked'");
        target.meanUpIv = finder.castView(view, R.id.mean_up, "field 'meanUpIv'", ImageView.class);
        meanUpView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled; the delayed performClick calls from the fragment also go through these
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPddRecommendTv = finder.findRequiredViewAsType(source, R.id.pdd_recommend_tv, "field 'mPddRecommendTv'", TextView.class);
        // All four sort tabs share onScreenClicked, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.pdd_recommend_layout, "field 'mPddRecommendLayout' and method 'onScreenClicked'");
        target.mPddRecommendLayout = finder.castView(view, R.id.pdd_recommend_layout, "field 'mPddRecommendLayout'", RelativeLayout.class);
        recommendLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScreenClicked(p0);
            }
        });
        target.mPddProportionTv = finder.findRequiredViewAsType(source, R.id.pdd_proportion_tv, "field 'mPddProportionTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.pdd_proportion_layout, "field 'mPddProportionLayout' and method 'onScreenClicked'");
        target.mPddProportionLayout = finder.castView(view, R.id.pdd_proportion_layout, "field 'mPddProportionLayout'", RelativeLayout.class);
        proportionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScreenClicked(p0);
            }
        });
        target.mPddPriceLevelTv = finder.findRequiredViewAsType(source, R.id.pdd_price_level_tv, "field 'mPddPriceLevelTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.pdd_price_level_layout, "field 'mPddPriceLevelLayout' and method 'onScreenClicked'");
        target.mPddPriceLevelLayout = finder.castView(view, R.id.pdd_price_level_layout, "field 'mPddPriceLevelLayout'", RelativeLayout.class);
        priceLevelLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScreenClicked(p0);
            }
        });
        target.mPddSaleNumTv = finder.findRequiredViewAsType(source, R.id.pdd_sale_num_tv, "field 'mPddSaleNumTv'", TextView.class);
        view = finder.findRequiredView(source, R.id.pdd_sale_num_layout, "field 'mPddSaleNumLayout' and method 'onScreenClicked'");
        target.mPddSaleNumLayout = finder.castView(view, R.id.pdd_sale_num_layout, "field 'mPddSaleNumLayout'", RelativeLayout.class);
        saleNumLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScreenClicked(p0);
            }
        });
        target.mPddHeadLl = finder.findRequiredViewAsType(source, R.id.pdd_head_ll, "field 'mPddHeadLl'", LinearLayout.class);
        // my_order is bound only for its click handler; the fragment keeps no field for it.
        view = finder.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
        myOrderView = view;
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
        // Guards against a double unbind, which would otherwise fail on the already-cleared view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadDataView = null;
        target.mAutorefreshLayout = null;
        target.meanUpIv = null;
        target.mPddRecommendTv = null;
        target.mPddRecommendLayout = null;
        target.mPddProportionTv = null;
        target.mPddProportionLayout = null;
        target.mPddPriceLevelTv = null;
        target.mPddPriceLevelLayout = null;
        target.mPddSaleNumTv = null;
        target.mPddSaleNumLayout = null;
        target.mPddHeadLl = null;

        // Removing the listeners drops their references to the fragment, so a view that is still
        // attached cannot call into a destroyed fragment.
        meanUpView.setOnClickListener(null);
        meanUpView = null;
        recommendLayoutView.setOnClickListener(null);
        recommendLayoutView = null;
        proportionLayoutView.setOnClickListener(null);
        proportionLayoutView = null;
        priceLevelLayoutView.setOnClickListener(null);
        priceLevelLayoutView = null;
        saleNumLayoutView.setOnClickListener(null);
        saleNumLayoutView = null;
        myOrderView.setOnClickListener(null);
        myOrderView = null;

        this.target = null;
    }
}
