/*
 * Shows the cart entries that carry a packing fee, with a footer holding the total of fee times
 * count. start packs the caller's list into the Intent under KEY_PACKINGCHARGE. setRootView
 * inflates the layout and binds the two view fields through ButterKnife. initWidget then reads
 * that list back, keeps the entries with a nonzero fee, sums their fees and configures the list.
 * initListView uses the bound views, so setRootView has to run before initWidget. The Unbinder
 * kept in setRootView is released in onDestroy.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.PackingChargeAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackingChargesActivity extends BaseTitleBarActivity {

    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView loadviewPackingcharge;
    private PackingChargeAdapter mAdapter;
    private List<TakeAwayShopCartEntity750> mList = new ArrayList<>();

    public static final String KEY_PACKINGCHARGE = "packing_charge";
    private Unbinder mUnbinder;

    /**
     * The list is cast to Serializable, so a List implementation that is not serializable throws
     * ClassCastException here rather than in the new screen.
     */
    public static void start(Context context, List<TakeAwayShopCartEntity750> mList) {
        Intent intent = new Intent(context, PackingChargesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PACKINGCHARGE, (Serializable)mList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        initListView();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_packingcharge);
        // Keeps the Unbinder so onDestroy can clear the two view fields filled by this call.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls mAutoRefreshLayout and loadviewPackingcharge; a second unbind on the same binding
        // throws IllegalStateException.
        mUnbinder.unbind();
    }

    private void setTitleBar() {
        setTitle("包装费说明");
    }

    private void initListView() {
        // Expects the extras written by start; if the activity is launched without them,
        // getExtras() returns null and this line throws.
        List<TakeAwayShopCartEntity750> mListShop = (List<TakeAwayShopCartEntity750>)getIntent().getExtras().getSerializable(KEY_PACKINGCHARGE);
        // Inflated without a parent and attached below the list as its footer, despite the
        // variable name.
        View  mHeadView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_packing_charge_bottom, null);
        TextView tvPromptCount = (TextView) mHeadView.findViewById(R.id.tv_prompt_count);
        //合计
        TextView tvCount = (TextView) mHeadView.findViewById(R.id.tv_count);
        double dif = 0;
        // mList is cleared only when the incoming list is non-empty; a null or empty input leaves
        // mList as it is, which is empty on first entry.
        if (mListShop != null && mListShop.size() > 0) {
            mList.clear();
            for (int i = 0; i < mListShop.size(); i++) {
                // Only an exact 0.0 fee is skipped, so any nonzero fee, including a negative one,
                // is listed and summed.
                if (mListShop.get(i).getMealfee() != 0.0) {//如果包装费不为零添加到集合
                    mList.add(mListShop.get(i));
                }
            }
        }
        // Example: fee 1.5 with count 2 and fee 0.5 with count 3 give 3.0 + 1.5, so dif is 4.5.
        if (mList != null && mList.size() > 0) {
            loadviewPackingcharge.loadSuccess();
            for (int i = 0; i < mList.size(); i++) {
                int num = mList.get(i).getShopCarCount();
                double packingcharge = MathExtendUtil.multiply(num, mList.get(i).getMealfee());
                dif = MathExtendUtil.add(dif, packingcharge);
            }
            // The current currency label is prefixed to the formatted total.
            tvCount.setText(MoneysymbolUtils.getCurMoneysybolLabel() + PriceUtil.formatPriceDecimalZero(dif));
        } else {
            // With no chargeable entries the view shows its no-data state, and both the prompt and
            // the total are hidden.
            loadviewPackingcharge.loadNoData();
            tvPromptCount.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
        }
        mAutoRefreshLayout.setSpaceDivider(null);
        mAutoRefreshLayout.setFooterView(mHeadView);
        mAutoRefreshLayout.setDefaultBackgroundColor(R.color.white);
        mAutoRefreshLayout.setItemSpacing(23);
        mAutoRefreshLayout.setTakeAwayMoreTvHeight(70);
        // Refresh is disabled because the list is fixed by the Intent and never reloaded.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        // The adapter receives mList itself, so it shows exactly the filtered entries.
        mAdapter = new PackingChargeAdapter(mActivity, mList);
        mAutoRefreshLayout.setAdapter(mAdapter);
    }
}
