/*
 * Binds a list of used-item entries into RecyclerView rows. Each row shows image, title, district
 * and condition, price, time and a status label, and can show optional promotion and action
 * controls. During binding, each row's clickable views are tagged with the row's adapter position.
 * The click handlers set up once per holder read that tag and forward it to listeners supplied by
 * the caller. Tapping the whole row instead copies the entry's status fields into a
 * HouseListItemBean and opens the detail screen. Two flags decide which controls appear: isBattery
 * is read once from the application's home data, and isMy is set by the caller.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * Rows are recycled, so every view that a binding can change is set explicitly on each bind, in
 * both the shown and the hidden case.
 */
public class SecondHandMyReleaseAdapter extends RecyclerView.Adapter<SecondHandMyReleaseAdapter.SellHolder> {

    private Context mContext;
    private List<UsedListItemBean> listItemBeanList;
    private OnItemClickListener mMoreClickListener;
    private OnItemClickListener mRefreshClickListener;
    private OnItemClickListener mDeleteClickListener;
    private OnItemClickListener mPubClickListener;
    /**
     * Read once in the constructor, so a later change to the home data is not seen here; a value
     * of 1 shows the extension button on every row.
     */
    private int isBattery;
    /**
     * Defaults to true, so the promotion flag and the bottom layout show unless the caller turns
     * them off.
     */
    private boolean isMy = true;

    public SecondHandMyReleaseAdapter(Context context, List<UsedListItemBean> list) {
        this.mContext = context;
        this.listItemBeanList = list;
        // Each step of this chain is dereferenced, so the home result and its about data must
        // already exist when the adapter is built.
        this.isBattery = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
    }

    /**
     * Only read inside onBindViewHolder, so rows already on screen keep their old look until they
     * are bound again.
     */
    public void setIsMy(boolean isMyRelease) {
        this.isMy = isMyRelease;
    }

