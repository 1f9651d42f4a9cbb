/*
 * Binds a user's trip beans to rows that show either a full trip card or a short status notice,
 * and reports taps back by list position. onBindViewHolder first uses the trip status to choose
 * which pane to show. It then fills driver or passenger details, departure time, addresses,
 * remaining count and description. Views hidden in one branch are restored in the other, because
 * holders are reused across rows. Taps on the card, the call button and the action button all
 * reach this adapter. It reads the position stored in the view's tag and forwards it to one of
 * three optional listeners; callers map it back with getItem.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

public class SharecarMyTripAddAdapter extends RecyclerView.Adapter<SharecarMyTripAddAdapter.TripViewHolder> implements View.OnClickListener{
    /**
     * A null list counts as empty in getItemCount.
     */
    private List<ShareCarTripListBean> items;
    private OnTriptemListener mOnTriptemListener;
    /**
     * Used only to get the inflater; the holder sizes its type icon from the application instance
     * instead.
     */
    private Context mContext;

    public SharecarMyTripAddAdapter(Context context, List<ShareCarTripListBean> datas){
        this.items = datas;
        this.mContext = context;
    }
    @Override
    public int getItemCount() {
        return this.items == null?0:this.items.size();
    }

    /**
     * Throws for an out-of-range position; RecyclerView only binds positions below getItemCount.
     */
    public ShareCarTripListBean getItem(int pos){
        return this.items.get(pos);
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the stored context rather than the parent's, with attachToRoot false so
        // that RecyclerView adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharecar_mytrip_addtrip_item, parent, false);
        return new TripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        ShareCarTripListBean item = this.items.get(position);
        // Unit label for the remaining count. It stays "人" for passenger trips and becomes "座" in
        // the driver branch below.
        String unit = "人";
        // Status 4 or 0 shows only the notice pane. 4 gets the over icon and the shield tip; 0
        // gets the waiting icon and the waiting tip. The action button stays visible, relabelled
        // "删除" with its icon cleared, and is the only view given a click listener in this branch.
        if(item.getTripStatu()==4||item.getTripStatu()==0){
            holder.contentView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.VISIBLE);
            if(item.getTripStatu()==4){
                holder.errorIconIv.setImageResource(R.drawable.sharecar_driver_statu_over);
                holder.errorContentTv.setText(R.string.sharecar_trip_error_shield_tip);
            }else{
                holder.errorIconIv.setImageResource(R.drawable.sharecar_driver_statu_waiting);
                holder.errorContentTv.setText(R.string.sharecar_trip_error_waitting_tip);
            }
            holder.typeIv.setVisibility(View.GONE);
            holder.callphoneBtn.setVisibility(View.GONE);
            holder.addtripBtn.setVisibility(View.VISIBLE);
            holder.addtripBtnLabel.setText("删除");
            // Clearing the bitmap empties the icon; the other branch sets it again, because the
            // holder may be reused for a normal trip.
            holder.addtripBtnIcon.setImageBitmap(null);
            // The tag holds the adapter position at this bind, which onClick reads back.
            holder.addtripBtn.setTag(position);
            holder.addtripBtn.setOnClickListener(this);
        }else {
            // Any other status shows the full card. It must undo what the notice branch changed on
            // a reused holder: pane visibility, type icon, call button, action label and action
            // icon.
            holder.contentView.setVisibility(View.VISIBLE);
            holder.errorView.setVisibility(View.GONE);
            holder.typeIv.setVisibility(View.VISIBLE);
            holder.callphoneBtn.setVisibility(View.VISIBLE);
            holder.addtripBtnLabel.setText(R.string.sharecar_trip_cancel);
            holder.addtripBtnIcon.setImageResource(R.drawable.sharecar_cancel_btnicon);
            BitmapManager.get().display(holder.headIv, item.getTripUserHead());
            holder.nameTv.setText(item.getDriverConacter());
            if (item.getSex() == 1) {
                holder.sexIv.setVisibility(View.VISIBLE);
                holder.sexIv.setImageResource(R.drawable.cs_forum_detail_man);
            } else if (item.getSex() == 2) {
                holder.sexIv.setVisibility(View.VISIBLE);
                holder.sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
            } else {
                holder.sexIv.setVisibility(View.GONE);
            }
            // Trip type 1 is a driver trip: it shows the driver flag, brand and licence, shows the
            // verified badge only when driverType is 1, and uses the seat unit. Any other type is
            // treated as a passenger trip and hides every car-related view.
            if (item.getTripType() == 1) {
                holder.typeIv.setImageResource(R.drawable.sharecar_driver_flag);
                holder.brandTv.setVisibility(View.VISIBLE);
                holder.linceseTv.setVisibility(View.VISIBLE);
                if(item.getDriverType()==1){
                    holder.drivervaliteIv.setVisibility(View.VISIBLE);
                }else{
                    holder.drivervaliteIv.setVisibility(View.GONE);
                }
                // The brand row and its divider line hide only when brand and licence are both
                // blank or whitespace; one non-blank value keeps both visible.
                if(StringUtils.isNullWithTrim(item.getBrand())&&StringUtils.isNullWithTrim(item.getLicense())){
                    holder.headLineView.setVisibility(View.GONE);
                    holder.brandLyView.setVisibility(View.GONE);
                }else{
                    holder.headLineView.setVisibility(View.VISIBLE);
                    holder.brandLyView.setVisibility(View.VISIBLE);
                }
                unit = "座";
            } else {
                holder.typeIv.setImageResource(R.drawable.sharecar_passenger_flag);
                holder.drivervaliteIv.setVisibility(View.GONE);
                holder.brandTv.setVisibility(View.GONE);
                holder.linceseTv.setVisibility(View.GONE);
                holder.brandLyView.setVisibility(View.GONE);
                holder.headLineView.setVisibility(View.GONE);
            }

            // Status 2 replaces the post time with the success icon. The post-time text is still
            // set below, even while it is hidden.
            if(item.getTripStatu()==2){
                holder.ptimeTv.setVisibility(View.GONE);
                holder.tipSuccessIv.setVisibility(View.VISIBLE);
            }else{
                holder.ptimeTv.setVisibility(View.VISIBLE);
                holder.tipSuccessIv.setVisibility(View.GONE);
            }

            holder.ptimeTv.setText(DateUtils.formatSharecarShowTime(item.getPtime()));
            // Start time is split on single spaces. The first token is formatted as a date and the
            // second is shown as is, so the value must have a space between the date and the time
            // of day.
            String startdate[] = item.getStartTime().split(" ");
            holder.startTimeDateTv.setText(DateUtils.formatSharecarDate(startdate[0]));
            holder.startTimehmTv.setText(startdate[1]);
            // A pair of tab characters separates the "from" and "to" prefixes from the addresses.
            holder.startaddressTv.setText("从\t\t" + item.getStartAddress());
            holder.endaddressTv.setText("到\t\t" + item.getEndAddress());

            // Counts above 4 are capped in the display. 6 on a driver trip shows "4" with the
            // label "座以上"; 3 on a passenger trip shows "3" with "人". Zero and negative counts are
            // shown unchanged.
            if(item.getLeftcount()>4){
                holder.leftcountLabelTv.setText(unit+"以上");
                holder.leftcountTv.setText("4");
            }else{
                holder.leftcountTv.setText(String.valueOf(item.getLeftcount()));
                holder.leftcountLabelTv.setText(unit);
            }

            // A null, blank or whitespace-only description hides both the text and its separator
            // line.
            if(StringUtils.isNullWithTrim(item.getDesc())){
                holder.descTv.setVisibility(View.GONE);
                holder.descLine.setVisibility(View.GONE);
            }else{
                holder.descTv.setVisibility(View.VISIBLE);
                holder.descLine.setVisibility(View.VISIBLE);
                holder.descTv.setText(item.getDesc());
            }

            // Brand and licence text are set even when their views are hidden for a passenger
            // trip.
            holder.brandTv.setText(item.getBrand());
            holder.linceseTv.setText(item.getLicense());

            // Each clickable view in the full card is tagged with the position at this bind, and
            // all three share this adapter as listener.
            holder.contentView.setTag(position);
            holder.contentView.setOnClickListener(this);
            holder.addtripBtn.setTag(position);
            holder.addtripBtn.setOnClickListener(this);
            holder.callphoneBtn.setTag(position);
            holder.callphoneBtn.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Unboxes the position stored in the tag at bind time; every view given this listener also
        // received such a tag.
        int pos = (int) v.getTag();
        int rid = v.getId();
        // Routes by view id to the matching listener. A null listener, or an id outside the three,
        // ignores the tap.
        switch(rid){
            case R.id.sharecar_main_item_trip_content_main:
                if(this.mOnTriptemListener!=null){
                    this.mOnTriptemListener.callback(pos);
                }
                break;
            case R.id.sharecar_main_item_trip_callphone_btn:
                if(mTripCallPhoneBtnListener !=null){
                    mTripCallPhoneBtnListener.callback(pos);
                }
                break;
            case R.id.sharecar_main_item_trip_addtrip_btn:
                if(mTripAddBtnListener!=null){
                    mTripAddBtnListener.callback(pos);
                }
                break;

        }
    }

    public OnTriptemListener getmOnTriptemListener() {
        return mOnTriptemListener;
    }

    public void setmOnTriptemListener(OnTriptemListener mOnTriptemListener) {
        this.mOnTriptemListener = mOnTriptemListener;
    }

    /**
     * Listeners for the call and action buttons; they can only be set through the setters below
     * and stay null until then.
     */
    private TripCallPhoneBtnListener mTripCallPhoneBtnListener;
    private TripAddBtnListener mTripAddBtnListener;

    public void setmTripCallPhoneBtnListener(TripCallPhoneBtnListener mTripCallPhoneBtnListener) {
        this.mTripCallPhoneBtnListener = mTripCallPhoneBtnListener;
    }

    public void setmTripAddBtnListener(TripAddBtnListener mTripAddBtnListener) {
        this.mTripAddBtnListener = mTripAddBtnListener;
    }

    /**
     * Static holder that finds each view once. It themes both buttons and fixes the type icon's
     * size, so binding only changes content and visibility.
     */
    public static class TripViewHolder extends RecyclerView.ViewHolder{
        private View mainView;
        private View contentView;
        private View errorView;
        private TextView errorContentTv;
        private ImageView errorIconIv;

        private ImageView headIv;
        private TextView nameTv;
        private ImageView sexIv;
        private ImageView drivervaliteIv;
        private TextView ptimeTv;

        private TextView startTimeDateTv;
        private TextView startTimehmTv;
        private TextView startaddressTv;

        private TextView endaddressTv;

        private TextView leftcountTv;
        private TextView leftcountLabelTv;

        private TextView descTv;
        private View descLine;

        private View addtripBtn;
        private ImageView addtripBtnIcon;
        private TextView addtripBtnLabel;

        private View callphoneBtn;

        private TextView brandTv;
        private TextView linceseTv;

        private ImageView typeIv;
        private ImageView tipSuccessIv;

        private View headLineView;
        private View brandLyView;

        public TripViewHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.sharecar_main_item_trip_main);
            contentView = itemView.findViewById(R.id.sharecar_main_item_trip_content_main);
            errorView = itemView.findViewById(R.id.sharecar_main_item_trip_error);
            errorContentTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_error_content);
            errorIconIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_error_icon);
            headIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_userhead);
            nameTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_username);
            sexIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_usersex);
            drivervaliteIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_drivervalite);
            ptimeTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_ptime);
            startTimeDateTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_startTime_date);
            startTimehmTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_startTime_hm);
            startaddressTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_startaddress);
            endaddressTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_endaddress);

            leftcountTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_leftcount);
            leftcountLabelTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_leftcount_label);
            descTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_desc);
            descLine = itemView.findViewById(R.id.sharecar_main_item_trip_desc_line);
            addtripBtn = itemView.findViewById(R.id.sharecar_main_item_trip_addtrip_btn);
            addtripBtnIcon = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_addtrip_btn_icon);
            addtripBtnLabel = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_addtrip_btn_label);
            callphoneBtn = itemView.findViewById(R.id.sharecar_main_item_trip_callphone_btn);

            // Backgrounds come from the theme helper once per holder, not on every bind.
            ThemeColorUtils.setSharecarBtnBg(addtripBtn);
            ThemeColorUtils.setSharecarBtnBg(callphoneBtn);


            brandTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_brand);
            linceseTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_license);

            typeIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_triptype);
            // The type icon is 40 dp wide and 115/78 of that tall. At a density where 40 dp is 120
            // px, the height is (int)(120*115/78f) = 176.
            int iconwidth = DensityUtils.dip2px(BaseApplication.getInstance(),40);
            typeIv.getLayoutParams().width = iconwidth;
            typeIv.getLayoutParams().height = (int) (iconwidth * 115 / 78f);

            tipSuccessIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_tripsuccess);

            headLineView = itemView.findViewById(R.id.sharecar_main_item_trip_head_line);
            brandLyView = itemView.findViewById(R.id.sharecar_main_item_trip_brand_ly);
        }
    }

    /**
     * All three listeners receive the adapter position, not the bean; each is a separate type so
     * its handler can be set on its own.
     */
    public interface OnTriptemListener{
        public void callback(int pos);
    }

    public interface TripCallPhoneBtnListener{
        public void callback(int pos);
    }

    public interface TripAddBtnListener{
        public void callback(int pos);
    }
}
