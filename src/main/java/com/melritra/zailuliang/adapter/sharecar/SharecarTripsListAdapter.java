/*
 * Binds a list of trip records to rows of a RecyclerView. Each row shows the poster's avatar, name
 * and sex icon, a driver or passenger flag, the start date and time, the two addresses, a capped
 * seat count, an optional description and a status marker. Binding rewrites every view whose state
 * differs between rows, so a recycled row keeps nothing from the record it showed before. Each
 * bind tags the three clickable views with the row position and points them at the adapter's
 * single onClick. onClick reads that tag and passes it to whichever of the three optional
 * callbacks matches the view id.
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

/**
 * One listener instance, the adapter itself, serves every row; the row is identified by the
 * position tag set in onBindViewHolder, not by the view.
 */
public class SharecarTripsListAdapter extends RecyclerView.Adapter<SharecarTripsListAdapter.TripViewHolder> implements View.OnClickListener {
    /**
     * Fired when the whole row is tapped; while null the tap is ignored.
     */
    private OnTriptemListener onOnTriptemListener;

    /**
     * Fired by the call-phone button.
     */
    private TripSetBtnListener mTripSetBtnListener;

    /**
     * Fired by the add/cancel button.
     */
    private TripDelBtnListener mTripDelBtnListener;

    /**
     * Held by reference, not copied; null means an empty list for getItemCount, but getItem and
     * onBindViewHolder index it directly.
     */
    private List<ShareCarTripListBean> items;

    private Context mContext;

    public SharecarTripsListAdapter(Context context, List<ShareCarTripListBean> items) {
        this.items = items;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks to bind into it.
        return items == null ? 0 : items.size();
    }

