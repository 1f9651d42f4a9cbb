/*
 * Lists shipment tracking entries as a timeline, one row per EbSendInfoBean showing its text field
 * d. The first row is the head of the timeline: it hides the connecting top line and the gray dot
 * and shows the image marker instead. Every other row shows the line and the dot.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ebusiness.EbSendInfoBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

public class EbussinessLogisticsAdapter extends RecyclerView.Adapter<EbussinessLogisticsAdapter.ViewHolder> {
    private Context mContext;
    private List<EbSendInfoBean> sendInfo;

    public EbussinessLogisticsAdapter(Context mContext, List<EbSendInfoBean> sendInfo) {
        this.mContext = mContext;
        this.sendInfo = sendInfo;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_logistics_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EbSendInfoBean ebSendInfoBean = sendInfo.get(position);


        holder.logisticsTv.setText(ebSendInfoBean.d);

        // A new oval drawable is built on each bind, so no drawable instance is shared between
        // rows.
        holder.dotView.setBackground(getOvalDotShape());

        // Both branches set all three views because holders are recycled; otherwise a holder last
        // used for row 0 would keep its line hidden at another position.
        if (position == 0){
            holder.topLineView.setVisibility(View.GONE);
            holder.dotView.setVisibility(View.GONE);
            holder.dotIv.setVisibility(View.VISIBLE);

        }else {
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.dotView.setVisibility(View.VISIBLE);
            holder.dotIv.setVisibility(View.GONE);

        }
    }


    @Override
    public int getItemCount() {
        return sendInfo == null ? 0 : sendInfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView topLineView;
        View dotView;
        TextView logisticsTv;
        ImageView dotIv;

        public ViewHolder(View itemView) {
            super(itemView);
            topLineView = (TextView) itemView.findViewById(R.id.top_line_view);
            dotView = itemView.findViewById(R.id.dot_view);
            logisticsTv = (TextView) itemView.findViewById(R.id.logistics_tv);
            dotIv = (ImageView) itemView.findViewById(R.id.dot_iv);
        }
    }

    /**
     * Builds the timeline dot using gray_8d for both color arguments.
     */
    private GradientDrawable getOvalDotShape() {
        int backColor = mContext.getResources().getColor(R.color.gray_8d);
        return GradientDrawableUtils.getOvalShapDrawable(
                backColor, 1, backColor, 0, 0);
    }

}
