/*
 * Binds each SecondaryIncomeBean to a row of secondary_income_item_layout through the
 * RecyclerBaseAdapter convert hook. convert fills in the avatar, nickname, order count, formatted
 * phone and money total. It shows a source card only when didname has text, and it stores the bean
 * as the row's tag. Row taps go to one shared listener set with setListener, which can read the
 * bean back from the view's tag.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.secondarysales.SecondaryIncomeBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

/**
 * 功能：二级分销收入
 */
public class SecondaryIncomeAdapter extends RecyclerBaseAdapter<SecondaryIncomeBean> {

    /**
     * May stay null. convert's click handler checks it on every tap, so it can be set after rows
     * are bound.
     */
    View.OnClickListener mListener;

    public void setListener(View.OnClickListener listener){
        this.mListener=listener;
    }

    public SecondaryIncomeAdapter(Context context, List<SecondaryIncomeBean> data) {
        super(context, data, R.layout.secondary_income_item_layout);
    }


    @Override
    protected void convert(RecyclerBaseHolder holder, SecondaryIncomeBean item) {
        CircleImageView headImg = holder.getView(R.id.head_img);
        TextView nameTv = holder.getView(R.id.name_tv);
        TextView singularTv = holder.getView(R.id.total_singular_tv);
        TextView totalAmountTv = holder.getView(R.id.total_amount_tv);
        TextView phoneTv = holder.getView(R.id.phone_tv);
        CardView cardView = holder.getView(R.id.source_cv);
        TextView chainNameTv = holder.getView(R.id.source_tv);
        cardView.setVisibility(View.GONE);
        BitmapManager.get().display(headImg, item.photo);
        nameTv.setText(item.nickname);
        singularTv.setText(item.oNum);
        phoneTv.setText(PhoneUtils.MobileNumFormat(item.username));
        totalAmountTv.setText(MoneysymbolUtils.getMoney(item.totalMoney));
        // When StringUtils.isNullWithTrim reports didname as empty, the card is hidden; this
        // matters for recycled rows that showed a card before. Otherwise the card shows the
        // member's source name inside quotes.
        if(StringUtils.isNullWithTrim(item.didname)){
            cardView.setVisibility(View.GONE);
        }else{
            cardView.setVisibility(View.VISIBLE);
            chainNameTv.setText("来自“"+item.didname+"”的会员");
        }

        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.onClick(v);
                }
            }
        });
    }
}
