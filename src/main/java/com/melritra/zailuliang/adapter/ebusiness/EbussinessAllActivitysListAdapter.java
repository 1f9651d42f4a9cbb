/*
 * Shows activity products in a RecyclerView, one layout per row, with image, title, shop name,
 * sales count, activity and original prices, a same-day countdown and a row of tag chips.
 * onBindViewHolder stores the position as the row tag and passes control to setLvModeData, which
 * fills an LvHolder and asks getEndTime for the countdown text. Row clicks go through LvHolder,
 * which reads the tag back and forwards it to the OnItemClickListener set through
 * setOnItemClickListener. A single rounded drawable built in the constructor is shared as the
 * status label background of every row.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbActivityActProdListBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.view.FlowLayout;

import java.util.List;

public class EbussinessAllActivitysListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;

    private List<EbActivityActProdListBean> prodDataList;

    /**
     * Built once with a 5dp corner radius in #EE7D61 and reused as the background of each row's
     * product_status_tv.
     */
    private Drawable lineBGDrawable;

    private int otype;

    private OnItemClickListener onItemClickListener;

    public EbussinessAllActivitysListAdapter(Context context, List<EbActivityActProdListBean> prodDataList) {
        this.mContext = context;
        this.prodDataList = prodDataList;
        int color = Color.parseColor("#EE7D61");
        lineBGDrawable = GradientDrawableUtils.getRectangleShapDrawable(color, color, DensityUtil.dip2px(mContext, 5), 0, 0, 0);
    }

    public void setOtype(int type) {
        this.otype = type;
    }

    @Override
    public int getItemCount() {
        return (prodDataList == null) ? 0 : prodDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebussiness_allactivitys_item, parent, false);

        RecyclerView.ViewHolder holder = new LvHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EbActivityActProdListBean prodBean = prodDataList.get(position);
        // LvHolder.onClick casts this tag to int, so every bound row must carry it.
        holder.itemView.setTag(position);

        setLvModeData(holder, prodBean);
    }

    // Remaining time as a countdown text; null when already ended or a day or more away
    private String getEndTime(long milliseconds) {
        // Works on the difference from the current clock; the text is computed only when a row is
        // bound, so it changes only on a later bind.
        long offsetMilliseconds = milliseconds - System.currentTimeMillis();
        if (offsetMilliseconds <= 0) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        long second = offsetMilliseconds / 1000;
        if (second < 0) {
            second = 0L;
        }
        // Splits whole seconds into days, hours, minutes and seconds: 3,725,000 ms gives 3725 s,
        // which is day 0, hour 1, minutes 2, second 5, and the text becomes 01时02分05秒.
        long day = second / 60 / 60 / 24;
        second = second % (60 * 60 * 24);

        long hour = second / 60 / 60;
        second = second % (60 * 60);

        long minutes = second / 60;
        second = second % (60);
        if (day > 0) {
            return null;//默认不要 几天倒计时
        }
        // Hours appear only when non-zero, so 125 s left gives 02分05秒; minutes and seconds are
        // always padded to two digits.
        if (hour > 0) {// 小时
            if (hour < 10) {
                buffer.append("0" + hour + "时");
            } else {
                buffer.append(hour + "时");
            }
        }
        if (minutes < 10) {// 分钟
            buffer.append("0" + minutes + "分");
        } else {
            buffer.append(minutes + "分");
        }
        if (second < 10) {
            buffer.append("0" + second + "秒");
        } else {
            buffer.append(second + "秒");
        }
        return buffer.toString();
    }

    private void setLvModeData(RecyclerView.ViewHolder holder, EbActivityActProdListBean prodBean) {
        LvHolder lvHolder = (LvHolder) holder;

        BitmapManager.get().display(lvHolder.lv_productIcon, prodBean.picture);
        lvHolder.lv_shopTitleTv.setText(prodBean.name);
        lvHolder.lv_shopNameTv.setText(prodBean.shopname);
        // sale_count is turned into text before it is inserted into the public_sale_num_new format
        // string.
        String saleNum = "" + prodBean.sale_count;
        lvHolder.lv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_sale_num_new), saleNum));
        lvHolder.lv_couponPriceTv.setText(PriceUtil.formatPriceSizeMoney(mContext, prodBean.aprice));
        lvHolder.lv_oldPriceTv.setText("原价" + PriceUtil.formatPriceSizeMoney(mContext, prodBean.price));

        lvHolder.product_status_tv.setVisibility(View.GONE);
        // end_time is in seconds and is scaled to milliseconds for getEndTime. The status label
        // shows only while a countdown exists, and otherwise the countdown view is INVISIBLE so it
        // keeps its layout space.
        String endtime = getEndTime(prodBean.end_time * 1000L);
        if (!StringUtils.isNullWithTrim(endtime)) {
            lvHolder.endtime_tv.setVisibility(View.VISIBLE);
            lvHolder.endtime_tv.setText(endtime);
            lvHolder.product_status_tv.setVisibility(View.VISIBLE);
        } else {
            lvHolder.endtime_tv.setVisibility(View.INVISIBLE);
        }

        // A null tag list hides the layout without clearing it. A non-null list first removes the
        // chips of the product previously bound to this reused holder, and an empty list leaves a
        // visible but empty row.
        if (prodBean.ptag != null) {
            lvHolder.lv_flagLayout.removeAllViews();
            lvHolder.lv_flagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < prodBean.ptag.size(); i++) {
                TextView news = new TextView(mContext);
                // Each chip copies the 15dp height set on the flow layout in LvHolder, and every
                // chip except the last gets a 2dp right margin as spacing.
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, lvHolder.lv_flagLayout.getLayoutParams().height);
                if (i != prodBean.ptag.size() - 1) {
                    lp.rightMargin = DensityUtils.dip2px(mContext, 2);
                }
                news.setText(prodBean.ptag.get(i));
                news.setGravity(Gravity.CENTER);
                news.setBackgroundResource(R.drawable.shop_send_flag_shape);
                news.setMaxLines(1);
                // 设置颜色
                GradientDrawable drawable = (GradientDrawable) news.getBackground().mutate();
                drawable.setColor(Color.parseColor("#FEEAEB"));
                news.setTextColor(mContext.getResources().getColor(android.R.color.white));
                news.setTextColor(Color.parseColor("#FF5660"));
                news.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                news.setLayoutParams(lp);
                lvHolder.lv_flagLayout.addView(news);
            }
        } else {
            lvHolder.lv_flagLayout.setVisibility(View.INVISIBLE);
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    private class LvHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView lv_productIcon;
        TextView lv_shopTitleTv;
        TextView lv_shopNameTv;
        TextView lv_couponPriceTv;
        TextView product_status_tv;
        TextView lv_oldPriceTv;
        TextView lv_saleNumTv;
        TextView lv_distanceTv;
        TextView endtime_tv;
        FlowLayout lv_flagLayout;

        public LvHolder(View convertView) {
            super(convertView);
            lv_productIcon = (ImageView) convertView.findViewById(R.id.product_lv_icon_img);
            lv_shopTitleTv = (TextView) convertView.findViewById(R.id.shop_title_tv);
            lv_shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            product_status_tv = (TextView) convertView.findViewById(R.id.product_status_tv);
            product_status_tv.setBackground(lineBGDrawable);
            lv_couponPriceTv = (TextView) convertView.findViewById(R.id.shop_coupon_price_tv);
            lv_oldPriceTv = (TextView) convertView.findViewById(R.id.shop_old_price_tv);
            lv_saleNumTv = (TextView) convertView.findViewById(R.id.sale_num_tv);
            lv_distanceTv = (TextView) convertView.findViewById(R.id.distance_tv);
            lv_flagLayout = (FlowLayout) convertView.findViewById(R.id.flag_layout);
            endtime_tv = convertView.findViewById(R.id.endtime_tv);
            // Fixes the flag row height to 15dp, which each chip's layout params copy in
            // setLvModeData.
            lv_flagLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 15);
            // setFlags replaces all paint flags with strike-through, so anti-aliasing is turned
            // back on in the next line.
            lv_oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            lv_oldPriceTv.getPaint().setAntiAlias(true);
            // The whole row is clickable, and onClick relies on the position tag set in
            // onBindViewHolder.
            convertView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick((int) v.getTag());
            }
        }


    }

}
