/*
 * Binds the user's own posted job list into RecyclerView rows, each showing salary, title, a
 * refresh-time and view-count line, and delete, refresh and promotion buttons. onBindViewHolder
 * picks the status images, the text colors and the refresh button's state from each bean's
 * jobStatus, refFree and bstatus. The holder constructor wires the row, delete and promotion
 * clicks. Row positions go into view tags so the shared listeners can tell which row fired.
 * setOnItemClickListener and setMoreListener must be called before the first holders are created,
 * because the constructor reads those fields only then; the refresh listener is read at each bind
 * and the promotion listener at each click.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.RecruitPublishJobItemBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

/**
 * 我的发布职位列表
 */
public class InformationRecruitMyReleaseAdapter extends RecyclerView.Adapter<InformationRecruitMyReleaseAdapter.RecruitReleaseHolder> {

    private Context mContext;
    private View.OnClickListener onItemClickListener;
    private List<RecruitPublishJobItemBean> publicJobList;
    private View.OnClickListener moreClickListener;//删除
    private View.OnClickListener refeshClickListener;//刷新
    private OnItemClickListener mPubClickListener;//推广
    /**
     * Read once in the constructor from the application's home result; the value 1 shows the
     * promotion button on every row, and any other value hides it.
     */
    private int  isBattery;//是否开通电池推广(广告)

    public InformationRecruitMyReleaseAdapter(Context mContext, List<RecruitPublishJobItemBean> publicJobList) {
        this.mContext = mContext;
        this.publicJobList = publicJobList;
        isBattery = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
    }

