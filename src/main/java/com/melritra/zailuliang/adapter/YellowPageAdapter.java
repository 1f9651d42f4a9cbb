/*
 * Binds a list of shop entries into rows that show a logo, name, one or two phone numbers, an
 * address, an optional distance from the user and an optional delete button. Callers pass in click
 * listeners and the user's coordinates through setters, and onBindViewHolder reads that shared
 * state for every row. Changes to location or delete mode therefore appear only after rows are
 * rebound: isOpenDoing rebinds them itself, but setIsOpen and setLocation do not. The call and
 * delete listeners read the shop bean from the clicked view's tag, and the row listener reads the
 * row position.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.utils.Util;

import java.util.List;

public class YellowPageAdapter extends RecyclerView.Adapter<YellowPageAdapter.YellowHolder> {

    private Context mContext;
    private View.OnClickListener mListener;
    private View.OnClickListener mItemClickListener;
    private View.OnClickListener mDeleteListener;
    private List<YellowPageBean540> yellowPageBeanList;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Both start at 0, which onBindViewHolder treats as "no location", so the distance stays
     * hidden until setLocation gives a non-zero pair.
     */
    private double longitude, latitude;

    /**
     * Must be called before the first rows are created, because YellowHolder attaches this
     * listener only in its constructor.
     */
    public void setOnItemClickListener(View.OnClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }

    public void setLocation(double longitude,double latitude){
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public YellowPageAdapter(Context context, List<YellowPageBean540> yellowPageBeans) {
        this.mContext = context;
        this.yellowPageBeanList = yellowPageBeans;
    }

    public void setOnCallListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public void setOnDeleteListener(View.OnClickListener listener){
        this.mDeleteListener = listener;
    }

    /**
     * Shows or hides the delete button on every row and rebinds all rows, so the change is visible
     * at once.
     */
    public void isOpenDoing(boolean open) {
        this.isOpen = open;
        notifyDataSetChanged();
    }

    private boolean isOpen;

    /**
     * Unlike isOpenDoing, this does not rebind rows, so visible rows keep their old delete state
     * until they are bound again.
     */
    public void setIsOpen(boolean isOpen){
        this.isOpen = isOpen;
    }

    @Override
    public YellowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.yellowpage_item_list, viewGroup, false);
        return new YellowHolder(view);
    }

    @Override
    public void onBindViewHolder(final YellowHolder yellowHolder, final int i) {
        YellowPageBean540 yellowPageBean = yellowPageBeanList.get(i);
        if (isOpen) {
            yellowHolder.deleteTv.setVisibility(View.VISIBLE);
        } else {
            yellowHolder.deleteTv.setVisibility(View.GONE);
        }
        // A shop's coordinates are strings. If either is null or not a number, the distance line
        // is hidden.
        if(longitude == 0 &&latitude == 0){
            yellowHolder.distanceTv.setVisibility(View.GONE);
        }else {
            try {
                double shopLongitude = Double.parseDouble(yellowPageBean.getLongitude());
                double shopLatitude = Double.parseDouble(yellowPageBean.getLatitude());
                yellowHolder.distanceTv.setVisibility(View.VISIBLE);
                yellowHolder.distanceTv.setText("距您"+Util.getDistance(longitude,latitude,
                        shopLongitude,shopLatitude));
            } catch (NumberFormatException | NullPointerException e) {
                yellowHolder.distanceTv.setVisibility(View.GONE);
            }
        }
        mImageLoader.display(yellowHolder.iconIv,yellowPageBean.getLogo_pic());
        yellowHolder.nameTv.setText(yellowPageBean.getShop_name());
        // A second number with its divider line is shown only when StringUtils.isNullWithTrim does
        // not report telephone1 as empty, and both are hidden otherwise. Recycled rows therefore
        // always get both visibilities reset.
        if(!StringUtils.isNullWithTrim(yellowPageBean.getTelephone1())){
            yellowHolder.phone2Tv.setVisibility(View.VISIBLE);
            yellowHolder.lineView.setVisibility(View.VISIBLE);
            yellowHolder.phone2Tv.setText(yellowPageBean.getTelephone1());
            yellowHolder.phoneTv.setText(yellowPageBean.getTelephone());
        }else {
            yellowHolder.phoneTv.setText(yellowPageBean.getTelephone());
            yellowHolder.phone2Tv.setVisibility(View.GONE);
            yellowHolder.lineView.setVisibility(View.GONE);
        }
        yellowHolder.phoneTv.setText(yellowPageBean.getTelephone());
        yellowHolder.addressTv.setText(yellowPageBean.getAddress());

        // The call listener gets the bound bean back through getTag on the clicked call layout.
        yellowHolder.callLayout.setTag(yellowPageBean);
        yellowHolder.callLayout.setOnClickListener(mListener);

        yellowHolder.deleteTv.setTag(yellowPageBean);
        yellowHolder.deleteTv.setOnClickListener(mDeleteListener);

        // The row listener gets the adapter position as an Integer tag, taken when the row was
        // bound.
        yellowHolder.parent_layout.setTag(i);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so onBindViewHolder is never reached with a null list.
        if (yellowPageBeanList == null) {
            return 0;
        }
        return yellowPageBeanList.size();
    }

    public class YellowHolder extends RecyclerView.ViewHolder {

        ImageView iconIv;
        TextView nameTv;
        TextView phoneTv;
        TextView phone2Tv;
        TextView addressTv;
        LinearLayout callLayout;
        LinearLayout parent_layout;
        View lineView;
        TextView deleteTv;
        TextView distanceTv;

        public YellowHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.head_img);
            distanceTv = (TextView)itemView.findViewById(R.id.distance_tv);
            nameTv = (TextView) itemView.findViewById(R.id.item_name_tv);
            phoneTv = (TextView) itemView.findViewById(R.id.item_phone_tv);
            phone2Tv = (TextView) itemView.findViewById(R.id.item_phone2_tv);
            lineView = itemView.findViewById(R.id.view_line);
            callLayout = (LinearLayout) itemView.findViewById(R.id.call_layout);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv);
            addressTv = (TextView) itemView.findViewById(R.id.item_address_tv);
            parent_layout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
            // If no row listener was set yet, rows created now stay without one, even if a
            // listener is set later.
            if(mItemClickListener != null){
                parent_layout.setOnClickListener(mItemClickListener);
            }
        }
    }
}
