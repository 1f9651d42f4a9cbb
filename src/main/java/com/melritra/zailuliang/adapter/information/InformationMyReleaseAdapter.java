/*
 * Binds a user's house listings into RecyclerView cards. Each card shows an image, a title, a
 * district, room and area summary, a price chosen by listing type, a time, an audit state label
 * and a row of action buttons. onBindViewHolder stores the row position as a tag on the buttons
 * and on the card. The click listeners, attached once in SellHolder, read that tag back and either
 * pass the position to a listener set by the host or open the detail screen. The type given to the
 * constructor and the isMySelf flag decide which text and buttons appear, and the promotion switch
 * is read once from the application's home result when the adapter is built.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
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
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * 我的发布的列表适配器
 */
public class InformationMyReleaseAdapter extends RecyclerView.Adapter<InformationMyReleaseAdapter.SellHolder>{

    private Context mContext;
    /**
     * Shared with the caller and read by index on every bind, so changes made to it by the host
     * must be followed by a notify call before rows are redrawn.
     */
    private List<HouseListItemBean> listItemBeanList;
    /**是否是我的发布*/
    private boolean isMySelf=true;
    /**分类*/
    private int informationType;
    /**删除点击事件*/
    private OnItemClickListener mDeleteClickListener;
    /**更多点击事件*/
    private OnItemClickListener mMoreClickListener;
    /**刷新点击事件*/
    private OnItemClickListener mRefreshClickListener;
    /**推广点击事件*/
    private OnItemClickListener mPubClickListener;
    /**为1时显示推广按钮*/
    private int isBattery;

    public InformationMyReleaseAdapter(Context context, List<HouseListItemBean> list, int type){
        this.mContext=context;
        this.listItemBeanList=list;
        this.informationType=type;
        // getHomeResult() and getAbout() are dereferenced directly, so the home result must
        // already be loaded when this adapter is created; later changes to the switch are not
        // picked up.
        isBattery = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
    }

    public void setIsMy(boolean is){
        // Affects only rows bound after the call, so the host should set it before the first bind
        // or notify afterwards.
        this.isMySelf=is;
    }