    @Override
    public RecruitReleaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recruit_item_my_release_layout, parent, false);
        return new RecruitReleaseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecruitReleaseHolder holder, int position) {
        // Each status branch below sets the title and salary colors, the job status image, and the
        // refresh button's look and listener. A row whose status is not 0, 2 or 4 falls to the
        // default branch, which is the only one that attaches the refresh listener.
        RecruitPublishJobItemBean bean = publicJobList.get(position);
        holder.itemPriceTv.setText(bean.salary);
        holder.itemNameTv.setText(bean.title);
        String refTimeShow = DateUtils.formatSharecarShowTime(bean.reftime);
        String scanTimeShow = "浏览" + bean.viewCount + "次";
        // Example: a view count of 12 gives the line "<formatted time> | 浏览12次".
        holder.itemDesTv.setText(refTimeShow + " | " + scanTimeShow);
        // Reset to hidden first because holders are recycled; without this, a row reused from a
        // status 0, 2 or 4 job would keep its status image.
        holder.jobStateIv.setVisibility(View.GONE);
        // Status 0 shows the verify image and keeps the normal title and salary colors. It also
        // grays the refresh button and removes its listener.
        if (bean.jobStatus == 0) {
            holder.jobStateIv.setVisibility(View.VISIBLE);
            holder.jobStateIv.setImageResource(R.drawable.recruit_job_verify_img);
            setIngColor(holder);
            setGrayStopShape(holder.deleteTv);
            holder.deleteTv.setOnClickListener(null);
        } else if (bean.jobStatus == 2) {//2=>招聘失败
            holder.jobStateIv.setVisibility(View.VISIBLE);
            holder.jobStateIv.setImageResource(R.drawable.recruit_job_fail_img);
            // Failed and stopped rows gray both the title and the salary.
            setStopColor(holder);
            setGrayStopShape(holder.deleteTv);
            holder.deleteTv.setOnClickListener(null);
        } else if (bean.jobStatus == 4) {//4=>已停止
            holder.jobStateIv.setVisibility(View.VISIBLE);
            holder.jobStateIv.setImageResource(R.drawable.recruit_job_stop_img);
            setStopColor(holder);
            setGrayStopShape(holder.deleteTv);
            holder.deleteTv.setOnClickListener(null);
        }else{//加载默认状态(招聘中)
            setDefaultColor(holder);
            setDeleteColorBg(holder.deleteTv);
            if(refeshClickListener!=null){
                holder.deleteTv.setOnClickListener(refeshClickListener);
            }
        }
        // Checked after the status branches so it overrides them. A job with refFree 1 gets the
        // gray "已刷新" button and no refresh listener whatever its jobStatus. Any other refFree
        // value keeps the branch's look and shows the refresh label.
        if(bean.refFree==1){//已刷新
            holder.deleteTv.setText("已刷新");
            setGrayStopShape(holder.deleteTv);
            holder.deleteTv.setOnClickListener(null);
        }else{
            holder.deleteTv.setText(mContext.getResources().getString(R.string.recurit_to_fresh_label_btn));
        }

        // Like the status image, the promotion flag is hidden first and shown only for bstatus 1
        // or 2, so recycled rows never carry a stale flag.
        holder.stateFlagIv.setVisibility(View.GONE);
        holder.moreTv.setVisibility(View.VISIBLE);//删除
        /**1 :审核中，2 :推广中*/
        if(bean.bstatus==1){
            holder.stateFlagIv.setImageResource(R.drawable.promotion_audit_img);
            holder.stateFlagIv.setVisibility(View.VISIBLE);
        }else if(bean.bstatus==2){
            holder.stateFlagIv.setImageResource(R.drawable.promotion_ing_img);
            holder.stateFlagIv.setVisibility(View.VISIBLE);
        }

        // The battery state and time views are hidden on every row.
        holder.batteryStateTv.setVisibility(View.GONE);
        holder.timeTv.setVisibility(View.GONE);
        if(isBattery!=1){//未开通推广(隐藏)
            holder.extensionTv.setVisibility(View.GONE);
        }else{
            holder.extensionTv.setVisibility(View.VISIBLE);
        }
        // The click listeners read these positions back. They are rewritten on every bind so a
        // recycled holder reports its current row.
        holder.extensionTv.setTag(position);//推广广告
        holder.recruitRootLayout.setTag(position);
        holder.moreTv.setTag(position);//删除
        holder.deleteTv.setTag(position);//刷新

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return publicJobList == null ? 0 : publicJobList.size();
    }

    /**
     * Holds the row's views. The row and delete click listeners are attached once here, not per
     * bind, which is why they must be set on the adapter beforehand.
     */
    public class RecruitReleaseHolder extends RecyclerView.ViewHolder {
        TextView itemDesTv;
        TextView itemNameTv;
        TextView itemPriceTv;
        ImageView stateFlagIv;
        ImageView jobStateIv;
        LinearLayout recruitRootLayout;
        RelativeLayout batteryBottomLayout;

        TextView batteryStateTv;//电池
        TextView timeTv;//时间

        TextView moreTv;//删除
        TextView extensionTv;//推广
        TextView deleteTv;//刷新
        View opBtnLy;

        public RecruitReleaseHolder(View view) {
            super(view);
            itemDesTv = (TextView) view.findViewById(R.id.posted_job_item_des_tv);
            itemNameTv = (TextView) view.findViewById(R.id.posted_job_item_name_tv);
            itemPriceTv = (TextView) view.findViewById(R.id.posted_job_item_price_tv);
            stateFlagIv = (ImageView) view.findViewById(R.id.state_flag_iv);
            jobStateIv = (ImageView) view.findViewById(R.id.recruit_job_state_iv);
            recruitRootLayout = (LinearLayout) view.findViewById(R.id.recruit_root_layout);
            batteryBottomLayout = (RelativeLayout) view.findViewById(R.id.battery_bottom_layout);
            batteryStateTv = (TextView) view.findViewById(R.id.state_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            moreTv = (TextView) view.findViewById(R.id.more_tv);//删除
            extensionTv = (TextView) view.findViewById(R.id.extension_tv);//推广
            deleteTv = (TextView) view.findViewById(R.id.delete_tv);//刷新
            opBtnLy=view.findViewById(R.id.op_btn_ly);
            if (onItemClickListener != null)
                recruitRootLayout.setOnClickListener(onItemClickListener);
            if(moreClickListener!=null)
                moreTv.setOnClickListener(moreClickListener);
            //推广
             extensionTv.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // The tag holds the position set in onBindViewHolder; the click is passed on
                     // only if a promotion listener has been set.
                     int  position= (int) v.getTag();
                     if(mPubClickListener!=null){
                         mPubClickListener.onItemClick(position);
                     }
                 }
             });

            // The delete and promotion buttons get their outlined style once here, since no bind
            // step changes it.
            setDeleteColorBg(moreTv);
            setPuColorBg(extensionTv);
        }
    }

    /**
     * 推广
     * @param view
     */
    private void setPuColorBg(TextView view){
        // Builds a transparent rounded rectangle with a 1-unit outline in the given color and 15dp
        // corners, and uses the same color for the text. The delete and gray variants below differ
        // only in color.
        int cornerRadiusValue = DensityUtils.dip2px(BaseApplication.getInstance(),15);
        int color=mContext.getResources().getColor(R.color.merchant_detail_prod_title_color);
        GradientDrawable ovalShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT,1, color, Color.TRANSPARENT,0, cornerRadiusValue, cornerRadiusValue, cornerRadiusValue, cornerRadiusValue);
        view.setBackground(ovalShapDrawable);
        view.setTextColor(color);
    }


    /**
     * 删除
     */
    private void setDeleteColorBg(TextView view){
        int cornerRadiusValue = DensityUtils.dip2px(BaseApplication.getInstance(),15);
        int color=mContext.getResources().getColor(R.color.base_txt_one_color);
        GradientDrawable ovalShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT,1, color, Color.TRANSPARENT,0, cornerRadiusValue, cornerRadiusValue, cornerRadiusValue, cornerRadiusValue);
        view.setBackground(ovalShapDrawable);
        view.setTextColor(color);
    }

    /**
     * 灰色
     */
    private void setGrayStopShape(TextView view) {
        // Every call site also clears the button's click listener, so the gray outline marks a
        // button that does nothing.
        int color= mContext.getResources().getColor(R.color.base_txt_three_color);
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT, 1,color, Color.TRANSPARENT, 0, radius, radius, radius, radius);
        view.setTextColor(color);
        view.setBackground(drawable);
    }

    /**
     * Sets the same colors as setDefaultColor; it is used for status 0 rows.
     */
    private void setIngColor(RecruitReleaseHolder holder) {
        holder.itemNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        holder.itemPriceTv.setTextColor(mContext.getResources().getColor(R.color.order_price));
    }

    private void setDefaultColor(RecruitReleaseHolder holder) {
        holder.itemNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        holder.itemPriceTv.setTextColor(mContext.getResources().getColor(R.color.order_price));
    }

    /**
     * Grays both title and salary; it is used for status 2 and 4.
     */
    private void setStopColor(RecruitReleaseHolder holder) {
        holder.itemNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        holder.itemPriceTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
    }

    /**
     * Takes effect only for holders created after the call.
     */
    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    public void setMoreListener(View.OnClickListener clickListener) {
        this.moreClickListener = clickListener;
    }

    /**
     * Read at each bind, so it applies to rows bound after the call.
     */
    public void setRefeshListener(View.OnClickListener clickListener) {
        this.refeshClickListener = clickListener;
    }

    /**
     * Read at click time, so it can be set at any point.
     */
    public void setPubClickListener(OnItemClickListener mClickEvent) {
        mPubClickListener=mClickEvent;
    }
}
