/*
 * Binds the user's own posted carpool trips (ShareCarTripListBean) into RecyclerView rows, picking
 * icons, labels and which action buttons show from each trip's type, driver type and status codes.
 * onBindViewHolder tags each clickable view with its row position under R.id.selected_position and
 * points it at the adapter itself, so onClick reads that tag back and routes by view id to one of
 * five callback interfaces installed through the setters. The promotion label follows a separate
 * path: the holder's own click handler reads a plain tag and calls the OnItemClickListener from
 * setPubClickListener. A callback left unset turns its click into a no-op.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.sharecar.ShareCarTripListBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.List;

/**
 * 共享拼车发布列表
 *
 */
public class SharecarMyReleaseAdapter extends RecyclerView.Adapter<SharecarMyReleaseAdapter.TripViewHolder> implements View.OnClickListener {
    private Context mContext;
    private OnItemClickListener mPubClickListener;
    /**
     * Held by reference, not copied. getItemCount treats null as empty, but getItem and
     * onBindViewHolder index it directly.
     */
    private List<ShareCarTripListBean> items;
    private OnTriptemListener onOnTriptemListener;
    private TripRefreshBtnListener mTripRefreshBtnListener;
    private TripSetBtnListener mTripSetBtnListener;
    private TripDelBtnListener mTripDelBtnListener;
    private TripRefreshTimeBtnListener mTripRefreshTimeBtnListener;
    /**
     * Read once in the constructor. A value of 1 shows the battery layout on every row; any other
     * value hides it.
     */
    private int isBattery;