    @Override
    public SellHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.information_item_my_house_layout, viewGroup, false);

        SellHolder holder = new SellHolder(itemLayoutView);

        return holder;
    }

    @Override
    public void onBindViewHolder(SellHolder holder, int i) {
        HouseListItemBean bean= listItemBeanList.get(i);

        BitmapManager.get().display(holder.headIv, bean.getImage());
        holder.titleTv.setText(bean.getTitle());

        // The video badge is shown only when the video string is non-blank after trimming.
        if(!StringUtils.isNullWithTrim(bean.getVideo())){
            holder.videoIv.setVisibility(View.VISIBLE);
        }else{
            holder.videoIv.setVisibility(View.GONE);
        }

        // Example: district "A", type 1, 2 rooms, 1 hall, 1 bath and 90 area gives "A/2室1厅1卫/90㎡".
        // Types 6, 8 and 9 skip the room part, giving "A/90㎡", or just "90㎡" when the district is
        // blank.
        String addressContent="";
        if(!StringUtils.isNullWithTrim(bean.getDistrict())){
            addressContent+= bean.getDistrict();
        }
        if(informationType!= 6&&informationType!= 9&&informationType!= 8){
            addressContent += "/" + bean.getRoom() + "室" + bean.getHall() + "厅" + bean.getBathroom() + "卫";
        }
        // A separating slash goes in front of the area only when something already precedes it.
        addressContent = (addressContent.length() > 0 ? addressContent + "/" : addressContent) + bean.getHousing_area() + "㎡";
        //类型9且既无门店又无闪电标记时显示无门店
        if (this.informationType == 9&&bean.getIsoutlet()==0&&bean.islightning==0) {
            // This text replaces the whole summary, so the district and area are not shown in this
            // case.
            holder.addressTv.setText("无门店");
        }else{
            holder.addressTv.setText(addressContent);
        }

        //转让单独处理
        if (this.informationType != 3 && this.informationType != 9 && this.informationType != 8) {
            // Types other than 3, 8 and 9 format rent as a lease price, type 3 formats the same
            // rent field as a sale price, and types 8 and 9 show the transfer fee instead of rent.
            holder.priceTv.setText(MoneysymbolUtils.getInformationHouseLeaseValue(bean.getRent()));
        } else if (this.informationType != 9 && this.informationType != 8) {
            holder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(bean.getRent()));
        } else {
            holder.priceTv.setText(MoneysymbolUtils.getInformationTransferValue(bean.getTransferfee()));
        }

        if(bean.modified_time>0){//大于0表示有过编辑行为,使用编辑的时间,无编辑行为使用创建时间
            // The numeric edit time is turned into a string so that it goes through the same
            // formatter as the created value.
            holder.timeTv.setText(DateUtils.getInformationCreateDate(bean.modified_time+""));
        }else{
            holder.timeTv.setText(DateUtils.getInformationCreateDate(bean.getCreated()));
        }


        // Hidden first because holders are recycled: bstatus 1 shows the audit image, 2 shows the
        // in-progress image, and any other value leaves the flag hidden.
        holder.stateFlagIv.setVisibility(View.GONE);
        if(bean.getBstatus()==1){
            holder.stateFlagIv.setImageResource(R.drawable.promotion_audit_img);
            holder.stateFlagIv.setVisibility(View.VISIBLE);
        }else if(bean.getBstatus()==2){
            holder.stateFlagIv.setImageResource(R.drawable.promotion_ing_img);
            holder.stateFlagIv.setVisibility(View.VISIBLE);
        }

        // Status 0 and 2 disable refresh and grey it. Any other status counts as published, and
        // refresh is enabled unless bstatus is 1. Every branch sets both the enabled state and the
        // background, so a recycled holder never keeps the previous row's look.
        if(bean.getStatus()==0){
            holder.stateTv.setText("提交审核");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.red_fe));
            holder.refreshTv.setEnabled(false);
            setGrayColorBg(holder.refreshTv);

        }else if(bean.getStatus()==2){
            holder.stateTv.setText("审核失败");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
            holder.refreshTv.setEnabled(false);
            setGrayColorBg(holder.refreshTv);
        }else{
            holder.stateTv.setText("已发布");
            holder.stateTv.setTextColor(mContext.getResources().getColor(R.color.dark_green));
            //审核中
            if(bean.getBstatus()==1){
                holder.refreshTv.setEnabled(false);
                setGrayColorBg(holder.refreshTv);
            }else{
                setDeleteColorBg(holder.refreshTv);
                holder.refreshTv.setEnabled(true);
            }
        }

        // Only an isBattery value of exactly 1 shows the promotion button, and the same value
        // applies to every row.
        if (isBattery != 1){
            holder.extensionTv.setVisibility(View.GONE);
        }else{
            holder.extensionTv.setVisibility(View.VISIBLE);
        }

        // For someone else's listings the whole bottom button bar is hidden, and the state flag
        // chosen above is hidden as well.
        if(isMySelf){
            holder.batteryLayout.setVisibility(View.VISIBLE);
        }else{
            holder.stateFlagIv.setVisibility(View.GONE);
            holder.batteryLayout.setVisibility(View.GONE);
        }

        // These tags are the only way the holder's listeners learn the row, so they must be set on
        // every bind as recycled holders move between positions.
        holder.extensionTv.setTag(i);
        holder.parentLayout.setTag(i);
        holder.refreshTv.setTag(i);
        holder.moreTv.setTag(i);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return listItemBeanList == null?0:listItemBeanList.size();
    }

    /**
     * Finds the views once, gives the buttons their initial outline style and attaches listeners
     * that turn a tap into a position through the view tag.
     */
    public class SellHolder extends RecyclerView.ViewHolder{

        public ImageView headIv;
        public TextView titleTv;
        public TextView addressTv;
        public TextView priceTv;
        public ImageView stateFlagIv;
        public LinearLayout parentLayout;
        public TextView extensionTv;
        public TextView moreTv;
        public TextView refreshTv;
        public ImageView videoIv;
        public TextView timeTv;
        public TextView stateTv;
        public RelativeLayout batteryLayout;
        public View op_btn_ly;

        public SellHolder(View itemView) {
            super(itemView);

            headIv=itemView.findViewById(R.id.used_item_img);
            titleTv=itemView.findViewById(R.id.used_item_title);
            addressTv=itemView.findViewById(R.id.used_item_address);
            priceTv=itemView.findViewById(R.id.used_item_price);
            parentLayout=itemView.findViewById(R.id.parent_layout);
            stateFlagIv=itemView.findViewById(R.id.state_flag_iv);
            extensionTv=itemView.findViewById(R.id.extension_tv);
            moreTv=itemView.findViewById(R.id.more_tv);
            refreshTv=itemView.findViewById(R.id.refresh_tv);
            videoIv=itemView.findViewById(R.id.video_play_iv);
            timeTv=itemView.findViewById(R.id.time_tv);
            stateTv=itemView.findViewById(R.id.state_tv);
            batteryLayout=itemView.findViewById(R.id.battery_bottom_layout);
            op_btn_ly=itemView.findViewById(R.id.op_btn_ly);

            setPuColorBg(extensionTv);
            setDeleteColorBg(moreTv);
            // refreshTv is restyled again on each bind according to the row state; this is only
            // its starting look.
            setDeleteColorBg(refreshTv);


            refreshTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was stored as an Integer in onBindViewHolder, and a tap is ignored
                    // when no refresh listener has been set.
                    int pos= (int) view.getTag();
                    if(mRefreshClickListener!=null){
                        mRefreshClickListener.onItemClick(pos);
                    }
                }
            });

            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos= (int) view.getTag();
                    if(mMoreClickListener!=null){
                        mMoreClickListener.onItemClick(pos);
                    }
                }
            });

            extensionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos= (int) view.getTag();
                    if(mPubClickListener!=null){
                        mPubClickListener.onItemClick(pos);
                    }
                }
            });

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos= (int) view.getTag();
                    // Opens the detail screen with the id, this adapter's type and the bean
                    // itself, all read from the list at the tagged position.
                    InformationPublicDetailActivity.launchActivity(mContext, listItemBeanList.get(pos).getId(), informationType,listItemBeanList.get(pos));
                }
            });

        }
        /**
         * 设置推广按钮背景
         * @param topLayout
         */
        private void setPuColorBg(TextView topLayout){
            //左上右上右下左下
            int pxRadio= DensityUtils.dip2px(BaseApplication.getInstance(), 15);
            // Draws the promotion button as a rounded outline with a 15dp radius converted to
            // pixels on all four corners, and gives the text the same colour as the outline.
            int topColor = mContext.getResources().getColor(R.color.merchant_detail_prod_title_color);
            GradientDrawable gdRectShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1,
                    topColor,0,0,pxRadio,pxRadio,pxRadio,pxRadio);
            //设置背景色
            topLayout.setBackground(gdRectShapDrawable);
            topLayout.setTextColor(topColor);
        }
    }

    /**
     * The same rounded outline in the regular text colour, used for the more button and for an
     * enabled refresh button.
     */
    private void setDeleteColorBg(TextView topLayout){
        //左上右上右下左下
        int pxRadio= DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int topColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        GradientDrawable gdRectShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1,
                topColor,0,0,pxRadio,pxRadio,pxRadio,pxRadio);
        //设置背景色
        topLayout.setBackground(gdRectShapDrawable);
        topLayout.setTextColor(topColor);
    }
    /**
     * The same rounded outline in the lighter third text colour, used to mark refresh as disabled.
     */
    private void setGrayColorBg(TextView topLayout){
        //左上右上右下左下
        int pxRadio= DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int topColor = mContext.getResources().getColor(R.color.base_txt_three_color);
        GradientDrawable gdRectShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, 1,
                topColor,0,0,pxRadio,pxRadio,pxRadio,pxRadio);
        //设置背景色
        topLayout.setBackground(gdRectShapDrawable);
        topLayout.setTextColor(topColor);
    }
    /**
     * 设置删除监听事件
     */
    public void setDeleteClickListener(OnItemClickListener itemClickListener){
        this.mDeleteClickListener=itemClickListener;
    }
    /**
     * 设置更多监听事件
     * @param itemClickListener
     */
    public void setMoreClickListener(OnItemClickListener itemClickListener){
        // Each listener setter stores one callback that receives the tapped row position; while a
        // callback is null, taps on that button do nothing.
        this.mMoreClickListener=itemClickListener;
    }
    /**
     *  设置刷新监听事件
     * @param itemClickListener
     */
    public void setRefreshClickListener(OnItemClickListener itemClickListener){
        this.mRefreshClickListener=itemClickListener;
    }
    /**
     *  推广
     * @param itemClickListener
     */
    public void setPubClickListener(OnItemClickListener itemClickListener){
        this.mPubClickListener=itemClickListener;
    }
}
