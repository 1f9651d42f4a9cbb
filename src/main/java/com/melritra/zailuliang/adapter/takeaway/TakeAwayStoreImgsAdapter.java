/*
 * Shows a shop's photo array in a RecyclerView, loading each URL with Glide. Tapping any photo
 * opens the album screen with the whole array.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.IntentUtils;

/**
 * 外卖商家相册
 */
public class TakeAwayStoreImgsAdapter extends RecyclerView.Adapter<TakeAwayStoreImgsAdapter.TakeAwayImgsHolder> {

    private Context mContext;
    /**
     * Public and read when a photo is clicked, so replacing it changes which images the album
     * opens with. When null, the adapter shows no rows.
     */
    public   String[]  imgs;  //相册列表

    public TakeAwayStoreImgsAdapter(Context mContext, String[] imgs) {
        this.mContext = mContext;
        this.imgs = imgs;
    }

    @Override
    public TakeAwayImgsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_store_photos, parent, false);
        return new TakeAwayImgsHolder(view);
    }

    @Override
    public void onBindViewHolder(TakeAwayImgsHolder holder, int position) {
        showData(holder, position);
    }

    @Override
    public int getItemCount() {
        return imgs == null ? 0 : imgs.length;
    }

    private void showData(TakeAwayImgsHolder holder, final int position) {
        // The position indexes imgs directly, so it must stay in step with getItemCount.
        Glide.with(mContext).load(imgs[position]).into(holder.iv_img);
    }

    public class TakeAwayImgsHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;//相册图片

        public TakeAwayImgsHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);

            // The listener is attached once per holder and ignores which photo was tapped; it
            // always passes the full array and a fixed title.
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.toTakeawayPhotoAlbumActivity(mContext,"商家相册",imgs);
                }
            });

        }
    }
}
