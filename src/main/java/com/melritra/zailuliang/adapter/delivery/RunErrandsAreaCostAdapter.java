/*
 * Lists service areas with their pricing rules. The fixed mType picks one of two row layouts for
 * the whole adapter. Type 2 shows only the area name and a currency-labelled price. Any other type
 * shows a base fee with its rule text and, when the area has extra-distance pricing, two distance
 * tiers. Plain numbers go through getHashDeimalPoint, and prices go through
 * getLabelHashDeimalPoint, which prefixes the current currency label.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 服务区域价格适配器
 */
public class RunErrandsAreaCostAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final List<RunErrandsSendBean.RunTagsBean> mDatas;
    /**
     * Set once at construction, so every row built by this adapter uses the same layout.
     */
    private final int mType;
    private final Context mContext;

    public RunErrandsAreaCostAdapter(Context context, int type, List<RunErrandsSendBean.RunTagsBean> list) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = list;
        this.mType = type;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Reporting the single default type is enough because mType never changes, so a recycled
        // convertView always has the layout this adapter inflates.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mainView;
        // Both layouts draw from the same bean, so it is fetched before branching.
        RunErrandsSendBean.RunTagsBean itemBean = mDatas.get(position);
        if (mType == 2) {
            if (convertView == null) {
                mainView = mInflater.inflate(R.layout.runerrands_area_cost_item, parent, false);
            } else {
                mainView = convertView;
            }
            TextView areaTextView = ViewHolder.getView(mainView, R.id.area_tv);
            TextView priceTextView = ViewHolder.getView(mainView, R.id.price_tv);

            //赋值
            areaTextView.setText(itemBean.name);
            priceTextView.setText(getLabelHashDeimalPoint(itemBean.vf));
        } else {
            if (convertView == null) {
                mainView = mInflater.inflate(R.layout.runerrands_area_distance_cost_item, parent, false);
            } else {
                mainView = convertView;
            }
            TextView areaTextView = ViewHolder.getView(mainView, R.id.area_tv);
            TextView baseFreeStrTextView = ViewHolder.getView(mainView, R.id.rule_base_free_str);
            TextView baseFreeTextView = ViewHolder.getView(mainView, R.id.rule_base_free_tv);
            TextView distanceAddFreeTextView = ViewHolder.getView(mainView, R.id.distance_add_free);

            TextView rule1TextView = ViewHolder.getView(mainView, R.id.rule_distance1_str);
            TextView free1TextView = ViewHolder.getView(mainView, R.id.rule_distance1_tv);
            RelativeLayout layout1View = ViewHolder.getView(mainView, R.id.rule_distance1_rl);

            TextView rule2TextView = ViewHolder.getView(mainView, R.id.rule_distance2_str);
            TextView free2TextView = ViewHolder.getView(mainView, R.id.rule_distance2_tv);
            RelativeLayout layout2View = ViewHolder.getView(mainView, R.id.rule_distance2_rl);
            LinearLayout ro = ViewHolder.getView(mainView,R.id.rule_distance_ll);
            //赋值
            areaTextView.setText(itemBean.name);
            // Constant.INDUSTRY_ID selects an alternate string resource for the base-fee rule; the
            // same check picks the tier wording below.
            if(Constant.INDUSTRY_ID == 769){
                baseFreeStrTextView.setText(mContext.getString(R.string.runerrands_base_free_vip_detail_769,getHashDeimalPoint(itemBean.vs)));
            }else{
                baseFreeStrTextView.setText(mContext.getString(R.string.runerrands_base_free_vip_detail,getHashDeimalPoint(itemBean.vs)));
            }
            baseFreeTextView.setText(getLabelHashDeimalPoint(itemBean.vf));

            // A null vpf means no extra-distance pricing, so the whole tier block is hidden. It is
            // made visible again explicitly because a recycled row may have hidden it.
            if (itemBean.vpf != null) {
                RunErrandsSendBean.ExceedsendBean bean = itemBean.vpf;
                ro.setVisibility(View.VISIBLE);
                if(Constant.INDUSTRY_ID == 769){
                    // Distances are placed into fixed inline text rather than string resources.
                    // Tier 1 covers up to extraDistance1 kilometres beyond the base distance, and
                    // tier 2 covers distances above extraDistance2.
                    rule1TextView.setText("超过基础服务距离"+ getHashDeimalPoint(bean.extraDistance1)+"公里以内");
                    rule2TextView.setText("超过基础服务距离"+getHashDeimalPoint(bean.extraDistance2)+"公里以上");
                }else{
                    rule1TextView.setText(mContext.getString(R.string.runerrands_distance_addition_1, getHashDeimalPoint(bean.extraDistance1)));
                    rule2TextView.setText(mContext.getString(R.string.runerrands_distance_addition_2, getHashDeimalPoint(bean.extraDistance2)));
                }
                // Both tiers use the same fee template, filled with vipperfee1 and vipperfee2
                // respectively.
                free1TextView.setText(RunErrandsUtil.formatColour(mContext,R.string.runerrands_distance_addition_free,bean.vipperfee1));
                free2TextView.setText(RunErrandsUtil.formatColour(mContext,R.string.runerrands_distance_addition_free,bean.vipperfee2));

            } else {
                ro.setVisibility(View.GONE);
            }
        }
        return mainView;
    }

    /**
     * Converts through String.valueOf, so 3 becomes "3.0" before MathExtendUtil.isHashDeimalPoint
     * formats it; no currency symbol is added.
     */
    public String getHashDeimalPoint(double money){
        return MathExtendUtil.isHashDeimalPoint(String.valueOf(money));
    }
    /**
     * 得到带货币符号的金额
     */
    public String getLabelHashDeimalPoint(double money) {
        // The label is read from MoneysymbolUtils at call time, so a price of 5 is built as that
        // label followed by the formatted "5.0".
        return MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(String.valueOf(money));
    }
}