    @Override
    public SellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.information_item_my_house_layout, parent, false);
        return new SellHolder(view);
    }

    @Override
    public void onBindViewHolder(SellHolder holder, int position) {
        UsedListItemBean itemBean = listItemBeanList.get(position);
        BitmapManager.get().display(holder.headIv, itemBean.getImage());
        holder.titleTv.setText(itemBean.getTitle());
        if (!StringUtils.isNullWithTrim(itemBean.getVideo())) {
            holder.videoIv.setVisibility(View.VISIBLE);
        } else {
            holder.videoIv.setVisibility(View.GONE);
        }
        // With district "A" the text becomes "A/" followed by the formatted condition; with a
        // blank or null district it is the formatted condition alone.
        String address = "";
        if (!StringUtils.isNullWithTrim(itemBean.getDistrict())) {
            address += itemBean.getDistrict();

            address += "/";
        }
        address += Utils.fromatSecondHandOldValue(itemBean.getOld());
        holder.addressTv.setText(address);
        holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(itemBean.getPrice()));
        // A positive modified time wins over the created date; appending "" turns the number into
        // a string so the same date formatter handles both sources.
        if (itemBean.modified_time > 0) {
            holder.timeTv.setText(DateUtils.getInformationCreateDate(itemBean.modified_time + ""));
        } else {
            holder.timeTv.setText(DateUtils.getInformationCreateDate(itemBean.getCreated()));
        }
        // Hidden first because a recycled holder may still show the flag from an earlier item;
        // without this a row with another bstatus would inherit it.
        holder.stateFlagIv.setVisibility(View.GONE);
        // The if has no braces, so the whole if/else-if chain belongs to it: bstatus 1 shows the
        // audit image, 2 the in-progress image, and any other value leaves the flag hidden.
        if (isMy)
            if (itemBean.getBstatus() == 1) {
                holder.stateFlagIv.setImageResource(R.drawable.promotion_audit_img);
                holder.stateFlagIv.setVisibility(View.VISIBLE);
            } else if (itemBean.getBstatus() == 2) {
                holder.stateFlagIv.setImageResource(R.drawable.promotion_ing_img);
                holder.stateFlagIv.setVisibility(View.VISIBLE);
            }
        // The refresh button is disabled and greyed for status 0, for status 2, and for any other
        // status when bstatus is 1; it is enabled with the normal style only in the remaining
        // case.
        if (itemBean.getStatus() == 0) {
            holder.stateTv.setText("提交审核");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.red_fe));
            holder.refreshTv.setEnabled(false);
            setGrayColorBg(holder.refreshTv);
        } else if (itemBean.getStatus() == 2) {//审核失败
            holder.stateTv.setText("审核失败");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
            holder.refreshTv.setEnabled(false);
            setGrayColorBg(holder.refreshTv);
        } else {
            holder.stateTv.setText("已发布");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.dark_green));
            if (itemBean.getBstatus() == 1) {//已提交推广
                holder.refreshTv.setEnabled(false);
                setGrayColorBg(holder.refreshTv);
            } else {
                // Restores the enabled style because a recycled holder may carry the grey
                // background from an earlier disabled row.
                setDeleteColorBg(holder.refreshTv);
                holder.refreshTv.setEnabled(true);
            }
        }
        if (isBattery == 1) {
            holder.extensionTv.setVisibility(View.VISIBLE);
        } else {
            holder.extensionTv.setVisibility(View.GONE);
        }
        if(isMy){
            holder.batteryLayout.setVisibility(View.VISIBLE);
        }else{
            holder.batteryLayout.setVisibility(View.GONE);
        }
        // Each tag holds the position from the latest bind; the click handlers in SellHolder cast
        // it back to int, so these must run before any click can happen.
        holder.extensionTv.setTag(position);
        holder.refreshTv.setTag(position);
        holder.parentLayout.setTag(position);
        holder.moreTv.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return listItemBeanList == null ? 0 : listItemBeanList.size();
    }

    /**
     * An inner class so its click handlers can reach the adapter's listeners, list and context.
     */
    public class SellHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;// 头像
        public TextView titleTv;
        public TextView addressTv;// 地址
        public TextView priceTv;// 价钱
        public LinearLayout parentLayout;
        public ImageView stateFlagIv;
        public TextView extensionTv;
        public TextView moreTv;
        public TextView refreshTv;
        public ImageView videoIv;
        public TextView timeTv;
        public TextView stateTv;
        public View op_btn_ly;
        public RelativeLayout batteryLayout;

        public SellHolder(View view) {
            super(view);
            headIv = (ImageView) view.findViewById(R.id.used_item_img);
            titleTv = (TextView) view.findViewById(R.id.used_item_title);
            addressTv = (TextView) view.findViewById(R.id.used_item_address);
            priceTv = (TextView) view.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            stateFlagIv = (ImageView) view.findViewById(R.id.state_flag_iv);
            extensionTv = (TextView) view.findViewById(R.id.extension_tv);
            moreTv = (TextView) view.findViewById(R.id.more_tv);
            refreshTv = (TextView) view.findViewById(R.id.refresh_tv);
            videoIv = (ImageView) view.findViewById(R.id.video_play_iv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            stateTv = (TextView) view.findViewById(R.id.state_tv);
            batteryLayout = (RelativeLayout) view.findViewById(R.id.battery_bottom_layout);
            op_btn_ly = view.findViewById(R.id.op_btn_ly);
            // Starting styles only; onBindViewHolder restyles refreshTv for each item.
            setPuColorBg(extensionTv);
            setDeleteColorBg(moreTv);
            setDeleteColorBg(refreshTv);
            refreshTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every listener is checked when the click happens, so a listener set after
                    // binding still works and a missing one makes the click do nothing.
                    int position = (int) v.getTag();
                    if (mRefreshClickListener != null) {
                        mRefreshClickListener.onItemClick(position);
                    }
                }
            });
            moreTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (mMoreClickListener != null) {
                        mMoreClickListener.onItemClick(position);
                    }
                }
            });
            extensionTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (mPubClickListener != null) {
                        mPubClickListener.onItemClick(position);
                    }
                }
            });
            // Copies bstatus, status, recommend, id, sstatus and islightning into a
            // HouseListItemBean and passes it with the id and type 7 to the detail screen.
            parentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    UsedListItemBean itemBean = listItemBeanList.get(position);
                    HouseListItemBean houseListItemBean = new HouseListItemBean();
                    houseListItemBean.setBstatus(itemBean.getBstatus());
                    houseListItemBean.setStatus(itemBean.getStatus());
                    houseListItemBean.setRecommend(itemBean.getRecommend());
                    houseListItemBean.setId(itemBean.getId());
                    houseListItemBean.setSstatus(itemBean.getSstatus());
                    houseListItemBean.islightning = itemBean.islightning;
                    InformationPublicDetailActivity.launchActivity(mContext, listItemBeanList.get(position).getId(), 7, houseListItemBean);
                }
            });
        }

        /**
         * Uses one color for both the drawable and the text, and passes a 15 dp radius (30 px at
         * density 2.0) in the last four arguments.
         */
        private void setPuColorBg(TextView textView) {
            int radiu = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
            int redColor = mContext.getResources().getColor(R.color.merchant_detail_prod_title_color);
            Drawable normalDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1, redColor, 0, 0, radiu,
                    radiu, radiu, radiu);
            textView.setBackground(normalDrawable);
            textView.setTextColor(redColor);
        }

    }

    /**
     * Same shape as setPuColorBg but uses the base text color; it is used for the initial style
     * and for an enabled refresh button.
     */
    private void setDeleteColorBg(TextView textView) {
        int radiu = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int redColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        Drawable normalDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1, redColor, 0, 0, radiu, radiu,
                radiu, radiu);
        textView.setBackground(normalDrawable);
        textView.setTextColor(redColor);
    }

    /**
     * The disabled style: same shape with the tertiary text color, used together with
     * setEnabled(false) on the refresh button.
     */
    private void setGrayColorBg(TextView textView) {
        int radiu = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int grayColor = mContext.getResources().getColor(R.color.base_txt_three_color);
        Drawable normalDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1, grayColor, 0, 0, radiu, radiu,
                radiu, radiu);
        textView.setBackground(normalDrawable);
        textView.setTextColor(grayColor);
    }

    /**
     * Any of these setters can be called before or after binding, since each click looks up its
     * listener when it fires.
     */
    public void setMoreClickListener(OnItemClickListener onItemClickListener) {
        this.mMoreClickListener = onItemClickListener;
    }

    public void setRefreshClickListener(OnItemClickListener onItemClickListener) {
        this.mRefreshClickListener = onItemClickListener;
    }

    public void setDeleteClickListener(OnItemClickListener onItemClickListener) {
        this.mDeleteClickListener = onItemClickListener;
    }

    public void setPubClickListener(OnItemClickListener onItemClickListener) {
        this.mPubClickListener = onItemClickListener;
    }

}
