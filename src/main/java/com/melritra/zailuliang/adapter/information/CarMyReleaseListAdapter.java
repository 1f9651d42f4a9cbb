/*
 * Lists the user's own car listings. Each row shows an image, a title with an optional recommended
 * badge, district and mileage, price, time and review state, plus promotion, more and refresh
 * buttons. onBindViewHolder fills a SellHolder from the CarSpecificListBean at that position and
 * tags the three buttons and the row root with the position. The holder's click handlers read the
 * tag back and pass it to one of three OnItemClickListener fields, while a row tap opens the
 * detail screen directly. The refresh button is enabled or grayed on each bind according to status
 * and bstatus.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 功能描述：个人中心 我的发布列表
 */

public class CarMyReleaseListAdapter extends RecyclerView.Adapter<CarMyReleaseListAdapter.SellHolder>{
    private Context mContext;

    private List<CarSpecificListBean> listItemBeanList;
    private OnItemClickListener mMoreClickListener;
    private OnItemClickListener mRefreshClickListener;
    private OnItemClickListener mPubClickListener;

    /**
     * This value is read once in the constructor from the application's home result. When it
     * equals 1 every row shows the promotion button; any other value hides it, and later changes
     * need a new adapter.
     */
    private int isBattery;

    /**
     * Placeholder text, 8 characters long, placed at the front of a recommended title and then
     * covered by recomImageSpan.
     */
    private static final String INFORMATION_RECOM_FLAG = "[#recom]";
    private Drawable recomDrawable;
    private VerticalImageSpan recomImageSpan;

