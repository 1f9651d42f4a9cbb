/*
 * Shows a bottom sheet with the fee breakdown for a batch of express orders. onCreate groups the
 * orders by weight tier into mIntegerMap, counts urgent orders in fastNum and tracks the most
 * expensive single order. It then hands the map's keys to FeeAdapter, which reads the map and
 * fastNum back and adds one urgent-fee row when any order is urgent. For a first-time user with a
 * positive firstDiscount, a footer row shows the discount as a negative amount. The sure button
 * closes the sheet, while the cancel button opens the cost explanation screen and leaves the sheet
 * open.
 */
package com.melritra.zailuliang.view.dialog.express;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.express.ExpressCostExplainInfoActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.express.ExpressAddOrderEntity;
import com.melritra.zailuliang.data.express.ExpressConfBean;
import com.melritra.zailuliang.data.express.ExpressRuleParamEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 费用明细
 *
 */
public class ExprseeFeeDetailsDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView yesTvBtn;
    private TextView noTvBtn;

    private ListView mListView;
    private ArrayList<ExpressAddOrderEntity> mData;
    /**
     * Order count per weight tier, grouped by PickWeights equals and hashCode. FeeAdapter shows
     * one row per key and takes the quantity from here.
     */
    private Map<ExpressConfBean.PickWeights, Integer> mIntegerMap = new HashMap<>();
    /**
     * Number of urgent orders, filled in onCreate before the adapter exists. getCount and the
     * urgent-fee row both depend on it.
     */
    private int fastNum;
    private ArrayList mList;
    private ExpressConfBean mExpressConfBean;


    public ExprseeFeeDetailsDialog(Context context, ArrayList<ExpressAddOrderEntity> data, ExpressConfBean mExpressConfBean) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mData = data;
        this.mExpressConfBean = mExpressConfBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exprsee_fee_details_layout, null);

        setContentView(view);
        RelativeLayout dialog_type_root_layout = view.findViewById(R.id.dialog_type_root_layout);
        dialog_type_root_layout.getLayoutParams().height = BaseApplication.mScreenH / 2;
        noTvBtn = view.findViewById(R.id.cancel_tv);
        yesTvBtn = view.findViewById(R.id.sure_tv);

        mListView = view.findViewById(R.id.listview);

        ThemeColorUtils.setBtnBgColorNoRadio(yesTvBtn);

        mList = new ArrayList();

        fastNum = 0;

        for (int j = 0; j < mData.size(); j++) {
        }

        // Largest cost of any single order, meaning the tier price plus the urgent fee where the
        // order is urgent. The first-order discount is capped at this value.
        double firstDiscountMoney = 0;
        for (int i = 0; i < mData.size(); i++) {
            ExpressAddOrderEntity expressAddOrderEntity = mData.get(i);

            ExpressConfBean.PickWeights pickWeights = expressAddOrderEntity.getItemWeight();
            // An order with no weight tier is counted under the first configured tier, so
            // pickweights needs at least one entry.
            if(pickWeights == null){
                pickWeights = mExpressConfBean.pickweights.get(0);
            }

            // Increments the count for a tier already seen, or starts it at 1. Example: orders
            // with tiers A, A and none give A a count of 2, plus 1 for the first tier (A becomes 3
            // if A is that first tier).
            if (mIntegerMap.containsKey(pickWeights)) {
                int j = mIntegerMap.get(pickWeights);
                mIntegerMap.put(pickWeights, ++j);
            } else {
                mIntegerMap.put(pickWeights, 1);
            }

            if(expressAddOrderEntity.isFastExplain()){
                fastNum++;
            }

            double money = 0;
            if(expressAddOrderEntity != null && expressAddOrderEntity.getItemWeight() != null){
                money = expressAddOrderEntity.getItemWeight().price;//资费
            }else{
                money = mExpressConfBean.pickweights.get(0).price;//资费
            }

            // Example: a tier price of 3 plus a specialmoney of 2 gives 5 for an urgent order.
            if(expressAddOrderEntity != null && expressAddOrderEntity.isFastExplain()){
                money = MathExtendUtil.add(money,mExpressConfBean.specialmoney);//加急费+资费
            }

            firstDiscountMoney = Math.max(firstDiscountMoney,money);
        }

        noTvBtn.setOnClickListener(this);
        yesTvBtn.setOnClickListener(this);

        // The adapter gets the map's key set, and convert reads the counts from the map when
        // drawing each row.
        mListView.setAdapter(new FeeAdapter(mListView, mIntegerMap.keySet()));

        // The discount shown is the smaller of firstDiscount and the priciest single order.
        // Example: orders costing 3 and 5 with firstDiscount 4 show -4, and with firstDiscount 8
        // they show -5.
        if(mExpressConfBean.firstUser == 1 && mExpressConfBean.firstDiscount > 0){
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_exprsee_fee_details_layout, null);
            TextView name_tv = headerView.findViewById(R.id.name_tv);
            TextView unit_price_tv = headerView.findViewById(R.id.unit_price_tv);
            TextView num_tv = headerView.findViewById(R.id.num_tv);
            TextView total_price_tv = headerView.findViewById(R.id.total_price_tv);

            // The row reuses the fee item layout but hides the unit price and quantity, leaving
            // only the label and the amount.
            unit_price_tv.setVisibility(View.GONE);
            num_tv.setVisibility(View.GONE);

            name_tv.setText("首次下单优惠");
            total_price_tv.setText("-"+MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(
                    Math.min(firstDiscountMoney,mExpressConfBean.firstDiscount))));

            // Appended below the tier and urgent-fee rows as a list footer.
            mListView.addFooterView(headerView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:

                // Cancel does not dismiss. It passes the config's desc and pickweights to the cost
                // explanation screen.
                ExpressRuleParamEntity expressRuleParamEntity = new ExpressRuleParamEntity();
                expressRuleParamEntity.setDesc(mExpressConfBean.desc);
                expressRuleParamEntity.setPickweights(mExpressConfBean.pickweights);

                ExpressCostExplainInfoActivity.launcher(mContext,expressRuleParamEntity);

                break;
            case R.id.sure_tv:
                dismiss();
                break;

        }
    }


    /**
     * List adapter over the weight tiers. Rows for map keys use the counts in mIntegerMap, and the
     * trailing extra row shows the urgent fee.
     */
    class FeeAdapter extends OAdapter<ExpressConfBean.PickWeights> {
        public FeeAdapter(AbsListView pAbsListView, Collection<ExpressConfBean.PickWeights> pDatas) {
            super(pAbsListView, pDatas, R.layout.item_exprsee_fee_details_layout);
        }

        @Override
        public void convert(AdapterHolder helper, ExpressConfBean.PickWeights item, boolean isScrolling) {
            TextView nameTv = (TextView) helper.getView(R.id.name_tv);
            TextView unit_price_tv = (TextView) helper.getView(R.id.unit_price_tv);
            TextView numTv = (TextView) helper.getView(R.id.num_tv);
            TextView totalPriceTv = (TextView) helper.getView(R.id.total_price_tv);

            // Every key in the map has a count of at least 1, so a null or zero count marks the
            // extra urgent row rather than a tier.
            Integer number = mIntegerMap.get(item);

            if(number == null || number == 0){//加急费用
                nameTv.setText("加急费");
                unit_price_tv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(mExpressConfBean.specialmoney)));
                // The urgent row total is specialmoney times fastNum. For example, 2 times 3
                // urgent orders gives 6.
                numTv.setText("x" + fastNum);
                totalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(
                        MathExtendUtil.getFormatPoint(MathExtendUtil.multiply(mExpressConfBean.specialmoney, fastNum))));
            }else{
                nameTv.setText(item.name);
                unit_price_tv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(item.price)));
                numTv.setText("x" + number);
                // The tier row total is price times count. For example, 4 times 2 gives 8.
                totalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.getFormatPoint(MathExtendUtil.multiply(item.price, number))));
            }

        }

        @Override
        public int getCount() {//有加急时多一行加急费
            // Example: two tiers and one urgent order give 3 rows.
            return mDatas.size() + (fastNum > 0 ? 1 : 0);
        }

        @Override
        public ExpressConfBean.PickWeights getItem(int position) {
            // A set has no index, so the keys are copied into a list and read by position. A
            // HashMap key set keeps its order while the map is unchanged, so rows stay stable. A
            // position past the end throws inside the try and returns null, which is what getItem
            // yields for the extra urgent row.
            try {
                if (mDatas instanceof List) {
                    return (ExpressConfBean.PickWeights) ((List) this.mDatas).get(position);
                } else if (mDatas instanceof Set) {
                    ArrayList datas = new ArrayList(this.mDatas);
                    return (ExpressConfBean.PickWeights) datas.get(position);
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }
    }
}
