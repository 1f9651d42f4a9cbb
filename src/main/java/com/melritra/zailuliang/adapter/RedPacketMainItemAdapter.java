/*
 * RecyclerView adapter for red-packet rows showing a title, claimed and remaining amounts or
 * counts, a description and a claim-status label. The global Constant.INDUSTRY_ID decides the
 * format: one value shows money amounts with the current currency unit, a few others swap a zero
 * remaining count for a fully-claimed label, and the rest always show the count. Bit 0 of
 * luckymoney_hide hides the claimed section. Each bind tags the parent layout with its position
 * for the shared click listener, which has to be set before holders are created.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.data.red.RedReadEntity;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class RedPacketMainItemAdapter extends RecyclerView.Adapter<RedPacketMainItemAdapter.RedPacketHolder> {
    private Context mContext;
    private List<RedReadEntity> mReadList;
    /**
     * Bit flags; only bit 0 is checked here. The setter does not notify, so a new value takes
     * effect when rows are next bound.
     */
    private int luckymoney_hide;//控制显示金额
    private View.OnClickListener mItemClickListener;

    public RedPacketMainItemAdapter(Context context, List<RedReadEntity> readList) {
        mContext = context;
        mReadList = readList;
    }

    public void setOnItemClickListener(View.OnClickListener itemClick) {
        mItemClickListener = itemClick;
    }


    public int getLuckymoney_hide() {
        return luckymoney_hide;
    }

    public void setLuckymoney_hide(int luckymoney_hide) {
        this.luckymoney_hide = luckymoney_hide;
    }

    @Override
    public RedPacketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_redpachket_mian_item, parent, false);
        return new RedPacketHolder(view);
    }

    @Override
    public void onBindViewHolder(RedPacketHolder holder, int position) {
        RedReadEntity redEntity = mReadList.get(position);
        // The first row gets the top background drawable and the others plain white. Both branches
        // set it, so reused rows switch correctly.
        if (position == 0) {
            holder.parentLayout.setBackground(mContext.getResources().getDrawable(R.drawable.cart_item_top_bg));
        } else {
            holder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.shopName.setText(redEntity.title);
        // 按行业编号区分金额或个数展示
        if (Constant.INDUSTRY_ID == 145) {
            holder.alerdayNumber.setText(MathExtendUtil.isHashDeimalPoint(redEntity.actual_money+"") + MoneysymbolUtils.getCurMoneyUnitLabel());
            holder.noNumber.setText(MathExtendUtil.isHashDeimalPoint(MathExtendUtil.subtract(redEntity.total_money, redEntity.actual_money)+"") + MoneysymbolUtils.getCurMoneyUnitLabel());
        } else {
            holder.alerdayNumber.setText(String.valueOf(redEntity.actual_count));
            // Remaining count is total minus claimed; for example, total 10 and claimed 7 leave 3.
            int count = redEntity.total_count - redEntity.actual_count;

            // For these industry ids, a count of zero or less shows "已领完" and hides the number.
            // Every other id always shows "未领" with the count, even when it is not positive.
            if (Constant.INDUSTRY_ID == 176 || Constant.INDUSTRY_ID == 76
                    || Constant.INDUSTRY_ID == 792 || Constant.INDUSTRY_ID == 806) {
                if (count > 0) {
                    holder.noNumberLabel.setText("未领");
                    holder.noNumber.setVisibility(View.VISIBLE);
                    holder.noNumber.setText(String.valueOf(count));
                } else {
                    holder.noNumberLabel.setText("已领完");
                    holder.noNumber.setVisibility(View.GONE);
                }
            } else {
                holder.noNumberLabel.setText("未领");
                holder.noNumber.setVisibility(View.VISIBLE);
                holder.noNumber.setText(String.valueOf(count));
            }
        }
        holder.description.setText(redEntity.description);

        // Text and background are reset before the flag is chosen, so a reused row does not keep
        // the previous row's label.
        holder.flagIv.setText("");
        holder.flagIv.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        // A get_flag of 0 shows a not-claimed string in a fixed color, and industry 145 uses a
        // different string resource. Any other value shows the already-claimed string in
        // base_txt_three_color.
        if (redEntity.get_flag == 0) {
            if (Constant.INDUSTRY_ID == 145) {
                holder.flagIv.setText(mContext.getResources().getString(R.string.red_packet_no_get));
                holder.flagIv.setTextColor(Color.parseColor("#ED3B3B"));
            } else {
                holder.flagIv.setText(mContext.getResources().getString(R.string.red_packet_not_get));
                holder.flagIv.setTextColor(Color.parseColor("#ED3B3B"));
            }
            // When every packet is claimed (for example 5 of 5), the not-claimed label is cleared.
            if (redEntity.total_count == redEntity.actual_count) {
                holder.flagIv.setText("");
            }
        } else {
            holder.flagIv.setText(mContext.getResources().getString(R.string.red_packet_already_get));
            holder.flagIv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
        // For example, luckymoney_hide 3 gives 3 & 1 = 1 and hides the claimed section, while 2
        // gives 0 and shows it.
        if ((luckymoney_hide & 1) > 0) {
            //金额隐藏
            holder.alerdayLy.setVisibility(View.GONE);
        } else {
            holder.alerdayLy.setVisibility(View.VISIBLE);
        }
        holder.parentLayout.setTag(position);

    }

    /**
     * 返回布局item条目的总和
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mReadList != null ? mReadList.size() : 0;
    }

    /**
     * Item 类
     */
    public class RedPacketHolder extends RecyclerView.ViewHolder {
        TextView shopName, alerdayNumber, noNumber, description, flagIv, noNumberLabel;
        View alerdayNumberLy, alerdayLy;
        RelativeLayout parentLayout;

        public RedPacketHolder(View redPacketMain) {
            super(redPacketMain);
            shopName = (TextView) redPacketMain.findViewById(R.id.redpacke_shop_name);
            alerdayNumber = (TextView) redPacketMain.findViewById(R.id.alerday_redpacket_number);
            noNumber = (TextView) redPacketMain.findViewById(R.id.no_redpacket_number);
            noNumberLabel = (TextView) redPacketMain.findViewById(R.id.no_redpacket_number_label);
            description = (TextView) redPacketMain.findViewById(R.id.redpacket_description);
            flagIv = (TextView) redPacketMain.findViewById(R.id.redpacket_flag_tv);
            alerdayNumberLy = redPacketMain.findViewById(R.id.alerday_redpacket_number_ly);
            alerdayLy = redPacketMain.findViewById(R.id.alerday_redpacket_ly);
            parentLayout = (RelativeLayout) redPacketMain.findViewById(R.id.parent_layout);
            // The listener is read only at construction, so holders built before
            // setOnItemClickListener is called stay without it.
            if (mItemClickListener != null) {
                parentLayout.setOnClickListener(mItemClickListener);
            }
        }
    }
}
