/*
 * Binds yellow-page shop entries to RecyclerView rows. Each row shows a logo, the name with every
 * keyword occurrence coloured red, one or two phone numbers, an address, an optional distance from
 * the user, and a delete button shown only when isOpen is set. Call and delete taps go to
 * listeners the host supplies, and each listener gets the row's bean from the view tag. Row taps
 * are handled here: the holder wires the parent layout to itemClickListener, which reads the
 * position tag set during binding and starts the detail screen. Keyword, location and isOpen are
 * plain fields read while binding, so changes appear only after rows are rebound.
 */
package com.melritra.zailuliang.adapter.yellowpage;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.yellowpage.YellowPageDetailActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.Util;

import java.util.List;

/**
 * 黄页列表
 */

public class YellowPageListAdapter extends RecyclerView.Adapter<YellowPageListAdapter.YellowPageHolder> {
    private Context mContext;
    private List<YellowPageBean540> pageBeanList;
    private BitmapManager mImageLoader;
    private String keyword;
    private View.OnClickListener mListener;
    private View.OnClickListener mDeleteListener;
    private boolean isOpen;
    private double longitude;// 经度
    private double latitude;// 纬度
    private OnItemClickListener onItemClickListener;

    /**
     * The bean is looked up at click time from the position tag, so the list must still hold that
     * index. The shop id is sent as a string extra under "shop_id".
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            Intent intent = new Intent(mContext, YellowPageDetailActivity.class);
            intent.putExtra("shop_id", pageBeanList.get(position).getShopid() + "");
            mContext.startActivity(intent);
        }
    };

    /**
     * The list is kept by reference. The host changes it and then calls the adapter's notify
     * methods.
     */
    public YellowPageListAdapter(Context context, List<YellowPageBean540> pageBeanList) {
        this.mContext = context;
        this.pageBeanList = pageBeanList;
        this.mImageLoader = BitmapManager.get();
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A location of exactly 0,0 is treated as unknown and hides every distance.
     */
    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public int getItemCount() {
        return pageBeanList == null ? 0 : pageBeanList.size();
    }

    @Override
    public YellowPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.yellowpage_item_list, parent, false);
        return new YellowPageHolder(convertView);
    }

    @Override
    public void onBindViewHolder(YellowPageHolder holder, int position) {
        YellowPageBean540 info = pageBeanList.get(position);

        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous row's state.
        if (isOpen) {
            holder.deleteTv.setVisibility(View.VISIBLE);
        } else {
            holder.deleteTv.setVisibility(View.GONE);
        }

        // Both coordinates are zero until setLocation supplies a real position.
        if (longitude == 0 && latitude == 0) {
            holder.distanceTv.setVisibility(View.GONE);
        } else {
            // Shop coordinates arrive as strings. A missing or malformed value hides the distance
            // instead of failing the whole bind.
            try {
                double shopLongitude = Double.parseDouble(info.getLongitude());
                double shopLatitude = Double.parseDouble(info.getLatitude());
                holder.distanceTv.setVisibility(View.VISIBLE);
                holder.distanceTv.setText("距您" + Util.getDistance(longitude, latitude, shopLongitude, shopLatitude));
            } catch (NumberFormatException | NullPointerException e) {
                holder.distanceTv.setVisibility(View.GONE);
            }
        }

        mImageLoader.display(holder.iconIv, info.getLogo_pic());

        // With nothing to match, the name is shown as plain text.
        if (StringUtils.isNullWithTrim(keyword) || StringUtils.isNullWithTrim(info.getShop_name())) {
            holder.nameTv.setText(info.getShop_name());
        } else {
            // 高亮店名中所有匹配的关键字
            SpannableString spannableString = new SpannableString(info.getShop_name());
            int index = 0;
            // For the name "abcab" and keyword "ab": a match at 0 colours [0,2) and moves index to
            // 2; the next match at 3 colours [3,5) and moves index to 5; then indexOf returns -1.
            // Searching from the end of each match means overlapping matches are skipped, so "aa"
            // in "aaa" colours only [0,2).
            while (info.getShop_name().indexOf(keyword, index) != -1) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                                R.color.red)), info.getShop_name().indexOf(keyword, index),
                        info.getShop_name().indexOf(keyword, index) + keyword.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                index = info.getShop_name().indexOf(keyword, index) + keyword.length();
            }
            holder.nameTv.setText(spannableString);
        }

        // A second number shows both its view and the divider; otherwise both are hidden. The
        // first number is set in either branch.
        if (!StringUtils.isNullWithTrim(info.getTelephone1())) {
            holder.phone2Tv.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.phone2Tv.setText(info.getTelephone1());
            holder.phoneTv.setText(info.getTelephone());
        } else {
            holder.phoneTv.setText(info.getTelephone());
            holder.phone2Tv.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }

        // The bean is tagged on every bind so the host's call and delete listeners act on the
        // shown row. These listeners may still be null if their setters were not called.
        holder.callLayout.setTag(info);
        holder.callLayout.setOnClickListener(mListener);

        holder.deleteTv.setTag(info);
        holder.deleteTv.setOnClickListener(mDeleteListener);

        holder.addressTv.setText(info.getAddress());

        // itemClickListener reads this tag, so it must match the bound position.
        holder.parentLayout.setTag(position);
    }

    public void setOnCallListener(View.OnClickListener callListener) {
        mListener = callListener;
    }

    public void setOnDeleteListener(View.OnClickListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    /**
     * Affects only rows bound afterwards, so the caller must refresh the adapter for the change to
     * show.
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public class YellowPageHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView distanceTv;
        TextView nameTv;
        TextView phoneTv;
        LinearLayout callLayout;
        TextView deleteTv;
        TextView addressTv;
        LinearLayout parentLayout;
        TextView phone2Tv;
        View lineView;

        public YellowPageHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.head_img);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            nameTv = (TextView) itemView.findViewById(R.id.item_name_tv);
            phoneTv = (TextView) itemView.findViewById(R.id.item_phone_tv);
            callLayout = (LinearLayout) itemView.findViewById(R.id.call_layout);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv);
            addressTv = (TextView) itemView.findViewById(R.id.item_address_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            // Attached once per holder. The row it acts on comes from the position tag refreshed
            // on each bind.
            parentLayout.setOnClickListener(itemClickListener);
            phone2Tv = (TextView) itemView.findViewById(R.id.item_phone2_tv);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;

    }
}
