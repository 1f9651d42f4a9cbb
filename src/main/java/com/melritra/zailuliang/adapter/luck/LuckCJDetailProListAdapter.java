/*
 * Lists prize names in a RecyclerView, each as a text pill with a pale red background and red
 * text. The background drawable and text colour are built once in the constructor and applied to
 * every holder when it is created, so binding only sets the text.
 */
package com.melritra.zailuliang.adapter.luck;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

public class LuckCJDetailProListAdapter extends RecyclerView.Adapter<LuckCJDetailProListAdapter.RecruitHolder> {
    private Context mContext;
    private List<String> recruitBeanList;

    private Drawable bgdrawable;
    private int txtColor;

    public LuckCJDetailProListAdapter(Context context, List<String> list)
    {
        this.mContext = context;
        this.recruitBeanList = list;

        int region_bg_color = Color.parseColor("#FEF0EF");
        // The 20 dp corner radius is converted to pixels and used for all four corners of the
        // rectangle.
        float region_rediud = DensityUtils.dip2px(mContext, 20.0f);
        bgdrawable = GradientDrawableUtils.getRectangleShapDrawable(region_bg_color, 0, region_bg_color, 0, 0, region_rediud, region_rediud, region_rediud, region_rediud);
        txtColor=Color.parseColor("#EE240C");

    }

    @Override
    public int getItemCount() {
        return recruitBeanList==null?0:recruitBeanList.size();
    }

    @Override
    public RecruitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.luck_cj_detail_pro_list_item, parent, false);
        return new RecruitHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecruitHolder holder, final int position)
    {
       // Each list entry is the prize name itself and is shown unchanged.
       String prize_name=recruitBeanList.get(position);
        holder.prize_item_one.setText(prize_name);
    }



    /**
     * 页面控件类
     */
    public class RecruitHolder extends RecyclerView.ViewHolder {
        public TextView prize_item_one;

        /**
         * The holder is an inner class so it can reach bgdrawable and txtColor; both are set
         * before any holder exists, because the adapter's constructor finishes before the
         * RecyclerView creates rows.
         */
        public RecruitHolder(View itemView) {
            super(itemView);
            prize_item_one = (TextView) itemView.findViewById(R.id.prize_item_one);
            prize_item_one.setBackground(bgdrawable);
            prize_item_one.setTextColor(txtColor);

        }
    }
}
