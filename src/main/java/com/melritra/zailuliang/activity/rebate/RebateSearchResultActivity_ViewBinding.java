/*
 * Wires the views of a RebateSearchResultActivity to its fields and click handlers, and later
 * undoes that wiring. The constructor finds each view by resource ID in source through the Finder
 * and stores it on the target. It also attaches a debouncing click listener to eight
 * RelativeLayout rows: the four taobao_* rows call onTaobaoScreenClicked and the four pdd_* rows
 * call onPddScreenClicked. Those eight row views are also kept here so unbind can detach their
 * listeners. unbind must come after the constructor and may run once; it clears the target's
 * fields, the listeners and the held target.
 */
package com.melritra.zailuliang.activity.rebate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class RebateSearchResultActivity_ViewBinding<T extends RebateSearchResultActivity> implements Unbinder {
    /**
     * Activity whose fields get filled in; unbind sets it to null, and that is how a second unbind
     * call is detected.
     */
    protected T target;
    /**
     * Row views that got click listeners, kept so unbind can call setOnClickListener(null) on the
     * same instances without another lookup.
     */
    private View taobaoRecommendLayoutView;
    private View taobaoPriceLayoutView;
    private View taobaoCouponLayoutView;
    private View taobaoSalesNumLayoutView;
    private View pddRecommendLayoutView;
    private View pddProportionLayoutView;
    private View pddPriceLevelLayoutView;
    private View pddSaleNumLayoutView;

    /**
     * Every lookup is required. If an ID is missing from source, or the view is not of the
     * requested class, the Finder throws and binding stops partway, and fields already assigned
     * stay set. The quoted description strings are used only in those error messages.
     */
    public RebateSearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mSearchBoxView = finder.findRequiredViewAsType(source, R.id.SearchBoxView, "field 'mSearchBoxView'", SearchBoxView.class);
        target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_data_view, "field 'mLoadDataView'", LoadDataView.class);
        target.mTaobaoRecommendTv = finder.findRequiredViewAsType(source, R.id.taobao_recommend_tv, "field 'mTaobaoRecommendTv'", TextView.class);
        // The row is fetched as a plain View first so that one instance can be cast for the field,
        // stored here and given a listener. The description names both the field and the method
        // because a failed lookup breaks both.
        View taobaoRecommendLayout = finder.findRequiredView(source, R.id.taobao_recommend_layout, "field 'mTaobaoRecommendLayout' and method 'onTaobaoScreenClicked'");
        target.mTaobaoRecommendLayout = finder.castView(taobaoRecommendLayout, R.id.taobao_recommend_layout, "field 'mTaobaoRecommendLayout'", RelativeLayout.class);
        taobaoRecommendLayoutView = taobaoRecommendLayout;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap calls the handler once.
        taobaoRecommendLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four taobao rows share this handler; the clicked view is passed through so
                // the handler can tell the rows apart.
                target.onTaobaoScreenClicked(view);
            }
        });
        target.mTaobaoPricTv = finder.findRequiredViewAsType(source, R.id.taobao_price_tv, "field 'mTaobaoPricTv'", TextView.class);
        View taobaoPriceLayout = finder.findRequiredView(source, R.id.taobao_price_layout, "field 'mTaobaoPricLayout' and method 'onTaobaoScreenClicked'");
        target.mTaobaoPricLayout = finder.castView(taobaoPriceLayout, R.id.taobao_price_layout, "field 'mTaobaoPricLayout'", RelativeLayout.class);
        taobaoPriceLayoutView = taobaoPriceLayout;
        taobaoPriceLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTaobaoScreenClicked(view);
            }
        });
        target.mTaobaoCouponlTv = finder.findRequiredViewAsType(source, R.id.taobao_coupon_tv, "field 'mTaobaoCouponlTv'", TextView.class);
        View taobaoCouponLayout = finder.findRequiredView(source, R.id.taobao_coupon_layout, "field 'mTaobaoCouponlLayout' and method 'onTaobaoScreenClicked'");
        target.mTaobaoCouponlLayout = finder.castView(taobaoCouponLayout, R.id.taobao_coupon_layout, "field 'mTaobaoCouponlLayout'", RelativeLayout.class);
        taobaoCouponLayoutView = taobaoCouponLayout;
        taobaoCouponLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTaobaoScreenClicked(view);
            }
        });
        target.mTaobaoSaleNumTv = finder.findRequiredViewAsType(source, R.id.taobao_sales_num_tv, "field 'mTaobaoSaleNumTv'", TextView.class);
        View taobaoSalesNumLayout = finder.findRequiredView(source, R.id.taobao_sales_num_layout, "field 'mTaobaoSaleNumLayout' and method 'onTaobaoScreenClicked'");
        target.mTaobaoSaleNumLayout = finder.castView(taobaoSalesNumLayout, R.id.taobao_sales_num_layout, "field 'mTaobaoSaleNumLayout'", RelativeLayout.class);
        taobaoSalesNumLayoutView = taobaoSalesNumLayout;
        taobaoSalesNumLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTaobaoScreenClicked(view);
            }
        });
        // Plain header container with no listener, so no copy is kept here; unbind only nulls it
        // on the target.
        target.mTaobaoHeadLl = finder.findRequiredViewAsType(source, R.id.taobao_head_ll, "field 'mTaobaoHeadLl'", LinearLayout.class);
        target.mPddRecommendTv = finder.findRequiredViewAsType(source, R.id.pdd_recommend_tv, "field 'mPddRecommendTv'", TextView.class);
        // The four pdd rows follow the same pattern as the taobao rows, but their clicks go to
        // onPddScreenClicked.
        View pddRecommendLayout = finder.findRequiredView(source, R.id.pdd_recommend_layout, "field 'mPddRecommendLayout' and method 'onPddScreenClicked'");
        target.mPddRecommendLayout = finder.castView(pddRecommendLayout, R.id.pdd_recommend_layout, "field 'mPddRecommendLayout'", RelativeLayout.class);
        pddRecommendLayoutView = pddRecommendLayout;
        pddRecommendLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPddScreenClicked(view);
            }
        });
        target.mPddProportionTv = finder.findRequiredViewAsType(source, R.id.pdd_proportion_tv, "field 'mPddProportionTv'", TextView.class);
        View pddProportionLayout = finder.findRequiredView(source, R.id.pdd_proportion_layout, "field 'mPddProportionLayout' and method 'onPddScreenClicked'");
        target.mPddProportionLayout = finder.castView(pddProportionLayout, R.id.pdd_proportion_layout, "field 'mPddProportionLayout'", RelativeLayout.class);
        pddProportionLayoutView = pddProportionLayout;
        pddProportionLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPddScreenClicked(view);
            }
        });
        target.mPddPriceLevelTv = finder.findRequiredViewAsType(source, R.id.pdd_price_level_tv, "field 'mPddPriceLevelTv'", TextView.class);
        View pddPriceLevelLayout = finder.findRequiredView(source, R.id.pdd_price_level_layout, "field 'mPddPriceLevelLayout' and method 'onPddScreenClicked'");
        target.mPddPriceLevelLayout = finder.castView(pddPriceLevelLayout, R.id.pdd_price_level_layout, "field 'mPddPriceLevelLayout'", RelativeLayout.class);
        pddPriceLevelLayoutView = pddPriceLevelLayout;
        pddPriceLevelLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPddScreenClicked(view);
            }
        });
        target.mPddSaleNumTv = finder.findRequiredViewAsType(source, R.id.pdd_sale_num_tv, "field 'mPddSaleNumTv'", TextView.class);
        View pddSaleNumLayout = finder.findRequiredView(source, R.id.pdd_sale_num_layout, "field 'mPddSaleNumLayout' and method 'onPddScreenClicked'");
        target.mPddSaleNumLayout = finder.castView(pddSaleNumLayout, R.id.pdd_sale_num_layout, "field 'mPddSaleNumLayout'", RelativeLayout.class);
        pddSaleNumLayoutView = pddSaleNumLayout;
        pddSaleNumLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPddScreenClicked(view);
            }
        });
        // Last lookup; all bound fields and all eight listeners are in place only once it
        // succeeds.
        target.mPddHeadLl = finder.findRequiredViewAsType(source, R.id.pdd_head_ll, "field 'mPddHeadLl'", LinearLayout.class);
    }

    /**
     * Clears everything the constructor set, in three steps: the target's view fields, then each
     * kept row's listener and reference, then the target itself.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws
        // IllegalStateException instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchBoxView = null;
        target.mAutorefreshLayout = null;
        target.mLoadDataView = null;
        target.mTaobaoRecommendTv = null;
        target.mTaobaoRecommendLayout = null;
        target.mTaobaoPricTv = null;
        target.mTaobaoPricLayout = null;
        target.mTaobaoCouponlTv = null;
        target.mTaobaoCouponlLayout = null;
        target.mTaobaoSaleNumTv = null;
        target.mTaobaoSaleNumLayout = null;
        target.mTaobaoHeadLl = null;
        target.mPddRecommendTv = null;
        target.mPddRecommendLayout = null;
        target.mPddProportionTv = null;
        target.mPddProportionLayout = null;
        target.mPddPriceLevelTv = null;
        target.mPddPriceLevelLayout = null;
        target.mPddSaleNumTv = null;
        target.mPddSaleNumLayout = null;
        target.mPddHeadLl = null;

        // Each anonymous DebouncingOnClickListener captured target, so removing it stops these row
        // views from keeping the activity reachable through their listeners.
        taobaoRecommendLayoutView.setOnClickListener(null);
        taobaoRecommendLayoutView = null;
        taobaoPriceLayoutView.setOnClickListener(null);
        taobaoPriceLayoutView = null;
        taobaoCouponLayoutView.setOnClickListener(null);
        taobaoCouponLayoutView = null;
        taobaoSalesNumLayoutView.setOnClickListener(null);
        taobaoSalesNumLayoutView = null;
        pddRecommendLayoutView.setOnClickListener(null);
        pddRecommendLayoutView = null;
        pddProportionLayoutView.setOnClickListener(null);
        pddProportionLayoutView = null;
        pddPriceLevelLayoutView.setOnClickListener(null);
        pddPriceLevelLayoutView = null;
        pddSaleNumLayoutView.setOnClickListener(null);
        pddSaleNumLayoutView = null;

        // Cleared last so that the guard at the top rejects any later call.
        this.target = null;
    }
}
