/*
 * Feeds a RecyclerView with one image per string in the picture array. setPictures swaps the array
 * and refreshes, and onBindViewHolder loads the string at each position into the holder's
 * ImageView through the shared BitmapManager. One optional click listener is shared by every row.
 */
package com.melritra.zailuliang.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;

public class OrderListMorePictureAdapter extends RecyclerView.Adapter<OrderListMorePictureAdapter.PictureHolder> {
    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();

    public View.OnClickListener onItemClickListener;
    /**
     * Null until setPictures runs. getItemCount then reports 0, so onBindViewHolder is never asked
     * to index it.
     */
    private String[] picture;

    public OrderListMorePictureAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's array itself rather than a copy; passing null empties the list.
     */
    public void setPictures(String[] pictures) {
        this.picture = pictures;
        notifyDataSetChanged();
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_item_more_shop_item_layout, parent, false);
        return new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {

        mImageLoader.display(holder.orderListShopItemIconIv, picture[position]);
        // The listener is attached at bind time, so one set after rows are bound reaches only rows
        // bound later. Every row gets the same listener, which must tell rows apart from the View
        // it receives.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(onItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return picture == null ? 0 : picture.length;
    }

    public class PictureHolder extends RecyclerView.ViewHolder {
        ImageView orderListShopItemIconIv;

        public PictureHolder(View itemView) {
            super(itemView);
            orderListShopItemIconIv = itemView.findViewById(R.id.order_list_shop_item_icon_iv);
        }
    }
}
