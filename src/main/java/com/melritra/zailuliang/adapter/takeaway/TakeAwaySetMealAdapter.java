/*
 * Binds each product of a set meal into a RecyclerView row that shows price, quantity, name, spec
 * attributes and extra options. onBindViewHolder reads one TakeAwaySetMealProdEntity per position
 * and writes to the five TextViews that SetMealHolder looks up once, when a row is created.
 * Optional lines are hidden or cleared first and filled only when data exists, so a recycled row
 * does not keep text from an earlier product.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwaySetMealProdEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * @Title: TakeAwaySetMealAdapter
 * @Package com.melritra.zailuliang.adapter.takeaway
 */

public class TakeAwaySetMealAdapter extends RecyclerView.Adapter<TakeAwaySetMealAdapter.SetMealHolder> {
    private Context mContext;
    private List<TakeAwaySetMealProdEntity> mealProdEntityList;

    public TakeAwaySetMealAdapter(Context mContext, List<TakeAwaySetMealProdEntity> mealProdEntityList) {
        this.mContext = mContext;
        this.mealProdEntityList = mealProdEntityList;
    }


    @Override
    public SetMealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_setmeal_info,parent,false);
        return new SetMealHolder(rootView);
    }

    @Override
    public void onBindViewHolder(SetMealHolder holder, int position) {
        TakeAwaySetMealProdEntity prodEntity = mealProdEntityList.get(position);

        // The price text is the current money symbol followed by the formatted price, with a 9dp
        // size on the symbol and 15dp on the number. With a one-character symbol and a value of
        // "12.5", the string has length 5, so indices 0 to 1 use 9dp and 1 to 5 use 15dp.
        String curSymbol = MoneysymbolUtils.getCurMoneysybolLabel() ;
        String v=MathExtendUtil.isHashDeimalPoint(prodEntity.p);
        SpannableString spannableString = new SpannableString(curSymbol + v);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext,9)),0, curSymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(mContext,15)),curSymbol.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setmealPriceTv.setText(spannableString);

        holder.setmealNumTv.setText("x"+prodEntity.pro_num);

        // Cleared first so that a blank or whitespace-only name leaves the row empty instead of
        // showing the previous item's name.
        holder.setmealNameTv.setText("");
        if(!StringUtils.isNullWithTrim(prodEntity.name)){
            holder.setmealNameTv.setText(prodEntity.name);
        }

        // Builds "pn1:n1 pn2:n2" from up to two spec pairs. A pair is skipped when its label is
        // empty, and when only the second pair exists the text starts with a space.
        StringBuilder attrBuilder =new StringBuilder();
        if(!TextUtils.isEmpty(prodEntity.pn1)){
            attrBuilder.append(prodEntity.pn1).append(":").append(prodEntity.n1);
        }
        if(!TextUtils.isEmpty(prodEntity.pn2)){
            attrBuilder.append(" ").append(prodEntity.pn2).append(":").append(prodEntity.n2);
        }
        holder.setmealAttrTv.setVisibility(View.GONE);
        if(attrBuilder.length()>0){
            holder.setmealAttrTv.setVisibility(View.VISIBLE);
            holder.setmealAttrTv.setText(attrBuilder);
        }

        holder.setmealAdditionAttrTv.setVisibility(View.GONE);
        // Options are joined with "、" after the "附加选项:" label, with no separator after the last
        // one, so ["A","B"] gives "附加选项:A、B".
        if((prodEntity.ex_arr!=null)&&(prodEntity.ex_arr.length>0)){
            holder.setmealAdditionAttrTv.setVisibility(View.VISIBLE);
            String additionalAttrTitle= "附加选项:" ;
            String[] addtionAttrArr = prodEntity.ex_arr;
            for (int i =0;i<addtionAttrArr.length;i++){
                additionalAttrTitle+=addtionAttrArr[i];
                if(i!=(addtionAttrArr.length-1)){
                    additionalAttrTitle+="、" ;
                }
            }
            holder.setmealAdditionAttrTv.setText(additionalAttrTitle);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mealProdEntityList == null ? 0: mealProdEntityList.size();
    }

    /**
     * Holds the five TextViews, found by id once for each inflated row.
     */
    public class SetMealHolder extends RecyclerView.ViewHolder{
        TextView setmealPriceTv;
        TextView setmealNumTv;
        TextView setmealNameTv;
        TextView setmealAttrTv;
        TextView setmealAdditionAttrTv;
        public SetMealHolder(View itemView) {
            super(itemView);
            setmealPriceTv =(TextView)itemView.findViewById(R.id.setmeal_price);
            setmealNumTv =(TextView)itemView.findViewById(R.id.setmeal_num_tv);
            setmealNameTv =(TextView)itemView.findViewById(R.id.setmeal_name_tv);
            setmealAttrTv =(TextView)itemView.findViewById(R.id.setmeal_attr_tv);
            setmealAdditionAttrTv =(TextView)itemView.findViewById(R.id.setmeal_addition_attr_tv);

        }
    }
}
