/*
 * Renders leaderboard rows in a RecyclerView on top of RecyclerBaseAdapter, which is given the row
 * layout; convert fills each row's name, count and money text from one EbAllianceListBean.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.ebusiness.EbAllianceListBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;

import java.util.List;

public class EbussinessAllianceLeaderboardAdapter extends RecyclerBaseAdapter<EbAllianceListBean> {

    public EbussinessAllianceLeaderboardAdapter(Context context, List<EbAllianceListBean> list) {
        super(context, list, R.layout.ebussiness_alliance_details_leaderboard_item);
    }

    @Override
    protected void convert(RecyclerBaseHolder helper, EbAllianceListBean item) {
        TextView nameTv = (TextView) helper.getView(R.id.name_tv);
        TextView numTv = (TextView) helper.getView(R.id.num_tv);
        TextView moneyTv = (TextView) helper.getView(R.id.money_tv);
        // Money is formatted through showPrice, isHashDeimalPoint and getComponMoneysybolValue in
        // that order, the same chain the buy history rows use.
        String money = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(NumberDisplyFormat.showPrice(item.money)));
        nameTv.setText(item.name);
        // The count c is shown with the 人 suffix, so a count of 12 displays as 12人.
        numTv.setText(item.c + "人");
        moneyTv.setText(money);
    }

}