    /**
     * Delegates to List.get, so an out-of-range position throws rather than returning null.
     */
    public ShareCarTripListBean getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sharecar_trips_item, parent, false);
        return new TripViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        ShareCarTripListBean tripListBean = items.get(position);


        BitmapManager.get().display(holder.headIv, tripListBean.getTripUserHead());

        holder.nameTv.setText(tripListBean.getDriverConacter());

        // Sex 1 and 2 pick the two drawables; any other value hides the icon. Every branch sets
        // visibility, so a recycled row never keeps a stale icon.
        if (tripListBean.getSex() == 1) {
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_man);
        } else if (tripListBean.getSex() == 2) {
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
        } else {
            holder.sexIv.setVisibility(View.GONE);
        }


        // Unit shown beside the seat count: "人" by default, switched to "座" for driver trips
        // below.
        String countUnit = "人";
        // Trip type 1 takes the driver branch; every other value, including 0, is rendered as a
        // passenger trip.
        if (tripListBean.getTripType() == 1) {
            holder.typeIv.setImageResource(R.drawable.sharecar_driver_flag);
            countUnit = "座";
            holder.brandTv.setVisibility(View.VISIBLE);
            holder.linceseTv.setVisibility(View.VISIBLE);

            if (tripListBean.getDriverType() == 1) {
                //认证车主标识
                holder.drivervaliteIv.setVisibility(View.VISIBLE);
            } else {
                holder.drivervaliteIv.setVisibility(View.GONE);
            }
            // The brand strip and its divider are hidden only when both brand and license are
            // blank; one non-blank value shows the strip.
            if (StringUtils.isNullWithTrim(tripListBean.getBrand()) && StringUtils.isNullWithTrim(tripListBean.getLicense())) {
                holder.headLineView.setVisibility(View.GONE);
                holder.brandLyView.setVisibility(View.GONE);
            } else {
                holder.headLineView.setVisibility(View.VISIBLE);
                holder.brandLyView.setVisibility(View.VISIBLE);
            }

        } else {
            // Passenger rows hide every driver-only view, because a recycled holder may still show
            // them from a driver row.
            holder.typeIv.setImageResource(R.drawable.sharecar_passenger_flag);
            holder.drivervaliteIv.setVisibility(View.GONE);
            holder.brandTv.setVisibility(View.GONE);
            holder.linceseTv.setVisibility(View.GONE);
            holder.headLineView.setVisibility(View.GONE);
            holder.brandLyView.setVisibility(View.GONE);
        }

        // The text is always set, but whether it shows is decided by the status check at the end
        // of this method.
        holder.ptimeTv.setText(DateUtils.formatSharecarShowTime(tripListBean.getRefreshTime()));

        // The start time must contain a space. The text before the first space is formatted as the
        // date, and the text up to the next space is shown unchanged as the time. A value with no
        // space leaves a single element, and times[1] throws.
        String[] times = tripListBean.getStartTime().split(" ");
        holder.startTimeDateTv.setText(DateUtils.formatSharecarDate(times[0]));
        holder.startTimehmTv.setText(times[1]);

        // The prefixes "从" and "到" are followed by two tab characters before the address.
        holder.startaddressTv.setText("从\t\t" + tripListBean.getStartAddress());
        holder.endaddressTv.setText("到\t\t" + tripListBean.getEndAddress());

        //剩余空位
        if (tripListBean.getLeftcount() > 4) {
            // Counts above 4 are capped. For example, 6 seats on a driver trip show "4" with the
            // label "座以上", while 3 shows "3" with "座".
            holder.leftcountLabelTv.setText(countUnit + "以上");
            holder.leftcountTv.setText("4");
        } else {
            holder.leftcountTv.setText(String.valueOf(tripListBean.getLeftcount()));
            holder.leftcountLabelTv.setText(countUnit);
        }

        // The description and its divider line are shown or hidden together, depending on whether
        // the description is blank.
        if (StringUtils.isNullWithTrim(tripListBean.getDesc())) {
            holder.descTv.setVisibility(View.GONE);
            holder.descLine.setVisibility(View.GONE);
        } else {
            holder.descLine.setVisibility(View.VISIBLE);
            holder.descTv.setVisibility(View.VISIBLE);
            holder.descTv.setText(tripListBean.getDesc());
        }


        // Brand and license text are set for every trip type; on passenger rows the views stay
        // hidden.
        holder.brandTv.setText(tripListBean.getBrand());
        holder.linceseTv.setText(tripListBean.getLicense());

        // The position is boxed into a tag keyed by R.id.selected_position. It is rewritten on
        // every bind, so it always reflects this holder's latest bind.
        holder.mainView.setTag(R.id.selected_position, Integer.valueOf(position));
        holder.mainView.setOnClickListener(this);

        holder.addBtn.setTag(R.id.selected_position, Integer.valueOf(position));
        holder.addBtn.setOnClickListener(this);

        holder.callphoneBtn.setTag(R.id.selected_position, Integer.valueOf(position));
        holder.callphoneBtn.setOnClickListener(this);

        // Flag 1 turns the button into its cancel label and icon; any other value shows the add
        // label and icon.
        if (tripListBean.getAddtripflag() == 1) {
            holder.addtripBtnLabel.setText(R.string.sharecar_trip_cancel);
            holder.addtripBtnIcon.setImageResource(R.drawable.sharecar_cancel_btnicon);
        } else {
            holder.addtripBtnLabel.setText(R.string.sharecar_trip_add);
            holder.addtripBtnIcon.setImageResource(R.drawable.sharecar_add_btnicon);
        }

        // All three status views are reset to hidden first, then at most one is shown: status 0 or
        // 1 shows the publish time, 2 the success icon, 4 the error view, and any other value
        // shows none.
        holder.ptimeTv.setVisibility(View.GONE);
        holder.successIv.setVisibility(View.GONE);
        holder.errorVew.setVisibility(View.GONE);
        if (tripListBean.getTripStatu() == 1 || tripListBean.getTripStatu() == 0) {
            holder.ptimeTv.setVisibility(View.VISIBLE);
        } else if (tripListBean.getTripStatu() == 2) {
            holder.successIv.setVisibility(View.VISIBLE);
        } else if (tripListBean.getTripStatu() == 4) {
            holder.errorVew.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer stored during binding. Only the three views tagged in
        // onBindViewHolder use this listener, so the tag is present.
        int position = (int) view.getTag(R.id.selected_position);
        switch (view.getId()) {
            // The add/cancel button reports to the TripDelBtnListener.
            case R.id.sharecar_main_item_trip_add_btn: {
                if (mTripDelBtnListener != null) {
                    mTripDelBtnListener.callback(position);
                }
            }
            break;
            // The call-phone button reports to the TripSetBtnListener.
            case R.id.sharecar_main_item_trip_callphone_btn: {
                if (mTripSetBtnListener != null) {
                    mTripSetBtnListener.callback(position);
                }
            }
            break;
            case R.id.sharecar_main_item_trip_main:
                if (onOnTriptemListener != null) {
                    onOnTriptemListener.callback(position);
                }
                break;
        }

    }

    /**
     * Looks up every row view once, when the holder is created. The fields are private, but the
     * enclosing adapter can still read them because this class is nested.
     */
    public static class TripViewHolder extends RecyclerView.ViewHolder {

        private ImageView headIv;//用户头像

        private TextView nameTv;//用户名称

        private View headLineView;

        private View mainView;

        private View brandLyView;

        private ImageView sexIv;


        private ImageView drivervaliteIv;

        private TextView ptimeTv;//发布时间

        private ImageView typeIv;//类型

        private TextView startTimeDateTv;//出发时间
        private TextView startTimehmTv;//出发时间

        private TextView startaddressTv;//出发地址

        private TextView endaddressTv;//目的地址

        private TextView leftcountTv;//剩余/载客数

        private TextView leftcountLabelTv;//剩余/载客数文字

        private TextView descTv;//信息描述

        private View descLine;

        private View addBtn;

        private ImageView addtripBtnIcon;

        private TextView addtripBtnLabel;

        private View callphoneBtn;

        private TextView callphoneBtnLabel;

        private ImageView callphoneBtnIcon;

        private TextView brandTv;

        private TextView linceseTv;

        private ImageView successIv;

        private View errorVew;

        public TripViewHolder(View itemView) {
            super(itemView);

            this.mainView = itemView.findViewById(R.id.sharecar_main_item_trip_main);
            this.headIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_userhead);
            this.nameTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_username);
            this.headLineView = itemView.findViewById(R.id.sharecar_main_item_trip_head_line);
            this.brandLyView = itemView.findViewById(R.id.sharecar_main_item_trip_brand_ly);
            this.sexIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_usersex);
            this.drivervaliteIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_drivervalite);
            this.ptimeTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_ptime);
            this.startTimeDateTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_startTime_date);
            this.startTimehmTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_startTime_hm);
            this.startaddressTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_startaddress);
            this.endaddressTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_endaddress);
            this.leftcountTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_leftcount);
            this.leftcountLabelTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_leftcount_label);
            this.descTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_desc);
            this.descLine = itemView.findViewById(R.id.sharecar_main_item_trip_desc_line);
            this.addBtn = itemView.findViewById(R.id.sharecar_main_item_trip_add_btn);
            this.addtripBtnIcon = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_add_btn_icon);
            this.addtripBtnLabel = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_add_btn_label);
            this.callphoneBtn = itemView.findViewById(R.id.sharecar_main_item_trip_callphone_btn);
            this.callphoneBtnIcon = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_callphone_btn_icon);
            this.callphoneBtnLabel = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_callphone_btn_label);
            this.brandTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_brand);
            this.linceseTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_license);

            this.typeIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_triptype);
            // The type flag is fixed at 40dp wide with a 78:115 width-to-height ratio. For
            // example, at density 2 the width is 80px and the height is (int)(80*115/78) = 117px.
            int typeSize = DensityUtils.dip2px(BaseApplication.getInstance(), 40);
            this.typeIv.getLayoutParams().width = typeSize;
            this.typeIv.getLayoutParams().height = (int) (typeSize * 115f / 78f);

            // The button backgrounds are themed once per holder, not on each bind, since they do
            // not depend on the record.
            ThemeColorUtils.setSharecarBtnBg(addBtn);
            ThemeColorUtils.setSharecarBtnBg(callphoneBtn);

            this.successIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_tripsuccess);
            this.errorVew = itemView.findViewById(R.id.sharecar_main_item_trip_error);

        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnTriptemListener {
        public void callback(int position);
    }

    public OnTriptemListener getOnOnTriptemListener() {
        return onOnTriptemListener;
    }

    /**
     * Replaces the row-tap callback; passing null disables row taps.
     */
    public void setOnOnTriptemListener(OnTriptemListener onOnTriptemListener) {
        this.onOnTriptemListener = onOnTriptemListener;
    }

    public interface TripRefreshBtnListener {
        public void callback(int position);
    }

    /**
     * Sets the callback for the call-phone button.
     */
    public void setmTripSetBtnListener(TripSetBtnListener mTripSetBtnListener) {
        this.mTripSetBtnListener = mTripSetBtnListener;

    }

    /**
     * Sets the callback for the add/cancel button.
     */
    public void setmTripDelBtnListener(TripDelBtnListener mTripDelBtnListener) {
        this.mTripDelBtnListener = mTripDelBtnListener;
    }


    public interface TripSetBtnListener {
        public void callback(int position);
    }

    public interface TripDelBtnListener {
        public void callback(int position);
    }
}
