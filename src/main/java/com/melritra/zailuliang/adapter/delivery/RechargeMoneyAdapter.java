/*
 * Renders a single-choice list of recharge amounts, each showing the recharge value and, when the
 * gift is positive, the gift and the resulting total. The selection lives in mPosition. A click
 * stores the row and calls notifyDataSetChanged so every visible row repaints against the new
 * selection, then reports the position to the registered MoneySelectCallBack. Unselected rows
 * share one rounded drawable built in the constructor, while the selected row takes its background
 * from ThemeColorUtils.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.runerrands.RechargeVipList;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * My Money 充值金额列表
 */
public class RechargeMoneyAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<RechargeVipList> mMoneyEntityList;
    /**
     * Index of the selected row; -1 means nothing has been picked yet, so no row is highlighted.
     */
    private int mPosition = -1;
    private int mSolidColor;
    private int mRadio;
    /**
     * One drawable instance shared by every unselected row, built once from the white colour, the
     * 0.5dp line width and the 4dp radius, each converted to pixels.
     */
    private GradientDrawable mRectangBgDrawable;
    private int mLine;

    public RechargeMoneyAdapter(Context context, List<RechargeVipList> list) {
        this.mContext = context;
        this.mMoneyEntityList = list;
        mInflater = LayoutInflater.from(context);
        mSolidColor = mContext.getResources().getColor(R.color.white);
        mRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        mLine = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
        //默认背景样式
        mRectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(mSolidColor, mLine, mSolidColor, 0, 0, mRadio, mRadio, mRadio, mRadio);
    }

    @Override
    public int getCount() {
        return mMoneyEntityList == null ? 0 : mMoneyEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        return mMoneyEntityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View mainView;
        if (convertView == null) {
            mainView = mInflater.inflate(R.layout.my_money_recharge_item, viewGroup, false);
        } else {
            mainView = convertView;
        }

        final TextView rechargeMoney = ViewHolder.getView(mainView, R.id.recharge_tv);
        TextView giftsMoney = ViewHolder.getView(mainView, R.id.gifts_tv);
        RelativeLayout rootLayout = ViewHolder.getView(mainView, R.id.root_rl);
        RechargeVipList mMoneyEntity = mMoneyEntityList.get(position);
        // gifts and recharge are numeric strings, and Double.parseDouble throws on null or
        // non-numeric text. Visibility is set in both branches because convertView may be a
        // recycled row that showed the other state.
        if (Double.parseDouble(mMoneyEntity.gifts)<=0) {
            giftsMoney.setVisibility(View.GONE);
        }else{
            giftsMoney.setVisibility(View.VISIBLE);
            // The hint receives two formatted values: the gift, and the sum of gift and recharge
            // turned into text by concatenating with an empty string. For gifts 20 and recharge
            // 100, the second value is built from their sum, 120.
            giftsMoney.setText(mContext.getString(R.string
                    .my_money_recharge_give_recmoney_hint,
                    MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil
                            .isHashDeimalPoint(mMoneyEntity.gifts)),
                    MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil
                            .isHashDeimalPoint(MathExtendUtil
                                    .add(
                                            Double.parseDouble(mMoneyEntity.gifts),
                                            Double.parseDouble
                                                    (mMoneyEntity
                                                            .recharge))
                                    + "")))

            );
        }
        rechargeMoney.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        giftsMoney.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
        rootLayout.setBackgroundDrawable(mRectangBgDrawable);
        rechargeMoney.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mMoneyEntity.recharge)));

        // The listener is reattached on every bind so it captures the position of the row now
        // shown, which matters when views are recycled.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPosition = position;
                // Redrawing before the callback clears the highlight from the previously selected
                // row.
                notifyDataSetChanged();
                if (mMoneySelectListener != null) {
                    mMoneySelectListener.selectMoneyListener(position);
                }
            }
        });

        // Runs after the defaults above so the selected row's white text and theme background
        // override them. The else branch restores the defaults on recycled views that were
        // highlighted before.
        if(mPosition != -1 && mPosition == position){
            rechargeMoney.setTextColor(mContext.getResources().getColor(R.color.white));
            giftsMoney.setTextColor(mContext.getResources().getColor(R.color.white));
            ThemeColorUtils.setBtnBgColor(rootLayout);
        }else{
            rechargeMoney.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            giftsMoney.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
            rootLayout.setBackgroundDrawable(mRectangBgDrawable);
        }
        return mainView;
    }

    /**
     * Optional; when it is null, a click still moves the selection but reports nothing.
     */
    private MoneySelectCallBack mMoneySelectListener;

    public void setMoneyListener(MoneySelectCallBack listener) {
        this.mMoneySelectListener = listener;
    }

    public interface MoneySelectCallBack {
        public void selectMoneyListener(int position);
    }
}
