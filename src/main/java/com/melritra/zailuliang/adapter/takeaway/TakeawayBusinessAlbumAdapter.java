/*
 * Shows a shop's album URLs in a RecyclerView, loading each with Glide into a card. Tapping a card
 * opens the image viewer on the whole list, starting at that card's position. The list can be
 * swapped with refresh, which redraws every row, or with setmList, which does not notify the
 * RecyclerView.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商家相册
 */
public class TakeawayBusinessAlbumAdapter extends RecyclerView.Adapter<TakeawayBusinessAlbumAdapter.PackingChargeHolder> {

    private Context mContext;
    /**
     * May be null, which getItemCount treats as empty. The same list object is passed to the image
     * viewer on click.
     */
    private ArrayList<String> mList;

    public TakeawayBusinessAlbumAdapter(Context mContext, ArrayList<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Replaces the list and redraws every row; use this instead of setmList when the screen must
     * update at once.
     */
    public void refresh(ArrayList<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public synchronized ArrayList<String> getmList() {
        return mList;
    }

    /**
     * Only swaps the reference. Rows keep their old content until the caller notifies the adapter,
     * and getItemCount reads the field without locking.
     */
    public synchronized void setmList(ArrayList<String> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PackingChargeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_bussiness_photo_album_item, parent, false);
        return new PackingChargeHolder(view);
    }

    @Override
    public void onBindViewHolder(PackingChargeHolder holder, int position) {
        showData(holder, position);
    }

    private void showData(PackingChargeHolder holder, final int position) {
        String imgObj = mList.get(position);
        // A null entry skips both the image load and the click listener, so a reused holder keeps
        // its previous image and listener.
        if (imgObj != null){
            Glide.with(mContext).load(imgObj).into(holder.iv_img);
            holder.cardview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is fixed when the row is bound, and mList is read at click
                    // time, so the viewer opens on whatever list is current at that index.
                    IntentUtils.showImgsActivity(mContext, (List) mList, position, false);
                }
            });
        }
    }
    public class PackingChargeHolder extends RecyclerView.ViewHolder {

        CardView cardview_item;
        ImageView iv_img;//相册图片

        public PackingChargeHolder(View itemView) {
            super(itemView);

            cardview_item = (CardView) itemView.findViewById(R.id.cardview_item);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