    public SharecarMyReleaseAdapter(Context context, List<ShareCarTripListBean> items) {
        this.items = items;
        this.mContext = context;
        // The getter chain is dereferenced without null checks, so the application's home result
        // and its about section must exist when the adapter is constructed.
        isBattery = BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Indexes the list without a bounds or null check, so callers should pass positions delivered
     * by the click callbacks.
     */
    public ShareCarTripListBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Inflates with the adapter's context and attachToRoot false, leaving RecyclerView to attach
     * the row. viewType is ignored, so every row uses the same layout.
     */
    public SharecarMyReleaseAdapter.TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sharecar_item_myrelease_layout, parent, false);
        return new TripViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        ShareCarTripListBean trip = items.get(position);
        BitmapManager.get().display(holder.headIv, trip.getTripUserHead());
        holder.nameTv.setText(trip.getDriverConacter());
        if (trip.getSex() == 1) {// 1:男;2:女;0:未知
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_man);
        } else if (trip.getSex() == 2) {
            holder.sexIv.setVisibility(View.VISIBLE);
            holder.sexIv.setImageResource(R.drawable.cs_forum_detail_woman);
        } else {
            // Any sex code other than 1 or 2 hides the icon rather than leaving a recycled one in
            // place.
            holder.sexIv.setVisibility(View.GONE);
        }
        // Unit shown after the seat count: driver trips count seats ("座") and passenger trips
        // count people ("人").
        String zwStr = "";
        if (trip.getTripType() == 1) {// 司机
            holder.typeIv.setImageResource(R.drawable.sharecar_driver_flag);
            holder.brandTv.setVisibility(View.VISIBLE);
            holder.linceseTv.setVisibility(View.VISIBLE);
            if (trip.getDriverType() == 1) {// 认证司机
                holder.drivervaliteIv.setVisibility(View.VISIBLE);
            } else {
                holder.drivervaliteIv.setVisibility(View.GONE);
            }
            // The brand row and the line above it hide only when both brand and license are blank.
            // One non-blank value keeps both visible.
            if (StringUtils.isNullWithTrim(trip.getBrand())
                    && StringUtils.isNullWithTrim(trip.getLicense())) {
                holder.headLineView.setVisibility(View.GONE);
                holder.brandLyView.setVisibility(View.GONE);
            } else {
                holder.headLineView.setVisibility(View.VISIBLE);
                holder.brandLyView.setVisibility(View.VISIBLE);
            }
            zwStr = "座";
        } else {// 乘客
            holder.typeIv.setImageResource(R.drawable.sharecar_passenger_flag);
            holder.drivervaliteIv.setVisibility(View.GONE);
            holder.brandTv.setVisibility(View.GONE);
            holder.linceseTv.setVisibility(View.GONE);
            holder.headLineView.setVisibility(View.GONE);
            holder.brandLyView.setVisibility(View.GONE);
            zwStr = "人";
        }

        holder.ptimeTv.setText(DateUtils.formatSharecarShowTime(trip.getRefreshTime()));
        // startTime must contain a space separating the date part from the time part; without one,
        // dt[1] is out of range. The time part is shown as it comes, while the date part is
        // reformatted.
        String[] dt = trip.getStartTime().split(" ");
        holder.startTimeDateTv.setText(DateUtils.formatSharecarDate(dt[0]));
        holder.startTimehmTv.setText(dt[1]);
        holder.startaddressTv.setText("从\t\t" + trip.getStartAddress());
        holder.endaddressTv.setText("到\t\t" + trip.getEndAddress());
        // Counts above 4 are capped for display. For example, a driver trip with 6 seats left
        // shows "4" with the label "座以上" (4 or more seats), while 3 left shows "3" with "座".
        if (trip.getLeftcount() > 4) {
            holder.leftcountLabelTv.setText(zwStr + "以上");
            holder.leftcountTv.setText(4 + "");
        } else {
            holder.leftcountTv.setText(String.valueOf(trip.getLeftcount()));
            holder.leftcountLabelTv.setText(zwStr);
        }
        if (StringUtils.isNullWithTrim(trip.getDesc())) {
            holder.descTv.setVisibility(View.GONE);
            holder.descLine.setVisibility(View.GONE);
        } else {
            holder.descTv.setVisibility(View.VISIBLE);
            holder.descLine.setVisibility(View.VISIBLE);
            holder.descTv.setText(trip.getDesc());
        }
        holder.brandTv.setText(trip.getBrand());
        holder.linceseTv.setText(trip.getLicense());
        // Every view routed to onClick gets its position stored under the same key, which onClick
        // casts back to Integer.
        holder.mainView.setTag(R.id.selected_position, position);
        holder.mainView.setOnClickListener(this);
        holder.refreshtripBtn.setTag(R.id.selected_position, position);
        holder.refreshtripBtn.setOnClickListener(this);

        // Ordinary users get one refresh per day. The button is disabled when ptime differs from
        // refreshTime (the trip has been refreshed since posting) and the date part of refreshTime
        // equals today's date from DateUtils.getCurDate. For example, a trip refreshed earlier
        // today shows "已刷新" and cannot be clicked; one last refreshed yesterday shows "刷新" again.
        // The comparison is plain string equality, so both dates must use the same format.
        // refreshTime is split without a null check.
        if (trip.getDriverType() == 0) {// 普通用户
            String localTime = DateUtils.getCurDate();
            String reflushTime = trip.getRefreshTime().split(" ")[0];
            if (trip.getPtime() != null && !trip.getPtime().equals(trip.getRefreshTime()) && localTime.equals(reflushTime)) {// 今天刷新过了
                holder.refreshtripBtn.setText("已刷新");
                holder.refreshtripBtn.setEnabled(false);
                ThemeColorUtils.setEnableBtnColor(holder.refreshtripBtn);
            } else {
                ThemeColorUtils.setThirdBindBtnColor(holder.refreshtripBtn);
                holder.refreshtripBtn.setText("刷新");
                holder.refreshtripBtn.setEnabled(true);
            }
        } else {// 认证司机可以无限刷新
            ThemeColorUtils.setThirdBindBtnColor(holder.refreshtripBtn);
            holder.refreshtripBtn.setText("刷新");
            holder.refreshtripBtn.setEnabled(true);
        }
        holder.delphoneBtn.setTag(R.id.selected_position, position);
        holder.delphoneBtn.setOnClickListener(this);

        // Hides every status-dependent view first. The status branches below then switch on only
        // what their status needs, so a status matching no branch shows none of these views.
        holder.setphoneBtn.setVisibility(View.GONE);
        holder.refreshStartTimeView.setVisibility(View.GONE);
        holder.refreshtripBtn.setVisibility(View.GONE);
        holder.delphoneBtn.setVisibility(View.GONE);
        holder.ptimeTv.setVisibility(View.GONE);
        holder.tripsuccessIv.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.GONE);
        if (isBattery == 1) {
            holder.batteryLayout.setVisibility(View.VISIBLE);
        } else {
            holder.batteryLayout.setVisibility(View.GONE);
        }
        // Status 1 shows edit, refresh, delete and the refresh time. The start-time refresh
        // control appears only when the trip is a driver trip (tripType 1) posted by a certified
        // driver (driverType 1).
        if (trip.getTripStatu() == 1) {// 可用，有编辑按钮
            holder.setphoneBtn.setVisibility(View.VISIBLE);
            if (trip.getTripType() == 1 && trip.getDriverType() == 1) {
                holder.refreshStartTimeView.setVisibility(View.VISIBLE);
            }
            holder.refreshtripBtn.setVisibility(View.VISIBLE);
            holder.delphoneBtn.setVisibility(View.VISIBLE);
            holder.ptimeTv.setVisibility(View.VISIBLE);
        } else if (trip.getTripStatu() == 2) {// 已成行，有删除按钮
            holder.tripsuccessIv.setVisibility(View.VISIBLE);
            holder.delphoneBtn.setVisibility(View.VISIBLE);
            // Repeats the isBattery choice already made above, so the battery layout ends up the
            // same for this status.
            if (isBattery == 1) {
                holder.batteryLayout.setVisibility(View.VISIBLE);
            } else {
                holder.batteryLayout.setVisibility(View.GONE);
            }
        } else if (trip.getTripStatu() == 4 || trip.getTripStatu() == 0) {// 被屏：或审核,有删除按钮
            holder.delphoneBtn.setVisibility(View.VISIBLE);
            holder.errorView.setVisibility(View.VISIBLE);
            if (trip.getTripStatu() == 4) {// 屏蔽
                holder.errorIconIv.setImageResource(R.drawable.sharecar_driver_statu_over);
                holder.errorContentTv.setText(R.string.sharecar_trip_error_shield_tip);
            } else {// 审核
                holder.errorIconIv.setImageResource(R.drawable.sharecar_driver_statu_waiting);
                holder.errorContentTv.setText(R.string.sharecar_trip_error_waitting_tip);
            }
        }
        // Reset first so recycled rows lose an old promotion badge. Only bstatus 1 (under review)
        // and 2 (being promoted) show an image.
        holder.promotionIv.setVisibility(View.GONE);
        if (trip.getBstatus() == 1) {//审核中
            holder.promotionIv.setImageResource(R.drawable.promotion_audit_img);
            holder.promotionIv.setVisibility(View.VISIBLE);
        } else if (trip.getBstatus() == 2) {//已推广
            holder.promotionIv.setImageResource(R.drawable.promotion_ing_img);
            holder.promotionIv.setVisibility(View.VISIBLE);
        }
        setPuColorBg(holder.extensionTv);

        holder.setphoneBtn.setTag(R.id.selected_position, position);
        holder.setphoneBtn.setOnClickListener(this);
        holder.refreshStartTimeBtn.setTag(R.id.selected_position, position);
        holder.refreshStartTimeBtn.setOnClickListener(this);

        // A plain tag without a key is used here, unlike the other buttons, because the holder's
        // extension listener reads it with v.getTag().
        holder.extensionTv.setTag(position);
    }

    /**
     * Gives the promotion label a rounded background with a 15 dp corner size on all four corners,
     * converted to pixels, built from the title color. The label text uses that same color.
     */
    private void setPuColorBg(TextView moreTv) {
        int roundSize = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int lineColor = mContext.getResources().getColor(R.color.merchant_detail_prod_title_color);
        moreTv.setBackground(GradientDrawableUtils.getRectangleShapDrawable(0, 1, lineColor, 0, 0,
                roundSize, roundSize, roundSize, roundSize));
        moreTv.setTextColor(lineColor);
    }


    /**
     * Each callback receives the adapter position recorded at the row's last bind.
     */
    public interface OnTriptemListener {
        void callback(int position);
    }

    public interface TripRefreshBtnListener {
        void callback(int position);
    }

    public interface TripSetBtnListener {
        void callback(int position);
    }

    public interface TripDelBtnListener {
        void callback(int position);
    }

    public interface TripRefreshTimeBtnListener {
        void callback(int position);
    }

    @Override
    public void onClick(View v) {
        // Every view that reaches this handler had its position tagged in onBindViewHolder, so the
        // unboxing cast has a value. Views with any other id fall to default and do nothing.
        int position = (Integer) v.getTag(R.id.selected_position);
        switch (v.getId()) {
            case R.id.sharecar_main_item_trip_refresh_btn:
                if (mTripRefreshBtnListener != null) {
                    mTripRefreshBtnListener.callback(position);
                }
                break;

            case R.id.sharecar_main_item_trip_set_btn:
                if (mTripSetBtnListener != null) {
                    mTripSetBtnListener.callback(position);
                }
                break;
            case R.id.sharecar_main_item_trip_del_btn:
                if (mTripDelBtnListener != null) {
                    mTripDelBtnListener.callback(position);
                }
                break;
            case R.id.sharecar_main_item_trip_refresgstarttime_btn:
                if (mTripRefreshTimeBtnListener != null) {
                    mTripRefreshTimeBtnListener.callback(position);
                }
                break;
            case R.id.sharecar_main_item_trip_main: // 进入详情
                if (onOnTriptemListener != null) {
                    onOnTriptemListener.callback(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Read at click time by the holder's extension listener, so it can be set before or after rows
     * are created.
     */
    public void setPubClickListener(OnItemClickListener listener) {
        mPubClickListener = listener;
    }

    /**
     * Looks up all row views once per holder. It applies the button theme color to the three
     * action buttons at creation; onBindViewHolder later recolors the refresh button according to
     * its state.
     */
    public class TripViewHolder extends RecyclerView.ViewHolder {
        private View mainView;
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
        private TextView refreshtripBtn;
        private TextView delphoneBtn;
        private TextView setphoneBtn;
        private TextView brandTv;
        private TextView linceseTv;
        private ImageView typeIv;
        private ImageView tripsuccessIv;
        private TextView refreshStartTimeBtn;
        private View refreshStartTimeView;
        private View headLineView;
        private View brandLyView;
        private ImageView promotionIv;
        private TextView extensionTv;
        private RelativeLayout batteryLayout;
        private View opBtnLy;

        public TripViewHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.sharecar_main_item_trip_main);
            // 错误信息
            this.errorView = itemView.findViewById(R.id.sharecar_main_item_trip_error);
            this.errorContentTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_error_content);
            this.errorIconIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_error_icon);
            refreshStartTimeView = itemView.findViewById(R.id.sharecar_main_item_trip_refresgstarttime_main);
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
            refreshtripBtn = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_refresh_btn);
            delphoneBtn = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_del_btn);
            setphoneBtn = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_set_btn);
            ThemeColorUtils.setThirdBindBtnColor(refreshtripBtn);
            ThemeColorUtils.setThirdBindBtnColor(delphoneBtn);
            ThemeColorUtils.setThirdBindBtnColor(setphoneBtn);
            brandTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_brand);
            linceseTv = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_license);
            typeIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_triptype);
            tripsuccessIv = (ImageView) itemView.findViewById(R.id.sharecar_main_item_trip_tripsuccess);
            refreshStartTimeBtn = (TextView) itemView.findViewById(R.id.sharecar_main_item_trip_refresgstarttime_btn);
            // Fixes the type badge at 40 dp wide and scales its height by 115/78. For example, a
            // width of 40 px gives 40 * 115 / 78.0 = 58.97, truncated to 58 px. The float divisor
            // avoids integer division before the cast.
            int width = DensityUtils.dip2px(BaseApplication.getInstance(), 40);
            typeIv.getLayoutParams().width = width;
            typeIv.getLayoutParams().height = (int) (width * 115 / ((float) 78));
            headLineView = itemView.findViewById(R.id.sharecar_main_item_trip_head_line);
            brandLyView = itemView.findViewById(R.id.sharecar_main_item_trip_brand_ly);

            promotionIv = (ImageView) itemView.findViewById(R.id.promotion_iv);
            extensionTv = (TextView) itemView.findViewById(R.id.extension_tv);
            batteryLayout = (RelativeLayout) itemView.findViewById(R.id.battery_layout);
            opBtnLy = itemView.findViewById(R.id.sharecar_main_item_trip_btn_ly);


            // Attached once per holder, yet it reads the position from the tag at click time, so
            // it follows whichever row is currently bound. mPubClickListener is likewise read from
            // the enclosing adapter when clicked.
            extensionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (mPubClickListener != null) {
                        mPubClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public OnTriptemListener getOnOnTriptemListener() {
        return onOnTriptemListener;
    }

    public void setOnOnTriptemListener(OnTriptemListener onOnTriptemListener) {
        this.onOnTriptemListener = onOnTriptemListener;
    }

    /**
     * Each setter replaces the single callback for its button. Passing null makes that button's
     * click do nothing.
     */
    public void setmTripRefreshBtnListener(TripRefreshBtnListener mTripRefreshBtnListener) {
        this.mTripRefreshBtnListener = mTripRefreshBtnListener;
    }

    public void setmTripSetBtnListener(TripSetBtnListener mTripSetBtnListener) {
        this.mTripSetBtnListener = mTripSetBtnListener;
    }

    public void setmTripDelBtnListener(TripDelBtnListener mTripDelBtnListener) {
        this.mTripDelBtnListener = mTripDelBtnListener;
    }

    public void setmTripRefreshTimeBtnListener(TripRefreshTimeBtnListener mTripRefreshTimeBtnListener) {
        this.mTripRefreshTimeBtnListener = mTripRefreshTimeBtnListener;
    }
}