    public CarMyReleaseListAdapter(Context context, List<CarSpecificListBean> listItemBeanList) {
        this.mContext = context;
        this.listItemBeanList = listItemBeanList;
        isBattery = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
        recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
        // A drawable's bounds start empty, so they are set to its intrinsic size before the span
        // draws it.
        recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(), recomDrawable.getIntrinsicHeight());
        // One span instance is created here and shared by the title of every recommended row.
        recomImageSpan = new VerticalImageSpan(recomDrawable);
    }

    @Override
    public SellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_my_house_layout, parent, false);
        return new SellHolder(v);
    }

    @Override
    public void onBindViewHolder(SellHolder holder, int position) {
        CarSpecificListBean sellBean = listItemBeanList.get(position);
        BitmapManager.get().display(holder.headIv, sellBean.image);
        recomFlag(sellBean, holder.titleTv);
        // The play icon appears only when the video field is neither null nor blank after
        // trimming.
        if(!StringUtils.isNullWithTrim(sellBean.video)){
            holder.videoIv.setVisibility(View.VISIBLE);
        }else{
            holder.videoIv.setVisibility(View.GONE);
        }
        // The address is built as "district/" plus the formatted mileage. For example, district
        // "X" and mileage "3" give "X/" followed by what getInformationMileageValue returns for
        // "3". With both fields blank the text is empty, which also clears text left over from a
        // recycled row.
        String addressText = "";
        if(!StringUtils.isNullWithTrim(sellBean.district)){
            addressText += sellBean.district;
            addressText += "/";
        }
        if(!StringUtils.isNullWithTrim(sellBean.mileage)){
            addressText += MoneysymbolUtils.getInformationMileageValue(sellBean.mileage);
        }
        // The flag is hidden first so a recycled row does not keep the previous item's badge.
        // bstatus 1 shows the audit image, 2 shows the in-progress image, and any other value
        // leaves it hidden.
        holder.stateFlagIv.setVisibility(View.GONE);
        if(sellBean.bstatus == 1){
            holder.stateFlagIv.setImageResource(R.drawable.promotion_audit_img);
            holder.stateFlagIv.setVisibility(View.VISIBLE);
        }else if(sellBean.bstatus == 2){
            holder.stateFlagIv.setImageResource(R.drawable.promotion_ing_img);
            holder.stateFlagIv.setVisibility(View.VISIBLE);
        }
        // 审核状态  0提交审核   1已发布  2审核失败
        if(sellBean.status == 0){
            holder.stateTv.setText("提交审核");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.red_fe));
            // Every branch sets both the enabled state and the style, so a recycled row never
            // keeps the previous item's refresh state. A disabled view does not fire its click
            // listener, so the refresh callback is not reached for these rows.
            holder.refreshTv.setEnabled(false);
            setGrayColorBg(holder.refreshTv);
        }else if(sellBean.status == 2){
            holder.stateTv.setText("审核失败");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
            holder.refreshTv.setEnabled(false);
            setGrayColorBg(holder.refreshTv);
        }else{
            holder.stateTv.setText("已发布");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.dark_green));
            // A published item with bstatus 1 cannot be refreshed; any other bstatus gets the
            // normal outline and an enabled button.
            if(sellBean.bstatus == 1) {
                holder.refreshTv.setEnabled(false);
                setGrayColorBg(holder.refreshTv);
            }else{
                setDeleteColorBg(holder.refreshTv);
                holder.refreshTv.setEnabled(true);
            }
        }
        if(isBattery == 1){
            holder.extensionTv.setVisibility(View.VISIBLE);
        }else{
            holder.extensionTv.setVisibility(View.GONE);
        }
        holder.addressTv.setText(addressText);
        holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(sellBean.price));
        // A positive modified_time is preferred and turned into a string for the same DateUtils
        // formatter; otherwise the created value is formatted.
        if(sellBean.modified_time > 0){
            holder.timeTv.setText(DateUtils.getInformationCreateDate(""+sellBean.modified_time));
        }else{
            holder.timeTv.setText(DateUtils.getInformationCreateDate(sellBean.created));
        }

        // Positions are stored as Integer tags, and the holder's listeners unbox them with (int)
        // to know which row was tapped.
        holder.extensionTv.setTag(position);
        holder.refreshTv.setTag(position);
        holder.parentLayout.setTag(position);
        holder.moreTv.setTag(position);
    }

    /**
     * 推荐标签
     * @param sellBean
     * @param textView
     */
    private void recomFlag(CarSpecificListBean sellBean, TextView textView){
        if(sellBean.recommend == 1){
            StringBuilder builder = new StringBuilder();
            builder.append(INFORMATION_RECOM_FLAG);
            builder.append(" ");
            builder.append(sellBean.title);
            SpannableString spannableString = new SpannableString(builder);
            // The builder always begins with the placeholder, so start is 0 and end is 8 and the
            // check always passes. For example, "[#recom] Sedan" gets the badge span over its
            // first 8 characters, followed by the space and the title.
            int start = builder.indexOf(INFORMATION_RECOM_FLAG);
            int end = start + INFORMATION_RECOM_FLAG.length();
            if (start >= 0) {
                spannableString.setSpan(recomImageSpan, start, end, 1);
                textView.setText(spannableString);
            }
        }else{
            // Non-recommended titles are set as plain text, which replaces any span left by a
            // recycled row.
            textView.setText(sellBean.title);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listItemBeanList == null ? 0 : listItemBeanList.size();
    }

    public void setMoreClickListener(OnItemClickListener mMoreClickListener) {
        this.mMoreClickListener = mMoreClickListener;
    }

    public void setRefreshClickListener(OnItemClickListener mRefreshClickListener) {
        this.mRefreshClickListener = mRefreshClickListener;
    }

    public void setPubClickListener(OnItemClickListener mPubClickListener) {
        this.mPubClickListener = mPubClickListener;
    }

    /**
     * Gives an active button a transparent rounded background from GradientDrawableUtils, drawn in
     * base_txt_one_color with a 15dp corner radius converted to pixels. The text takes the same
     * color.
     */
    private void setDeleteColorBg(TextView textView) {
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int refreshTextColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT, 1, refreshTextColor, Color.TRANSPARENT, Color.TRANSPARENT, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
        textView.setTextColor(refreshTextColor);
    }

    /**
     * Uses the same shape as setDeleteColorBg but in base_txt_three_color, marking the refresh
     * button as unavailable.
     */
    private void setGrayColorBg(TextView textView) {
        int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int refreshTextColor = mContext.getResources().getColor(R.color.base_txt_three_color);
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT, 1, refreshTextColor, Color.TRANSPARENT, Color.TRANSPARENT, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
        textView.setTextColor(refreshTextColor);
    }

    public class SellHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;
        public ImageView videoIv;
        public TextView titleTv;
        public TextView addressTv;
        public TextView priceTv;
        public TextView timeTv;
        public TextView extensionTv;
        public TextView moreTv;
        public TextView stateTv;
        public ImageView stateFlagIv;
        public TextView refreshTv;
        public View opBtnLy;
        public LinearLayout parentLayout;

        public SellHolder(View v) {
            super(v);
            headIv = v.findViewById(R.id.used_item_img);
            titleTv = v.findViewById(R.id.used_item_title);
            addressTv = v.findViewById(R.id.used_item_address);
            priceTv = v.findViewById(R.id.used_item_price);
            parentLayout = v.findViewById(R.id.parent_layout);
            stateFlagIv = v.findViewById(R.id.state_flag_iv);
            extensionTv = v.findViewById(R.id.extension_tv);
            videoIv = v.findViewById(R.id.video_play_iv);
            timeTv = v.findViewById(R.id.time_tv);
            stateTv = v.findViewById(R.id.state_tv);
            moreTv = v.findViewById(R.id.more_tv);
            refreshTv = v.findViewById(R.id.refresh_tv);
            opBtnLy = v.findViewById(R.id.op_btn_ly);
            // 推广
            setPuColorBg(extensionTv);
            // These are starting styles only; the refresh button's style is replaced on every
            // bind.
            setDeleteColorBg(moreTv);
            setDeleteColorBg(refreshTv);

            // Each listener is attached once per holder and reads the position from the tag at
            // click time, so it follows whatever item the holder is currently bound to. A null
            // listener field makes the tap do nothing.
            refreshTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    if(mRefreshClickListener != null) {
                        mRefreshClickListener.onItemClick(position);
                    }
                }
            });

            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    if(mMoreClickListener != null) {
                        mMoreClickListener.onItemClick(position);
                    }
                }
            });

            extensionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    if(mPubClickListener != null) {
                        mPubClickListener.onItemClick(position);
                    }
                }
            });

            // Row taps bypass the listener fields. The tapped car item's state fields are copied
            // into a HouseListItemBean and passed, with the item id and the constant 5, to
            // InformationPublicDetailActivity.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int)view.getTag();
                    CarSpecificListBean sellBean = listItemBeanList.get(position);
                    HouseListItemBean houseListItemBean = new HouseListItemBean();
                    houseListItemBean.setBstatus(sellBean.bstatus);
                    houseListItemBean.setStatus(sellBean.status);
                    houseListItemBean.setRecommend(sellBean.recommend);
                    houseListItemBean.setId(sellBean.id);
                    houseListItemBean.islightning = sellBean.islightning;
                    houseListItemBean.setSstatus(sellBean.sstatus);
                    InformationPublicDetailActivity.launchActivity(mContext,listItemBeanList.get(position).id,5,houseListItemBean);
                }
            });
        }

        /**
         * Same outline style in merchant_detail_prod_title_color, applied only to the promotion
         * button from the constructor.
         */
        private void setPuColorBg(TextView textView) {
            int cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
            int refreshTextColor = mContext.getResources().getColor(R.color.merchant_detail_prod_title_color);
            textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT, 1, refreshTextColor, Color.TRANSPARENT, Color.TRANSPARENT, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            textView.setTextColor(refreshTextColor);
        }
    }
}
