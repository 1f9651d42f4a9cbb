/*
 * Lists purchasable usage-count packs as rows of an amount and a price, with at most one row
 * marked as checked. The caller picks a row through setCheckPosition, which stores the index and
 * redraws the list. getView then gives the matching row the select icon and selected background,
 * and every other row the normal background.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.recruit.RecruitBuyNumServiceBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class RecruitBuyNumServiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecruitBuyNumServiceBean.RecruitNumServiceEntity> mNumServiceList;
    /**
     * -1 matches no row index, so no row is checked until setCheckPosition is called.
     */
    private int mCheckPosition = -1;
    public RecruitBuyNumServiceAdapter(Context context,List<RecruitBuyNumServiceBean.RecruitNumServiceEntity> numServiceList){
        mContext = context;
        mNumServiceList = numServiceList;
    }

    public void setCheckPosition(int position){
        mCheckPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mNumServiceList==null){
            return 0;
        }else{
            return mNumServiceList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on each call and ignores the passed view, so nothing from a
        // previous row carries over.
        view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_num_service_layout,viewGroup,false);
        TextView numTv = view.findViewById(R.id.recruit_setmeal_num_tv);
        TextView priceTv = view.findViewById(R.id.recruit_setmeal_price_tv);
        ImageView selectIv = view.findViewById(R.id.recruit_select_iv);
        RelativeLayout itemLayout = view.findViewById(R.id.recruit_buynum_setmeal_layout);
        // An amount of 5 shows as "5次"; the price below is prefixed with the current currency
        // label from MoneysymbolUtils.
        numTv.setText(mNumServiceList.get(position).amount+"次");
        priceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+mNumServiceList.get(position).price);

        if (mCheckPosition == position){
            selectIv.setVisibility(View.VISIBLE);
            itemLayout.setBackgroundResource(R.drawable.recruit_setmeal_select_shape);
        }else{
            selectIv.setVisibility(View.GONE);
            itemLayout.setBackgroundResource(R.drawable.recruit_setmeal_noraml_shape);
        }

        return view;
    }
}
